// Stand-in for JPush's JPushConfig (cn.jpush.android.data): the settings given to
// JPushInterface.init. No push service is built in to use the key.
package cn.jpush.android.data;

public class JPushConfig {
    private String jAppKey;

    public void setjAppKey(String jAppKey) {
        this.jAppKey = jAppKey;
    }
}
