/*
 * Bridges an eight-argument proxy call to TDDeviceInfoCallback.onResult, but only when the first
 * argument equals a tag decoded by dec. Slots 1 to 3 and slot 5 become strings and slot 4 an
 * Integer, while slots 6 and 7 are packed into a TDDeviceAPIStatus. The called method itself is
 * not inspected.
 */
package app.sdk.callback;

import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfoCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>设备返回数据</p>
 */
public class DeviceInfoCallbackHandler implements InvocationHandler {

    /**
     * When null, forwarding is skipped, but the proxy still gets null back.
     */
    private TDDeviceInfoCallback callback;

    public DeviceInfoCallbackHandler(TDDeviceInfoCallback callback) {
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
            // Same decoding scheme as the other handlers but with this file's own constants, so
            // encoded strings are not interchangeable between handlers.
            byte k = (byte) (key ^ 0x18);
            byte ln = (byte) (b[0] ^ 0x3b);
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
        // The tag check calls equals on the decoded string, so a null first argument just fails
        // the match.
        if (args != null && args.length == 8 &&
                dec("54112c2706160908", 8).equals(args[0])) {
            if (callback != null) {
                // A non-Integer in slot 4 or 6 throws ClassCastException, and a null there fails
                // on unboxing.
                TDDeviceAPIStatus status = new TDDeviceAPIStatus((Integer) args[6], String.valueOf(args[7]));
                callback.onResult(String.valueOf(args[1]), String.valueOf(args[2]),
                        String.valueOf(args[3]), (Integer) args[4], status, String.valueOf(args[5]));
            }
        }
        return null;
    }
}
