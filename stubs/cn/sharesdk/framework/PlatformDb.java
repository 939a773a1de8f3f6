// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the stored account of a platform.
// No sign-in service is built in, so no account is ever stored and every field is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public long getExpiresTime() {
        return 0;
    }
}
