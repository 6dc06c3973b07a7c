/*
 * Shows one material record from the presenter, prints it as a receipt plus a QR code on a
 * Bluetooth printer, and saves the receipt locally when its upload fails. init reads the record id
 * and two code-state strings from the fragment arguments and starts the upload service when
 * online. It then asks the presenter for feature flags and the record detail. The presenter
 * answers through dataFuctionFlag and datailArrived. datailArrived stores the record in
 * MaterialSignedData, chooses which rows to show from its storage type, and fills the views and
 * printerMap. The print button, the approval link and saveTicket read MaterialSignedData, so they
 * rely on the detail having arrived first.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.SecondMaterialListAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsDetailPresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.MaterialChildrenBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.UploadTicketService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ItemTypeUtil;
import com.fenvalix.projectmanager.utils.TicketUtil;
import com.fenvalix.projectmanager.utils.printer.PrintNewMaterialRecordTicket;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TicketRec;
import www.hy.com.User;

/**
 * Acts as the presenter's view, serving both display callbacks and the values the presenter pulls
 * for ticket upload. It also listens for printer connections and receives printer events from
 * EventBus while registered between init and onDestroy.
 */
public class MaterialRecordsDetailFragment extends BaseFragment
        implements MaterialRecordsDetailContract.View, ConnectPrinterListener {


    /**
     * Used only as the tag of the debug log in datailArrived.
     */
    private static final String TAG = "TAG";
    @BindView(R.id.tv_material_model_show)
    TextView tvMaterialModelShow;

    @BindView(R.id.line_approve)
    TextView lineApprove;

    @BindView(R.id.ll_start_stack)
    LinearLayout llStartStack;
    @BindView(R.id.tv_line_start_stack)
    TextView tvLineStartStack;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_line_bill)
    TextView tvLineBill;


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private TextView tvTitle;
    private ImageView ivIconSet;
    /**
     * Filled by fillMap with one entry per receipt field, such as "doccode" for the record number,
     * each time a record arrives.
     */
    private HashMap<String, String> printerMap;
    private LinearLayout llApprove;

    private TextView tvLine1;
    private TextView tvGongrenName;
    private TextView tvGongrenNameShow;
    private TextView tvLine2;
    private TextView tvSex;
    private TextView tvApprove;
    private TextView tvSexShow;
    private TextView tvLine10;
    private TextView tvIdCard;
    private TextView tvIdCardShow;
    private TextView tvLine3;
    private TextView tvWorkType;
    private TextView tvWorkTypeShow;
    private LinearLayout llEndStack;
    private TextView tvLine4;
    private TextView tvSignType;
    private TextView tvSignTypeShow;
    private TextView tvLine5;
    private TextView tvDaySalay;
    private TextView tvDaySalayShow;
    private TextView tvLine6;
    private TextView tvSignQuantities;
    private TextView tvSignQuantitiesShow;
    private TextView tvLine7;
    private TextView tvTotalMoney;
    private TextView tvTotalMoneyShow;
    private TextView tvLine8;
    private TextView tvQingdanName;
    private TextView tvProjectNameShow;
    private AlignTextView tvProName;
    private TextView tvQingdanShow;
    private TextView tvStartStackShow;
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
    private TextView tvLine9;
    private Button btnSurePrinter;
    private int tag;
    private RelativeLayout llTitle;

    /**
     * The same list instance is handed to the adapter in init, so children appended here appear
     * after notifyDataSetChanged.
     */
    private List<MaterialChildrenBean> beanList;
    private SecondMaterialListAdapter adapter;
    /**
     * Null until datailArrived runs. getBelongId checks for that, while getReceiptCode,
     * saveTicket's callers and the approval-status click read it directly.
     */
    private MaterialRecordDetailRes.BodyBean.MaterialSignedBean MaterialSignedData;
    private MaterialRecordsDetailPresenter materialRecordsDetailPresenter;
    /**
     * Record id from the "id" argument. The presenter reads it through getMaterialId, and it also
     * forms the QR payload.
     */
    private int id;
    private ScrollView sv;
    private TextView tvProNameShow;
    private AlignTextView tvEndStack;
    private LinearLayout llOutProName;
    private LinearLayout llOutQingDan;
    private LinearLayout llOutStartStack;
    private LinearLayout llOutEndStack;
    private TextView tvOutProName;
    private TextView tvOutQingDan;
    private TextView tvOutStartStack;
    private TextView tvOutEndStack;
    private TextView approveCheckStatusTv;
    private LinearLayout llOutPro;
    private TextView codeTv;
    /**
     * Argument string. The values "1", "4", "5" and "6" switch the stack labels to
     * construction-part wording and hide the end-stack rows. Any other value, including null,
     * keeps start and end pile-number wording.
     */
    private String industryTypeCodeState;
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;
    @BindView(R.id.tv_line_end_stack)
    TextView tvLineEndStack;
    @BindView(R.id.tv_line_t_bill)
    TextView tvLineTBill;
    @BindView(R.id.tv_line_t_start_stack)
    TextView tvLineTStartStack;
    @BindView(R.id.tv_line_t_end_stack)
    TextView tvLineTEndStack;
    @BindView(R.id.tv_line_t_project_name)
    TextView tvLineTProjectName;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    private AlignTextView tvStartStack;
    @BindView(R.id.tv_start_stack_out)
    AlignTextView tvStartStackOut;
    @BindView(R.id.tv_qingdan_out)
    AlignTextView tvQingdanOut;
    private AlignTextView tvListName;

    /**
     * Keeps the concrete presenter in a field so init and click can call its record-specific
     * methods, and also returns it to BaseFragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        materialRecordsDetailPresenter = new MaterialRecordsDetailPresenter();
        return materialRecordsDetailPresenter;
    }

    /**
     * All three views route to click(View) through this fragment. btnSurePrinter and
     * approveCheckStatusTv are assigned in initViews, so this must run after initViews or the
     * calls would throw NullPointerException.
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        sv = (ScrollView) rootView.findViewById(R.id.sv);
        llApprove = (LinearLayout) rootView.findViewById(R.id.ll_approve);
        tvLine1 = (TextView) rootView.findViewById(R.id.tv_line1);
        tvGongrenName = (TextView) rootView.findViewById(R.id.tv_gongren_name);
        tvGongrenNameShow = (TextView) rootView.findViewById(R.id.tv_gongren_name_show);
        tvLine2 = (TextView) rootView.findViewById(R.id.tv_line2);
        tvSex = (TextView) rootView.findViewById(R.id.tv_sex);
        tvApprove = (TextView) rootView.findViewById(R.id.tv_approve_status_show);
        tvSexShow = (TextView) rootView.findViewById(R.id.tv_sex_show);
        tvLine10 = (TextView) rootView.findViewById(R.id.tv_line10);
        tvIdCard = (TextView) rootView.findViewById(R.id.tv_id_card);
        tvIdCardShow = (TextView) rootView.findViewById(R.id.tv_id_card_show);
        tvLine3 = (TextView) rootView.findViewById(R.id.tv_line3);
        tvWorkType = (TextView) rootView.findViewById(R.id.tv_work_type);
        tvWorkTypeShow = (TextView) rootView.findViewById(R.id.tv_work_type_show);
        llEndStack = (LinearLayout) rootView.findViewById(R.id.ll_end_stack);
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
        approveCheckStatusTv = (TextView) rootView.findViewById(R.id.tv_approve_check_show);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        tvProName = (AlignTextView) rootView.findViewById(R.id.tv_pro_name);
        tvProNameShow = (TextView) rootView.findViewById(R.id.tv_pro_name_show);
        tvListName = (AlignTextView) rootView.findViewById(R.id.tv_list_name);
        tvQingdanShow = (TextView) rootView.findViewById(R.id.tv_qingdan_show);
        tvStartStack = (AlignTextView) rootView.findViewById(R.id.tv_start_stack);
        tvStartStackShow = (TextView) rootView.findViewById(R.id.tv_start_stack_show);
        tvEndStack = (AlignTextView) rootView.findViewById(R.id.tv_end_stack);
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
        llOutProName = (LinearLayout) rootView.findViewById(R.id.ll_out_pro_name);
        llOutQingDan = (LinearLayout) rootView.findViewById(R.id.ll_out_qing_dan_name);
        llOutStartStack = (LinearLayout) rootView.findViewById(R.id.ll_start_stack_out);
        llOutEndStack = (LinearLayout) rootView.findViewById(R.id.ll_end_stack_out);
        tvOutProName = (TextView) rootView.findViewById(R.id.tv_project_name_out_show);
        tvOutQingDan = (TextView) rootView.findViewById(R.id.tv_qingdan_out_show);
        tvOutStartStack = (TextView) rootView.findViewById(R.id.tv_start_stack_out_show);
        tvOutEndStack = (TextView) rootView.findViewById(R.id.tv_end_stack_out_show);
        llOutPro = (LinearLayout) rootView.findViewById(R.id.ll_out_pro);

        // Shows the record's contract code, set in fillViews.
        codeTv = (TextView) rootView.findViewById(R.id.tv_code_show);


    }

    /**
     * Layout inflated by BaseFragment. Every id used here and in initViews must exist in it.
     */
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_record_details;
    }

    /**
     * Requires a non-null arguments bundle. A missing "id" or "tag" key reads as 0 through getInt.
     */
    @Override
    protected void init() {

        // Paired with unregister in onDestroy, so the bus stops delivering printer events to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("材料记录详情");
        printerMap = new HashMap<>();
        id = getArguments().getInt("id");
        tag = getArguments().getInt("tag");

        // pricingCodeState "1" gives the transfer row bill-list wording. Anything else, including
        // null, gives quota wording. billJudge applies the same test to tvListName.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvQingdanOut.setAlingText("调拨清单名称：");
        } else {
            tvQingdanOut.setAlingText("调拨定额名称：");
        }

        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        TicketUtil.rightCheck(btnSurePrinter);
        // Runs before the detail request. When the network is unavailable, no service is started
        // here.
        startUploadService();
        // Created before the adapter, because the adapter is built around this exact list.
        beanList = new ArrayList<>();

        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SecondMaterialListAdapter(beanList, getContext(), "record");
        rv_view.setAdapter(adapter);
        // Both requests start here with no ordering between them. Their results come back through
        // dataFuctionFlag and datailArrived.
        materialRecordsDetailPresenter.getFuctionFlag();
        materialRecordsDetailPresenter.getDetail();

    }

    /**
     * Makes the confirm bar visible only when the first data group's list contains a function
     * named "打印小票". For names ["A", "打印小票"], the second entry matches and rl_confirm becomes
     * visible. Null data or an empty outer list throws, and the empty catch then leaves rl_confirm
     * unchanged.
     */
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
     * Registers a back handler on the host activity so the hardware back key pops this fragment.
     * The cast requires the host to be MainActivity. onHiddenChanged calls this again whenever the
     * fragment is shown.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                MaterialRecordsDetailFragment.this.moveBack();
            }
        });
    }

    private void startUploadService() {
        if (isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), UploadTicketService.class);
            getActivity().startService(intent);
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // When Bluetooth exists but is off, enable() is tried. A false return ends the click
            // with no upload and no print. When the device has no Bluetooth adapter at all, the
            // code continues to upload and print.
            case R.id.btn_sure_printer:
                //检测蓝牙状态
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Is Bluetooth supported on this device?
                if (mBluetoothAdapter != null) {
                    // Is Bluetooth turned on?
                    if (!mBluetoothAdapter.isEnabled()) {
                        // enable() returning true only means switching on has begun, and printing
                        // is queued right after without waiting for the adapter.
                        if (!mBluetoothAdapter.enable()) {
                            return;
                        }
                    }
                }
                // Upload happens first. On failure, the presenter calls uploadTicketFailed, which
                // stores the ticket locally.
                materialRecordsDetailPresenter.uploadTicket();
                // Blocks repeat taps for 5000 ms so quick double presses do not queue duplicate
                // print jobs. The Handler is created on the click thread, so the re-enable runs
                // there.
                btnSurePrinter.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSurePrinter.setClickable(true);
                    }
                }, 5000);

                // The ticket job is queued on the shared executor first, and the QR job is queued
                // one second later, so the two are submitted in that order. A Handler delays the
                // QR job without pausing the thread handling the click.
                SearchPrinterFragment.es.submit(new PrintNewMaterialRecordTicket(SearchPrinterFragment.mPage, MaterialSignedData, getActivity()));
                // The QR payload is "cl," plus the record id, Base64-encoded twice. For id 42,
                // "cl,42" is encoded, and that output is encoded again. The job takes the activity
                // now, as the screen may be left within that second.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("cl," + String.valueOf(id))), getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 1000);
                break;
            // Back arrow in the title bar does the same as the hardware back key.
            case R.id.ll_back:
                moveBack();
                break;
            //审核状态点击查看
            case R.id.tv_approve_check_show:
                // The "pass" extra is added only for status "Y". For any other status the extra is
                // absent. Requires MaterialSignedData to be set.
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(MaterialSignedData.getApprovestatus())) {
                    intent.putExtra("pass", true);
                }
                // The record id serves as the signId for the approval-step screen.
                intent.putExtra("signId", getMaterialId());
                intent.putExtra("ApproveType", "material");
                startActivity(intent);
                break;
        }
    }

    /**
     * Pops this fragment through FragmentFactory, used by both the back arrow and the hardware
     * back key.
     */
    private void moveBack() {
        FragmentFactory.backFragment(MaterialRecordsDetailFragment.this);
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures are shown as a toast with the presenter's message.
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses BaseFragment's shared dialog. hideLoading cancels the same instance.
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
        return id;
    }

    /**
     * Reads the single stored User row. When none exists, unique() returns null and this returns
     * -1. greenDAO's unique() throws when more than one row matches.
     */
    @Override
    public long getTenantId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // The Long passes through intValue before being widened back to long, so only its low 32
        // bits are kept.
        return user != null ? user.getTenantId().intValue() : -1;
    }

    @Override
    public String getBelongId() {
        // Returns "" before the detail arrives. Otherwise ItemTypeUtil maps the storage type to
        // the belong id.
        return MaterialSignedData != null ? ItemTypeUtil.getBelongId(MaterialSignedData.getStoragetype()) : "";
    }

    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user != null ? user.getUserId().intValue() : -1;
    }

    @Override
    public String getReceiptCode() {
        // The receipt code is the record number, the same value fillMap stores under "doccode".
        return MaterialSignedData.getNumber();
    }

    @Override
    public int getPrintNumber() {
        // Each upload or saved ticket counts as a single print.
        return 1;
    }

    @Override
    public String getCreateTime() {
        // Taken at call time, so an upload and a later local save can carry different times.
        return DateCalculator.getSpecificCurrentTime();
    }

    @Override
    public void uploadTicketSucceed() {
    }

    /**
     * A failed upload is kept locally instead of being dropped.
     */
    @Override
    public void uploadTicketFailed() {
        saveTicket();
    }

    /**
     * 本地存储任务
     */
    private void saveTicket() {
        TicketRec ticketRec = new TicketRec();
        ticketRec.setBelongId(getBelongId());
        ticketRec.setCreateAt(getCreateTime());
        ticketRec.setPrintNumber(getPrintNumber());
        ticketRec.setReceiptCode(getReceiptCode());
        ticketRec.setUserId(getUserId());
        ticketRec.setTenantId(getTenantId());

        HongYouApplication.getDaoSession().getTicketRecDao().insert(ticketRec);
    }

    /**
     * Called by the presenter with the record. It sets visibility first and fills text afterwards
     * in fillViews.
     */
    @Override
    public void datailArrived(MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        Log.d(TAG, "datailArrived() called with: data = [" + data + "]");
        MaterialSignedData = data;
        // The divider is hidden when a child list follows it, because the child list section is
        // shown instead.
        if (data.getChildren() != null) {
            tvLine8.setVisibility(View.GONE);
        } else {
            tvLine8.setVisibility(View.VISIBLE);
        }
        //关联清单
        if (data.getChildren() != null) {

            ll_parent.setVisibility(View.VISIBLE);
            // beanList is not cleared first, so each call appends to whatever is already listed.
            beanList.addAll(data.getChildren());
            adapter.notifyDataSetChanged();
        } else {

            ll_parent.setVisibility(View.GONE);
        }


        // 按入库类型切换显示的字段
        switch (data.getStoragetype()) {
            // Storage types 3 and 4 show the transfer section next to the main one. With industry
            // state "4", both sections use construction-part labels and hide their end-stack rows
            // and dividers. With state "2", both use start and end pile-number labels and show
            // those rows.
            case 3:
            case 4:
                llOutPro.setVisibility(View.VISIBLE);
                tvProName.setAlingText("项目名称：");
                // Uses non-short-circuit |, so all four comparisons run. The result matches ||,
                // and a null state makes every comparison false.
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartStack.setAlingText("施工部位：");
                    tvStartStackOut.setAlingText("调拨施工部位：");
                    llEndStack.setVisibility(View.GONE);
                    tvLineEndStack.setVisibility(View.GONE);
                    llOutEndStack.setVisibility(View.GONE);
                    tvLineTEndStack.setVisibility(View.GONE);
                } else {
                    tvStartStack.setAlingText("起始桩号：");
                    tvStartStackOut.setAlingText("调拨起始桩号：");
                    tvEndStack.setAlingText("结束桩号：");
                    llEndStack.setVisibility(View.VISIBLE);
                    tvLineEndStack.setVisibility(View.VISIBLE);
                    llOutEndStack.setVisibility(View.VISIBLE);
                    tvLineTEndStack.setVisibility(View.VISIBLE);
                }
                billJudge();
                break;
            // Types 6 and 7 hide the bill, start and end rows in the main section. They show the
            // transfer section with only its project-name row.
            case 6:
            case 7:
                llBill.setVisibility(View.GONE);
                tvLineBill.setVisibility(View.GONE);
                llStartStack.setVisibility(View.GONE);
                tvLineStartStack.setVisibility(View.GONE);
                llEndStack.setVisibility(View.GONE);
                tvLineEndStack.setVisibility(View.GONE);

                llOutPro.setVisibility(View.VISIBLE);
                llOutQingDan.setVisibility(View.GONE);
                llOutStartStack.setVisibility(View.GONE);
                llOutEndStack.setVisibility(View.GONE);
                tvLineTBill.setVisibility(View.GONE);
                tvLineTStartStack.setVisibility(View.GONE);
                tvLineTEndStack.setVisibility(View.GONE);

                tvProName.setAlingText("项目名称：");
                break;
            // Type 0 hides the bill and stack rows and the whole transfer section. The start-stack
            // label is still set even though its row is hidden.
            case 0:
                llBill.setVisibility(View.GONE);
                tvLineBill.setVisibility(View.GONE);
                llStartStack.setVisibility(View.GONE);
                tvLineStartStack.setVisibility(View.GONE);
                llEndStack.setVisibility(View.GONE);
                tvLineEndStack.setVisibility(View.GONE);

                llOutPro.setVisibility(View.GONE);

                tvProName.setAlingText("项目名称：");

                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartStack.setAlingText("施工部位：");
                } else {
                    tvStartStack.setAlingText("起始桩号：");
                }

                break;
            // Every other type lays out the main section as types 3 and 4 do, but without the
            // transfer section.
            default:
                llOutPro.setVisibility(View.GONE);
                tvProName.setAlingText("项目名称：");
                if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) |
                        "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
                    tvStartStack.setAlingText("施工部位：");
                    llEndStack.setVisibility(View.GONE);
                    tvLineEndStack.setVisibility(View.GONE);
                } else {
                    tvStartStack.setAlingText("起始桩号：");
                    tvEndStack.setAlingText("结束桩号：");
                    llEndStack.setVisibility(View.VISIBLE);
                    tvLineEndStack.setVisibility(View.VISIBLE);
                }
                // Only types 3, 4 and the default branch set the list-name label. Types 0, 6 and 7
                // leave it as the layout had it.
                billJudge();
                break;
        }
        fillViews(data);
    }

    public void billJudge() {
        //根据传入参数判断显示定额数据 或者 清单数据
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvListName.setAlingText("清单名称：");
        } else {
            tvListName.setAlingText("定额名称：");
        }
    }

    /**
     * The approval block appears only when isApproves() is true. "Y" shows passed. "N" shows the
     * exception text, hides the status link and disables printing. "D" shows pending and also
     * disables printing. Any other status leaves the label text from the layout and the print
     * button enabled.
     */
    private void fillViews(MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        String approvestatus = data.getApprovestatus();
        boolean approves =  data.isApproves();
        if (approves){
            llApprove.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);
            if ("Y".equals(approvestatus)) {
                tvApprove.setText("审批通过");
            } else if ("N".equals(approvestatus)) {
                tvApprove.setText("签到异常");
                approveCheckStatusTv.setVisibility(View.GONE);
                // The grey background and setEnabled(false) are never reversed in the shown code,
                // so the button stays disabled for this fragment.
                btnSurePrinter.setBackgroundResource(R.color.grgray);
                btnSurePrinter.setEnabled(false);
            }
            if ("D".equals(approvestatus)) {
                tvApprove.setText("审批中/待审批");
                btnSurePrinter.setBackgroundResource(R.color.grgray);
                btnSurePrinter.setEnabled(false);
            }
        }else{
            llApprove.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }


        // Each put replaces the previous value, so a repeated arrival overwrites the map rather
        // than growing it.
        fillMap(printerMap, data);
        // These view names do not match their content. tvGongrenNameShow shows the record number,
        // tvSexShow the material code, tvIdCardShow the material name and tvWorkTypeShow the unit.
        tvGongrenNameShow.setText(data.getNumber());
        tvSexShow.setText(data.getCode());
        tvIdCardShow.setText(data.getName());
        tvWorkTypeShow.setText(data.getUnit());
        // tvSignTypeShow shows the unit price. tvDaySalayShow shows the total,
        // tvSignQuantitiesShow the actual total, and tvTotalMoneyShow the supplier.
        tvSignTypeShow.setText(String.valueOf(data.getUnitprice()));
        tvMaterialModelShow.setText(data.getMaterialmodel());
        tvDaySalayShow.setText(String.valueOf(data.getTotal()));
        tvSignQuantitiesShow.setText(String.valueOf(data.getActualtotal()));
        tvTotalMoneyShow.setText(data.getSupplier());
        // tvProjectNameShow shows the material type label derived from the storage type. The
        // project name itself goes to tvProNameShow.
        tvProjectNameShow.setText(ItemTypeUtil.getMaterialType(data.getStoragetype()));
        tvProNameShow.setText(data.getProjectName());
        tvQingdanShow.setText(data.getBillname());
        tvStartStackShow.setText(data.getStartpilenum());
        tvEndStackShow.setText(data.getEndpilenum());

        // Transfer-section values, which stay hidden for types 0 and default.
        tvOutProName.setText(data.getTProjectName());
        tvOutQingDan.setText(data.getTBillName());
        tvOutStartStack.setText(data.getTStartpilenum());
        tvOutEndStack.setText(data.getTEndpilenum());

        // Both the sign-man and creator rows show the creator name. tvQrCodeShow shows addinfo,
        // which fillMap stores under "car".
        tvSignManShow.setText(data.getCreatename());
        tvSignAddressShow.setText(data.getSignedaddress());
        tvCreaterShow.setText(data.getCreatename());
        tvCreateDateShow.setText(data.getSigneddate());
        tvQrCodeShow.setText(data.getAddinfo());

        codeTv.setText(data.getContractCode());
    }

    /**
     * Maps each receipt field key to the record's value. Numbers go through String.valueOf, and
     * storage type becomes its type label.
     */
    private void fillMap(HashMap<String, String> map, MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        map.put("doccode", data.getNumber());
        map.put("materialcode", data.getCode());
        map.put("materialname", data.getName());
        map.put("unit", data.getUnit());
        map.put("unitprice", String.valueOf(data.getUnitprice()));
        map.put("materialamount", String.valueOf(data.getTotal()));
        map.put("money", String.valueOf(data.getActualtotal()));
        map.put("supplier", data.getSupplier());
        map.put("type", ItemTypeUtil.getMaterialType(data.getStoragetype()));
        map.put("proname", data.getProjectName());
        map.put("listname", data.getBillname());
        map.put("startnum", data.getStartpilenum());
        map.put("endnum", data.getEndpilenum());
        map.put("tproname", data.getTProjectName());
        map.put("tlistname", data.getTBillName());
        map.put("tstartnum", data.getTStartpilenum());
        map.put("tendnum", data.getTEndpilenum());
        map.put("car", data.getAddinfo());
        map.put("address", data.getSignedaddress());
        map.put("personincharge", data.getCreatename());
        map.put("date", data.getSigneddate());
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // A false printer result starts a new connection attempt, with this fragment as the
        // listener.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, the counterpart of the registration in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens PrinterFragment with tag 55 on top of this fragment through FragmentFactory.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Another fragment may have replaced the back handler while this one was hidden, so it is
        // registered again when the fragment is shown.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated. They stay null until
        // this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
