/*
 * Shows two surface settlement charts for a project on a chosen day and opens a record page for
 * either monitoring series. On init it reads the project id from the arguments, puts today's date
 * in tv_time and asks the presenter for data; choosing a date in the dialog rewrites tv_time and
 * asks again, and the presenter reads the date back through getTime. setData expects at least two
 * series in the body: it saves their serial numbers and names for the record pages, and plots each
 * one only when it has two or more points, otherwise showing its empty panel. The back key and
 * back icon both return through FragmentFactory, and the back handler is registered again whenever
 * the fragment is shown.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang;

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
import com.fenvalix.projectmanager.model.bean.ChenJiangNewStateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.SiteMarker1;
import com.fenvalix.projectmanager.smartsite.chenjiang.contract.ChenJiangContract;
import com.fenvalix.projectmanager.smartsite.chenjiang.presenter.ChenJiangPresenter;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class ChenJiangFragment extends BaseFragment implements ChenJiangContract.View, SelectTimeDialog.OnBirthListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.chart)
    CombinedChart chart;
    @BindView(R.id.chart1)
    CombinedChart chart1;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_record1)
    LinearLayout ll_record1;
    @BindView(R.id.ll_record2)
    LinearLayout ll_record2;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * Set in createPresenter, so later calls such as presenter.getData in init and onClick use
     * this instance.
     */
    private ChenJiangPresenter presenter;
    private int projectId;
    private SelectTimeDialog mTimeDialog;
    /**
     * The serial numbers and names of the two series are filled by setData and read only when a
     * record row is clicked.
     */
    private String serialNo1;
    private String serialNo2;
    private String serialNoName1;
    private String serialNoName2;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChenJiangPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_chose_time.setOnClickListener(this);
        ll_record1.setOnClickListener(this);
        ll_record2.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chenjiang;
    }

    @Override
    protected void init() {
        tv_title.setText("地表沉降监测");
        tv_right.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        // The arguments must carry a projectId; a fragment created without arguments fails here on
        // a null Bundle.
        projectId = arguments.getInt("projectId");
        // tv_time's text is both the shown date and the query date; later it is split on "-" into
        // three integers for the dialog.
        tv_time.setText(TimeUtil.getSystemTime3());
        mTimeDialog = new SelectTimeDialog(getContext());
        mTimeDialog.setBirthdayListener(this);
        // Runs after the date text and the dialog are ready, because the presenter reads the date
        // through getTime.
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
     * Reads body entries 0 and 1 without a size check, so a response with fewer than two series
     * throws here.
     */
    @Override
    public void setData(ChenJiangNewStateBean data) {
        List<ChenJiangNewStateBean.BodyBean.EarthSurfaceInfoListBean> earthSurfaceInfoList = data.getBody().get(0).getEarthSurfaceInfoList();
        List<ChenJiangNewStateBean.BodyBean.EarthSurfaceInfoListBean> earthSurfaceInfoList1 = data.getBody().get(1).getEarthSurfaceInfoList();
        serialNo1 = data.getBody().get(0).getSerialNo();
        serialNo2 = data.getBody().get(1).getSerialNo();
        serialNoName1 = data.getBody().get(0).getSerialName();
        serialNoName2 = data.getBody().get(1).getSerialName();
        tv_text1.setText(serialNoName1);
        tv_text2.setText(serialNoName2);
        // A series with fewer than two points hides its chart and shows the empty panel; one with
        // two or more plots every point.
        if (earthSurfaceInfoList.size() < 2) {
            ll_parent.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
            ll_parent.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            ArrayList<String> date = new ArrayList<>();
            List<Float> rate = new ArrayList<>();
            // Each point's runTime is split on spaces and only part 1 becomes the x label, and
            // pointValue must parse as a float or the loop throws.
            for (int i = 0; i < earthSurfaceInfoList.size(); i++) {
                //x轴数据刻度
                date.add(earthSurfaceInfoList.get(i).getRunTime().split(" ")[1]);
                rate.add(Float.parseFloat(earthSurfaceInfoList.get(i).getPointValue()));
            }
            // The marker gets the same label and value lists as the chart, so the popup for an x
            // position shows that point's value under the series name.
            chart.setMarker(new SiteMarker1(getContext(), "地表沉降监测1", date, rate, serialNoName1 + "监测值：" ));
            TimeCostTwoDetailChartManager combineChartManager = new TimeCostTwoDetailChartManager(chart, getContext());
            // The first series is drawn in the color_48a0ec color and the second, below, in
            // color_f8b62d, with an empty label and 1 as the last argument for both.
            combineChartManager.showCombinedChart(date, rate, "", getContext().getResources().getColor(R.color.color_48a0ec), 1);
        }
        if (earthSurfaceInfoList1.size() < 2) {
            ll_parent1.setVisibility(View.VISIBLE);
            chart1.setVisibility(View.GONE);
        } else {
            ll_parent1.setVisibility(View.GONE);
            chart1.setVisibility(View.VISIBLE);
            ArrayList<String> date = new ArrayList<>();
            List<Float> rate = new ArrayList<>();
            for (int i = 0; i < earthSurfaceInfoList1.size(); i++) {
                //x轴数据刻度
                date.add(earthSurfaceInfoList1.get(i).getRunTime().split(" ")[1]);
                rate.add(Float.parseFloat(earthSurfaceInfoList1.get(i).getPointValue()));
            }
            chart1.setMarker(new SiteMarker1(getContext(), "地表沉降监测2", date, rate, serialNoName2 + "监测值：" ));
            TimeCostTwoDetailChartManager combineChartManager1 = new TimeCostTwoDetailChartManager(chart1, getContext());
            combineChartManager1.showCombinedChart(date, rate, "", getContext().getResources().getColor(R.color.color_f8b62d), 1);
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getTime() {
        return tv_time.getText().toString();
    }

    /**
     * Each record row opens ChenJiangRecordFragment with its own series number, name and a type of
     * 1 or 2; tv_right does the same with an empty serial number.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                ChenJiangRecordFragment chenJiangRecordFragment = new ChenJiangRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", "");
                bundle.putInt("projectId", projectId);
                bundle.putString("name", "地表沉降监测");
                chenJiangRecordFragment.setArguments(bundle);
                FragmentFactory.addFragment(chenJiangRecordFragment, this);
                break;
            case R.id.ll_chose_time:
                // Expects tv_time to hold year-month-day; the three numbers seed the dialog, and
                // the hour and minute are passed as 0.
                String[] split = tv_time.getText().toString().split("-");
                mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0);
                mTimeDialog.show();
                break;
            case R.id.ll_record1:
                ChenJiangRecordFragment chenJiangRecordFragment1 = new ChenJiangRecordFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("serialNo", serialNo1);
                bundle1.putString("serialNoName", serialNoName1);
                bundle1.putInt("projectId", projectId);
                bundle1.putString("name", serialNoName1);
                bundle1.putInt("type", 1);
                chenJiangRecordFragment1.setArguments(bundle1);
                FragmentFactory.addFragment(chenJiangRecordFragment1, this);
                break;
            case R.id.ll_record2:
                ChenJiangRecordFragment chenJiangRecordFragment2 = new ChenJiangRecordFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("serialNo", serialNo2);
                bundle2.putString("serialNoName", serialNoName2);
                bundle2.putInt("projectId", projectId);
                bundle2.putString("name", serialNoName2);
                bundle2.putInt("type", 2);
                chenJiangRecordFragment2.setArguments(bundle2);
                FragmentFactory.addFragment(chenJiangRecordFragment2, this);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding must follow it so the annotated fields
        // are set before setListeners and init use them.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Each time the fragment becomes visible again it takes back the main activity's back-key
     * handler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The handler is stored in MainActivity, so the back key runs this fragment's moveBack
        // until another screen replaces it.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * The dialog is closed, and tv_time is rewritten before getData because the presenter reads
     * the new date from it.
     */
    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        mTimeDialog.dismiss();
        tv_time.setText(year + "-" + month + "-" + day);
        presenter.getData();
    }
}
