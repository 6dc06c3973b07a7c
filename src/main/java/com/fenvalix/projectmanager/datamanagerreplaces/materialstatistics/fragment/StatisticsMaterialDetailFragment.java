/*
 * Shows the detail of one material statistics record and lets the user print it as a ticket. init
 * reads the query values from the fragment arguments into fields, sets up the child list, and then
 * asks the presenter for the function permissions and for the detail. The contract getters hand
 * those stored values back. Results return through dataFuctionFlag, which may reveal the print
 * row, and datailArrived, which fills the views and keeps the record for printing. The print
 * button checks Bluetooth and submits a print task. A PrinterBlooenBean event with a false result
 * starts a printer connection, whose listener callback opens PrinterFragment. The fragment
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.SecondMaterialListAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatisticMaterialDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatisticMaterialDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.MaterialChildrenBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.printer.PrintNewMaterialStatisticsTicket;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 材料统计详情
 */
public class StatisticsMaterialDetailFragment extends BaseFragment implements StatisticMaterialDetailContract.View, ConnectPrinterListener {
    private static final String TAG = "TAG";
    /**
     * Views looked up by id in initViews. Several show other data than their names suggest, as
     * datailArrived shows: for example, tvSexShow gets the material code and tvIdCardShow its
     * name.
     */
    private TextView tvProName;
    private TextView tvProNameShow;
    private TextView tvTotalMoney;
    private TextView tvTotalMoneyShow;
    private TextView tvLine1;
    private TextView tvGongrenName;
    private TextView tvGongrenNameShow;
    private TextView tvLine2;
    private TextView tvSex;
    private TextView tvSexShow;
    private TextView tvLine3;
    private TextView tvIdCard;
    private TextView tvIdCardShow;
    private TextView tvLine4;
    private TextView tvWorkType;
    private TextView tvWorkTypeShow;
    private TextView tvLine5;
    private TextView tvSignType;
    private TextView tvSignTypeShow;
    private TextView tvLine6;
    private TextView tvDaySalay;
    private TextView tvDaySalayShow;
    private TextView tvLine7;
    private TextView tvSignQuantities;
    private TextView tvSignQuantitiesShow;
    private TextView tvLine8;
    private TextView tvLine9;
    private TextView tvLine10;
    private TextView tvQingdanName;
    private TextView tvQingdanShow;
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
    private TextView tvTitle;
    private ImageView ivIconSet;
    private Button btnSurePrinter;
    private TextView tvProjectNameShow;
    private TextView tvListName;
    private RelativeLayout llTitle;
    private ScrollView sv;
    private TextView contractTv;

