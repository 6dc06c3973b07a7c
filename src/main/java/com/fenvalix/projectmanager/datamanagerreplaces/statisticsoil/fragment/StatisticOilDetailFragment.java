/*
 * Shows the detail of one oil statistics record and lets it be printed as a ticket over Bluetooth.
 * init reads the query values from the fragment arguments and asks the
 * StatisticsOilDetailPresenter for the feature flags and then the detail. The getters expose those
 * values through StatisticsOilDetailContract.View, and results come back through dataFuctionFlag
 * and datailArrived. datailArrived fills both the screen and printerMap, which the print button
 * later gives to a PrintOilStatisticsTicket task. A failed printer connection, delivered as a
 * PrinterBlooenBean event, starts a ConnectPrinter attempt with this fragment as its listener, and
 * that listener opens a PrinterFragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.OilStatisticResInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.printer.PrintOilStatisticsTicket;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StatisticOilDetailFragment extends BaseFragment implements StatisticsOilDetailContract.View, ConnectPrinterListener {

    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    private RelativeLayout llTitle;
    private TextView contractTv;

    private ImageView ivIconSet;
    private ScrollView sv;
    private TextView tvLine1;
    private AlignTextView tvListName;
    private TextView tvGongrenName;
    private TextView tvGongrenNameShow;
    private TextView tvSex;
    private TextView tvSexShow;
    private TextView tvIdCard;
    private TextView tvIdCardShow;
    private TextView tvWorkType;
    private TextView tvWorkTypeShow;
    @BindView(R.id.tv_material_model_show)
    TextView tvMaterialModelShow;
    private TextView tvSignType;
    private TextView tvSignTypeShow;
    private TextView tvDaySalay;
    private TextView tvDaySalayShow;
    private TextView tvSignQuantities;
    private TextView tvSignQuantitiesShow;
    private TextView tvTotalMoney;
    private TextView tvTotalMoneyShow;
    private TextView tvQingdanName;
    private TextView tvStartStack;
    private TextView tvStartStackShow;
    private TextView tvEndStack;
    private TextView tvEndStackShow;
    private TextView tvSignMan;
    private TextView tvSignManShow;
    private TextView tvSignAddress;
    private TextView tvSignAddressShow;
    private TextView tvCreater;
    private TextView tvCreaterShow;
    private TextView tvCreateDate;
    private TextView tvCreateDateShow;
    private TextView tvQrCode;
    private TextView tvQrCodeShow;
    private TextView tvLine2;
    private TextView tvLine3;
    private TextView tvLine4;
    private TextView tvLine5;
    private TextView tvLine6;
    private TextView tvLine7;
    private TextView tvLine8;
    private TextView tvLine9;
    private TextView tvLine10;
    private TextView tvProName;
    private TextView tvProNameShow;
    private Button btnSurePrinter;
    private TextView tvTitle;
    private TextView tvQingdanShow;
    @BindView(R.id.tv_line_qingdan)
    TextView tvLineQingdan;
    @BindView(R.id.ll_qingdan)
    LinearLayout llQingdan;
    @BindView(R.id.ll_back)
    LinearLayout llBack;


    private int storageType;
    private int materialInfoId;
    private int projectId;
    /**
     * Print values keyed by field name, filled by fillMap when the detail arrives; until then it
     * is empty, so a print started earlier receives an empty map.
     */
    private HashMap<String, String> printerMap ;
    private static final String TAG = "TAG";
    private String mNowDate;
    private String mOtherDate;
    private String buildDepartId;
    private int tag;

    private String mContractCode;
    private String mSearchName;
    private TextView tvProjectNameShow;

    @Override
    protected BasePresenter createPresenter() {
        return new StatisticsOilDetailPresenter();
    }

    @Override
    protected void setListeners() {
        // llBack is bound by ButterKnife in onCreateView and btnSurePrinter is found in initViews,
        // so both must have run before this.
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Views without @BindView are looked up by hand here; several field names do not match
        // what datailArrived writes into them.
        isShowNavigation(false);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        sv = (ScrollView) rootView.findViewById(R.id.sv);
        tvLine1 = (TextView) rootView.findViewById(R.id.tv_line1);
        tvGongrenName = (TextView) rootView.findViewById(R.id.tv_gongren_name);
        tvGongrenNameShow = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        tvLine2 = (TextView) rootView.findViewById(R.id.tv_line2);
        tvSex = (TextView) rootView.findViewById(R.id.tv_sex);
        tvSexShow = (TextView) rootView.findViewById(R.id.tv_sex_show);
        tvLine10 = (TextView) rootView.findViewById(R.id.tv_line10);
        tvIdCard = (TextView) rootView.findViewById(R.id.tv_id_card);
        tvIdCardShow = (TextView) rootView.findViewById(R.id.tv_id_card_show);
        tvLine3 = (TextView) rootView.findViewById(R.id.tv_line3);
        tvWorkType = (TextView) rootView.findViewById(R.id.tv_work_type);
        tvWorkTypeShow = (TextView) rootView.findViewById(R.id.tv_work_type_show);
        tvLine4 = (TextView) rootView.findViewById(R.id.tv_line4);
        tvSignType = (TextView) rootView.findViewById(R.id.tv_sign_type);
        tvSignTypeShow = (TextView) rootView.findViewById(R.id.tv_sign_type_show);
        tvLine5 = (TextView) rootView.findViewById(R.id.tv_line5);
        tvDaySalay = (TextView) rootView.findViewById(R.id.tv_day_salay);
        tvDaySalayShow = (TextView) rootView.findViewById(R.id.tv_day_salay_show);
        tvLine6 = (TextView) rootView.findViewById(R.id.tv_line6);
        tvSignQuantities = (TextView) rootView.findViewById(R.id.tv_sign_quantities);
        tvSignQuantitiesShow = (TextView) rootView.findViewById(R.id.tv_sign_quantities_show);
        tvLine7 = (TextView) rootView.findViewById(R.id.tv_line7);
        tvTotalMoney = (TextView) rootView.findViewById(R.id.tv_total_money);
        tvTotalMoneyShow = (TextView) rootView.findViewById(R.id.tv_total_money_show);
        tvLine8 = (TextView) rootView.findViewById(R.id.tv_line8);
        tvQingdanName = (TextView) rootView.findViewById(R.id.tv_qingdan_name);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        tvProName = (TextView) rootView.findViewById(R.id.tv_pro_name);
        tvProNameShow = (TextView) rootView.findViewById(R.id.tv_pro_name_show);
        tvListName = (AlignTextView) rootView.findViewById(R.id.tv_list_name);
        tvQingdanShow = (TextView) rootView.findViewById(R.id.tv_qingdan_show);
        tvStartStack = (TextView) rootView.findViewById(R.id.tv_start_stack);
        tvStartStackShow = (TextView) rootView.findViewById(R.id.tv_start_stack_show);
        tvEndStack = (TextView) rootView.findViewById(R.id.tv_end_stack);
        tvEndStackShow = (TextView) rootView.findViewById(R.id.tv_end_stack_show);
        tvSignMan = (TextView) rootView.findViewById(R.id.tv_sign_man);
        tvSignManShow = (TextView) rootView.findViewById(R.id.tv_sign_man_show);
        tvSignAddress = (TextView) rootView.findViewById(R.id.tv_sign_address);
        tvSignAddressShow = (TextView) rootView.findViewById(R.id.tv_sign_address_show);
        tvCreater = (TextView) rootView.findViewById(R.id.tv_creater);
        tvCreaterShow = (TextView) rootView.findViewById(R.id.tv_creater_show);
        tvCreateDate = (TextView) rootView.findViewById(R.id.tv_create_date);
        tvCreateDateShow = (TextView) rootView.findViewById(R.id.tv_create_date_show);
        tvQrCode = (TextView) rootView.findViewById(R.id.tv_qr_code);
        tvQrCodeShow = (TextView) rootView.findViewById(R.id.tv_qr_code_show);
        tvLine9 = (TextView) rootView.findViewById(R.id.tv_line9);
        btnSurePrinter = (Button) rootView.findViewById(R.id.btn_sure_printer);
        contractTv = (TextView) rootView.findViewById(R.id.ht_number_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_statistics_details;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so PrinterBlooenBean events reach
        // onEventMainThread only while the fragment exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("油料统计详情");
        printerMap = new HashMap<>();
        // Bundle.getInt returns 0 for a missing key and getString returns null, so absent
        // arguments reach the getters as those defaults.
        projectId = getArguments().getInt("projectId");
        storageType = getArguments().getInt("storagetype");
        materialInfoId = getArguments().getInt("materialInfoId");
        mNowDate = getArguments().getString("searchEndTime");
        mOtherDate = getArguments().getString("searchStartTime");
        tag = getArguments().getInt("tag");

        mContractCode = getArguments().getString("contractCode");
        buildDepartId = getArguments().getString("buildDepartId");
        mSearchName = getArguments().getString("searchName");
        String pricingCodeState = getArguments().getString("pricingCodeState");

        // Only the exact string "1" selects the bill-name label (清单名称); null or any other value
        // selects the quota-name label (定额名称).
        if("1".equals(pricingCodeState)){
            tvListName.setAlingText("清单名称：");
        }else{
            tvListName.setAlingText("定额名称：");
        }


        ((StatisticsOilDetailPresenter) mPresenter).getFuctionFlag();

        ((StatisticsOilDetailPresenter) mPresenter).getDetail();

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any exception, such as null data or an empty data list making get(0) throw, is swallowed
        // and leaves rl_confirm as it was.
        try {
            // Only the first DataBean's function list is checked; the row is shown if any entry is
            // named 打印小票 (print ticket).
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if("打印小票".equals(list.get(i).getFunctionName()))
                    rl_confirm.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
        }
    }


    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // A system back press while this fragment is active pops it the same way as the
                // on-screen back button.
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // getDefaultAdapter returns null on a device without Bluetooth; printing then goes
                // ahead without the enable step.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter!=null&&!mBluetoothAdapter.isEnabled()) {
                    // enable() only starts turning Bluetooth on; if it returns false, nothing is
                    // printed.
                    if(!mBluetoothAdapter.enable()){
                        return;
                    }
                }
                // Blocks taps for 5 * 1000 = 5000 ms, so a second tap in that window does nothing;
                // the Handler posts to the looper of this thread, the UI thread.
                btnSurePrinter.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5 * 1000);
                // The ticket task is queued on SearchPrinterFragment's shared executor together
                // with its mPage and the map filled by datailArrived.
                SearchPrinterFragment.es.submit(new PrintOilStatisticsTicket(SearchPrinterFragment.mPage,printerMap,getActivity()));
                break;
            default:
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

    /**
     * These getters return the argument values that init stored, exposing them through
     * StatisticsOilDetailContract.View.
     */
    @Override
    public int getMaterialId() {
        return materialInfoId;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getStoragetype() {
        return storageType;
    }

    @Override
    public String getQingDanId() {
        return buildDepartId;
    }

    @Override
    public String getContract() {
        return mContractCode;
    }
    /**
     * Returns the value of the searchEndTime argument, while getOtherTime returns searchStartTime.
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }
    @Override
    public String getSearchName() {
        return mSearchName;
    }
    @Override
    public String getCode() {
        // Reads the arguments on every call instead of keeping the value from init.
        return getArguments().getString("code");
    }

    @Override
    public void datailArrived(OilStatisticResInfo.BodyBean.OilSignedBean data) {
        contractTv.setText(data.getContractCode());

        // printerMap is filled in place and reused, so a later arrival overwrites the same keys.
        fillMap(printerMap, data);

        // Views are filled by position, not by name: tvSexShow gets the code, tvIdCardShow the
        // name, tvWorkTypeShow the unit, tvSignTypeShow the unit price, tvDaySalayShow the total,
        // tvSignQuantitiesShow the total price, tvTotalMoneyShow the supplier and
        // tvProjectNameShow the storage type label.
        tvSexShow.setText(data.getCode());
        tvIdCardShow.setText(data.getName());
        tvWorkTypeShow.setText(data.getUnit());
        tvMaterialModelShow.setText(data.getMaterialmodel());
        // Appending "" turns the numeric values into strings for setText.
        tvSignTypeShow.setText(data.getUnitprice() + "");
        tvDaySalayShow.setText(data.getTotal() + "");
        tvSignQuantitiesShow.setText(data.getTotalprice()+ "");
        tvTotalMoneyShow.setText(data.getSupplier());
        tvProjectNameShow.setText(getStorageType(data.getStoragetype()));
        tvProNameShow.setText(data.getProjectName());
        tvQingdanShow.setText(data.getBillName());

        // Only storage type 0 hides the bill row and its divider; types 1 to 4 change nothing
        // here.
        switch (data.getStoragetype()) {
            case 0:
                llQingdan.setVisibility(View.GONE);
                tvLineQingdan.setVisibility(View.GONE);
                break;
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
        }
    }

    /**
     * Numbers are stored as strings via + "" and the storage type as its label, so code 1 is
     * stored as 出库.
     */
    private void fillMap(HashMap<String, String> printerMap, OilStatisticResInfo.BodyBean.OilSignedBean data) {
        printerMap.put("code", data.getCode());
        printerMap.put("name", data.getName());
        printerMap.put("unit", data.getUnit());
        printerMap.put("unitprice", data.getUnitprice()+"");
        printerMap.put("total", data.getTotal()+"");
        printerMap.put("totalprice", data.getTotalprice()+"");
        printerMap.put("supplier", data.getSupplier());
        printerMap.put("storagetype", getStorageType(data.getStoragetype()));
        printerMap.put("proname", data.getProjectName());
        printerMap.put("billname", data.getBillName());
        printerMap.put("createname", data.getCreatename());
    }

    /**
     * 0-入库，1-出库，2-调出，3-调入，4-现场消耗
     */
    private String  getStorageType(int type) {
        // Codes outside 0 to 4 give the empty string.
        String name = "";
        switch (type) {
            case 0:
                name = "入库";
                break;
            case 1:
                name = "出库";
                break;
            case 2:
                name = "调出";
                break;
            case 3:
                name = "调入";
                break;
            case 4:
                name = "现场消耗";
                break;
        }
        return name;
    }

    // 蓝牙连接事件
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // Only a failed connection triggers a reconnect; a successful one is ignored. With a plain
        // @Subscribe, EventBus calls this on the thread that posts the event, whatever the method
        // name says.
        boolean printerResult = b.isPrinterResult();
        if (!printerResult) {// 连接失败
            ConnectPrinter utils = new ConnectPrinter();
            // Setting this fragment as the ConnectPrinterListener links ConnectPrinter to
            // onItemClickPrinter, which opens PrinterFragment.
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // Opens PrinterFragment above this fragment through FragmentFactory, with its tag argument
        // set to 55.
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Installs this fragment's back callback on MainActivity again whenever it is shown, so
        // back presses reach moveBack while it is visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView builds the root view; ButterKnife.bind then fills the @BindView
        // fields through StatisticOilDetailFragment_ViewBinding.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
