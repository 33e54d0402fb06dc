/*
 * Wraps android.util.Log with tags decoded by dec. Only warn checks the DEBUG switch; info and
 * error always write.
 */
package app.sdk.util;

import android.util.Log;

/**
 * <p>日志打印</p>
 */
public abstract class LogUtil {

    /**
     * Decoded once when the class loads, while warn and info decode their tags again on each call.
     */
    private static final String TAG = dec("56464d435d4141", 58);
    /**
     * Public and mutable, so any code can turn warning output on or off at runtime.
     */
    public static boolean DEBUG = false;

    public static void warn(String msg) {
        if (DEBUG) {
            Log.w(dec("56373c322c3030", 75), msg);
        }
    }

    public static void info(String msg) {
        Log.i(dec("564f444a544848", 51), msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**解码混淆字符串*/
    private static String dec(String enc, int key) {
        try {
            char[] a = enc.toCharArray();
            byte[] b = new byte[a.length / 2];
            for (int i = 0; i < b.length; i++) {
                int j = i * 2;
                b[i] = (byte) (("0123456789abcdef".indexOf(a[j]) << 4) | "0123456789abcdef".indexOf(a[j + 1]));
            }
            // The key and first-byte constants differ from those in the callback handlers, so
            // their strings don't decode here.
            byte k = (byte) (key ^ 0x6c);
            byte ln = (byte) (b[0] ^ 0x02);
            b[0] = ln;
            for (int i = 1; i < b.length; i++) {
                ln = (byte) (b[i] ^ ln ^ k);
                b[i] = ln;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
