// Stand-in for the datetimepicker library's RadialPickerLayout (library not served here): only
// named in the OnTimeSetListener signature; the stand-in TimePickerDialog passes null for it.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
