/*
 * Wraps the app's captcha and liveness callbacks in CaptchaCallbackHandler and
 * LivenessCallbackHandler, builds java.lang.reflect.Proxy instances of the callback interfaces
 * around those handlers, and invokes the proxies directly. It checks that each call is forwarded
 * to the app callback, when the captcha handler clears CaptchaLauncher.initialized, and what the
 * proxies return for Object methods. Runs on plain JUnit because no Android classes are touched.
 */
package app.sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.liveness.CaptchaLauncher;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The handlers behind the proxies that the SDK holds, called as the SDK would call them. */
public class CallbackHandlersTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<String>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The unchecked cast holds because the proxy implements exactly the one interface passed
        // in.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void captchaCallsReachTheAppAndOnlyAResultClearsInitialized() {
        TDRiskCaptchaCallback sdkSide = proxy(TDRiskCaptchaCallback.class, new CaptchaCallbackHandler(new TDRiskCaptchaCallback() {
            @Override
            public void onReady() {
                calls.add("ready");
            }

            @Override
            public void onSuccess(String token) {
                calls.add("success " + token);
            }

            @Override
            public void onFailed(int code, String msg) {
                calls.add("failed " + code + " " + msg);
            }
        }));

        // onReady leaves the flag set; onSuccess clears it, and it is set again before onFailed to
        // show that a failure clears it too.
        CaptchaLauncher.initialized = true;
        sdkSide.onReady();
        assertTrue(CaptchaLauncher.initialized);
        sdkSide.onSuccess("tok");
        assertFalse(CaptchaLauncher.initialized);
        CaptchaLauncher.initialized = true;
        sdkSide.onFailed(7, null);
        assertFalse(CaptchaLauncher.initialized);

        // A null msg reaches the app callback as null and prints as "null" through string
        // concatenation.
        assertEquals("[ready, success tok, failed 7 null]", calls.toString());
    }

    @Test
    public void captchaProxyAnswersObjectMethodsWithANullCallback() {
        // With no app callback, toString and hashCode still come from the proxy's class and equals
        // is identity.
        TDRiskCaptchaCallback sdkSide = proxy(TDRiskCaptchaCallback.class, new CaptchaCallbackHandler(null));
        assertEquals(sdkSide.getClass().toString(), sdkSide.toString());
        assertEquals(sdkSide.getClass().hashCode(), sdkSide.hashCode());
        assertTrue(sdkSide.equals(sdkSide));
        assertFalse(sdkSide.equals(new Object()));
    }

    @Test
    public void livenessCallsReachTheAppWithNullsAsText() {
        TDRiskLivenessCallback sdkSide = proxy(TDRiskLivenessCallback.class, new LivenessCallbackHandler(new TDRiskLivenessCallback() {
            @Override
            public void onSuccess(String result) {
                calls.addAll(Arrays.asList("success", result));
            }

            @Override
            public void onError(String code, String msg, String sequenceId) {
                calls.addAll(Arrays.asList("error", code, msg, sequenceId));
            }
        }));

        sdkSide.onSuccess(null);
        sdkSide.onError("12", null, "seq");

        // The expected list holds the string "null" wherever null was passed, and List equality
        // compares elements with equals, so the handler turns null arguments into that text before
        // the app sees them.
        assertEquals(Arrays.asList("success", "null", "error", "12", "null", "seq"), calls);
    }
}
