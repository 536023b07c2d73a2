// Stand-in for the channel SDK (a sign-in service, not rebuilt here): the Application base the app extends.
package com.wx.platform;

import android.app.Application;

public class WXApplication extends Application {
}
