/*
 * Builds, once and in textual order, static term sets and note tables that map Greek-script and
 * Latin-script words and phrases to a RiskLevel and a message, then offers static helpers that
 * read them. collectTextWords flattens text blocks into (word, bounds) pairs. matchPhrases scans a
 * word list for multi-word rules and records the positions it claims in a shared index set.
 * findNote resolves a single word through exact, prefix and one-edit lookups, with every gluten
 * table tried before any oat table. normalizeText, transliterateGreek and the code patterns
 * support isOrganicCode, isCertifiedCode and hasGlutenMention.
 */
package unnamed;

import android.graphics.Rect;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.text.Regex;

/**
 * Holds no per-call state apart from category. Every table is a static final built when the class
 * initializes, so the first use of any member pays for building all note maps and both token sets.
 */
public final class GlutenDetector {

   /**
    * Locale passed to toLowerCase in normalizeText, so case mapping follows Greek rules rather
    * than the device's default locale, which could differ from one phone to another.
    */
   public static final Locale greekLocale = Locale.forLanguageTag("el");
   /**
    * Matches runs of nonspacing combining marks. After NFD decomposition an accented letter is a
    * base letter followed by such marks, so deleting the matches leaves the bare letter; for
    * example "ü" becomes "u" followed by a mark, and only "u" survives.
    */
   public static final Regex diacriticPattern = new Regex("\\p{Mn}+");
   /**
    * Splits term strings into words in the token-set builders at the end of the static block. A
    * leading space yields an empty first piece, which those loops drop before adding tokens.
    */
   public static final Regex whitespacePattern = new Regex("\\s+");
   /**
    * Removes one leading and one trailing run of characters that are neither letters nor decimal
    * digits, and leaves inner punctuation alone; "(gr-123-456)." becomes "gr-123-456", while the
    * hyphens inside survive.
    */
   public static final Regex edgePunctuationPattern = new Regex(
         "^[^\\p{L}\\p{Nd}]+|[^\\p{L}\\p{Nd}]+$");
   public static final Regex separatorPattern = new Regex("[^\\p{L}\\p{Nd}]+");
   /**
    * Finds an optional "oats-" prefix, one of the listed two-letter codes, then two
    * hyphen-separated groups of three or four digits, between word boundaries. "de-123-4567" and
    * "oats-it-1234-567" match; "de-12-345" does not, because the first group has only two digits.
    */
   public static final Regex organicCodePattern = new Regex(
         "\\b(oats-)?(gr|it|es|de|fr|uk|gb|nl|be|pt|se|fi|dk|at|ch|pl|cz|hu|ro|bg|hr|si|sk|ie|no|cy)-\\d{3,4}-\\d{3,4}\\b");
   /**
    * Same shape anchored to both ends, so the whole value must be the code and nothing else; "bio
    * de-123-456" is found by the unanchored pattern but rejected here.
    */
   public static final Regex organicCodeExactPattern = new Regex(
         "^(oats-)?(gr|it|es|de|fr|uk|gb|nl|be|pt|se|fi|dk|at|ch|pl|cz|hu|ro|bg|hr|si|sk|ie|no|cy)-\\d{3,4}-\\d{3,4}$");
   /**
    * Finds one of six two-letter prefixes, an optional hyphen or whitespace, three digits, an
    * optional space and two more digits. "gr-123 45", "it 12345" and "fr12345" all match; "gr-1234
    * 5" does not, since the split must fall after the third digit.
    */
   public static final Regex controlCodePattern = new Regex(
         "\\b(gr|it|de|fr|es|cy)[-\\s]?\\d{3}\\s?\\d{2}\\b");
   /**
    * Anchored twin used by isCertifiedCode after the unanchored find, so any text before or after
    * the code rejects the value.
    */
   public static final Regex controlCodeExactPattern = new Regex(
         "^(gr|it|de|fr|es|cy)[-\\s]?\\d{3}\\s?\\d{2}$");
   /**
    * Two Greek letters, each optionally followed by a dot, then optionally a separator and the
    * same three-plus-two digit number. Because the whole number part is optional, the bare prefix
    * alone matches; isCertifiedCode uses this pattern only when profile is 1.
    */
   public static final Regex tkOptionalCodePattern = new Regex(
         "^\u03c4\\.?\u03ba\\.?(?:\\s*[-:]?\\s*\\d{3}\\s?\\d{2})?$");
   /**
    * Same as tkOptionalCodePattern except that the number is required, so the bare prefix fails;
    * isCertifiedCode uses it for every profile other than 1.
    */
   public static final Regex tkCodePattern = new Regex(
         "^\u03c4\\.?\u03ba\\.?\\s*[-:]?\\s*\\d{3}\\s?\\d{2}$");
   /**
    * Prefixes tested with startsWith in findNote after the exact Latin lookup misses, so a
    * compound such as "roggenbrot" gets a DANGER note although no key spells it out.
    */
   public static final List germanGrainWords = ListUtils.listOf(new String[] { "weizen", "gersten",
         "roggen", "dinkel", "grunkern" });
   /**
    * aoecs and els also appear in crossedGrainAbbreviations and are passed as the keys that match
    * only exactly (never one edit off) when the note maps are built.
    */
   public static final Set crossedGrainLabels = SetUtils.setOf(new String[] { "crossed grain",
         "aoecs", "els", "\u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03bc\u03bc\u03b5\u03bd\u03bf \u03c3\u03c4\u03b1\u03c7\u03c5" });
   /**
    * Certified phrases plus every crossed-grain label. The label loop tests membership here to
    * choose the certified message, but since crossed-grain labels are subtracted before that loop,
    * only the three other phrases ever reach that branch.
    */
   public static final LinkedHashSet glutenFreeCertifiedTerms = SetUtils.union(crossedGrainLabels,
         SetUtils.setOf(new String[] {
               "\u03c0\u03b9\u03c3\u03c4\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "certified gluten free", "certified gluten-free" }));
   /**
    * Syrup and sugar names made from wheat or barley. They are merged into glutenFreeTerms, so
    * each one becomes a SAFE label note with its own message instead of a DANGER entry.
    */
   public static final Set wheatDerivedSyrupTerms = SetUtils.setOf(new String[] {
         "\u03c3\u03b9\u03c1\u03bf\u03c0\u03b9 \u03b3\u03bb\u03c5\u03ba\u03bf\u03b6\u03b7\u03c2 \u03b1\u03c0\u03bf \u03c3\u03b9\u03c4\u03bf",
         "\u03c3\u03b9\u03c1\u03bf\u03c0\u03b9 \u03b3\u03bb\u03c5\u03ba\u03bf\u03b6\u03b7\u03c2 \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03b4\u03b5\u03be\u03c4\u03c1\u03bf\u03b6\u03b7 \u03b1\u03c0\u03bf \u03c3\u03b9\u03c4\u03bf",
         "\u03bc\u03b1\u03bb\u03c4\u03bf\u03b4\u03b5\u03be\u03c4\u03c1\u03b9\u03bd\u03b7 \u03b1\u03c0\u03bf \u03c3\u03b9\u03c4\u03bf",
         "\u03bc\u03b1\u03bb\u03c4\u03bf\u03b4\u03b5\u03be\u03c4\u03c1\u03b9\u03bd\u03b7 \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03c3\u03b9\u03c1\u03bf\u03c0\u03b9 \u03b3\u03bb\u03c5\u03ba\u03bf\u03b6\u03b7\u03c2 \u03b1\u03c0\u03bf \u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9",
         "wheat glucose syrup", "wheat dextrose", "wheat maltodextrin", "barley glucose syrup" });
   /**
    * Keys passed as the exact-only set when grouping both the crossed-grain map and the label map.
    */
   public static final Set crossedGrainAbbreviations = SetUtils.setOf(new String[] { "aoecs", "els" });
   /**
    * Every SAFE label term: the listed phrases first, then the certified set, then the syrup set.
    * Both token builders read it as well, so each word of these phrases also becomes a known
    * token.
    */
   public static final LinkedHashSet glutenFreeTerms = SetUtils.union(
         SetUtils.union(SetUtils.setOf(new String[] {
               "\u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "\u03b5\u03bb\u03b5\u03c5\u03b8\u03b5\u03c1\u03bf \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2",
               "\u03b5\u03bb\u03b5\u03c5\u03b8\u03b5\u03c1\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2",
               "\u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03b5\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "\u03ba\u03b1\u03c4\u03b1\u03bb\u03bb\u03b7\u03bb\u03bf \u03b3\u03b9\u03b1 \u03ba\u03bf\u03b9\u03bb\u03b9\u03bf\u03ba\u03b1\u03ba\u03b7",
               "\u03c6\u03c5\u03c3\u03b9\u03ba\u03b1 \u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5 \u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "\u03b2\u03c1\u03c9\u03bc\u03b7 \u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "\u03c3\u03b1\u03bb\u03c4\u03c3\u03b1 \u03c3\u03bf\u03b3\u03b9\u03b1\u03c2 \u03c7\u03c9\u03c1\u03b9\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
               "gluten free", "gluten-free", "gluten free wheat starch",
               "gluten-free wheat starch", "suitable for coeliacs",
               "suitable for celiacs", "senza glutine", "sans gluten", "glutenfrei",
               "sin gluten", "avena senza glutine", "avoine sans gluten",
               "avena sin gluten", "glutenfreier hafer", "glutenfreie haferflocken"
         }), glutenFreeCertifiedTerms), wheatDerivedSyrupTerms);
   /**
    * Every term here becomes a SAFE note with an empty message. "ble noir" then matches only
    * exactly in that note map, and it contributes its words to otherTokens.
    */
   public static final Set safeStarchTerms = SetUtils.setOf(new String[] {
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03b1\u03c1\u03b1\u03b2\u03bf\u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03ba\u03b1\u03bb\u03b1\u03bc\u03c0\u03bf\u03ba\u03b9\u03bf\u03c5",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c0\u03b1\u03c4\u03b1\u03c4\u03b1\u03c2",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03b3\u03b5\u03c9\u03bc\u03b7\u03bb\u03c9\u03bd",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c1\u03c5\u03b6\u03b9\u03bf\u03c5",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c4\u03b1\u03c0\u03b9\u03bf\u03ba\u03b1\u03c2",
         "\u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf \u03b1\u03c1\u03b1\u03b2\u03bf\u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf \u03ba\u03b1\u03bb\u03b1\u03bc\u03c0\u03bf\u03ba\u03b9\u03bf\u03c5",
         "\u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf \u03c0\u03b1\u03c4\u03b1\u03c4\u03b1\u03c2",
         "corn starch", "cornstarch", "potato starch", "tapioca starch",
         "rice starch", "grano saraceno", "ble noir", "trigo sarraceno",
         "\u03c6\u03b1\u03b3\u03bf\u03c0\u03c5\u03c1\u03bf",
         "\u03c6\u03b1\u03b3\u03bf\u03c0\u03c5\u03c1\u03bf\u03c5", "buckwheat" });
   /**
    * Read only as a token source for glutenTokens and otherTokens. The DANGER notes for these
    * phrases are spelled out again in glutenContainingNotes, so a term added here without an entry
    * there becomes a known token that yields no note.
    */
   public static final Set glutenContainingTerms = SetUtils.setOf(new String[] {
         "\u03b5\u03ba\u03c7\u03c5\u03bb\u03b9\u03c3\u03bc\u03b1 \u03b2\u03c5\u03bd\u03b7\u03c2",
         "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03b2\u03c5\u03bd\u03b7\u03c2",
         "\u03be\u03b9\u03b4\u03b9 \u03b2\u03c5\u03bd\u03b7\u03c2",
         "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03c3\u03b9\u03ba\u03b1\u03bb\u03b7\u03c2",
         "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9\u03bf\u03c5",
         "\u03c0\u03c1\u03c9\u03c4\u03b5\u03b9\u03bd\u03b7 \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03c6\u03c5\u03c4\u03c1\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03c6\u03c5\u03c4\u03c1\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5",
         "\u03c0\u03b9\u03c4\u03bf\u03c5\u03c1\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03c0\u03b9\u03c4\u03bf\u03c5\u03c1\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5",
         "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5",
         "\u03bc\u03b1\u03b3\u03b9\u03b1 \u03bc\u03c0\u03c5\u03c1\u03b1\u03c2",
         "\u03bc\u03b1\u03b3\u03b9\u03b1 \u03b6\u03c5\u03b8\u03bf\u03c0\u03bf\u03b9\u03b9\u03b1\u03c2",
         "\u03c3\u03b1\u03bb\u03c4\u03c3\u03b1 \u03c3\u03bf\u03b3\u03b9\u03b1\u03c2", "malt extract",
         "malt vinegar", "wheat flour", "wheat starch", "wheat germ", "wheat bran",
         "barley malt", "brewers yeast", "soy sauce", "grano tenero",
         "grano duro", "farina di frumento", "farina di grano",
         "farine de froment", "farine de ble", "grand epeautre",
         "petit epeautre", "harina de trigo" });
   /**
    * Like glutenContainingTerms, veryLowGlutenTerms feeds only the token sets; the WARNING notes
    * for the same phrases are listed separately in mayContainNotes.
    */
   public static final Set veryLowGlutenTerms;
   /**
    * Phrase note maps built in the static block by SharingMode grouping of term-to-ScriptMatch
    * maps. The crossed-grain, label and starch maps pass a set of keys kept exact-only; the
    * gluten-containing and may-contain maps pass none.
    */
   public static final LinkedHashMap crossedGrainNotes;
   public static final LinkedHashMap glutenFreeLabelNotes;
   public static final LinkedHashMap safeStarchNotes;
   public static final LinkedHashMap glutenContainingNotes;
   public static final LinkedHashMap mayContainNotes;
   /**
    * Term sets for the INCI note maps. safeDerivedTerms and safeStarchAndDerivedTerms are unions
    * that contain tocopherolTerms and wheatStarchTerms, which the map builders test to pick one of
    * two messages per entry.
    */
   public static final Set tocopherolTerms;
   public static final LinkedHashSet safeDerivedTerms;
   public static final Set wheatInciTerms;
   public static final Set wheatStarchTerms;
   public static final LinkedHashSet safeStarchAndDerivedTerms;
   /**
    * All three INCI maps are grouped with no exact-only keys, unlike the food label maps.
    */
   public static final LinkedHashMap cosmeticInciNotes;
   public static final LinkedHashMap wheatInciNotes;
   public static final LinkedHashMap starchInciNotes;
   /**
    * Single-word tables. The two exact maps are keyed by normalizeKey forms of Greek words and are
    * looked up with findNote's folded argument; the two word maps hold Latin-script words as
    * written and are looked up with its normalized argument. Gluten tables carry DANGER notes, oat
    * tables WARNING notes.
    */
   public static final RuleMap glutenExactNotes;
   public static final RuleMap glutenWordNotes;
   public static final RuleMap oatExactNotes;
   public static final RuleMap oatWordNotes;
   /**
    * Latin keys barred from fuzzy matching; they still match exactly through glutenWordNotes and
    * oatWordNotes.
    */
   public static final Set fuzzyExcludedWords;
   public static final Set fuzzyExcludedOatWords;
   /**
    * Entries of the four single-word tables whose keys have five or more characters, as (key,
    * note) pairs in entry order. findFuzzyNote scans only these lists, so any shorter key can
    * match only exactly.
    */
   public static final ArrayList longExactNotes;
   public static final ArrayList longWordNotes;
   public static final ArrayList longOatExactNotes;
   public static final ArrayList longOatWordNotes;
   /**
    * Every word that occurs in a key or term: words from Greek-script sources go to glutenTokens
    * and words from Latin-script ones to otherTokens. Both are built last in the static block and
    * wrapped unmodifiable.
    */
   public static final TokenSet glutenTokens;
   public static final TokenSet otherTokens;
   /**
    * Volatile, so a write from one thread is visible to reads on other threads without a lock.
    */
   public volatile ProductCategory category;

   static {
      SetUtils.setOf(new String[] { "\u03c3\u03b9\u03c4\u03b1\u03c1\u03b9", "\u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03bf\u03c2", "\u03c3\u03b9\u03c4\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03b7\u03c1\u03b1", "\u03c3\u03b9\u03c4\u03b7\u03c1\u03c9\u03bd", "\u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7", "\u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2", "\u03b3\u03bb\u03b9\u03b1\u03b4\u03b9\u03bd\u03b7", "\u03bf\u03c1\u03b4\u03b5\u03b9\u03bd\u03b7", "\u03c3\u03b5\u03ba\u03b1\u03bb\u03b9\u03bd\u03b7", "\u03c0\u03c1\u03bf\u03bb\u03b1\u03bc\u03b9\u03bd\u03b5\u03c2", "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9", "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9\u03bf\u03c5", "\u03ba\u03c1\u03b9\u03b8\u03b7", "\u03ba\u03c1\u03b9\u03b8\u03b7\u03c2", "\u03ba\u03c1\u03b9\u03b8\u03b9\u03bd\u03bf", "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b1\u03ba\u03b9", "\u03c3\u03b9\u03ba\u03b1\u03bb\u03b7", "\u03c3\u03b9\u03ba\u03b1\u03bb\u03b7\u03c2", "\u03bf\u03bb\u03c5\u03c1\u03b1", "\u03bf\u03bb\u03c5\u03c1\u03b1\u03c2", "\u03b6\u03b5\u03b1", "\u03b6\u03b5\u03b1\u03c2", "\u03bd\u03c4\u03b9\u03bd\u03ba\u03b5\u03bb", "\u03ba\u03b1\u03bc\u03bf\u03c5\u03c4", "\u03c4\u03c1\u03b9\u03c4\u03b9\u03ba\u03b1\u03bb\u03b5", "\u03bd\u03c4\u03bf\u03c5\u03c1\u03bf\u03c5\u03bc", "\u03c6\u03b1\u03c1\u03bf", "\u03c6\u03b1\u03c1\u03c1\u03bf", "\u03b3\u03ba\u03c1\u03b1\u03c7\u03b1\u03bc", "\u03b1\u03b9\u03bd\u03ba\u03bf\u03c1\u03bd", "\u03b5\u03bc\u03b5\u03c1", "\u03b2\u03c5\u03bd\u03b7", "\u03b2\u03c5\u03bd\u03b7\u03c2", "\u03c3\u03b9\u03bc\u03b9\u03b3\u03b4\u03b1\u03bb\u03b9", "\u03c3\u03b9\u03bc\u03b9\u03b3\u03b4\u03b1\u03bb\u03b9\u03bf\u03c5", "\u03c0\u03bb\u03b9\u03b3\u03bf\u03c5\u03c1\u03b9", "\u03bc\u03c0\u03bf\u03c5\u03c1\u03b3\u03bf\u03c5\u03c1\u03b9", "\u03bc\u03c0\u03bb\u03bf\u03c5\u03b3\u03ba\u03bf\u03c5\u03c1\u03b9", "\u03ba\u03bf\u03c5\u03c3\u03ba\u03bf\u03c5\u03c2", "\u03c4\u03c1\u03b1\u03c7\u03b1\u03bd\u03b1\u03c2", "\u03c4\u03c1\u03b1\u03c7\u03b1\u03bd\u03b1", "\u03c6\u03c1\u03c5\u03b3\u03b1\u03bd\u03b9\u03b1", "\u03c3\u03b5\u03b9\u03c4\u03b1\u03bd", "\u03c4\u03b5\u03bc\u03c0\u03bf\u03c5\u03c1\u03b1", "\u03c0\u03b1\u03bd\u03ba\u03bf", "\u03c3\u03bf\u03c5\u03c1\u03b9\u03bc\u03b9", "wheat", "gluten", "gliadin", "hordein", "secalin", "barley", "rye", "spelt", "kamut", "triticale", "durum", "farro", "graham", "einkorn", "emmer", "malt", "semolina", "bulgur", "couscous", "seitan", "tempura", "panko", "surimi", "shoyu", "teriyaki", "orzo", "frumento", "grano", "segale", "spelta", "malto", "semola", "glutine", "ble", "froment", "orge", "seigle", "epeautre", "semoule", "trigo", "cebada", "centeno", "espelta", "malta", "weizen", "gerste", "roggen", "dinkel", "grunkern", "malz", "weizenstarke", "weizenmehl", "gerstenmalz", "roggenmehl", "dinkelmehl", "griess" });
      // Static initializers run in textual order, so every field initialized at its declaration
      // above is already set when this block reads it.
      veryLowGlutenTerms = SetUtils.setOf(new String[] {
            "\u03c0\u03bf\u03bb\u03c5 \u03c7\u03b1\u03bc\u03b7\u03bb\u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
            "very low gluten",
            "\u03b5\u03bd\u03b4\u03b5\u03c7\u03b5\u03c4\u03b1\u03b9 \u03bd\u03b1 \u03c0\u03b5\u03c1\u03b9\u03b5\u03c7\u03b5\u03b9",
            "\u03bc\u03c0\u03bf\u03c1\u03b5\u03b9 \u03bd\u03b1 \u03c0\u03b5\u03c1\u03b9\u03b5\u03c7\u03b5\u03b9",
            "\u03b9\u03c7\u03bd\u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2",
            "\u03b9\u03c7\u03bd\u03b7 \u03c3\u03b9\u03c4\u03bf\u03c5",
            "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03b5\u03c1\u03b3\u03bf\u03c3\u03c4\u03b1\u03c3\u03b9\u03bf",
            "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03b5\u03b3\u03ba\u03b1\u03c4\u03b1\u03c3\u03c4\u03b1\u03c3\u03b5\u03b9\u03c2",
            "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03c7\u03c9\u03c1\u03bf",
            "\u03ba\u03bf\u03b9\u03bd\u03bf \u03b5\u03be\u03bf\u03c0\u03bb\u03b9\u03c3\u03bc\u03bf",
            "\u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf",
            "\u03c5\u03b4\u03c1\u03bf\u03bb\u03c5\u03bc\u03b5\u03bd\u03b7 \u03c6\u03c5\u03c4\u03b9\u03ba\u03b7 \u03c0\u03c1\u03c9\u03c4\u03b5\u03b9\u03bd\u03b7",
            "\u03b5\u03ba\u03c7\u03c5\u03bb\u03b9\u03c3\u03bc\u03b1 \u03bc\u03b1\u03b3\u03b9\u03b1\u03c2",
            "may contain", "traces of", "shared equipment", "modified starch",
            "yeast extract", "kann spuren von", "puo contenere",
            "peut contenir", "puede contener" });
      SetUtils.setOf(new String[] { "\u03b2\u03c1\u03c9\u03bc\u03b7", "\u03b2\u03c1\u03c9\u03bc\u03b7\u03c2", "\u03b2\u03c1\u03bf\u03bc\u03b7", "\u03b2\u03c1\u03bf\u03bc\u03b7\u03c2", "\u03b9\u03c7\u03bd\u03b7", "\u03b5\u03bd\u03b4\u03b5\u03c7\u03b5\u03c4\u03b1\u03b9", "\u03b1\u03bc\u03c5\u03bb\u03bf", "\u03b1\u03bc\u03c5\u03bb\u03bf\u03c5", "\u03b4\u03b5\u03be\u03c4\u03c1\u03b9\u03bd\u03b7", "oats", "oat", "traces", "starch", "dextrin", "avena", "avoine", "hafer", "haferflocken", "hafermehl" });

      // Insertion-ordered map sized from the label count, so labels keep the iteration order of
      // crossedGrainLabels when grouped.
      Map crossedGrainMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(crossedGrainLabels))));
      for (Object label : crossedGrainLabels) {
         // All four labels receive an identical SAFE note; the two abbreviations among them are
         // made exact-only by the grouping call that follows.
         crossedGrainMap.put(label, new ScriptMatch(RiskLevel.SAFE,
               "\u0395\u03c0\u03af\u03c3\u03b7\u03bc\u03bf\u03c2 \u03ba\u03c9\u03b4\u03b9\u03ba\u03cc\u03c2 \u03c0\u03b9\u03c3\u03c4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7\u03c2 \u0394\u03b9\u03b1\u03b3\u03c1\u03b1\u03bc\u03bc\u03ad\u03bd\u03bf\u03c5 \u03a3\u03c4\u03b1\u03c7\u03c5\u03bf\u03cd (AOECS Crossed Grain \u2014 < 20 ppm)"));
      }
      crossedGrainNotes = SharingMode.groupEntriesByTokenCount(crossedGrainMap, crossedGrainAbbreviations);

      // The crossed-grain labels are covered by crossedGrainNotes, so they are subtracted here.
      // Because aoecs and els belong to crossedGrainLabels, they are already absent from
      // labelTerms before they are made exact-only below.
      Iterable labelTerms = SetUtils.difference(glutenFreeTerms, crossedGrainLabels);
      Map labelMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(labelTerms))));
      // Iterates the label terms with the crossed-grain labels already removed, so no label can be
      // added twice across crossedGrainNotes and glutenFreeLabelNotes.
      for (Object term : labelTerms) {
         String key = (String) term;
         // Picks one of three SAFE messages, testing certified membership first, then syrup
         // membership: "certified gluten free" gets the certified message, "wheat dextrose" the
         // syrup message, and "gluten free" the general one. A term in both special sets would get
         // the certified message.
         labelMap.put(term,
               glutenFreeCertifiedTerms.contains(key)
                     ? new ScriptMatch(RiskLevel.SAFE,
                           "\u0395\u03c0\u03af\u03c3\u03b7\u03bc\u03bf\u03c2 \u03ba\u03c9\u03b4\u03b9\u03ba\u03cc\u03c2 \u03c0\u03b9\u03c3\u03c4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7\u03c2 \u0394\u03b9\u03b1\u03b3\u03c1\u03b1\u03bc\u03bc\u03ad\u03bd\u03bf\u03c5 \u03a3\u03c4\u03b1\u03c7\u03c5\u03bf\u03cd (AOECS Crossed Grain \u2014 < 20 ppm)")
                     : wheatDerivedSyrupTerms.contains(key)
                           ? new ScriptMatch(RiskLevel.SAFE,
                                 "\u0391\u03c3\u03c6\u03b1\u03bb\u03ad\u03c2 \u03c0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03b2\u03ac\u03c3\u03b5\u03b9 \u039a\u03b1\u03bd. (\u0395\u0395) 1169/2011 (\u03a0\u03b1\u03c1\u03ac\u03c1\u03c4\u03b7\u03bc\u03b1 \u0399\u0399) \u2014 \u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7")
                           : new ScriptMatch(RiskLevel.SAFE,
                                 "\u0391\u03bd\u03b1\u03b3\u03c1\u03ac\u03c6\u03b5\u03c4\u03b1\u03b9 \u03c1\u03b7\u03c4\u03ae \u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7 \u03cc\u03c4\u03b9 \u03c4\u03bf \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd \u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (< 20 ppm)."));
      }
      glutenFreeLabelNotes = SharingMode.groupEntriesByTokenCount(labelMap, crossedGrainAbbreviations);

      // Every safe starch term maps to SAFE with an empty message, so a hit records the risk level
      // and contributes no explanatory text.
      Map starchMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(safeStarchTerms))));
      for (Object term : safeStarchTerms) {
         starchMap.put(term, new ScriptMatch(RiskLevel.SAFE, ""));
      }
      // "ble noir" is the one key kept exact-only. "ble" alone is a DANGER key in glutenWordNotes.
      safeStarchNotes = SharingMode.groupEntriesByTokenCount(starchMap, SetUtils.singleton("ble noir"));

      // DANGER notes for multi-word gluten terms, grouped without exact-only keys. The first entry
      // is built with pairOf(key, ScriptMatch); every later one uses MatchFactory.create(risk,
      // message, key), where the key comes last, so a new entry must keep that argument order.
      glutenContainingNotes = SharingMode.groupEntries(MapUtils.mapOf(new PaintPair[] {
            PairUtils.pairOf(
                  "\u03b5\u03ba\u03c7\u03c5\u03bb\u03b9\u03c3\u03bc\u03b1 \u03b2\u03c5\u03bd\u03b7\u03c2",
                  new ScriptMatch(RiskLevel.DANGER,
                        "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.")),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03b2\u03c5\u03bd\u03b7\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03be\u03b9\u03b4\u03b9 \u03b2\u03c5\u03bd\u03b7\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "malt extract"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "malt vinegar"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "barley malt"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03c3\u03b9\u03ba\u03b1\u03bb\u03b7\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bb\u03b5\u03c5\u03c1\u03b9 \u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c0\u03c1\u03c9\u03c4\u03b5\u03b9\u03bd\u03b7 \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "wheat flour"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "farina di frumento"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "farina di grano"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "farine de froment"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "farine de ble"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "harina de trigo"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).",
                  "grano tenero"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).",
                  "grano duro"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).",
                  "grand epeautre"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).",
                  "petit epeautre"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c6\u03c5\u03c4\u03c1\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c6\u03c5\u03c4\u03c1\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c0\u03b9\u03c4\u03bf\u03c5\u03c1\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c0\u03b9\u03c4\u03bf\u03c5\u03c1\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "wheat starch"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "wheat germ"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "wheat bran"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03bc\u03b1\u03b3\u03b9\u03ac \u03bc\u03c0\u03cd\u03c1\u03b1\u03c2/\u03b6\u03c5\u03b8\u03bf\u03c0\u03bf\u03b9\u03af\u03b1\u03c2 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03bc\u03b1\u03b3\u03b9\u03b1 \u03bc\u03c0\u03c5\u03c1\u03b1\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03bc\u03b1\u03b3\u03b9\u03ac \u03bc\u03c0\u03cd\u03c1\u03b1\u03c2/\u03b6\u03c5\u03b8\u03bf\u03c0\u03bf\u03b9\u03af\u03b1\u03c2 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03bc\u03b1\u03b3\u03b9\u03b1 \u03b6\u03c5\u03b8\u03bf\u03c0\u03bf\u03b9\u03b9\u03b1\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03bc\u03b1\u03b3\u03b9\u03ac \u03bc\u03c0\u03cd\u03c1\u03b1\u03c2/\u03b6\u03c5\u03b8\u03bf\u03c0\u03bf\u03b9\u03af\u03b1\u03c2 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "brewers yeast"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03ba\u03bb\u03b1\u03c3\u03b9\u03ba\u03ae \u03c3\u03ac\u03bb\u03c4\u03c3\u03b1 \u03c3\u03cc\u03b3\u03b9\u03b1\u03c2 \u03c0\u03b1\u03c1\u03b1\u03c3\u03ba\u03b5\u03c5\u03ac\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03bc\u03b5 \u03b6\u03cd\u03bc\u03c9\u03c3\u03b7 \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "\u03c3\u03b1\u03bb\u03c4\u03c3\u03b1 \u03c3\u03bf\u03b3\u03b9\u03b1\u03c2"),
            MatchFactory.create(RiskLevel.DANGER,
                  "\u0397 \u03ba\u03bb\u03b1\u03c3\u03b9\u03ba\u03ae \u03c3\u03ac\u03bb\u03c4\u03c3\u03b1 \u03c3\u03cc\u03b3\u03b9\u03b1\u03c2 \u03c0\u03b1\u03c1\u03b1\u03c3\u03ba\u03b5\u03c5\u03ac\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03bc\u03b5 \u03b6\u03cd\u03bc\u03c9\u03c3\u03b7 \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.",
                  "soy sauce") }));
      // WARNING notes for may-contain, trace, shared-equipment and unclear-source phrases, in the
      // same mixed pairOf and MatchFactory.create forms; English keys include "may contain",
      // "traces of", "modified starch" and "yeast extract".
      mayContainNotes = SharingMode.groupEntries(MapUtils.mapOf(new PaintPair[] {
            PairUtils.pairOf(
                  "\u03c0\u03bf\u03bb\u03c5 \u03c7\u03b1\u03bc\u03b7\u03bb\u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
                  new ScriptMatch(RiskLevel.WARNING,
                        "\u0388\u03bd\u03b4\u03b5\u03b9\u03be\u03b7 '\u03a0\u03bf\u03bb\u03cd \u03c7\u03b1\u03bc\u03b7\u03bb\u03ae \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7' (20\u2013100 ppm \u03b2\u03ac\u03c3\u03b5\u03b9 \u039a\u03b1\u03bd. \u0395\u0395 828/2014). \u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b1\u03c5\u03c3\u03c4\u03b7\u03c1\u03ac \u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (< 20 ppm)")),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u0388\u03bd\u03b4\u03b5\u03b9\u03be\u03b7 '\u03a0\u03bf\u03bb\u03cd \u03c7\u03b1\u03bc\u03b7\u03bb\u03ae \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7' (20\u2013100 ppm \u03b2\u03ac\u03c3\u03b5\u03b9 \u039a\u03b1\u03bd. \u0395\u0395 828/2014). \u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b1\u03c5\u03c3\u03c4\u03b7\u03c1\u03ac \u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (< 20 ppm)",
                  "very low gluten"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03b5\u03bd\u03b4\u03b5\u03c7\u03b5\u03c4\u03b1\u03b9 \u03bd\u03b1 \u03c0\u03b5\u03c1\u03b9\u03b5\u03c7\u03b5\u03b9"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03bc\u03c0\u03bf\u03c1\u03b5\u03b9 \u03bd\u03b1 \u03c0\u03b5\u03c1\u03b9\u03b5\u03c7\u03b5\u03b9"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03b9\u03c7\u03bd\u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03b9\u03c7\u03bd\u03b7 \u03c3\u03b9\u03c4\u03bf\u03c5"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03b5\u03c1\u03b3\u03bf\u03c3\u03c4\u03b1\u03c3\u03b9\u03bf"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03b5\u03b3\u03ba\u03b1\u03c4\u03b1\u03c3\u03c4\u03b1\u03c3\u03b5\u03b9\u03c2"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03c0\u03b1\u03c1\u03b1\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03c7\u03c9\u03c1\u03bf"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "\u03ba\u03bf\u03b9\u03bd\u03bf \u03b5\u03be\u03bf\u03c0\u03bb\u03b9\u03c3\u03bc\u03bf"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "may contain"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "traces of"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "shared equipment"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "kann spuren von"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "puo contenere"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "peut contenir"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.",
                  "puede contener"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u0391\u03c3\u03b1\u03c6\u03ae\u03c2 \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7 (\u03ac\u03bc\u03c5\u03bb\u03bf \u03ae \u03b4\u03b5\u03be\u03c4\u03c1\u03af\u03bd\u03b7 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03b1\u03bd \u03b4\u03b5\u03bd \u03b1\u03bd\u03b1\u03c6\u03ad\u03c1\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03c0\u03b7\u03b3\u03ae).",
                  "\u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u0391\u03c3\u03b1\u03c6\u03ae\u03c2 \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7 (\u03ac\u03bc\u03c5\u03bb\u03bf \u03ae \u03b4\u03b5\u03be\u03c4\u03c1\u03af\u03bd\u03b7 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03b1\u03bd \u03b4\u03b5\u03bd \u03b1\u03bd\u03b1\u03c6\u03ad\u03c1\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03c0\u03b7\u03b3\u03ae).",
                  "modified starch"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03ae \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 (\u03c5\u03b4\u03c1\u03bf\u03bb\u03c5\u03bc\u03ad\u03bd\u03b7 \u03c6\u03c5\u03c4\u03b9\u03ba\u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03ae \u03b5\u03ba\u03c7\u03cd\u03bb\u03b9\u03c3\u03bc\u03b1 \u03bc\u03b1\u03b3\u03b9\u03ac\u03c2 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03ae \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9).",
                  "\u03c5\u03b4\u03c1\u03bf\u03bb\u03c5\u03bc\u03b5\u03bd\u03b7 \u03c6\u03c5\u03c4\u03b9\u03ba\u03b7 \u03c0\u03c1\u03c9\u03c4\u03b5\u03b9\u03bd\u03b7"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03ae \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 (\u03c5\u03b4\u03c1\u03bf\u03bb\u03c5\u03bc\u03ad\u03bd\u03b7 \u03c6\u03c5\u03c4\u03b9\u03ba\u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03ae \u03b5\u03ba\u03c7\u03cd\u03bb\u03b9\u03c3\u03bc\u03b1 \u03bc\u03b1\u03b3\u03b9\u03ac\u03c2 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03ae \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9).",
                  "\u03b5\u03ba\u03c7\u03c5\u03bb\u03b9\u03c3\u03bc\u03b1 \u03bc\u03b1\u03b3\u03b9\u03b1\u03c2"),
            MatchFactory.create(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03ae \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 (\u03c5\u03b4\u03c1\u03bf\u03bb\u03c5\u03bc\u03ad\u03bd\u03b7 \u03c6\u03c5\u03c4\u03b9\u03ba\u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03ae \u03b5\u03ba\u03c7\u03cd\u03bb\u03b9\u03c3\u03bc\u03b1 \u03bc\u03b1\u03b3\u03b9\u03ac\u03c2 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03ae \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9).",
                  "yeast extract") }));

      // Kept as its own set so the cosmetic map can give tocopherol terms a message different from
      // the other derived ingredients.
      tocopherolTerms = SetUtils.setOf(new String[] { "tocopherol", "tocopheryl acetate" });
      // Tocopherol terms first, then other derived ingredients in Greek and Latin script; every
      // member becomes a SAFE entry in cosmeticInciNotes.
      safeDerivedTerms = SetUtils.union(tocopherolTerms, SetUtils.setOf(new String[] { "\u03b1\u03bc\u03c5\u03bb\u03bf \u03b3\u03bb\u03c5\u03ba\u03bf\u03bb\u03b9\u03ba\u03bf \u03bd\u03b1\u03c4\u03c1\u03b9\u03bf \u03b1\u03c0\u03bf \u03c0\u03b1\u03c4\u03b1\u03c4\u03b1", "sodium starch glycolate potato", "\u03bc\u03b1\u03bb\u03c4\u03bf\u03b4\u03b5\u03be\u03c4\u03c1\u03b9\u03bd\u03b7", "maltodextrin", "\u03b4\u03b5\u03be\u03c4\u03c1\u03bf\u03b6\u03b7", "dextrose", "\u03ba\u03b1\u03c1\u03b1\u03bc\u03b5\u03bb\u03bf\u03c7\u03c1\u03c9\u03bc\u03b1", "caramel" }));
      // Latin plant and hydrolysate names; each becomes a DANGER entry in wheatInciNotes with one
      // shared message.
      wheatInciTerms = SetUtils.setOf(new String[] { "triticum vulgare", "triticum spelta", "triticum monococcum", "triticum dicoccum", "triticum durum", "triticum turgidum", "hydrolyzed wheat protein", "hydrolyzed wheat gluten", "hydrolyzed wheat starch", "wheat amino acids", "hordeum vulgare", "hordeum distichon", "hydrolyzed barley protein", "secale cereale" });
      // Wheat starch names. "wheat starch" is also a DANGER key in glutenContainingNotes, so the
      // note a caller receives for it depends on which map that caller consults.
      wheatStarchTerms = SetUtils.setOf(new String[] { "\u03b1\u03bc\u03c5\u03bb\u03bf \u03c3\u03b9\u03c4\u03bf\u03c5", "amylum tritici", "wheat starch" });
      // Wheat starch names first, then other starch and plant derivatives; every member, wheat
      // starch names included, becomes a WARNING entry in starchInciNotes.
      safeStarchAndDerivedTerms = SetUtils.union(wheatStarchTerms, SetUtils.setOf(new String[] { "\u03b1\u03bc\u03c5\u03bb\u03bf \u03b3\u03bb\u03c5\u03ba\u03bf\u03bb\u03b9\u03ba\u03bf \u03bd\u03b1\u03c4\u03c1\u03b9\u03bf", "sodium starch glycolate", "\u03c0\u03c1\u03bf\u03b6\u03b5\u03bb\u03b1\u03c4\u03b9\u03bd\u03bf\u03c0\u03bf\u03b9\u03b7\u03bc\u03b5\u03bd\u03bf \u03b1\u03bc\u03c5\u03bb\u03bf", "pregelatinised starch", "pregelatinized starch", "avena sativa", "colloidal oatmeal", "hydrolyzed vegetable protein" }));

      Map cosmeticMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(safeDerivedTerms))));
      Iterator derivedIterator = safeDerivedTerms.iterator();
      while (derivedIterator.hasNext()) {
         Object term = derivedIterator.next();
         // Tocopherol terms get the first SAFE message and every other derived term the second;
         // both branches use RiskLevel.SAFE.
         cosmeticMap.put(term,
               tocopherolTerms.contains((String) term)
                     ? new ScriptMatch(RiskLevel.SAFE,
                           "\u0392\u03b9\u03c4\u03b1\u03bc\u03af\u03bd\u03b7 \u0395 (INCI): \u0391\u03ba\u03cc\u03bc\u03b7 \u03ba\u03b9 \u03b1\u03bd \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03b5\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c6\u03cd\u03c4\u03c1\u03bf \u03c3\u03af\u03c4\u03bf\u03c5, \u03b5\u03af\u03bd\u03b1\u03b9 \u03ba\u03b1\u03b8\u03b1\u03c1\u03cc \u03bb\u03b9\u03c0\u03af\u03b4\u03b9\u03bf \u03c7\u03c9\u03c1\u03af\u03c2 \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 \u2014 \u03b1\u03c3\u03c6\u03b1\u03bb\u03ad\u03c2")
                     : new ScriptMatch(RiskLevel.SAFE,
                           "\u0391\u03c3\u03c6\u03b1\u03bb\u03ad\u03c2 \u03c6\u03b1\u03c1\u03bc\u03b1\u03ba\u03b5\u03c5\u03c4\u03b9\u03ba\u03cc \u03ad\u03ba\u03b4\u03bf\u03c7\u03bf \u03b2\u03ac\u03c3\u03b5\u03b9 \u03ba\u03b1\u03c4\u03b5\u03c5\u03b8\u03c5\u03bd\u03c4\u03ae\u03c1\u03b9\u03c9\u03bd \u03b3\u03c1\u03b1\u03bc\u03bc\u03ce\u03bd EMA (\u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7)"));
      }
      // Unlike the food label maps, no keys are made exact-only in the INCI maps.
      cosmeticInciNotes = SharingMode.groupEntries(cosmeticMap);

      Map wheatInciMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(wheatInciTerms))));
      for (Object term : wheatInciTerms) {
         // Every wheatInciTerms key receives the same DANGER message.
         wheatInciMap.put(term, new ScriptMatch(RiskLevel.DANGER,
               "\u03a3\u03c5\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03cc INCI \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ae \u03c3\u03af\u03ba\u03b1\u03bb\u03b7. \u0391\u039a\u0391\u03a4\u0391\u039b\u039b\u0397\u039b\u039f \u03b1\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03b5\u03b9 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03ba\u03b1\u03c4\u03ac\u03c0\u03bf\u03c3\u03b7\u03c2 (\u03ba\u03c1\u03b1\u03b3\u03b9\u03cc\u03bd, lip balm, \u03bf\u03b4\u03bf\u03bd\u03c4\u03cc\u03ba\u03c1\u03b5\u03bc\u03b1, \u03c3\u03c4\u03bf\u03bc\u03b1\u03c4\u03b9\u03ba\u03cc \u03b4\u03b9\u03ac\u03bb\u03c5\u03bc\u03b1, \u03c6\u03ac\u03c1\u03bc\u03b1\u03ba\u03b1). \u03a3\u03c4\u03bf \u03ac\u03b8\u03b9\u03ba\u03c4\u03bf \u03b4\u03ad\u03c1\u03bc\u03b1 \u03b7 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 \u03b4\u03b5\u03bd \u03b1\u03c0\u03bf\u03c1\u03c1\u03bf\u03c6\u03ac\u03c4\u03b1\u03b9"));
      }
      wheatInciNotes = SharingMode.groupEntries(wheatInciMap);

      Map starchInciMap = new LinkedHashMap<>(
            RangeUtils.atLeast16(MapUtils.mapCapacity(CollectionUtils.sizeOf(safeStarchAndDerivedTerms))));
      for (Object term : safeStarchAndDerivedTerms) {
         // Wheat starch names get the first WARNING message and every other term the second; no
         // entry here is SAFE or DANGER.
         starchInciMap.put(term,
               wheatStarchTerms.contains((String) term)
                     ? new ScriptMatch(RiskLevel.WARNING,
                           "\u03a6\u03b1\u03c1\u03bc\u03b1\u03ba\u03b5\u03c5\u03c4\u03b9\u03ba\u03cc \u03ac\u03bc\u03c5\u03bb\u03bf \u03c3\u03af\u03c4\u03bf\u03c5: \u0392\u03ac\u03c3\u03b5\u03b9 EMA/Ph. Eur. \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b5\u03bb\u03ac\u03c7\u03b9\u03c3\u03c4\u03b7 \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 (<20 ppm \u03c3\u03c4\u03b7 \u03c3\u03c5\u03bd\u03ae\u03b8\u03b7 \u03b4\u03cc\u03c3\u03b7) \u03ba\u03b1\u03b9 \u03b8\u03b5\u03c9\u03c1\u03b5\u03af\u03c4\u03b1\u03b9 \u03b1\u03c3\u03c6\u03b1\u03bb\u03ad\u03c2 \u03b3\u03b9\u03b1 \u03ba\u03bf\u03b9\u03bb\u03b9\u03bf\u03ba\u03ac\u03ba\u03b7, \u03b1\u03bb\u03bb\u03ac \u03b1\u03bd\u03c4\u03b5\u03bd\u03b4\u03b5\u03af\u03ba\u03bd\u03c5\u03c4\u03b1\u03b9 \u03c3\u03b5 \u03b1\u03bb\u03bb\u03b5\u03c1\u03b3\u03af\u03b1 \u03c3\u03c4\u03bf \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9")
                     : new ScriptMatch(RiskLevel.WARNING,
                           "\u0388\u03ba\u03b4\u03bf\u03c7\u03bf/\u03c3\u03c5\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03cc \u03b1\u03b4\u03b9\u03b5\u03c5\u03ba\u03c1\u03af\u03bd\u03b9\u03c3\u03c4\u03b7\u03c2 \u03c6\u03c5\u03c4\u03b9\u03ba\u03ae\u03c2 \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7\u03c2 (\u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03b5\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c0\u03b1\u03c4\u03ac\u03c4\u03b1, \u03ba\u03b1\u03bb\u03b1\u03bc\u03c0\u03cc\u03ba\u03b9 \u03ae \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9/\u03b2\u03c1\u03ce\u03bc\u03b7). \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c4\u03b7\u03bd \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7 \u03b1\u03bd \u03c0\u03c1\u03cc\u03ba\u03b5\u03b9\u03c4\u03b1\u03b9 \u03b3\u03b9\u03b1 \u03c6\u03ac\u03c1\u03bc\u03b1\u03ba\u03bf \u03ae \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd \u03c3\u03c4\u03cc\u03bc\u03b1\u03c4\u03bf\u03c2"));
      }
      starchInciNotes = SharingMode.groupEntries(starchInciMap);

      // Greek single-word notes, keyed by their normalized form
      RuleMap exactBuilder = new RuleMap();
      // One ScriptMatch instance shared by every grain word in the list below, so all those keys
      // return the same object from glutenExactNotes.
      ScriptMatch grainNote = new ScriptMatch(RiskLevel.DANGER,
            "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).");
      // Each word passes through normalizeKey before insertion, so a lookup has to use a word
      // folded the same way, which is what findNote's folded argument is expected to hold.
      Iterator grainIterator = ListUtils.listOf(new String[] { "\u03c3\u03b9\u03c4\u03b1\u03c1\u03b9",
            "\u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03bf\u03c2",
            "\u03c3\u03b9\u03c4\u03bf\u03c5", "\u03c3\u03b9\u03c4\u03b7\u03c1\u03b1",
            "\u03c3\u03b9\u03c4\u03b7\u03c1\u03c9\u03bd", "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9",
            "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b9\u03bf\u03c5", "\u03ba\u03c1\u03b9\u03b8\u03b7",
            "\u03ba\u03c1\u03b9\u03b8\u03b7\u03c2", "\u03ba\u03c1\u03b9\u03b8\u03b9\u03bd\u03bf",
            "\u03c3\u03b9\u03ba\u03b1\u03bb\u03b7", "\u03c3\u03b9\u03ba\u03b1\u03bb\u03b7\u03c2",
            "\u03bf\u03bb\u03c5\u03c1\u03b1", "\u03bf\u03bb\u03c5\u03c1\u03b1\u03c2", "\u03b6\u03b5\u03b1",
            "\u03b6\u03b5\u03b1\u03c2", "\u03bd\u03c4\u03b9\u03bd\u03ba\u03b5\u03bb",
            "\u03ba\u03b1\u03bc\u03bf\u03c5\u03c4", "\u03c4\u03c1\u03b9\u03c4\u03b9\u03ba\u03b1\u03bb\u03b5",
            "\u03bd\u03c4\u03bf\u03c5\u03c1\u03bf\u03c5\u03bc", "\u03c6\u03b1\u03c1\u03bf",
            "\u03c6\u03b1\u03c1\u03c1\u03bf", "\u03b3\u03ba\u03c1\u03b1\u03c7\u03b1\u03bc",
            "\u03b1\u03b9\u03bd\u03ba\u03bf\u03c1\u03bd", "\u03b5\u03bc\u03b5\u03c1" }).iterator();
      while (grainIterator.hasNext()) {
         exactBuilder.put(SharingMode.normalizeKey((String) grainIterator.next()), grainNote);
      }
      // Shared DANGER note for the Greek protein words added by the next loop.
      ScriptMatch proteinNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0386\u03bc\u03b5\u03c3\u03b7 \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 \u03ae \u03c0\u03c1\u03bf\u03bb\u03b1\u03bc\u03b9\u03bd\u03ce\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 \u03c3\u03c4\u03b1 \u03c3\u03c5\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03ac.");
      Iterator proteinIterator = ListUtils.listOf(new String[] { "\u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7",
            "\u03b3\u03bb\u03bf\u03c5\u03c4\u03b5\u03bd\u03b7\u03c2",
            "\u03b3\u03bb\u03b9\u03b1\u03b4\u03b9\u03bd\u03b7", "\u03bf\u03c1\u03b4\u03b5\u03b9\u03bd\u03b7",
            "\u03c3\u03b5\u03ba\u03b1\u03bb\u03b9\u03bd\u03b7",
            "\u03c0\u03c1\u03bf\u03bb\u03b1\u03bc\u03b9\u03bd\u03b5\u03c2" }).iterator();
      while (proteinIterator.hasNext()) {
         exactBuilder.put(SharingMode.normalizeKey((String) proteinIterator.next()), proteinNote);
      }
      // Shared DANGER note for the two Greek malt words.
      ScriptMatch maltNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      Iterator maltIterator = ListUtils.listOf(new String[] { "\u03b2\u03c5\u03bd\u03b7", "\u03b2\u03c5\u03bd\u03b7\u03c2" }).iterator();
      while (maltIterator.hasNext()) {
         exactBuilder.put(SharingMode.normalizeKey((String) maltIterator.next()), maltNote);
      }
      // Shared DANGER note for the Greek product words such as breads, pastas and coatings listed
      // below.
      ScriptMatch productNote = new ScriptMatch(RiskLevel.DANGER,
            "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      Iterator productIterator = ListUtils.listOf(new String[] { "\u03ba\u03c1\u03b9\u03b8\u03b1\u03c1\u03b1\u03ba\u03b9",
            "\u03c3\u03b9\u03bc\u03b9\u03b3\u03b4\u03b1\u03bb\u03b9",
            "\u03c3\u03b9\u03bc\u03b9\u03b3\u03b4\u03b1\u03bb\u03b9\u03bf\u03c5",
            "\u03c0\u03bb\u03b9\u03b3\u03bf\u03c5\u03c1\u03b9",
            "\u03bc\u03c0\u03bf\u03c5\u03c1\u03b3\u03bf\u03c5\u03c1\u03b9",
            "\u03bc\u03c0\u03bb\u03bf\u03c5\u03b3\u03ba\u03bf\u03c5\u03c1\u03b9",
            "\u03ba\u03bf\u03c5\u03c3\u03ba\u03bf\u03c5\u03c2", "\u03c4\u03c1\u03b1\u03c7\u03b1\u03bd\u03b1\u03c2",
            "\u03c4\u03c1\u03b1\u03c7\u03b1\u03bd\u03b1", "\u03c6\u03c1\u03c5\u03b3\u03b1\u03bd\u03b9\u03b1",
            "\u03c4\u03b5\u03bc\u03c0\u03bf\u03c5\u03c1\u03b1", "\u03c0\u03b1\u03bd\u03ba\u03bf",
            "\u03c3\u03bf\u03c5\u03c1\u03b9\u03bc\u03b9" }).iterator();
      while (productIterator.hasNext()) {
         exactBuilder.put(SharingMode.normalizeKey((String) productIterator.next()), productNote);
      }
      ScriptMatch seitanNote = new ScriptMatch(RiskLevel.DANGER,
            "\u03a4\u03bf \u03c3\u03b5\u03ca\u03c4\u03ac\u03bd \u03c0\u03b1\u03c1\u03b1\u03c3\u03ba\u03b5\u03c5\u03ac\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c7\u03b5\u03b4\u03cc\u03bd \u03b5\u03be \u03bf\u03bb\u03bf\u03ba\u03bb\u03ae\u03c1\u03bf\u03c5 \u03b1\u03c0\u03cc \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd.");
      // Seitan is the only key with this note, so it is put directly instead of through a loop.
      exactBuilder.put(SharingMode.normalizeKey("\u03c3\u03b5\u03b9\u03c4\u03b1\u03bd"), seitanNote);
      glutenExactNotes = exactBuilder.build();

      // Latin-script single-word notes
      RuleMap wordBuilder = new RuleMap();
      // Latin-script keys are inserted as written, without normalizeKey, since every one is
      // already lowercase ASCII; findNote looks them up with its normalized argument.
      ScriptMatch grainWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u03a0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (\u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03cc: \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9, \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9, \u03c3\u03af\u03ba\u03b1\u03bb\u03b7 \u03ae \u03c3\u03c5\u03b3\u03b3\u03b5\u03bd\u03ad\u03c2 \u03b5\u03af\u03b4\u03bf\u03c2).");
      // Includes the three-letter "rye" and "ble", which never reach longWordNotes and therefore
      // match only exactly; "grano" has five letters but is kept out of fuzzy matching by
      // fuzzyExcludedWords.
      Iterator grainWordIterator = ListUtils.listOf(new String[] { "wheat", "barley", "rye", "spelt", "kamut", "triticale", "durum",
            "farro", "graham", "einkorn", "emmer", "frumento", "grano", "segale", "spelta", "ble", "froment",
            "orge", "seigle", "epeautre", "trigo", "cebada", "centeno", "espelta", "weizen", "gerste", "roggen",
            "dinkel", "grunkern" }).iterator();
      while (grainWordIterator.hasNext()) {
         wordBuilder.put((String) grainWordIterator.next(), grainWordNote);
      }
      ScriptMatch proteinWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0386\u03bc\u03b5\u03c3\u03b7 \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 \u03ae \u03c0\u03c1\u03bf\u03bb\u03b1\u03bc\u03b9\u03bd\u03ce\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7\u03c2 \u03c3\u03c4\u03b1 \u03c3\u03c5\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03ac.");
      Iterator proteinWordIterator = ListUtils.listOf(new String[] { "gluten", "gliadin", "hordein", "secalin", "glutine" }).iterator();
      while (proteinWordIterator.hasNext()) {
         wordBuilder.put((String) proteinWordIterator.next(), proteinWordNote);
      }
      ScriptMatch maltWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0397 \u03b2\u03cd\u03bd\u03b7 \u03c0\u03b1\u03c1\u03ac\u03b3\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03b1\u03c0\u03cc \u03ba\u03c1\u03b9\u03b8\u03ac\u03c1\u03b9 \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      // "malto" and "malta" are excluded from fuzzy matching; "gerstenmalz" is found here by exact
      // lookup before the "gersten" prefix check in findNote can return its generic note.
      Iterator maltWordIterator = ListUtils.listOf(new String[] { "malt", "malto", "malta", "malz", "gerstenmalz" }).iterator();
      while (maltWordIterator.hasNext()) {
         wordBuilder.put((String) maltWordIterator.next(), maltWordNote);
      }
      ScriptMatch flourWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0386\u03bb\u03b5\u03c5\u03c1\u03bf \u03ae \u03c0\u03c1\u03c9\u03c4\u03b5\u0390\u03bd\u03b7 \u03b1\u03c0\u03cc \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ac \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      // German flour compounds with their own flour message; without these exact keys the
      // "weizen", "roggen" and "dinkel" prefix checks would still flag them, but with the generic
      // German message.
      Iterator flourWordIterator = ListUtils.listOf(new String[] { "weizenmehl", "roggenmehl", "dinkelmehl" }).iterator();
      while (flourWordIterator.hasNext()) {
         wordBuilder.put((String) flourWordIterator.next(), flourWordNote);
      }
      ScriptMatch productWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u03a0\u03b1\u03c1\u03ac\u03b3\u03c9\u03b3\u03bf \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ae \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03ce\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      // "weizenstarke" is an exact key here, so it gets the product note rather than the German
      // prefix note for "weizen".
      Iterator productWordIterator = ListUtils.listOf(new String[] { "semolina", "bulgur", "couscous", "tempura", "panko", "surimi", "orzo",
            "semola", "semoule", "weizenstarke", "griess" }).iterator();
      while (productWordIterator.hasNext()) {
         wordBuilder.put((String) productWordIterator.next(), productWordNote);
      }
      ScriptMatch sauceWordNote = new ScriptMatch(RiskLevel.DANGER,
            "\u0397 \u03ba\u03bb\u03b1\u03c3\u03b9\u03ba\u03ae \u03c3\u03ac\u03bb\u03c4\u03c3\u03b1 \u03c3\u03cc\u03b3\u03b9\u03b1\u03c2 \u03c0\u03b1\u03c1\u03b1\u03c3\u03ba\u03b5\u03c5\u03ac\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03bd\u03ae\u03b8\u03c9\u03c2 \u03bc\u03b5 \u03b6\u03cd\u03bc\u03c9\u03c3\u03b7 \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd \u03ba\u03b1\u03b9 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7.");
      Iterator sauceWordIterator = ListUtils.listOf(new String[] { "shoyu", "teriyaki" }).iterator();
      while (sauceWordIterator.hasNext()) {
         wordBuilder.put((String) sauceWordIterator.next(), sauceWordNote);
      }
      // Seitan gets its own DANGER message rather than one of the group notes above.
      wordBuilder.put("seitan",
            new ScriptMatch(RiskLevel.DANGER,
                  "\u03a4\u03bf \u03c3\u03b5\u03ca\u03c4\u03ac\u03bd \u03c0\u03b1\u03c1\u03b1\u03c3\u03ba\u03b5\u03c5\u03ac\u03b6\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c7\u03b5\u03b4\u03cc\u03bd \u03b5\u03be \u03bf\u03bb\u03bf\u03ba\u03bb\u03ae\u03c1\u03bf\u03c5 \u03b1\u03c0\u03cc \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 \u03c3\u03b9\u03c4\u03b1\u03c1\u03b9\u03bf\u03cd."));
      glutenWordNotes = wordBuilder.build();

      RuleMap oatExactBuilder = new RuleMap();
      // WARNING note shared by the four Greek oat word forms.
      ScriptMatch oatNote = new ScriptMatch(RiskLevel.WARNING,
            "\u0397 \u03b2\u03c1\u03ce\u03bc\u03b7 \u03b5\u03c0\u03b9\u03bc\u03bf\u03bb\u03cd\u03bd\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03c7\u03bd\u03ac \u03bc\u03b5 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7. \u0395\u03c0\u03b9\u03c4\u03c1\u03ad\u03c0\u03b5\u03c4\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03b1\u03bd \u03b1\u03bd\u03b1\u03b3\u03c1\u03ac\u03c6\u03b5\u03c4\u03b1\u03b9 \u03c1\u03b7\u03c4\u03ac '\u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7'.");
      Iterator oatIterator = ListUtils.listOf(new String[] { "\u03b2\u03c1\u03c9\u03bc\u03b7",
            "\u03b2\u03c1\u03c9\u03bc\u03b7\u03c2", "\u03b2\u03c1\u03bf\u03bc\u03b7",
            "\u03b2\u03c1\u03bf\u03bc\u03b7\u03c2" }).iterator();
      while (oatIterator.hasNext()) {
         oatExactBuilder.put(SharingMode.normalizeKey((String) oatIterator.next()), oatNote);
      }
      // WARNING note for the two Greek trace and possibility words.
      ScriptMatch tracesNote = new ScriptMatch(RiskLevel.WARNING,
            "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1.");
      Iterator tracesIterator = ListUtils.listOf(new String[] { "\u03b9\u03c7\u03bd\u03b7",
            "\u03b5\u03bd\u03b4\u03b5\u03c7\u03b5\u03c4\u03b1\u03b9" }).iterator();
      while (tracesIterator.hasNext()) {
         oatExactBuilder.put(SharingMode.normalizeKey((String) tracesIterator.next()), tracesNote);
      }
      // WARNING note for Greek starch and dextrin words whose source is unstated.
      ScriptMatch starchNote = new ScriptMatch(RiskLevel.WARNING,
            "\u0391\u03c3\u03b1\u03c6\u03ae\u03c2 \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7 (\u03ac\u03bc\u03c5\u03bb\u03bf \u03ae \u03b4\u03b5\u03be\u03c4\u03c1\u03af\u03bd\u03b7 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03b1\u03bd \u03b4\u03b5\u03bd \u03b1\u03bd\u03b1\u03c6\u03ad\u03c1\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03c0\u03b7\u03b3\u03ae).");
      Iterator starchIterator = ListUtils.listOf(new String[] { "\u03b1\u03bc\u03c5\u03bb\u03bf",
            "\u03b1\u03bc\u03c5\u03bb\u03bf\u03c5", "\u03b4\u03b5\u03be\u03c4\u03c1\u03b9\u03bd\u03b7" }).iterator();
      while (starchIterator.hasNext()) {
         oatExactBuilder.put(SharingMode.normalizeKey((String) starchIterator.next()), starchNote);
      }
      oatExactNotes = oatExactBuilder.build();

      RuleMap oatWordBuilder = new RuleMap();
      // WARNING note shared by the Latin-script oat words.
      ScriptMatch oatWordNote = new ScriptMatch(RiskLevel.WARNING,
            "\u0397 \u03b2\u03c1\u03ce\u03bc\u03b7 \u03b5\u03c0\u03b9\u03bc\u03bf\u03bb\u03cd\u03bd\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03c7\u03bd\u03ac \u03bc\u03b5 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7. \u0395\u03c0\u03b9\u03c4\u03c1\u03ad\u03c0\u03b5\u03c4\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03b1\u03bd \u03b1\u03bd\u03b1\u03b3\u03c1\u03ac\u03c6\u03b5\u03c4\u03b1\u03b9 \u03c1\u03b7\u03c4\u03ac '\u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7'.");
      Iterator oatWordIterator = ListUtils.listOf(new String[] { "oats", "oat", "avena", "avoine", "hafer", "haferflocken", "hafermehl" })
            .iterator();
      while (oatWordIterator.hasNext()) {
         oatWordBuilder.put((String) oatWordIterator.next(), oatWordNote);
      }
      // Reuses the trace wording as a new ScriptMatch instance rather than sharing tracesNote.
      oatWordBuilder.put("traces",
            new ScriptMatch(RiskLevel.WARNING,
                  "\u03a0\u03b9\u03b8\u03b1\u03bd\u03cc\u03c2 \u03ba\u03af\u03bd\u03b4\u03c5\u03bd\u03bf\u03c2 \u03b5\u03c0\u03b9\u03bc\u03cc\u03bb\u03c5\u03bd\u03c3\u03b7\u03c2 \u03ba\u03b1\u03c4\u03ac \u03c4\u03b7\u03bd \u03c0\u03b1\u03c1\u03b1\u03b3\u03c9\u03b3\u03ae \u03ae \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03b1\u03c3\u03af\u03b1. \u0395\u03bb\u03ad\u03b3\u03be\u03c4\u03b5 \u03c0\u03c1\u03bf\u03c3\u03b5\u03ba\u03c4\u03b9\u03ba\u03ac \u03c4\u03b7\u03bd \u03b5\u03c4\u03b9\u03ba\u03ad\u03c4\u03b1."));
      // Shared WARNING note for "starch" and "dextrin".
      ScriptMatch starchWordNote = new ScriptMatch(RiskLevel.WARNING,
            "\u0391\u03c3\u03b1\u03c6\u03ae\u03c2 \u03c0\u03c1\u03bf\u03ad\u03bb\u03b5\u03c5\u03c3\u03b7 (\u03ac\u03bc\u03c5\u03bb\u03bf \u03ae \u03b4\u03b5\u03be\u03c4\u03c1\u03af\u03bd\u03b7 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c0\u03c1\u03bf\u03ad\u03c1\u03c7\u03bf\u03bd\u03c4\u03b1\u03b9 \u03b1\u03c0\u03cc \u03c3\u03b9\u03c4\u03ac\u03c1\u03b9 \u03b1\u03bd \u03b4\u03b5\u03bd \u03b1\u03bd\u03b1\u03c6\u03ad\u03c1\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03c0\u03b7\u03b3\u03ae).");
      Iterator starchWordIterator = ListUtils.listOf(new String[] { "starch", "dextrin" }).iterator();
      while (starchWordIterator.hasNext()) {
         oatWordBuilder.put((String) starchWordIterator.next(), starchWordNote);
      }
      oatWordNotes = oatWordBuilder.build();

      // Only these three Latin gluten words of five or more letters stay out of longWordNotes;
      // "grana", one edit from "grano", is therefore not flagged through fuzzy matching.
      fuzzyExcludedWords = SetUtils.setOf(new String[] { "grano", "malto", "malta" });
      // "avena" and "hafer" stay out of fuzzy oat matching; compounds beginning with "hafer" are
      // still caught by the prefix check in findNote.
      fuzzyExcludedOatWords = SetUtils.setOf(new String[] { "avena", "hafer" });

      // Candidates for fuzzy matching: keys of at least five characters
      ArrayList longExactEntries = new ArrayList<>();
      // Keeps Greek exact entries whose normalized key has at least five characters; findNote only
      // sends words of five or more characters to fuzzy matching, so shorter keys would rarely be
      // within reach anyway.
      for (Object entry : glutenExactNotes.entrySet()) {
         if (((String) ((Map.Entry) entry).getKey()).length() >= 5) {
            longExactEntries.add(entry);
         }
      }
      // Converts each kept entry into a pair so findFuzzyNote can read the key as first and the
      // note as second; pair order follows the entry order of the source table.
      ArrayList longExact = new ArrayList<>(CollectionUtils.sizeOf(longExactEntries));
      for (int index = 0; index < longExactEntries.size(); index++) {
         Map.Entry entry = (Map.Entry) longExactEntries.get(index);
         longExact.add(PairUtils.pairOf(entry.getKey(), entry.getValue()));
      }
      longExactNotes = longExact;

      ArrayList longWordEntries = new ArrayList<>();
      for (Object item : glutenWordNotes.entrySet()) {
         Map.Entry entry = (Map.Entry) item;
         // A Latin key needs both five characters and absence from fuzzyExcludedWords; "wheat"
         // qualifies, "rye" fails on length and "grano" on exclusion.
         if (((String) entry.getKey()).length() >= 5 && !fuzzyExcludedWords.contains(entry.getKey())) {
            longWordEntries.add(item);
         }
      }
      ArrayList longWord = new ArrayList<>(CollectionUtils.sizeOf(longWordEntries));
      for (int index = 0; index < longWordEntries.size(); index++) {
         Map.Entry entry = (Map.Entry) longWordEntries.get(index);
         longWord.add(PairUtils.pairOf(entry.getKey(), entry.getValue()));
      }
      longWordNotes = longWord;

      ArrayList longOatExactEntries = new ArrayList<>();
      for (Object entry : oatExactNotes.entrySet()) {
         // Same five-character rule for the Greek oat, trace and starch keys, with no exclusion
         // set.
         if (((String) ((Map.Entry) entry).getKey()).length() >= 5) {
            longOatExactEntries.add(entry);
         }
      }
      ArrayList longOatExact = new ArrayList<>(CollectionUtils.sizeOf(longOatExactEntries));
      for (int index = 0; index < longOatExactEntries.size(); index++) {
         Map.Entry entry = (Map.Entry) longOatExactEntries.get(index);
         longOatExact.add(PairUtils.pairOf(entry.getKey(), entry.getValue()));
      }
      longOatExactNotes = longOatExact;

      ArrayList longOatWordEntries = new ArrayList<>();
      for (Object item : oatWordNotes.entrySet()) {
         Map.Entry entry = (Map.Entry) item;
         // "oats" and "oat" are too short and "avena" and "hafer" are excluded, so the fuzzy oat
         // list holds "avoine", "haferflocken", "hafermehl", "traces", "starch" and "dextrin".
         if (((String) entry.getKey()).length() >= 5 && !fuzzyExcludedOatWords.contains(entry.getKey())) {
            longOatWordEntries.add(item);
         }
      }
      ArrayList longOatWord = new ArrayList<>(CollectionUtils.sizeOf(longOatWordEntries));
      for (int index = 0; index < longOatWordEntries.size(); index++) {
         Map.Entry entry = (Map.Entry) longOatWordEntries.get(index);
         longOatWord.add(PairUtils.pairOf(entry.getKey(), entry.getValue()));
      }
      longOatWordNotes = longOatWord;

      // glutenTokens starts from every key of both Greek exact tables.
      TokenSet gluten = new TokenSet();
      gluten.addAll(glutenExactNotes.keySet());
      gluten.addAll(oatExactNotes.keySet());
      // Union of every phrase set; only members containing Greek letters feed glutenTokens here,
      // and the others feed otherTokens below, so each phrase's words go to exactly one of the two
      // sets.
      Iterable glutenSources = SetUtils.union(SetUtils.union(SetUtils.union(SetUtils.union(
            SetUtils.union(SetUtils.union(glutenFreeTerms, safeStarchTerms),
                  glutenContainingTerms), veryLowGlutenTerms), safeDerivedTerms),
            wheatInciTerms), safeStarchAndDerivedTerms);
      ArrayList greekSources = new ArrayList<>();
      for (Object source : glutenSources) {
         if (SharingMode.containsGreek((String) source)) {
            greekSources.add(source);
         }
      }
      for (int index = 0; index < greekSources.size(); index++) {
         // Greek phrases are normalized before splitting so their words compare like the
         // normalizeKey exact keys; a two-word phrase adds both of its words as separate tokens.
         Iterable parts = whitespacePattern.split(SharingMode.normalizeKey((String) greekSources.get(index)), 0);
         ArrayList tokens = new ArrayList<>();
         for (Object part : parts) {
            // Drops empty pieces; with a \s+ separator only a leading space can produce one.
            if (((String) part).length() > 0) {
               tokens.add(part);
            }
         }
         for (int tokenIndex = 0; tokenIndex < tokens.size(); tokenIndex++) {
            gluten.add((String) tokens.get(tokenIndex));
         }
      }
      // Wrapped unmodifiable so later code cannot add tokens to the shared static set.
      glutenTokens = SetUtils.toUnmodifiable(gluten);

      // otherTokens starts from every key of both Latin word tables.
      TokenSet other = new TokenSet();
      other.addAll(glutenWordNotes.keySet());
      other.addAll(oatWordNotes.keySet());
      Iterable otherSources = SetUtils.union(SetUtils.union(SetUtils.union(SetUtils.union(
            SetUtils.union(SetUtils.union(glutenFreeTerms, safeStarchTerms),
                  glutenContainingTerms), veryLowGlutenTerms), safeDerivedTerms),
            wheatInciTerms), safeStarchAndDerivedTerms);
      ArrayList latinSources = new ArrayList<>();
      for (Object source : otherSources) {
         // Complement of the filter above: phrases with no Greek letter contribute their words
         // here.
         if (!SharingMode.containsGreek((String) source)) {
            latinSources.add(source);
         }
      }
      for (int index = 0; index < latinSources.size(); index++) {
         // Latin phrases are split as written, without normalizeKey; "sodium starch glycolate
         // potato" adds four tokens, and "starch" is already present as an oat word key.
         Iterable parts = whitespacePattern.split((String) latinSources.get(index), 0);
         ArrayList tokens = new ArrayList<>();
         for (Object part : parts) {
            if (((String) part).length() > 0) {
               tokens.add(part);
            }
         }
         for (int tokenIndex = 0; tokenIndex < tokens.size(); tokenIndex++) {
            other.add((String) tokens.get(tokenIndex));
         }
      }
      otherTokens = SetUtils.toUnmodifiable(other);
   }

   /**
    * Resolves one word to a note, trying in order: Greek exact key, Latin exact key, German grain
    * prefix, one-edit match on long Greek keys, one-edit match on long Latin keys, then the oat
    * tables in the same exact, prefix and fuzzy order. Returns null when nothing fits. Because
    * every DANGER step runs before any WARNING step, a word near a gluten key gets the gluten note
    * even if it is also an oat key. folded is compared only with Greek keys and normalized only
    * with Latin keys; an empty argument skips its lookups.
    */
   public static ScriptMatch findNote(String folded, String normalized) {
      if (folded.length() > 0) {
         ScriptMatch match = (ScriptMatch) glutenExactNotes.get(folded);
         if (match != null) {
            return match;
         }
      }

      if (normalized.length() > 0) {
         ScriptMatch match = (ScriptMatch) glutenWordNotes.get(normalized);
         if (match != null) {
            return match;
         }

         if (!germanGrainWords.isEmpty()) {
            Iterator grainIterator = germanGrainWords.iterator();

            while (grainIterator.hasNext()) {
               // Runs only after the exact Latin lookup missed, so "weizen" itself gets the grain
               // note while "roggenbrot" falls through to here and receives this fixed German-term
               // message, built as a new ScriptMatch on each call.
               if (TextFormatter.startsWith(normalized, (String) grainIterator.next(), false)) {
                  return new ScriptMatch(RiskLevel.DANGER,
                        "\u0393\u03b5\u03c1\u03bc\u03b1\u03bd\u03b9\u03ba\u03cc\u03c2 \u03cc\u03c1\u03bf\u03c2 \u03b4\u03b7\u03bc\u03b7\u03c4\u03c1\u03b9\u03b1\u03ba\u03bf\u03cd \u03bc\u03b5 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7");
               }
            }
         }
      }

      // Words under five characters skip fuzzy matching, even though a four-letter word could be
      // one edit from a five-letter key; "whea" therefore gets no gluten note, while "wheet"
      // matches "wheat".
      if (folded.length() >= 5) {
         ScriptMatch match = findFuzzyNote(folded, longExactNotes);
         if (match != null) {
            return match;
         }
      }

      // Latin fuzzy matching runs after Greek fuzzy matching, so if a word could match in both
      // only the Greek key's note is returned.
      if (normalized.length() >= 5) {
         ScriptMatch match = findFuzzyNote(normalized, longWordNotes);
         if (match != null) {
            return match;
         }
      }

      // Oat lookups start only after every gluten lookup, including both fuzzy ones, has missed.
      if (folded.length() > 0) {
         ScriptMatch match = (ScriptMatch) oatExactNotes.get(folded);
         if (match != null) {
            return match;
         }
      }

      if (normalized.length() > 0) {
         ScriptMatch match = (ScriptMatch) oatWordNotes.get(normalized);
         if (match != null) {
            return match;
         }

         // Reached only when "hafer" itself missed the exact table, so this covers compounds such
         // as "haferdrink", which get the oat WARNING message.
         if (TextFormatter.startsWith(normalized, "hafer", false)) {
            return new ScriptMatch(RiskLevel.WARNING,
                  "\u0397 \u03b2\u03c1\u03ce\u03bc\u03b7 \u03b5\u03c0\u03b9\u03bc\u03bf\u03bb\u03cd\u03bd\u03b5\u03c4\u03b1\u03b9 \u03c3\u03c5\u03c7\u03bd\u03ac \u03bc\u03b5 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7. \u0395\u03c0\u03b9\u03c4\u03c1\u03ad\u03c0\u03b5\u03c4\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03b1\u03bd \u03b1\u03bd\u03b1\u03b3\u03c1\u03ac\u03c6\u03b5\u03c4\u03b1\u03b9 \u03c1\u03b7\u03c4\u03ac '\u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7'.");
         }
      }

      if (folded.length() >= 5) {
         ScriptMatch match = findFuzzyNote(folded, longOatExactNotes);
         if (match != null) {
            return match;
         }
      }

      if (normalized.length() >= 5) {
         ScriptMatch match = findFuzzyNote(normalized, longOatWordNotes);
         if (match != null) {
            return match;
         }
      }

      // Also the result when both arguments are empty, since every step then skips.
      return null;
   }

   /**
    * Flattens blocks into lines and lines into elements, keeping list order, and returns (trimmed
    * text, bounds) pairs. An element is dropped when its text is null or blank after trimming or
    * when its Rect is empty.
    */
   public static ArrayList collectTextWords(List blocks) {
      ArrayList results = new ArrayList();
      Iterator blockIterator = blocks.iterator();

      while (blockIterator.hasNext()) {
         TextBlock block = (TextBlock) blockIterator.next();
         List lines;
         // Only the read of block.lines happens under the block's monitor; the iteration that
         // follows runs without holding the lock.
         synchronized (block) {
            lines = block.lines;
         }

         Iterator lineIterator = lines.iterator();

         while (lineIterator.hasNext()) {
            TextLine line = (TextLine) lineIterator.next();
            List elements;
            synchronized (line) {
               elements = line.elements;
            }

            Iterator elementIterator = elements.iterator();

            while (elementIterator.hasNext()) {
               TextElement word = (TextWord) elementIterator.next();
               Rect bounds = word.bounds;
               String value = word.text;
               // Null text becomes empty so trim cannot fail; the length check below then drops
               // the element.
               if (value == null) {
                  value = "";
               }

               String clean = TextFormatter.trim(value).toString();
               // Rect.isEmpty is true when width or height is zero or negative, so a zero-size box
               // is skipped even when it carries text.
               if (!bounds.isEmpty() && clean.length() > 0) {
                  results.add(new PaintPair(clean, bounds));
               }
            }
         }
      }

      return results;
   }

   /**
    * Returns the note of the first candidate, in list order, whose key differs from text by at
    * most one character in length and by at most one edit; the cheap length test runs first so
    * editDistance runs only for near-length keys. Example: "wheet" against "wheat" passes the
    * length test, 5 against 5, and has distance 1, so wheat's note is returned. An empty list or
    * no close key gives null.
    */
   public static ScriptMatch findFuzzyNote(String text, ArrayList candidates) {
      Iterator candidateIterator = candidates.iterator();

      PaintPair entry;
      do {
         if (!candidateIterator.hasNext()) {
            return null;
         }

         entry = (PaintPair) candidateIterator.next();
      } while (Math.abs(text.length() - ((String) entry.first).length()) > 1
            || editDistance(text, (String) entry.first) > 1);

      return (ScriptMatch) entry.second;
   }

   /**
    * Reports whether any index from start to start + length - 1 is already in usedIndices; with
    * start 3 and length 2 it checks 3 and 4, and a length of zero or less returns false. Indices
    * are boxed to Integer for the lookup, so the set must hold Integer values.
    */
   public static boolean isAnyUsed(int start, int length, LinkedHashSet usedIndices) {
      int offset = 0;

      while (offset < length) {
         if (usedIndices.contains(start + offset)) {
            return true;
         }

         offset++;
      }

      return false;
   }

   /**
    * Accepts value when the whole string is a control code, either as given or after
    * transliterateGreek, and otherwise when its normalized, simplified form matches the prefix
    * pattern that profile selects. Empty input is false.
    */
   public static boolean isCertifiedCode(int profile, String value) {
      if (value.length() == 0) {
         return false;
      } else {
         String transliterated = transliterateGreek(value);
         Pattern control = controlCodePattern.toPattern();
         boolean result;
         // value is tested as given, without lowercasing, so only lowercase prefixes can match the
         // control patterns at this step.
         if ((control.matcher(value).find() && controlCodeExactPattern.matches(value))
               || (control.matcher(transliterated).find()
                     && controlCodeExactPattern.matches(transliterated))) {
            result = true;
         } else {
            // Reached only when neither form is a control code; normalizeText removes accents and
            // lowercases before the prefix patterns run.
            String normalized = TextFormatter.simplify(normalizeText(value));
            // Profile 1 accepts the bare prefix with or without a number; every other profile
            // requires the prefix followed by a three-plus-two digit number.
            result = profile == 1 ? tkOptionalCodePattern.matches(normalized)
                  : tkCodePattern.matches(normalized);
         }

         return result;
      }
   }

   /**
    * Accepts value only when the whole string is an organic code, trying it as given first and
    * then after transliterateGreek; empty input is false. The raw form is not lowercased here, so
    * hasGlutenMention lowercases through normalizeText before calling.
    */
   public static boolean isOrganicCode(String value) {
      if (value.length() == 0) {
         return false;
      }
      Pattern organic = organicCodePattern.toPattern();
      if (organic.matcher(value).find() && organicCodeExactPattern.matches(value)) {
         return true;
      } else {
         String transliterated = transliterateGreek(value);
         return organic.matcher(transliterated).find()
               && organicCodeExactPattern.matches(transliterated);
      }
   }

   /**
    * Levenshtein distance kept in two rolling rows of length lengthB + 1, so memory grows with b
    * only. Insertions, deletions and substitutions each cost one, and a swap of two neighbouring
    * letters costs two: "wheet" to "wheat" is 1, while "rye" to "rey" is 2.
    */
   public static int editDistance(String a, String b) {
      // Throws NullPointerException when a is null, before any other work.
      a.getClass();
      // Equal strings return 0 without building any rows.
      if (a.equals(b)) {
         return 0;
      } else {
         int lengthA = a.length();
         int lengthB = b.length();
         // Against an empty string the distance is the other string's length, since every
         // character must be inserted.
         if (lengthA == 0) {
            return lengthB;
         } else if (lengthB == 0) {
            return lengthA;
         } else {
            // Row zero: turning the empty prefix of a into the first j characters of b takes j
            // insertions.
            int[] previous = new int[lengthB + 1];

            for (int j = 0; j < previous.length; j++) {
               previous[j] = j;
            }

            int[] current = new int[lengthB + 1];
            if (1 <= lengthA) {
               int row = 1;

               while (true) {
                  // Column zero of each row: turning the first row characters of a into an empty
                  // string takes row deletions.
                  current[0] = row;
                  char charA = a.charAt(row - 1);
                  if (1 <= lengthB) {
                     int column = 1;

                     while (true) {
                        char charB = b.charAt(column - 1);
                        int cost = charA == charB ? 0 : 1;
                        // Minimum of inserting from the left cell, deleting from the cell above,
                        // or substituting from the diagonal, where the diagonal adds nothing when
                        // the characters match.
                        current[column] = Math.min(current[column - 1] + 1,
                              Math.min(previous[column] + 1, previous[column - 1] + cost));
                        if (column == lengthB) {
                           break;
                        }

                        column++;
                     }
                  }

                  // Breaking before the swap leaves the last computed row in current, which is why
                  // the result is read from current and not previous.
                  if (row == lengthA) {
                     break;
                  }

                  // The two arrays swap roles for the next row instead of a new array being
                  // allocated.
                  row++;
                  int[] temp = current;
                  current = previous;
                  previous = temp;
               }
            }

            return current[lengthB];
         }
      }
   }

   public static String transliterateGreek(String value) {
      StringBuilder result = new StringBuilder(value.length());
      int index = 0;
      int length = value.length();

      while (index < length) {
         char ch = value.charAt(index);
         char mapped = 0;
         switch (ch) {
            case '\u03b1':
               mapped = 'a';
               break;
            case '\u03b2':
               mapped = 'b';
               break;
            case '\u03b5':
               mapped = 'e';
               break;
            case '\u03b6':
               mapped = 'z';
               break;
            case '\u03b7':
               mapped = 'h';
               break;
            case '\u03b9':
               mapped = 'i';
               break;
            case '\u03ba':
               mapped = 'k';
               break;
            case '\u03bc':
               mapped = 'm';
               break;
            case '\u03bd':
               mapped = 'n';
               break;
            case '\u03bf':
               mapped = 'o';
               break;
            case '\u03c1':
               mapped = 'p';
               break;
            case '\u03c4':
               mapped = 't';
               break;
            case '\u03c5':
               mapped = 'y';
               break;
            case '\u03c7':
               mapped = 'x';
               break;
            default:
               mapped = ch;
         }

         result.append(mapped);
         ++index;
      }

      return result.toString();
   }

   /**
    * Greedy left-to-right scan for runs of phraseLength words that match a rule. At each start not
    * overlapping usedIndices, the first rule in list order whose tokens all match wins; its
    * positions join usedIndices and the scan jumps past the run. Because usedIndices is shared,
    * whichever call runs first claims its words and later calls skip any window touching them.
    * Does nothing when rules is empty or words has fewer than phraseLength items.
    */
   public static void matchPhrases(ArrayList words, int phraseLength, List rules,
         LinkedHashSet usedIndices, ArrayList output, boolean appendOutput) {
      if (!rules.isEmpty() && words.size() >= phraseLength) {
         int start = 0;

         // Last valid start is size - phraseLength; with five words and phraseLength 2 the starts
         // are 0 to 3.
         while (start <= words.size() - phraseLength) {
            // A window that touches any claimed word is skipped one position at a time, so a new
            // window can begin right after the claimed run.
            if (isAnyUsed(start, phraseLength, usedIndices)) {
               ++start;
            } else {
               PhraseRule match = null;
               Iterator ruleIterator = rules.iterator();

               nextRule: while (ruleIterator.hasNext()) {
                  PhraseRule rule = (PhraseRule) ruleIterator.next();
                  int index = 0;

                  // Compares rule.tokens.size() words beginning at start, one token against one
                  // word at the same offset.
                  for (int tokenCount = rule.tokens.size(); index < tokenCount; index++) {
                     WordCandidate candidate = (WordCandidate) words.get(start + index);
                     String actual;
                     // A rule compares either the Greek key (normalized Greek rules) or the Latin
                     // key of each word, never a mix within one rule.
                     if (rule.normalized) {
                        actual = candidate.greekKey;
                     } else {
                        actual = candidate.latinKey;
                     }

                     String expected = (String) rule.tokens.get(index);
                     boolean fuzzyToken = rule.fuzzy;
                     // A token matches when equal, or when the rule is fuzzy, both strings have at
                     // least five characters, their lengths differ by at most one and their edit
                     // distance is at most one; "wheet" matches "wheat" only in a fuzzy rule.
                     if (!actual.equals(expected)
                           && (!fuzzyToken || expected.length() < 5 || actual.length() < 5
                                 || Math.abs(actual.length() - expected.length()) > 1 || editDistance(
                                 actual, expected) > 1)) {
                        continue nextRule;
                     }
                  }

                  match = rule;
                  break;
               }

               if (match != null) {
                  if (appendOutput) {
                     // Copies the first word's Rect because Rect.union enlarges the Rect it is
                     // called on; merging straight into the word's own bounds would change that
                     // word's stored box.
                     Rect boundsCopy = new Rect(((WordCandidate) words.get(start)).bounds);
                     // Output text is the matched words joined by single spaces, in word order,
                     // regardless of the rule's own tokens.
                     StringBuilder text = new StringBuilder(
                           ((WordCandidate) words.get(start)).text);

                     usedIndices.add(start);

                     for (int offset = 1; offset < phraseLength; offset++) {
                        int value = start + offset;
                        usedIndices.add(value);
                        boundsCopy.union(((WordCandidate) words.get(value)).bounds);
                        text.append(' ');
                        text.append(((WordCandidate) words.get(value)).text);
                     }

                     // Risk and note come from the winning rule, not from the words, so every
                     // rule's match must be non-null.
                     output.add(new DetectedText(text.toString(), boundsCopy, match.match.risk,
                           match.match.note));
                  } else {
                     // Without output the run is only reserved, so later calls sharing usedIndices
                     // skip those words without producing a DetectedText.
                     int offset = 0;

                     while (offset < phraseLength) {
                        usedIndices.add(start + offset);
                        offset++;
                     }
                  }

                  // Jumps past the whole run so two matches never overlap within one call.
                  start += phraseLength;
               }
               else {
                  ++start;
               }
            }
         }
      }
   }

   /**
    * Returns true only when the lines, once joined and cleaned, form a single organic code as
    * isOrganicCode defines it. An empty list is false.
    */
   public static boolean hasGlutenMention(List lines) {
      if (lines.isEmpty()) {
         return false;
      } else {
         // Lines are joined with spaces, then normalizeText lowercases them and drops accents, and
         // the edge pattern strips surrounding punctuation.
         String joined = normalizeText(IterableUtils.joinToString(lines, " ", null, null, null, 62));
         Regex cleaned = edgePunctuationPattern;
         String trimmed = cleaned.replace(joined, "");
         // A second join without separators catches a code split across lines: ["de-123-", "4567"]
         // joins to "de-123- 4567", which fails, and to "de-123-4567", which passes.
         String compact = cleaned.replace(
               normalizeText(IterableUtils.joinToString(lines, "", null, null, null, 62)), "");
         return isOrganicCode(trimmed) || isOrganicCode(compact);
      }
   }

   /**
    * Decomposes with NFD, deletes the split-off combining marks, lowercases with Greek locale
    * rules and spells ß as "ss"; "Grünkern" becomes "grunkern" and "Grieß" becomes "griess", both
    * matching keys above. Decomposition must precede mark removal, since precomposed letters carry
    * no separate marks to delete.
    */
   public static String normalizeText(String value) {
      String nfd = Normalizer.normalize(value, Normalizer.Form.NFD);
      String replaced = diacriticPattern.replace(nfd, "");
      String lower = replaced.toLowerCase(greekLocale);
      // ß has no decomposition, so it survives mark removal and is replaced as the last step.
      return TextFormatter.replace(lower, "\u00df", "ss");
   }
}
