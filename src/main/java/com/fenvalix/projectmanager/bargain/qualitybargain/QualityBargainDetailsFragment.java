/*
 * Shows one labour subcontract record and, when opened from the approval list, also lets the user
 * agree to it or reject it. init asks the presenter for the record, and setDetailsData fills the
 * views. It then makes two more requests, whose answers reach setDetails (null amounts zeroed,
 * then drawn as a bar chart) and setApprovalUserByBelongId (which may build an editable chain of
 * custom approvers). Agreeing or rejecting calls presenter.checkApprove. setCheckApprove then
 * either submits at once or shows a dialog for picking approvers; both routes copy node data into
 * fields that the presenter reads back through this fragment's getters. EventBus is registered in
 * init and unregistered in onDestroy so the member picker's ContactPassPersonIdevent can fill the
 * last slot of the chain.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityDetailsPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsContract;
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
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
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
 * Detail screen that serves as the presenter's view contract and as the listener for the
 * edit/progress popup. Many getters only hand back fields that earlier callbacks have filled, so
 * the presenter sees whatever the last approval check stored.
 */
public class QualityBargainDetailsFragment extends BaseFragment implements UpdateOrDeleteListener,QualityDetailsContract.View {
    /**
     * Downloaded attachments are looked up by file name under this external-storage folder, both
     * in isFileExist and when building the intents that open them.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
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
    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    @BindView(R.id.change_land)
    ImageView changeLand;
    /**
     * Bar data set built by initChart. It stays null until the chart data arrives, and the chart's
     * click handler checks for that.
     */
    private BarDataSet set;
    private NewChoseDialog newChoseDialog1;
    private ApproveHelpDialog approveHelpDialog;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Ordered chain of custom approvers shown in rv_chose_approve. Its last entry may be a
     * placeholder named "添加", which the picker or the end choice later overwrites. It is only
     * created inside setApprovalUserByBelongId.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index in the approver chain of the entry whose person id equals the logged-in USER_ID. It
     * decides whether a placeholder slot is appended after the chain.
     */
    private int myPosition;
    /**
     * Approval state passed in the arguments; init and setDetailsData branch on "N", "D" and "Y".
     * setDetailsData calls equals on it, so it must be present whenever record details arrive.
     */
    private String status = "";
    /**
     * Tracks whether the bar values are currently drawn, so each chart tap flips the state.
     */
    private boolean isShowValue;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.epc_name)
    TextView epcName;
    @BindView(R.id.construction_site)
    TextView constructionSite;
    @BindView(R.id.subcontract_scope)
    TextView subcontractScope;
    @BindView(R.id.subcontracted_services)
    TextView subcontractedServices;
    @BindView(R.id.achieve_quality_rating)
    TextView achieveQualityRating;
    @BindView(R.id.contract_amount)
    TextView contractAmount;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.clearing_amount)
    TextView clearingAmount;
    @BindView(R.id.partya_compliance_officer)
    TextView partyaComplianceOfficer;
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
    @BindView(R.id.partyb_compliance_officer)
    TextView partybComplianceOfficer;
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

    @BindView(R.id.partyc_compliance_officer)
    TextView partycComplianceOfficer;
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

    @BindView(R.id.partyb_professional_grade)
    TextView partybProfessionalGrade;
    @BindView(R.id.partyb_number)
    TextView partybNumber;
    @BindView(R.id.partyb_authority)
    TextView partybAuthority;
    @BindView(R.id.partyb_reviewtime_validity_period)
    TextView partybReviewtimeValidityPeriod;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.chart)
    BarChart mChart;
    Unbinder unbinder;
    /**
     * Sign id passed to ApproveStepActivity, read from the arguments only on the approval-list
     * entry.
     */
    private int mReimburseId;
    /**
     * nodeId, listId, submitType, step and maxStep are copied from one CheckFeeApproveBean body
     * entry just before presenter.getApproveSubmit and are handed back to it through the matching
     * getters.
     */
    private int nodeId;
    private long listId;
    private String submitType;
    private int step;
    private int maxStep;
    /**
     * Comma-free or adapter-joined approver ids sent with a submission. It is cleared to empty for
     * rejections and for checks that need no approver.
     */
    private String arrayString;
    /**
     * 0 when the agree button started the check and 1 when the reject button did; setCheckApprove
     * uses it to decide whether an approver is needed.
     */
    private int acceptNotId;
    /**
     * Last approval-check result, kept so submitDirectly and the pick-approver dialog's confirm
     * button can read its body after the callback returns.
     */
    private CheckFeeApproveBean checkFeeBean;
    private RecyclerView submitRv;
    private Dialog mCheckedDialog;
    private int backId;
    private int approvalNumber;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private QualityBargainDetailsTwoFragment fragment2;
    private QualityBargainDetailsOneFragment fragment1;
    private Dialog checkErrorDialog;
    private Dialog errorDialog;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private ContractPicDetailsAdapter adapter;
    private BargainFileAdapter adapter1;
    /**
     * pathList holds full image URLs, and fileList and fileData hold full file URLs and their
     * display names. The last two are filled together, so one index addresses the same file in
     * both.
     */
    private ArrayList<String> pathList;
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    /**
     * Name of the file whose download was last requested, remembered so downLoadSucceed knows
     * which local file to open.
     */
    private String fileName;
    private Dialog sureDelteDialog;
    private QualityDetailsPresenter presenter;
    /**
     * Contract shown on screen; null until setDetailsData runs, which is why some click branches
     * check it first.
     */
    private QualityDetailsOneBean.BodyBean.LaborContractBean bean;
    /**
     * Project of the loaded contract. It stays 0 until setDetailsData copies it from bean, so a
     * non-zero value also means bean is set.
     */
    private int projectId;
    private QualityColumnBean.BodyBean qualityBean;
    private String from;
    /**
     * Approval definition id. setApprovalUserByBelongId and customBeanData both overwrite it, and
     * getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    private boolean isEdit;
    /**
     * Set only when setApprovalUserByBelongId enables the custom approver chain; it routes the
     * agree button through presenter.approvalCustom first.
     */
    private boolean approvalCustom = false;
    /**
     * Belong id written into the custom-approval JSON built by getData.
     */
    private int belongId = 45;
    private QualityDetailsOneBean QualityDetailsBean;
    private List<Function> mDatas;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because the click handlers and callbacks call the
        // presenter directly.
        presenter=new QualityDetailsPresenter();
        return presenter;
    }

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
        // Tapping the chart toggles the value labels above the bars.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before initChart has built the data set are ignored.
                if (set == null) {
                    return;
                }
                if(!isShowValue){
                    set.setDrawValues(true);
                    set.setDrawValues(true);
                    isShowValue=true;
                }else{
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue=false;
                }
            }
        });
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only record of the expanded state: "展开" means the block is
                // hidden, so the tap shows ll and switches the label and icon to the collapse
                // form, and the else branch reverses it.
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
    public void click(View v) {
        switch (v.getId()) {
            // The approval help popup is anchored to the title view.
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.btn_banzu_member:
                // A non-zero projectId means setDetailsData has already assigned bean, so reading
                // its code here does not hit a null contract.
                if(projectId!=0){
                    BargainAttachFragment fragment = new BargainAttachFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", projectId);
                    bundle.putString("code", bean.getCode());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.btn_project_document:
                if (bean == null) break;
                // The same finance screen opens for the settlement list and the payment list; the
                // only difference is the payType string, and the ids go in as strings.
                NewFinancePaySecondFragment financePayFragment=new NewFinancePaySecondFragment();
                Bundle bundle2=new Bundle();
                bundle2.putString("id",getArguments().getInt("id")+"");
                bundle2.putString("code",bean.getCode());
                bundle2.putString("proId",projectId+"");
                bundle2.putString("proName",bean.getProjectName());
                bundle2.putString("payType","结算");
                bundle2.putString("from","Bargain");
                financePayFragment.setArguments(bundle2);
                FragmentFactory.addFragment(financePayFragment,this);
                break;
            case R.id.btn_month_machine:
                if (bean == null) break;
                NewFinancePaySecondFragment financePayFragment1=new NewFinancePaySecondFragment();
                Bundle bundle3=new Bundle();
                bundle3.putString("id",getArguments().getInt("id")+"");
                bundle3.putString("code",bean.getCode());
                bundle3.putString("proId",projectId+"");
                bundle3.putString("proName",bean.getProjectName());
                bundle3.putString("payType","付款");
                bundle3.putString("from","Bargain");
                financePayFragment1.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment1,this);
                break;
            case R.id.btn_hetong_member:
                // The attachment list for this contract needs only the record id from the
                // arguments.
                QualityBargainAttachFragment fragment = new QualityBargainAttachFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", getArguments().getInt("id"));
                fragment.setArguments(bundle1);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.btn_abandon:
                // A rejection needs an opinion in et_opinion2; getRemark later sends that text
                // with the submission.
                if ((et_opinion2.getText().toString()).equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    // Marks the check as a rejection and clears the approver ids before asking the
                    // presenter to check the approval flow; setCheckApprove then submits without
                    // picking anyone.
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
            case R.id.change_land:
                // Opens the landscape chart with the summary bean; that bean is null if setDetails
                // has not run yet.
                Intent intent=new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b=new Bundle();
                b.putString("type","QualityBargainDetailsFragment");
                b.putSerializable("bean",qualityBean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.btn_finished:
                // Agreeing goes straight to the approval check, unless a custom approver chain is
                // active. In that case the chain must not still end in the "添加" placeholder, and
                // it is saved through approvalCustom, whose result reaches customBeanData, which
                // then runs the check.
                acceptNotId = 0;
                if (approvalCustom==false) {
                    presenter.checkApprove();
                }else{
                    if(approveData.get(approveData.size()-1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(),"请选择下级审批人或结束");
                    }else{
                        presenter.approvalCustom();
                    }
                }

                break;
            // Both header layouts have their own back button, and each leads to the same
            // popup-aware back step.
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_back1:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.iv_icon_set1:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.tv_right1:
                // Opens the approval progress screen for mReimburseId, adding the pass flag when
                // the record is already approved.
                Intent intent1=new Intent(getContext(), ApproveStepActivity.class);
                if ( "Y".equals(status)) {
                    intent1.putExtra("pass", true);
                }
                intent1.putExtra("signId", mReimburseId);
                intent1.putExtra("type", "goods_gain");
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_bargain_details;
    }

    @Override
    protected void init() {
        // Registration is needed for onEventMainThread to receive the picked approver; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Giving the root layout focus first keeps the opinion EditTexts from taking focus, and
        // with it the keyboard, when the screen opens.
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        ivIconSet.setEnabled(false);
        // The "from" argument must be present, because the branches below call equals on it.
        from = getArguments().getString("from");
        presenter.getDetailsData();
        // Confirming removes the dialog before the delete request goes out; the result comes back
        // in deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest();
            }
        });
        status=getArguments().getString("status");
        // Only this entry point creates mCheckedDialog and the two error dialogs that
        // setCheckApprove shows, so the approval flow depends on the fragment being opened from
        // the approval list.
        if (from.equals("NewApproveListFragment")) {
            initChooseDialog();
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
            isEdit=getArguments().getBoolean("isEdit");
            mReimburseId=getArguments().getInt("mReimburseId");
            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE);
            // "N": shows the unpassed badge and a popup with edit and progress actions; the
            // opinion is shown read-only. setDetailsData may hide the menu again for users other
            // than the applicant.
            if(status.equals("N")){
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑","审批进度");
                updateOrDeletePopupWindow.setListener(this);
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
            }else if(status.equals("D")){
                if(isEdit){
                    ll_pass_or_not.setVisibility(View.VISIBLE);
                    btn_abandon.setVisibility(View.VISIBLE);
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                }else{
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                    et_opinion2.setEnabled(false);
                }

            }else if(status.equals("Y")){
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_pass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
                et_opinion2.setHint("");
            }
            tv_right1.setText("审批进度");
        } else if (from.equals("AddFinancePaySettleListFragment")) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
        }


        /*****选择节点审批人******/
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // The two choices offered when the last slot of the approver chain is tapped.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Picking a member opens ChooseMemberFragment with the current chain. The chosen
                // person comes back as a ContactPassPersonIdevent, which onEventMainThread writes
                // into the last slot.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, QualityBargainDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow turns the last slot into id 0 named "结束". getData skips that
                    // name, and the agree button accepts it because it is no longer "添加".
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        // Image previews use a four-column grid; tapping one opens the full-screen viewer with
        // every URL and the tapped index.
        pathList = new ArrayList<>();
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
        // Files are listed by display name, and a tap downloads the matching full URL from
        // fileList at the same index.
        fileList = new ArrayList<>();
        fileData = new ArrayList<>();

        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The name is stored first so downLoadSucceed, which takes no argument, can find
                // the saved file.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
    }

    @Override
    public void downLoadSucceed() {
        // Nothing happens when the file is not under dir.
        if (isFileExist(fileName)) {
            if (fileName == null) {

            } else {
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
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Checks for the named file directly inside dir, the same folder the open intents use.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    private String getSuffix(String name) {
        // Takes the text after the last dot only when that dot is not the first character.
        // "a.tar.gz" gives "gz", while ".hidden" and "noext" both give "", which matches no branch
        // in downLoadSucceed.
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && ll_pass_or_not.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1 && from.equals("NewApproveListFragment")) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                // Each node contributes its first person id, which must parse as an integer, with
                // name and avatar. Both branches add the same entry; the else branch only records
                // where the logged-in user sits.
                for (int x = 0; x < addProduct.size(); x++) {
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // The placeholder is appended only when the user is the last node. For example,
                // with three nodes and the user at index 2, 2 equals size-1, so a fourth "添加" slot
                // is added for the next approver.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }

                // The chain shows in a four-column grid.
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        //添加人
                        if (postion == approveData.size() - 1 ) {
                            // Only the last cell opens the choice between picking an approver and
                            // ending the flow.
                            newChoseDialog1.showPop(tvTitle);
                        }

                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder and end entries carry no person and are left out.
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
            } else {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by ten from the chain index; entries at indices 0, 1 and 2 become
                // 10, 20 and 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // The first entry is sent as the submitter node with an empty type, and every
                // later one as type "1" with the same node name.
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // Gson serialises the single object, and the brackets turn it into a one-element array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkApprove();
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

    @Override
    protected void setCodeBack() {
        // Installs this fragment's handler for the hardware back key on MainActivity: an open
        // popup is closed first, otherwise the fragment is popped.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else
                    moveBack();
            }
        });
    }

    private void moveBack() {
        // An open edit/progress popup absorbs the back action so the fragment is not left behind
        // it.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again it posts a refresh event and reinstalls its
        // own back handler.
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @Override
    public void onUpdateClick() {
        QualityBargainAddFragment branchWorkAddFragment = new QualityBargainAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("type", "edit");
        bundle.putString("from", from);
        if (from.equals("NewApproveListFragment")) {
            bundle.putString("approveEdit", "approveEdit");
        }
        branchWorkAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(branchWorkAddFragment, this);
        updateOrDeletePopupWindow.cancel();

    }

    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        Intent intent = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(status)) {
            intent.putExtra("pass", true);
        }
        intent.putExtra("signId", mReimburseId);
        intent.putExtra("type", "goods_gain");
        startActivity(intent);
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

    @Override
    public int getItemId() {
        return getArguments().getInt("id");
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

    @Override
    public String getRemark() {
        return et_opinion2.getText().toString();
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public void deleteResponse(BackData list) {
        if ("成功".equals(list.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    @Override
    public void setDetails(QualityColumnBean list) {
        qualityBean = list.getBody();
        reinstallBean();
        initChart(qualityBean);
    }

    @Override
    public void setDetailsData(QualityDetailsOneBean list) {
        if(list!=null){
            bean = list.getBody().getLaborContract();
            // On a rejected record only the applicant keeps the edit menu; anyone else sees just
            // the approval progress link.
            if(status.equals("N")){
                if((SPTool.getInt("USER_ID", -1))!=bean.getApplicantId()){
                    ivIconSet1.setVisibility(View.GONE);
                    tv_right1.setVisibility(View.VISIBLE);
                    tv_right1.setText("审批进度");
                }
            }
            // The stored opinion goes into et_opinion2, except when a pending record is open for
            // editing; then it is shown read-only in et_opinion1 and et_opinion2 is left free for
            // the new opinion.
            if (status.equals("N") || status.equals("Y")) {
                et_opinion2.setText(list.getAdvice());
            }else{
                if (isEdit) {
                    et_opinion1.setText(list.getAdvice());
                } else{
                    et_opinion2.setText(list.getAdvice());
                }
            }
            projectId = bean.getProjectId();
            presenter.getDetails();
            tvTitle1.setText("劳务分包合同");
            tvTitle.setText(bean.getEpcname());
            tv_invoice.setText(bean.getBillType());
            tv_remark.setText(bean.getComment());
            tv_code.setText(bean.getCode());
            bargainPlan.setText(bean.getPlanName());
            tv_project_name.setText(bean.getProjectName());
            projectName.setText(bean.getProjectName());
            gatheringCondition.setText(bean.getPaymentterms());
            partya.setText(bean.getPartya());
            partyb.setText(bean.getPartyb());
            signedDate.setText(bean.getSigndate());
            signedPlace.setText(bean.getSignsite());
            startTime.setText(bean.getStartdate());
            endTime.setText(bean.getEnddate());
            epcName.setText(bean.getEpcname());
            constructionSite.setText(bean.getConstructionsite());
            subcontractScope.setText(bean.getSubcontractscope());
            subcontractedServices.setText(bean.getSubcontractedservices());
            achieveQualityRating.setText(bean.getAchievequalityrating());
            contractAmount.setText(CheckNullUtil.checkStringNull(bean.getContractamount()));
            paymentMethod.setText(bean.getPaymentmethod());
            clearingAmount.setText(bean.getClearingmethod());
            partyaComplianceOfficer.setText(bean.getPartyacomplianceofficer());
            partyaSignatory.setText(bean.getPartyASignatory());
            partyaAddress.setText(bean.getPartyaaddress());
            partyaPostalCode.setText(bean.getPartyapostalcode());
            partyaPhone.setText(bean.getPartyaphone());
            partyaBank.setText(bean.getPartyabank());
            partyaAccount.setText(bean.getPartyaaccount());
            partybComplianceOfficer.setText(bean.getPartybcomplianceofficer());
            partybSignatory.setText(bean.getPartyBSignatory());
            partybAddress.setText(bean.getPartybaddress());
            partybPostalCode.setText(bean.getPartybpostalcode());
            partybPhone.setText(bean.getPartybphone());
            partybBank.setText(bean.getPartybbank());
            partybAccount.setText(bean.getPartybaccount());
            partycComplianceOfficer.setText(bean.getPartyCComplianceOfficer());
            partycSignatory.setText(bean.getPartyCSignatory());
            partycAddress.setText(bean.getPartyCAddress());
            partycPostalCode.setText(bean.getPartyCPostalCode());
            partycPhone.setText(bean.getPartyCPhone());
            partycBank.setText(bean.getPartyCBank());
            partycAccount.setText(bean.getPartyCAccount());
            partybProfessionalGrade.setText(bean.getPartybprofessionalandgrade());
            partybNumber.setText(bean.getPartybnumber());
            partybAuthority.setText(bean.getPartybauthority());
            partybReviewtimeValidityPeriod.setText(bean.getPartybreviewtimeandvalidityperiod());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateat());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateat());
            presenter.getApprovalUserByBelongId();
            // Image paths are a comma-separated list of relative paths, each prefixed with the
            // MANAGE_URL base (falling back to the default web address). For example,
            // "a.jpg,b.jpg" adds two URLs; an empty string hides the section.
            if (!bean.getImgUrl().equals("")) {
                ll_image.setVisibility(View.VISIBLE);
                String[] split = bean.getImgUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                }
                adapter.notifyDataSetChanged();
            } else {
                ll_image.setVisibility(View.GONE);
            }
            if (!bean.getFileUrl().equals("")) {
                ll_file.setVisibility(View.VISIBLE);
                String[] split = bean.getFileUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                    // The display name is the last path segment, so "files/2/plan.pdf" is listed
                    // as "plan.pdf" while the full URL stays at the same index in fileList.
                    String[] split1 = split[x].split("/");
                    fileData.add(split1[split1.length - 1]);
                }
                adapter1.notifyDataSetChanged();
            } else {
                ll_file.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        if ("1".equals(res.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            WorkUpdateBean workUpdateBean = new WorkUpdateBean("approve");
            EventBus.getDefault().post(workUpdateBean);
            moveBack();
        }
    }

    /*************审批相关******************/
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // Chooses how to continue after the approval check. "10006" shows the "flow not
        // configured" dialog and "10005" the "flow error" dialog. An approval number of 0 only
        // clears the ids. -1 submits with no approver. 1 submits with the single candidate when
        // agreeing, or none when rejecting. Any larger number fills the pick-approver dialog.
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            CheckFeeApproveBean.BodyBean get = checkFeeBean.getBody().get(0);
            // Only an approval names the next approver; a rejection sends an empty id list.
            arrayString = acceptNotId == 0 ? get.getUserId() + "" : "";
            submitDirectly();
        } else {
            // The candidates are placed in the pick dialog's list, and tapping one moves the
            // adapter's selection.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            submitRv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // The dialog appears only when agreeing; a rejection skips the choice and submits at
            // once.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                submitDirectly();
            }
        }
    }

    /**
     * Submits using the first body entry. backId and approvalNumber are always copied, but with an
     * empty or null body no node data is set and nothing is submitted.
     */
    private void submitDirectly() {
        List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
        backId = checkFeeBean.getBackId();
        approvalNumber = checkFeeBean.getApprovalNumber();
        if (body == null || body.size() <= 0) {
        } else {
            CheckFeeApproveBean.BodyBean get1 = body.get(0);
            listId = get1.getListId();
            nodeId = get1.getNodeId();
            submitType = get1.getType();
            step = get1.getStep();
            maxStep = get1.getMaxStep();
            presenter.getApproveSubmit();
        }
    }

    private void initChooseDialog() {
        // Builds the pick-approver dialog once. It is shown so AlertDialog installs its window,
        // then its content is replaced with the custom layout and hidden again, ready for
        // setCheckApprove to show it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // The dialog's confirm button and candidate grid (two columns) are wired here; submitRv is
        // kept so setCheckApprove can attach an adapter later.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.chose_approve_people);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation. If nothing is selected the user sees a
                // toast and must press agree again to reopen it.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString == null || arrayString.length() <= 0) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    // The adapter's selected index picks which body entry supplies the node data
                    // for the submission.
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean get1 = body.get(selectedId);
                    listId = get1.getListId();
                    nodeId = get1.getNodeId();
                    submitType = get1.getType();
                    step = get1.getStep();
                    maxStep = get1.getMaxStep();
                    presenter.getApproveSubmit();
                }
            }
        });
    }

    private void reinstallBean() {
        // Any missing amount becomes zero, so all four bars can be parsed and drawn.
        if (qualityBean.getAmountCost() == null) {
            qualityBean.setAmountCost(new BigDecimal("0.0"));
        }
        if (qualityBean.getClearingnum() == null) {
            qualityBean.setClearingnum(new BigDecimal("0.0"));
        }
        if (qualityBean.getContractAmount() == null) {
            qualityBean.setContractAmount(new BigDecimal("0.0"));
        }
        if (qualityBean.getPaymentnum() == null) {
            qualityBean.setPaymentnum(new BigDecimal("0.0"));
        }
    }

    private void initChart(QualityColumnBean.BodyBean bean) {
        // Draws four bars (contract, actual, settlement, payment) in one colour, with the X labels
        // at the bottom.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] a = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        List<Float> list = new ArrayList<>();
        // Exact values are parsed from each BigDecimal's string form; for example, 12345.67
        // becomes 12345.67 as a double and 12345.67f as a float. The doubles and the float bar
        // heights both go to MPChartHelper.setBarChart.
        List<Double> doubles = new ArrayList<>();
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        doubles.add(Double.parseDouble(bean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(bean.getPaymentnum().toString()));
        mChart.animateY(2000);
        // The null checks here never trigger after reinstallBean, but they keep a missing amount
        // at "0" if this runs on an unprepared bean.
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : bean.getContractAmount() + ""));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : bean.getAmountCost() + ""));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : bean.getClearingnum() + ""));
        list.add(Float.parseFloat(bean.getPaymentnum() == null ? "0" : bean.getPaymentnum() + ""));
        // The helper returns the data set that the chart's click handler later toggles;
        // highlighting is turned off so taps only toggle labels.
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);

        // The left axis uses the custom renderer, which attaches the ten-thousand formatter after
        // each axis computation.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    /**
     * Formats left Y-axis labels as amounts in units of ten thousand.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private final static int TEN_THOUSAND = 10000;
        private final static int HUNDRED_MILLION = 100000000;

        private int divisor;

        /**
         * The top label value is passed in, but getDivisor returns the same divisor for any value.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * 格式化系数，固定按万计算
         */
        public int getDivisor(float maxValue) {
            int len = (int) Math.floor(Math.log10(maxValue));
            return TEN_THOUSAND;
        }

        /**
         * 返回格式化后的数值字符串
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 0 prints as "0". Labels below 70000 get two decimals, so 35000 prints "3.50". Larger
            // labels use integer division, so 125000 prints "12". Negative labels always take the
            // decimal branch.
            if (value == 0) {
                return "0";
            }
            if (value < 70000) {
                return String.format("%.2f", value / divisor);
            }
            return "" + (int) (value) / divisor;
        }

    }

    /**
     * Axis renderer that swaps in a new label formatter each time the left axis is recomputed.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // The base class fills mEntries with the label values; the formatter is installed only
            // when at least two labels exist, using the absolute value of the top one.
            super.computeAxis(yMin, yMax, inverted);

            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }
}
