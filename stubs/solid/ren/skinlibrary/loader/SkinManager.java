/*
 * Stand-in for the skin library (solid.ren.skinlibrary.loader.SkinManager), which no registry serves.
 * The app's only skin is its night skin, and no skin package ships with it, so loading a skin turns on
 * the support library's night mode (activities created or restarted after it use their night
 * resources) and restoring the default theme turns it off. The listener is told the skin was loaded.
 */
package solid.ren.skinlibrary.loader;

import android.support.v7.app.AppCompatDelegate;

public class SkinManager {

    public interface SkinLoaderListener {
        void onSuccess();
    }

    private static SkinManager instance;

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * skinName is ignored here, while the library loads the skin package with that name.
     */
    public void loadSkin(String skinName, SkinLoaderListener callback) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
