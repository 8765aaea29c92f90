package unnamed;

/** A client made by SharingMode.create. */
public final class ClientInstance {
}
