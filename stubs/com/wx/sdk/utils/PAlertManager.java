// Stand-in for the channel SDK (a sign-in service, not rebuilt here): a plain loading dialog.
package com.wx.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class PAlertManager {
    private ProgressDialog loadingView;

    public void showLoadingView(Activity activity, String text) {
        loadingView = ProgressDialog.show(activity, null, text, true);
    }

    public void dissmissLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }
}
