/*
 * Reads the device's current memory state by asking the Android activity service to fill a new
 * MemoryInfo object, and holds two scheme tables.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    public static String[] schemes = {"resource", "http"};
    /**
     * Entries pair with schemes by index, so both arrays must keep the same length and order.
     */
    public static int[] schemeFlags = {4, 8};
    public static int allSchemeFlags = 4 | 8;

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
