/*
 * Shows monitoring data for one observation point over a date range: a panel of its latest values
 * and a combined chart of its readings. init sets the starting query (a seven-day window ending
 * today, point 1), builds a date-range dialog and a point-picker dialog, and requests data through
 * the presenter. Each dialog callback first updates the matching field and label, then calls
 * presenter.getData(), so the getters at the bottom already hold the new values when the presenter
 * reads them. setData draws the returned SubSiteNewStateBean. The record button opens
 * SubSiteRecordFragment with the current point, project and label.
 */
package com.fenvalix.projectmanager.smartsite.subsite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SubSiteNewStateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.SiteMarkerview;
import com.fenvalix.projectmanager.smartsite.subsite.contract.SubSiteContract;
import com.fenvalix.projectmanager.smartsite.subsite.presenter.SubSitePresenter;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewGPSTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubSiteFragment extends BaseFragment implements SubSiteContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题文本
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.chart)
    CombinedChart chart;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_chose_site)
    LinearLayout ll_chose_site;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    private SubSitePresenter presenter;
    private NewGPSTimeDialog singleTimeDialog;
    private NewChoseDialog choseDialog;
    private String searchStartTime;
    private String searchEndTime;
    /**
     * Kept in step with the label in tv_site by the picker callback, and also passed to
     * SubSiteRecordFragment.
     */
    private int point; //点位编号 (目前是从1开始递增)
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SubSitePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_chose_time.setOnClickListener(this);
        ll_chose_site.setOnClickListener(this);
        ll_record.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_sub_site;
    }

    @Override
    protected void init() {
        tv_title.setText("静力水准仪监测");
        tv_right.setVisibility(View.GONE);

        // getArguments() must carry "projectId"; no null check is made here, unlike
        // SubSiteRecordFragment.
        projectId = getArguments().getInt("projectId");


        searchEndTime = TimeUtil.getSystemTime3();
        // Start is end minus six days, so the window covers seven calendar days counting both
        // ends.
        searchStartTime = getDay(searchEndTime);
        tv_time.setText(searchStartTime + "~" + searchEndTime);
        // The dialog is created with the initial start and end so it opens on the range shown in
        // tv_time.
        singleTimeDialog = new NewGPSTimeDialog(getContext(), getActivity(),
                new NewGPSTimeDialog.sureClick() {
                    @Override
                    public void click(String time1, String time2) {
                        // Both fields are set before getData() because the presenter reads them
                        // through getSearchStartTime and getSearchEndTime.
                        searchStartTime = time1;
                        searchEndTime = time2;
                        tv_time.setText(time1 + "~" + time2);

                        presenter.getData();
                    }
                }, searchStartTime, searchEndTime);
        tv_site.setText("观测点1");
        tv_name.setText("观测点1");
        // Must match the label set just above, since the first getData() call reads point
        // directly.
        point = 1;
        List<String> data = new ArrayList<>();
        data.add("观测点1");
        data.add("观测点2");
        data.add("观测点3");
        data.add("观测点4");
        data.add("观测点5");
        data.add("观测点6");
        data.add("观测点7");
        choseDialog = new NewChoseDialog(getContext(), getActivity(),
                new NewChoseDialog.sureClick() {
                    @Override
                    public void click(String name) {
                        // A name outside the seven labels leaves point unchanged while the labels
                        // below still change to that name.
                        if (name.equals("观测点1")) {
                            point = 1;
                        } else if (name.equals("观测点2")) {
                            point = 2;
                        } else if (name.equals("观测点3")) {
                            point = 3;
                        } else if (name.equals("观测点4")) {
                            point = 4;
                        } else if (name.equals("观测点5")) {
                            point = 5;
                        } else if (name.equals("观测点6")) {
                            point = 6;
                        } else if (name.equals("观测点7")) {
                            point = 7;
                        }

                        tv_site.setText(name);
                        tv_name.setText(name);

                        presenter.getData();
                    }
                }, data);


        // First fetch, using point 1 and the default seven-day window.
        presenter.getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }


    @Override
    public void setData(SubSiteNewStateBean data) {
        // When the body has no latest point, the whole values panel is hidden rather than left
        // showing values from a previous point.
        SubSiteNewStateBean.BodyBean.NewPointBean newPoint = data.getBody().getNewPoint();
        if (newPoint != null) {
            ll_point.setVisibility(View.VISIBLE);
            tv_text1.setText(newPoint.getPointValue());
            // The colour is set in both branches so a point that is back within range does not
            // keep the colour from an earlier reading.
            if (newPoint.isPointHeightOver()) {
                tv_text1.setTextColor(getResources().getColor(R.color.color_ec1b1b));
            } else {
                tv_text1.setTextColor(getResources().getColor(R.color.color_3));
            }
            tv_text2.setText(newPoint.getPointTwentyFour());
            tv_text3.setText(newPoint.getPointSeventyTwo());
            tv_text4.setText(newPoint.getPointWeek());
            tv_text5.setText(newPoint.getPointTotal());
        } else {
            ll_point.setVisibility(View.GONE);
        }

        List<SubSiteNewStateBean.BodyBean.PointListBean> pointList = data.getBody().getPointList();
        // An empty list shows the no-data view and leaves the chart as it was drawn last.
        if (pointList.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);

            ArrayList<String> xData = new ArrayList<>();
            ArrayList<String> xName = new ArrayList<>();
            List<Float> yData = new ArrayList<>();

            // Builds parallel lists in which index i holds the run time and the parsed value of
            // the same reading.
            for (int x = 0; x < pointList.size(); x++) {
                xData.add(pointList.get(x).getRunTime());
                xName.add(tv_site.getText().toString());
                yData.add(Float.parseFloat(pointList.get(x).getPointValue()));
            }
            //*****动态数据******
            SiteMarkerview markerView = new SiteMarkerview(getContext(), "静力水准监测仪", xData, yData);
            chart.setMarker(markerView);
            // A new chart manager is built on every update and redraws the chart from the new
            // lists.
            TimeCostTwoDetailChartManager combineChartManager = new TimeCostTwoDetailChartManager(chart, getContext());
            combineChartManager.showGPSCombinedChart(xData, yData, "",
                    getContext().getResources().getColor(R.color.color_48a0ec),1);

        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getPoint() {
        return point;
    }

    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_chose_time:
                singleTimeDialog.showPop(tv_title);
                break;
            case R.id.ll_chose_site:
                choseDialog.showPop(tv_title);
                break;
            case R.id.ll_record:
                // Passes point, projectId and the label as "point", "projectId" and "name", the
                // keys SubSiteRecordFragment reads in its init.
                SubSiteRecordFragment fragment = new SubSiteRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("point", point);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_site.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(
                        fragment,
                        this);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs on the root view the base class
        // returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //退出界面
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment is shown again it registers its own back handler, so the
        // hardware back key pops this fragment and not one shown earlier.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    //返回给定日期往前推6天的日期
    public String getDay(String day) {
        //设置一个Calendar实例
        Calendar c = Calendar.getInstance();
        //设置calendar的时间，参数是Date类型
        Date date = null;
        try {
            // Input must be in yyyy-MM-dd form, the same pattern used for the output.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        //获取该时间的日
        int day1 = c.get(Calendar.DAY_OF_MONTH);
        //将该日期往前推6天
        c.set(Calendar.DAY_OF_MONTH, day1 - 6);
        //按yyyy-MM-dd格式输出
        String time = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return time;
    }

}
