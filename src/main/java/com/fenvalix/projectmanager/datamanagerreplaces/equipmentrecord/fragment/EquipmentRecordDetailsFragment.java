/*
 * Shows the details of one equipment sign-in record and prints it as a receipt plus a QR code.
 * init reads the record id and display-state codes from the arguments, sets labels, starts the
 * upload service and asks the presenter for the function flags and the record. The presenter
 * answers through dataFuctionFlag and dataArrived, and dataArrived fills both the text views and
 * printerMap. A print click hands printerMap and a QR job to the executor held by
 * SearchPrinterFragment and asks the presenter to upload a ticket; uploadTicketFailed then saves
 * that ticket in the local database. The fragment registers with EventBus in init and unregisters
 * in onDestroy, and printer events between the two can start a printer connection.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.EquipmentRecordDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract.EquipmentRecordDetailsContract;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.UploadTicketService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TicketUtil;
import com.fenvalix.projectmanager.utils.printer.PrintEquipmentRecordsTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TicketRec;
import www.hy.com.User;

public class EquipmentRecordDetailsFragment extends BaseFragment implements EquipmentRecordDetailsContract.View, ConnectPrinterListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_bill_name)
    AlignTextView tvBillName;
    @BindView(R.id.tv_pre_number)
    AlignTextView tvPreNumber;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    private TextView title;
    private TextView equipmentCodeTv;
    private TextView equipmentSignTypeTv;
    private TextView equipmentNameTv;
    private TextView equipmentNumberTv;
    private TextView equipmentTypeTv;
    private TextView equipmentOilTv;
    private TextView listNumberTv;
    private TextView price;
    private TextView totalPrice;
    private TextView workPerson;
    private TextView projectNameTv;
    private TextView billNameTv;
    private TextView preSignPlaceTv;
    private TextView aftSignPlaceTv;
    private TextView aftNumberTv;
    private TextView preNumberTv;
    private TextView preSignTv;
    private TextView aftSignTv;
    private TextView approveCheckStatusTv;
    private TextView approveStatusTv;
    private TextView machineTypeTv;
    private LinearLayout approvell;
    private TextView lineApprove;
    private TextView remarkTv;
    private TextView codeTv;

    /**
     * Kept with its concrete type so init and click can call this presenter's own methods;
     * createPresenter hands the same instance to the base class.
     */
    private EquipmentRecordDetailsPresenter equipmentRecordDetailsPresenter;
    /**
     * Record id from the "id" argument. The presenter reads it through getProjectId, and the print
     * click puts it in the QR payload.
     */
    private int mProjectId;
    /**
     * Receipt fields, stored under the key names the print job reads. It is created in init and
     * filled by fillMap, so a print before dataArrived sends an empty map.
     */
    private HashMap<String,String> printerMap;
    /**
     * Record last delivered to dataArrived. It is null until then, and the approval click and
     * getReceiptCode read it.
     */
    private EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean projectMemberSignedBean;
    private Button btnPrint;
    private String mType;
    /**
     * Record id copied in dataArrived and passed to the approval screen as "signId".
     */
    private int signId;
    private int tag;
    /**
     * Industry code from the arguments; init uses it to pick the labels and visibility of the
     * pile-number rows.
     */
    private String industryTypeCodeState;

    @Override
    protected BasePresenter createPresenter() {
        // The assignment and the return share one presenter between this fragment and the base
        // class.
        return equipmentRecordDetailsPresenter = new EquipmentRecordDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        // All three listeners are this fragment, so taps on these views end up in click, which
        // switches on the view id.
        llBack.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The title id comes from a library's R class, not from the app's own R.
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        equipmentCodeTv = rootView.findViewById(R.id.tv_number_show);
        equipmentNameTv = rootView.findViewById(R.id.tv_name_show);
        equipmentTypeTv = rootView.findViewById(R.id.tv_model_show);
        equipmentOilTv = rootView.findViewById(R.id.tv_oil_show);
        equipmentSignTypeTv = rootView.findViewById(R.id.tv_sign_type_show);
        equipmentNumberTv = rootView.findViewById(R.id.et_equipment_number_show);
        price = rootView.findViewById(R.id.tv_price_show);
        totalPrice = rootView.findViewById(R.id.et_total_price_show);
        workPerson = rootView.findViewById(R.id.tv_day_person_show);
        projectNameTv = rootView.findViewById(R.id.tv_project_show);
        listNumberTv = rootView.findViewById(R.id.tv_list_number_show);
        preSignTv = rootView.findViewById(R.id.tv_pre_sign_show);
        aftSignTv = rootView.findViewById(R.id.tv_aft_sign_show);
        preSignPlaceTv = rootView.findViewById(R.id.tv_pre_sign_place_show);
        aftSignPlaceTv = rootView.findViewById(R.id.tv_aft_sign_place_show);
        preNumberTv = rootView.findViewById(R.id.tv_pre_number_show);
        aftNumberTv = rootView.findViewById(R.id.tv_aft_number_show);
        billNameTv = rootView.findViewById(R.id.tv_day_list_name_show);
        btnPrint = rootView.findViewById(R.id.btn_sure_printer);
        approveCheckStatusTv = rootView.findViewById(R.id.tv_approve_check_show);
        approvell = rootView.findViewById(R.id.ll_approve);
        lineApprove = rootView.findViewById(R.id.line_approve);
        approveStatusTv = rootView.findViewById(R.id.tv_approve_status_show);
        machineTypeTv = rootView.findViewById(R.id.tv_machine_type_show);
        remarkTv = rootView.findViewById(R.id.tv_remark_show);
        codeTv = rootView.findViewById(R.id.tv_code_show);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_equipment_record_detail;
    }

    @Override
    protected void init() {
        // Registering first lets printer events reach onEventMainThread while the record loads;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        title.setText("设备记录详情");
        Bundle arguments = getArguments();
        // getArguments() must be non-null here, and a missing "id" or "tag" key yields 0.
        mProjectId = arguments.getInt("id");
        tag = arguments.getInt("tag");

        // Only the string "1" gives the first label. Any other value, null included, gives the
        // second, and calling equals on the constant keeps null from throwing.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvBillName.setAlingText("清单名称：");
        } else {
            tvBillName.setAlingText("定额名称：");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // Codes "1", "4", "5" and "6" relabel the start row and hide the end-pile row and its
        // divider. Any other code, null included, shows both rows: "4" hides them, while "2" shows
        // them.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvPreNumber.setAlingText("施工部位：");
            llEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvPreNumber.setAlingText("起始桩号：");
            llEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
        }

        // Created before the record request, so dataArrived always has a map to fill.
        printerMap = new HashMap<>();
        TicketUtil.rightCheck(btnPrint);
        // Starts only when the network is up, and this fragment makes no later retry.
        startUploadService();
        equipmentRecordDetailsPresenter.getFuctionFlag();

        // The record comes back through dataArrived, which fills the views and printerMap.
        equipmentRecordDetailsPresenter.getWordAmountStatisticsDetails();
    }


    /**
     * 获取 功能权限标识
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any failure here is swallowed, such as an empty data list or a null list. The print row then keeps the visibility the layout gives it. This method
        // only ever shows the row and never hides it.
        try {
            // Only the list under the first data entry is checked.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // A match on any entry shows the row, and repeated matches change nothing more.
                if ("打印小票".equals(list.get(i).getFunctionName())) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts UploadTicketService only when isNetworkAvailable reports a connection; offline it
     * does nothing.
     */
    private void startUploadService() {
        if (isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), UploadTicketService.class);
            getActivity().startService(intent);
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the main activity's back handling to moveBack. onHiddenChanged sets it again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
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
                // A null adapter means the device has no Bluetooth, and printing still goes ahead.
                // A disabled adapter stops the click only when enable() returns false, since true
                // just means switching on has begun.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null)
                    if (!mBluetoothAdapter.isEnabled()) {
                        if (!mBluetoothAdapter.enable()) {
                            return;
                        }
                    }
                // A failed upload lands in uploadTicketFailed, which keeps the ticket locally.
                equipmentRecordDetailsPresenter.uploadTicket();
                // Blocks repeat taps for 5000 ms, so one click queues one receipt job and one QR
                // job.
                btnPrint.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnPrint.setClickable(true);
                    }
                }, 5000);
                // The receipt job reads printerMap as dataArrived filled it. It runs on the
                // executor owned by SearchPrinterFragment and uses that fragment's mPage.
                SearchPrinterFragment.es.submit(new PrintEquipmentRecordsTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
                // A Handler queues the QR job 1 s later, without blocking the thread running click.
                // The QR payload is "jx," plus the project id, e.g. "jx,12", and it is
                // Base64-encoded twice. A reader must decode it twice.
                String mPrintName = EncryptUtil.encryptBASE64("jx," + String.valueOf(mProjectId));
                mPrintName = EncryptUtil.encryptBASE64(mPrintName);
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, mPrintName, getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 1000);
                break;
            case R.id.tv_approve_check_show:
                // Opens the approval steps, with "pass" set only for status "Y". This reads
                // projectMemberSignedBean, so dataArrived must have run first.
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(projectMemberSignedBean.getApprovestatus())) {
                    intent.putExtra("pass", true);
                }
                intent.putExtra("signId", signId);
                intent.putExtra("ApproveType", "machine");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Leaves through FragmentFactory, which is the same path the back key takes through
        // setCodeBack.
        FragmentFactory.backFragment(EquipmentRecordDetailsFragment.this);
    }


    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // Uses the dialog from the base class; hideLoading cancels the same dialog.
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
    public void dataArrived(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean projectMemberSignedBean) {
        // Stored for the approval click and for getReceiptCode.
        this.projectMemberSignedBean = projectMemberSignedBean;
        signId = projectMemberSignedBean.getId();
        // The approval row and its divider show only when the record takes part in approval;
        // otherwise both are hidden.
        if (projectMemberSignedBean.isApproves()) {
            approvell.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);
            // "Y", "D" and "N" each set a status text, and "N" also hides the link to the approval
            // steps. Any other status leaves the text as the layout had it.
            switch (projectMemberSignedBean.getApprovestatus()) {
                case "Y":
                    approveStatusTv.setText("审批通过");
                    break;
                case "D":
                    approveStatusTv.setText("审批中/待审批");
                    break;
                case "N":
                    approveStatusTv.setText("签到异常");
                    approveCheckStatusTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            approvell.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }
        listNumberTv.setText(projectMemberSignedBean.getNumber());
        equipmentCodeTv.setText(projectMemberSignedBean.getCode());
        equipmentNameTv.setText(projectMemberSignedBean.getName());
        equipmentNumberTv.setText(projectMemberSignedBean.getComplete());
        equipmentTypeTv.setText(projectMemberSignedBean.getMaterialmodel());
        tvSupplierShow.setText(projectMemberSignedBean.getSupplier());//供应商

        workPerson.setText(projectMemberSignedBean.getCreateName());
        projectNameTv.setText(projectMemberSignedBean.getProjectName());
        // Appending "" turns the price into a string before it reaches setText.
        price.setText(projectMemberSignedBean.getUnitprice() + "");
        totalPrice.setText(projectMemberSignedBean.getTotalprice() + "");
        preSignTv.setText(projectMemberSignedBean.getSigneddate());
        aftSignTv.setText(projectMemberSignedBean.getSignedoutdate());
        preSignPlaceTv.setText(projectMemberSignedBean.getSignedaddress());
        aftSignPlaceTv.setText(projectMemberSignedBean.getSignedoutaddress());
        preNumberTv.setText(projectMemberSignedBean.getStartpilenum());
        aftNumberTv.setText(projectMemberSignedBean.getEndpilenum());
        equipmentOilTv.setText(projectMemberSignedBean.getOilwear());
        remarkTv.setText(projectMemberSignedBean.getAddInfo());
        codeTv.setText(projectMemberSignedBean.getContractCode());

        billNameTv.setText(projectMemberSignedBean.getBillname());
        // Type 0 gets the first label and any other value gets the second; fillMap makes the same
        // choice for the receipt.
        if (projectMemberSignedBean.getType() == 0) {
            mType = "自有设备";
            machineTypeTv.setText(mType);
        } else {
            mType = "包月设备";
            machineTypeTv.setText(mType);
        }
        // Filled last, so the receipt carries the same record the screen now shows.
        fillMap(printerMap, projectMemberSignedBean);
    }


    /**
     * Each put overwrites its key, so a second dataArrived replaces every entry set here.
     */
    private void fillMap(HashMap<String, String> printerMap, EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean data) {
        printerMap.put("mReceiptNumber", data.getNumber());
        printerMap.put("mMachineCode", data.getCode());
        printerMap.put("mMachineName", data.getName());
        printerMap.put("mMachineType", data.getMaterialmodel());
        printerMap.put("mPrice", data.getUnitprice() + "");
        printerMap.put("mComelete", data.getComplete());
        printerMap.put("mTotalMoney", data.getTotalprice() + "");
        printerMap.put("mSignTime", data.getSigneddate());
        printerMap.put("mSignOutTime", data.getSignedoutdate());
        printerMap.put("mProjectName", data.getProjectName());
        printerMap.put("mBillName", data.getBillname());
        printerMap.put("mStartZhuanghao", data.getStartpilenum());
        printerMap.put("mEndZhuanghao", data.getEndpilenum());
        printerMap.put("mSignPerson", data.getCreateName());
        printerMap.put("mSignAddress", data.getSignedaddress());
        printerMap.put("mSignOutAddress", data.getSignedoutaddress());
        // Same type rule as dataArrived: 0 gives the first label and anything else gives the
        // second.
        if (data.getType() == 0) {
            printerMap.put("mType", "自有设备");
        } else {
            printerMap.put("mType", "包月设备");
        }
        printerMap.put("mRemark", data.getAddInfo());

    }

    @Override
    public int getProjectId() {
        // Id from the arguments, or 0 if "id" was missing.
        return mProjectId;
    }

    @Override
    public long getTenantId() {
        // unique() reads the single stored User. With none it returns null, and the tenant id
        // falls back to -1.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? user.getTenantId().intValue() : -1;
    }

    @Override
    public String getBelongId() {
        // A fixed value, which saveTicket also writes into the stored ticket.
        return "19";
    }

    @Override
    public long getUserId() {
        // Same lookup as getTenantId, giving -1 when no User is stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? user.getUserId().intValue() : -1;
    }

    @Override
    public String getReceiptCode() {
        // Uses the record's number as the receipt code, so dataArrived must have run first.
        return projectMemberSignedBean.getNumber();
    }

    @Override
    public int getPrintNumber() {
        // One copy per print click.
        return 1;
    }

    @Override
    public String getCreateTime() {
        // Read at call time, so an upload and a later saveTicket can record different times.
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public void uploadTicketSucceed() {

    }

    @Override
    public void uploadTicketFailed() {
        // Keeps the ticket in the local database rather than dropping it.
        saveTicket();
    }

    private void saveTicket() {
        // Built from the same getters the View contract exposes, with the creation time taken now.
        TicketRec rec = new TicketRec();
        rec.setBelongId(getBelongId());
        rec.setCreateAt(getCreateTime());
        rec.setPrintNumber(getPrintNumber());
        rec.setReceiptCode(getReceiptCode());
        rec.setUserId(getUserId());
        rec.setTenantId(getTenantId());
        HongYouApplication.getDaoSession().getTicketRecDao().insert(rec);
    }

    @Override
    public void onFailed(String msg) {
        // Shows the message as a toast through the base class.
        toastException(msg);

    }


    /**
     * 打印机连接
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean bean) {
        // Only a false printer result starts a connection. The listener set here is this fragment,
        // whose ConnectPrinterListener method is onItemClickPrinter.
        if (!bean.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Puts PrinterFragment over this one, with tag 55 in its arguments.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, EquipmentRecordDetailsFragment.this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the back handler is pointed back at moveBack.
        if (!hidden) {
            setCodeBack();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, after that view exists.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
