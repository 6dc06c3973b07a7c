/*
 * Shows the details of one oil record and lets the user print it as a ticket with a QR code. init
 * reads the fragment arguments and registers with EventBus. It then asks the presenter for the
 * function flags (only when no "from" argument is given) and for the record detail. The presenter
 * answers through dataFuctionFlag and datailArrived. datailArrived chooses which rows and labels
 * to show from the storage type, and fillViews fills the views while building printerMap, the
 * field map that the print button hands to the ticket job. Printing also uploads a ticket through
 * the presenter, and uploadTicketFailed writes the same fields to the local TicketRec table
 * instead.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordOilDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordOilDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ItemTypeUtil;
import com.fenvalix.projectmanager.utils.TicketUtil;
import com.fenvalix.projectmanager.utils.printer.PrintOilRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TicketRec;
import www.hy.com.User;

/**
 * Serves as the View side of the oil-detail contract, answering the presenter's getters from the
 * arguments, the stored user row and the loaded record. It is also the printer-connection
 * listener, so it can open the printer list.
 */
public class RecordOilDetailFragment extends BaseFragment implements RecordOilDetailContract.View, ConnectPrinterListener {
    private static final String TAG = "TAG";
    /**
     * Kept with its concrete type so click can call uploadTicket without a cast; createPresenter
     * returns this same instance to the base class.
     */
    private RecordOilDetailPresenter recordOilDetailPresenter;
    private RelativeLayout llTitle;
    private TextView tvTitle;
    private ImageView ivIconSet;
    private ScrollView sv;
    private LinearLayout llApprove;
    private TextView tvLine1, tvLine2, tvLine3, tvLine4, tvLine5, tvLine6, tvLine7, tvLine8, tvLine9, tvLine10;
    private LinearLayout llCar, llDevice, llOutPro, llEndStack;
    private TextView tvGongrenName, tvSex, tvIdCard, tvWorkType, tvSignType, tvOilDevice, tvDaySalay, tvSignQuantities, tvTotalMoney,
            tvQingdanName, tvProjectNameShow, tvProNameShow, tvQingdanShow, tvOutQingDan,
            tvStartStackShow, tvEndStack, tvEndStackShow, tvSignMan, tvSignManShow, tvSignAddress, tvSignAddressShow, tvCreater,
            tvCreaterShow, tvCreateDate, tvCreateDateShow, tvQrCode, tvQrCodeShow;
    private AlignTextView tvProName, tvListName, tvStartStack;
    private TextView tvGongrenNameShow, tvSexShow, tvIdCardShow, tvWorkTypeShow, tvSignTypeShow,
            tvDaySalayShow, tvSignQuantitiesShow, tvTotalMoneyShow;
    private TextView tvApprove, approveCheckStatusTv;
    private Button btnSurePrinter;
    /**
     * Record from the last datailArrived call; null until then, and getBelongId returns an empty
     * string in that case.
     */
    private OilRecordInfo.BodyBean.OilSignedBean data;
    /**
     * Field key to display text; created empty in init and filled by fillViews, then passed whole
     * to the ticket print job.
     */
    private HashMap<String, String> printerMap;
    private TextView tvOutProName, tvOutStartStack, tvOutEndStack;
    private LinearLayout llStartStack;
    /**
     * Record id from the arguments; returned by getMaterialId, sent to the approval screen as
     * signId, and encoded into the QR content.
     */
    private int id;
    private TextView codeTv;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_material_moudle_show)
    TextView tvMaterialMoudleShow;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_qingdan_out)
    AlignTextView tvQingdanOut;
    @BindView(R.id.tv_start_stack_out)
    AlignTextView tvStartStackOut;
    @BindView(R.id.line_approve)
    TextView lineApprove;
    @BindView(R.id.tv_line_bill)
    TextView tvLineBill;
    @BindView(R.id.tv_line_device)
    TextView tvLineDevice;
    @BindView(R.id.tv_line_start_stack)
    TextView tvLineStartStack;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    private int tag;
    /**
     * Industry code from the arguments; in datailArrived, codes 1, 4, 5 and 6 switch the stack
     * labels to the construction-part wording.
     */
    private String industryTypeCodeState;

    @Override
    protected BasePresenter createPresenter() {
        // Stored in the field as well as returned, so the field and the base class refer to one
        // presenter.
        recordOilDetailPresenter = new RecordOilDetailPresenter();
        return recordOilDetailPresenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener, and click switches on the ids of exactly these
        // three views.
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        // Every lookup searches rootView, so the base class must have inflated the layout before
        // initViews runs.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_top_title);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_title);
        sv = (ScrollView) rootView.findViewById(R.id.sv);
        llApprove = (LinearLayout) rootView.findViewById(R.id.ll_approve);
        tvLine1 = (TextView) rootView.findViewById(R.id.tv_line1);
        llCar = (LinearLayout) rootView.findViewById(R.id.ll_car);
        tvApprove = (TextView) rootView.findViewById(R.id.tv_approve_status_show);
        tvGongrenName = (TextView) rootView.findViewById(R.id.tv_gongren_name);
        tvGongrenNameShow = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        tvLine2 = (TextView) rootView.findViewById(R.id.tv_line2);
        tvSex = (TextView) rootView.findViewById(R.id.tv_sex);
        tvSexShow = (TextView) rootView.findViewById(R.id.tv_sex_show);
        llDevice = (LinearLayout) rootView.findViewById(R.id.ll_oil_device);
        tvLine10 = (TextView) rootView.findViewById(R.id.tv_line10);
        tvIdCard = (TextView) rootView.findViewById(R.id.tv_id_card);
        tvIdCardShow = (TextView) rootView.findViewById(R.id.tv_id_card_show);
        tvLine3 = (TextView) rootView.findViewById(R.id.tv_line3);
        tvWorkType = (TextView) rootView.findViewById(R.id.tv_work_type);
        tvWorkTypeShow = (TextView) rootView.findViewById(R.id.tv_work_type_show);
        tvLine4 = (TextView) rootView.findViewById(R.id.tv_line4);
        tvSignType = (TextView) rootView.findViewById(R.id.tv_sign_type);
        tvSignTypeShow = (TextView) rootView.findViewById(R.id.tv_sign_type_show);
        llOutPro = (LinearLayout) rootView.findViewById(R.id.ll_out_pro);
        tvLine5 = (TextView) rootView.findViewById(R.id.tv_line5);
        tvOilDevice = (TextView) rootView.findViewById(R.id.tv_oil_device_show);
        tvDaySalay = (TextView) rootView.findViewById(R.id.tv_day_salay);
        tvDaySalayShow = (TextView) rootView.findViewById(R.id.tv_day_salay_show);
        tvLine6 = (TextView) rootView.findViewById(R.id.tv_line6);
        tvSignQuantities = (TextView) rootView.findViewById(R.id.tv_sign_quantities);
        tvSignQuantitiesShow = (TextView) rootView.findViewById(R.id.tv_sign_quantities_show);
        tvLine7 = (TextView) rootView.findViewById(R.id.tv_line7);
        llEndStack = (LinearLayout) rootView.findViewById(R.id.ll_end_stack);
        tvTotalMoney = (TextView) rootView.findViewById(R.id.tv_total_money);
        tvTotalMoneyShow = (TextView) rootView.findViewById(R.id.tv_total_money_show);
        tvLine8 = (TextView) rootView.findViewById(R.id.tv_line8);
        tvQingdanName = (TextView) rootView.findViewById(R.id.tv_qingdan_name);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        tvProName = (AlignTextView) rootView.findViewById(R.id.tv_pro_name);
        tvProNameShow = (TextView) rootView.findViewById(R.id.tv_pro_name_show);
        tvListName = (AlignTextView) rootView.findViewById(R.id.tv_list_name);
        tvQingdanShow = (TextView) rootView.findViewById(R.id.tv_qingdan_show);
        tvStartStack = (AlignTextView) rootView.findViewById(R.id.tv_start_stack);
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
        approveCheckStatusTv = (TextView) rootView.findViewById(R.id.tv_approve_check_show);
        tvOutProName = (TextView) rootView.findViewById(R.id.tv_project_name_out_show);
        tvOutQingDan = (TextView) rootView.findViewById(R.id.tv_qingdan_out_show);
        tvOutStartStack = (TextView) rootView.findViewById(R.id.tv_start_stack_out_show);
        tvOutEndStack = (TextView) rootView.findViewById(R.id.tv_end_stack_out_show);
        llStartStack = (LinearLayout) rootView.findViewById(R.id.ll_start_stack);
        codeTv = (TextView) rootView.findViewById(R.id.tv_code_show);
    }


    @Override
    protected int getFragmentLayoutId() {
        // Layout that holds the ids used by initViews and by the ButterKnife bindings.
        return R.layout.fragment_oil_record_details;
    }


    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives printer
        // events until the fragment is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("油料记录详情");
        // Requires arguments: a null getArguments() would throw here. The id must be set before
        // the presenter calls below, because getMaterialId returns it.
        id = getArguments().getInt("id");
        tag = getArguments().getInt("tag");
        String pricingCodeState = getArguments().getString("pricingCodeState");
        // Pricing code 1 picks the bill wording for the transfer label; any other value, null
        // included, picks the quota wording. billJudge runs the same test for the main label.
        if ("1".equals(pricingCodeState)) {
            tvQingdanOut.setAlingText("调拨清单名称：");
        } else {
            tvQingdanOut.setAlingText("调拨定额名称：");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        TicketUtil.rightCheck(btnSurePrinter);
        printerMap = new HashMap<>();
        // Function flags are requested only when no "from" argument was passed; without that
        // request, dataFuctionFlag is not triggered from here and the print row keeps its current
        // visibility.
        if (getArguments().getString("from") == null)
            ((RecordOilDetailPresenter) mPresenter).getFuctionFlag();
        ((RecordOilDetailPresenter) mPresenter).getDetail();

    }

    /**
     * Shows the print row when any entry of the first data group carries the print-ticket function
     * name. The row is never hidden here, so it keeps its earlier state when nothing matches.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any exception here, such as a null body or an empty outer list, is
        // swallowed. In that case the print row is left as it was.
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
     * Routes the activity's back key to moveBack. The cast requires the host activity to be a
     * MainActivity. onHiddenChanged installs the handler again each time the fragment is shown.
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
            case R.id.ll_back://返回
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // getDefaultAdapter returns null on a device without Bluetooth; the enable step is
                // then skipped and the upload and print still run.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        // If the adapter is off and enable() reports that it could not start
                        // turning it on, the click ends before any upload or print.
                        if (!mBluetoothAdapter.enable()) {
                            return;
                        }
                    }
                }
                // Upload comes first. Its outcome returns through uploadTicketSucceed or
                // uploadTicketFailed, and this class handles the failure by saving the ticket
                // locally.
                recordOilDetailPresenter.uploadTicket();
                // Ignores further taps for 5000 ms so repeated presses do not queue duplicate
                // jobs. The Handler binds to the looper of the calling thread, which for a click
                // is the main thread.
                btnSurePrinter.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5000);
                // Queue the ticket job, then let a Handler queue the QR job one second later,
                // without pausing the calling thread, so the QR prints after the ticket.
                SearchPrinterFragment.es.submit(new PrintOilRecordTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
                // QR content is the text "yl," followed by the record id, Base64-encoded twice;
                // for id 12 the inner input is "yl,12".
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil
                        .encryptBASE64("yl," + id)), getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 1000);
                break;
            case R.id.tv_approve_check_show://审批步骤
                // The pass flag is added only for status Y. The record id goes as signId with
                // approval type oil. This reads data, so datailArrived must already have run.
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(data.getApprovestatus())) {
                    intent.putExtra("pass", true);
                }
                intent.putExtra("signId", id);
                intent.putExtra("ApproveType", "oil");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //移除当前Fragment
    private void moveBack() {
        // FragmentFactory removes this fragment; both the back row and the activity back key end
        // up here.
        FragmentFactory.backFragment(this);
    }

    //失败回调的提示
    @Override
    public void onFailed(String errorMsg) {
        toastException(errorMsg);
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
        // Returns the id read from the arguments in init.
        return id;
    }


    /**
     * Sets rows and labels by storage type, then fills in all values. Type 0 hides the end-stack,
     * bill and transfer rows. Type 1 and any type not listed show the start-stack and device rows
     * and hide the transfer row. Types 2 and 3 show the start-stack and transfer rows and also set
     * the transfer stack label. For example, storage type 5 falls to default and is laid out like
     * type 1.
     */
    @Override
    public void datailArrived(OilRecordInfo.BodyBean.OilSignedBean data) {
        Log.d(TAG, "datailArrived() called with: data = [" + data + "]");
        this.data = data;
        switch (data.getStoragetype()) {
            case 0:
                llEndStack.setVisibility(View.GONE);
                llBill.setVisibility(View.GONE);
                tvLineBill.setVisibility(View.GONE);
                llOutPro.setVisibility(View.GONE);
                tvProName.setAlingText("项目名称：");
                break;
            case 1:
            default:
                llStartStack.setVisibility(View.VISIBLE);
                tvLineStartStack.setVisibility(View.VISIBLE);
                llOutPro.setVisibility(View.GONE);
                llDevice.setVisibility(View.VISIBLE);
                tvLineDevice.setVisibility(View.VISIBLE);
                tvProName.setAlingText("项目名称：");
                // Codes 1, 4, 5 and 6 give the construction-part label; any other code, or none,
                // gives the start-stake label. The | operator evaluates every equals call, which
                // yields the same result here as ||.
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartStack.setAlingText("施工部位：");
                } else {
                    tvStartStack.setAlingText("起始桩号：");
                }
                // Sets the bill or quota label from the pricing code; type 0 skips this because
                // its bill row is hidden.
                billJudge();
                break;
            case 2:
            case 3:
                llStartStack.setVisibility(View.VISIBLE);
                llOutPro.setVisibility(View.VISIBLE);
                tvProName.setAlingText("项目名称：");
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartStack.setAlingText("施工部位：");
                    tvStartStackOut.setAlingText("调拨施工部位：");
                } else {
                    tvStartStack.setAlingText("起始桩号：");
                    tvStartStackOut.setAlingText("调拨起始桩号：");
                }
                billJudge();
                break;
        }
        // Runs for every storage type after the layout choices, so hidden rows are filled as well
        // and their values still reach printerMap.
        fillViews(data);
    }

    /**
     * Reads the pricing code from the arguments again rather than from a field: code 1 gives the
     * bill label, any other value gives the quota label.
     */
    public void billJudge() {
        String pricingCodeState = getArguments().getString("pricingCodeState");
        if ("1".equals(pricingCodeState)) {//如果是清单
            tvListName.setAlingText("清单名称：");
        } else {//反之不是清单
            tvListName.setAlingText("定额名称：");
        }
    }

    @Override
    public long getTenantId() {
        // Takes the single stored user row, since unique() expects at most one result; when no
        // user is stored, -1 is returned.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return unique != null ? unique.getTenantId().intValue() : -1;
    }

    @Override
    public String getBelongId() {
        // Maps the record's storage type to a belong id through ItemTypeUtil, or returns an empty
        // string while no record has arrived.
        return data != null ? ItemTypeUtil.getOilBelongId(data.getStoragetype()) : "";

    }

    @Override
    public long getUserId() {
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return unique != null ? unique.getUserId().intValue() : -1;
    }

    @Override
    public String getReceiptCode() {
        // The receipt code is the record number: the same value shown in the first row and stored
        // under "number" in printerMap.
        return data.getNumber();

    }

    @Override
    public int getPrintNumber() {
        // Each print press counts as one copy.
        return 1;

    }

    @Override
    public String getCreateTime() {
        // Stamps the moment the ticket is built, not the record's signing date.
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public void uploadTicketSucceed() {

    }

    @Override
    public void uploadTicketFailed() {
        // When an upload fails, the ticket is written to the local TicketRec table instead.
        saveTicket();
    }

    /**
     * Builds the row from this class's View getters and inserts it through the DAO session on the
     * calling thread.
     */
    private void saveTicket() {
        TicketRec t = new TicketRec();
        t.setBelongId(getBelongId());
        t.setCreateAt(getCreateTime());
        t.setPrintNumber(getPrintNumber());
        t.setReceiptCode(getReceiptCode());
        t.setUserId(getUserId());
        t.setTenantId(getTenantId());
        HongYouApplication.getDaoSession().getTicketRecDao().insert(t);
    }

    /**
     * Fills each view and printerMap from one record. The approval row appears only when
     * isApproves is true. Status Y shows the passed text. N shows the sign-in error text, hides
     * the step link, and greys out and disables printing. D shows the pending text and also
     * disables printing. Any other status leaves the status text as it was.
     */
    private void fillViews(OilRecordInfo.BodyBean.OilSignedBean data) {
        String approvestatus1 = data.getApprovestatus();
        boolean isApprove = data.isApproves();

        if (isApprove) {
            llApprove.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);
            if ("Y".equals(approvestatus1)) {
                tvApprove.setText("审批通过");
            } else if ("N".equals(approvestatus1)) {
                tvApprove.setText("签到异常");
                approveCheckStatusTv.setVisibility(View.GONE);
                btnSurePrinter.setBackgroundResource(R.color.grgray);
                btnSurePrinter.setEnabled(false);
            }
            if ("D".equals(approvestatus1)) {
                tvApprove.setText("审批中/待审批");
                btnSurePrinter.setBackgroundResource(R.color.grgray);
                btnSurePrinter.setEnabled(false);
            }

        } else {
            llApprove.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }

        // The view names do not match their contents here: the number goes to tvGongrenNameShow,
        // the code to tvSexShow and the name to tvIdCardShow.
        String number = data.getNumber();
        printerMap.put("number", number);
        tvGongrenNameShow.setText(number);
        String code = data.getCode();
        printerMap.put("code", code);
        tvSexShow.setText(code);
        String name = data.getName();
        printerMap.put("name", name);
        tvIdCardShow.setText(name);

        tvMaterialMoudleShow.setText(data.getMaterialmodel());
        String unit = data.getUnit();
        printerMap.put("unit", unit);
        tvWorkTypeShow.setText(unit);
        String unitprice = data.getUnitprice();
        // Appending an empty string turns a null value into the text "null" for these three price
        // fields, while the other fields pass null through unchanged.
        printerMap.put("unitprice", unitprice + "");
        tvSignTypeShow.setText(unitprice + "");
        String total = data.getTotal();
        printerMap.put("total", total + "");
        tvDaySalayShow.setText(total + "");
        String totalprice = data.getTotalprice();
        printerMap.put("totalprice", totalprice + "");
        tvSignQuantitiesShow.setText(totalprice + "");
        String supplier = data.getSupplier();
        printerMap.put("supplier", supplier);
        tvTotalMoneyShow.setText(supplier);
        // The text for the storage type comes from ItemTypeUtil and is stored under oilType.
        String oilType = ItemTypeUtil.getOillType(data.getStoragetype());
        printerMap.put("oilType", oilType);
        tvProjectNameShow.setText(oilType);
        String projectName = data.getProjectName();
        printerMap.put("projectName", projectName);
        tvProNameShow.setText(projectName);
        String billName = data.getBillName();
        printerMap.put("billName", billName);
        tvQingdanShow.setText(billName);
        String startpilenum = data.getStartpilenum();
        printerMap.put("startpilenum", startpilenum);
        tvStartStackShow.setText(startpilenum);
        String endpilenum = data.getEndpilenum();
        printerMap.put("endpilenum", endpilenum);
        tvEndStackShow.setText(endpilenum);
        String tProjectName = data.getTProjectName();
        printerMap.put("tProjectName", tProjectName);
        tvOutProName.setText(tProjectName);
        String tBillName = data.getTBillName();
        printerMap.put("tBillName", tBillName);
        tvOutQingDan.setText(tBillName);
        String tStartpilenum = data.getTStartpilenum();
        printerMap.put("tStartpilenum", tStartpilenum);
        tvOutStartStack.setText(tStartpilenum);
        String tEndpilenum = data.getTEndpilenum();
        printerMap.put("tEndpilenum", tEndpilenum);
        tvOutEndStack.setText(tEndpilenum);
        String signedaddress = data.getSignedaddress();
        printerMap.put("signedaddress", signedaddress);
        tvSignAddressShow.setText(signedaddress);
        String signeddate = data.getSigneddate();
        printerMap.put("signeddate", signeddate);
        tvCreateDateShow.setText(signeddate);
        String oilmachine;
        // A non-empty vehicle id selects the vehicle name; otherwise getOilmachine is used. Either
        // value lands under oilmachine.
        if (!TextUtils.isEmpty(data.getOilVehicleId())) {
            oilmachine = data.getOilVehicleName();
        } else {
            oilmachine = data.getOilmachine();
        }
        printerMap.put("oilmachine", oilmachine);
        tvOilDevice.setText(oilmachine);


        // The creator name fills both the sign-man row and the creator row.
        String createname = data.getCreatename();
        printerMap.put("createname", createname);
        tvSignManShow.setText(createname);
        tvCreaterShow.setText(createname);
        String addInfo = data.getAddInfo();
        // addInfo is stored under the key remark and shown in the view named tvQrCodeShow.
        printerMap.put("remark", addInfo);
        tvQrCodeShow.setText(addInfo);
        // The contract code is only displayed; it is not put into printerMap.
        codeTv.setText(data.getContractCode());//合同编号

    }


    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printer) {
        //判断蓝牙是否连接，未连接进入列表选择连接
        if (!printer.isPrinterResult()) {
            ConnectPrinter connectPrinter = new ConnectPrinter();
            connectPrinter.setListener(this);
            connectPrinter.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer list on top of this fragment, passing tag 55 in its arguments.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Installs the back-key handler again each time the fragment is shown.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds only after the base class returns the view, so the @BindView fields
        // are null before this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }
}
