/*
 * Caches the app's version name from PackageManager in a volatile static field, filling it under a
 * class lock.
 */
package app.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 *<p>获取APP版本</p>
 */
public abstract class AppVersion {

    /**应用版本号*/
    private static volatile String versionName;

    public static String getVersionName(Context context) {
        // Double-checked: the inner check stops a racing thread from overwriting a value already
        // set. If the lookup fails or yields null, later calls retry.
        if (versionName == null) {
            synchronized (AppVersion.class) {
                try {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    if (info != null && versionName == null) {
                        versionName = info.versionName;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        // Callers get an empty string rather than null when no name is available.
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }
}
