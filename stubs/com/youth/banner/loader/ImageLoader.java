// Stand-in for Banner 1.4 (com.youth.banner, served by no registry): loads one image into a
// banner page. Written from the app's callers; only the members they use.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
