package unnamed;

import java.util.HashMap;

/** A multimap's key to value-collection map. */
public final class BackingHashMap extends HashMap {}
