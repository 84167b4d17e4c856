// Stand-in for the unserved MPAndroidChart library: the horizontal axis, with where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public enum XAxisPosition {
        BOTTOM_INSIDE
    }
}
