/*
 * Looks up the resource id of one attribute through a styled-attributes read.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class AttributeResolver {
  public static int resolveResourceId(Context context, int i) {
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
    // Index 0 is the only attribute requested; -1 comes back when it holds no resource.
    int resourceId = obtainStyledAttributes.getResourceId(0, -1);
    obtainStyledAttributes.recycle();
    return resourceId;
  }
}
