/*
 * Drives the app-facing static methods of RiskSdkBridge, RiskSdkInitializer, RiskSdkStarter,
 * SignRequester and CaptchaLauncher under Robolectric and pins down how each reports that the SDK
 * cannot be reached. The bridge throws IllegalStateException, the initializer and starter log one
 * error per call, and the device-info, sign and query paths hand back fixed fallback values. Each
 * test starts from a fresh option and an empty captured log, so error counts start at zero.
 */
package app.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import app.sdk.model.ApiStatus;

import com.telriren.mobrisk.TDAPISignResult;
import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfoCallback;
import com.telriren.mobrisk.TDRiskCallback;
import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.TDRiskOption;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;


/** The static entry points as an app calls them, with the SDK absent. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    private Application app;
    private TDRiskOption option;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        option = new TDRiskOption();
        option.setPartner("partner");
        option.setCountry("cn");
        // Clearing the captured log makes errorLogs count only what the current test produced.
        ShadowLog.clear();
    }

    @Test
    public void bridgeLookupFailuresReachTheCallerAsIllegalState() {
        // Each call must throw; the empty catch block is the pass, and fail() runs only if the
        // call returns normally.
        try {
            RiskSdkBridge.init(app, option);
            fail("init");
        } catch (IllegalStateException expected) {
        }
        try {
            RiskSdkBridge.getVersion();
            fail("getVersion");
        } catch (IllegalStateException expected) {
        }
        try {
            RiskSdkBridge.setRiskCallback(new TDRiskCallback() {
                @Override
                public void onEvent(String data) {
                }
            });
            fail("setRiskCallback");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void deviceInfoCallbackGetsStatus1001OnceWithoutTheSdk() {
        final List<Object[]> calls = new ArrayList<Object[]>();
        // The callback runs synchronously inside registerDeviceInfoCallback, so the list already
        // holds exactly one call when the assertions run: level "", status 0 and apiStatus code
        // 1001.
        RiskSdkBridge.registerDeviceInfoCallback(new TDDeviceInfoCallback() {
            @Override
            public void onResult(String bbData, String wData, String level, int status,
                                 TDDeviceAPIStatus apiStatus, String errorMsg) {
                calls.add(new Object[]{level, status, apiStatus.code()});
            }
        });
        assertEquals(1, calls.size());
        assertEquals("", calls.get(0)[0]);
        assertEquals(0, calls.get(0)[1]);
        assertEquals(1001, calls.get(0)[2]);
    }

    @Test
    public void initializerLogsEachFailureAndQueryResultGivesMinusOne() {
        // Counts are cumulative: init, start and stop each add exactly one error line, giving 1,
        // 2, then 3.
        RiskSdkInitializer.init(app, option);
        assertEquals(1, errorLogs());
        RiskSdkInitializer.start();
        assertEquals(2, errorLogs());
        RiskSdkInitializer.stop();
        assertEquals(3, errorLogs());

        // After those failures the result reports code -1 and a null detail.
        ApiStatus status = RiskSdkInitializer.queryResult();
        assertEquals(-1, status.getCode());
        assertNull(status.getDetail());
    }

    @Test
    public void starterLogsInitAndReleaseFailures() {
        RiskSdkStarter.init(app, option);
        assertEquals(1, errorLogs());
        RiskSdkStarter.release();
        assertEquals(2, errorLogs());
    }

    @Test
    public void signGivesTheDefaultResultWithoutTheSdk() {
        TDAPISignResult result = SignRequester.sign(app, "data");
        assertEquals("", result.signature());
        assertEquals(4002, result.code());
    }

    @Test
    public void captchaLaunchWithoutTheSdkLeavesInitializedFalse() {
        // initialized is static and CallbackHandlersTest sets it true, so it is reset here to
        // start from a known value.
        CaptchaLauncher.initialized = false;
        CaptchaLauncher.init(option);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CaptchaLauncher.launch(activity, new TDRiskCaptchaCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onSuccess(String token) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // With no SDK the launch never sets initialized, so it is still false after the call
        // returns.
        assertFalse(CaptchaLauncher.initialized);
    }

    /**
     * Counts only ERROR-level entries, so info or warn lines written by the same calls do not
     * change the totals.
     */
    private static int errorLogs() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR) {
                n++;
            }
        }
        return n;
    }
}
