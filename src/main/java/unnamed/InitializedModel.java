package unnamed;

/** The view model an initializer makes. */
public final class InitializedModel extends ViewModelBase {
}
