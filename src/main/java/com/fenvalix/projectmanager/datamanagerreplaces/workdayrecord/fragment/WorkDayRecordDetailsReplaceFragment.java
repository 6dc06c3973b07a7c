/*
 * Shows a single work-day sign record and lets the user check its approval steps or print it as a
 * ticket with a QR code. init reads the Bundle arguments, sets labels and rows from them,
 * registers with EventBus, starts the upload service and asks the presenter for the permission
 * list and the record. The presenter answers through dataFuctionFlag, which can reveal the print
 * bar, and dataArrived, which stores the record, fills the views and fills printerMap. A print
 * click uploads the ticket and submits print jobs to the executor held by SearchPrinterFragment;
 * if the upload fails, saveTicket stores a TicketRec built from the getter methods. The approve
 * click and the ticket getters rely on dataArrived having run first.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.WorkDayConsumptionRecordDetailsReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract.WorkDayConsumptionRecordDetailsReplaceContract;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.UploadTicketService;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TicketUtil;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintWorkDayRecordTicket;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TicketRec;
import www.hy.com.User;

/**
 * 工日记录详情
 */
public class WorkDayRecordDetailsReplaceFragment extends BaseFragment implements WorkDayConsumptionRecordDetailsReplaceContract.View, ConnectPrinterListener {

    /**
     * Injected through the ButterKnife annotation, unlike the plain view fields below, which
     * initViews looks up by id on rootView.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private TextView approveStatusTv;
    private TextView approveCheckStatusTv;
    /**
     * The same instance that createPresenter hands to the base class; init and the print click
     * call it directly.
     */
    private WorkDayConsumptionRecordDetailsReplacePresenter workerPresenter;
    /**
     * Record id from the "id" argument; getIds returns it to the presenter, and the print click
     * puts it in the QR content.
     */
    private int mId;
    /**
     * Null until dataArrived runs; the approve click, getReceiptCode and saveTicket all
     * dereference it.
     */
    private WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean projectMemberSignedBean;
    private TextView title;
    /**
     * Written by both dataArrived and fillMap with the same mapping, so the value from the last
     * call stays.
     */
    private String mSex;
    private String mType;
    private TextView workNameTv;
    private TextView sexTv;
    private TextView idCardTv;

    private TextView workTypeTv;
    private TextView signType;
    private TextView daySalary;
    private TextView signQuantitiesTv;
    private TextView totalMoneyTv;
    private TextView projectNameTv;
    private TextView receiptNumberTv;
    private TextView workTimeTv;
    private TextView offWorkTimeTv;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;
    private TextView signPersonTv;
    private TextView signAddressTv;
    private TextView signOutAddressTv;
    private TextView remarkTv;
    private TextView codeTv;
    private LinearLayout approvell;
    private LinearLayout dayMoneyll;
    private LinearLayout signQuantitiesll;
    private LinearLayout qingdanll;
    private LinearLayout startZhuanghaoll;
    private LinearLayout endZuanghaoll;
    private LinearLayout remarkll;
    private TextView lineApprove;
    private TextView lineDayMoney;
    private TextView lineSignQuantities;
    private TextView lineQingdan;
    private TextView lineStartZhuanghao;
    private TextView lineEndZhuanghao;
    private TextView lineRemark;
    /**
     * Copied from the record id in dataArrived and passed to ApproveStepActivity as the "signId"
     * extra.
     */
    private int signId;
    private Button btnPrint;
    /**
     * Read from the "tag" argument in init.
     */
    private int tag;
    /**
     * Created in init and filled by fillMap; each print click passes the map to the ticket job in
     * whatever state it is at that moment.
     */
    private HashMap<String, String> printerMap;
    /**
     * Hidden or shown by the layout at first; dataFuctionFlag can only make it visible, never hide
     * it.
     */
    @BindView(R.id.rl_confirm)
    RelativeLayout rl_confirm;

    @BindView(R.id.tv_total_people)
    TextView tv_total_people;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    /**
     * Argument code that chooses between the single-position label and the start/end pair in init.
     */
    private String industryTypeCodeState;
    @BindView(R.id.tv_build_type_show)
    TextView tvBuildTypeShow;

