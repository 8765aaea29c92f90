/*
 * Coroutine lambda that runs text detection on one bitmap with the activity's hybrid frame
 * analyzer and returns the results as a list. invoke makes a fresh copy bound to the given
 * continuation through create and runs invokeSuspend on that copy. The bitmap is recycled after
 * detection, whether detection returns or throws. Modes 0 and 1 follow identical steps.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lorvafen.glutenfind.MainActivity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class HybridFrameAnalysis extends CoroutineLambda implements Function2<Object, Object, Object> {
  @Override
  public final Object invoke(Object scope, Object completion) {
    // create ignores the scope argument; only the continuation and the stored fields carry over.
    Continuation continuation = (Continuation) completion;
    switch (this.mode) {
      case 0:
        return ((HybridFrameAnalysis) create(continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
      default:
        return ((HybridFrameAnalysis) create(continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }
  }

  @Override
  public final Continuation create(Continuation continuation, Object value) {
    switch (this.mode) {
      case 0:
        // The copy gets the same bitmap reference, so the copy and the original share one bitmap.
        return new HybridFrameAnalysis(this.activity, this.bitmap, continuation, (byte) 0);
      default:
        return new HybridFrameAnalysis(this.activity, this.bitmap, continuation, (byte) 1);
    }
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    switch (this.mode) {
      case 0: {
        Bitmap bitmap = this.bitmap;
        ResultChecks.throwOnFailure(resumeResult);
        List detectText;
        try {
          HybridFrameAnalyzer hybridFrameAnalyzer = this.activity.hybridFrameAnalyzer;
          if (hybridFrameAnalyzer == null) {
            // A null analyzer ends the call with an exception, and the finally block still
            // recycles the bitmap.
            NullChecks.throwUninitialized("hybridFrameAnalyzer");
            throw null;
          }
          // a closed analyzer yields an empty result
          detectText = EmptyItems.INSTANCE;
          if (!hybridFrameAnalyzer.closed) {
            List result = hybridFrameAnalyzer.detectText(bitmap);
            // A null detection result also leaves the empty list in place.
            if (result != null) {
              detectText = result;
            }
          }
        } finally {
          // After recycle the bitmap's pixels are freed, so no caller may draw or read it once
          // this lambda has run.
          bitmap.recycle();
        }
        return detectText;
      }
      default: {
        Bitmap bitmap = this.bitmap;
        ResultChecks.throwOnFailure(resumeResult);
        List detectText;
        try {
          HybridFrameAnalyzer hybridFrameAnalyzer = this.activity.hybridFrameAnalyzer;
          if (hybridFrameAnalyzer == null) {
            NullChecks.throwUninitialized("hybridFrameAnalyzer");
            throw null;
          }
          detectText = EmptyItems.INSTANCE;
          if (!hybridFrameAnalyzer.closed) {
            List result = hybridFrameAnalyzer.detectText(bitmap);
            if (result != null) {
              detectText = result;
            }
          }
        } finally {
          bitmap.recycle();
        }
        return detectText;
      }
    }
  }

  /**
   * Picks the branch in invoke, create and invokeSuspend; create copies it into each new instance.
   */
  public final byte mode;
  public final MainActivity activity;
  public final Bitmap bitmap;

  public HybridFrameAnalysis(MainActivity activity, Bitmap bitmap, Continuation continuation, byte mode) {
    super( 2,  continuation);
    this.mode = mode;
    this.activity = activity;
    this.bitmap = bitmap;
  }
}
