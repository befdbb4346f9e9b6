// Stand-in for BubbleSeekBar (library not served here): its callers only declare fields of this
// type, so it is a plain View that draws nothing.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BubbleSeekBar extends View {

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
