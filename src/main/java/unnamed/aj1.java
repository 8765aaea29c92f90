package unnamed;

/** A listener registration kept in Packet.f. */
public final class aj1 {}
