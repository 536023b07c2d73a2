// Stand-in for the Egret native runtime (a game engine and renderer, not rebuilt here): it runs no page
// and draws nothing. It keeps the config, checks OpenGL ES 2.0, keeps the page's bridge interfaces and
// logs what the app sends to the page; callFromJS plays the page's side of the bridge.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        Log.d(TAG, name + " " + message);
    }

    /** The page's egret.ExternalInterface.call(name, message). */
    public void callFromJS(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            Log.w(TAG, "no interface " + name);
            return;
        }
        callback.callback(message);
    }

    public boolean initialize(String url) {
        Log.d(TAG, "initialize " + url + " preloadPath=" + config.preloadPath);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        rootLayout = new FrameLayout(context);
        rootLayout.addView(new View(context));
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void exitGame() {
        Log.d(TAG, "exitGame");
    }
}
