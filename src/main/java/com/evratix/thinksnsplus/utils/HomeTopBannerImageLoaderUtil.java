package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evratix.thinksnsplus.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws the home tab's advert images, with the default image while loading or on failure.
 */
public class HomeTopBannerImageLoaderUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.shape_default_image)
                .error(R.drawable.shape_default_image).into(imageView);
    }
}
