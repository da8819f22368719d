package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the youth banner library's image loader (its version 1.4 is not served here): fills
 * a banner's ImageView with one image.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
