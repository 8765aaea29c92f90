package unnamed;

/** ViewModel. */
public class ViewModelBase {
}
