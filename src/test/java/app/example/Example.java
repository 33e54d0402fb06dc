/*
 * Walks an app through the library in order: build a TDRiskOption, start the SDK through
 * RiskSdkBridge.init, register a device-info callback, request a signature, query the
 * initializer's result and read the app version, printing each outcome. Robolectric supplies the
 * Application that these calls take.
 */
package app.example;

import android.app.Application;

import app.liveness.RiskSdkBridge;
import app.liveness.RiskSdkInitializer;
import app.liveness.SignRequester;
import app.sdk.util.AppVersion;

import com.telriren.mobrisk.TDAPISignResult;
import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfoCallback;
import com.telriren.mobrisk.TDRiskOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, with Robolectric as the Android host. Not a test: run it
 * with {@code mvn -B test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        TDRiskOption option = new TDRiskOption();
        option.setPartner("demo");
        option.setAppKey("demo-key");
        option.setCountry("cn");
        option.setHttpTimeOut(15);

        // init throws IllegalStateException when the SDK cannot be reached, as EntryPointsTest
        // checks; catching it lets the later calls still run and print their fallback values.
        try {
            RiskSdkBridge.init(app, option);
            System.out.println("init: done");
        } catch (IllegalStateException e) {
            System.out.println("init: " + e);
        }

        // Without the SDK the callback runs once, during registration itself, with status code
        // 1001.
        RiskSdkBridge.registerDeviceInfoCallback(new TDDeviceInfoCallback() {
            @Override
            public void onResult(String bbData, String wData, String level, int status,
                                 TDDeviceAPIStatus apiStatus, String errorMsg) {
                System.out.println("device info status: " + apiStatus.code());
            }
        });

        // Without the SDK this returns an empty signature with code 4002.
        TDAPISignResult sign = SignRequester.sign(app, "payload");
        System.out.println("sign code: " + sign.code());
        System.out.println("query result code: " + RiskSdkInitializer.queryResult().getCode());
        System.out.println("app version: " + AppVersion.getVersionName(app));
    }
}
