/*
 * Declares the single module install feature, at version 1.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/** The features of the module install API. */
public final class ModuleInstallFeatures {
  public static final Feature[] ALL = {new Feature("module_install", 1L)};

  private ModuleInstallFeatures() {}
}
