/*
 * Shows one vehicle sign-in record and prints it as a ticket followed by a QR code. init reads the
 * record id from the arguments and asks the presenter for the user's function list and for the
 * record detail. The presenter answers through dataFuctionFlag, which may reveal the print area,
 * and through datailArrived, which fills the views and keeps printable copies in the m-prefixed
 * fields. Pressing print requests a ticket upload and queues the print jobs; if the upload fails,
 * uploadTicketFailed saves the same ticket data in the local database through the getters below.
 * The EventBus registration made in init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.UploadTicketService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TicketUtil;
import com.fenvalix.projectmanager.utils.printer.PrintCarRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TicketRec;
import www.hy.com.User;

/**
 * 记录详情
 */

public class RecordCarDetailFragment extends BaseFragment implements RecordCarDetailContract.View, ConnectPrinterListener {

    /**
     * Display views looked up by id in initViews; each is written once per record in
     * datailArrived.
     */
    private TextView tvTitle, tvDanJuBianHaoShow, tvRealSize, tvCarBianHaoShow, tvCarNameShow, tvCarNumberShow,
            tvFixedSizeShow, tvTransportDisShow, tvTransportPriceShow, tvSignTimeShow, tvSignAddressShow, tvSignManShow,
            tvProjectNameShow, tvQianDanNameShow, tvStartStackShow, tvEndStackShow, tvActualLoad, tvAddInfo;

    private TextView tvMotorcade, tvMaterialPlace;

    private RecordCarDetailPresenter recordCarDetailPresenter;

    /**
     * Record id from the "id" argument; getMaterialId returns it and the QR payload embeds it.
     */
    private int mId;
    private Button btnSurePrinter;
    /**
     * Id of the loaded record, passed to the approval screen; it stays 0 until datailArrived runs.
     */
    private int signId;
    /**
     * Text copies of the detail fields, set in datailArrived and sent to the ticket printer in
     * click; they are null until the detail arrives.
     */
    private String mReceiptNumber, mCarCode, mCarName, mCarNumber, mRate, mActualRate, mActualLoad, mDistance,
            mPrice, mSignTime, mSignAddress, mSignPerson, mProjectName, mBillName, mStartZhuanghao, mEndZhuanghao, mAddInfo;


