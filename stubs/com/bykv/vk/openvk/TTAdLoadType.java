// Stand-in for the Pangle VF ad SDK variant (not served): only what the app calls; nothing is fetched.
package com.bykv.vk.openvk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
