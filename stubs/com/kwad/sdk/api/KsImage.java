// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    KsImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }
    public int getWidth() { return 690; }
    public int getHeight() { return 388; }
    public boolean isValid() { return url != null; }
}
