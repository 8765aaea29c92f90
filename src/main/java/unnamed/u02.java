package unnamed;

/** A field's wire type. */
public enum u02 {
  INT32
}
