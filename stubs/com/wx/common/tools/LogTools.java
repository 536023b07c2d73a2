// Stand-in for the channel SDK (a sign-in service, not rebuilt here): its logger.
package com.wx.common.tools;

import android.util.Log;

public class LogTools {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
