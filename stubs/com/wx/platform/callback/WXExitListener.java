// Stand-in for the channel SDK (a sign-in service, not rebuilt here): answers WXCommPlatform.exit.
package com.wx.platform.callback;

public interface WXExitListener {
    void onGameExit();

    void onExitSuccess();

    void onExitFailure(String msg);
}
