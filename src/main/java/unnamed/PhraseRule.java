/*
 * Holds one entry of a phrase table as fixed public fields that the matching reads directly, with
 * the tokens as a raw list and the note shared as one ScriptMatch.
 */
package unnamed;

import java.util.List;

/**
 * One phrase of a note map: its tokens, whether they were folded by normalizeKey (Greek phrases,
 * compared with a word's Greek key; Latin phrases are compared with its Latin key), the note, and
 * whether a token may be one edit off.
 */
public final class PhraseRule {
   public final List tokens;
   public final boolean normalized;
   public final ScriptMatch match;
   public final boolean fuzzy;

   public PhraseRule(List tokens, boolean normalized, ScriptMatch match, boolean fuzzy) {
      this.tokens = tokens;
      this.normalized = normalized;
      this.match = match;
      this.fuzzy = fuzzy;
   }
}