    /**
     * Assigns and returns in one expression, so the field and the base class hold the same
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        //初始化presenter
        return workerPresenter = new WorkDayConsumptionRecordDetailsReplacePresenter();
    }

    /**
     * All clicks go to click(View); btnPrint and approveCheckStatusTv are assigned in initViews,
     * so that must run before this.
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        approveCheckStatusTv.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        workNameTv = rootView.findViewById(R.id.tv_gongren_name_show);
        sexTv = rootView.findViewById(R.id.tv_sex_show);
        idCardTv = rootView.findViewById(R.id.tv_id_card_show);
        workTypeTv = rootView.findViewById(R.id.tv_work_type_show);

        signType = rootView.findViewById(R.id.tv_sign_type_show);
        daySalary = rootView.findViewById(R.id.tv_day_salay_show);
        signQuantitiesTv = rootView.findViewById(R.id.tv_sign_quantities_show);
        totalMoneyTv = rootView.findViewById(R.id.tv_total_money_show);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        receiptNumberTv = rootView.findViewById(R.id.tv_receipt_number_show);
        workTimeTv = rootView.findViewById(R.id.tv_work_time_show);
        offWorkTimeTv = rootView.findViewById(R.id.tv_offwork_time_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        signPersonTv = rootView.findViewById(R.id.tv_sign_person_show);
        signAddressTv = rootView.findViewById(R.id.tv_sign_address_show);
        signOutAddressTv = rootView.findViewById(R.id.tv_sign_out_address_show);
        remarkTv = rootView.findViewById(R.id.tv_remark_show);

        // Row containers and their separator views, which dataArrived and init hide depending on
        // the record.
        approvell = rootView.findViewById(R.id.ll_approve);
        dayMoneyll = rootView.findViewById(R.id.ll_day_money);
        signQuantitiesll = rootView.findViewById(R.id.ll_sign_quantities);
        qingdanll = rootView.findViewById(R.id.ll_qingdan);
        startZhuanghaoll = rootView.findViewById(R.id.ll_start_zhuanghao);
        endZuanghaoll = rootView.findViewById(R.id.ll_end_zhuanghao);
        remarkll = rootView.findViewById(R.id.ll_remark);
        lineApprove = rootView.findViewById(R.id.line_approve);
        lineDayMoney = rootView.findViewById(R.id.tv_line6);
        lineSignQuantities = rootView.findViewById(R.id.tv_line7);
        lineQingdan = rootView.findViewById(R.id.tv_line14);
        lineStartZhuanghao = rootView.findViewById(R.id.tv_line15);
        lineEndZhuanghao = rootView.findViewById(R.id.tv_line16);
        lineRemark = rootView.findViewById(R.id.tv_line20);
        approveStatusTv = rootView.findViewById(R.id.tv_approve_status_show);
        approveCheckStatusTv = rootView.findViewById(R.id.tv_approve_check_show);
        btnPrint = rootView.findViewById(R.id.btn_sure_printer);
        codeTv = rootView.findViewById(R.id.tv_code_show);
    }


    @Override
    protected int getFragmentLayoutId() {
        //初始化布局
        return R.layout.fragment_workday_consumption_record_details;
    }


    /**
     * The order matters: the labels and printerMap are set before the presenter requests, so the
     * presenter callbacks find them ready.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        title.setText("工日记录详情");
        // getArguments() must not be null here; a missing "id" or "tag" key gives 0 through
        // Bundle.getInt.
        Bundle arguments = getArguments();
        mId = arguments.getInt("id");
        tag = arguments.getInt("tag");
        // Only the value "1" selects the first label; any other value, null included, selects the
        // second.
        if ("1".equals(getArguments().getString("pricingCodeState"))) {
            tvQingdanName.setAlingText("清单名称：");
        } else {
            tvQingdanName.setAlingText("定额名称：");
        }
        industryTypeCodeState = getArguments().getString("industryTypeCodeState");
        // Codes "1", "4", "5" and "6" use one position label and hide the end row and its line;
        // any other code, or null, shows both. The non-short-circuit | still evaluates all four
        // equals calls, with the same result as ||.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            tvStartZhuanghao.setAlingText("施工部位：");
            llEndZhuanghao.setVisibility(View.GONE);
            lineEndZhuanghao.setVisibility(View.GONE);
        } else {
            tvStartZhuanghao.setAlingText("起始桩号：");
            llEndZhuanghao.setVisibility(View.VISIBLE);
            lineEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // Must exist before getWordDayRecordDetails, because dataArrived passes it to fillMap.
        printerMap = new HashMap<>();
        TicketUtil.rightCheck(btnPrint);
        startUploadService();
        // Two separate requests; their results come back through dataFuctionFlag and dataArrived.
        workerPresenter.getFuctionFlag();
        workerPresenter.getWordDayRecordDetails();


    }

    /**
     * 获取权限列表
     *
     * @param data
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Reads only the first DataBean of the response. Any exception here, such as a null body
        // or an empty data list, is swallowed, and the print bar keeps its current visibility.
        try {
            PlatformAuthoBean.DataBean dataBean = data.getData().get(0);
            List<PlatformAuthoBean.DataBean.ListBean> list = dataBean.getList();
            // The loop does not stop after a match; each entry named "打印小票" sets the bar visible
            // again.
            for (int i = 0; i < list.size(); i++) {
                String functionName = list.get(i).getFunctionName();
                if ("打印小票".equals(functionName)) {
                    rl_confirm.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {

        }


    }



    /**
     * 点击返回键所触发的事件
     */
    @Override
    protected void setCodeBack() {
        // MainActivity keeps the back handler; onHiddenChanged calls this again when the fragment
        // reappears, so back presses come back here.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Starts UploadTicketService only when a network is available; offline, nothing is started.
     */
    private void startUploadService() {
        if (!isNetworkAvailable(getActivity())) {
        } else {
            Intent intent = new Intent(getActivity(), UploadTicketService.class);
            getActivity().startService(intent);
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_approve_check_show:
                // The "pass" extra is added only when getApprovestatus() is "Y". This is a
                // different getter from the getApprovalStatus() that dataArrived reads.
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(projectMemberSignedBean.getApprovestatus())) {
                    intent.putExtra("pass", true);
                }
                intent.putExtra("signId", signId);
                intent.putExtra("ApproveType", "worker");
                startActivity(intent);
                break;
            case R.id.btn_sure_printer:
                //检测蓝牙是否打开，没打开就打开蓝牙
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    if (!mBluetoothAdapter.enable()) {
                        return;
                    }
                }
                // Upload comes first; the outcome arrives in uploadTicketSucceed or
                // uploadTicketFailed and does not block the printing below.
                workerPresenter.uploadTicket();
                //防止误操作
                btnPrint.setClickable(false);
                //五秒后恢复点击事件
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnPrint.setClickable(true);
                    }
                }, 5000);
                // Runs the ticket job on the shared executor with the current printerMap; before
                // dataArrived that map is still empty.
                SearchPrinterFragment.es.submit(new PrintWorkDayRecordTicket(SearchPrinterFragment.mPage, printerMap, getActivity()));
                // A Handler submits the QR job one second after the ticket job, without pausing the
                // thread handling the click. The QR content is "rg," plus the record id, passed
                // through encryptBASE64 twice. For id 42, the text before encoding is "rg,42".
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, EncryptUtil.encryptBASE64(EncryptUtil.encryptBASE64("rg," + mId)), getActivity());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Shared by the back row click and the back handler set in setCodeBack.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Dialog comes from the base class; hideLoading cancels the same dialog.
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
     * Presenter callback that fills the screen; printerMap is refilled at the end so the ticket
     * matches what is shown.
     */
    @Override
    public void dataArrived(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean projectMemberSignedBean) {
        this.projectMemberSignedBean = projectMemberSignedBean;
        signId = projectMemberSignedBean.getId();
        workNameTv.setText(projectMemberSignedBean.getName());
        if (projectMemberSignedBean.isApproves()) {//审批操作
            //填充审批表
            approvell.setVisibility(View.VISIBLE);
            lineApprove.setVisibility(View.VISIBLE);
            String approvalStatus = projectMemberSignedBean.getApprovalStatus();
            // Maps "N"→1, "D"→2 and "Y"→0; any other value leaves -1, and then no status text is
            // set. The switch requires a non-null approvalStatus, since switching on a null String
            // throws.
            int status = -1;
            switch (approvalStatus) {
                case "N"://签到异常
                    status = 1;
                    break;
                case "D"://待审批
                    status = 2;
                    break;
                case "Y"://通过
                    status = 0;
                    break;
            }
            switch (status) {
                case 0:
                    approveStatusTv.setText("审批通过");
                    break;
                case 1:
                    approveStatusTv.setText("签到异常");
                    // Only the sign-in error state hides the link that opens the approval steps.
                    approveCheckStatusTv.setVisibility(View.GONE);
                    break;
                case 2:
                    approveStatusTv.setText("审批中/待审批");
                    break;
            }

        } else {
            approvell.setVisibility(View.GONE);
            lineApprove.setVisibility(View.GONE);
        }
        //填充数据
        if (projectMemberSignedBean.getSex() == null) {

        }
        // Null gives an empty text, "0" gives 男, and any other value, such as "1", gives 女.
        if (projectMemberSignedBean.getSex() == null) {
            sexTv.setText("");
            mSex = "";
        } else if ("0".equals(projectMemberSignedBean.getSex())) {
            sexTv.setText("男");
            mSex = "男";
        } else {
            sexTv.setText("女");
            mSex = "女";
        }
        idCardTv.setText(projectMemberSignedBean.getCardId());
        workTypeTv.setText(projectMemberSignedBean.getWorktype());
        tvBuildTypeShow.setText(projectMemberSignedBean.getBuildType());
        // Type 0 shows the day salary. Type 1 hides the day money and quantity rows. Any other
        // value also hides the list and pile rows. Rows are only hidden here and never shown
        // again, and the end line is hidden even if init had shown it.
        if (projectMemberSignedBean.getSignedtype() == 0) {
            mType = "按天计算";
            signType.setText(mType);
            daySalary.setText("" + projectMemberSignedBean.getDayMoney());
        } else if (projectMemberSignedBean.getSignedtype() == 1) {
            mType = "按件计算";
            signType.setText(mType);
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
        } else {
            mType = "零星工作";
            signType.setText(mType);
            dayMoneyll.setVisibility(View.GONE);
            signQuantitiesll.setVisibility(View.GONE);
            lineDayMoney.setVisibility(View.GONE);
            lineSignQuantities.setVisibility(View.GONE);
            qingdanll.setVisibility(View.GONE);
            startZhuanghaoll.setVisibility(View.GONE);
            endZuanghaoll.setVisibility(View.GONE);
            lineQingdan.setVisibility(View.GONE);
            lineStartZhuanghao.setVisibility(View.GONE);
            lineEndZhuanghao.setVisibility(View.GONE);
        }
        // A null quantity shows "0.00"; otherwise string concatenation prints the value as it is,
        // so 1.5 shows "1.5", not "1.50".
        if (projectMemberSignedBean.getActualnumber() == null) {
            signQuantitiesTv.setText("0.00");
        } else {
            signQuantitiesTv.setText("" + projectMemberSignedBean.getActualnumber());
        }
        if (projectMemberSignedBean.getActualtotal() == null) {
            totalMoneyTv.setText("0.00");
        } else {
            totalMoneyTv.setText("" + projectMemberSignedBean.getActualtotal());
        }
        projectNameTv.setText(projectMemberSignedBean.getProjectName());
        receiptNumberTv.setText(projectMemberSignedBean.getNumber());
        workTimeTv.setText(projectMemberSignedBean.getSigneddate());
        offWorkTimeTv.setText(projectMemberSignedBean.getSignedoutdate());
        qingdanNameTv.setText(projectMemberSignedBean.getBillname());
        startZhuanghaoTv.setText(projectMemberSignedBean.getStartpilenum());
        endZhuanghaoTv.setText(projectMemberSignedBean.getEndpilenum());
        signPersonTv.setText(projectMemberSignedBean.getCreatename());
        signAddressTv.setText(projectMemberSignedBean.getSignedaddress());
        signOutAddressTv.setText(projectMemberSignedBean.getSignedoutaddress());
        remarkTv.setText(projectMemberSignedBean.getAddInfo());
        codeTv.setText(projectMemberSignedBean.getContractCode());
        // Concatenating with "" turns the member count into text, so setText gets a String rather
        // than an int resource id.
        tv_total_people.setText(projectMemberSignedBean.getMemberNums() + "");
        fillMap(printerMap, projectMemberSignedBean);
    }

    /**
     * 填充打印小票所需的数据
     *
     * @param printerMap
     * @param data
     */
    private void fillMap(HashMap<String, String> printerMap, WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean data) {
        printerMap.put("mReceiptNumber", data.getNumber());
        printerMap.put("mName", data.getName());
        if (data.getSex() == null) {
            mSex = "";
        } else if ("0".equals(data.getSex())) {
            mSex = "男";
        } else {
            mSex = "女";
        }
        printerMap.put("mSex", mSex);
        printerMap.put("mIdCard", data.getCardId());
        printerMap.put("mWorkType", data.getWorktype());
        if (data.getSignedtype() == 0) {
            mType = "按天计算";
        } else if (data.getSignedtype() == 1) {
            mType = "按件计算";
        } else {
            mType = "零星工作";
        }
        printerMap.put("mType", mType);
        printerMap.put("mDayMoney", "" + data.getDayMoney());
        // The same null rule as the screen: a null quantity or total is printed as "0.00".
        if (data.getActualnumber() == null) {
            printerMap.put("mWorkDay", "0.00");

        } else {
            printerMap.put("mWorkDay", "" + data.getActualnumber());
        }

        if (data.getActualtotal() == null) {
            printerMap.put("mTotalMoney", "0.00");
        } else {
            printerMap.put("mTotalMoney", "" + data.getActualtotal());
        }
        printerMap.put("mSignTime", data.getSigneddate());
        printerMap.put("mSignOutTime", data.getSignedoutdate());
        printerMap.put("mProjectName", data.getProjectName());
        printerMap.put("mBillName", data.getBillname());
        printerMap.put("mStartZhuanghao", data.getStartpilenum());
        printerMap.put("mEndZhuanghao", data.getEndpilenum());
        printerMap.put("mSignPerson", data.getCreatename());
        printerMap.put("mSignAddress", data.getSignedaddress());
        printerMap.put("mSignOutAddress", data.getSignedoutaddress());
        printerMap.put("mRemark", data.getAddInfo());
    }

    /**
     * get id
     *
     * @return
     */
    @Override
    public int getIds() {
        // The presenter reads this to choose which record to load.
        return mId;
    }

    /**
     * getTenantId
     *
     * @return
     */
    @Override
    public long getTenantId() {
        // Looks up the single stored User. intValue() narrows the id to int before it widens back
        // to long, and -1 is returned when no user is stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return user.getTenantId().intValue();
        } else {
            return -1;
        }
    }

    /**
     * getBelongId
     *
     * @return
     */
    @Override
    public String getBelongId() {
        // Fixed value that saveTicket writes into each stored ticket record.
        return
                "18";
    }

    /**
     * getUserId
     *
     * @return
     */
    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            return user.getUserId().intValue();
        } else {
            return -1;
        }
    }

    /**
     * getReceiptCode
     *
     * @return
     */
    @Override
    public String getReceiptCode() {
        // Needs dataArrived to have run; it returns the same receipt number shown on screen.
        return projectMemberSignedBean.getNumber();
    }

    /**
     * getPrintNumber
     *
     * @return
     */
    @Override
    public int getPrintNumber() {
        // Each upload and each stored record counts one print.
        return
                1;
    }

    /**
     * 获取到当前时间
     *
     * @return
     */
    @Override
    public String getCreateTime() {
        // Evaluated on each call, so a saved record carries the time of the failure callback, not
        // the time of the print click.
        return
                DateCalculator.getSpecificCurrentTime();
    }

    /**
     * 上传小票成功
     */
    @Override
    public void uploadTicketSucceed() {

    }

    /**
     * 上传小票失败
     */
    @Override
    public void uploadTicketFailed() {
        // Keeps a failed upload locally as a TicketRec instead of dropping it.
        saveTicket();
    }



    /**
     * 将上传失败的小票对象存进数据库
     */
    private void saveTicket() {
        // Built from the same getters the presenter reads, so the stored record matches the upload
        // that failed; it needs projectMemberSignedBean to be set.
        TicketRec ticketRec = new TicketRec();
        ticketRec.setBelongId(getBelongId());
        ticketRec.setCreateAt(getCreateTime());
        ticketRec.setPrintNumber(getPrintNumber());
        ticketRec.setReceiptCode(getReceiptCode());
        ticketRec.setUserId(getUserId());
        ticketRec.setTenantId(getTenantId());
        // Inserts a new row on every failure, so two failed uploads give two records.
        HongYouApplication.getDaoSession().getTicketRecDao().insert(ticketRec);

    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's error text through the base class toast.
        toastException(msg);
    }


    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printerBlooenBean) {
        // Only a failed printer result starts a new connection; this fragment is the listener, so
        // its onItemClickPrinter receives the callback.
        if (!printerBlooenBean.isPrinterResult()) {
            ConnectPrinter connectPrinter = new ConnectPrinter();
            connectPrinter.setListener(this);
            connectPrinter.Connect(getActivity());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in init; without it EventBus would keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onItemClickPrinter() {

        // Opens the printer screen on top of this fragment, with the "tag" argument set to 55.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 55);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the back handler is registered again, since another
        // fragment may have replaced it in MainActivity.
        if (!hidden) {
            setCodeBack();
        }
    }
}
