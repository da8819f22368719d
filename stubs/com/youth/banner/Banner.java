package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Stand-in for the youth banner library's view (its version 1.4 is not served here). start makes
 * an ImageView per image, fills each through the image loader and shows them in turn.
 */
public class Banner extends ViewFlipper {
    private ImageLoader imageLoader;
    private List<?> images;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView);
            imageLoader.displayImage(getContext(), image, imageView);
        }
        startFlipping();
        return this;
    }
}
