package unnamed;

/** A component registered with the container (asked for as a set). */
public interface RegisteredComponent {
}
