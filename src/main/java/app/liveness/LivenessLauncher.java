/*
 * Starts a liveness check in an SDK that is reached only through reflection, along two paths. The
 * option path builds a config object, copies values from TDRiskOption onto it through setters,
 * asks it for a callback object and passes that with the context to a static entry method. The
 * token paths ignore repeat calls within one second. They wrap the caller's TDRiskLivenessCallback
 * in a dynamic proxy and call a static launch method, with or without an Activity. Names are
 * decoded as in ErrorReporter but with different constants.
 */
package app.liveness;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskLivenessCallback;
import com.telriren.mobrisk.TDRiskOption;

import app.sdk.callback.LivenessCallbackHandler;
import app.sdk.util.ReflectUtil;

import java.lang.reflect.Proxy;

/** 人脸活体检测服务 */

public abstract class LivenessLauncher {
    public static void start(Context context, TDRiskOption riskOption) {
        try {
            final Class<?> entryClass = Class.forName(decode("51444a0b124e4f4e4f58494e4252524e49080a4d575b43435e4815055c110759510f3258406d575b43435e48", 112));
            final Class<?> callbackClass = Class.forName(decode("51757b3a237f7e7f7e69787f7363637f78393b7c666a72726f7924346d203668603e0369715c666a72726f7945467d647f78", 65));
            final Class<?> config = Class.forName(decode("516866273e626362637465626e7e7e62652426617b776f6f72643929703d2b757d231e746c417b776f6f726433025378616c6573", 92));

            // The config is built with its no-argument constructor, and every setter below runs on
            // this same instance.
            final Object configInstance = config.newInstance();
            ReflectUtil.invoke(config, configInstance, decode("42222035293824021f3832", 11), new Class[]{String.class}, new Object[]{riskOption.getPartner()});
            String language = riskOption.getLanguage();
            // A language is set only when it is non-empty and not all digits; otherwise the config
            // keeps its own default.
            if(!TextUtils.isEmpty(language) && !TextUtils.isDigitsOnly(language)) {
                ReflectUtil.invoke(config, configInstance, decode("5e3133352e283a3e", 4), new Class[]{String.class}, new Object[]{language});
            }
            ReflectUtil.invoke(config, configInstance, decode("51382e2f2e323f", 12), new Class[]{String.class}, new Object[]{riskOption.getCountry()});
            ReflectUtil.invoke(config, configInstance, decode("416a7669544675746c58407773", 73), new Class[]{boolean.class}, new Object[]{riskOption.isShowReadyPage()});
            ReflectUtil.invoke(config, configInstance, decode("42120316363a1f0308", 54), new Class[]{boolean.class}, new Object[]{riskOption.isPlayAudio()});
            ReflectUtil.invoke(config, configInstance, decode("41203c231f1d2d3b3d2d3b1a0c2d3d22231f0a3d39", 3), new Class[]{boolean.class}, new Object[]{riskOption.isShowSuccessResultPage()});
            ReflectUtil.invoke(config, configInstance, decode("41001c032a3c131e252c0d1d02033f2a1d19", 35), new Class[]{boolean.class}, new Object[]{riskOption.isShowFailResultPage()});
            ReflectUtil.invoke(config, configInstance, decode("5607171700111b0007", 62), new Class[]{String.class}, new Object[]{riskOption.getlivenessDetectionThreshold()});
            // A negative value means "not set", so the setter is skipped; zero is still passed
            // through. The same rule applies to the three timeouts below.
            if(riskOption.getLivenessHttpTimeOut() >= 0) {
                ReflectUtil.invoke(config, configInstance, decode("5a7e6266465f666a687863", 90), new Class[]{int.class}, new Object[]{riskOption.getLivenessHttpTimeOut()});
            }
            if(riskOption.getFaceMissingInterval() >= 0) {
                ReflectUtil.invoke(config, configInstance, decode("545451557b77495349545a7d7449424457445e", 107), new Class[]{int.class}, new Object[]{riskOption.getFaceMissingInterval()});
            }
            if(riskOption.getPrepareStageTimeout() >= 0) {
                ReflectUtil.invoke(config, configInstance, decode("422e3b393d3f3b1a0b392a2e1d11282426362d", 20), new Class[]{int.class}, new Object[]{riskOption.getPrepareStageTimeout()});
            }
            if(riskOption.getActionStageTimeout() >= 0) {
                ReflectUtil.invoke(config, configInstance, decode("5304111b00073b21130004373b020e0c1c07", 62), new Class[]{int.class}, new Object[]{riskOption.getActionStageTimeout()});
            }

            // The no-argument method builds the callback from the current config state, so every
            // setter must run before this line.
            final Object callbackCommon = ReflectUtil.invoke(config, configInstance, decode("504a415855", 101));

            ReflectUtil.invoke(entryClass, null, decode("5b5d5d47", 98), new Class[]{Context.class, callbackClass},
                    new Object[]{context, callbackCommon});
        } catch (Throwable e) {
        }
    }

