/*
 * Exposes Kotlin's single Unit value under another name.
 */
package unnamed;

import kotlin.Unit;

/** Holds Kotlin's Unit for code that names it UnitValue. */
public final class UnitValue {
  public static final Unit INSTANCE = Unit.INSTANCE;

  private UnitValue() {}
}
