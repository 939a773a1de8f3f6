// Stand-in for ShareSDK's AuthorizeAdapter (cn.sharesdk.framework.authorize), the hook into its
// authorisation page. No such page exists in this build, so nothing calls these.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
