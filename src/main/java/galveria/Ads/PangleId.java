/*
 * Static, mutable IDs and app name read when building the SDK config and ad request.
 */
package galveria.Ads;

public class PangleId {
    public static  String appId="YOUR_PANGLE_APP_ID";//AppID
    public static String appName="单机江湖";
    public static String rewardVideo_CodeId="YOUR_REWARD_VIDEO_CODE_ID";
}
