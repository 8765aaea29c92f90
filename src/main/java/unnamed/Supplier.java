/*
 * A value source asked each time a value is needed.
 */
package unnamed;

/** Gives a value on demand (Kotlin's Function0). */
public interface Supplier {
   Object get();
}
