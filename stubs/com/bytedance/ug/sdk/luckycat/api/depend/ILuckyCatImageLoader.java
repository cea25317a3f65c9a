// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's image loader.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.widget.ImageView;

public interface ILuckyCatImageLoader {
    void loadImage(String url, ImageView imageView);
}
