/*
 * Reports true only on API 19 or later when the manufacturer or brand matches a fixed name,
 * ignoring case.
 */
package com.drabedex.utils.system.android.device;

public final class DeviceUtils {

    public static boolean isSamsungDevice() {

        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && ("Samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "Samsung".equalsIgnoreCase(android.os.Build.BRAND));
    }
}
