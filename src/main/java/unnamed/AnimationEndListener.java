/*
 * Once an animation ends, resets the owner's view to zero horizontal translation and then calls
 * settle with the visibility flag and offset stored at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
  @Override
  public final void onAnimationEnd(Animator animator) {
    // Runs before settle, so the view is already at zero offset, matching the 0.0f passed next.
    this.owner.view.setTranslationX(0.0f);
    this.owner.settle(0.0f, this.visible, offset);
  }

    public final SlideOwner owner;
    public final int offset;
    public final boolean visible;

    public AnimationEndListener(SlideOwner owner, boolean visible, int offset) {
        this.owner = owner;
        this.visible = visible;
        this.offset = offset;
    }
}
