/*
 * Holds one shared DEFAULT_VERIFIER, and the private constructor keeps it the only instance.
 */
package unnamed;

/** The enum verifier a schema names for its enum fields. */
public final class ValueVerifiers {
  public static final ValueVerifiers DEFAULT_VERIFIER = new ValueVerifiers();

  private ValueVerifiers() {}
}
