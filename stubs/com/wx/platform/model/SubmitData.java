// Stand-in for the channel SDK (a sign-in service, not rebuilt here): a role report; it keeps what its setters were given.
package com.wx.platform.model;

public class SubmitData {
    private String sdkUid;
    private int typeId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;
    private String vip;
    private String partyName;
    private String createRoleTime;
    private String onLineTime;

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }

    @Override
    public String toString() {
        return "sdkUid=" + sdkUid + " typeId=" + typeId + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " zoneId=" + zoneId + " zoneName=" + zoneName + " vip=" + vip
                + " partyName=" + partyName + " createRoleTime=" + createRoleTime + " onLineTime=" + onLineTime;
    }
}
