/*
 * Shows the details of one equipment statistics record and can print them as a ticket over
 * Bluetooth. init copies the query parameters from the arguments bundle into fields and then asks
 * the presenter for the permission flags and the detail record. The presenter reads those
 * parameters back through this view's getter methods. dataArrived fills the labels and keeps the
 * printable values in fields, which the print button later gathers in a fixed order. The fragment
 * registers with EventBus in init and unregisters in onDestroy, and in between it retries the
 * printer connection whenever an event reports a failure.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.EquipmentStatisticsDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract.EquipmentStatisticsDetailsContract;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.printer.PrintEquipmentStatisticsTicket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EquipmentStatisticsDetailsFragment extends BaseFragment implements EquipmentStatisticsDetailsContract.View, ConnectPrinterListener {

    private TextView title;
    private TextView equipmentCodeTv;//设备编号
    private TextView equipmentNameTv;//设备名称
    private TextView equipmentTypeTv;//设备型号
    private TextView equipmentOilTv;//燃油供给等级
    private TextView equipmentSignTypeTv;//租赁类型
    private TextView equipmentNumberTv;//设备数量
    private TextView price;
    private TextView totalPrice;
    private TextView workPerson;
    private TextView projectNameTv;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private int mProjectId;
    private String mQingDanId;
    private String mMaterialInfoId;
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    private Button btnPrint;
    /**
     * Holds the bundle's searchEndTime value.
     */
    private String mNowDate;
    /**
     * Holds the bundle's searchStartTime value.
     */
    private String mOtherDate;
    private String mEquipmentCode;
    private String mEquipmentName;
    private String mEquipmentType;
    /**
     * These print values stay null until dataArrived runs, so a print pressed before the data
     * arrives sends null entries.
     */
    private String mPrice;
    private String mEquipmentNumber;
    private String mTotalPrice;
    private String mProjectName;
    private TextView contractTv;
    private String mContractCode;
    private int tag;
    private String mSearchName;


    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    @Override
    protected BasePresenter createPresenter() {
        return new EquipmentStatisticsDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        equipmentCodeTv = rootView.findViewById(R.id.tv_number_show);
        equipmentNameTv = rootView.findViewById(R.id.tv_name_show);
        equipmentTypeTv = rootView.findViewById(R.id.tv_model_show);
        equipmentOilTv = rootView.findViewById(R.id.tv_oil_show);
        equipmentSignTypeTv = rootView.findViewById(R.id.tv_sign_type_show);
        equipmentNumberTv = rootView.findViewById(R.id.tv_equipment_number_show);
        price = rootView.findViewById(R.id.tv_price_show);
        totalPrice = rootView.findViewById(R.id.tv_total_price_show);
        workPerson = rootView.findViewById(R.id.tv_day_person_show);
        projectNameTv = rootView.findViewById(R.id.tv_place);
        btnPrint = rootView.findViewById(R.id.btn_sure_printer);
        contractTv = rootView.findViewById(R.id.ht_number_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_equipment_statistics_detail;
    }

    @Override
    protected void init() {
        // Registration happens before the requests start, so printer events can reach
        // onEventMainThread from this point until onDestroy.
        EventBus.getDefault().register(this);
        title.setText("设备统计详情");

        // getArguments is dereferenced directly, so this fragment must be created with an
        // arguments bundle; the keys read below must match the ones the caller put in.
        Bundle bundle = getArguments();

        mProjectId = bundle.getInt("projectId");
        mMaterialInfoId = bundle.getString("materialInfoId");
        mProjectId = bundle.getInt("projectId");
        mQingDanId = bundle.getString("buildDepartId");
        mStartZhuanghao = bundle.getString("startpilenum");
        mEndZhuanghao = bundle.getString("endpilenum");
        mNowDate = bundle.getString("searchEndTime");
        mOtherDate = bundle.getString("searchStartTime");
        mContractCode = bundle.getString("contractCode");
        tag=bundle.getInt("tag");
        mSearchName=bundle.getString("searchName");
        ((EquipmentStatisticsDetailsPresenter) mPresenter).getFuctionFlag();

        ((EquipmentStatisticsDetailsPresenter) mPresenter).getWordAmountStatisticsDetails();
    }


    /**
     * 获取权限
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean authoBean) {
        // The print area becomes visible only if the permission list has an entry named "打印小票".
        // Any exception, such as an empty data list, leaves it as it was.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = authoBean
                    .getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                String functionName = list.get(i).getFunctionName();
                if ("打印小票".equals(functionName)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setCodeBack() {
        // The back handler lives on the main activity, so it is set again from onHiddenChanged
        // each time this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:

                // getDefaultAdapter returns null on a device without Bluetooth, and printing then
                // goes ahead. If Bluetooth is off, enabling it is attempted, and the print is
                // abandoned only when enable() returns false.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        if (!bluetoothAdapter.enable()) {
                            return;
                        }
                    }
                }
                // The button is disabled for 5 seconds to block repeated print jobs; the Handler
                // is created on the calling thread's looper, which re-enables it later.
                btnPrint.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnPrint.setClickable(true);
                    }
                }, 5000);

                // The fixed order is equipment code, name, model, unit price, quantity, total
                // price and project name.
                List<String> list = new ArrayList<>();
                list.add(mEquipmentCode);
                list.add(mEquipmentName);
                list.add(mEquipmentType);
                list.add(mPrice);
                list.add(mEquipmentNumber);
                list.add(mTotalPrice);
                list.add(mProjectName);
                // The ticket job is handed to the static es of SearchPrinterFragment, together
                // with that class's static mPage.
                SearchPrinterFragment.es.submit(new PrintEquipmentStatisticsTicket(SearchPrinterFragment.mPage, list, getActivity()));
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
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
    public void dataArrived(EquipmentStatisticsDetailsBean.BodyBean.MechanicSignedBean bodyBeanList) {
        // Every label is refreshed from the one record the presenter delivers.
        equipmentCodeTv.setText(bodyBeanList.getCode());

        equipmentNameTv.setText(bodyBeanList.getName());
        equipmentNumberTv.setText(bodyBeanList.getComplete());
        equipmentTypeTv.setText(bodyBeanList.getMaterialmodel());
        equipmentOilTv.setText(bodyBeanList.getOilwear());
        // Appending "" turns a non-string value into text for setText.
        equipmentSignTypeTv.setText(bodyBeanList.getStoragetype()+"");
        workPerson.setText(String.valueOf(bodyBeanList.getCreateName()));
        projectNameTv.setText(bodyBeanList.getProjectName());
        price.setText(bodyBeanList.getUnitprice()+"");
        totalPrice.setText(bodyBeanList.getTotalprice()+"");
        contractTv.setText(bodyBeanList.getContractCode());
        tvSupplierShow.setText(bodyBeanList.getSupplier());

        // Copies of the printable values are kept here for the print button.
        mEquipmentCode = (bodyBeanList.getCode());
        mEquipmentName = (bodyBeanList.getName());
        mEquipmentType = (bodyBeanList.getMaterialmodel());
        mPrice = String.valueOf(bodyBeanList.getUnitprice());
        mEquipmentNumber = (bodyBeanList.getComplete());
        mTotalPrice = String.valueOf(bodyBeanList.getTotalprice());
        mProjectName = bodyBeanList.getProjectName();

    }
    /**
     * Filled by ButterKnife in onCreateView, so it is ready before any data arrives.
     */
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getMaterialInfoId() {
        return mMaterialInfoId;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    /**
     * Returns mNowDate, which holds the bundle's searchEndTime.
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        // Returns mOtherDate, which holds the bundle's searchStartTime.
        return mOtherDate;
    }

    @Override
    public String getContractCode() {
        return mContractCode;
    }

    @Override
    public String getCode() {
        // Reads the arguments on every call instead of caching the value in a field.
        return getArguments().getString("code");
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printerBlooenBean) {
        if (!printerBlooenBean.isPrinterResult()) {   //当蓝牙未连接成功时再次重新连接一次。
            ConnectPrinter connectPrinter = new ConnectPrinter();
            // This fragment acts as the connection listener, so a connection attempt can call back
            // into onItemClickPrinter.
            connectPrinter.setListener(this);
            connectPrinter.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init; without it, events would keep reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);//解除订阅
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle args = new Bundle();
        // The printer screen receives tag 55 in its arguments.
        args.putInt("tag", 55);
        printerFragment.setArguments(args);
        FragmentFactory.addFragment(printerFragment, EquipmentStatisticsDetailsFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls this fragment's back handler when it is shown again after another fragment
        // covered it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the ButterKnife fields (llBack, tvSupplierShow, rl_confirm) to the view the base
        // class created.
        ButterKnife.bind(this, view);
        return view;
    }
}
