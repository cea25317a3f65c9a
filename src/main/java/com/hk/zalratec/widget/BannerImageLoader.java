package com.hk.zalratec.widget;

import android.content.Context;
import android.widget.ImageView;

import com.hk.draberex.bean.BannerModel;
import com.youth.banner.d.a;

import app.util.ViewHelper;

public class BannerImageLoader extends a {
    @Override
    public void e(Context context, Object path, ImageView imageView) {
        // Paths that are not a BannerModel are ignored and the ImageView is left unchanged.
        if (path instanceof BannerModel) {
            BannerModel image = (BannerModel) path;
            ViewHelper.loadImageCached(imageView, image.getImage_url());
        }
    }
}
