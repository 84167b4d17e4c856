// Stand-in for the unserved MPAndroidChart library: a ready set of bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(249, 168, 37), Color.rgb(46, 125, 50),
            Color.rgb(21, 101, 192), Color.rgb(106, 27, 154)
    };

    private ColorTemplate() {
    }
}
