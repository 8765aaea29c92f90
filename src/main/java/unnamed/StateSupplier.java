package unnamed;

/** A Supplier of a current state value, such as the preview size or the scan start time. */
public interface StateSupplier extends Supplier {
}
