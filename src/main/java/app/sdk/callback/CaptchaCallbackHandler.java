/*
 * Adapts calls arriving through a dynamic proxy to a TDRiskCaptchaCallback. invoke compares the
 * called method's name with strings that dec decodes on each call, then forwards to the wrapped
 * callback. Three names are answered from the proxy itself. The rest forward ready, success and
 * failure events, and success and failure also clear the shared CaptchaLauncher.initialized flag.
 */
package app.sdk.callback;

import app.liveness.CaptchaLauncher;

import com.telriren.mobrisk.TDRiskCaptchaCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>验证码回调</p>
 */
public class CaptchaCallbackHandler implements InvocationHandler {

    /**
     * May be null; then every event is dropped and invoke returns null.
     */
    TDRiskCaptchaCallback callback;

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    /**解码混淆字符串*/
    private static String dec(String enc, int key) {
        try {
            char[] a = enc.toCharArray();
            // Each pair of hex digits becomes one byte, so an odd trailing character is ignored.
            byte[] b = new byte[a.length / 2];
            for (int i = 0; i < b.length; i++) {
                int j = i * 2;
                b[i] = (byte) (("0123456789abcdef".indexOf(a[j]) << 4) | "0123456789abcdef".indexOf(a[j + 1]));
            }
            byte k = (byte) (key ^ 0x57);
            byte ln = (byte) (b[0] ^ 0x6e);
            b[0] = ln;
            // Decoding is chained: each byte is XORed with the previously decoded byte and the
            // key-derived k, so bytes must be processed in order from the first.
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

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // These three branches answer from the proxy's class, so they never touch the callback or
        // the flag.
        if (method.getName().equals(dec("1a37100b2a372b25", 123))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(dec("0628333a0a0d2a20", 118))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(dec("0b3a2a3a2331", 121))) {
            // Compares identity with the first argument; if args is null the result is false.
            return args != null && proxy == args[0];
        } else {
            if (callback != null) {
                // A ready event leaves initialized unchanged.
                if (method.getName().equals(dec("01033e3506071f", 85))) {
                    callback.onReady();
                } else if (method.getName().equals(dec("01221e053523253523", 116)) && args.length == 1) {
                    callback.onSuccess(String.valueOf(args[0]));
                    // Resetting initialized only after success or failure lets another captcha
                    // start. With a null callback the flag is never reset here.
                    CaptchaLauncher.initialized = false;
                } else if (method.getName().equals(dec("0159707f505d5159", 15)) && args.length == 2) {
                    // A non-Integer first argument throws ClassCastException before initialized is
                    // reset.
                    callback.onFailed((Integer) args[0], String.valueOf(args[1]));
                    CaptchaLauncher.initialized = false;
                }
            }
            return null;
        }
    }
}
