/*
 * Shows the transport statistics of one vehicle and can print them as a ticket over Bluetooth.
 * init reads the search criteria from the fragment arguments and asks the presenter for function
 * permissions and for the detail. The presenter reads those criteria back through the
 * StatisticsCarDetailContract.View getters and answers through dataFuctionFlag and datailArrived.
 * datailArrived fills the views and keeps the five values that the print button later hands to
 * PrintCarStatisticTicket. A PrinterBlooenBean event with a failed result starts a printer
 * connection, and the listener callback opens PrinterFragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticsCarDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticsCarDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.CarStatisticsInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.printer.PrintCarStatisticTicket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StatisticCarDetailFragment extends BaseFragment implements StatisticsCarDetailContract.View, ConnectPrinterListener {
    private TextView tvTitle;
    private static final String TAG = "TAG";
    /**
     * Print area, revealed only when dataFuctionFlag finds the matching function. BindView fields
     * are filled in onCreateView through ButterKnife; the other views are filled in initViews.
     */
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private TextView tvCarNumberShow;
    private TextView tvCarNameShow;
    private TextView tvCarTypeShow;
    private TextView tvCarVolShow;
    private TextView tvCarFeeShow;
    private TextView tvProNameShow;
    private TextView contractTv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_fleet_name_show)
    TextView fleetNameTv;

    @Override
    protected BasePresenter createPresenter() {
        return new StatisticsCarDetailPresenter();
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        // btnSurePrinter is assigned in initViews, so this must run after initViews or it throws
        // NullPointerException.
        btnSurePrinter.setOnClickListener(this);
    }

    private Button btnSurePrinter;

    @Override
    protected void initViews() {
        // Views without a BindView annotation are looked up in rootView here; init later relies on
        // tvTitle being set.
        isShowNavigation(false);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvCarNumberShow = (TextView) rootView.findViewById(R.id.tv_car_number_show);
        tvCarNameShow = (TextView) rootView.findViewById(R.id.tv_car_name_show);
        tvCarTypeShow = (TextView) rootView.findViewById(R.id.tv_car_type_show);
        tvCarVolShow = (TextView) rootView.findViewById(R.id.tv_car_vol_show);
        tvCarFeeShow = (TextView) rootView.findViewById(R.id.tv_car_fee_show);
        tvProNameShow = (TextView) rootView.findViewById(R.id.tv_pro_name_show);
        btnSurePrinter = (Button) rootView.findViewById(R.id.btn_sure_printer);
        contractTv= (TextView) rootView.findViewById(R.id.ht_number_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_car_details;
    }

    /**
     * Search criteria copied from the arguments in init and returned unchanged by the View getters
     * below.
     */
    private int projectId;
    private String buildDepartId;
    private int storageType;
    private int vehicleId;
    private String searchStartTime;
    private String searchEndTime;
    private String mContractCode;
    private String mSearchName;

    @Override
    protected void init() {

        // Paired with the unregister in onDestroy; without this registration onEventMainThread
        // never receives events.
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆统计详情");
        // getArguments must not be null here. A missing int key reads as 0 and a missing string
        // key as null, and those values reach the presenter as they are.
        projectId = getArguments().getInt("projectId");
        buildDepartId = getArguments().getString("buildDepartId");
        vehicleId = getArguments().getInt("vehicleId");
        searchStartTime = getArguments().getString("searchStartTime");
        searchEndTime = getArguments().getString("searchEndTime");
        tag = getArguments().getInt("tag");
        mContractCode=getArguments().getString("contractCode");
        mSearchName=getArguments().getString("searchName");
        ((StatisticsCarDetailPresenter) mPresenter).getFuctionFlag();
        ((StatisticsCarDetailPresenter) mPresenter).getDetail();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {

        try {
            // Only the first DataBean is examined. A null body, an empty data list or a missing
            // list throws, and the empty catch leaves rl_confirm as it was.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Any entry whose function name equals this literal reveals the print area;
                // nothing here hides it again.
                if ("打印小票".equals(list.get(i).getFunctionName())) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Routes the activity's back key to the same moveBack used by the on-screen back button.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    /**
     * 防止重复点击
     *
     * @param v
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // getDefaultAdapter returns null on a device without Bluetooth, and printing then
                // goes ahead without the check. A disabled adapter is switched on, and printing is
                // abandoned if enable returns false.
                BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBtAdapter != null && !mBtAdapter.isEnabled()) {
                    boolean is = mBtAdapter.enable();
                    if (!is) {
                        break;
                    }
                }
                // The button is locked for 5000 ms so repeated taps cannot submit several print
                // jobs. The Handler posts the re-enable back to the thread handling the click.
                btnSurePrinter.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5000);
                // Values come from datailArrived in this order: plate code, owner name, model
                // number, unit fee, project name. Before the detail arrives, all five are null.
                List<String> data = new ArrayList<>();
                data.add(mCarCode);
                data.add(mCarName);
                data.add(mCarNumber);
                data.add(mFee);
                data.add(mProjectName);
                // The ticket task is submitted to SearchPrinterFragment.es with
                // SearchPrinterFragment.mPage, the collected values and the activity.
                SearchPrinterFragment.es.submit(new PrintCarStatisticTicket(SearchPrinterFragment.mPage, data,getActivity()));
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public int getMaterialId() {
        return materialInfoId;
    }

    @Override
    public void showSuccessMsg() {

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
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getQingDanId() {

        return buildDepartId;
    }

    @Override
    public int getVehicleId() {
        return vehicleId;
    }

    @Override
    public String getStartTime() {

        return searchStartTime;
    }

    @Override
    public String getEndTime() {
        return searchEndTime;
    }

    @Override
    public String getCode() {
        // Unlike the other getters, this reads the code from the arguments on every call instead
        // of caching it in init.
        return getArguments().getString("code");
    }

    @Override
    public int getStoragetype() {

        return storageType;
    }

    private int materialInfoId;

    @Override
    public String getContractCode() {
        return mContractCode;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    private String mCarCode;
    private String mCarName;
    private String mCarNumber;
    private String mFee;
    private String mProjectName;

    @Override
    public void datailArrived(CarStatisticsInfo.BodyBean.VehicleSignedBean data) {

        tvCarNumberShow.setText(data.getVehiclecode());//车牌号
        tvProNameShow.setText(data.getProjectName());
        tvCarNameShow.setText(data.getVehiclename());//车主
        tvCarTypeShow.setText(data.getVehiclenumber());//车型号
        tvCarVolShow.setText(data.getRealitycapacity());//车容量
        // Numeric fields are concatenated with an empty string so setText receives text, not an
        // int resource id.
        tvCarFeeShow.setText(data.getTransportprice()+"");//运费单价
        contractTv.setText(data.getContractCode());
        // Both ends of the range are epoch milliseconds, each formatted by getTime and joined with
        // a hyphen.
        tv_time.setText(getTime(data.getSearchStartTime()) + "-" + getTime(data.getSearchEndTime()));
        tv_number.setText(data.getTranportTimes()+"");
        fleetNameTv.setText(data.getFleetName());
        // Kept for the print button, which reads these fields rather than the views.
        mCarCode = data.getVehiclecode();
        mCarName = data.getVehiclename();
        mCarNumber = data.getVehiclenumber();
        mFee = String.valueOf(data.getTransportprice());
        mProjectName = data.getProjectName();
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean event) {

        // Only a false printer result starts a new connection. This fragment becomes the
        // ConnectPrinterListener, whose onItemClickPrinter opens PrinterFragment.
        if (!event.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init; without it EventBus would keep delivering to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private int tag;

    @Override
    public void onItemClickPrinter() {
        // Opens PrinterFragment on top of this fragment with tag 55 in its arguments.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs this fragment's back handler on the activity each time the fragment is shown
        // again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the BindView fields from the root view; it must follow super.onCreateView, which
        // supplies that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public String getTime(long time) {
        // Converts the milliseconds to a Date in the default time zone. The pattern gives a
        // four-digit year and a two-digit month and day, each followed by its 年, 月 or 日 character.
        // A new formatter is built on each call.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(cal.getTime());
        return date;
    }
}
