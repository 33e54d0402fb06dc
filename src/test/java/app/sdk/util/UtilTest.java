/*
 * Checks AppVersion.getVersionName against a package installed in Robolectric's package manager,
 * and which of LogUtil's error, info and warn calls actually write to the log.
 */
package app.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @After
    public void tearDown() {
        // DEBUG is a static flag, so it is set back to false after each test to keep later tests
        // from seeing warn output.
        LogUtil.DEBUG = false;
    }

    @Test
    public void versionNameIsEmptyUntilSetThenCached() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        // A package with no versionName yields "", and that empty result is not cached, because
        // the next call sees 2.5.1.
        assertEquals("", AppVersion.getVersionName(app));

        info.versionName = "2.5.1";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("2.5.1", AppVersion.getVersionName(app));

        info.versionName = "3.0";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Once a non-empty name has been read it is kept: reinstalling with 3.0 still returns
        // 2.5.1.
        assertEquals("2.5.1", AppVersion.getVersionName(app));
    }

    @Test
    public void warnLogsOnlyWhenDebugWhileInfoAndErrorAlwaysLog() {
        ShadowLog.clear();
        LogUtil.warn("hidden");
        LogUtil.info("i");
        LogUtil.error("e");
        LogUtil.DEBUG = true;
        LogUtil.warn("w");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Three entries, not four: the first warn was dropped while DEBUG was false.
        assertEquals(3, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("i", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("e", logs.get(1).msg);
        assertEquals(Log.WARN, logs.get(2).type);
        assertEquals("w", logs.get(2).msg);
    }
}
