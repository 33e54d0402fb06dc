/*
 * Passes a two-argument proxy call to TDRiskCallback.onEvent, as a string, when its first argument
 * equals a tag decoded by dec. All other calls are dropped. The handler keeps no state beyond the
 * wrapped callback.
 */
package app.sdk.callback;

import com.telriren.mobrisk.TDRiskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RiskCallbackHandler implements InvocationHandler {

    TDRiskCallback callback;

    public RiskCallbackHandler(TDRiskCallback callback) {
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
            byte k = (byte) (key ^ 0x6b);
            byte ln = (byte) (b[0] ^ 0x64);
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
        // The tag is decoded again on every call; the result is not cached.
        if (args != null && args.length == 2 &&
                dec("0b5f756d4d5544", 53).equals(args[0])) {
            if (callback != null) {
                // A null payload reaches onEvent as the string "null".
                callback.onEvent(String.valueOf(args[1]));
            }
        }
        return null;
    }
}
