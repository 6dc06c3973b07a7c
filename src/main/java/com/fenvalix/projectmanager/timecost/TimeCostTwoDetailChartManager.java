/*
 * Configures one MPAndroidChart CombinedChart and loads it with a single bar series, a single
 * plain or filled line, several lines, or grouped bars, with lines always drawn over bars. Each
 * public show method follows one order: an initChart variant sets interaction and axis flags, a
 * setXAxis variant installs category labels, a data builder converts each Float list into entries
 * at x = 0, 1, 2, and sets axis bounds, then the data is attached and some methods swap in a
 * custom left-axis renderer before invalidate. Those renderers build a label formatter on each
 * axis computation. Building one writes the shared divisor field, which the value formatters on
 * bar and line data divide by.
 */
package com.fenvalix.projectmanager.timecost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class TimeCostTwoDetailChartManager {

    private Context context;
    /**
     * Chart supplied by the caller; every method below mutates it in place, so settings from an
     * earlier show call persist unless a later call overwrites them.
     */
    private CombinedChart mCombinedChart;
    /**
     * Left, right and X axes are fetched once in the constructor and reused, so they refer to the
     * same objects the chart later draws.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    private List<List<Float>> barChartYs;
    private List<List<Float>> lineChartYs;
    /**
     * Scale applied by every value formatter in this class; it stays 0 until one of the USVolume
     * axis formatters is constructed, which stores 10000 here.
     */
    private int divisor;
    private TimeCostOneMarkerView mmv;
    private boolean isShowValue = true;

    public TimeCostTwoDetailChartManager(CombinedChart combinedChart, Context context) {
        this.mCombinedChart = combinedChart;
        this.context = context;
        leftAxis = mCombinedChart.getAxisLeft();
        rightAxis = mCombinedChart.getAxisRight();
        xAxis = mCombinedChart.getXAxis();
    }
    /**
     * 初始化图表
     */
    private void initChart() {

        mCombinedChart.getDescription().setEnabled(false);
        // Bars are drawn before lines so any line lies on top of the bars.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);

        // With full-bar highlighting off, a tap highlights the single touched entry rather than
        // the whole bar.
        mCombinedChart.setHighlightFullBarEnabled(false);

        /* 设置不能缩放 */
        mCombinedChart.setScaleEnabled(false);

        // 不画图表边框
        mCombinedChart.setDrawBorders(false);

        /* 得到图表的图例 对象 ，默认是需要显示的 ，false代表的是不显示  */
        Legend l = mCombinedChart.getLegend();
        l.setEnabled(false);

        /* whether the grid lines on the right side should be drawn for RIGHT的右边的网格线是否应该被绘制出来*/
        rightAxis.setDrawGridLines(false);
        // The right axis still gets a zero minimum even though it is hidden below.
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        /** 设置动画 */
        mCombinedChart.animateY(2000, Easing.EasingOption.EaseInSine);
    }

    /**
     * 初始化图表
     */
    private void initChart1() {

        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);

        mCombinedChart.setHighlightFullBarEnabled(false);


        // 不画图表边框
        mCombinedChart.setDrawBorders(false);

        /* 得到图表的图例 对象 ，默认是需要显示的 ，false代表的是不显示  */
        Legend l = mCombinedChart.getLegend();
        l.setEnabled(false);

        /** 设置能否缩放，水平方向和垂直方向的缩放是捆绑在一起的 */
        mCombinedChart.setScaleEnabled(true);
        mCombinedChart.setScaleYEnabled(false);

        /* whether the grid lines on the right side should be drawn for RIGHT的右边的网格线是否应该被绘制出来*/
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
    }

    /**
     * 初始化图表
     */
    private void initChart2() {

        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);

        mCombinedChart.setHighlightFullBarEnabled(false);

        mCombinedChart.setPinchZoom(true);
        /** 设置能否缩放，水平方向和垂直方向的缩放是捆绑在一起的 */
        mCombinedChart.setScaleEnabled(true);
        mCombinedChart.setScaleYEnabled(false);

        // 不画图表边框
        mCombinedChart.setDrawBorders(false);

        /* 得到图表的图例 对象 ，默认是需要显示的 ，false代表的是不显示  */
        Legend l = mCombinedChart.getLegend();

        l.setEnabled(false);


        /* whether the grid lines on the right side should be drawn for RIGHT的右边的网格线是否应该被绘制出来*/
        rightAxis.setDrawGridLines(false);
        /// 设置数据的最小的 实际值
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(true);// Y轴上的网格线 false代表看不到
        leftAxis.setAxisMinimum(0);
        /** 设置动画 */
        mCombinedChart.animateY(2000, Easing.EasingOption.EaseInSine);
    }

    /**
     * 柱状 曲线图 设置X轴
     * @param xAxisValues
     */
    public void setXAxis(final ArrayList<String> xAxisValues){
        // toArray copies into this array when the list fits; with fewer than four labels it stays
        // length four with null slots past the end, and with more a new exact-size array is
        // returned.
        String[] v1 = new String[4];//坐标值
        v1 = xAxisValues.toArray(v1);

        XAxis  xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置X轴值之间的最小间隔 代表的最小的间隔 1代表一个
        xAxis.setDrawGridLines(false);//  不显示X轴方向上的网格线
        // One label per category; force=false lets the library space labels instead of pinning
        // them to exact positions.
        xAxis.setLabelCount(xAxisValues.size(), false);
        // The formatter receives the label array and turns each x position into a label string.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(v1));

        mCombinedChart.invalidate();
    }

    /**
     *  曲线图 设置X轴
     */
    public void setXAxis1(final ArrayList<String> xAxisValues){

        String[] v1 = new String[4];//坐标值
        v1 = xAxisValues.toArray(v1);

        XAxis  xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置X轴值之间的最小间隔 代表的最小的间隔 1代表一个
        xAxis.setDrawGridLines(false);//  不显示X轴方向上的网格线
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(v1));
        mCombinedChart.invalidate();
    }

    /**
     * 设置x轴值
     * @param xAxisValues
     */
    public void setGPSXAxis1(final ArrayList<String> xAxisValues){

        // Zero-length seed, so toArray always returns an array sized exactly to the list.
        String[] v1 = new String[0];//坐标值
        v1 = xAxisValues.toArray(v1);

        XAxis  xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置X轴值之间的最小间隔 代表的最小的间隔 1代表一个
        xAxis.setDrawGridLines(false);//  不显示X轴方向上的网格线
        // Labels slant 45 degrees and shrink to size 8 so long GPS labels fit; no label count is
        // set here, so the library picks how many to show.
        xAxis.setLabelRotationAngle(-45);
        xAxis.setTextSize(8);//设置字体大小
        // This later call wins, so vertical grid lines end up drawn on this axis.
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(v1));
        mCombinedChart.invalidate();
    }


    /**
     * 曲线图 设置X轴
     * @param xAxisValues
     */
    public void setXAxis2(final ArrayList<String> xAxisValues){

        String[] v1 = new String[4];//坐标值
        v1 = xAxisValues.toArray(v1);

        XAxis  xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置X轴值之间的最小间隔 代表的最小的间隔 1代表一个
        xAxis.setDrawGridLines(false);//  不显示X轴方向上的网格线
        // Slants labels by 30 degrees; otherwise matches setXAxis.
        xAxis.setLabelRotationAngle(-30);

        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(v1));

        mCombinedChart.invalidate();


    }

    /**
     * 画曲线图的数据
     * @param lineChartY        该曲线的Y值
     * @param lineName     该曲线的名字
     * @param lineColor     曲线的颜色
     * @return
     */
    private LineData getLineData(List<Float> lineChartY, String lineName, int lineColor) {

        LineData lineData = new LineData();

        ArrayList<Entry> yValue = new ArrayList<Entry> ();
        //Y轴的值
        for(int i=0;i< lineChartY.size();i++){
            yValue.add(new Entry(i,lineChartY.get(i)));
        }

        LineDataSet lineDataSet = new LineDataSet(yValue, lineName);
        lineDataSet.setColor(lineColor);// 曲线的颜色

        lineDataSet.setCircleColor(lineColor);//设置小圆的颜色

        lineDataSet.setValueTextColor(lineColor);//设置数值的颜色
        lineDataSet.setCircleSize(1);
        // A single point has no segment to draw, so only then are circles shown to make the value
        // visible; longer lines hide circles and the horizontal highlight bar.
        if(lineChartY.size() == 1) {
            lineDataSet.setDrawCircles(true);//只有一个点时显示小圆
            lineDataSet.setCircleColor(lineColor);//设置小圆的颜色
            lineDataSet.setDrawHorizontalHighlightIndicator(true);
        }else{
            lineDataSet.setDrawCircles(false);//不显示小圆
            lineDataSet.setDrawHorizontalHighlightIndicator(false);

        }

        lineDataSet.setValueTextSize(10);//设置数值的大小
        // Horizontal Bezier smooths the line between points while keeping each point at its own x.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线的曲率

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示

        lineData.addDataSet(lineDataSet);//添加数据集
        return lineData;
    }

    /**
     *  画带填充的曲线图的数据
     * @param lineChartY
     * @param lineName
     * @param lineColor
     * @return
     */
    private LineData getLineData1(List<Float> lineChartY, String lineName, int lineColor) {

        LineData lineData = new LineData();

        ArrayList<Entry> yValue = new ArrayList<Entry> ();
        //Y轴的值
        for(int i=0;i< lineChartY.size();i++){
            yValue.add(new Entry(i,lineChartY.get(i)));
        }

        LineDataSet dataSet = new LineDataSet(yValue, lineName);

        dataSet.setColor(lineColor);// 曲线的颜色

        dataSet.setCircleColor(lineColor);//设置小圆的颜色

        dataSet.setValueTextColor(lineColor);//设置数值的颜色

        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(50);//透明度

        // Devices below API 18 fall back to a plain white fill instead of the fade_blue drawable.
        if (Build.VERSION.SDK_INT >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_blue);
            dataSet.setFillDrawable(drawable);
        }else{
            dataSet.setFillColor(Color.WHITE);
        }
        dataSet.setDrawCircleHole(true);
        dataSet.setColors(lineColor);

        dataSet.setCircleColor(lineColor);
        dataSet.setCircleColorHole(Color.WHITE);
        dataSet.setCircleRadius(3f);
        dataSet.setValueTextSize(10);//设置数值的大小
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示
        lineData.addDataSet(dataSet);//添加数据集
        dataSet.setDrawValues(false);
        return lineData;
    }


    /**
     * 多条曲线
     * @param lineChartYs
     * @param lineNames
     * @param lineColors
     * @return
     */
    private LineData getLineData(List<List<Float>> lineChartYs, List<String> lineNames, List<Integer> lineColors) {

        LineData lineData = new LineData();

        for(int i = 0; i< lineChartYs.size(); i++) {
            ArrayList<Entry> Y = new ArrayList<Entry>();
            for (int j = 0; j < lineChartYs.get(i).size(); j++) {
                Y.add(new Entry(j, lineChartYs.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(Y, lineNames.get(i));
            dataSet.setLineWidth(2f);
            dataSet.setValueTextColor(lineColors.get(i));

            dataSet.setDrawCircleHole(false);
            dataSet.setColors(lineColors.get(i));

            dataSet.setCircleColor(lineColors.get(i));
            dataSet.setCircleColorHole(lineColors.get(i));
            // Each point gets a solid circle of radius 4 in the line colour, because the hole
            // colour matches the line colour.
            dataSet.setCircleRadius(4f);
            dataSet.setValueTextSize(10);//设置数值的大小
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示
            dataSet.setDrawValues(false);
            lineData.addDataSet(dataSet);
        }

        // Value text is switched off for every set above, so this formatter only takes effect if
        // values are turned back on.
        lineData.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Divides by the shared divisor and keeps two decimals in the default locale; with
                // divisor 10000 a value of 25000 becomes "2.50".
                String value1 = String.format("%.2f", value / (float)divisor);

                if(value1 == null){
                    value1 = "0.00";
                }
                return value1;
            }
        });
        return lineData;
    }

    /**
     * 柱状图
     * @param barChartY
     * @param barName
     * @param barColor
     * @return
     */
    private BarData getBarData(List<Float> barChartY, String barName, int barColor) {
       int isPositive=0;
       int isNegative=0;
        int isZero=0;
       // Counts positive and negative values; zero goes to its own counter and does not affect
       // which bound is chosen.
       for(int x = 0; x < barChartY.size(); x++){
           if(barChartY.get(x) > 0){
               isPositive++;
           }else if(barChartY.get(x) < 0){
               isNegative++;
           }else{
               isZero++;
           }
       }
       /**
        * 只有负数 则最大值为0
        * 只有正数 则最小值为0
        * 正负都有 不从0开始
        */
        leftAxis.resetAxisMaximum();
        // No negatives, including an empty or all-zero list, floors the axis at 0; for example [3,
        // 0, 5] gives a 0-based axis.
        if(isNegative < 1){
            leftAxis.setAxisMinValue(0f);
        }else if(isPositive < 1){
            // The axis top set here is reset by the next call, before its bounds are picked.
            leftAxis.setStartAtZero(false);
            mCombinedChart.getAxisLeft().setAxisMaxValue(0f);
        }else{
            // Mixed signs such as [3, -2] leave the lower bound to the data so negative bars stay
            // visible.
            leftAxis.setStartAtZero(false);
        }
        BarData BarData = new BarData();
        //Y轴的值
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        for(int i=0;i< barChartY.size();i++){
            yValues.add(new BarEntry(i,(float)barChartY.get(i)));
        }

        BarDataSet bardataset = new BarDataSet(yValues, barName);
        bardataset.setColor(barColor);
        bardataset.setValueTextSize(10);
        bardataset.setValueTextColor(barColor);
        bardataset.setDrawValues(false);
        bardataset.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示

        BarData.addDataSet(bardataset);

        BarData.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String value1 = String.format("%.2f", value / (float)divisor);

                if(value1 == null){
                    value1 = "0.00";
                }
                return value1;
            }
        });

        // Bars sit at integer x values, so half a unit on each side keeps the outer bars whole;
        // four bars give a range of -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (barChartY.size() - 0.5));

        return BarData;
    }

    /**
     * 柱状图
     * @param barChartY
     * @param barName
     * @param barColor
     * @return
     */
    private BarData getBarData1(List<Float> barChartY, String barName, int barColor) {
        int isPositive=0;
        int isNegative=0;
        int isZero=0;
        for(int x = 0; x < barChartY.size(); x++){
            if(barChartY.get(x) > 0){
                isPositive++;
            }else if(barChartY.get(x) < 0){
                isNegative++;
            }else{
                isZero++;
            }
        }
       /**
        * 只有负数 则最大值为0
        * 只有正数 则最小值为0
        * 正负都有 不从0开始
        */
        leftAxis.resetAxisMaximum();
        if(isNegative < 1){
            leftAxis.setAxisMinValue(0f);
        }else if(isPositive < 1){
            leftAxis.setStartAtZero(false);
            mCombinedChart.getAxisLeft().setAxisMaxValue(0f);
        }else{
            leftAxis.setStartAtZero(false);
        }
        BarData BarData = new BarData();
        //Y轴的值
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        for(int i=0;i< barChartY.size();i++){
            yValues.add(new BarEntry(i,(float)barChartY.get(i)));
        }

        BarDataSet bardataset = new BarDataSet(yValues, barName);

        bardataset.setColor(barColor);
        bardataset.setValueTextSize(10);
        bardataset.setValueTextColor(barColor);
        bardataset.setDrawValues(false);

        bardataset.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示

        BarData.addDataSet(bardataset);

        // Bar width is in x-axis units; a lone bar is drawn at 0.1 so it stays narrow in a range
        // one unit wide, while several bars take half of each unit.
        if(barChartY.size() == 1){
            BarData.setBarWidth(0.1f); //设置柱子的宽度
        }else {
            BarData.setBarWidth(0.5f); //设置柱子的宽度
        }
        BarData.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String value1 = String.format("%.2f", value / (float)divisor);

                if(value1 == null){
                    value1 = "0.00";
                }
                return value1;
            }
        });

        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (barChartY.size() - 0.5));

        return BarData;
    }

    /**
     * 柱状图
     * @param barChartYs
     * @param barNames
     * @param barColors
     * @return
     */
    private BarData getBarData(List<List<Float>> barChartYs, List<String> barNames, List<Integer> barColors) {

        List<IBarDataSet> list = new ArrayList<IBarDataSet>();

        for(int i = 0; i< barChartYs.size(); i++){
            ArrayList<BarEntry> y = new ArrayList<BarEntry>();
            for(int j = 0; j < barChartYs.get(i).size() ; j++){
                y.add(new BarEntry(j,(float)barChartYs.get(i).get(j)));
            }
            BarDataSet bardataset = new BarDataSet(y, barNames.get(i));

            bardataset.setColor(barColors.get(i));
            bardataset.setValueTextColor(barColors.get(i));
            bardataset.setValueTextSize(10);
            bardataset.setAxisDependency(YAxis.AxisDependency.LEFT);//左右Y轴进行分割显示
            bardataset.setDrawValues(false);


            list.add(bardataset);
        }
        final BarData BarData = new BarData(list);
        BarData.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String value1 = String.format("%.2f", value / (float)divisor);

                if(value1 == null){
                    value1 = "0.00";
                }
                return value1;
            }
        });

        /**
         * 分组柱状图
         */
        float groupSpace = 0.22f;
        // Spacing and width are both 0.39 divided by the series count, so n series fill n × 0.78 /
        // n = 0.78 and, with the 0.22 group gap, each group spans exactly one x unit; for two
        // series each bar and gap is 0.195.
        float barSpace = (float) (0.78 / barChartYs.size() / 10 * 5);
        float barWidth = (float) (0.78 / barChartYs.size() / 10 * 5);

        BarData.setBarWidth(barWidth); //设置柱子的宽度
        // Groups start at -0.5, so group k covers k - 0.5 to k + 0.5 and lines up with the
        // category label at x = k.
        BarData.groupBars(-0.5f, groupSpace, barSpace);

        xAxis.setAxisMinimum(-0.5f);
        // Range covers one unit per point of the first series; three points per series give -0.5
        // to 2.5.
        xAxis.setAxisMaximum((float) (barChartYs.get(0).size() - 0.5));

        return BarData;
    }

    /**
     * 柱状图
     * @param xAxisValues 横坐标值
     * @param barChartY  柱状图的数据
     * @param barName  柱状图的name
     * @param barColor  柱状图的颜色
     */
    public void showCombinedChart(ArrayList<String> xAxisValues, List<Float> barChartY, String barName,int barColor) {

        // Order matters: initChart sets zero minimums first, then getBarData may replace them by
        // sign, and both happen before setData so the chart computes its range with the final
        // bounds.
        initChart();
        setXAxis(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        mCombinedData.setData(getBarData(barChartY, barName, barColor));
        mCombinedChart.setData(mCombinedData);

        // 设置Y轴显示数据  为了设置万元为单位
        CustomeYAxisRenderer mRenderer = new CustomeYAxisRenderer(mCombinedChart.getViewPortHandler(), mCombinedChart.getAxisLeft(), mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT));
        mCombinedChart.setRendererLeftYAxis(mRenderer);

        mCombinedChart.invalidate();
    }

    /**
     * Zoomable bar chart, despite the parameter names, with integer left-axis labels suffixed "L".
     */
    public void showCombinedChart(ArrayList<String> xAxisValues, List<Float> lineChartY,int lineColor) {

        initChart2();
        mCombinedChart.zoom( 0,0,0, 0 );//恢复各种比例和坐标数据至初始状态
        // Scales x by label count / 6 so roughly six categories fill the visible width; 18 labels
        // give a factor of 3, and the rest is reached by scrolling.
        mCombinedChart.zoom(Float.parseFloat(xAxisValues.size() + "") / 6, 0, 0, 0);
        // Text shown by the chart while it holds no data.
        mCombinedChart.setNoDataText("暂无数据");
        setXAxis(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        mCombinedData.setData(getBarData1(lineChartY, "", lineColor));
        mCombinedChart.setData(mCombinedData);

        // 设置Y轴显示数据
        CustomeYAxisRenderer1 mRenderer = new CustomeYAxisRenderer1(mCombinedChart.getViewPortHandler(), mCombinedChart.getAxisLeft(), mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT));
        mCombinedChart.setRendererLeftYAxis(mRenderer);

        mCombinedChart.invalidate();
    }

    /**
     * Zoomable bar chart like the one above, but the left-axis top is at least 10 and labels are
     * plain integers.
     */
    public void showCombinedChart1(ArrayList<String> xAxisValues, List<Float> lineChartY,int lineColor) {

        initChart2();
        mCombinedChart.zoom(0, 0, 0, 0);//恢复各种比例和坐标数据至初始状态
        mCombinedChart.zoom(Float.parseFloat(xAxisValues.size() + "") / 6, 0, 0, 0);
        mCombinedChart.setNoDataText("暂无数据");
        setXAxis(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        mCombinedData.setData(getBarData1(lineChartY, "", lineColor));
        // maxData starts at 0, so a list that is empty or all zero or negative also counts as
        // below 10.
        float maxData = 0f;
        for(int x = 0 ; x <lineChartY.size();x++){
            if(lineChartY.get(x) > maxData){
                maxData = lineChartY.get(x);
            }
        }

        // Small data such as a maximum of 4 gets a fixed top of 10 so low bars do not stretch to
        // full height; a maximum of 10 or more lets the data set the top.
        if(maxData < 10){
            leftAxis.setAxisMaxValue(10f);
        }else{
            leftAxis.resetAxisMaximum();
        }

        mCombinedChart.setData(mCombinedData);
        // 设置Y轴显示数据
        CustomeYAxisRenderer2 mRenderer = new CustomeYAxisRenderer2(mCombinedChart.getViewPortHandler(), mCombinedChart.getAxisLeft(), mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT));
        mCombinedChart.setRendererLeftYAxis(mRenderer);
        mCombinedChart.invalidate();
    }
    /**
     * 曲线图
     * @param xAxisValues 横坐标值
     * @param lineChartY 曲线图的数据
     * @param lineName  曲线图的name
     * @param lineColor 曲线的颜色
     */
    public void showCombinedChart(ArrayList<String> xAxisValues, List<Float> lineChartY, String lineName, int lineColor, int type) {

        initChart1();
        setXAxis1(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        if (type == 1){
            mCombinedChart.zoom( 0,0,0, 0 );//恢复各种比例和坐标数据至初始状态
            // Label count / 10 as the x scale, so 30 labels zoom in by 3.
            mCombinedChart.zoom(Float.parseFloat(xAxisValues.size()+"")/10,0,0,0);
            mCombinedData.setData(getLineData(lineChartY, lineName, lineColor));
        }else if(type == 2){
            mCombinedData.setData(getLineData1(lineChartY, lineName, lineColor));
        }
        mCombinedChart.setData(mCombinedData);
        // Turns off value text for every line set, including the plain line from type 1 that had
        // values on.
        mCombinedChart.getLineData().setDrawValues(false);

        mCombinedChart.invalidate();
    }

    /**
     * 曲线图 Y轴最大值取数据最大值
     * @param xAxisValues
     * @param lineChartY
     * @param lineName
     * @param lineColor
     * @param type
     */
    public void showGPSCombinedChart(ArrayList<String> xAxisValues, List<Float> lineChartY, String lineName, int lineColor, int type) {

        float maxChart = 0;
        initChart1();
        setGPSXAxis1(xAxisValues);
        // Largest value, starting from 0, so if no value is positive the top is pinned near 0.
        for(int x = 0; x < lineChartY.size(); x++){
            if(lineChartY.get(x) > maxChart){
                maxChart = lineChartY.get(x);
            }

        }
        // A tiny margin is added so the top point sits at the edge of the plot rather than beyond
        // the pinned maximum.
        mCombinedChart.getAxisLeft().setAxisMaxValue(maxChart+0.000003f);
        CombinedData mCombinedData = new CombinedData();
        if (type == 1){
            mCombinedData.setData(getLineData(lineChartY, lineName, lineColor));

        }else if(type == 2){
            mCombinedData.setData(getLineData1(lineChartY, lineName, lineColor));
        }
        mCombinedChart.setData(mCombinedData);
        mCombinedChart.getLineData().setDrawValues(false);

        mCombinedChart.invalidate();
    }


    /**
     * 曲线图
     * @param xAxisValues
     * @param lineChartY
     * @param lineName
     * @param lineColor
     * @param type
     */
    public void showCombinedChart1(ArrayList<String> xAxisValues, List<Float> lineChartY, String lineName, int lineColor, int type) {

        initChart1();
        setXAxis1(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        mCombinedChart.setNoDataText("暂无数据");
        if (type == 1){
            mCombinedData.setData(getLineData(lineChartY, lineName, lineColor));
        }else if(type == 2){
            mCombinedData.setData(getLineData1(lineChartY, lineName, lineColor));
            float maxData = 0f;
            for(int x = 0 ; x <lineChartY.size();x++){
                if(lineChartY.get(x) > maxData){
                    maxData = lineChartY.get(x);
                }
            }
            if(maxData < 10){
                leftAxis.setAxisMaxValue(10f);
            }else{
                leftAxis.resetAxisMaximum();
            }
        }else if(type == 3){
            mCombinedData.setData(getLineData1(lineChartY, lineName, lineColor));
            float maxData = 0f;
            for(int x = 0 ; x <lineChartY.size();x++){
                if(lineChartY.get(x) > maxData){
                    maxData = lineChartY.get(x);
                }
            }
            // For type 3, a maximum of 10 or more leaves whatever top the axis already had,
            // including one fixed by an earlier call.
            if(maxData < 10){
                leftAxis.setAxisMaxValue(10f);
            }
        }
        mCombinedChart.setData(mCombinedData);
        mCombinedChart.getLineData().setDrawValues(false);
        // 设置Y轴显示数据
        CustomeYAxisRenderer2 mRenderer = new CustomeYAxisRenderer2(mCombinedChart.getViewPortHandler(), mCombinedChart.getAxisLeft(), mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT));
        mCombinedChart.setRendererLeftYAxis(mRenderer);

        mCombinedChart.invalidate();
    }


    /**
     * 曲线图
     * @param xAxisValues
     * @param lineChartY
     * @param lineName
     * @param lineColor
     * @param type
     */
    public void showCombinedChart2(ArrayList<String> xAxisValues, List<Float> lineChartY, String lineName, int lineColor, int type) {

        initChart1();
        setXAxis2(xAxisValues);
        CombinedData mCombinedData = new CombinedData();
        mCombinedChart.setNoDataText("暂无数据");
        if (type == 1){
            mCombinedData.setData(getLineData(lineChartY, lineName, lineColor));
        }else if(type == 2){
            mCombinedData.setData(getLineData1(lineChartY, lineName, lineColor));
        }
        mCombinedChart.setData(mCombinedData);
        mCombinedChart.getLineData().setDrawValues(false);

        mCombinedChart.invalidate();
    }

    /**
     * 曲线图
     * @param xAxisValues
     * @param lineChartYs
     * @param lineNames
     * @param lineColors
     */
    public void showCombinedChart(ArrayList<String> xAxisValues, List<List<Float>> lineChartYs, List<String> lineNames, List<Integer> lineColors) {

        // Keeps a reference to the caller's list, so later changes by the caller are visible
        // through this field.
        this.lineChartYs = lineChartYs;
        initChart1();

        setXAxis2(xAxisValues);

        CombinedData mCombinedData = new CombinedData();
        mCombinedData.setData(getLineData(lineChartYs, lineNames, lineColors));
        mCombinedChart.setData(mCombinedData);
        // 设置Y轴显示数据
        CustomeYAxisRenderer2 mRenderer = new CustomeYAxisRenderer2(mCombinedChart.getViewPortHandler(), mCombinedChart.getAxisLeft(), mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT));
        mCombinedChart.setRendererLeftYAxis(mRenderer);
        mCombinedChart.invalidate();
    }


    /**
     * 自定义的具体实现
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            // With fewer than two labels the formatter from any earlier computation stays in
            // place; the last entry is the highest label, and its absolute value is passed along.
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }
    /**
     * 自定义的具体实现
     */
    public class CustomeYAxisRenderer1 extends YAxisRenderer {

        public CustomeYAxisRenderer1(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter1(topLabel));
            }
        }
    }
    /**
     * 自定义的具体实现
     */
    public class CustomeYAxisRenderer2 extends YAxisRenderer {
        public CustomeYAxisRenderer2(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter2(topLabel));
            }
        }
    }

    /**
     * X轴标签按空格拆分成多行，逐行错位绘制
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            String[] lines = formattedLabel.split(" ");
            for (int i = 0; i < lines.length; i++) {
                // Line i is moved right by i text heights and down by 1.5 times that; with 30 px
                // text, the second part is drawn 30 px right and 45 px down.
                float vOffset = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, lines[i], x + vOffset, y + vOffset / 2 * 3, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /**
     * Formats left-axis labels in units of the divisor, with decimals only for values under 70000.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter{

        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * Constructing this formatter sets the outer class's shared divisor, which also changes
         * the output of the bar and line value formatters.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Y轴数值要除的数，固定为一万
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Zero prints as "0" rather than "0.00".
            if (value == 0) {
                    return "0";
            }else if(value < 70000){
                    String value1 = String.format("%.2f", value /(float) divisor);
                    return value1  ;
            } else {
                    // The cast applies before the division, so integer division truncates: 175000
                    // gives "17".
                    return ""  + (int)value/divisor ;
            }
        }
    }

    /**
     * Formats left-axis labels as truncated integers followed by "L"; its constructor also sets
     * the shared divisor.
     */
    public class USVolumeYAxisFormatter1 implements IAxisValueFormatter{

        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        public USVolumeYAxisFormatter1(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Y轴数值要除的数，固定为一万
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            if (value == 0){
                return "0";
            }else{
                // Truncates toward zero, so 12.7 gives "12L" and -3.5 gives "-3L".
                return (int)value+"L";
            }
        }
    }

    /**
     * Formats left-axis labels as truncated integers with no unit; its constructor also sets the
     * shared divisor.
     */
    public class USVolumeYAxisFormatter2 implements IAxisValueFormatter{

        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        public USVolumeYAxisFormatter2(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Y轴数值要除的数，固定为一万
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The cast drops the fraction, so 9.9 gives "9"; the divisor is not applied here.
            return "" + (int) value;
        }
    }
}
