/*
 * Unit checks of GlutenDetector's static helpers with hand-built inputs instead of images. They
 * cover note lookup across the risk tables, the certified and organic code checks, codes split
 * over words, text folding and edit distance, and phrase matching over WordCandidate lists with a
 * shared used set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of GlutenDetector's calls and of the phrase tables they are built into. */
@RunWith(RobolectricTestRunner.class)
public class GlutenDetectorTest {

   /**
    * Passes the word folded two ways: normalizeKey for the key argument and normalizeText for the
    * text argument.
    */
   private static ScriptMatch note(String word) {
      return GlutenDetector.findNote(SharingMode.normalizeKey(word), GlutenDetector.normalizeText(word));
   }

   @Test
   public void findNoteTriesDangerTablesBeforeOatTables() {
      // Greek exact key through the fold, Latin exact key, German prefix, one-edit typo.
      assertSame(GlutenDetector.glutenExactNotes.get("\u03b2\u03c5\u03bd\u03b7\u03c3"), note("\u0392\u03cd\u03bd\u03b7\u03c2"));
      assertEquals(RiskLevel.DANGER, note("wheat").risk);
      assertTrue(note("Dinkelbrot").note.startsWith("\u0393\u03b5\u03c1\u03bc\u03b1\u03bd\u03b9\u03ba\u03cc\u03c2"));
      // glutem differs from gluten by one substitution in six letters, and assertSame shows that
      // findNote returns the table's own entry, not a copy.
      assertSame(GlutenDetector.glutenWordNotes.get("gluten"), note("glutem"));
      // Oat and starch words are only WARNING, "haferdrink" by its prefix.
      assertEquals(RiskLevel.WARNING, note("\u03b2\u03c1\u03ce\u03bc\u03b7").risk);
      assertEquals(RiskLevel.WARNING, note("Haferdrink").risk);
      // Short words and the fuzzy-excluded keys match only exactly; empty keys give nothing.
      assertNull(note("ryes"));
      assertNull(note("grana"));
      assertNull(GlutenDetector.findNote("", ""));
   }

   @Test
   public void certifiedAndOrganicCodesNeedTheWholeValue() {
      // Profile 2 needs the whole value. gr-123 45 and the joined Greek-prefixed digits pass,
      // while gr-123 456 fails on its one extra digit.
      assertTrue(GlutenDetector.isCertifiedCode(2, "gr-123 45"));
      assertTrue(GlutenDetector.isCertifiedCode(2, "\u03b9\u03c412345"));
      assertFalse(GlutenDetector.isCertifiedCode(2, "gr-123 456"));
      assertFalse(GlutenDetector.isCertifiedCode(1, ""));
      // The Greek postal prefix alone counts only for one word (profile 1).
      assertTrue(GlutenDetector.isCertifiedCode(1, "\u03c4.\u03ba."));
      assertFalse(GlutenDetector.isCertifiedCode(2, "\u03c4.\u03ba."));
      // Capitals and a double space are still accepted here, so case and repeated spaces do not
      // affect the check.
      assertTrue(GlutenDetector.isCertifiedCode(2, "\u03a4.\u039a.  123 45"));

      // gr and the Greek prefix pass with digit groups of 4-3 and 3-3. xx-1234-567 fails on its
      // prefix, and the same code followed by bio fails on the extra word.
      assertTrue(GlutenDetector.isOrganicCode("gr-1234-567"));
      assertTrue(GlutenDetector.isOrganicCode("\u03b9\u03c4-123-456"));
      assertFalse(GlutenDetector.isOrganicCode("xx-1234-567"));
      assertFalse(GlutenDetector.isOrganicCode("gr-1234-567 bio"));
      assertFalse(GlutenDetector.isOrganicCode(""));
   }

   @Test
   public void glutenMentionJoinsWordsWithAndWithoutSpaces() {
      // Parts split across words still count once joined, and brackets plus a trailing full stop
      // around a single word do not hide the code.
      assertTrue(GlutenDetector.hasGlutenMention(Arrays.asList("GR-", "1234-567")));
      assertTrue(GlutenDetector.hasGlutenMention(Arrays.asList("(GR-1234-567).")));
      // Without hyphens the four parts never form the code however they are joined, and an empty
      // list has nothing to join.
      assertFalse(GlutenDetector.hasGlutenMention(Arrays.asList("GR", "1234", "567", "x")));
      assertFalse(GlutenDetector.hasGlutenMention(new ArrayList()));
   }

   @Test
   public void textHelpersFoldCompareAndTransliterate() {
      // rye to ray takes two substitutions, y to a and e to y. From the empty string every letter
      // is one insertion, so the result is 3.
      assertEquals(2, GlutenDetector.editDistance("rye", "ray"));
      assertEquals(3, GlutenDetector.editDistance("", "rye"));

      assertEquals("grunkern", GlutenDetector.normalizeText("Gr\u00fcnkern"));
      assertEquals("strasse", GlutenDetector.normalizeText("STRA\u00dfE"));
      assertEquals("\u03b2\u03c5\u03bd\u03b7\u03c2", GlutenDetector.normalizeText("\u0392\u038e\u039d\u0397\u03a3"));

      // Only the lowercase Greek look-alikes of Latin letters are mapped.
      assertEquals("it-123 pa\u03b3\u0399", GlutenDetector.transliterateGreek("\u03b9\u03c4-123 \u03c1\u03b1\u03b3\u0399"));
   }

