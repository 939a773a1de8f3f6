// Stand-in for JVerification's PrivacyBean (cn.jiguang.verifysdk.api): a named policy link shown
// on the authorisation page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
