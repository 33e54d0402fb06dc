/*
 * Forwards a three-argument proxy call to TDErrorCodeCallback.onResult when its first argument
 * equals a tag decoded by dec. The second argument is passed as an Integer code and the third as a
 * string. Every other call is ignored and null is returned.
 */
package app.sdk.callback;

import com.telriren.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>错误码回调</p>
 */
public class ErrorCodeCallbackHandler implements InvocationHandler {

    TDErrorCodeCallback callback;

    public ErrorCodeCallbackHandler(TDErrorCodeCallback callback) {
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
            byte k = (byte) (key ^ 0x1d);
            byte ln = (byte) (b[0] ^ 0x4d);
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
        // The argument count and the tag together select the event. The Method object is never
        // consulted, so any proxied method with that shape triggers the callback.
        if (args != null && args.length == 3 &&
                dec("22764b4061716e6f", 106).equals(args[0])) {
            if (callback != null) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null.
                callback.onResult((Integer) args[1], String.valueOf(args[2]));
            }
        }
        return null;
    }
}
