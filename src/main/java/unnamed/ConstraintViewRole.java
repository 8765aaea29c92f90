package unnamed;

/** A view role BaseConstraintView takes on. */
public interface ConstraintViewRole {}
