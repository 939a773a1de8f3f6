// Stand-in for IjkVideoPlayerManager (com.zt.player), the shared video player of a local module
// that is not rebuilt. It never plays anything, so there is nothing to release.
package com.zt.player;

public class IjkVideoPlayerManager {
    private static final IjkVideoPlayerManager INSTANCE = new IjkVideoPlayerManager();

    public static IjkVideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void destory() {
    }
}
