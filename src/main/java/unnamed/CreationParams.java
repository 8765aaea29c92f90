package unnamed;

/** CreationExtras handed to a ViewModelFactory. */
public class CreationParams {
}