    /**
     * Passing a null activity selects the launch overload that has no Activity parameter.
     */
    public static void start(String token, final TDRiskLivenessCallback callback) {
        start(null, token, callback);
    }

    /**
     * Elapsed-realtime time of the last accepted token launch. It is shared by both token
     * overloads and starts at 0.
     */
    private static long lastLaunchTime;
    public static void start(Activity activity, String token, final TDRiskLivenessCallback callback) {
        // Example: a launch at 5000 ms is accepted; a call at 5800 gives a difference of 800,
        // which is ignored and leaves lastLaunchTime at 5000; a call at 6001 gives 1001 and goes
        // through.
        if (SystemClock.elapsedRealtime() - lastLaunchTime <= 1000) {
            return;
        }
        lastLaunchTime = SystemClock.elapsedRealtime();

        try {
            final Class<?> manager = Class.forName(decode("517c72332a767776776071767a6a6a76713032756f637b7b66702d3d64293f6169370a6078556f637b7b6670", 72));
            final Class<?> proxyCallback = Class.forName(decode("51505e1f065a5b5a5b4c5d5a5646465a5d1c1e59434f57574a5c01114805134d451b264c4b675b446779434f57574a5c6c7e515c525f5e54", 100));
            // The proxy uses the SDK class's loader so that its callback interface resolves. Every
            // call on that interface is routed to LivenessCallbackHandler, which wraps the
            // caller's callback.
            final Object proxy = Proxy.newProxyInstance(manager.getClassLoader(), new Class<?>[]{proxyCallback},
                    new LivenessCallbackHandler(callback));

            // Both branches call the same decoded method name; the parameter-type arrays pick the
            // overload.
            if(activity != null) {
                ReflectUtil.invoke(manager, null, decode("417a66795a447e726a6a7761", 89),
                        new Class[]{Activity.class, String.class, proxyCallback},
                        new Object[]{activity, token, proxy});
            } else {
                ReflectUtil.invoke(manager, null, decode("417a66795a447e726a6a7761", 89),
                        new Class[]{String.class, proxyCallback},
                        new Object[]{token, proxy});
            }
        } catch(final Exception e) {
            // Only Exception is caught here, unlike the option path, so Errors propagate to the
            // caller. On failure the callback is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * Same chained-XOR decoding as ErrorReporter, but with 0x38 and 0x32 as constants, so encoded
     * strings cannot be moved between the two classes.
     */
    private static String decode(String hex, int key) {
        try {
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte keyBytes = (byte) (0x38 ^ key);
            byte store = (byte) (0x32 ^ data[0]);
            data[0] = store;
            for (int i = 1; i < data.length; i++) {
                data[i] = store = (byte) (data[i] ^ store ^ keyBytes);
            }
            return new String(data, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
