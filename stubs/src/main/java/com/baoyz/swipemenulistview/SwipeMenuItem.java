// Stand-in for SwipeMenuListView's SwipeMenuItem (library not served here): takes the look it is
// given; draws nothing.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
    }

    public void setWidth(int width) {
    }

    public void setTitle(String title) {
    }

    public void setTitleSize(int titleSize) {
    }

    public void setTitleColor(int titleColor) {
    }

    public void setIcon(int resId) {
    }
}
