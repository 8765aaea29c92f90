/*
 * Immutable holder of the model class this entry makes, stored as given.
 */
package unnamed;

/** ViewModelInitializer: the model class it makes. */
public final class ViewModelInitializerEntry {
    public final Class<?> clazz;

    public ViewModelInitializerEntry(Class<?> clazz) {
        this.clazz = clazz;
    }
}