    @BindView(R.id.tv_bill_name)
    AlignTextView tvBillName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_material_model_show)
    TextView tvMaterialModelShow;
    @BindView(R.id.ll_qingdan)
    LinearLayout llQingdan;
    @BindView(R.id.tv_line_qingdan)
    TextView tvLineQingdan;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    /**
     * rv_view lists the record's children; ll_parent wraps it and is shown only when the record
     * has a non-null children list.
     */
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * Query values read from the arguments in init and returned unchanged by the contract getters
     * below.
     */
    private int materialInfoId;
    private String mContractCode;
    /**
     * mNowDate holds the searchEndTime argument and mOtherDate the searchStartTime one.
     */
    private String mNowDate;
    private String mOtherDate;
    private String mSearchName;
    private int mLevel;

    @Override
    protected BasePresenter createPresenter() {
        return new StatisticMaterialDetailPresenter();
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    private int projectId;
    private int tag;
    /**
     * printerMap collects the record's fields as strings in fillMap; the print button builds its
     * ticket from materialStatisticsData instead.
     */
    private HashMap<String, String> printerMap;
    private String buildDepartId;
    private int storageType;
    /**
     * beanList is the same list object given to adapter, so datailArrived can add to it and then
     * notify the adapter.
     */
    private  List<MaterialChildrenBean> beanList;
    private SecondMaterialListAdapter adapter;

    @Override
    protected void initViews() {
        isShowNavigation(false);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        // The title is looked up with an id from io.rong.imkit.R rather than the app's R class.
        tvTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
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
        tvListName = (TextView) rootView.findViewById(R.id.tv_list_name);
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
        return R.layout.fragment_material_statistics_details;
    }

    @Override
    protected void init() {
        //注册EventBus
        EventBus.getDefault().register(this);
        tvTitle.setText("材料统计详情");
        // Every query value comes from the fragment arguments: getInt yields 0 and getString null
        // for an absent key, and getArguments() must not be null.
        projectId = getArguments().getInt("projectId");
        storageType = getArguments().getInt("storagetype");
        materialInfoId = getArguments().getInt("materialInfoId");
        buildDepartId = getArguments().getString("buildDepartId");
        mContractCode = getArguments().getString("contractCode");
        mNowDate = getArguments().getString("searchEndTime");
        mOtherDate = getArguments().getString("searchStartTime");
        tag = getArguments().getInt("tag");
        mSearchName = getArguments().getString("searchName");
        mLevel = getArguments().getInt("mLevel");
        // A pricingCodeState of "1" selects the label 清单名称：. Any other value, null included,
        // selects 定额名称：.
        if("1".equals(getArguments().getString("pricingCodeState"))) {
            tvBillName.setAlingText("清单名称：");
        }
        else {
            tvBillName.setAlingText("定额名称：");
        }
        printerMap = new HashMap<>();
        beanList = new ArrayList<>();
        // The list and adapter are set up before either presenter request, so datailArrived finds
        // beanList and adapter ready.
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SecondMaterialListAdapter(beanList,getContext(),"statistics");
        rv_view.setAdapter(adapter);
        ((StatisticMaterialDetailPresenter) mPresenter).getFuctionFlag();
        ((StatisticMaterialDetailPresenter) mPresenter).getDetail();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("打印小票".equals(list.get(i).getFunctionName())) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回键监听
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


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // A device with no Bluetooth adapter skips this check and still goes on to print.
                // If Bluetooth is off, enable() starts turning it on; when that request returns
                // false, the click does nothing.
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null) {
                    boolean isEnabled = defaultAdapter.isEnabled();
                    if (!isEnabled) {
                        if (!defaultAdapter.enable()) {
                            return;
                        }
                    }
                }
                // Blocking clicks for 5000 ms keeps repeated taps from queueing several print
                // tasks for one record.
                btnSurePrinter.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5000);
                // The ticket is built from materialStatisticsData, which stays null until
                // datailArrived has run, together with SearchPrinterFragment.mPage and the host
                // activity.
                SearchPrinterFragment.es.submit(new PrintNewMaterialStatisticsTicket(SearchPrinterFragment.mPage, materialStatisticsData, getActivity()));

                break;
            default:
                break;
        }
    }


    /**
     * Both the title back button and the activity back key end here.
     */
    private void moveBack() {
        FragmentFactory.backFragment(StatisticsMaterialDetailFragment.this);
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
        // showLoading and hideLoading share the base dialog; Dialog.cancel also dismisses it.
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
    public String getQingDanID() {
        return buildDepartId;
    }

    @Override
    public String getContractCode() {
        return mContractCode;
    }

    @Override
    public String getStartTime() {
        // getStartTime returns the searchEndTime argument and getOtherTime returns the
        // searchStartTime one, as stored in init.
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
        // Unlike the other getters, this reads the argument on each call instead of a stored
        // field.
        return getArguments().getString("code");
    }

    @Override
    public int getMLevel() {
        return mLevel;
    }

    /**
     * Last detail delivered to datailArrived; the print button reads it.
     */
    private MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean materialStatisticsData;

    @Override
    public void datailArrived(MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean data) {
        // Fills the screen from one record and keeps it for printing. Children are appended to
        // beanList rather than replacing it, so a second delivery adds its children after those of
        // the first.
        Log.d(TAG, "datailArrived() called with: data = [" + data + "]");
        materialStatisticsData = data;
        // A null children list hides the child list and shows tvLine8. An empty but non-null list
        // still shows ll_parent, with no rows.
        if(data.getChildren() != null) {
            tvLine8.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList.addAll(data.getChildren());
            adapter.notifyDataSetChanged();
        } else {
            tvLine8.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
        }
        // printerMap is refilled on each delivery, and put overwrites the same eleven keys.
        fillMap(printerMap, data);
        tvSexShow.setText(data.getCode());
        tvIdCardShow.setText(data.getName());
        tvMaterialModelShow.setText(data.getMaterialmodel());
        tvWorkTypeShow.setText(data.getUnit());
        tvSignTypeShow.setText("" + data.getUnitprice());
        tvDaySalayShow.setText("" + data.getTotal());
        tvSignQuantitiesShow.setText("" + data.getActualtotal());
        tvTotalMoneyShow.setText(data.getSupplier());
        contractTv.setText(data.getContractCode());
        // The storage-type row shows the text from getStorageType; for example, 5 gives 现场消耗.
        tvProjectNameShow.setText(getStorageType(data.getStoragetype()));
        tvProNameShow.setText(data.getProjectName());
        tvQingdanShow.setText(data.getBillname());
        // Types 0, 6 and 7 hide the bill row and its divider. For any other type the row keeps the
        // visibility it already had, though its text was still set above.
        switch (data.getStoragetype()) {
            case 0://入库
                llQingdan.setVisibility(View.GONE);
                tvLineQingdan.setVisibility(View.GONE);
                break;
            case 6://库调出
                llQingdan.setVisibility(View.GONE);
                tvLineQingdan.setVisibility(View.GONE);
                break;
            case 7://库调入
                llQingdan.setVisibility(View.GONE);
                tvLineQingdan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the record's fields into the map as strings: numeric fields go through string
     * concatenation and storagetype through getStorageType.
     */
    private void fillMap(HashMap<String, String> printerMap, MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean data) {
        printerMap.put("code", data.getCode());
        printerMap.put("name", data.getName());
        printerMap.put("unit", data.getUnit());
        printerMap.put("unitprice", data.getUnitprice()+"");
        printerMap.put("total", data.getTotal()+"");
        printerMap.put("actualtotal", data.getActualtotal()+"");
        printerMap.put("supplier", data.getSupplier());
        printerMap.put("storagetype", getStorageType(data.getStoragetype()));
        printerMap.put("proname", data.getProjectName());
        printerMap.put("billname", data.getBillname());
        printerMap.put("createname", data.getCreatename());

    }

    /**
     * Maps 0 to 7 to the labels below. Any other value, such as 8 or -1, matches no case and
     * yields the empty string.
     */
    private String getStorageType(int state) {
        String stateStr = "";
        switch (state) {
            case 0://入库
                stateStr = "入库";
                break;
            case 1://出库
                stateStr = "出库";
                break;
            case 2://退库
                stateStr = "退库";
                break;
            case 3://调出
                stateStr = "调出";
                break;
            case 4://调入
                stateStr = "调入";
                break;
            case 5://现场消耗
                stateStr = "现场消耗";
                break;
            case 6://库调出
                stateStr = "库调出";
                break;
            case 7://库调入
                stateStr = "库调入";
                break;
        }
        return stateStr;
    }

    /**
     * eventbus事件
     *
     * @param bean
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean bean) {
        // A plain @Subscribe runs on the posting thread, whatever this method is called. Only a
        // false isPrinterResult starts a connection. Each such event makes a new ConnectPrinter
        // with this fragment as its listener, so onItemClickPrinter can follow.
        if (!bean.isPrinterResult()) {
            //连接打印机
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in init; without it EventBus would keep delivering
        // events to a destroyed fragment.
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Called back through ConnectPrinterListener; opens PrinterFragment on top of this one
        // with tag 55 in its arguments.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, StatisticsMaterialDetailFragment.this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls this fragment's back handler on MainActivity each time it becomes visible, so
        // the back key leads to moveBack again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind runs on the view returned by super.onCreateView, and the @BindView
        // fields are set only after this call.
        View rootView  = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
