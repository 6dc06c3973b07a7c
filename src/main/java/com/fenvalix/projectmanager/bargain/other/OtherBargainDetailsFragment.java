/*
 * Displays one "other" contract and lets a user approve, reject, edit or trace it, depending on
 * the "from" and "status" arguments read in init. init asks the presenter for the contract.
 * setDetailsData fills the text fields and the image and file lists, then asks for the chart
 * amounts (answered in setDetails) and for the approval users (answered in
 * setApprovalUserByBelongId). Agree and reject both go through presenter.checkApprove.
 * setCheckApprove then picks the submit path and stores listId, nodeId, step and the related
 * values, which the presenter reads back through the getters before submitting. In the custom
 * approval flow, approveData holds the approver chain; its last tile is replaced from a dialog or
 * an EventBus event, and getData serializes the chain.
 */
package com.fenvalix.projectmanager.bargain.other;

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
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsOneFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsTwoFragment;
import com.fenvalix.projectmanager.bargain.other.presenter.OtherBargainDetailsPresenter;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainDetailsContract;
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
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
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

/**
 * 其他合同详情
 */
public class OtherBargainDetailsFragment extends BaseFragment implements OtherBargainDetailsContract.View, UpdateOrDeleteListener {

    /**
     * Kept with its concrete type so the view can call presenter-specific requests such as
     * getDetailsData, checkApprove and approvalCustom.
     */
    private OtherBargainDetailsPresenter presenter;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.subcontract_scope)
    TextView subcontractScope;
    @BindView(R.id.subcontracted_services)
    TextView subcontractedServices;
    @BindView(R.id.achieve_quality_rating)
    TextView achieveQualityRating;
    @BindView(R.id.contract_amount)
    TextView contractAmount;
    @BindView(R.id.gathering_unit)
    TextView gatheringUnit;
    @BindView(R.id.gathering_type)
    TextView gatheringType;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    @BindView(R.id.paymenta_method)
    TextView paymentaMethod;
    @BindView(R.id.partya_signatory)
    TextView partyaSignatory;
    @BindView(R.id.partya_address)
    TextView partyaAddress;
    @BindView(R.id.partya_postal_code)
    TextView partyaPostalCode;
    @BindView(R.id.partya_phone)
    TextView partyaPhone;
    @BindView(R.id.partya_bank)
    TextView partyaBank;
    @BindView(R.id.partya_account)
    TextView partyaAccount;
    @BindView(R.id.paymentb_method)
    TextView paymentbMethod;
    @BindView(R.id.partyb_signatory)
    TextView partybSignatory;
    @BindView(R.id.partyb_address)
    TextView partybAddress;
    @BindView(R.id.partyb_postal_code)
    TextView partybPostalCode;
    @BindView(R.id.partyb_phone)
    TextView partybPhone;
    @BindView(R.id.partyb_bank)
    TextView partybBank;
    @BindView(R.id.partyb_account)
    TextView partybAccount;
    @BindView(R.id.paymentc_method)
    TextView paymentcMethod;
    @BindView(R.id.partyc_signatory)
    TextView partycSignatory;
    @BindView(R.id.partyc_address)
    TextView partycAddress;
    @BindView(R.id.partyc_postal_code)
    TextView partycPostalCode;
    @BindView(R.id.partyc_phone)
    TextView partycPhone;
    @BindView(R.id.partyc_bank)
    TextView partycBank;
    @BindView(R.id.partyc_account)
    TextView partycAccount;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    private MaterialBargainDetailsOneBean MaterialDetailbean;
    /**
     * Set by setDetailsData; the member, payment and settlement handlers read its code and project
     * name, so they rely on the details having loaded first.
     */
    private MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean bean;
    private MaterialBargainDetailsOneFragment fragment1;
    private MaterialBargainDetailsTwoFragment fragment2;
    /**
     * Chart totals set by setDetails; reinstallBean turns null amounts into 0.0 before initChart
     * and the landscape chart screen read them.
     */
    private MaterialBargainColumnBean.BodyBean materialBean;
    private List<Function> mDatas;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Index of the current user inside approveData, found by matching the stored USER_ID. It stays
     * at its previous value, starting at 0, when the user is not in the chain.
     */
    private int myPosition;
    /**
     * Stays 0 until setDetailsData copies it from the contract; the team-member button does
     * nothing while it is 0.
     */
    private int projectId;
    /**
     * Folder on external storage where downloaded attachments are expected; downLoadSucceed opens
     * dir + fileName.
     */
    private String dir = Environment.getExternalStorageDirectory()+ "/hongyou/";
    /**
     * Name of the file tapped last; it is set before the download starts so downLoadSucceed knows
     * which file to open.
     */
    private String fileName;

    private ContractPicDetailsAdapter adapter;
    /**
     * Full image URLs, each built as the MANAGE_URL setting (or HYConstant.DEFAULT_WEB) plus a
     * relative path; the image viewer receives the whole list.
     */
    private ArrayList<String> pathList;
    private BargainFileAdapter adapter1;
    /**
     * fileList holds full download URLs and fileData the matching display names; both are filled
     * together, so one index refers to the same attachment in each.
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    /**
     * Read from the arguments only when entering from the approve list; for status D it decides
     * whether the agree/reject controls show and which opinion box gets the stored advice.
     */
    private boolean isEdit;
    private String from;
    /**
     * Overwritten from the arguments in init; constant-first comparisons like "N".equals(status)
     * tolerate a null value there.
     */
    private String status = "";
    private int mReimburseId;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private Dialog mCheckedDialog;
    private RecyclerView submitRv;
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * 0 for agree and 1 for reject. The presenter reads it through getAcceptNot, and
     * setCheckApprove uses it to decide whether to name an approver.
     */
    private int acceptNotId;
    /**
     * Approver user ids sent with the submission through getUserIds; it is emptied for rejections
     * and when no approver has to be chosen.
     */
    private String arrayString;
    /**
     * backId through maxStep are copied from the approval-check response, by submitDirectly or by
     * the choose-people dialog, just before presenter.getApproveSubmit reads them back through the
     * getters.
     */
    private int backId;
    private int approvalNumber;
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    /**
     * Filled from the approval-user response, then replaced by customBeanData in the custom flow;
     * both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Becomes true only when setApprovalUserByBelongId builds a custom chain; btn_finished then
     * sends presenter.approvalCustom instead of checking the approval directly.
     */
    private boolean approvalCustom = false;
    /**
     * Sent as the belong id in the custom approval JSON built by getData.
     */
    private int belongId = 74;
    /**
     * Custom approver chain shown in rv_chose_approve; its last entry is the tile that the chooser
     * dialog and the EventBus event overwrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog1;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private ApproveHelpDialog approveHelpDialog;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.change_land)
    ImageView changeLand;
    /**
     * Bar data set returned by MPChartHelper; it stays null until setDetails builds the chart.
     */
    private BarDataSet set;
    private boolean isShowValue;
    /**
     * Written by the USVolumeYAxisFormatter constructor and read in its getFormattedValue.
     */
    private int divisor;
    @BindView(R.id.chart)
    BarChart mChart;

    /**
     * Keeps a typed reference to the presenter it creates, besides returning it to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new OtherBargainDetailsPresenter();
        return presenter;
    }

    /**
     * Most views route their clicks to this fragment, which dispatches them in click(View) by view
     * id.
     */
    @Override
    protected void setListeners() {
        btn_finished.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        tv_right1.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ivIconSet1.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnBanzuMember.setOnClickListener(this);
        btnProjectDocument.setOnClickListener(this);
        btnMonthMachine.setOnClickListener(this);
        btn_hetong_member.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart can be tapped before setDetails has built a data set.
                if (set == null) {
                    return;
                }
                /**此处判断当前是否显示了**/
                if (!isShowValue) {
                    set.setDrawValues(true);//显示柱形图上的值
                    set.setDrawValues(true);
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);//隐藏柱形图上的值
                    set.setDrawValues(false);
                    isShowValue = false;
                }
            }
        });
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//展开或收起详情
                // The label text is the only record of the expanded state, so changing these
                // strings also changes how the toggle decides.
                if(tv_show.getText().toString().equals("展开")){
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                }else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }
            }
        });
        ll_look_help.setOnClickListener(this);
        ivIconSet .setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_other_bargain_details;
    }

    /**
     * Runs the setup and the first data request. The EventBus registration made here is undone in
     * onDestroy.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        ivIconSet.setEnabled(false);
        // Both arguments must be supplied by the caller: from is compared with equals here and in
        // later callbacks, and in the approve-list mode status is as well.
        from = getArguments().getString("from");
        status = getArguments().getString("status");
        // The answer arrives in setDetailsData, which in turn triggers the chart and approval-user
        // requests.
        presenter.getDetailsData();
        // Confirming deletion closes the dialog and sends the request; the reply is handled in
        // deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                        presenter.sendDeleteRequest();
                    }
                });
        // Three entry modes choose the visible panels: the approve list shows the approval header
        // and panel 4; AddFinancePaySettleListFragment shows only the header and panel 3; any
        // other caller hides the header and shows panels 1 to 4.
        if(from.equals("NewApproveListFragment")){//从审批流程列表点击进入
            // The choose-people dialog, and with it submitRv and mCheckedDialog, is created only
            // in this mode; setCheckApprove uses them when several approvers come back.
            initChooseDialog();//提交确定
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                    "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                    "审批流异常，请检查相关配置", "确定", "确定", this);
            isEdit =getArguments().getBoolean("isEdit");//从哪个tab点进来的
            mReimburseId = getArguments().getInt("mReimburseId");
            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE);
            tv_right1.setText("审批进度");
            // Status N shows the unpass badge and an edit/progress popup, and leaves the opinion
            // read-only.
            if(status.equals("N")){
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true,"编辑","审批进度");
                updateOrDeletePopupWindow.setListener(this);
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
            }else if(status.equals("D")){//待办
                // A pending item opened for editing shows the agree and reject buttons.
                // et_opinion1 shows the stored advice read-only while et_opinion2 stays editable
                // for the new opinion that getRemark sends.
                if(isEdit){
                    ll_pass_or_not.setVisibility(View.VISIBLE);
                    btn_abandon.setVisibility(View.VISIBLE);
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                }else {
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                    et_opinion2.setEnabled(false);
                }
            }else if(status.equals("Y")){//已完成
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_pass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
                et_opinion2.setHint("");
            }
        }else if (from.equals("AddFinancePaySettleListFragment")){
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
        }else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
        }
        approveHelpDialog =new ApproveHelpDialog(getContext(),getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // The chooser has two choices. Picking a node approver opens ChooseMemberFragment with the
        // current chain, and its result comes back through onEventMainThread. Ending the flow
        // turns the last tile into an id-0 "结束" entry.
        newChoseDialog1 = new NewChoseDialog(getContext(),getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment,OtherBargainDetailsFragment.this);
                }else if (name.equals("审批流结束")){
                    // The last tile is changed in place, not appended, so the chain length stays
                    // the same and btn_finished no longer sees the "添加" placeholder.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() -1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        },data1);
        //图片
        pathList = new ArrayList<>();
        adapter = new ContractPicDetailsAdapter(pathList, getContext());
        // Opens the image viewer with the whole URL list and the tapped index, so the viewer can
        // page through all images.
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
        //文件
        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        // The name is stored before the download so downLoadSucceed can open it; the URL comes
        // from fileList at the same index as the display name.
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName,fileList.get(postion));
            }
        });
    }

    /**
     * Picks an opening intent by file extension, for example "plan.pdf" gives suffix "pdf" and
     * getPdfFileIntent(dir + "plan.pdf"). Extensions not listed, or in another letter case such as
     * "PDF", open nothing.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileName)&&fileName!=null) {
            String suffix = getSuffix(fileName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent((dir + fileName)));
            } else if ("xlsx".equals(suffix)||"xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent((dir + fileName)));
            } else if ("jpg".equals(suffix)||"png".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
            } else if ("ppt".equals(suffix)||"pptx".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
            } else if ("txt".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Checks the download folder for the given name; a missing file leaves downLoadSucceed doing
     * nothing.
     */
    private boolean isFileExist(String fileName){
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * Returns the text after the last dot, such as "docx" for "a.b.docx". A name with no dot, or
     * whose only dot is the first character like ".pdf", gives "".
     */
    private String getSuffix(String name){
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Builds the custom approver chain only when isOA is 3, the agree/reject row is visible,
     * isMaxStep is 1 and the screen came from the approve list. In every other case only definedId
     * is taken from the response.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if(data.getBody() != null){
            definedId = data.getBody().getListId();
            if(data.getBody().getIsOA() == 3 && ll_pass_or_not.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1){
                if(from.equals("NewApproveListFragment")){//从审批列表进入
                    approvalCustom = true;//自定义审批流程
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Each node's first person id is parsed as an int. Both branches add the
                        // same entry; the else branch also records where the current user sits.
                        if(SPTool.getInt("USER_ID",-1) !=Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                        }else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                        }
                    }
                    // A placeholder tile is appended only when the current user is last. For
                    // example, chain [A, me] gives myPosition 1, which equals size - 1, so the
                    // chain becomes [A, me, 添加].
                    if(myPosition == approveData.size() - 1){
                        approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(),4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last tile opens the chooser, since that is the tile its
                            // choices overwrite.
                            if(postion == approveData.size() - 1){
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the approver picked in ChooseMemberFragment and copies its id, name and avatar into
     * the last tile; approveData must already have been built by the custom flow.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event){//选择审批人
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() -1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * Serializes the custom chain as a one-element JSON array. The tenant comes from the first
     * stored user. Placeholder "添加" and end "结束" tiles are skipped, and proId uses the original
     * index: for [A, me, B] the ids are 10, 20, 30. Index 0 is the submitter node with type "",
     * and every later entry is type "1".
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if(!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")){
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1 )*10);
                List<String> person = new ArrayList<>();
                person.add(""+approveData.get(x).getIds());
                addProduct.setPerson(person);
                if(x == 0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                }else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * After the custom chain is saved, its new defined id replaces the old one, and the normal
     * approval check follows, so both flows end in setCheckApprove.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single dispatcher for every view registered with this fragment in setListeners.
     */
    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                moveBack();
                break;
            case R.id.btn_banzu_member://班组成员按钮
                // projectId is 0 until the details load, so the team-member button stays inert
                // before then.
                if(projectId != 0){
                    BargainAttachFragment fragment1 = new BargainAttachFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("projectId",projectId);
                    bundle1.putString("code",bean.getCode());
                    fragment1.setArguments(bundle1);
                    FragmentFactory.addFragment(fragment1,this);
                }
                break;
            case R.id.iv_icon_set://弹框
            case R.id.iv_icon_set1://弹框
                // The popup exists only for status N from the approve list; ivIconSet1 is shown
                // only in that case and ivIconSet starts disabled.
                updateOrDeletePopupWindow.show();
                break;
            case R.id.btn_hetong_member://合同附件

                MaterialBargainAttachFragment fragment = new MaterialBargainAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id",getArguments().getInt("id"));
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);

                break;
            case R.id.btn_month_machine://付款按钮
            {
                // Payment and settlement open the same screen and differ only in payType; "from"
                // tells that screen it was opened from a contract.
                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id",""+getArguments().getInt("id"));
                bundle3.putString("code",bean.getCode());
                bundle3.putString("proId",""+projectId);
                bundle3.putString("proName",bean.getProjectName());
                bundle3.putString("payType","付款");
                bundle3.putString("from","Bargain");//标示是从哪里跳转过去的
                financePayFragment.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment,this);
            }
            break;
            case R.id.btn_project_document://结算按钮
            {
                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id",""+getArguments().getInt("id"));
                bundle3.putString("code",bean.getCode());
                bundle3.putString("proId",""+projectId);
                bundle3.putString("proName",bean.getProjectName());
                bundle3.putString("payType","结算");
                bundle3.putString("from","Bargain");//标示是从哪里跳转过去的
                financePayFragment.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment,this);
            }
            break;

            case R.id.change_land:
                //横屏显示柱状图
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type","MaterialBargainDetailsFragment");
                b.putSerializable("bean",materialBean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.iv_back1:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.tv_right1:
                // Opens the approval progress screen for mReimburseId, adding the pass flag only
                // for completed items.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if("Y".equals(status)){
                    procedure.putExtra("pass",true);
                }
                procedure.putExtra("signId",mReimburseId);
                procedure.putExtra("type","goods_gain");
                startActivity(procedure);
                break;
            case R.id.btn_finished:
                // Agree. In the custom flow it is blocked until the placeholder tile has been
                // replaced by an approver or by the end entry.
                acceptNotId = 0;
                if(!approvalCustom){//非自定义审批流程
                    presenter.checkApprove();
                }else {
                    if(approveData.get(approveData.size() - 1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(),"请选择下级审批人或结束");
                    }else {
                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.btn_abandon:
                // Rejecting requires an opinion in et_opinion2, which getRemark sends. No approver
                // is named for a rejection.
                if(TextUtils.isEmpty(et_opinion2.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入审批意见");
                }else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A first back press only closes an open popup; the next one leaves the fragment.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * Routes the activity's back key to the same popup-then-leave logic; onHiddenChanged installs
     * it again whenever the fragment is shown.
     */
    @Override
    protected void setCodeBack() {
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
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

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

    @Override
    public void showErrorMsg() {

    }

    /**
     * Contract id from the arguments, used by the presenter for the detail and delete requests.
     */
    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    /**
     * Only a reply whose message is "成功" posts BackToHomeEvent and leaves the screen; any other
     * reply leaves the screen as it is.
     */
    @Override
    public void deleteResponse(BackData list) {
        if ("成功".equals(list.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }

    }

    /**
     * Chart response: null amounts are normalized first because initChart calls toString on each
     * one.
     */
    @Override
    public void setDetails(MaterialBargainColumnBean list) {
        materialBean = list.getBody();
        tv_project_name.setText(materialBean.getProjectName());
        tv_code.setText(materialBean.getCode());
        changeLand.setVisibility(View.GONE);
        reinstallBean();
        initChart(materialBean);
    }
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Fills the screen from the contract and chains the next requests; a null response changes
     * nothing.
     */
    @Override
    public void setDetailsData(MaterialBargainDetailsOneBean list) {
        if (list != null) {
            bean = list.getBody().getMaterialContract();
            if("N".equals(status)){
                // With status N, anyone other than the applicant loses the edit popup and instead
                // gets the plain progress link.
                if(SPTool.getInt("USER_ID",-1) != bean.getApplicantId()){//并且  不是 该条信息的申请人
                    ivIconSet1.setVisibility(View.GONE);//隐藏编辑弹框
                    tv_right1.setVisibility(View.VISIBLE);
                    tv_right1.setText("审批进度");
                }
            }
            // For N and Y the stored advice goes to the read-only box. For a pending item opened
            // for editing it goes to et_opinion1, so et_opinion2 stays empty for the new opinion.
            if("N".equals(status) || "Y".equals(status)){
                et_opinion2.setText(list.getAdvice());
            }else {
                if(isEdit){
                    et_opinion1.setText(list.getAdvice());
                }else {
                    et_opinion2.setText(list.getAdvice());
                }
            }
            // projectId is set before getDetails, so the presenter can read it through
            // getProjecrId.
            projectId = bean.getProjectId();
            presenter.getDetails();
            tvTitle1.setText("其他合同");
            tvTitle.setText(bean.getSubjectname());

            tv_name.setText(bean.getSubjectname());
            tv_type.setText(bean.getOtherContractTypeName());
            tv_invoice.setText(bean.getBillType());
            tv_remark.setText(bean.getComment());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            partya.setText(bean.getPartya());
            partyb.setText(bean.getPartyb());
            signedDate.setText(bean.getSigndate());
            signedPlace.setText(bean.getSignsite());
            // The contract amount appears in the subcontract-scope view, shown empty when null.
            if (bean.getContractamount() == null) {
                subcontractScope.setText("");
            } else {
                subcontractScope.setText(bean.getContractamount() + "");
            }
            subcontractedServices.setText(bean.getQualitystandard());
            achieveQualityRating.setText(bean.getDeliveryplace());
            contractAmount.setText(bean.getDeliverydate());
            gatheringUnit.setText(bean.getReceivingunit());
            gatheringType.setText(bean.getPaymentmethod());
            gatheringCondition.setText(bean.getPaymentterms());
            paymentaMethod.setText(bean.getPartyacomplianceofficer());
            partyaSignatory.setText(bean.getPartyasignatory());
            partyaAddress.setText(bean.getPartyaaddress());
            partyaPostalCode.setText(bean.getPartyapostalcode());
            partyaPhone.setText(bean.getPartyaphone());
            partyaBank.setText(bean.getPartyabank());
            partyaAccount.setText(bean.getPartyaaccount());


            paymentbMethod.setText(bean.getPartybcomplianceofficer());
            partybSignatory.setText(bean.getPartybsignatory());
            partybAddress.setText(bean.getPartybaddress());
            partybPostalCode.setText(bean.getPartybpostalcode());
            partybPhone.setText(bean.getPartybphone());
            partybBank.setText(bean.getPartybbank());
            partybAccount.setText(bean.getPartybaccount());
            //丙方信息
            paymentcMethod.setText(bean.getPartyCComplianceOfficer());
            partycSignatory.setText(bean.getPartyCSignatory());
            partycAddress.setText(bean.getPartyCAddress());
            partycPostalCode.setText(bean.getPartyCPostalCode());
            partycPhone.setText(bean.getPartyCPhone());
            partycBank.setText(bean.getPartyCBank());
            partycAccount.setText(bean.getPartyCAccount());

            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateat());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateat());
            // Approval users are requested only after the contract has loaded.
            presenter.getApprovalUserByBelongId();
            // imgUrl is a comma-separated list of relative paths; "a.jpg,b.jpg" adds two prefixed
            // URLs, and an empty string hides the image section.
            if(!bean.getImgUrl().equals("")){
                ll_image.setVisibility(View.VISIBLE);
                String[] split = bean.getImgUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                        pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+split[x]);
                }
                adapter.notifyDataSetChanged();
            }else {
                ll_image.setVisibility(View.GONE);
            }
            if(!bean.getFileUrl().equals("")){
                ll_file.setVisibility(View.VISIBLE);
                String[] split = bean.getFileUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+split[x]);
                    // The display name is the last path segment, for example "upload/x/plan.pdf"
                    // gives "plan.pdf".
                    String[] split1 = split[x].split("/");
                    fileData.add(split1[split1.length - 1]);
                }
                adapter1.notifyDataSetChanged();
            }else {
                ll_file.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将为空的金额置为0
     */
    private void reinstallBean() {
        // Replaces each null amount with 0.0 so the chart and the landscape screen always get four
        // numbers.
        if (materialBean.getAmountCost() == null) {
            materialBean.setAmountCost(new BigDecimal("0.0"));
        }
        if (materialBean.getClearingnum() == null) {
            materialBean.setClearingnum(new BigDecimal("0.0"));
        }
        if (materialBean.getContractAmount() == null) {
            materialBean.setContractAmount(new BigDecimal("0.0"));
        }
        if (materialBean.getPaymentnum() == null) {
            materialBean.setPaymentnum(new BigDecimal("0.0"));
        }

    }

    /**
     * 初始化柱状图
     */
    private void initChart( MaterialBargainColumnBean.BodyBean bean) {
        XAxis xAxis = mChart.getXAxis();//获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在底部
        //色值1种
        String[] x = {"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] a = {ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        List<Float> list = new ArrayList<>();
        List<Double> list2 = new ArrayList<>();
        list2.add(Double.parseDouble(bean.getContractAmount().toString()));
        list2.add(Double.parseDouble(bean.getAmountCost().toString()));
        list2.add(Double.parseDouble(bean.getClearingnum().toString()));
        list2.add(Double.parseDouble(bean.getPaymentnum().toString()));
        //y轴动画时间
        mChart.animateY(2000);
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : bean.getContractAmount() + ""));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : bean.getAmountCost() + ""));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : bean.getClearingnum() + ""));
        list.add(Float.parseFloat(bean.getPaymentnum() == null ? "0" : bean.getPaymentnum() + ""));
        set = MPChartHelper.setBarChart(mChart, x, a, list, list2,"单位 ：元" ,ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);//关闭点击高亮
        // 将自定义的USVolumeYAxisFormatter应用在左侧的Y轴上
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(
                mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer); // 设置左侧Y轴的绘制类
    }

    /**
     * Opens the edit form for this contract, passing on "from"; the approveEdit flag is added when
     * the screen came from the approve list.
     */
    @Override
    public void onUpdateClick() {
        OtherBargainAddFragment materialBargainAddFragment = new OtherBargainAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("type", "edit");
        bundle.putString("from", from);
        if(from.equals("NewApproveListFragment")){//从审批列表进入
            bundle.putString("approveEdit", "approveEdit");
        }
        materialBargainAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(materialBargainAddFragment, this);
        updateOrDeletePopupWindow.cancel();
    }
    /**
     * The popup's second button is labelled with approval progress, so this callback opens the
     * progress screen, the same as tv_right1.
     */
    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if("Y".equals(status)){
            procedure.putExtra("pass",true);
        }
        procedure.putExtra("signId",mReimburseId);
        procedure.putExtra("type","goods_gain");
        startActivity(procedure);
    }

    /**
     * Each time the fragment comes back into view it asks for the contract analysis to refresh and
     * takes back the back-key handler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @Override
    public int getProjecrId() {
        return projectId;
    }

    @Override
    public int getReimburseId() {
        return mReimburseId;
    }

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

    /**
     * Submitter id taken from the single user stored in the local database.
     */
    @Override
    public long getApproveSubmitId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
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

    /**
     * The same opinion box is sent for both agree and reject.
     */
    @Override
    public String getRemark() {
        return et_opinion2.getText().toString();
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        if ("1".equals(res.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * Chooses the submit path from the check result. Codes 10006 and 10005 show error dialogs.
     * approvalNumber 0 only clears the ids. -1 submits with no ids. 1 names the single approver
     * when agreeing. More than one approver opens the chooser when agreeing, or submits with the
     * first entry when rejecting.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {//尚未配置审批流程
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {//审批流异常
            checkErrorDialog.show();
        } else if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {//只有一个审批人时直接提交
            arrayString = acceptNotId == 0 ? "" + checkFeeBean.getBody().get(0).getUserId() : "";
            submitDirectly();
        } else {//多个审批人时弹框选择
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

    /**
     * Copies the first body entry into the fields the presenter reads; an empty or null body
     * submits nothing.
     */
    private void submitDirectly() {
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
     * The dialog is shown once so its window exists for setContentView, then dismissed until
     * setCheckApprove needs it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * On confirm, the chosen ids and the body entry at the selected index feed the submission.
     * approveChoosePeopleAdapter is created in setCheckApprove just before this dialog can be
     * shown.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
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
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    /**我是解析数值轴里的值的 格式化显示
     * 自定义Y轴表示的金额量单位*/
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int HUNDRED_MILLION = 100000000;
        private static final int TEN_THOUSAND = 1000;

        /**
         * Writes the divisor into the enclosing fragment's field, which getFormattedValue then
         * reads.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }
        /**
         * Returns a fixed 10000 whatever maximum is passed in, so each label is shown in units of
         * ten thousand.
         */
        public int getDivisor(float maxValue) { return 10000; }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String volume = "0";
            if(value==0){
                volume="0";
            }else if(value<70000){
                float i1 = value/divisor;
                volume = String.format("%.2f", i1);//保留两位浮点数
            }else {
                int i1 = (int)value/divisor;
                volume = i1+"";
            }
            return volume;
        }
    }
    /** 我是自定义Y轴的显示类*/
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // 调用父类方法，这一步会将Y轴上的刻度值算好
            super.computeAxis(yMin, yMax, inverted);
            // With more than one tick, the formatter is rebuilt using the absolute value of the
            // top tick as its maximum.
            if (mYAxis.mEntryCount > 1) {
                // 获取坐标轴最高点的刻度值，如果这个刻度被显示，那么其值应该是在mYAxis.mEntrys这个数组中
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount-1]);
                // 将自定义的USVolumeYAxisFormatter替换默认的Formatter
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }
}
