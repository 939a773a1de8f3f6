// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves. No share or
// sign-in service is built in: every share or user request answers through the listener's onError,
// saying that the share service is absent.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    // Action codes handed to the listener with the answer.
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No account is ever authorised here. */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored; ShareSDK uses it to choose between the platform's own app and a web
     * page for authorisation.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        answerAbsent(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        answerAbsent(ACTION_SHARE);
    }

    private void answerAbsent(int action) {
        Throwable absent = new IllegalStateException("The share service is absent: " + name + " is not available in this build");
        Log.w("ShareSDK", absent.getMessage());
        if (listener != null) {
            // onError runs on the caller's thread before share or showUser returns; ShareSDK runs
            // the request first and answers later.
            listener.onError(this, action, absent);
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
