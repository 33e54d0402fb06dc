/*
 * Asks an external library, called through reflection with names kept as encoded strings, to sign
 * a data string for a context, and converts its answer into the app's TDAPISignResult. sign makes
 * the call, and parseResult copies the signature, code and message through three getters.
 * defaultResult supplies the fallback used whenever the call returns null or anything throws.
 */
package app.liveness;

import android.content.Context;

import com.telriren.mobrisk.TDAPISignResult;

import app.sdk.util.ReflectUtil;

import java.lang.reflect.InvocationTargetException;

public abstract class SignRequester {

    /**
     * Fallback result code, used by defaultResult and also when the library's code getter returns
     * null.
     */
    private static int defaultCode = 4002;
    private static String defaultMessage = decode("044c434e424a03470849444b4a501f0849464b070a5a5251514542050649405a5242", 30);

    /**
     * Never throws. A null result or any Throwable, including one raised inside parseResult,
     * yields defaultResult.
     */
    public static TDAPISignResult sign(Context context, String data) {
        try {
            Object result = ReflectUtil.invoke(decode("01404e0f164a4b4a4b5c4d4a4656564a4d0c0343465a514a4106035d55565642450c365c495d5556764245", 25), null, decode("11415552", 14), new Class[]{Context.class, String.class}, new Object[]{context, data});
            return result != null ? parseResult(result) : defaultResult();
        } catch (Throwable e) {
            return defaultResult();
        }
    }

    private static TDAPISignResult parseResult(Object result) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The getters are resolved on this named class rather than on the result's runtime class,
        // so the result must be an instance of it.
        Class resultClass = Class.forName(decode("015f511009555455544352555949495552131c5c59454e555e191c424a49495d5a13294356424a49695d5a6f6445554a4b", 6));
        Object signature = ReflectUtil.invoke(resultClass, result, decode("11091d1a1c06121404", 70));
        Object code = ReflectUtil.invoke(resultClass, result, decode("015e5953", 7));
        Object message = ReflectUtil.invoke(resultClass, result, decode("0f637d6b796d69", 62));
        // Only the code has a fallback; a null signature or message is passed through as null.
        return new TDAPISignResult((String) signature, code == null ? defaultCode : (Integer) code, (String) message);
    }

    private static TDAPISignResult defaultResult() {
        // The signature is empty, paired with defaultCode and defaultMessage.
        return new TDAPISignResult("", defaultCode, defaultMessage);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            // Same scheme as the captcha launcher's decoder but with different constants, so an
            // encoded string from one class does not decode correctly in the other.
            byte mask = (byte) (key ^ 0x55);
            byte previous = (byte) (bytes[0] ^ 0x62);
            bytes[0] = previous;

            for (int i = 1; i < length; ++i) {
                bytes[i] = previous = (byte) (bytes[i] ^ previous ^ mask);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
