/*
 * Makes a pair of a key and a note that holds the risk level and the message.
 */
package unnamed;

/** Builds one note-map entry: the key paired with its note. */
public final class MatchFactory {
   private MatchFactory() {
   }

   public static PaintPair create(RiskLevel risk, String message, String key) {
      // The key goes first, so the pair can be passed straight to mapOf.
      return new PaintPair(key, new ScriptMatch(risk, message));
   }
}
