/*
 * One callback that takes a result as an Object, which implementers must cast.
 */
package unnamed;

/** ActivityResultCallback. */
public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
