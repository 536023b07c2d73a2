// Stand-in for the channel SDK (a sign-in service, not rebuilt here): answers WXCommPlatform.onCreate.
package com.wx.platform.callback;

public interface WXInitListener {
    void onInitSuccess();

    void onInitFailure(String msg);
}
