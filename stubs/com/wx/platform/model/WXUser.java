// Stand-in for the channel SDK (a sign-in service, not rebuilt here): the signed-in player.
package com.wx.platform.model;

public class WXUser {
    private final String uid;
    private final String sessionId;
    private final String data;

    public WXUser(String uid, String sessionId, String data) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getData() {
        return data;
    }
}
