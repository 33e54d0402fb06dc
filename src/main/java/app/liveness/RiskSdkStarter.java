/*
 * Starts and stops a second SDK class that is found at runtime, with names produced by its own
 * decode. init first calls a static method with false, then a three-argument setup with the
 * Context and the option's partner and country. release calls a no-argument static method on the
 * same class. Failures are logged through LogUtil and never reach the caller.
 */
package app.liveness;

import android.content.Context;

import app.sdk.util.LogUtil;
import app.sdk.util.ReflectUtil;

import com.telriren.mobrisk.TDRiskOption;

public abstract class RiskSdkStarter {

    public static void init(Context context, TDRiskOption option) {
        try {
            Class clazz = Class.forName(decode("70727c3d24787978796e7f78746464787f3e35787f7f33044e5f587f7f", 37));
            // This boolean call comes before the setup call in init. If it fails, the setup call
            // is skipped, because both calls share one try block.
            ReflectUtil.invoke(clazz, null, decode("7a5b7b66465c7357", 26), new Class[]{boolean.class}, new Object[]{false});
            ReflectUtil.invoke(clazz, null, decode("7a71716b", 45), new Class[]{Context.class, String.class, String.class},
                    new Object[]{context, option.getPartner(), option.getCountry()});
        } catch (Throwable t) {
            // The failure is only logged with the throwable's text, so callers cannot tell whether
            // init succeeded.
            LogUtil.error(decode("431d2232387a763838226b7938373a363e6125", 100) + t.toString());
        }
    }

    public static void release() {
        try {
            Class clazz = Class.forName(decode("70515f1e075b5a5b5a4d5c5b5747475b5c1d165b5c5c10276d7c7b5c5c", 6));
            // With no parameter types or arguments given, this looks up a static method that takes
            // no parameters.
            ReflectUtil.invoke(clazz, null, decode("66627b646962", 60));
        } catch (Throwable t) {
            LogUtil.error(decode("432c1303094b5b0b120d000b4a4809060b070f5014", 85) + t.toString());
        }
    }

    // Decodes a hex string whose bytes are chained with XOR against the previous byte and a key.
    private static String decode(String str, int keySeed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // The constants differ from the bridge's decode, using seed XOR 0x5b and a first-byte
            // mask of 0x13, so a string encoded for one class does not decode correctly in the
            // other.
            byte key = (byte) (keySeed ^ 0x5b);
            bytes[0] = (byte) (bytes[0] ^ 0x13);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
