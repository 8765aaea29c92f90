/*
 * End-to-end check of text detection. A known six-line label is drawn onto a bitmap, and
 * HybridFrameAnalyzer.detectText runs on it on a worker thread, once per product category. The
 * hits are indexed by folded text, and each expected word's risk and note are checked against
 * GlutenDetector's tables. drawLabel feeds scan, scan feeds expect, and each category gets a fresh
 * detector.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The job: a label's words, read by both OCR engines in detectText, come back with the risk and
 * note of GlutenDetector's tables, in FOOD and in PHARMA_COSMETICS.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionJobTest {
   /**
    * Items on one line are separated by wide gaps and each is expected as its own hit. Single
    * spaces join the words of one phrase, such as wheat flour or the split licence code.
    */
   private static final String[] LABEL = {
         "\u0392\u03cd\u03bd\u03b7\u03c2    \u03b1\u03bb\u03b5\u03cd\u03c1\u03b9 \u03c3\u03af\u03c4\u03bf\u03c5",
         "wheat flour    farina di grano",
         "\u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7    gluten free",
         "Dinkelbrot    glutem    \u03b2\u03c1\u03ce\u03bc\u03b7",
         "wheat starch",
         "GR- 1234-567        GR-123 45" };

   private static Bitmap drawLabel() {
      // The bitmap is 1300 px wide and 90 px per line plus 60, so 600 px tall for the six lines.
      Bitmap label = Bitmap.createBitmap(1300, 90 * LABEL.length + 60, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(label);
      canvas.drawColor(Color.WHITE);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.BLACK);
      paint.setTextSize(44f);
      for (int i = 0; i < LABEL.length; i++) {
         // Baselines fall at 80, 170 and so on up to 530, 90 px apart for 44 px text, which leaves
         // 70 px under the last line.
         canvas.drawText(LABEL[i], 30f, 80f + 90f * i, paint);
      }
      return label;
   }

   /** detectText refuses the main thread, so it runs on its own one, as the camera analyzer does. */
   private static Map<String, DetectedText> scan(Bitmap label, ProductCategory category) throws Exception {
      // A new detector per call, so the category set here applies to this scan alone.
      GlutenDetector detector = new GlutenDetector();
      detector.category = category;
      HybridFrameAnalyzer analyzer = new HybridFrameAnalyzer(RuntimeEnvironment.getApplication(), detector,
            null, null, null, (list, width, height) -> { });
      // A one-element array, because the lambda may capture only an effectively final variable yet
      // must hand the result back.
      List[] found = new List[1];
      Thread worker = new Thread(() -> found[0] = analyzer.detectText(label));
      worker.start();
      // Waits at most 120 seconds. If detectText throws or is still running, found[0] stays null
      // and the next assert fails instead of the test hanging.
      worker.join(120_000);
      assertNotNull(found[0]);
      Map<String, DetectedText> byText = new HashMap<>();
      for (Object item : found[0]) {
         DetectedText hit = (DetectedText) item;
         // Both engines read every word; the overlap pass keeps one box per word.
         // Keyed by folded text, so that an accent or case read differently does not matter.
         assertEquals("reported twice: " + hit, null, byText.put(GlutenDetector.normalizeText(hit.text), hit));
      }
      return byText;
   }

   private static void expect(Map<String, DetectedText> hits, String text, RiskLevel risk, String note) {
      // The expected text is folded with the same normalizeText call that built the keys in scan.
      DetectedText hit = hits.get(GlutenDetector.normalizeText(text));
      assertNotNull(text + " not found in " + hits.values(), hit);
      assertEquals(text, risk, hit.risk);
      // A null note checks only the risk, as below for Dinkelbrot and wheat starch.
      if (note != null) {
         assertEquals(text, note, hit.note);
      }
   }

   @Test
   public void labelWordsGetTheirRiskAndNote() throws Exception {
      // Expected notes are read from GlutenDetector's tables, so they follow the table wording.
      // Only the SAFE claim note is spelled out in full.
      String malt = ((ScriptMatch) GlutenDetector.glutenExactNotes.get("\u03b2\u03c5\u03bd\u03b7\u03c3")).note;
      String flour = ((ScriptMatch) GlutenDetector.glutenWordNotes.get("weizenmehl")).note;
      String claim = "\u0391\u03bd\u03b1\u03b3\u03c1\u03ac\u03c6\u03b5\u03c4\u03b1\u03b9 \u03c1\u03b7\u03c4\u03ae \u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7 \u03cc\u03c4\u03b9 \u03c4\u03bf \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd \u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7 (< 20 ppm).";
      String oats = ((ScriptMatch) GlutenDetector.oatWordNotes.get("oats")).note;

      Bitmap label = drawLabel();
      // The same bitmap is scanned once per category. Every expectation except wheat starch and
      // the licence code is the same in each.
      for (ProductCategory category : ProductCategory.values()) {
         Map<String, DetectedText> hits = scan(label, category);
         // The Greek word is kept from Tesseract's Greek reading, which outscores ML Kit's Latin one.
         expect(hits, "\u0392\u03cd\u03bd\u03b7\u03c2", RiskLevel.DANGER, malt);
         // The Greek flour phrase, wheat flour and farina di grano all expect the single note
         // stored under weizenmehl.
         expect(hits, "\u03b1\u03bb\u03b5\u03cd\u03c1\u03b9 \u03c3\u03af\u03c4\u03bf\u03c5", RiskLevel.DANGER, flour);
         expect(hits, "wheat flour", RiskLevel.DANGER, flour);
         expect(hits, "farina di grano", RiskLevel.DANGER, flour);
         expect(hits, "\u03c7\u03c9\u03c1\u03af\u03c2 \u03b3\u03bb\u03bf\u03c5\u03c4\u03ad\u03bd\u03b7", RiskLevel.SAFE, claim);
         expect(hits, "gluten free", RiskLevel.SAFE, claim);
         expect(hits, "Dinkelbrot", RiskLevel.DANGER, null);
         // glutem is one substitution away from gluten, and it expects gluten's own note.
         expect(hits, "glutem", RiskLevel.DANGER, ((ScriptMatch) GlutenDetector.glutenWordNotes.get("gluten")).note);
         expect(hits, "\u03b2\u03c1\u03ce\u03bc\u03b7", RiskLevel.WARNING, oats);
         // Wheat starch is a DANGER food ingredient but a WARNING pharmaceutical starch.
         expect(hits, "wheat starch", category == ProductCategory.FOOD ? RiskLevel.DANGER : RiskLevel.WARNING, null);
         // The crossed-grain licence code split over two words counts in FOOD only.
         assertEquals(category == ProductCategory.FOOD, hits.containsKey("gr- 1234-567"));
         if (category == ProductCategory.FOOD) {
            // The expected note is the match note of the first PhraseRule in the list that
            // crossedGrainNotes holds under key 1.
            expect(hits, "GR- 1234-567", RiskLevel.SAFE, ((PhraseRule) ((List) GlutenDetector.crossedGrainNotes.get(1)).get(0)).match.note);
         }
         // The control code is only reserved: neither of its words is reported.
         for (String text : new ArrayList<>(hits.keySet())) {
            // The three conditions cover the spaced digit group, a lone last word and the joined
            // prefix. The licence key gr- 1234-567 passes because a space follows its dash, so it
            // does not start with gr-123.
            assertFalse(text, text.contains("123 45") || text.equals("45") || text.startsWith("gr-123"));
         }
      }
   }
}
