/*
 * Supplies the empty flags object for package info queries.
 */
package unnamed;

import android.content.pm.PackageManager;

/** The flags object that getPackageInfo takes from API 33 on. */
public final class PackageInfoFlagsHelper {
    private PackageInfoFlagsHelper() {
    }

    public static PackageManager.PackageInfoFlags defaultFlags() {
        // Zero requests no extra package info fields.
        return PackageManager.PackageInfoFlags.of(0);
    }
}
