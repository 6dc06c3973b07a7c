/*
 * Shows a landscape line chart of monthly scores passed in through the intent. onCreate locks the
 * orientation, finds the views and calls init. init converts each entry's "yyyy-MM" month to an
 * "M月" label, records the score per label and tracks the highest score. fillMap then sets every
 * month 1 to 12 to 0 where it has no score and rebuilds the x axis in calendar order. Finally,
 * evenly spaced y-axis steps are derived and all three collections go to the chart.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import com.fenvalix.projectmanager.view.ChartView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 横向展示折线图
 */
public class LineScoresActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;
    private ChartView chartview;
    /**
     * The target format must produce labels like "3月", because fillMap builds its keys as the
     * month number plus "月". A mismatch would create duplicate months.
     */
    private SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM");//原始日期格式
    private SimpleDateFormat destiSDF = new SimpleDateFormat("M月");//目标日期格式
    private List<String> xValue = new ArrayList<>();//横轴坐标值
    private List<Integer> yValue = new ArrayList<>();//纵轴坐标值
    private Map<String, Integer> value = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_line_scores);

        chartview = (ChartView) findViewById(R.id.chartview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        init();

    }

    protected void init() {
        tv_title.setText("项目绩效折线图");
        Intent intent = getIntent();
        // Expects the "data" extra to be a list of score beans. A missing extra leaves the list
        // null, which is treated as empty.
        Serializable data = intent.getSerializableExtra("data");
        List<YearScoresBean.DataBean.PBean> list = (ArrayList<YearScoresBean.DataBean.PBean>) data;
        int size = 0;
        if (list != null && list.size() > 0)
            size = list.size();
        int scoreMax = 0;
        // With an empty or missing list nothing is computed and the chart never receives values.
        if (size > 0) {
            // Walks the list backwards; fillMap later puts the x axis in calendar order: a list of
            // March then February yields 2月, 3月.
            for (int i = size - 1; i >= 0; i--) {
                YearScoresBean.DataBean.PBean pBean = list.get(i);
                String monthTmp = pBean.getMonth();
                try {
                    Date parse = originSDF.parse(monthTmp);
                    monthTmp = destiSDF.format(parse);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String scoreTmp = pBean.getScore();
                // A non-numeric score throws here, because only ParseException is caught. Since
                // the maximum starts at 0, all-negative scores leave it at 0.
                int score = Integer.valueOf(scoreTmp);
                if (score > scoreMax) scoreMax = score;
                xValue.add(monthTmp);
                // A repeated month keeps only the last score put, and fillMap later drops the
                // duplicate label from the axis.
                value.put(monthTmp, score);
            }

            // Missing months are filled with 0 and the x axis is put in calendar order.
            fillMap(value);

            // With scoreMax 90 this yields 0, 15, 30, … 105: eight values whose last one exceeds
            // the maximum. Integer division rounds down, so scoreMax 10 yields 0, 1, 3, 5, 6, 8,
            // 10, 11.
            for (int i = 0; i < 8; i++) {
                //垂直方向均分显示7个间隔
                yValue.add(i * scoreMax / 6);
            }
            chartview.setValue(value, xValue, yValue);
        }
    }

    /**
     * Changes both the passed map and the xValue field in place. Afterwards xValue always begins
     * with 1月 to 12月.
     */
    private void fillMap(Map<String, Integer> value) {
        List<String> ordered = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String monthString = i + "月";
            if (!value.containsKey(monthString)) {
                value.put(monthString, 0);
            }
            ordered.add(monthString);
        }
        // Labels outside the twelve months keep their original relative order and are added once
        // each.
        for (String x : xValue) {
            if (!ordered.contains(x)) ordered.add(x);
        }
        xValue.clear();
        xValue.addAll(ordered);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;


        }
    }
}
