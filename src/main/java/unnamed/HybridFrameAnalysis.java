package unnamed;

import android.graphics.Bitmap;

import com.lorvafen.glutenfind.MainActivity;

import java.util.List;

public final class HybridFrameAnalysis extends p61 implements m80 {
  @Override
  public final Object e(Object obj, Object obj2) {
    byte mode = this.mode;
    ya1 unit = ya1.a;
    ev scope = (ev) obj;
    fu continuation = (fu) obj2;
    switch (mode) {
      case 0:
        return ((HybridFrameAnalysis) i(continuation, scope)).k(unit);
      default:
        return ((HybridFrameAnalysis) i(continuation, scope)).k(unit);
    }
  }

  @Override
  public final fu i(fu continuation, Object obj) {
    switch (this.mode) {
      case 0:
        return new HybridFrameAnalysis(this.activity, this.bitmap, continuation, (byte) 0);
      default:
        return new HybridFrameAnalysis(this.activity, this.bitmap, continuation, (byte) 1);
    }
  }

  @Override
  public final Object k(Object obj) {
    switch (this.mode) {
      case 0: {
        Bitmap bitmap = this.bitmap;
        ho2.b(obj);
        List detectText;
        try {
          HybridFrameAnalyzer hybridFrameAnalyzer = this.activity.hybridFrameAnalyzer;
          if (hybridFrameAnalyzer == null) {
            re0.c("hybridFrameAnalyzer");
            throw null;
          }
          // a closed analyzer yields an empty result
          detectText = f20.R;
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
      default: {
        Bitmap bitmap = this.bitmap;
        ho2.b(obj);
        List detectText;
        try {
          HybridFrameAnalyzer hybridFrameAnalyzer = this.activity.hybridFrameAnalyzer;
          if (hybridFrameAnalyzer == null) {
            re0.c("hybridFrameAnalyzer");
            throw null;
          }
          detectText = f20.R;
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

  public final byte mode;
  public final MainActivity activity;
  public final Bitmap bitmap;

  public HybridFrameAnalysis(MainActivity activity, Bitmap bitmap, fu continuation, byte mode) {
    super( 2,  continuation);
    this.mode = mode;
    this.activity = activity;
    this.bitmap = bitmap;
  }
}
