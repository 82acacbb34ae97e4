/*
 * Reports whether a package with the given name is installed, by asking the PackageManager for its
 * info and treating NameNotFoundException as not installed.
 */
package com.dw.chopsticksdoctor.ksutils.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean checkPackInfo(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
