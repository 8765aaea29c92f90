/*
 * Reordering these constants would change every ordinal-based comparison.
 */
package unnamed;

/** The gluten risk of a note. The order is read by ordinal: 0 = DANGER, 1 = WARNING, 2 = SAFE. */
public enum RiskLevel {
   DANGER, WARNING, SAFE
}
