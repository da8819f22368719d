package com.solo.library;

import android.view.View;

/**
 * Stand-in for the solo slide library's click listener (not served here): told of a tap on a row,
 * and of a click on a row's control.
 */
public interface OnClickSlideItemListener {
    void onItemClick(ISlide iSlide, View view, int position);

    void onClick(ISlide iSlide, View view, int position);
}
