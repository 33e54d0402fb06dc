/*
 * Shows an external captcha screen. Every class and method name it needs is stored as an encoded
 * string, turned back into text by decode and called through reflection. init records the option
 * once the library's class loads. launch then copies that option's settings into the library's
 * builder, wraps the caller's callback in a dynamic proxy, creates the captcha for the activity,
 * applies a region pair chosen by applyRegion and makes a final no-argument call on it. Both
 * methods share the static fields that throttle relaunches and hold the option, so init must run
 * before launch.
 */
package app.liveness;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.TDRiskOption;

import app.sdk.callback.CaptchaCallbackHandler;
import app.sdk.util.ReflectUtil;

import java.lang.reflect.Proxy;

public abstract class CaptchaLauncher {

    /**
     * Set only after a whole launch succeeds, so failed attempts never arm the one-second
     * throttle.
     */
    public static boolean initialized = false;
    /**
     * Uptime in milliseconds from SystemClock.elapsedRealtime at the last accepted launch, which
     * launch compares against.
     */
    private static long lastLaunchTime = 0L;
    /**
     * Stays null until init finds the library; launch reads every builder setting from it.
     */
    private static TDRiskOption riskOption;

    public static void init(TDRiskOption option) {
        try {
            // Checks that the library's class can be loaded; when it cannot, the exception is
            // swallowed and riskOption keeps its earlier value.
            Class.forName(decode("19000e4f560a0b0a0b1c0d0a0616160a0d4c410e1d081b070501090740612e1d081b07052e200d040302", 74));
            riskOption = option;
        } catch (ClassNotFoundException e) {
        }
    }

