package unnamed;

import com.google.android.gms.common.Feature;

/** The features of the module install API. */
public final class s42 {
  public static final Feature[] b = {new Feature("module_install", 1L)};

  private s42() {}
}
