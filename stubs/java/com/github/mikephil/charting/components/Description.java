// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the chart's description text (none is set here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
