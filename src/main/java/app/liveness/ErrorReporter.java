/*
 * Turns a short key into a message and reports it through two static methods that are looked up by
 * name with reflection. Empty keys and keys that match none of the five decoded values report
 * nothing. All class names, method names and messages come from the local decoder. Anything thrown
 * during lookup or invocation is swallowed, so a missing target only skips the report.
 */
package app.liveness;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.util.AppVersion;
import app.sdk.util.ReflectUtil;

public abstract class ErrorReporter {
    public static void report(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String msg = null;
        if (key.equals(decode("2a3b", 51))) {
            msg = decode("115b4743440e52471b530d0c511908565e5a570d074c56", 91);
        } else if (key.equals(decode("2c2e", 52))) {
            msg = decode("11514d494e04584d174b13065b13025c54505d070d465c", 81);
        } else if (key.equals(decode("30080f0a", 25))) {
            msg = decode("114e5256511b4752145f1b19440c1d434b4f4218125943", 78);
        } else if (key.equals(decode("3f3b3c", 51))) {
            msg = decode("11465a5e59134f5a115b12114c04154b43474a101a514b", 70);
        } else if (key.equals(decode("3a11", 0))) {
            msg = decode("11405c585f15495c114b4e57490b06475d555f4d471c1c574d", 64);
        }
        if (msg != null) {
            try {
                // The decoded name is a class; its method gets a null target, so it must be
                // static, and takes the message as its only argument.
                String log = decode("1a1816574e121312130415121e0e0e1215545b1b1e020912195e5803061f01437823061f01", 8);
                ReflectUtil.invoke(log, null, decode("0a3b3c1a1b2b2a362f080a312a", 49), new Class[]{String.class}, new Object[]{msg});

                final String statistics = decode("1a242a6b722e2f2e2f38292e2232322e29686727223e352e2562643f3a233d7f441f3a233d", 52);
                // The statistics call gets the context, the int 0, a fixed decoded label and the
                // app's version name.
                ReflectUtil.invoke(statistics, null, decode("107e7e645a4764655f566c64666a", 101),
                        new Class[]{Context.class, int.class, String.class, String.class},
                        new Object[]{context, 0, decode("4c77737371", 112), AppVersion.getVersionName(context)});
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Reads the hex string as bytes, then undoes a chained XOR. The first byte is XORed with 0x79.
     * Each later byte is XORed with the byte decoded just before it and with keyBytes.
     */
    private static String decode(String hex, int key) {
        try {
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                // Each pair of characters becomes one byte, high nibble first. Only lowercase hex
                // digits are recognized, and length/2 drops an odd trailing character.
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte keyBytes = (byte) (0x1c ^ key);
            byte store = (byte) (0x79 ^ data[0]);
            data[0] = store;
            for (int i = 1; i < data.length; i++) {
                // store carries each decoded byte into the next step, so bytes must be decoded
                // strictly left to right.
                data[i] = store = (byte) (data[i] ^ store ^ keyBytes);
            }
            return new String(data, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // If decoding throws, an empty string is returned, and it then matches no key and names no
        // class.
        return "";
    }
}
