/*
 * Shows the latest reading and a history chart for two GPS monitoring points of one project. init
 * reads the project id, sets a default date range that ends today and starts six days earlier, and
 * asks GPSPresenter for data; the range and project id are exposed through the contract getters.
 * setData fills one panel for body entry 0 and one for entry 1, and keeps each entry's serial
 * number so tapping a panel opens GPSRecordFragment for that point. A time-range dialog replaces
 * both dates and triggers a fresh request.
 */
package com.fenvalix.projectmanager.smartsite.gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.GPSNewStateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.SiteMarker1;
import com.fenvalix.projectmanager.smartsite.gps.contract.GPSContract;
import com.fenvalix.projectmanager.smartsite.gps.presenter.GPSPresenter;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewGPSTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GPSFragment extends BaseFragment implements GPSContract.View {
    @BindView(R.id.rl_view1)
    RelativeLayout rl_view1;
    @BindView(R.id.rl_view2)
    RelativeLayout rl_view2;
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
    @BindView(R.id.tv_text11)
    TextView tv_text11;
    @BindView(R.id.tv_text22)
    TextView tv_text22;
    @BindView(R.id.tv_text33)
    TextView tv_text33;
    @BindView(R.id.tv_text44)
    TextView tv_text44;
    @BindView(R.id.tv_text55)
    TextView tv_text55;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.chart1)
    CombinedChart chart1;
    @BindView(R.id.chart)
    CombinedChart chart;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.ll_chose_gps1)
    LinearLayout ll_chose_gps1;
    @BindView(R.id.ll_chose_gps2)
    LinearLayout ll_chose_gps2;
    /**
     * Held as the concrete GPSPresenter so init and the dialog callback can call getData;
     * createPresenter stores it and returns the same instance to the base fragment.
     */
    private GPSPresenter presenter;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new GPSPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // These five views route taps to this fragment's click handler, which dispatches on the
        // view id.
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_chose_gps1.setOnClickListener(this);
        ll_chose_gps2.setOnClickListener(this);
        ll_chose_time.setOnClickListener(this);
    }

    /**
     * Read once from the fragment arguments in init, then reported through getProjectId and copied
     * into each GPSRecordFragment this fragment opens.
     */
    private int projectId;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private NewGPSTimeDialog singleTimeDialog;
    /**
     * The two ends of the query range, shown joined by a tilde in tv_time. They start as the
     * default range and are overwritten whenever the dialog is confirmed.
     */
    private String searchStartTime;
    private String searchEndTime;
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_gps;
    }

    @Override
    protected void init() {
        tv_title.setText("地表GPS监测");
        tv_right.setVisibility(View.GONE);
        // getInt yields 0 when the bundle lacks projectId, and the arguments bundle itself must be
        // set before this runs.
        projectId = getArguments().getInt("projectId");
        // By default the end is today's value from TimeUtil and the start is six days before it
        // via getDay, so the first request covers seven calendar days counting both ends.
        searchEndTime = TimeUtil.getSystemTime3();
        searchStartTime = getDay(searchEndTime);
        tv_time.setText(searchStartTime+ "~"+searchEndTime);
        // The dialog is seeded with the default range. Its confirm callback replaces both ends,
        // refreshes the label and requests again, so every confirmed choice reloads both panels.
        singleTimeDialog = new NewGPSTimeDialog(getContext(),getActivity(), new NewGPSTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                searchStartTime = time1;
                searchEndTime = time2;
                tv_time.setText(searchStartTime+ "~"+searchEndTime);
                presenter.getData();
            }
        }, searchStartTime,searchEndTime);

        // Initial load with the default range; later loads come only from the dialog callback.
        presenter.getData();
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
        // Loading uses the base fragment's dialog, and hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Expects getBody to hold at least two entries. Index 0 drives tv_text1 to tv_text5, chart,
     * ll_parent and rl_view1; index 1 drives tv_text11 to tv_text55, chart1, ll_parent1 and
     * rl_view2. Fewer entries throw IndexOutOfBoundsException before any view changes.
     */
    @Override
    public void setData(GPSNewStateBean data) {
        List<GPSNewStateBean.BodyBean.GpsInfoListBean> gpsInfoList1 = data.getBody().get(0).getGpsInfoList();
        List<GPSNewStateBean.BodyBean.GpsInfoListBean> gpsInfoList2 = data.getBody().get(1).getGpsInfoList();
        tv_name1.setText(data.getBody().get(0).getSerialName());
        tv_name2.setText(data.getBody().get(1).getSerialName());
        // Kept for click, which passes them to GPSRecordFragment; they stay null until the first
        // data arrives.
        serialNo1 = data.getBody().get(0).getSerialNo();
        serialNo2 = data.getBody().get(1).getSerialNo();
        // Without a latest reading, the five text views keep whatever they showed before, whether
        // from the layout or an earlier load.
        if (data.getBody().get(0).getGpsNew() != null){
            tv_text1.setText(data.getBody().get(0).getGpsNew().getLatitude());;
            // The first value turns color_ec1b1b when isPointHeightOver is set and is reset to
            // color_3 otherwise, so a refresh never leaves a stale warning color.
            if (data.getBody().get(0).getGpsNew().isPointHeightOver()){
                tv_text1.setTextColor(getResources().getColor(R.color.color_ec1b1b));
            }else {
                tv_text1.setTextColor(getResources().getColor(R.color.color_3));

            }
            tv_text2.setText(data.getBody().get(0).getGpsNew().getTwentyFour());
            tv_text3.setText(data.getBody().get(0).getGpsNew().getSeventyTwo());
            tv_text4.setText(data.getBody().get(0).getGpsNew().getWeek());
            tv_text5.setText(data.getBody().get(0).getGpsNew().getTotal());
        }
        if (data.getBody().get(1).getGpsNew() != null){
            tv_text11.setText(data.getBody().get(1).getGpsNew().getLatitude());
            if (data.getBody().get(1).getGpsNew().isPointHeightOver()){
                tv_text11.setTextColor(getResources().getColor(R.color.color_ec1b1b));
            }else {
                tv_text11.setTextColor(getResources().getColor(R.color.color_3));
            }
            tv_text22.setText(data.getBody().get(1).getGpsNew().getTwentyFour());
            tv_text33.setText(data.getBody().get(1).getGpsNew().getSeventyTwo());
            tv_text44.setText(data.getBody().get(1).getGpsNew().getWeek());
            tv_text55.setText(data.getBody().get(1).getGpsNew().getTotal());
        }
        // An empty history shows the ll_parent placeholder instead of the chart; the list itself
        // must not be null.
        if (gpsInfoList1.size() < 1){
            ll_parent.setVisibility(View.VISIBLE);
            rl_view1.setVisibility(View.GONE);
        }else {
            ll_parent.setVisibility(View.GONE);
            rl_view1.setVisibility(View.VISIBLE);
            ArrayList<String> xData1 = new ArrayList<>();
            List<Float> yData1 = new ArrayList<>();
            // Builds index-aligned series: run times become the x labels and latitude strings are
            // parsed as floats, so "12.5" becomes 12.5f. A non-numeric latitude throws
            // NumberFormatException.
            for (int x = 0;x<gpsInfoList1.size();x++){
                xData1.add(gpsInfoList1.get(x).getRunTime());
                yData1.add(Float.parseFloat(gpsInfoList1.get(x).getLatitude()));
            }

            // The marker and the chart manager get the same two lists, so both see identical x and
            // y data; a new marker and a new manager are built on every load.
            SiteMarker1 siteMarker = new SiteMarker1(getContext(), "地表GPS监测1", xData1, yData1, "高程:");
            chart.setMarker(siteMarker);
            TimeCostTwoDetailChartManager combineChartManager = new TimeCostTwoDetailChartManager(chart, getContext());
            combineChartManager.showGPSCombinedChart(xData1, yData1, "",  getContext().getResources().getColor(R.color.color_48a0ec), 1);
        }
        // The second point follows the same rules, with its own placeholder, chart and the
        // color_f8b62d series color.
        if (gpsInfoList2.size() < 1){
            ll_parent1.setVisibility(View.VISIBLE);
            rl_view2.setVisibility(View.GONE);
        }else {
            ll_parent1.setVisibility(View.GONE);
            rl_view2.setVisibility(View.VISIBLE);
            ArrayList<String> xData2 = new ArrayList<>();
            List<Float> yData2 = new ArrayList<>();
            for (int x = 0;x<gpsInfoList2.size();x++){
                xData2.add(gpsInfoList2.get(x).getRunTime());
                yData2.add(Float.parseFloat(gpsInfoList2.get(x).getLatitude()));
            }
            SiteMarker1 siteMarker = new SiteMarker1(getContext(), "地表GPS监测2", xData2, yData2, "高程:");
            chart1.setMarker(siteMarker);
            TimeCostTwoDetailChartManager combineChartManager1 = new TimeCostTwoDetailChartManager(chart1, getContext());
            combineChartManager1.showGPSCombinedChart(xData2, yData2, "",  getContext().getResources().getColor(R.color.color_f8b62d), 1);
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    String serialNo1,serialNo2;
    @Override
    public void click(View v) {
        // The time row opens the range dialog anchored to tv_title. Each GPS row opens
        // GPSRecordFragment with that point's serial number, the name its label currently shows
        // and the project id, added through FragmentFactory.addFragment with this fragment as the
        // second argument.
        switch (v.getId()){
            case R.id.ll_chose_time:
                singleTimeDialog.showPop(tv_title);
                break;
            case R.id.ll_chose_gps1:
                GPSRecordFragment fragment1 = new GPSRecordFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("serialNo",serialNo1);
                bundle1.putString("serialNoName",tv_name1.getText().toString());
                bundle1.putInt("projectId",projectId);
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.ll_chose_gps2:
                GPSRecordFragment fragment2 = new GPSRecordFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("serialNo",serialNo2);
                bundle2.putString("serialNoName",tv_name2.getText().toString());
                bundle2.putInt("projectId",projectId);
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragment(fragment2, this);
                break;
            case R.id.iv_back:
                moveBack();
                break;

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields against the root view inflated by the base
        // fragment; until then those fields are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the back handler is registered anew so the
        // activity's back press reaches moveBack for this fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The activity's back press is routed to moveBack, which calls
        // FragmentFactory.backFragment with this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    // Returns the date six days before the given yyyy-MM-dd date.
    public String getDay(String day) {
        // The input must begin with a yyyy-MM-dd date, because a failed parse only prints the
        // stack trace and leaves date null for setTime. Subtracting from the day of the month
        // relies on the lenient Calendar: day 3 gives -3, which rolls back into the previous
        // month, so after a 30-day month the result is the 27th.
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day1 = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day1 - 6);
        String dayBefore = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayBefore;
    }
}
