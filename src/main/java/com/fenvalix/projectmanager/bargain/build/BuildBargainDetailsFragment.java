/*
 * Shows one construction contract's details and, when opened from the approval list, runs the
 * approval workflow for it. init reads the fragment arguments, sets up the layout for the calling
 * screen and asks the presenter for details. setDetailsData fills the views and then requests
 * approver data, and setDetails feeds the bar chart. The agree and reject buttons go through
 * presenter.checkApprove, which may first pass through presenter.approvalCustom and
 * customBeanData. setCheckApprove then either submits directly or opens a dialog for picking the
 * next approver. Before presenter.getApproveSubmit runs, the workflow values are copied into
 * fields, and the presenter reads them back through this fragment's View getters.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.presenter.BuildDetailsPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter;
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
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FormatUtils;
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
 * 建造合同详情
 */
public class BuildBargainDetailsFragment extends BaseFragment implements UpdateOrDeleteListener, BuildDetailsContract.View {

    /**
     * Assigned in createPresenter. The getter methods below supply every value this presenter's
     * requests need.
     */
    private BuildDetailsPresenter presenter;
    /**
     * The name of the calling screen, taken from the arguments. init and setApprovalUserByBelongId
     * compare it with equals, so the "from" argument must be present.
     */
    private String from;
    /**
     * Created only on the approval screen when status is "N". The back handling checks it for null
     * before touching its window.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Read from the arguments only on the approval screen. setDetailsData uses it to pick which
     * opinion field shows the previous opinion.
     */
    private boolean isEdit;
    /**
     * Two-option dialog opened by tapping the last cell of the custom approver grid.
     */
    private NewChoseDialog newChoseDialog1;

    /**
     * These views are bound by ButterKnife from the layout returned by getFragmentLayoutId, so
     * each id must exist in that layout.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * This label, icon and row toggle the collapsible section ll. The label text itself holds the
     * expanded or collapsed state.
     */
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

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

    /**
     * Bar chart filled by initChart once setDetails delivers the amounts.
     */
    @BindView(R.id.chart)
    BarChart mChart;

    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;

