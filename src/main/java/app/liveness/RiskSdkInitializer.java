/*
 * Loads a risk SDK class by a name decoded at run time and drives it only through reflection.
 * `init` passes the application context and a map built from the option's partner, country and app
 * key. `start` and `stop` invoke no-argument static methods, and `queryResult` turns the returned
 * map into an `ApiStatus`. The loaded `Class` is cached in a static field that `init` always sets
 * and the other three fill when it is still null. Every failure is caught and logged, so none of
 * these calls throws to its caller.
 */
package app.liveness;

import android.app.Application;
import android.content.Context;

import app.sdk.model.ApiStatus;
import app.sdk.util.LogUtil;
import app.sdk.util.ReflectUtil;

import com.telriren.mobrisk.TDRiskOption;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过反射初始化风控SDK
 */

public abstract class RiskSdkInitializer {

    /**
     * Set by `init`, or by whichever other method first finds it null; it is not synchronized.
     */
    private static Class sdkClass;

    /**
     * 初始化
     */
    public static void init(Application application, TDRiskOption option) {
        try {
            // Each call site decodes its own hex string with its own key, and `init` reloads the
            // class even if one is already cached.
            sdkClass = Class.forName(decode("183b35746d313031302736313d2d2d3136776d2731303a3e2028312a6b4d2731103a3e2028312a",52));
            // Values go in under decoded keys as the option getters return them, so a null getter
            // result is stored as null.
            Map<String, String> options = new HashMap<String, String>();
            options.put(decode("0b4d4f5a46574b", 95), option.getPartner());
            options.put(decode("180e1819180409", 1), option.getCountry());
            options.put(decode("1a5a4b706557", 72), option.getAppKey());


            // A null target makes this a static call whose parameter types must match (`Context`,
            // `Map`) exactly.
            ReflectUtil.invoke(sdkClass, null,
                    decode("127a7a605e4360615a4279607b7c60",126),
                    new Class<?>[]{Context.class, Map.class},
                    new Object[]{application.getApplicationContext(), options});

        } catch (Throwable e) {
            // Catching `Throwable` means even a missing class or linkage error is only logged.
            LogUtil.error(decode("2f1204250f0b151d041f504b05051f5644050a070b035c18",1) + e.toString());
        }
    }

    public static void start() {
        try {
            if (sdkClass == null) {
                sdkClass = Class.forName(decode("18303e7f663a3b3a3b2c3d3a3626263a3d7c662c3a3b31352b233a2160462c3a1b31352b233a21",63));
            }
            ReflectUtil.invoke(sdkClass, null, decode("0854464055",80));
        } catch (Throwable e) {
            LogUtil.error(decode("2f352302282c323a23387776223036236b3f60603838",38) + e.toString());
        }
    }

    public static void stop() {
        try {
            if (sdkClass == null) {
                sdkClass = Class.forName(decode("184846071e424342435445424e5e5e4245041e544243494d535b4259183e544263494d535b4259",71));
            }
            ReflectUtil.invoke(sdkClass, null, decode("084a5652",78));
        } catch (Throwable e) {
            LogUtil.error(decode("2f0b1d3c16120c041d0649481c000451015e5e0606",24) + e.toString());
        }
    }

    public static ApiStatus queryResult() {
        try {
            if (sdkClass == null) {
                sdkClass = Class.forName(decode("18050b4a530f0e0f0e19080f0313130f084953190f0e04001e160f145573190f2e04001e160f14",10));
            }
            Object result = ReflectUtil.invoke(sdkClass, null, decode("184f40434a4554",64));

            // Any non-Map result, including null, takes the else branch and gives code -1.
            Map responseMap = result instanceof Map ? (Map) result : null;

            if (responseMap != null) {
                int code;
                String message;
                String detail;
                // A missing entry gives code -1; otherwise the value must be a numeric String, and
                // a failed cast or parse lands in the catch below.
                if (responseMap.get(decode("18696e64",102))== null) {
                    code = -1;
                } else {
                    code = Integer.parseInt((String) responseMap.get(decode("1816111b",25)));
                }

                message = (String) responseMap.get(decode("16303a",45));
                detail = (String) responseMap.get(decode("0b7e777a6c616a",108));
                return new ApiStatus(code, message, detail);
            } else {
                return new ApiStatus(-1, decode("3877585b525d4c0f1d5c535e525a0541094c4d5d42430f1241081540425b",88), null);
            }

        } catch (Throwable e) {
            LogUtil.error(decode("2f6e78597377696178632c3d727d7e77786930643b3b6363",125) + e.toString());
            // Every failure path returns code -1 with a null detail, so callers can check the code
            // instead of catching.
            return new ApiStatus(-1, decode("384d6261686776352766696468603f",98) + e.getMessage(), null);
        }
    }



    // 解码十六进制字符串：首字节异或0x7b，其余字节与前一个解码字节及(key ^ 3)异或
    private static String decode(String encodeStr, int key) {
        try {
            // Two hex digits make one byte, so an odd trailing character is ignored.
            int len = encodeStr.length() / 2;
            char[] chars = encodeStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            bytes[0] = (byte)(bytes[0] ^ 123);
            // For example, key 52 gives g = 3 ^ 52 = 55.
            byte g = (byte)(3 ^ key);
            for (int i = 1; i < len; i++) {
                // Each byte is mixed with the previous already decoded byte, so the loop must run
                // left to right in place.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ g);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including empty input where `bytes[0]` throws, yields an empty string
            // that callers then use as is.
            return "";
        }
    }
}
