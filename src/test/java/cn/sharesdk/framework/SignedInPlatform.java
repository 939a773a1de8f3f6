/*
 * Test platform that reports a finished sign-in. getDb returns a fixed PlatformDb built from the
 * constructor's id and name, so login code can read the account without a real sign-in.
 */
package cn.sharesdk.framework;

/**
 * A platform whose sign-in has completed, with the account the share service would have stored:
 * what ThirdLoginManager.onComplete is handed (the share SDK stand-in answers every sign-in with an
 * error).
 */
public class SignedInPlatform extends Platform {

    private final PlatformDb db;

    public SignedInPlatform(String name, String userId, String userName) {
        super(name);
        // Anonymous subclass that overrides only the two getters; other PlatformDb methods keep
        // their inherited behavior.
        db = new PlatformDb() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getUserName() {
                return userName;
            }
        };
    }

    @Override
    public PlatformDb getDb() {
        return db;
    }
}
