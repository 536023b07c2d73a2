package com.garlevik.fzxx;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Robolectric hosts the app as Android would, and each line "NAME MESSAGE" of the file
 * -Dgame names is played as the game page's call to the bridge. Run with
 * mvn -B test -Dtest=Launch -Dgame=FILE [-Dversion=V] [-DpreloadPath=P].
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Launches MainActivity on a device that reports the given OpenGL ES version. */
    static ActivityController<MainActivity> start(int glEsVersion, String version, String preloadPath) {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("version", version)
                .putExtra("preloadPath", preloadPath);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The runtime that MainActivity made, through which the page calls the app. */
    static EgretNativeAndroid page(MainActivity activity) throws Exception {
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        return (EgretNativeAndroid) field.get(activity);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        EgretNativeAndroid page = page(start(0x20000, System.getProperty("version"), System.getProperty("preloadPath")).get());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("game")))) {
            if (!line.isBlank()) {
                String[] call = line.split(" ", 2);
                page.callFromJS(call[0], call.length > 1 ? call[1] : "");
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