    @BindView(R.id.construction_site)             //工程地点
    TextView constructionSite;
    @BindView(R.id.start_time)                    //计划开竣工日期-开始
    TextView startTime;
    @BindView(R.id.end_time)                      //计划开竣工日期-结束
    TextView endTime;
    @BindView(R.id.payment_method)                //付款方式
    TextView paymentMethod;
    @BindView(R.id.gathering_condition)            //收款条件
    TextView gatheringCondition;
    @BindView(R.id.bargain_plan)                   //合同工期
    TextView bargainPlan;
    @BindView(R.id.subcontract_scope)              //服务范围
    TextView subcontractScope;
    @BindView(R.id.subcontracted_services)         //服务内容
    TextView subcontractedServices;
    @BindView(R.id.achieve_quality_rating)         //质量等级
    TextView achieveQualityRating;

    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.btn_finished)                  //完成审批
    Button btn_finished;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;
    @BindView(R.id.tv_code)                        //合同编号
    TextView tv_code;
    @BindView(R.id.tv_epc_name)                    //EPC对应名称
    TextView tv_epc_name;
    @BindView(R.id.tv_project_name)                //对应项目名称
    TextView tv_project_name;
    @BindView(R.id.tv_employer)                    //建设单位
    TextView tv_employer;
    @BindView(R.id.tv_contractor)                  //承包单位
    TextView tv_contractor;
    @BindView(R.id.tv_money)                       //合同金额
    TextView tv_money;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_scope)                       //项目范围
    EditText et_scope;
    @BindView(R.id.tv_start_time)                  //计划开竣工日期-开始时间
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)                    //计划开竣工日期-结束时间
    TextView tv_end_time;
    @BindView(R.id.tv_remark)                      //备注
    TextView tv_remark;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.tv_code1)
    TextView tv_code1;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;
    @BindView(R.id.et_content)                 //工程内容
    EditText et_content;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;

    @BindView(R.id.signed_place)                   //签订地点
    TextView signedPlace;
    @BindView(R.id.signed_date)                    //签订日期
    TextView signedDate;
    @BindView(R.id.project_name)                   //项目名称
    TextView projectName;
    @BindView(R.id.contract_amount)                //合同金额
    TextView contractAmount;
    @BindView(R.id.epc_name)
    TextView epcName;
    @BindView(R.id.clearing_amount)                 //结算金额
    TextView clearingAmount;
    @BindView(R.id.partya_signatory)                //签约代表
    TextView partyaSignatory;
    @BindView(R.id.partya_address)                  //住所
    TextView partyaAddress;
    @BindView(R.id.partya_postal_code)              //邮编
    TextView partyaPostalCode;
    @BindView(R.id.partya_phone)                    //电话
    TextView partyaPhone;
    @BindView(R.id.partya_bank)                     //开户银行
    TextView partyaBank;
    @BindView(R.id.partya_account)                  //账号
    TextView partyaAccount;
    @BindView(R.id.partyb_number)                   //营业执照号码
    TextView partybNumber;
    @BindView(R.id.partyb_authority)                //营业执照发证机关
    TextView partybAuthority;
    @BindView(R.id.partyb_signatory)                //签约代表
    TextView partybSignatory;
    @BindView(R.id.partyb_address)                  //住所
    TextView partybAddress;
    @BindView(R.id.partyb_professional_grade)       //专业资质等级
    TextView partybProfessionalGrade;
    @BindView(R.id.partyb_postal_code)              //邮编
    TextView partybPostalCode;
    @BindView(R.id.partyb_reviewtime_validity_period)  //验证期限
    TextView partybReviewtimeValidityPeriod;
    @BindView(R.id.partyb_phone)                    //电话
    TextView partybPhone;
    @BindView(R.id.partyb_bank)                     //开户银行
    TextView partybBank;
    @BindView(R.id.partya_compliance_officer)       //法定代表人
    TextView partyaComplianceOfficer;
    @BindView(R.id.partyb_compliance_officer)
    TextView partybComplianceOfficer;
    @BindView(R.id.partyb_account)                  //账号
    TextView partybAccount;
    @BindView(R.id.btn_sign_contract)               //点击跳转至附件签订入口
    TextView btn_sign_contract;
    Unbinder unbinder;
    /**
     * Tracks whether value labels are currently drawn on the bars; each chart tap flips it.
     */
    private boolean isShowValue;

    /**
     * Index of the logged-in user in the custom approver list. It keeps its last value, starting
     * at 0, when the user is not found.
     */
    private int myPosition;
    /**
     * Together with maxStep, approvalNumber, nodeId, listId, submitType and step, this is copied
     * from a CheckFeeApproveBean just before presenter.getApproveSubmit, which reads them through
     * the getters.
     */
    private int backId;
    private int maxStep;
    private int approvalNumber;
    private int nodeId;
    private long listId;
    private String submitType;
    private int step;
    /**
     * 0 means agree and 1 means reject. It is set in click before checkApprove, and
     * setCheckApprove uses it to decide whether a next approver is chosen.
     */
    private int acceptNotId;
    /**
     * Taken from the loaded details and returned by getProjecrId.
     */
    private int projectId;
    /**
     * Custom approver chain built in setApprovalUserByBelongId; it stays null until then. The last
     * element is the editable slot: the add placeholder, a chosen person, or the end marker.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Sent as the belong id inside the JSON built by getData.
     */
    private int belongId = 73;
    /**
     * Turns true only when setApprovalUserByBelongId builds a custom chain. It makes the agree
     * button go through presenter.approvalCustom first.
     */
    private boolean approvalCustom = false;
    /**
     * Argument passed to the approval progress screen as signId.
     */
    private int mReimburseId;
    /**
     * Replaced in init by the "status" argument and compared with equals, so that argument must be
     * present. The values handled are N, D and Y.
     */
    private String status = "";
    /**
     * Approver picker dialog, created only on the approval screen by initChooseDialog.
     */
    private Dialog mCheckedDialog;
    private RecyclerView submitRv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * User id string returned by getUserIds. It is the empty string when no next approver applies.
     */
    private String arrayString;
    private List<Function> mDatas;
    /**
     * Detail data kept from the last setDetailsData call.
     */
    private BuildDetailsBean.DataBean bean;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * First set from the approver reply's list id, then replaced by customBeanData. Both
     * getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Full image URLs. The image adapter holds this same list, and it is passed whole to
     * ShowImageActivity.
     */
    private ArrayList<String> pathList;
    private ContractPicDetailsAdapter adapter;
    /**
     * fileList holds download URLs and fileData holds display names. They are index-aligned, so
     * position n in one matches position n in the other.
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    private BargainFileAdapter adapter1;
    /**
     * File tapped last; downLoadSucceed uses it to find and open the download.
     */
    private String fileName;
    private QualityBargainDetailsOneFragment fragment1;
    private QualityBargainDetailsTwoFragment fragment2;
    private Dialog sureDelteDialog;
    private QualityColumnBean.BodyBean qualityBean;
    private QualityDetailsOneBean QualityDetailsBean;
    /**
     * Data set returned by MPChartHelper, kept so chart taps can toggle its value labels.
     */
    private BarDataSet set;
    private ApproveHelpDialog approveHelpDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Stored in the field before returning so init and the click handlers can call it
        // directly.
        presenter = new BuildDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Views registered with this fragment as listener are handled by id in click below.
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
                // set is assigned only in initChart. A tap before setDetails has delivered data
                // finds it null and does nothing.
                if (set == null) {
                    return;
                }
                // Each tap alternates between showing and hiding the numbers above the bars.
                if (!isShowValue) {

                    set.setDrawValues(true);

                    set.setDrawValues(true);
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue = false;
                }
            }
        });
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the collapsed label text. If the label strings change here,
                // they must change in both branches together.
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
        btn_sign_contract.setOnClickListener(this);

    }

    @Override
    public void click(View v) {
        // Routes taps by view id. Both back icons and both settings icons share a case.
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set1:
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.iv_back1:
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_finished:
                // Reset to agree before either path, so setCheckApprove treats this as an
                // approval.
                acceptNotId = 0;
                if (approvalCustom) {
                    // If the last slot is still the add placeholder, neither a next approver nor
                    // the end of the flow has been chosen, so submission is blocked.
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                        return;
                    }
                    // The custom chain from getData is sent first. Its reply arrives in
                    // customBeanData, which then calls checkApprove with the new defined id.
                    presenter.approvalCustom();


                } else {
                    presenter.checkApprove();
                }
                break;
            case R.id.btn_abandon:
                // A rejection needs text in et_opinion2, because getRemark sends that field as the
                // opinion.
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                    return;
                }
                acceptNotId = 1;
                // A rejection names no next approver, so the user id string is cleared before the
                // check.
                arrayString = "";
                presenter.checkApprove();
                break;
            case R.id.btn_sign_contract:
                // The attachment screen receives the same contract id this fragment was opened
                // with.
                BuildBargainAttachFragment fragment1 = new BuildBargainAttachFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id",getArguments().getInt("id"));
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.tv_right1:
                // Opens the approval progress screen with the same extras as onDeleteClick. "pass"
                // is added only for status Y.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", mReimburseId);
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_build_bargain_details;
    }


    @Override
    protected void init() {
        // Needed for onEventMainThread to receive approver choices. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Lets the parent layout take focus first, so no EditText inside it gets focus when the
        // screen opens.
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        ivIconSet.setEnabled(false);
        from = getArguments().getString("from");
        // Starts the details request. The reply arrives in setDetailsData.
        presenter.getDetailsData();
        // Delete confirmation dialog. Confirming sends the delete request, and the reply is
        // handled in deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                        presenter.sendDeleteRequest();
                    }
                });
        status = getArguments().getString("status");


        // Approval screen. This branch alone builds the picker and error dialogs, so
        // setCheckApprove and submitDirectly depend on it.
        if (from.equals("NewApproveListFragment")) {


            initChooseDialog();


            // Both dialogs use this fragment as their button listener and are shown from
            // setCheckApprove for specific status codes.
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                    "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                    "审批流异常，请检查相关配置", "确定", "确定", this);


            isEdit = getArguments().getBoolean("isEdit");
            mReimburseId = getArguments().getInt("mReimburseId");
            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.GONE);


            // Status N shows the unpass badge, a settings popup with edit and progress options,
            // and a read-only opinion.
            if (status.equals("N")) {
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);

            } else if (status.equals("D")) //待审批
            {
                // A pending item the user may act on shows the agree and reject buttons.
                // et_opinion1 is read-only and shows the earlier opinion, while et_opinion2 takes
                // this user's opinion.
                if (isEdit) {//待审批,能编辑
                    ll_pass_or_not.setVisibility(View.VISIBLE);
                    btn_abandon.setVisibility(View.VISIBLE);
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);


                } else {//待审批,不能编辑
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                    et_opinion2.setEnabled(false);
                }
            } else if (status.equals("Y")) {//已通过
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
            ll_code.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
        }

        // The help dialog is built for every caller, because ll_look_help is always clickable.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());


        // The callback below compares against these exact strings, so the labels and the
        // comparisons must stay identical.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member picker with the current chain. The choice comes back over
                // EventBus and is handled in onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, BuildBargainDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow rewrites the last slot as id 0 named as the end marker.
                    // getData skips it, and the add-placeholder check in click then passes.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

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
        // Images are shown in a four-column grid. A tap opens the full-screen viewer at the tapped
        // position.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);

        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The name is saved before the download starts because downLoadSucceed reads it
                // afterwards.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));

            }
        });


    }

    /**
     * Folder on external storage where downLoadSucceed looks for the downloaded file and builds
     * the path it opens.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    @Override
    public void downLoadSucceed() {

        if (isFileExist(fileName)) {
            if (fileName != null) {

                // The match is case-sensitive. For example, "plan.PDF" gives "PDF", which matches
                // no branch.
                String suffix = getSuffix(fileName);

                if ("doc".equals(suffix) || "docx".equals(suffix)) {//如果文件是word文档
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
     * Checks for the name directly under dir. Any folders in a download URL are not part of
     * fileName.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * 获取后缀名
     */
    private String getSuffix(String name) {
        String extention = "";
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * 获取自定义审批流userId
     *
     * @param data
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // definedId is taken whenever a body is present. A custom chain is built only when isOA is
        // 3, the agree/reject row is visible, isMaxStep is 1 and the caller is the approval list.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();

            if (data.getBody().getIsOA() == 3 && ll_pass_or_not.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1 && from.equals("NewApproveListFragment")) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Each node's first person id is parsed as an int. Both branches add the same
                    // entry, and only the current user's branch also records myPosition.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {

                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }

                }
                // The add placeholder is appended only when the current user is the last node.
                // With three nodes and the user at index 2, the placeholder goes to index 3.
                // Otherwise the last real node stays the editable slot.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell, the editable slot, opens the choice dialog.
                        if (postion == approveData.size() - 1) {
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

    /**
     * 传自定义人员序列
     */
    @Override
    public String getData() {
        // Builds the custom chain as a JSON array holding one object. Placeholder and end entries
        // are skipped.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Takes the tenant id from the first stored user row, so at least one row must exist.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {

            } else {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by 10 from the list index. Index 0 gives 10 and index 2 gives 30,
                // with a gap wherever a skipped entry sat.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // Index 0 is sent as the submitter node with an empty type. Every later node gets
                // type "1" and the same node name, because the literal 1 is concatenated.
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");

                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // Wraps the single object in brackets so the server receives a one-element array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The new id is stored before checkApprove, so the check runs against the custom flow just
        // created.
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    /**
     * 传自定义审批流id
     */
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

    @Override
    protected void setCodeBack() {
        // The system back key first closes the settings popup if it is open, and otherwise leaves
        // the fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing())
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                else
                    moveBack();
            }
        });
    }

    private void moveBack() {
        // Closes the popup if it is showing; otherwise pops this fragment.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing())
            updateOrDeletePopupWindow.getpWindow().dismiss();
        else
            FragmentFactory.backFragment(BuildBargainDetailsFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When this fragment is shown again, it tells the contract analysis list to reload and
        // re-installs its own back handler on MainActivity.
        if (!hidden) {
            //返回到该页面时,通知合同分析列表重新加载数据
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }


    //编辑
    @Override
    public void onUpdateClick() {
        // Opens the edit form with this contract's id and caller. The approveEdit flag is added
        // only when the caller is the approval list.
        BuildBargainAddFragment branchWorkAddFragment = new BuildBargainAddFragment();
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

    //审批进度
    @Override
    public void onDeleteClick() {
        // The popup's second option is approval progress, so this opens the progress screen rather
        // than deleting.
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
        // Errors from getDialog are swallowed, so a missing dialog never interrupts loading.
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
        // The contract id argument, used by the details, delete and attachment requests.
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
        // unique() expects exactly one stored user row. The int user id is widened to long.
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
        // Only a reply message equal to the success text triggers the home refresh event, leaving
        // the screen and the toast.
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
    public void setDetailsData(BuildDetailsBean list) {

        // A null reply is ignored, so the screen keeps whatever it already shows.
        if (list != null) {
            bean = list.getData();
            // For status N, a user who is not the creator loses the edit menu icon and sees a
            // plain approval progress link instead.
            if (status.equals("N")) {
                if (SPTool.getInt("USER_ID", -1) != bean.getCreateBy()) {
                    ivIconSet1.setVisibility(View.GONE);
                    tv_right1.setVisibility(View.VISIBLE);
                    tv_right1.setText("审批进度");
                }


            }
            // The previous opinion goes to et_opinion2 except when the user can act on a pending
            // item. In that case et_opinion2 stays free for the new opinion.
            if (status.equals("N") || status.equals("Y")) {
                et_opinion2.setText(bean.getUpOpinion());
            } else {
                if (isEdit) {
                    et_opinion1.setText(bean.getUpOpinion());
                } else {
                    et_opinion2.setText(bean.getUpOpinion());
                }
            }
            projectId = bean.getProjectId();

            tvTitle1.setText("施工合同");
            tvTitle.setText(bean.getEngineeringName());
            tv_project_name.setText(bean.getProjectName());

            tv_code.setText(bean.getContractCode());
            tv_code1.setText(bean.getContractCode());

            tv_epc_name.setText(bean.getEngineeringName());
            tv_employer.setText(bean.getEmployer());
            tv_contractor.setText(bean.getContractor());
            tv_money.setText(FormatUtils.getBigDecimalNumber(bean.getContractMoney()));
            et_content.setText(bean.getEngineeringContent());
            et_scope.setText(bean.getProjectScope());
            tv_start_time.setText(bean.getPlanStartDate());
            tv_end_time.setText(bean.getPlanEndDate());
            tv_remark.setText(bean.getRemark());
            et_remark.setText(bean.getRemark());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateAt());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateAt());

            // Requested only after the layout has been set for the status, so
            // setApprovalUserByBelongId sees the final visibility of the agree/reject row.
            presenter.getApprovalUserByBelongId();

            // imgUrl is a comma-separated list of relative paths, each prefixed with the stored
            // MANAGE_URL base. For example, "a/1.jpg,b/2.png" yields two grid images.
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
                    // The display name is the last path segment. "docs/x/plan.pdf" shows as
                    // "plan.pdf", while the full URL goes into fileList at the same index.
                    String[] split1 = split[x].split("/");
                    fileData.add(split1[split1.length - 1]);
                }
                adapter1.notifyDataSetChanged();
            } else {
                ll_file.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 提交成功
     *
     * @param res
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        // Only status code "1" counts as success. It refreshes the work lists and leaves the
        // screen.
        if ("1".equals(res.getStatusCode())) {

            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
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
            arrayString = acceptNotId == 0 ? "" + checkFeeBean.getBody().get(0).getUserId() : "";
            submitDirectly();

        } else {

            // A new adapter is built from each check result, and tapping a row moves the single
            // selection.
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

    private void submitDirectly() {
        // Copies the workflow values from the first candidate. If the body is null or empty,
        // nothing is submitted.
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

    private void initChooseDialog() {

        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();

        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // Finds the confirm button and the two-column list inside the custom dialog layout, and
        // keeps the list in submitRv for setCheckApprove.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = dialogView.findViewById(R.id.rv_approve_people);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                // An empty selection only shows a toast, and the dialog is already closed.
                // Otherwise the workflow values come from the candidate at the selected index, not
                // from the first one.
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

    /**
     * Replaces each null amount with zero so initChart can convert all four values.
     */
    private void reinstallBean() {//图表数据为null时置0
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
        // Builds four bars (contract, actual, settlement and payment amounts) in one color. Bar
        // heights use floats, while precise values use doubles.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        String[] labels = {"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] colors = {
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)
        };
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        doubles.add(Double.parseDouble(bean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(bean.getPaymentnum().toString()));
        mChart.animateY(2000);
        // Each float is parsed from the BigDecimal's text. For example, 1234567.89 becomes the
        // nearest float.
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : "" + bean.getContractAmount()));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : "" + bean.getAmountCost()));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : "" + bean.getClearingnum()));
        list.add(Float.parseFloat(bean.getPaymentnum() == null ? "0" : "" + bean.getPaymentnum()));
        // The helper returns the data set, which is kept for the tap toggle. Highlighting is
        // turned off so taps only toggle the values.
        set = MPChartHelper.setBarChart1(mChart, labels, colors, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        // The custom renderer replaces the left axis renderer, so the label formatter is
        // recomputed each time the axis range is computed.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(),
                mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    /**
     * After the base renderer computes the label values, installs a formatter sized from the
     * largest label. This happens only when there are at least two labels.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);

            // 按最大刻度值设置Y轴格式
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }

    /**
     * Formats axis values in units of ten thousand. 0 shows "0", and values below 70000 show two
     * decimals, so 50000 gives "5.00". Larger values use integer division, so 155000 gives "15".
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int HUNDRED_MILLION = 100000000;
        private static final int TEN_THOUSAND = 10000;
        private int divisor;

        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        public int getDivisor(float maxValue) {
            // Returns TEN_THOUSAND for any input, so every label uses the same unit.
            int digit = (int) Math.floor(Math.log10(maxValue));
            return TEN_THOUSAND;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast applies to value before the division, so the result is truncated rather
            // than rounded. Negative values fall into the two-decimal branch, so -20000 gives
            // "-2.00".
            return value == 0 ? "0" : value < 70000 ? String.format("%.2f", value / divisor) : (int) value / divisor + "";
        }
    }
}
