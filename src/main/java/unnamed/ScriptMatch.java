/*
 * Pairs a risk level with its note text; both are fixed at construction.
 */
package unnamed;

/** One dictionary note: its risk and its Greek explanation. */
public final class ScriptMatch {
   public final RiskLevel risk;
   public final String note;

   public ScriptMatch(RiskLevel risk, String note) {
      this.risk = risk;
      this.note = note;
   }
}
