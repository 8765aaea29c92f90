/*
 * Maps one value to another, untyped.
 */
package unnamed;

/** A function of one value. */
public interface Transformer {
    Object apply(Object input);
}
