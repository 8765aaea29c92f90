/*
 * Robolectric checks of collection views and small UI helpers. They cover removals through
 * MultimapBase's map views and RuleMap's values collection, the corner-shadow ring drawn into a
 * bitmap, and single calls to a few view utilities.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Map views, the values view of RuleMap, the corner shadow and the small view helpers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

  private static MultimapBase multimap() {
    // Two keys, a with two values and b with one, each in its own mutable list so that removal can
    // clear it.
    BackingHashMap backing = new BackingHashMap();
    backing.put("a", new ArrayList<>(List.of(1, 2)));
    backing.put("b", new ArrayList<>(List.of(3)));
    return new MultimapBase(backing);
  }

  @Test
  public void removingThroughMapViewsChangesTheMultimap() {
    MultimapBase multimap = multimap();
    List<?> aValues = (List<?>) multimap.backingMap.get("a");
    Set<?> entries = new GroupedMapView(multimap, multimap.backingMap).entrySet();
    // Entry removal needs both the key and the whole value list to match. a paired with [9] is
    // refused, while a with [1, 2] removes the key and empties the list captured above.
    assertFalse(entries.remove(new SimpleEntry<>("a", List.of(9))));
    assertTrue(entries.remove(new SimpleEntry<>("a", List.of(1, 2))));
    assertFalse(multimap.backingMap.containsKey("a"));
    assertTrue(aValues.isEmpty());

    MapView keys = new MapView(multimap, multimap.backingMap);
    assertTrue(keys.remove("b"));
    // A key that is already gone gives false the second time.
    assertFalse(keys.remove("b"));
    assertTrue(multimap.backingMap.isEmpty());
  }

  @Test
  public void bulkChangesThroughMapViews() {
    MultimapBase multimap = multimap();
    List<?> bValues = (List<?>) multimap.backingMap.get("b");
    MapView keys = new MapView(multimap, multimap.backingMap);
    // retainAll drops b and empties its list. removeAll then reports true because a was present,
    // though z never was.
    assertTrue(keys.retainAll(Set.of("a")));
    assertEquals(Set.of("a"), multimap.backingMap.keySet());
    assertTrue(bValues.isEmpty());
    assertTrue(keys.removeAll(List.of("a", "z")));
    assertTrue(multimap.backingMap.isEmpty());
  }

  @Test
  public void mapValuesCollectionRemovesEntriesOfItsMap() {
    RuleMap map = new RuleMap();
    map.put("x", 1);
    map.put("y", 2);
    map.put("z", 2);
    MapValuesCollection values = new MapValuesCollection(map);
    // Both y and z hold 2. remove takes the first in entry order, leaving x and z.
    assertTrue(values.remove(2));
    assertEquals(List.of("x", "z"), new ArrayList<Object>(map.keySet()));
    assertFalse(values.remove(5));
    map.build();
    // After build, the collection refuses removal even for a value it holds.
    assertThrows(UnsupportedOperationException.class, () -> values.remove(2));
  }

  /**
   * The arc's rect gives centre (100, 100) and radius 50, and the shadow is 20 px wide. Angles run
   * clockwise from three o'clock, so start 180 with sweep 90 covers the upper-left quarter and -90
   * the lower-left.
   */
  private static Bitmap shadow(float sweepAngle) {
    Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    ArcOperation arc = new ArcOperation(50, 50, 150, 150);
    arc.startAngle = 180;
    arc.sweepAngle = sweepAngle;
    new CornerShadowPainter(arc).drawShadow(new Matrix(), new ShadowStyle(Color.BLACK), 20, new Canvas(bitmap));
    return bitmap;
  }

  @Test
  public void cornerShadowFallsOutsideAConcaveArcAndInsideAConvexOne() {
    // (62, 62) is 38 times root 2, about 54 px, from the centre: 4 px outside the radius, within
    // the ring. (80, 80) is about 28 px away, inside the arc.
    Bitmap concave = shadow(90);
    assertTrue(Color.alpha(concave.getPixel(62, 62)) > 0); // 54 px out, in the upper-left ring
    assertEquals(0, Color.alpha(concave.getPixel(80, 80))); // inside the arc, clipped out
    assertEquals(0, Color.alpha(concave.getPixel(138, 138))); // outside the sweep
    // (68, 132) is 32 times root 2, about 45 px, from the centre: 5 px inside the radius, where
    // the convex arc casts its shadow.
    Bitmap convex = shadow(-90);
    assertTrue(Color.alpha(convex.getPixel(68, 132)) > 0); // 45 px out, lower-left
    assertEquals(0, Color.alpha(convex.getPixel(68, 68)));
  }

  @Test
  public void animationEndSettlesTheSlidingView() {
    View view = new View(RuntimeEnvironment.getApplication());
    view.setTranslationX(30);
    // The end callback alone, with no animation run, has to reset translationX and hide the view.
    new AnimationEndListener(new SlideOwner(view), false, 40).onAnimationEnd(null);
    assertEquals(0f, view.getTranslationX(), 0f);
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void constraintViewSubclassIsBuiltOnItsContext() {
    Context context = RuntimeEnvironment.getApplication();
    // An empty anonymous subclass is enough, since only the constructor is exercised.
    BaseConstraintView view = new BaseConstraintView(context, null) {};
    assertEquals(context, view.getContext());
  }

  @Test
  public void attributeResolverReadsTheActivityAnimationStyle() {
    Context context = RuntimeEnvironment.getApplication();
    int id = AttributeResolver.resolveResourceId(context, android.R.attr.activityOpenEnterAnimation);
    assertEquals("activity_open_enter", context.getResources().getResourceEntryName(id));
    // textSize does not resolve to a resource id here, so -1 comes back.
    assertEquals(-1, AttributeResolver.resolveResourceId(context, android.R.attr.textSize));
  }
}
