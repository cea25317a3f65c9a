/*
 * Loads a banner item's picture when the item is a BannerModel, passing its image URL to
 * ViewHelper's cached image loading.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.widget.ImageView;

import com.hk.draberex.bean.BannerModel;
import com.youth.banner.loader.ImageLoader;

import app.util.ViewHelper;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths of any other type are ignored, and the ImageView is left unchanged.
        if (path instanceof BannerModel) {
            BannerModel image = (BannerModel) path;
            ViewHelper.loadImageCached(imageView, image.getImage_url());
        }
    }
}
