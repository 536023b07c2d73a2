// Stand-in for the channel SDK (a sign-in service, not rebuilt here): answers WXCommPlatform.login.
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

public interface WXLoginListener {
    void onLoginSuccess(WXUser user);

    void onLoginFailure(String msg);
}