    private LinearLayout approvell;
    private TextView approveStatusTv;
    private TextView lineApprove;
    private TextView approveCheckStatusTv;
    private TextView typeTv;
    private TextView fleetNameTv, dumpNameTv;
    private LinearLayout loadll;
    private LinearLayout zairongll;
    private TextView codeTv;
    private int tag;
    /**
     * Last detail received; getReceiptCode reads its receipt number, so it must be set before an
     * upload or a local save.
     */
    private CarRecordInfo.BodyBean.VehicleSignedBean data;
    /**
     * The fields below are assigned by the binding class from onCreateView, not by initViews.
     */
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_qingdan_stack)
    AlignTextView tvQingdanStack;
    @BindView(R.id.tv_sign_man)
    AlignTextView tvSignMan;
    @BindView(R.id.tv_line_zairong)
    TextView tvLineZairong;
    @BindView(R.id.tv_line_zaizhong)
    TextView tvLineZaizhong;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a typed field so init and click can call its record-specific
        // methods, while the base class receives it as a BasePresenter.
        return recordCarDetailPresenter = new RecordCarDetailPresenter();
    }

    @Override
    protected void setListeners() {
        // All three views route to click, which switches on the view id.
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Plain lookups for views without binding annotations; an id missing from
        // fragment_record_car_details leaves its field null.
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        tvDanJuBianHaoShow = (TextView) rootView.findViewById(R.id.tv_dan_ju_bian_hao_show);
        tvRealSize = (TextView) rootView.findViewById(R.id.tv_real_size_show);
        tvCarBianHaoShow = (TextView) rootView.findViewById(R.id.tv_car_bian_hao_show);
        tvCarNameShow = (TextView) rootView.findViewById(R.id.tv_car_name_show);
        tvCarNumberShow = (TextView) rootView.findViewById(R.id.tv_car_number_show);
        tvFixedSizeShow = (TextView) rootView.findViewById(R.id.tv_fixed_size_show);
        tvTransportDisShow = (TextView) rootView.findViewById(R.id.tv_transport_dis_show);
        tvTransportPriceShow = (TextView) rootView.findViewById(R.id.tv_transport_price_show);
        tvSignTimeShow = (TextView) rootView.findViewById(R.id.tv_sign_time_show);
        tvSignAddressShow = (TextView) rootView.findViewById(R.id.tv_sign_address_show);
        tvSignManShow = (TextView) rootView.findViewById(R.id.tv_sign_man_show);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        tvQianDanNameShow = (TextView) rootView.findViewById(R.id.tv_qian_dan_name_show);
        tvStartStackShow = (TextView) rootView.findViewById(R.id.tv_start_stack_show);
        tvEndStackShow = (TextView) rootView.findViewById(R.id.tv_end_stack_show);
        tvActualLoad = (TextView) rootView.findViewById(R.id.tv_actual_laod_show);

        tvMotorcade = (TextView) rootView.findViewById(R.id.tv_motorcade_show);
        tvMaterialPlace = (TextView) rootView.findViewById(R.id.tv_materialplace_show);
        tvAddInfo = (TextView) rootView.findViewById(R.id.tv_add_info_show);
        btnSurePrinter = (Button) rootView.findViewById(R.id.btn_sure_printer);

        approveStatusTv = (TextView) rootView.findViewById(R.id.tv_approve_status_show);
        approveCheckStatusTv = (TextView) rootView.findViewById(R.id.tv_approve_check_show);
        approvell = (LinearLayout) rootView.findViewById(R.id.ll_approve);
        lineApprove = (TextView) rootView.findViewById(R.id.line_approve);
        typeTv = (TextView) rootView.findViewById(R.id.tv_type_show);
        zairongll = (LinearLayout) rootView.findViewById(R.id.ll_zairong);
        loadll = (LinearLayout) rootView.findViewById(R.id.ll_load);

        fleetNameTv = (TextView) rootView.findViewById(R.id.tv_fleet_name_show);
        dumpNameTv = (TextView) rootView.findViewById(R.id.tv_dumpname_name_show);
        codeTv = (TextView) rootView.findViewById(R.id.tv_code_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_record_car_details;
    }

    @Override
    protected void init() {
        // Registration lets onEventMainThread receive printer results.
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆记录详情");
        Bundle bundle = getArguments();
        // A missing "id" gives 0; mId is set here, before the presenter requests below.
        mId = bundle.getInt("id");
        tag = bundle.getInt("tag");
        String pricingCodeState = getArguments().getString("pricingCodeState");
        // Only "1" selects the 清单名称 label; any other value, including a missing argument, gives
        // 定额名称.
        if ("1".equals(pricingCodeState)) {
            tvQingdanStack.setAlingText("清单名称：");
        } else {
            tvQingdanStack.setAlingText("定额名称：");

        }
        TicketUtil.rightCheck(btnSurePrinter);
        // UploadTicketService starts only when a network is available; offline, nothing starts.
        startUploadService();

        // The two requests are independent; their answers arrive through dataFuctionFlag and
        // datailArrived.
        recordCarDetailPresenter.getFuctionFlag();
        recordCarDetailPresenter.getDetail();

    }

    /**
     * Shows the print section only when the first data entry's list holds a function named 打印小票. A
     * missing level throws and is swallowed, which leaves rl_confirm as
     * the layout set it.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean dataList) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = dataList.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("打印小票".equals(list.get(i).getFunctionName())) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    private void startUploadService() {
        if (isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), UploadTicketService.class);
            getActivity().startService(intent);
        }
    }

    /**
     * Points MainActivity's back handling at moveBack; onHiddenChanged calls this again whenever
     * the fragment is shown.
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
            // Opens the approval steps for this record with the "car" type; signId is 0 if the
            // detail has not arrived yet.
            case R.id.tv_approve_check_show:
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                intent.putExtra("signId", signId);
                intent.putExtra("ApproveType", "car");
                startActivity(intent);
                break;
            case R.id.btn_sure_printer:
                final BluetoothAdapter bluetoothAdapter1 = BluetoothAdapter.getDefaultAdapter();//判断手机是否处于开蓝牙状态
                // Without a Bluetooth adapter the check is skipped and printing is still
                // attempted; with one that is off, the code asks it to turn on and abandons this
                // press only when that request is refused.
                if (bluetoothAdapter1 != null) {
                    if (!bluetoothAdapter1.isEnabled()) {
                        if (!bluetoothAdapter1.enable()) {//开启手机蓝牙
                            return;
                        }
                    }

                }
                // The upload is requested before printing; its failure leads to
                // uploadTicketFailed, which saves the ticket locally.
                recordCarDetailPresenter.uploadTicket();

                // Blocks repeat presses for 5000 ms so one tap queues one ticket and one QR job;
                // the Handler posts to the main thread, where click runs.
                btnSurePrinter.setClickable(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5000);

                // The list has no keys, so the print job can tell fields apart only by position;
                // adding or reordering entries shifts every later field. mType comes from the type
                // branch in datailArrived.
                List<String> dataList = new ArrayList<>();
                dataList.add(mReceiptNumber);
                dataList.add(mCarCode);
                dataList.add(mCarName);
                dataList.add(mCarNumber);
                dataList.add(mType);
                dataList.add(mRate);
                dataList.add(mActualRate);
                dataList.add(mActualLoad);
                dataList.add(mDistance);
                dataList.add(mPrice);
                dataList.add(mSignTime);
                dataList.add(mSignAddress);
                dataList.add(mSignPerson);
                dataList.add(mProjectName);
                dataList.add(mBillName);
                dataList.add(mStartZhuanghao);
                dataList.add(mEndZhuanghao);
                dataList.add(mAddInfo);

                // The ticket job is submitted now and the QR job only after the one-second delay
                // below, so the ticket is queued first.
                SearchPrinterFragment.es.submit(new PrintCarRecordTicket(SearchPrinterFragment.mPage, dataList, getActivity()));
                // A Handler queues the QR job one second later, without blocking the calling thread.
                // The payload is "car,<id>" Base64-encoded twice; for example, id 12 gives
                // "car,12" encoded and then encoded again.
                String encrypt = EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("car" + "," + String.valueOf(mId)));
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, encrypt, getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 1000);
                break;
            case R.id.ll_back:
                moveBack();
                break;
        }
    }


    /**
     * Both the back row and the system back key go through here to FragmentFactory.
     */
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

    @Override
    public int getMaterialId() {
        // Returns the id from the arguments, not the loaded record's own id held in signId.
        return mId;
    }


    private String mType;


    @Override
    public void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean dataList) {
        // Keeps the record for getReceiptCode and its id for the approval screen before filling
        // the views.
        data = dataList;
        signId = dataList.getId();
        if (dataList.isApproves()) {//是否有审批权限
            approvell.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);
            String approveStatus = dataList.getApprovestatus();
            // "Y" leaves printing allowed; "N" also hides the approval-steps link; "N" and "D"
            // grey out and disable the print button. Any other value leaves the layout's status
            // text and the button unchanged.
            switch (approveStatus) {
                case "Y":
                    approveStatusTv.setText("审批通过");
                    break;
                case "N":
                    approveStatusTv.setText("签到异常");
                    approveCheckStatusTv.setVisibility(View.GONE);
                    btnSurePrinter.setBackgroundResource(R.color.grgray);
                    btnSurePrinter.setEnabled(false);
                    break;
                case "D":
                    approveStatusTv.setText("审批中/待审批");
                    btnSurePrinter.setBackgroundResource(R.color.grgray);
                    btnSurePrinter.setEnabled(false);
                    break;
            }
        } else {
            approvell.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }
        tvDanJuBianHaoShow.setText(dataList.getReceiptnumber());
        tvCarBianHaoShow.setText(dataList.getVehiclecode());
        tvCarNameShow.setText(dataList.getVehiclename());
        tvCarNumberShow.setText(dataList.getVehiclenumber());
        tvFixedSizeShow.setText(dataList.getRatedload());
        // Numeric values are turned into text before setText.
        tvRealSize.setText(dataList.getRealitycapacity() + "");
        tvActualLoad.setText(dataList.getWeight() + "");
        tvTransportDisShow.setText(dataList.getHauldistance() + "");
        tvTransportPriceShow.setText(dataList.getTransportprice() + "");
        tvSignTimeShow.setText(dataList.getSigneddate());
        tvSignAddressShow.setText(dataList.getSignedaddress());
        tvSignManShow.setText(dataList.getUserName());
        tvProjectNameShow.setText(dataList.getProjectName());
        tvQianDanNameShow.setText(dataList.getItemName());
        tvStartStackShow.setText(dataList.getStartpilenum());
        tvEndStackShow.setText(dataList.getEndpilenum());
        tvAddInfo.setText(dataList.getAddinfo());
        tvMotorcade.setText(dataList.getFleetName());
        tvMaterialPlace.setText(dataList.getDumpName());
        codeTv.setText(dataList.getContractCode());
        String type = dataList.getType();
        // Only "0" marks a capacity record: its row is shown and the weight row hidden; every
        // other value does the opposite. mType keeps the matching label for the ticket.
        if (type.equals("0")) {
            typeTv.setText("载容");
            loadll.setVisibility(View.GONE);
            tvLineZaizhong.setVisibility(View.GONE);
            zairongll.setVisibility(View.VISIBLE);
            tvLineZairong.setVisibility(View.VISIBLE);
            mType = "载容";
        } else {
            typeTv.setText("载重");
            zairongll.setVisibility(View.GONE);
            tvLineZairong.setVisibility(View.GONE);
            loadll.setVisibility(View.VISIBLE);
            tvLineZaizhong.setVisibility(View.VISIBLE);
            mType = "载重";
        }

        fleetNameTv.setText(dataList.getFleetName());
        dumpNameTv.setText(dataList.getDumpName());


        // The same values as the views, kept as strings for the print list built in click.
        mReceiptNumber = dataList.getReceiptnumber();
        mCarCode = dataList.getVehiclecode();
        mCarName = dataList.getVehiclename();
        mCarNumber = dataList.getVehiclenumber();
        mRate = dataList.getRatedload();
        mActualRate = String.valueOf(dataList.getRealitycapacity());
        mActualLoad = String.valueOf(dataList.getWeight());
        mDistance = String.valueOf(dataList.getHauldistance());
        mPrice = String.valueOf(dataList.getTransportprice());
        mSignTime = dataList.getSigneddate();
        mSignAddress = dataList.getSignedaddress();
        mSignPerson = dataList.getUserName();
        mProjectName = dataList.getProjectName();
        mBillName = dataList.getItemName();
        mStartZhuanghao = dataList.getStartpilenum();
        mEndZhuanghao = dataList.getEndpilenum();
        mAddInfo = dataList.getAddinfo();


    }

    @Override
    public long getTenantId() {
        // Reads the single stored user and returns -1 when none is stored; intValue narrows the id
        // to int before it widens back to long.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return (user != null) ? user.getTenantId().intValue() : -1;
    }

    @Override
    public String getBelongId() {
        return "20";
    }

    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return (user != null) ? user.getUserId().intValue() : -1;
    }

    @Override
    public String getReceiptCode() {
        // Reads from data, so it depends on datailArrived having run.
        return data.getReceiptnumber();
    }

    @Override
    public int getPrintNumber() {
        return 1; // 固定1
    }

    @Override
    public String getCreateTime() {
        // Evaluated on each call; saveTicket calls it again instead of reusing any earlier value.
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public void uploadTicketSucceed() {

    }

    @Override
    public void uploadTicketFailed() {
        // 没传成功，自己保存小票
        saveTicket();
    }

    /**
     * Builds the local record from the same getters used for the upload and inserts it through the
     * shared DAO session.
     */
    private void saveTicket() {
        TicketRec rec = new TicketRec();
        rec.setBelongId(getBelongId());
        rec.setCreateAt(getCreateTime());
        rec.setPrintNumber(getPrintNumber());
        rec.setReceiptCode(getReceiptCode());
        rec.setUserId(getUserId());
        rec.setTenantId(getTenantId());

        HongYouApplication.getDaoSession().getTicketRecDao().insert(rec);
    }

    /**
     * A failed printer result starts a new connection attempt with this fragment as the
     * ConnectPrinterListener; a successful result does nothing.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean bean) {
        if (!bean.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen on top of this fragment, passing the value 55 under "tag".
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back handler whenever the fragment becomes visible again, so the system
        // back key returns to moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the annotated fields after the base class has inflated the view; the same view
        // is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
