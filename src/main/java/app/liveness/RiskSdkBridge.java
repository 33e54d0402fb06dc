/*
 * Passes risk-SDK setup and callback registration to a class that is found at runtime by
 * reflection. Each public method builds the class and method names with decode, then calls a
 * static method through ReflectUtil.invoke. init copies the fields of a TDRiskOption into a
 * string-keyed map, adding optional entries only when they are set, and passes that map along with
 * the Context. Callbacks are wrapped in InvocationHandler adapters before they are handed over.
 * Failures in init, getVersion and setRiskCallback go through handleException, while the two
 * register methods handle their own failures.
 */
package app.liveness;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.callback.DeviceInfoCallbackHandler;
import app.sdk.callback.ErrorCodeCallbackHandler;
import app.sdk.callback.RiskCallbackHandler;
import app.sdk.util.ReflectUtil;

import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfoCallback;
import com.telriren.mobrisk.TDErrorCodeCallback;
import com.telriren.mobrisk.TDRiskCallback;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class RiskSdkBridge {

    public static void init(Context context, TDRiskOption option) {
        try {
            Class clazz = Class.forName(decode("7b5b55140d515051504756515d4d4d51561718585d414a515a1d0a4c5a5e57153f5c5b71555c4d", 19));
            Map<String, Object> params = new HashMap<String, Object>();
            // These three entries go into the map on every call, whatever their values, so the
            // target always receives keys for partner, country and app key.
            params.put(decode("6826243126201a0b3b3c36", 115), option.getPartner());
            params.put(decode("7b2f3938392528", 103), option.getCountry());
            params.put(decode("793a2b041f2537", 111), option.getAppKey());
            // The platform string picks which of two decoded values is stored, and each branch
            // builds its own key and value.
            if (decode("680e1f0d", 91).equals(option.getPlatform())) {
                params.put(decode("682c3d2522392d2f", 116), decode("680a1b09", 95));
            } else {
                params.put(decode("686d7c6463786c6e", 53), decode("6b081a08", 94));
            }
            // Optional string settings are added only when they are non-null and non-empty, so an
            // unset option leaves its key out of the map entirely.
            if (!TextUtils.isEmpty(option.getCustomUrl())) {
                params.put(decode("7b3a2a2b372e1e062b32", 104), option.getCustomUrl());
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                params.put(decode("7c0a030d0906", 69), option.getDomain());
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                params.put(decode("797c6d425c626165", 41), option.getAppName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                params.put(decode("7b1416101f1416", 91), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                params.put(decode("7b737c7f767968544c766c6c76", 59), option.getCollectLevel());
            }
            // For numeric settings, zero means "not set", so a zero timeout, size or wait time is
            // left out and not sent as zero.
            if (option.getHttpTimeOut() != 0) {
                params.put(decode("705b4743686c5a434f7d775d46", 3), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                params.put(decode("7a06050a0001051f2f3a041103121b17", 76), option.getBlackBoxMaxSize());
            }
            if (option.getWaitTime() != 0) {
                params.put(decode("6f405e4b7d7d4b525e", 18), option.getWaitTime());
            }
            // The mask and the custom message are always put, even when null, because a HashMap
            // accepts null values.
            params.put(decode("772e352c373000033d2329", 117), option.getOptionsMask());
            params.put(decode("7b051514081121211b0513011511", 87), option.getCustomMessage());
            // Product type 0 selects one entry method and every other value selects the second,
            // and both take the same (Context, Map) pair.
            if (option.getProductType() == 0) {
                ReflectUtil.invoke(clazz, null, decode("713838221c01222318003b22393e22", 123),
                        new Class[]{Context.class, Map.class}, new Object[]{context, params});
            } else {
                ReflectUtil.invoke(clazz, null, decode("7170706a506165496a6b5048736a71766a", 51),
                        new Class[]{Context.class, Map.class}, new Object[]{context, params});
            }
        } catch (Throwable t) {
            // This may throw one of the mapped unchecked exceptions. For any other throwable type
            // it returns normally and init simply ends.
            handleException(t);
        }
    }

    public static String getVersion() {
        try {
            // The class is given here by name, not as a Class object, and the no-argument static
            // method is called with null parameter types and arguments.
            return (String) ReflectUtil.invoke(
                    decode("7b0f014059050405041302050919190502434c0c09151e050e495e180e0a03416b080f25010819", 71),
                    null,
                    decode("77466c74544c5d", 3),
                    null,
                    null);
        } catch (Throwable t) {
            handleException(t);
            // This is reached only when handleException does not throw, for example on an
            // unrelated RuntimeException, so callers get an empty string in that case.
            return "";
        }
    }

    public static void setRiskCallback(TDRiskCallback callback) {
        try {
            Class clazz = Class.forName(decode("7b777938217d7c7d7c6b7a7d7161617d7a3b3474716d667d7631266076727b391370775d797061", 63));
            // The handler adapts the typed callback into a generic InvocationHandler, so the
            // target can call back without referring to TDRiskCallback.
            RiskCallbackHandler handler = new RiskCallbackHandler(callback);
            ReflectUtil.invoke(clazz, null, decode("776e445c7c6475", 43), new Class[]{InvocationHandler.class}, new Object[]{handler});
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public static void registerDeviceInfoCallback(TDDeviceInfoCallback callback) {
        try {
            Class clazz = Class.forName(decode("7b262869702c2d2c2d3a2b2c2030302c2b6a6525203c372c2760773127232a684221260c282130", 110));
            DeviceInfoCallbackHandler handler = new DeviceInfoCallbackHandler(callback);
            ReflectUtil.invoke(clazz, null, decode("7f4d5e7f6e5c50454963684746", 11), new Class[]{InvocationHandler.class}, new Object[]{handler});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            // Lookup failures are reported to the callback with status 1001 and are not thrown,
            // and a null callback means the failure is dropped.
            if (callback != null) {
                callback.onResult(decode("2d44404042", 27), "", "", 0,
                        new TDDeviceAPIStatus(1001, decode("4b647c183664736e6e2f7d0755747574273772606c7975363e7178626a7a363a69203e77697369747a3a", 55)),
                        "");
            }
        } catch (InvocationTargetException e) {
            // A failure thrown inside the target method is reported with status 1100, which lets
            // the callback tell it apart from a lookup failure.
            if (callback != null) {
                callback.onResult(decode("2d70747476", 47), "", "", 0,
                        new TDDeviceAPIStatus(1100, decode("4b2e36527c2e39242465375e1b286d7d382a26333f7c703e3130767f3e313c303873", 125)),
                        "");
            }
        }
    }

    public static void registerErrorCodeCallback(TDErrorCodeCallback callback) {
        try {
            // Every throwable raised while registering is caught and discarded, so the callback is
            // never told that registration failed.
            Class clazz = Class.forName(decode("7b646a2b326e6f6e6f78696e6272726e69282767627e756e652235736561682a0063644e6a6372", 44));
            ErrorCodeCallbackHandler handler = new ErrorCodeCallbackHandler(callback);
            ReflectUtil.invoke(clazz, null, decode("6b0e092339332f18050529341319313d021f0913130f", 92), new Class[]{InvocationHandler.class}, new Object[]{handler});
        } catch (Throwable t) {
        }
    }

    // Rethrows reflection failures as the SDK's own unchecked exceptions; other throwables are ignored.
    private static void handleException(Throwable t) {
        // All three lookup failures turn into one IllegalStateException with a fixed decoded
        // message, and the original exception is not attached.
        if (t instanceof ClassNotFoundException || t instanceof IllegalAccessException || t instanceof NoSuchMethodException) {
            throw new IllegalStateException(decode("6c77767776253570626e7b77343c737a60687834386b223c756b716b767838", 53));
        } else if (t instanceof InvocationTargetException) {
            // Unwraps the exception thrown by the reflected method, so IllegalStateException and
            // IllegalArgumentException reach the caller unchanged and any other cause is rewrapped
            // using the wrapper's message.
            Throwable cause = t.getCause();
            if (cause instanceof IllegalStateException) {
                throw (IllegalStateException) cause;
            } else if (cause instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) cause;
            } else {
                throw new IllegalStateException(t.getMessage());
            }
        }
    }

    // Decodes a hex string whose bytes are chained with XOR against the previous byte and a key.
    private static String decode(String str, int keySeed) {
        try {
            // Two hex characters make one byte. An odd trailing character is ignored, and an empty
            // input makes bytes[0] throw, which the catch turns into "".
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase hex digits are expected, and any other character gives indexOf
                // -1, which corrupts the byte.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // Example: with keySeed 0x44 the key is 0, so "1841" decodes as 0x18^0x18 = 0x00, then
            // 0x00^0x41^0 = 0x41, giving the bytes 00 41.
            byte key = (byte) (keySeed ^ 'D');
            bytes[0] = (byte) (bytes[0] ^ 0x18);
            for (int i = 1; i < len; i++) {
                // Each byte is unmasked with the byte already decoded before it, so the loop must
                // run front to back.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
