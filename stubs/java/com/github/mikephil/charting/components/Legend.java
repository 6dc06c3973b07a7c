// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the row of colour keys under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
