/*
 * Turns proxy calls into TDRiskLivenessCallback events by comparing the method name with strings
 * decoded by dec. Three names are answered from the proxy without using the callback. After those,
 * a one-argument success and a three-argument error are forwarded, with every argument converted
 * by String.valueOf. Unlike the captcha handler, it touches no shared flag.
 */
package app.sdk.callback;

import com.telriren.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>活体检测回调</p>
 */
public class LivenessCallbackHandler implements InvocationHandler {

    /**
     * Null suppresses success and error forwarding but not the three answers taken from the proxy.
     */
    TDRiskLivenessCallback callback;

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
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
            byte k = (byte) (key ^ 0x72);
            // The first byte gets only the fixed constant; k is mixed in from the second byte on.
            byte ln = (byte) (b[0] ^ 0x76);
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

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals(dec("026e4952736e727c", 7))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(dec("1e405b5262654248", 59))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(dec("133c2c3c2537", 90))) {
            // Identity, not equality: true only when the first argument is the proxy itself.
            return args != null && proxy == args[0];
        } else if (callback != null) {
            // Name and arity must both match. Any other call falls through to return null.
            if (method.getName().equals(dec("191b273c0c1a1c0c1a", 104)) && args.length == 1) {
                callback.onSuccess(String.valueOf(args[0]));
            } else if (method.getName().equals(dec("19032935021f1f", 112)) && args.length == 3) {
                callback.onError(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]));
            }
        }
        return null;
    }

}