   @Test
   public void normalizeKeyFoldsLikeDetectTextFoldsAWord() {
      assertEquals("\u03b2\u03c5\u03bd\u03b7\u03c3", SharingMode.normalizeKey("\u0392\u038e\u039d\u0397\u03a3"));
      assertEquals("\u03b2\u03c5\u03bd\u03b7", SharingMode.normalizeKey("BYNH"));
      // Outer spaces are trimmed, commas and full stops dropped, the double space collapsed to
      // one, and accents removed.
      assertEquals("\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03c3\u03b9\u03c4\u03bf\u03c5",
            SharingMode.normalizeKey("  \u03b1\u03bb\u03b5\u03cd\u03c1\u03b9,  \u03c3\u03af\u03c4\u03bf\u03c5. "));
      assertEquals("\u03bf\u03b9", SharingMode.normalizeKey("01"));
   }

   private static WordCandidate word(String text, String greekKey, String latinKey, int left) {
      // Each box is 50 by 20 px from its left edge, so lefts 60 apart leave 10 px gaps. A score of
      // 0 keeps ranking out of these checks.
      return new WordCandidate(text, new Rect(left, 0, left + 50, 20), greekKey, latinKey, 0);
   }

   private static List rules(java.util.Map map, int span) {
      return (List) map.get(span);
   }

   @Test
   public void greekPhraseRulesCompareTheGreekKey() {
      // "ΑΛΕΥΡΙ" read with Latin A, E, Y, P, I: only the Greek key matches the Greek rule.
      ArrayList words = new ArrayList(Arrays.asList(
            word("A\u039bEYPI", "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9", "a\u03bbeypi", 0),
            word("\u03c3\u03af\u03c4\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03bf\u03c5", 60),
            word("wheat", "w\u03b7\u03b5\u03b1\u03c4", "wheat", 120),
            word("flour", "fl\u03bfur", "flour", 180)));
      ArrayList output = new ArrayList();
      LinkedHashSet used = new LinkedHashSet();
      // Span-2 windows over four words. Window (0,1) matches the Greek rule through its Greek key,
      // and (2,3) matches wheat flour through the Latin key. true asks for hits to be written to
      // output.
      GlutenDetector.matchPhrases(words, 2, rules(GlutenDetector.glutenContainingNotes, 2), used, output, true);

      assertEquals(2, output.size());
      DetectedText greek = (DetectedText) output.get(0);
      assertEquals("A\u039bEYPI \u03c3\u03af\u03c4\u03bf\u03c5", greek.text);
      // The hit's box is the union of 0..50 and 60..110, so 0..110, while word 0 keeps its own
      // 0..50 box.
      assertEquals(new Rect(0, 0, 110, 20), greek.bounds);
      assertEquals(RiskLevel.DANGER, greek.risk);
      assertEquals("wheat flour", ((DetectedText) output.get(1)).text);
      assertEquals(new Rect(0, 0, 50, 20), ((WordCandidate) words.get(0)).bounds);
      assertEquals(new LinkedHashSet(Arrays.asList(0, 1, 2, 3)), used);
   }

   @Test
   public void withoutKeysStayAsExactOnlyRules() {
      List single = rules(GlutenDetector.crossedGrainNotes, 1);
      ArrayList output = new ArrayList();
      GlutenDetector.matchPhrases(new ArrayList(Arrays.asList(word("AOECZ", "", "aoecz", 0))), 1, single,
            new LinkedHashSet(), output, true);
      assertTrue(output.isEmpty());
      GlutenDetector.matchPhrases(new ArrayList(Arrays.asList(word("AOECS", "", "aoecs", 0))), 1, single,
            new LinkedHashSet(), output, true);
      // output is shared by both calls. The first call left it empty, so index 0 is the AOECS hit.
      assertEquals(RiskLevel.SAFE, ((DetectedText) output.get(0)).risk);

      // Other keys allow one edit in tokens of five or more letters.
      output.clear();
      GlutenDetector.matchPhrases(new ArrayList(Arrays.asList(word("crosse", "", "crosse", 0), word("grain", "", "grain", 60))),
            2, rules(GlutenDetector.crossedGrainNotes, 2), new LinkedHashSet(), output, true);
      assertEquals(1, output.size());
   }

   @Test
   public void reserveOnlyMatchesMarkWordsAndSkipUsedWindows() {
      ArrayList words = new ArrayList(Arrays.asList(word("may", "", "may", 0), word("contain", "", "contain", 60),
            word("may", "", "may", 120), word("contain", "", "contain", 180)));
      ArrayList output = new ArrayList();
      LinkedHashSet used = new LinkedHashSet(Arrays.asList(1));
      // With index 1 already used, windows (0,1) and (1,2) are skipped. Window (2,3) matches and
      // adds 2 and 3 to used, and false keeps output empty.
      GlutenDetector.matchPhrases(words, 2, rules(GlutenDetector.mayContainNotes, 2), used, output, false);
      assertTrue(output.isEmpty());
      assertEquals(new LinkedHashSet(Arrays.asList(1, 2, 3)), used);
   }
}
