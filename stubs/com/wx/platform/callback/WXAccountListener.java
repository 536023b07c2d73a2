// Stand-in for the channel SDK (a sign-in service, not rebuilt here): account events; nothing here raises them.
package com.wx.platform.callback;

public interface WXAccountListener {
    void onAccountLogout();

    void onTimeOver();
}
