/*
 * Shows one professional subcontract: its header fields, a bar chart of four money totals,
 * attached images and downloadable files, and, when opened from the approval list, controls to
 * agree or disagree. The fragment is the View for ProfessionTotalDetailsPresenter, and the
 * presenter reads request parameters back through the getters below. init asks for the contract.
 * setDetailsData fills the screen and then requests the money summary, which setDetails charts,
 * and the approver data. Agreeing or disagreeing calls checkApprove; setCheckApprove then either
 * submits with the first node at once or opens a chooser dialog, storing the chosen node's fields
 * for getApproveSubmit. On the custom approver path, the chain in approveData is edited through a
 * member picker, serialized by getData and exchanged for a defined id before checkApprove runs.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainAttachFragment;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionTotalDetailsPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionTotalDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePaySecondFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.User;

/**
 * Most View methods here are getters the presenter calls while building requests, so each must
 * return the value stored before the matching presenter call. The UpdateOrDeleteListener callbacks
 * come from the edit popup that is created only for status "N" on the approval-list path.
 */
public class ProfessionBargainDetailsFragment extends BaseFragment implements UpdateOrDeleteListener, ProfessionTotalDetailsContract.View {


    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;

    /**
     * Opens the landscape chart screen, passing the same summary bean that draws mChart.
     */
    @BindView(R.id.change_land)
    ImageView changeLand;

    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;

    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;

    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.bargain_plan)
    TextView bargainPlan;

    @BindView(R.id.btn_finished)
    Button btn_finished;

    @BindView(R.id.btn_abandon)
    Button btn_abandon;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Bound with an id from another package's R class. It shows the subcontractor name and is the
     * anchor for the help popup and the approver chooser popup.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right1)
    TextView tv_right1;

    @BindView(R.id.iv_back1)
    ImageView ivBack1;

    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;

    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;

    /**
     * Holds the agree and disagree buttons. setApprovalUserByBelongId checks whether it is
     * visible, so init must set its visibility before that response arrives.
     */
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;

    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;

    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;

    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;

    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;

    @BindView(R.id.tv_project_name)
    TextView tv_project_name;           //项目名称

    @BindView(R.id.tv_code)
    TextView tv_code;                   //合同编号

    @BindView(R.id.tv_invoice)
    TextView tv_invoice;                //增值税发票

    @BindView(R.id.tv_remark)
    TextView tv_remark;                 //备注

    /**
     * Gets the stored opinion only for status "D" when isEdit is true, and stays disabled, so it
     * only displays text.
     */
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;               //审批意见

    /**
     * The approver's own opinion: getRemark sends its text, and the disagree button refuses to
     * proceed while it is empty.
     */
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;               //审批意见

    /**
     * Lists file names from fileData; tapping a row downloads the file at the same index in
     * fileList.
     */
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;             //附件展示

    @BindView(R.id.ll_file)
    LinearLayout ll_file;               //上传附件布局

    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @BindView(R.id.signed_place)
    TextView signedPlace;

    @BindView(R.id.update_name)
    TextView updateName;

    @BindView(R.id.update_at)
    TextView updateAt;

    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;

    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.iv_show)
    ImageView iv_show;

    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;

    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.signed_date)
    TextView signedDate;

    /**
     * Shows four bars built in initChart; tapping it toggles the value labels.
     */
    @BindView(R.id.chart)
    BarChart mChart;
    /**
     * Returned by MPChartHelper in initChart and null until then; the chart's click handler
     * returns early while it is null.
     */
    private BarDataSet set;
    /**
     * Tracks whether bar values are drawn, so each chart tap flips between showing and hiding
     * them.
     */
    private boolean isShowValue;

    //编辑弹窗
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    //金额统计
    private ProfessionTwoBean.BodyBean professionBean;
    /**
     * Copied from the contract in setDetailsData and 0 until then. The team-member button does
     * nothing while it is 0, and getProjecrId returns it to the presenter.
     */
    private int projectId;

    private ProfessionDetailBean professionDetailBean;
    /**
     * Set in setDetailsData once the response passes its null checks. The settlement, payment and
     * team buttons read its code and project name.
     */
    private ProfessionDetailBean.BodyBean.ProfessionalContractBean professionalContract;
    private ContractPicDetailsAdapter adapter;
    /**
     * Full image URLs, made from the server base URL plus each relative path. The same list backs
     * the image adapter and goes to ShowImageActivity, so adding to it and calling
     * notifyDataSetChanged updates the grid.
     */
    private ArrayList<String> pathList;
    /**
     * Full download URL for each file. It is paired by index with fileData, so both lists must
     * grow together.
     */
    private ArrayList<String> fileList;
    /**
     * Display name for each file, the last "/" segment of its path. Its entry is also stored in
     * fileName when tapped, and the download is looked up under dir with that name.
     */
    private ArrayList<String> fileData;
    //文件列表
    private BargainFileAdapter adapter1;
    // 文件名
    private String fileName;
    //文件路径
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    //展开fragment
    private ProfessionOneFragment fragment1;
    private ProfessionTwoFragment fragment2;
    //判断是新建还是审批中打开
    private String from;

    private Dialog sureDelteDialog;
    /**
     * The typed presenter every request goes through; createPresenter sets it.
     */
    private ProfessionTotalDetailsPresenter presenter;
    /**
     * The last approval check response. submitDirectly and the chooser's confirm button read its
     * body, backId and approvalNumber.
     */
    private CheckFeeApproveBean checkFeeBean;
    //审批选人Adapter
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    //自定义审批人Adapter
    private ChoseApproveAdapter approveAdapter;
    //审批选人弹出选择框
    private Dialog mCheckedDialog;
    //审批选人弹窗View中的RecyclerView
    private RecyclerView submitRv;
    /**
     * listId, nodeId, submitType, step and maxStep are copied from one entry of the check
     * response's body, just before getApproveSubmit reads them back through the getters.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    /**
     * Selected approver ids for the submit request. It is cleared to "" for a disagree or when no
     * choice is needed, and filled from the chooser adapter or the single candidate otherwise.
     */
    private String arrayString;
    //同意为0，不同意为1
    private int acceptNotId;
    // 跳转审批页面所需参数
    private int definedId;   //自定义id
    /**
     * Filled from the "id" argument with -1 as default; the getters and buttons read
     * getArguments() directly instead.
     */
    private int id;
    private int backId;   //回退id
    /**
     * Copied from the check response in submitDirectly or the chooser confirm, then sent back
     * through getApprovalNumber.
     */
    private int approvalNumber;

    /**
     * Read from the arguments on the approval-list path; for status "D" it decides whether the
     * agree and disagree bar is shown.
     */
    private boolean isEdit;
    /**
     * The approval record id. The progress screen gets it as "signId", and getReimburseId returns
     * it.
     */
    private int mReimburseId;

    /**
     * Written by each USVolumeYAxisFormatter constructor and read by its getFormattedValue, so
     * every formatter instance shares this one value.
     */
    private int divisor;
    /**
     * Starts as "" and is replaced by the "status" argument in init. "N", "D" and "Y" choose which
     * panels and stamps show.
     */
    private String status = "";
    private String pricingCodeState = "";
    // 是否走的自定义，默认为否
    private boolean approvalCustom = false;
    //本组id
    private int belongId = 49;
    //自定义审批人集合
    private List<ContactPassPersonIdevent> approveData;

    //未配置审批流程的弹窗
    private Dialog errorDialog;

    /**
     * Index of the current user in the custom chain, set while building approveData; it keeps its
     * default of 0 if no entry matches.
     */
    private int myPosition;

    private Dialog checkErrorDialog;

    private List<Function> mDatas;

    //审批须知
    private ApproveHelpDialog approveHelpDialog;
    //选择审批人或结束
    private NewChoseDialog newChoseDialog1;
    /**
     * These detail TextViews are looked up in initViews rather than bound, and setDetailsData
     * fills them from the contract.
     */
    private TextView projectNameShow, partyaShow, partybShow, signedCashShow, signedPayWayShow, balanceWayShow, packageNameShow, packageWayShow, packageTypeShow, cashTakerShow,
            constructionNameShow, contractRangeShow, partyaComplianceOfficerShow, partyaSignatoryShow, partyaAddressShow, partyaPostalCodeShow, partyaPhoneShow,
            partyaBankShow, partyaAccountShow, partybComplianceOfficerShow, partybSignatoryShow, partybAddressShow, partybPostalCodeShow, partybPhoneShow, partybBankShow,
            partybAccountShow, partycComplianceOfficerShow, partycSignatoryShow, partycAddressShow, partycPostalCodeShow, partycPhoneShow, partycBankShow, partycAccountShow,
            createNameShow, createAtShow, paymentConditionShow;

    @Override
    protected BasePresenter createPresenter() {
        // init calls the presenter directly, so this must have run before init.
        presenter = new ProfessionTotalDetailsPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        // Passing this as the click listener sends these taps to click(View); the chart and expand
        // toggle get their own anonymous listeners.
        btn_finished.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        tv_right1.setOnClickListener(this);
        ivIconSet1.setOnClickListener(this);
        btnBanzuMember.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnMonthMachine.setOnClickListener(this);
        btn_hetong_member.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnProjectDocument.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        //点击图表切换数值显示
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before initChart has produced a dataset are ignored, because there is
                // nothing to toggle yet.
                if (set == null) {
                    return;
                }
                if (!isShowValue) {
                    set.setDrawValues(true);
                    set.setDrawValues(true);
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue = false;
                }
                // Redraw so the label change shows at once instead of on the next layout pass.
                mChart.invalidate();
            }
        });
        //展开或收起详情
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the toggle state. "展开" means the details are hidden, so
                // changing this string here or in the layout breaks the toggle.
                if (tv_show.getText().toString().equals("展开")) {
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }
            }
        });
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Each lookup needs rootView to be inflated already; the fields stay null for
        // setDetailsData to trip over otherwise.
        projectNameShow = (TextView) rootView.findViewById(R.id.project_name_show);
        partyaShow = (TextView) rootView.findViewById(R.id.partya_show);
        partybShow = (TextView) rootView.findViewById(R.id.partyb_show);
        signedCashShow = (TextView) rootView.findViewById(R.id.signed_cash_show);
        signedPayWayShow = (TextView) rootView.findViewById(R.id.signed_pay_way_show);
        balanceWayShow = (TextView) rootView.findViewById(R.id.balance_way_show);
        packageNameShow = (TextView) rootView.findViewById(R.id.package_name_show);
        packageWayShow = (TextView) rootView.findViewById(R.id.package_way_show);
        packageTypeShow = (TextView) rootView.findViewById(R.id.package_type_show);
        cashTakerShow = (TextView) rootView.findViewById(R.id.cash_taker_show);
        constructionNameShow = (TextView) rootView.findViewById(R.id.construction_name_show);
        contractRangeShow = (TextView) rootView.findViewById(R.id.contract_range_show);
        partyaComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partya_compliance_officer_show);
        partyaSignatoryShow = (TextView) rootView.findViewById(R.id.partya_signatory_show);
        partyaAddressShow = (TextView) rootView.findViewById(R.id.partya_address_show);
        partyaPostalCodeShow = (TextView) rootView.findViewById(R.id.partya_postal_code_show);
        partyaPhoneShow = (TextView) rootView.findViewById(R.id.partya_phone_show);
        partyaBankShow = (TextView) rootView.findViewById(R.id.partya_bank_show);
        partyaAccountShow = (TextView) rootView.findViewById(R.id.partya_account_show);
        partybComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partyb_compliance_officer_show);
        partybSignatoryShow = (TextView) rootView.findViewById(R.id.partyb_signatory_show);
        partybAddressShow = (TextView) rootView.findViewById(R.id.partyb_address_show);
        partybPostalCodeShow = (TextView) rootView.findViewById(R.id.partyb_postal_code_show);
        partybPhoneShow = (TextView) rootView.findViewById(R.id.partyb_phone_show);
        partybBankShow = (TextView) rootView.findViewById(R.id.partyb_bank_show);
        partybAccountShow = (TextView) rootView.findViewById(R.id.partyb_account_show);
        partycComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partyc_compliance_officer_show);
        partycSignatoryShow = (TextView) rootView.findViewById(R.id.partyc_signatory_show);
        partycAddressShow = (TextView) rootView.findViewById(R.id.partyc_address_show);
        partycPostalCodeShow = (TextView) rootView.findViewById(R.id.partyc_postal_code_show);
        partycPhoneShow = (TextView) rootView.findViewById(R.id.partyc_phone_show);
        partycBankShow = (TextView) rootView.findViewById(R.id.partyc_bank_show);
        partycAccountShow = (TextView) rootView.findViewById(R.id.partyc_account_show);
        createNameShow = (TextView) rootView.findViewById(R.id.create_name_show);
        createAtShow = (TextView) rootView.findViewById(R.id.create_at_show);
        paymentConditionShow = (TextView) rootView.findViewById(R.id.payment_condition_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_profession_bargain_details;
    }

    @Override
    protected void init() {
        // Registers so the member picker's ContactPassPersonIdevent reaches onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        ll_parent.setFocusableInTouchMode(true);
        // Moves initial focus to the container, so neither opinion EditText takes it when the
        // screen opens.
        ll_parent.requestFocus();
        ivIconSet.setEnabled(false);
        // The "from" argument is compared with equals right below and in several callbacks, so
        // callers must supply it.
        from = getArguments().getString("from");
        //请求详情
        presenter.getDetailsData();
        /**
         * 删除弹窗
         */
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends the delete request; deleteResponse handles the reply.
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest();
            }
        });
        // status is also compared with equals in setDetailsData on every entry path, so the
        // argument is expected whatever "from" is.
        status = getArguments().getString("status");
        id = getArguments().getInt("id", -1);
        // Only the approval-list path builds the chooser dialog and the two error dialogs.
        // setCheckApprove shows them, and approval checks are started only from this path's
        // buttons.
        if (from.equals("NewApproveListFragment")) {
            initChooseDialog();
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
            isEdit = getArguments().getBoolean("isEdit");
            mReimburseId = getArguments().getInt("mReimburseId");
            //如果是从审批页面跳转的
            iv_bg.setVisibility(View.VISIBLE);
            // Shows the approval header and hides the ordinary sections; ll_parent4 stays visible
            // on every path except the settlement one.
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE);
            //右上角按钮就是审批进度
            tv_right1.setText("审批进度");
            //判断状态
            if (status.equals("N")) {
                // For a rejected item, the set icon opens a popup with edit and progress; its
                // second option is routed to onDeleteClick.
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);

                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
            } else if (status.equals("D")) {
                // A pending item: only a user allowed to act (isEdit) sees agree and disagree. The
                // stored opinion goes into the read-only first field, leaving the second for the
                // new opinion.
                if (isEdit) {
                    ll_pass_or_not.setVisibility(View.VISIBLE);
                    btn_abandon.setVisibility(View.VISIBLE);
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                } else {
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                    et_opinion2.setEnabled(false);
                }
            } else if (status.equals("Y")) {
                //通过
                iv_have_read.setVisibility(View.VISIBLE);
                // An approved item gets the pass stamp and a read-only opinion field with the hint
                // removed.
                iv_have_read.setImageResource(R.mipmap.bg_pass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
                et_opinion2.setHint("");
            }

        } else if (from.equals("AddFinancePaySettleListFragment")) {
            //从结算跳转进入
            ll_parent.setVisibility(View.VISIBLE);
            // Entered from the settlement list: only the header and the third section show.
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);

        } else {
            // Any other caller gets the plain header and all four sections, with no approval
            // controls.
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);

        }
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        //数据格式
        List<String> data1 = new ArrayList<>();
        // The chooser's two options. The click callback below matches on these exact strings, so
        // both places must change together.
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    //点击对应按钮跳转到另个页面
                    ChooseMemberFragment fragment = new ChooseMemberFragment();
                    // Opens the member picker with the current chain. The picked member comes back
                    // over EventBus and replaces the last chain entry in onEventMainThread.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ProfessionBargainDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    //添加按钮变成结束
                    ContactPassPersonIdevent bean = approveData.get(approveData.size() - 1);
                    // Ending the flow turns the last entry into "结束" with id 0. btn_finished
                    // accepts that as a valid last entry, and getData leaves it out of the
                    // template.
                    bean.setIds(0);
                    bean.setName("结束");
                    bean.setUrl("");

                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);


        //图片展示
        pathList = new ArrayList<>();
        // A four-column image grid; tapping opens the full viewer at that position with every
        // image URL.
        adapter = new ContractPicDetailsAdapter(pathList, getContext());
        adapter.setOnItemClickListener(new ContractPicDetailsAdapter.DanweiVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", pathList);
                intent.putExtra("position", postion);
                startActivity(intent);
            }
        });
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);
        //文件展示
        fileList = new ArrayList<>();
        // Remembers the tapped name for downLoadSucceed, then asks the presenter to fetch that
        // URL; the same index selects both lists.
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });

    }


    @Override
    public void downLoadSucceed() {
        // Chooses the viewer intent by extension, matched case-sensitively. "plan.v2.pdf" opens as
        // PDF, while "PLAN.PDF" or an unlisted extension such as "zip" opens nothing.
        if (isFileExist(fileName) && fileName != null) {
            String suffix = getSuffix(fileName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        // Only a toast; the tapped file name stays stored until the next tap replaces it.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private boolean isFileExist(String fileName) {
        // Looks for the file by name inside dir, the same folder that downLoadSucceed opens from.
        File file = new File(dir, fileName);
        return file.exists();
    }

    private String getSuffix(String name) {
        // Takes the text after the last dot. A dot at index 0, as in ".pdf", or no dot, as in
        // "readme", gives "" and so matches no viewer.
        int idx = name.lastIndexOf(".");
        String extention = "";
        if ((idx > 0)) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void click(View v) {
        // Dispatches on the tapped view id; ids without a case are ignored.
        switch (v.getId()) {
            // Both back buttons share moveBack, so an open popup closes before the fragment is
            // popped.
            case R.id.iv_back: //返回
                moveBack();
                break;
            case R.id.iv_back1:         //返回
                moveBack();
                break;
            case R.id.iv_icon_set1:                   //更新删除弹窗
                updateOrDeletePopupWindow.show();
                break;
            case R.id.tv_right1:                    //审批进度
                // The progress screen gets a "pass" flag only for status "Y"; "signId" and the
                // fixed "goods_gain" type identify the record.
                Intent intent1 = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {
                    intent1.putExtra("pass", true);
                }
                intent1.putExtra("signId", mReimburseId);
                intent1.putExtra("type", "goods_gain");
                startActivity(intent1);
                break;
            case R.id.btn_finished: //同意
                // Agreeing sets the 0 flag before any request, because setCheckApprove and
                // getAcceptNot read it later. Without the custom chain it goes straight to the
                // check. With it, the last entry must have been replaced by a member or "结束", and
                // approvalCustom is sent first; customBeanData then calls checkApprove.
                acceptNotId = 0;
                if (approvalCustom == false) {
                    presenter.checkApprove();
                } else {
                    List<ContactPassPersonIdevent> data = approveData;
                    if (data.get(data.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }

                }
                break;

            case R.id.btn_abandon:                  //不同意
                // Disagreeing requires an opinion. The ids are cleared because a rejection names
                // no next approvers.
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
            case R.id.btn_banzu_member:
                // Ignored until setDetailsData has set a non-zero projectId.
                if (projectId != 0) {
                    BargainAttachFragment fragment = new BargainAttachFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", projectId);
                    bundle.putString("code", professionalContract.getCode());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.btn_hetong_member:
                ProfessionBargainAttachFragment attachFragment = new ProfessionBargainAttachFragment();
                Bundle attachFragmentBundle = new Bundle();
                // Passes the "id" argument, read with getInt default 0.
                attachFragmentBundle.putInt("id", getArguments().getInt("id"));
                attachFragment.setArguments(attachFragmentBundle);
                FragmentFactory.addFragment(attachFragment, this);
                break;
            case R.id.btn_project_document:
                // This and the payment case open the same screen with identical extras except
                // "payType": "结算" here and "付款" there.
                NewFinancePaySecondFragment paySecondFragment = new NewFinancePaySecondFragment();
                Bundle bundles = new Bundle();
                bundles.putString("id", getArguments().getInt("id") + "");
                bundles.putString("code", professionalContract.getCode());
                bundles.putString("proId", projectId + "");
                bundles.putString("proName", professionalContract.getProjectName());
                bundles.putString("payType", "结算");
                bundles.putString("from", "Bargain");
                paySecondFragment.setArguments(bundles);
                FragmentFactory.addFragment(paySecondFragment, this);
                break;
            case R.id.btn_month_machine:
                NewFinancePaySecondFragment newFinancePaySecondFragment = new NewFinancePaySecondFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", getArguments().getInt("id") + "");
                bundle.putString("code", professionalContract.getCode());
                bundle.putString("proId", projectId + "");
                bundle.putString("proName", professionalContract.getProjectName());
                bundle.putString("payType", "付款");
                bundle.putString("from", "Bargain");
                newFinancePaySecondFragment.setArguments(bundle);
                FragmentFactory.addFragment(newFinancePaySecondFragment, this);
                break;
            case R.id.iv_icon_set:        //更新删除弹窗
                updateOrDeletePopupWindow.show();
                break;
            case R.id.change_land:
                // Passes the summary bean as a Serializable extra; it is null until setDetails
                // runs.
                Intent intentLanscrapeChart = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundles1 = new Bundle();
                bundles1.putString("type", "ProfessionBargainDetailsFragment");
                bundles1.putSerializable("bean", professionBean);
                intentLanscrapeChart.putExtras(bundles1);
                startActivity(intentLanscrapeChart);
                break;
            case R.id.ll_look_help:
                // The help popup is anchored at the title view.
                approveHelpDialog.showPop(tvTitle);
                break;

        }
    }

    // 审批用户信息获取
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // 获取组id
        if (data.getBody() != null) {
            // listId becomes definedId, which getDefinedId and getApprovalUserListId both return.
            // A missing body leaves the custom path off.
            definedId = data.getBody().getListId();
        } else {
            return;
        }

        // The custom chain is used only when the server answers isOA 3 and isMaxStep 1, the agree
        // bar is visible and the screen came from the approval list.
        if (data.getBody().getIsOA() == 3 && ll_pass_or_not.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
            if (from.equals("NewApproveListFragment")) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                // Rebuilt on each call from the server's nodes in order, one member per node taken
                // from the first id in its person list.
                approveData = new ArrayList<>();

                for (int x = 0; x < addProduct.size(); x++) {
                    // Each first person id is parsed as an int and compared with the user id
                    // stored in SPTool. Both branches add the same entry; the match only records
                    // myPosition.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }

                // The "添加" placeholder is added only when the current user is the last node. For
                // nodes [A, B, me], myPosition is 2 and size minus one is 2, so a fourth entry
                // appears, which the user must replace before agreeing.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }

                // Four columns, the same layout as the image grid.
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                //点击最后一项选择审批人或结束
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell opens the chooser, so the last entry is always the
                        // one replaced.
                        if (postion == approveData.size() - 1) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * With no threadMode set, EventBus runs this on the posting thread. It copies the picked
     * member into the last chain entry and refreshes the grid; approveData exists only after the
     * custom path has been set up.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent msgEvent) {
        ContactPassPersonIdevent bean = approveData.get(approveData.size() - 1);
        bean.setIds(msgEvent.getIds());
        bean.setName(msgEvent.getName());
        bean.setUrl(msgEvent.getUrl());

        approveAdapter.setDates(approveData);
    }

    /**
     * 提交自定义审批的json数据
     *
     * @return
     */
    @Override
    public String getData() {
        // Builds the custom template: tenant from the first stored user row, submitter from the
        // stored USER_ID, the same isOA 3 the server reported, and belongId.
        AddCustomDataBean bean = new AddCustomDataBean();
        /**
         * 租户ID（取数据库）
         */
        bean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        /**
         * 提交人ID（取SP）
         */
        bean.setSubmitId(SPTool.getInt("USER_ID", -1));
        /**
         * 开关，走哪个审批
         */
        bean.setIsOA(3);
        /**
         * 本组ID
         */
        bean.setBelongId(belongId);
        /**
         * 审批流模板
         */
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder and end entries are skipped, but proId still comes from the list index. For
        // [me, B, 结束], me gets proId 10 and B gets 20.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean1 = new AddCustomDataBean.AddProductBean();
                /**
                 * 当前节点ID
                 */
                bean1.setProId((x + 1) * 10);
                /**
                 * 当前节点审批人
                 */
                List<String> list1 = new ArrayList<>();
                // Each node has exactly one approver id, stored as a string.
                list1.add(approveData.get(x).getIds() + "");
                bean1.setPerson(list1);
                /**
                 * 节点审批类型
                 */
                if (x == 0) {
                    // The first entry is always labelled as the submitter with an empty type; the
                    // current user is not checked here.
                    bean1.setType("");
                    bean1.setNodeName("提交人");

                } else {
                    // Every later node gets type "1". "节点" + 1 concatenates to "节点1", so every
                    // later node has the same name.
                    bean1.setType("1");
                    bean1.setNodeName("节点" + 1);

                }
                list.add(bean1);
            }
        }


        bean.setAddProduct(list);
        Gson gson = new Gson();
        String s = gson.toJson(bean);
        // Gson writes one object, and the brackets make it a one-element JSON array.
        return "[" + s + "]";
    }

    // 自定义审批返回 获取Id
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The defined id from the custom response replaces the one from setApprovalUserByBelongId
        // before the check runs, so the check uses the new template.
        definedId = backData.getDefinedId();
        // 将返回的Id传过去进行提交审批
        presenter.checkApprove();
    }

    // 获取自定义id
    @Override
    public int getDefinedId() {
        // Same value as getApprovalUserListId; both return whichever id was stored last.
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }


    //重写生命周期
    @Override
    public void onDestroy() {
        // Balances the register call in init, so the bus holds no reference after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void moveBack() {
        // The popup exists only for status "N" on the approval path, so the null check is needed.
        // Back first closes an open popup and pops the fragment only if none is open.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);

        }
    }

    /*
    * 重写硬件返回键事件
    * */
    @Override
    protected void setCodeBack() {
        // Hardware back gets the same popup-then-pop behaviour. onHiddenChanged installs this
        // handler again whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onUpdateClick() {
        //修改编辑
        ProfessionBargainAddFragment branchWorkAddFragment = new ProfessionBargainAddFragment();
        // Opens the add form in edit mode for the same id. "approveEdit" is added only on the
        // approval path, and the popup is cancelled after the form is pushed.
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("type", "edit");
        bundle.putString("from", "from");
        if (from.equals("NewApproveListFragment")) {
            bundle.putString("approveEdit", "approveEdit");
        }
        branchWorkAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(branchWorkAddFragment, this);
        updateOrDeletePopupWindow.cancel();
    }

    /**
     * The popup's second option is labelled "审批进度" in init, so this callback opens the progress
     * screen with the same extras as the tv_right1 case.
     */
    @Override
    public void onDeleteClick() {
        //审批进度
        updateOrDeletePopupWindow.getpWindow().dismiss();
        Intent intent1 = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(status)) {
            intent1.putExtra("pass", true);
        }
        intent1.putExtra("signId", mReimburseId);
        intent1.putExtra("type", "goods_gain");
        startActivity(intent1);
    }

    @Override
    public void onFailed(String msg) {
    }

    /**
     * 重写时显示成功信息
     */
    @Override
    public void showSuccessMsg() {

    }

    /**
     * Any exception from getting or showing the loading dialog is ignored, so the presenter's call
     * never throws from here; hideLoading does the same.
     */
    @Override
    public void showLoading() {
        try {
            getDialog().show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            getDialog().cancel();
        } catch (Exception e) {

        }
    }

    /**
     * 重写时显示错误信息
     */
    @Override
    public void showErrorMsg() {

    }

    /**
     * The record id read from the arguments; getInt returns 0 if it is missing.
     */
    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public void deleteResponse(BackData list) {
        // Only a reply whose message is "成功" counts. The home event is posted before leaving so
        // listeners can refresh; any other message does nothing visible.
        if ("成功".equals(list.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    @Override
    public void setDetails(ProfessionTwoBean list) {
        // Stores the summary, which the landscape chart button passes on. reinstallBean must run
        // before initChart, which calls toString on every amount.
        professionBean = list.getBody();
        tv_project_name.setText(professionBean.getProjectName());
        tv_code.setText(professionBean.getCode());
        reinstallBean();

        initChart(professionBean);
    }

    @Override
    public void setDetailsData(ProfessionDetailBean list) {
        // Returns quietly if any level of the response is missing, leaving the screen empty and
        // skipping the summary and approver requests.
        if (list == null)
            return;
        if (list.getBody() == null)
            return;
        if (list.getBody().getProfessionalContract() == null)
            return;
        professionalContract = list.getBody().getProfessionalContract();
        if (status.equals("N")) {
            // For a rejected item, only the applicant keeps the edit popup icon; anyone else sees
            // the progress text instead.
            if (SPTool.getInt("USER_ID", -1) != professionalContract.getApplicantId()) {
                ivIconSet1.setVisibility(View.GONE);
                tv_right1.setVisibility(View.VISIBLE);
                tv_right1.setText("审批进度");
            }
        }
        // The stored opinion goes to et_opinion2 except for a pending item the user can act on,
        // where it goes to the read-only et_opinion1.
        if (status.equals("N") || status.equals("Y")) {
            et_opinion2.setText(list.getAdvice());

        } else {
            if (isEdit) {
                et_opinion1.setText(list.getAdvice());
            } else {
                et_opinion2.setText(list.getAdvice());
            }
        }

        //获取projectId
        projectId = professionalContract.getProjectId();
        //将details数据放到details页面
        presenter.getDetails();
        //设置名称
        tvTitle1.setText("专业分包合同");
        // After projectId is set, getDetails can read it through getProjecrId; the title shows the
        // subcontractor name.
        tvTitle.setText(professionalContract.getSubcontractorsname());
        tv_invoice.setText(professionalContract.getBillType());
        tv_remark.setText(professionalContract.getComment());

        bargainPlan.setText(professionalContract.getPlanName());
        projectNameShow.setText(professionalContract.getProjectName());
        partyaShow.setText(professionalContract.getPartya());
        partybShow.setText(professionalContract.getPartyb());
        // The contract amount passes through CheckNullUtil; the other fields are set as received.
        signedCashShow.setText(CheckNullUtil.checkStringNull(professionalContract.getContractamount()));
        paymentConditionShow.setText(professionalContract.getPaymentterms());
        signedPayWayShow.setText(professionalContract.getPaymentmethod());
        balanceWayShow.setText(professionalContract.getClearingmethod());
        packageNameShow.setText(professionalContract.getSubcontractorsname());
        packageWayShow.setText(professionalContract.getSubcontractorsmethod());
        packageTypeShow.setText(professionalContract.getSubcontracttype());
        signedDate.setText(professionalContract.getSigndate());
        signedPlace.setText(professionalContract.getSignsite());
        cashTakerShow.setText(professionalContract.getReceivingunit());
        constructionNameShow.setText(professionalContract.getCrews());
        contractRangeShow.setText(professionalContract.getContractscope());
        partyaComplianceOfficerShow.setText(professionalContract.getPartyacomplianceofficer());
        partyaSignatoryShow.setText(professionalContract.getPartyasignatory());
        partyaAddressShow.setText(professionalContract.getPartyaaddress());
        partyaPostalCodeShow.setText(professionalContract.getPartyapostalcode());
        partyaPhoneShow.setText(professionalContract.getPartyaphone());
        partyaBankShow.setText(professionalContract.getPartyabank());
        partyaAccountShow.setText(professionalContract.getPartyaaccount());
        partybComplianceOfficerShow.setText(professionalContract.getPartybcomplianceofficer());
        partybSignatoryShow.setText(professionalContract.getPartybsignatory());
        partybAddressShow.setText(professionalContract.getPartybaddress());
        partybPostalCodeShow.setText(professionalContract.getPartybpostalcode());
        partybPhoneShow.setText(professionalContract.getPartybphone());
        partybBankShow.setText(professionalContract.getPartybbank());
        partybAccountShow.setText(professionalContract.getPartybaccount());
        partycComplianceOfficerShow.setText(professionalContract.getPartyCComplianceOfficer());
        partycSignatoryShow.setText(professionalContract.getPartyCSignatory());
        partycAddressShow.setText(professionalContract.getPartyCAddress());
        partycPostalCodeShow.setText(professionalContract.getPartyCPostalCode());
        partycPhoneShow.setText(professionalContract.getPartyCPhone());
        partycBankShow.setText(professionalContract.getPartyCBank());
        partycAccountShow.setText(professionalContract.getPartyCAccount());

        createNameShow.setText(professionalContract.getCreateName());
        createAtShow.setText(professionalContract.getCreateat());
        updateName.setText(professionalContract.getUpdateName());
        updateAt.setText(professionalContract.getUpdateat());
        /*
         * 获取审批用户信息
         * */
        presenter.getApprovalUserByBelongId();
        //图片
        if (!professionalContract.getImgUrl().equals("")) {
            // imgUrl is a comma-separated list of relative paths, each prefixed with the
            // MANAGE_URL preference or the default. "a/1.jpg,b/2.png" gives two grid items. An
            // empty string hides the image section.
            ll_image.setVisibility(View.VISIBLE);
            String[] split = professionalContract.getImgUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
            }
            adapter.notifyDataSetChanged();
        } else {
            ll_image.setVisibility(View.GONE);
        }
        //文件
        if (!professionalContract.getFileUrl().equals("")) {
            // Files follow the same comma format. For "up/doc/plan.pdf", fileList gets the base
            // plus the path and fileData gets "plan.pdf".
            ll_file.setVisibility(View.VISIBLE);
            String[] split = professionalContract.getFileUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            adapter1.notifyDataSetChanged();
        } else {
            ll_file.setVisibility(View.GONE);
        }

    }

    /**
     * Read by the presenter for the summary request; it is 0 until setDetailsData has run.
     */
    @Override
    public int getProjecrId() {
        return projectId;
    }


    /**
     * Computes the axis as usual, then installs a formatter built from the top label so the labels
     * use that scale.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float min, float max, boolean inverted) {
            super.computeAxis(min, max, inverted);
            // With a single entry there is no range to scale, so the formatter is left as it is.
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));

            }
        }
    }


    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private final static int HUNDRED_MILLION = 100000000;

        private final static int TEN_THOUSAND = 1000;

        /**
         * Sets the outer divisor; getDivisor returns 10000 whatever maxVolume is.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);

        }

        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Zero prints "0". Below 70000 the value is divided with two decimals: 35000 gives
            // "3.50". Otherwise the value is cast to int and integer-divided: 125000 gives "12".
            if (value == 0) return String.format("%s", 0);
            else if (value < 70000) {
                return String.format("%.2f", value / divisor);
            } else {
                return "" + (int) value / divisor;

            }
        }
    }

    private void reinstallBean() {
        // Turns every missing amount into zero, so the chart shows an empty bar instead of failing
        // to parse.
        if (professionBean.getAmountCost() == null) {
            professionBean.setAmountCost(new BigDecimal("0.0"));
        }
        if (professionBean.getClearingnum() == null) {
            professionBean.setClearingnum(new BigDecimal("0.0"));
        }
        if (professionBean.getContractAmount() == null) {
            professionBean.setContractAmount(new BigDecimal("0.0"));
        }
        if (professionBean.getPaymentnum() == null) {
            professionBean.setPaymentnum(new BigDecimal("0.0"));
        }
    }


    private void initChart(ProfessionTwoBean.BodyBean bean) {
        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Four bars in a fixed order, contract, actual, settlement and payment, all in the same
        // colour; the two value lists must keep this order.
        String[] x = {"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] colors = {ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff)
                , ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        // The helper gets both a Float and a Double list built from each BigDecimal's string form;
        // for example "12500.50" becomes 12500.5 in both.
        List<Float> list = new ArrayList<>();
        List<Double> numbers = new ArrayList<>();
        numbers.add(Double.parseDouble(bean.getContractAmount().toString()));
        numbers.add(Double.parseDouble(bean.getAmountCost().toString()));
        numbers.add(Double.parseDouble(bean.getClearingnum().toString()));
        numbers.add(Double.parseDouble(bean.getPaymentnum().toString()));

        // Animates the bars upward over 2000 milliseconds.
        mChart.animateY(2000);

        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : "" + bean.getContractAmount()));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : "" + bean.getAmountCost()));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : "" + bean.getClearingnum()));
        list.add(Float.parseFloat(bean.getPaymentnum() == null ? "0" : "" + bean.getPaymentnum()));

        // The returned dataset is stored, because the chart click toggles its labels; highlighting
        // is turned off so taps only do that toggle.
        set = MPChartHelper.setBarChart(mChart, x, colors, list, numbers, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        // Replaces the left axis renderer, so labels come from USVolumeYAxisFormatter rather than
        // the helper's formatter.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, it posts ContractAnalysisUpdate and reinstalls
        // its back handler.
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @Override
    public int getReimburseId() {
        return mReimburseId;
    }

    /**
     * From here on, the getters return node fields and ids stored by submitDirectly or the chooser
     * confirm; they hold defaults until one of those has run.
     */
    @Override
    public Long getListId() {
        return listId;
    }

    @Override
    public int getNodeId() {
        return nodeId;
    }

    @Override
    public String getSubmitType() {
        return submitType;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getMaxStep() {
        return maxStep;
    }

    @Override
    public long getApproveSubmitId() {
        //当前用户ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Reads the single stored user row through unique(), which expects at most one row.
        long userId = user.getUserId();
        return (int) userId;
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRemark() {
        // Always reads et_opinion2, whichever opinion field is editable on screen.
        return et_opinion2.getText().toString();
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        // Only status code "1" counts as success: it posts the "approve" refresh and leaves. Other
        // codes do nothing.
        if ("1".equals(res.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * 审批选人
     *
     * @param bean
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // Each of the two status codes opens its own error dialog; both dialogs are built only on
        // the approval-list path.
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            // Zero candidates only clears the ids and submits nothing; the user has to tap again.
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                //直接提交
                arrayString = "";
                // No approver choice is needed, so it submits at once with the first node and no
                // ids.
                submitDirectly();
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                //单个审批人则直接提交
                arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
                // With one candidate, agreeing sends that person's id and disagreeing sends none;
                // both submit with the first node.
                submitDirectly();
            } else {
                // With several candidates, a new adapter goes into the chooser. Agreeing opens the
                // chooser, and disagreeing skips it and submits with the first node.
                approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                submitRv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                if (acceptNotId == 0) {
                    mCheckedDialog.show();
                } else {
                    arrayString = "";
                    submitDirectly();
                }
            }
        }
    }

    /**
     * 取第一个审批节点直接提交
     */
    private void submitDirectly() {
        // backId and approvalNumber are copied even when the body is empty, but nothing is
        // submitted unless there is at least one node.
        List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
        backId = checkFeeBean.getBackId();
        approvalNumber = checkFeeBean.getApprovalNumber();
        if (body != null && body.size() > 0) {
            CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
            listId = bodyBean.getListId();
            nodeId = bodyBean.getNodeId();
            submitType = bodyBean.getType();
            step = bodyBean.getStep();
            maxStep = bodyBean.getMaxStep();
            presenter.getApproveSubmit();
        }
    }

    /**
     * 初始化选择人Dialog
     */
    private void initChooseDialog() {
        // Inflated once; assignChooseDialogView keeps the RecyclerView that setCheckApprove later
        // fills.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The AlertDialog is shown once so its window is set up, its content is replaced with the
        // custom layout, and it is hidden until setCheckApprove needs it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * A two-column grid of candidates; the confirm button turns the adapter's selection into the
     * submit parameters.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_help);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when nothing is selected, so after the toast the user has
                // to agree again to reopen it.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString == null || arrayString.length() <= 0) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    // The adapter's selected index picks the body entry; its node fields replace
                    // those from any earlier attempt before the submit request.
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    presenter.getApproveSubmit();
                }
            }
        });
    }


}
