/*
 * Creation contract: build the model for the requested class, given the extras bundled in
 * CreationParams.
 */
package unnamed;

/** ViewModelProvider.Factory. */
public interface ViewModelFactory {
    ViewModelBase create(Class<?> modelClass, CreationParams extras);
}
