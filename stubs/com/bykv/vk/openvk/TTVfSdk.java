// Stand-in for the Pangle VF ad SDK variant (not served): only what the app calls; nothing is fetched.
package com.bykv.vk.openvk;

public final class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {}

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
