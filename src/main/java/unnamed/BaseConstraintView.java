/*
 * Abstract ConstraintLayout base that adds the ConstraintViewRole type and passes context and
 * attributes unchanged to the layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements ConstraintViewRole {
  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
  }

  protected BaseConstraintView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
