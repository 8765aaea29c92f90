package unnamed;

/** Marks a map's live, removable values view. */
public interface MutableValueCollection {}