    public static void launch(Activity activity, TDRiskCaptchaCallback callback) {
        // Once a captcha has been shown, repeated launches within one second are ignored.
        if (!initialized || SystemClock.elapsedRealtime() - lastLaunchTime > 1000L) {
            // Stamped before the attempt, so the window counts from the last accepted call even if
            // that call then fails. With initialized true, calls at 5000 and 5600 ms differ by
            // 600, which is not over 1000, so the second is dropped. A call at 6100 ms differs
            // from 5000 by 1100 and proceeds.
            lastLaunchTime = SystemClock.elapsedRealtime();

            try {
                Class builderClass = Class.forName(decode("196a64253c606160617667606c7c7c6067262b647762716d6f6b636d2a0b447762716d6f444a676e69682500517a636e6771", 32));
                Class paramsClass = Class.forName(decode("19343a7b623e3f3e3f28393e3222223e3978753a293c2f3331353d3374551a293c2f33311a1439303736", 126));
                // The builder needs a public no-argument constructor. If riskOption is still null,
                // the first getter call below throws and the catch ends the launch silently.
                Object builder = builderClass.newInstance();
                ReflectUtil.invoke(builderClass, builder, decode("0a1e1c091504183e23040e", 73), new Class[]{String.class}, new Object[]{riskOption.getPartner()});
                ReflectUtil.invoke(builderClass, builder, decode("1b71605e4f6c68", 38), new Class[]{String.class}, new Object[]{riskOption.getAppName()});
                String language = riskOption.getLanguage();
                int languageCode;
                // Only a non-empty, all-digit language string is parsed. For example, "3" sets
                // code 3, while "0" or "en" sets nothing. A digit string too large for an int
                // makes parseInt throw, which aborts the whole launch.
                if (!TextUtils.isEmpty(language) && TextUtils.isDigitsOnly(language)) {
                    languageCode = Integer.parseInt(language);
                    if (languageCode > 0) {
                        ReflectUtil.invoke(builderClass, builder, decode("097e79504567617a7c6e6a", 46), new Class[]{Integer.TYPE}, new Object[]{languageCode});
                    }
                }

                ReflectUtil.invoke(builderClass, builder, decode("151b110f26270c", 66), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getOpenLog()});
                ReflectUtil.invoke(builderClass, builder, decode("143c1436341c2e22373b", 123), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getNoFMDevice()});
                ReflectUtil.invoke(builderClass, builder, decode("14444f4e78795b7762", 9), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getNeedSeqid()});
                ReflectUtil.invoke(builderClass, builder, decode("0e6064514e595a766963", 51), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getTapToClose()});
                ReflectUtil.invoke(builderClass, builder, decode("127478745c567b70594864", 51), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getHideLoadHud()});
                ReflectUtil.invoke(builderClass, builder, decode("12373b370404311719352a20110137362d37", 112), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getHideWebCloseButton()});
                ReflectUtil.invoke(builderClass, builder, decode("09253f240e1634303d3436343f", 123), new Class[]{Boolean.TYPE}, new Object[]{riskOption.getSkipCaptcha()});
                ReflectUtil.invoke(builderClass, builder, decode("175f537c79", 18), new Class[]{String.class}, new Object[]{riskOption.getMfaId()});
                Class captchaClass = Class.forName(decode("19535d1c05595859584f5e59554545595e1f125d4e5b485456525a5413254f59745855787d4e5b485456", 25));
                Class callbackInterface = Class.forName(decode("193937766f333233322534333f2f2f33347578372431223e3c38303e795d3e3b172431223e3c171738351b16373d", 115));
                // The proxy is created in the captcha class's loader so that the library's
                // callback interface resolves. Every callback method goes through
                // CaptchaCallbackHandler to the caller's callback.
                Object callbackProxy = Proxy.newProxyInstance(captchaClass.getClassLoader(), new Class[]{callbackInterface}, new CaptchaCallbackHandler(callback));
                // Builds the parameters object only after all settings are applied, because the
                // factory call next takes it.
                Object params = ReflectUtil.invoke(builderClass, builder, decode("183239202d", 99));
                // A static factory that takes the activity, the built parameters and the proxy,
                // and returns the captcha instance that the next two steps act on.
                Object captcha = ReflectUtil.invoke(captchaClass, null, decode("136b6b71", 42), new Class[]{Activity.class, paramsClass, callbackInterface}, new Object[]{activity, params, callbackProxy});
                // A null country throws inside applyRegion before its own try block, so the final
                // call below is skipped and initialized stays false.
                applyRegion(captcha, riskOption.getCountry());
                ReflectUtil.invoke(captchaClass, captcha, decode("0c696d617565", 60));
                initialized = true;
            } catch (Exception e) {
            }

        }
    }

    /**
     * Compares the country with three encoded codes to pick one of four string pairs, with the
     * last pair as the fallback. It then passes the pair plus the constant 1 to a three-argument
     * method on the captcha.
     */
    private static void applyRegion(Object captcha, String country) {
        String secondArg;
        String firstArg;
        if (country.equals(decode("2947", 21))) {
            secondArg = decode("0965657269707667272b6a707872606a31317a60", 55);
            firstArg = decode("095143434b5c1b0c4d575f55474d16165d470d0a421e1a544752415d5f", 16);
        } else if (country.equals(decode("2f7c", 60))) {
            secondArg = decode("0c3336273c252332727e3f252d27353f64642f35", 98);
            firstArg = decode("09594b4b43541304455f575d4f451e1e554f05045802125c4f5a495557", 24);
        } else if (country.equals(decode("3c7770", 37))) {
            secondArg = decode("1c01061507160d141203434f0e141c16040e55551e04", 83);
            firstArg = decode("09584a4a42551205445e565c4e441f1f544e04164b4c11135d4e5b485456", 25);
        } else {
            secondArg = decode("097c677e78692925647e767c6e643f3f746e", 57);
            firstArg = decode("094f5d5d554205125349414b59530808435913044a594c5f4341", 14);
        }

        try {
            // Failures here are swallowed, so a region that cannot be applied does not stop the
            // launch from continuing.
            ReflectUtil.invoke(decode("19212f6e772b2a2b2a3d2c2b2737372b2c6d602f3c293a262420282661573d2b062a270a0f3c293a2624", 107), captcha, decode("09686f4f5566", 56), new Class[]{String.class, String.class, Integer.TYPE}, new Object[]{firstArg, secondArg, 1});
        } catch (Throwable e) {
        }

    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    private static String decode(String encoded, int key) {
        try {
            // Two hex digits make one byte, so an odd trailing character is dropped. indexOf finds
            // only lowercase digits; any other character yields -1 and a wrong byte.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            // Each byte after the first is XORed with the previously decoded byte and with this
            // mask. Bytes must therefore be restored in order, and one bad byte corrupts all that
            // follow.
            byte mask = (byte) (key ^ 0x46);
            // The first byte is restored with a fixed XOR alone. An empty input has no such byte,
            // so the array access throws and the catch block runs.
            byte previous = (byte) (bytes[0] ^ 0x7a);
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
