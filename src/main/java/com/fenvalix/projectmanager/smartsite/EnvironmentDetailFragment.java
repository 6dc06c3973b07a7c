/*
 * Shows live environment readings and history charts for one monitoring serial in a project. init
 * reads projectId and an entry-point tag from the arguments. A SiteListFragment entry already
 * carries the serial's name and id, while a PCMMessageFragment entry first asks the presenter for
 * the serial list, and setList takes the first serial from it. Either way getStandardAction
 * follows, and its reply stores the limit values and requests the current readings and the
 * history; dataArrived turns the readings into seven table rows and historicalDataArrived turns
 * the history into four charts. An EventBus event from the serial picker switches to another
 * serial and repeats the chain from getStandardAction.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.bean.EnvironmentDetailBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentHistoricalBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.StandardActionBean;
import com.fenvalix.projectmanager.model.bean.TimeCostTwoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.EnvironmentDetailAdapter;
import com.fenvalix.projectmanager.smartsite.contract.EnvironmentDetailContract;
import com.fenvalix.projectmanager.smartsite.presenter.EnvironmentDetailPresenter;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EnvironmentDetailFragment extends BaseFragment implements EnvironmentDetailContract.View {
    @BindView(R.id.rv_label)
    MyRecyclerView rv_label;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.chart1)
    CombinedChart chart1;
    @BindView(R.id.chart2)
    CombinedChart chart2;
    @BindView(R.id.chart3)
    CombinedChart chart3;
    @BindView(R.id.chart4)
    CombinedChart chart4;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Adapter over mDatas. Rows are appended in place and the adapter is then notified, so mDatas
     * must remain the same list object.
     */
    private EnvironmentDetailAdapter adapter;
    private List<TimeCostTwoBean> mDatas;
    private EnvironmentDetailPresenter presenter;
    /**
     * Serial currently shown. It is set from the arguments, from setList or from a picker event,
     * and getSerialId returns it.
     */
    private int projectId;
    private int serialId;
    /**
     * Entry-point tag from the arguments; it decides which request chain init starts.
     */
    private String from;
    private double maxTemperature;//最高温度
    private double humidity;//湿度
    private double pm2p5;//pm2.5
    private double pm10;//pm10
    private double maxNoise;//噪音最大值
    /**
     * Wind speed limit from the standard action reply, paired with the wind speed row.
     */
    private double windSpeed;
    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so the view can call presenter methods directly.
        presenter = new EnvironmentDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_environment_detail;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so picker events reach onEventMainThread
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
        tv_title.setText("实时监测");
        // The fragment expects to be created with arguments; projectId is read from them before
        // the null check below.
        projectId = getArguments().getInt("projectId");
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        mDatas = new ArrayList<>();
        adapter = new EnvironmentDetailAdapter(mDatas, getContext());
        rv_label.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_label.setAdapter(adapter);
        // The charts show this text until the history arrives, and invalidate redraws them now.
        chart1.setNoDataText("暂无数据");
        chart2.setNoDataText("暂无数据");
        chart3.setNoDataText("暂无数据");
        chart4.setNoDataText("暂无数据");
        chart1.invalidate();
        chart2.invalidate();
        chart3.invalidate();
        chart4.invalidate();
        // from must not be null. A value other than these two starts no request, so nothing is
        // loaded.
        if (from.equals("SiteListFragment")){
            tv_name.setText(bundle.getString("name"));
            serialId = bundle.getInt("serialId");
            presenter.getStandardAction();
        }else if (from.equals("PCMMessageFragment")){
            presenter.getList();
        }
    }

    /**
     * Draws the four history charts. With zero or one record the charts are cleared and show the
     * no-data text. Every reading must parse as a float, or Float.parseFloat throws.
     */
    private void initChart(List<EnvironmentHistoricalBean.BodyBean> body) {
        if (body.size() > 1) {
            ArrayList<String> xValues = new ArrayList<>();
            List<Float> datasPM2p5 = new ArrayList<>();
            List<Float> datasWS = new ArrayList<>();
            List<Float> datasTem = new ArrayList<>();
            List<Float> datasNoise = new ArrayList<>();
            // The five lists are filled at the same index, so the i-th label, the i-th marker
            // value and the i-th chart point all describe one record.
            for (int i = 0; i < body.size(); i++) {
                xValues.add(body.get(i).getRecordTime());
                datasPM2p5.add(Float.parseFloat(body.get(i).getPm2p5()));
                datasWS.add(Float.parseFloat(body.get(i).getWindSpeed()));
                datasTem.add(Float.parseFloat(body.get(i).getTemperature()));
                datasNoise.add(Float.parseFloat(body.get(i).getNoise()));
            }
            // Every marker gets the same label list plus its own value list and the name of the
            // series it shows.
            SiteMarkerview smv1 = new SiteMarkerview(getContext(), "PM2.5", xValues, datasPM2p5);
            chart1.setMarker(smv1);
            SiteMarkerview smv2 = new SiteMarkerview(getContext(), "风速", xValues, datasWS);
            chart2.setMarker(smv2);
            SiteMarkerview smv3 = new SiteMarkerview(getContext(), "温度", xValues, datasTem);
            chart3.setMarker(smv3);
            SiteMarkerview smv4 = new SiteMarkerview(getContext(), "噪声", xValues, datasNoise);
            chart4.setMarker(smv4);
            // Each chart gets its own manager with its own series and colour; the other arguments
            // are the same for all four.
            TimeCostTwoDetailChartManager chartManager = new TimeCostTwoDetailChartManager(chart1, getContext());
            chartManager.showCombinedChart(xValues, datasPM2p5, "", getContext().getResources().getColor(R.color.color_77CBB8), 1);
            TimeCostTwoDetailChartManager chartManager2 = new TimeCostTwoDetailChartManager(chart2, getContext());
            chartManager2.showCombinedChart(xValues, datasWS, "", getContext().getResources().getColor(R.color.color_ffb980), 1);
            TimeCostTwoDetailChartManager chartManager3 = new TimeCostTwoDetailChartManager(chart3, getContext());
            chartManager3.showCombinedChart(xValues, datasTem, "", getContext().getResources().getColor(R.color.color_d87a80), 1);
            TimeCostTwoDetailChartManager chartManager4 = new TimeCostTwoDetailChartManager(chart4, getContext());
            chartManager4.showCombinedChart(xValues, datasNoise, "", getContext().getResources().getColor(R.color.color_64b7f4), 1);
        } else {
            chart1.clear();
            chart2.clear();
            chart3.clear();
            chart4.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        // Uses the loading dialog from the base class; hideLoading cancels the same dialog.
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
    public void setList(SiteListBean list) {
        // An empty list shows the no-data panel and ends the chain, so no limits, readings or
        // charts are requested.
        if(list.getBody().size()>0){
            ll_no_data.setVisibility(View.GONE);
            // The label is serialName_serialNo, or just serialNo when the name is null. For name A
            // and number 001 it reads A_001.
            if (list.getBody().get(0).getSerialName() == null) {
                tv_name.setText(list.getBody().get(0).getSerialNo());
            } else {
                tv_name.setText(list.getBody().get(0).getSerialName() + "_" + list.getBody().get(0).getSerialNo());
            }
            // Only the first serial is used, and its id is what getSerialId returns from then on.
            serialId = list.getBody().get(0).getId();
            presenter.getStandardAction();
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dataArrived(EnvironmentDetailBean data) {
        // A null body adds nothing. Otherwise seven rows are appended in a fixed order, each
        // pairing a reading and its over-limit value with the limit stored by
        // standardActionDataArrived; wind direction has no limit and gets 0.00.
        if (data.getBody() != null) {
            EnvironmentDetailBean.BodyBean body = data.getBody();
            //温度  maxTemperature
            mDatas.add(new TimeCostTwoBean("温度", body.getTemperature(), body.getTemperatureOver(), maxTemperature));
            //湿度 humidity
            mDatas.add(new TimeCostTwoBean("湿度", body.getHumidity(), body.getHumidityOver(), humidity));
            //pm2p5 pm2p5
            mDatas.add(new TimeCostTwoBean("PM2.5", body.getPm2p5(), body.getPm2p5Over(), pm2p5));
            //pm10  pm10
            mDatas.add(new TimeCostTwoBean("PM10", body.getPm10(), body.getPm10Over(), pm10));
            mDatas.add(new TimeCostTwoBean("噪音", body.getNoise(), body.getNoiseOver(), maxNoise));
            //风速 windSpeed
            mDatas.add(new TimeCostTwoBean("风速", body.getWindSpeed(), body.getWindSpeedOver(), windSpeed));
            //风向
            mDatas.add(new TimeCostTwoBean("风向", body.getWindDirection(), body.getWindDirectionOver(), 0.00));
            // Rows are only ever appended here. onEventMainThread clears them before a new serial
            // is loaded.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void historicalDataArrived(EnvironmentHistoricalBean data) {
        // Passes the record list straight through, and initChart decides whether to draw or clear.
        initChart(data.getBody());
    }

    @Override
    public void standardActionDataArrived(StandardActionBean data) {
        // Detail and history are requested only after the standards arrive. The limits below are
        // stored in fields that dataArrived reads when the readings come back.
        presenter.getDetail();
        presenter.getHistorical();
        maxTemperature = data.getBody().getMaxTemperature();
        humidity = data.getBody().getHumidity();
        pm2p5 = data.getBody().getPm2p5();
        pm10 = data.getBody().getPm10();
        maxNoise = data.getBody().getMaxNoise();
        windSpeed = data.getBody().getWindSpeed();
    }

    @Override
    public int getSerialId() {
        return serialId;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void click(View v) {
        // iv_back goes back one fragment, ll_switch opens the serial picker on top with type "1",
        // and iv_return shows the PCM fragment.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_switch:
                SiteListFragment fragment = new SiteListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_return:
                FragmentFactory.showSpecialFragment(this, new PCMFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it installs its back handler on the activity once
        // more.
        if (!hidden) {
            //显示，重写接口监听
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Installs a handler on MainActivity so that its back key calls moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events typed SiteListFragment are handled. Their title carries the serial id as
        // text, and Integer.parseInt throws NumberFormatException if that text is not a whole
        // number.
        if ("SiteListFragment".equals(event.getType())) {
            tv_name.setText(event.getName());
            ll_no_data.setVisibility(View.GONE);
            serialId = Integer.parseInt(event.getTitle());
            // Old rows are dropped before the new serial's chain starts, since dataArrived only
            // appends; without this the table would list the readings of both serials.
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getStandardAction();
        }
    }
}
