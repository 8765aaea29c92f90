package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
  @Override
  public final void onAnimationEnd(Animator animator) {
    this.owner.b.setTranslationX(0.0f);
    this.owner.a(0.0f, this.visible, offset);
  }

    public final xl0 owner;
    public final int offset;
    public final boolean visible;

    public AnimationEndListener(xl0 xl0Var, boolean z, int i) {
        owner = xl0Var;
        visible = z;
        offset = i;
    }
}
