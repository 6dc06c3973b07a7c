/*
 * Shows one foreman report form and drives its approval from this screen. init reads the form id
 * and status from the arguments, shapes the layout for status C, D, Y or N, asks the presenter for
 * data and, for status C, builds the approver-chain picker. dataArrived fills the grouped cost
 * list, whose rows open detail or add screens. It also collects the id strings that the presenter
 * later reads back through the many getters. Submitting or approving goes through checkApprove,
 * then setCheckApprove, then submit or sendReportForm, with approvalCustom and customBeanData used
 * first for custom chains. EventBus delivers picked approvers and reload requests.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DataStatisticsDirectFees1ReplaceAdapter;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.ReportFormDetailsContract;
import com.fenvalix.projectmanager.contact.presenter.ReportFormDetailsPresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.WorkVolumePopuwindow;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.AddMechanicalCollectFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.PeopleDirectFeesCostFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborDetailFragment;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignDetailsFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.createReportFormPDFBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the contract View: the presenter pulls every request parameter from the getters below
 * and pushes results back through the data and succeed callbacks.
 */
public class ReportFormDetailsFragment extends BaseFragment implements ReportFormDetailsContract.View {

    /**
     * Of these, only unbinder2 is assigned in this class. It holds the ButterKnife binding made in
     * onCreateView and released in onDestroyView.
     */
    Unbinder unbinder, unbinder1, unbinder2;
    @BindView(R.id.tv_list_name_show)
    TextView tvListNameShow;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.btn_finished)
    Button btnFinished;
    @BindView(R.id.btn_abandon)
    Button btnAbandon;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.suggestion_upper)
    TextView suggestionUpper;
    @BindView(R.id.suggestion_remark)
    EditText suggestionRemark;
    @BindView(R.id.suggestion_mine)
    EditText suggestionMine;
    @BindView(R.id.ll_upper)
    LinearLayout llUpper;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_ment)
    LinearLayout ll_ment;
    @BindView(R.id.tv_form)
    TextView tv_form;
    @BindView(R.id.tv_form_size)
    TextView tv_form_size;
    @BindView(R.id.rv1)
    MyRecyclerView rv1;
    @BindView(R.id.iv_have_read)
    ImageView passedIv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout llPassOrNot;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.blank)
    View blank;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_upper)
    TextView tv_upper;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;

    /**
     * Last response passed to dataArrived. The work-volume popup reads the report form's belongId
     * from it.
     */
    private NewHomeDataDirectFeesListBean bean;
    private DataStatisticsDirectFees1ReplaceAdapter adapter1;
    /**
     * Groups shown in rv1. Each dataArrived replaces the list, and row clicks index into it by
     * group and item position.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean> mdata1;//工程量数据源
    /**
     * Only the first dataArrived sets the default open state. Later loads restore it from
     * copyData.
     */
    private boolean isFirst = true;
    /**
     * List whose open flags survive reloads. It is only assigned on the first load, where it is
     * the very same list object as mdata1.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean> copyData;

    private int mProId;
    private WorkVolumePopuwindow hyPopupWindow;
    private String mProName;
    private String industryType, name,status;
    /**
     * Set to the current time in milliseconds plus ".pdf" when the PDF row is tapped. The
     * presenter reads it through getFileName, and downLoadSucceed looks for it under dir.
     */
    private String fileName;//文件的名字
    private String fileUrl;//文件的网址
    /**
     * Folder on external storage where downLoadSucceed expects the downloaded file.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    //apoprove
    private RecyclerView rv;
    /**
     * Approver ids handed to the presenter through getUserIds. Set to "" when the check result
     * needs no approver choice.
     */
    private String arrayString;
    private Dialog mCheckedDialog;
    /**
     * Index of the approver chip last tapped. The chooser callbacks and the picked-person event
     * both write to this position.
     */
    private int selectPosition;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Most recent check result. The dialog's confirm button reads its body when the user picks an
     * approver.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ReportFormDetailsPresenter presenter;
    private Dialog errorDialog, checkErrorDialog;
    /**
     * Set to true only in setApprovalUserByBelongId. When true, the pass button requires a chosen
     * next approver or an end node and goes through approvalCustom.
     */
    private boolean approvalCustom = false;//是否是自定义审批流程
    /**
     * Approver chips shown in rv_chose_approve. Index 0 is the submitter, a trailing entry named
     * "添加" with id 0 is the add placeholder, and an entry named "结束" marks the end of the chain.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;//审批人
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * Decides in the submit click between the server's default flow (checkApprove) and a custom
     * chain (approvalCustom), and chooses which chooser a chip tap opens.
     */
    private int approveType = 0;//0默认审批流程   1逐级创建下级审批人   2创建审批流程
    /**
     * myId, myName and myUrl stay at their initial values until dataPersonalMsg arrives.
     * myPosition is the current user's index in the server-supplied chain and defaults to 0.
     */
    private int myId, myPosition;
    private String myUrl = "";
    private String myName = "";
    private String reimburseId = null;
    private String submitType;
    /**
     * Copied from a check result and read back by the presenter through getBackId,
     * getApprovalNumber and getMaxStep when it submits.
     */
    private int backId, approvalNumber, maxStep;
    private long listId;
    private int nodeId, step, definedId;
    private int acceptOrNot = 0;//0审批通过   1审批不过
    /**
     * Comma-joined id lists rebuilt on each dataArrived. The getters below return them with the
     * trailing comma removed, except billIds.
     */
    private StringBuilder labor, car, machine, material, oil, engineer, proLabor, billNames, billIds;
    private String industryName;//专业名称
    /**
     * Any other value, as set by the server, lets the detail screens receive reportFormId.
     * dataArrived forces it back to "1" for status Y.
     */
    private String isUpdate = "1";//"1"时工程量不可编辑
    /**
     * Read once in init. "1" hides the approval chooser, "2" offers only the two custom modes, and
     * any other value offers all three modes.
     */
    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    private String pricingCode;//计价形式
    private String mReimburseId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so this view can call presenter methods directly.
        presenter = new ReportFormDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each of these views has a case in click(View), which dispatches on the view id.
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        btnAbandon.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ll_ment.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_report_form_details;
    }

    @Override
    protected void init() {
        // Registered before any request is made, so picked-person and update events are not
        // missed. onDestroy unregisters.
        EventBus.getDefault().register(this);
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        tvTitle.setText("工长报告单详情");
        // Must run before any check result arrives, because setCheckApprove uses rv and
        // mCheckedDialog, which this creates.
        initChooseDialog();
        // Both error dialogs are built ahead of time. setCheckApprove shows the first for status
        // code 10006 and the second for 10005.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // The arguments carry id, status, projectName, createBy and time. Any status other than C,
        // D, Y or N leaves the layout as inflated.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mReimburseId = bundle.getString("id");
            status = bundle.getString("status");
            tvProjectNameShow.setText(bundle.getString("projectName"));
            tvListNameShow.setText(bundle.getString("createBy"));
            // The file label is built from the "time" argument and always ends in " .pdf".
            tv_form.setText("工长报告单" + " (" + bundle.getString("time") + ")" + " .pdf");
            // The size label is not read from any file. testRandom returns a random value from 20
            // to 39 kb.
            tv_form_size.setText(testRandom());
            switch (status) {
                // C shows an editable remark and the submit button, and hides the PDF row, the
                // superior's advice and the pass/reject buttons.
                case "C":
                    ll_form.setVisibility(View.GONE);
                    suggestionRemark.setEnabled(true);
                    btnSubmit.setText("提交");
                    tv_upper.setVisibility(View.GONE);
                    llUpper.setVisibility(View.GONE);
                    llPassOrNot.setVisibility(View.GONE);
                    llMine.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    break;
                // D shows the PDF row and the user's own opinion field. Whether the pass/reject
                // buttons appear is decided later in dataArrived.
                case "D":
                    ll_form.setVisibility(View.VISIBLE);
                    suggestionRemark.setEnabled(false);
                    tvRight.setText("进度");
                    llPassOrNot.setVisibility(View.GONE);
                    llMine.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    break;
                // Y is read-only with the approval advice shown. It also shows the passed stamp
                // image, and tv_right becomes the progress link.
                case "Y":
                    ll_form.setVisibility(View.VISIBLE);
                    tv_upper.setVisibility(View.VISIBLE);
                    tv_upper.setText("审批意见");
                    llUpper.setVisibility(View.VISIBLE);
                    tvRight.setText("进度");
                    suggestionRemark.setEnabled(false);
                    llMine.setVisibility(View.GONE);
                    llPassOrNot.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    blank.setVisibility(View.VISIBLE);
                    passedIv.setVisibility(View.VISIBLE);
                    passedIv.setImageResource(R.mipmap.bg_pass);
                    break;
                // N keeps the remark editable but hides submit. dataArrived shows submit again
                // when the server allows approval.
                case "N":
                    ll_form.setVisibility(View.VISIBLE);
                    suggestionRemark.setEnabled(true);
                    tvRight.setText("进度");
                    btnSubmit.setText("提交");
                    tv_upper.setVisibility(View.VISIBLE);
                    llUpper.setVisibility(View.VISIBLE);
                    tv_upper.setText("审批意见");
                    llMine.setVisibility(View.GONE);
                    llPassOrNot.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    break;
            }
        }
        // Created for every status so the help row works. The C branch below creates it once more.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // Only status C lets the user build an approver chain. Other statuses get a single chooser
        // for extending a chain supplied by the server.
        if (status.equals("C")) {
            ll_approve_parent.setVisibility(View.VISIBLE);
            ll_chose_parent.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
            approveKeepData = new ArrayList<>();
            approveData = new ArrayList<>();
            // Approver chips are laid out four to a row.
            rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            approveAdapter = new ChoseApproveAdapter(approveData, getContext());
            rv_chose_approve.setAdapter(approveAdapter);
            List<String> data = new ArrayList<>();
            if (approveSwitchType.equals("1")) {//默认审批流程
                ll_approve_parent.setVisibility(View.GONE);
            } else if (approveSwitchType.equals("2")) {//创建审批流程
                // With switch type "2" there is no default flow, so mode 1 is preselected and the
                // chips are seeded with the user and an add placeholder. myId is still unset here,
                // and dataPersonalMsg later reseeds the chips with the real values.
                data.add("逐级创建下级审批人");
                data.add("创建审批流程");
                tv_chose_approve.setText("逐级创建下级审批人");
                approveType = 1;
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData.clear();
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
            } else {//设置审批人都有
                data.add("默认审批流程");
                data.add("逐级创建下级审批人");
                data.add("创建审批流程");
            }
            // Mode picker. Choosing either custom mode resets the chips to [user, 添加] and drops
            // earlier picks. Choosing the default flow hides the chips but leaves approveData as
            // it was.
            newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
                @Override
                public void click(String result) {
                    tv_chose_approve.setText(result);
                    if (result.equals("逐级创建下级审批人")) {
                        approveType = 1;
                        ll_chose_parent.setVisibility(View.VISIBLE);
                        approveData.clear();
                        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                        approveAdapter.setDates(approveData);
                    } else if (result.equals("默认审批流程")) {
                        approveType = 0;
                        ll_chose_parent.setVisibility(View.GONE);
                    } else if (result.equals("创建审批流程")) {
                        approveType = 2;
                        ll_chose_parent.setVisibility(View.VISIBLE);
                        approveData.clear();
                        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                        approveAdapter.setDates(approveData);
                    }
                }
            }, data);
            // Chooser for chips after index 1 in mode 2: pick a person for that node, or end the
            // chain there.
            List<String> nodeOptions = new ArrayList<>();
            nodeOptions.add("选择节点审批人");
            nodeOptions.add("审批流结束");
            newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
                @Override
                public void click(String result) {
                    if (result.equals("选择节点审批人")) {
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "choseApprove_homeData");
                        bundle1.putSerializable("data", (Serializable) approveData);
                        chooseMemberFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(chooseMemberFragment, ReportFormDetailsFragment.this);
                    } else if (result.equals("审批流结束")) {
                        // Ending at a middle chip drops every chip after it. For example, chips
                        // [me, A, B, 添加] with B tapped (index 2) become [me, A, 结束], because only
                        // indices 0 to 2 are kept.
                        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                        contactPassPersonIdevent.setIds(0);
                        contactPassPersonIdevent.setName("结束");
                        contactPassPersonIdevent.setUrl("");
                        if (selectPosition != approveData.size() - 1) {//假如选择的不是最后一项  说明之后的节点要删除
                            approveKeepData.clear();
                            for (int i = 0; i < selectPosition + 1; i++) {
                                approveKeepData.add(approveData.get(i));
                            }
                            approveData.clear();
                            approveData.addAll(approveKeepData);
                        }
                        approveAdapter.setDates(approveData);
                    }
                }
            }, nodeOptions);
            // Offers only a person pick. It is used for every chip in mode 1 and for index 1 in
            // mode 2, so the first approver can never be turned into an end node.
            List<String> singleOptions = new ArrayList<>();
            singleOptions.add("选择节点审批人");
            newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
                @Override
                public void click(String result) {
                    if (result.equals("选择节点审批人")) {
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "choseApprove_homeData");
                        bundle1.putSerializable("data", (Serializable) approveData);
                        chooseMemberFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(chooseMemberFragment, ReportFormDetailsFragment.this);
                    }
                }
            }, singleOptions);
            // Index 0 is the submitter and is ignored. In default mode (0) no chooser opens at
            // all.
            approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        selectPosition = postion;
                        if (approveType == 1) {//逐级创建下级审批人
                            newChoseDialog2.showPop(tvTitle);
                        } else if (approveType == 2) {//审批流程
                            if (postion == 1) {
                                newChoseDialog2.showPop(tvTitle);
                            } else {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    }
                }
            });//选择下级审批人
            // The reply reaches dataPersonalMsg, which replaces the seeded chips with the user's
            // real id, name and avatar.
            presenter.getPersonalMsg();//获取个人信息
        } else {
            // The selector is disabled, so the mode picker is never needed here. This chooser acts
            // on the last chip of the chain loaded in setApprovalUserByBelongId.
            ll_chose_approve.setEnabled(false);
            List<String> nodeOptions = new ArrayList<>();
            nodeOptions.add("选择节点审批人");
            nodeOptions.add("审批流结束");
            newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
                @Override
                public void click(String result) {
                    if (result.equals("选择节点审批人")) {
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "choseApprove_homeData");
                        bundle1.putSerializable("data", (Serializable) approveData);
                        chooseMemberFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(chooseMemberFragment, ReportFormDetailsFragment.this);
                    } else if (result.equals("审批流结束")) {
                        // Here "end" turns the last chip into the end node in place; nothing is
                        // removed.
                        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                        contactPassPersonIdevent.setIds(0);
                        contactPassPersonIdevent.setName("结束");
                        contactPassPersonIdevent.setUrl("");
                        approveAdapter.setDates(approveData);
                    }
                }
            }, nodeOptions);
        }
        // Starts the load that ends in dataArrived. dataArrived calls adapter1, which is only
        // assigned below, so the reply must come after init finishes.
        presenter.getData();
        mdata1 = new ArrayList<>();
        adapter1 = new DataStatisticsDirectFees1ReplaceAdapter(getContext(), mdata1);
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.setAdapter(adapter1);
        // postion is the group index in mdata1 and postion2 the item index within that group's
        // list for the given type. type 1 to 9 selects the detail screen and the list the id comes
        // from.
        adapter1.setOnItemClickListener(new DataStatisticsDirectFees1ReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(int postion, int postion2, int type) {
                if (type == 1) {//人工点击
                    PeopleDirectFeesCostFragment fragment = new PeopleDirectFeesCostFragment();
                    Bundle bundle = new Bundle();
                    // reportFormId is only passed while isUpdate is "0". It is parsed from the
                    // string argument "id", so a non-numeric id throws NumberFormatException.
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    bundle.putString("status",status);
                    bundle.putInt("mProId", mProId);
                    bundle.putString("industryName", industryName);
                    bundle.putInt("id", mdata1.get(postion).getMember().get(postion2).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ReportFormDetailsFragment.this);
                } else if (type == 2) {//材料
                    // Material and oil details (types 2 and 3) get the same extras: pricing code
                    // "1", industry, the foreman name when present, and the group's id and name.
                    NewMaterialSignDetailsFragment newMaterialSignDetailsFragment = new NewMaterialSignDetailsFragment();
                    Bundle bundle = new Bundle();
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    bundle.putInt("id", mdata1.get(postion).getMaterial().get(postion2).getId());
                    bundle.putString("pricingCode", "1");
                    bundle.putString("industryType", industryType);
                    bundle.putString("status",status);
                    if (!TextUtils.isEmpty(name)) {
                        bundle.putString("zhang", name);
                    }
                    bundle.putString("industry", industryName);
                    bundle.putInt("buildDepartId", mdata1.get(postion).getId());
                    bundle.putString("billName", mdata1.get(postion).getName());
                    newMaterialSignDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newMaterialSignDetailsFragment, ReportFormDetailsFragment.this);
                } else if (type == 3) {//油料
                    NewOilSignDetailsFragment newOilSignDetailsFragment = new NewOilSignDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(postion).getOil().get(postion2).getId());
                    bundle.putString("pricingCode", "1");
                    bundle.putString("industryType", industryType);
                    bundle.putString("status",status);
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    if (!TextUtils.isEmpty(name)) {
                        bundle.putString("zhang", name);
                    }
                    bundle.putString("industry", industryName);
                    bundle.putInt("buildDepartId", mdata1.get(postion).getId());
                    bundle.putString("billName", mdata1.get(postion).getName());
                    newOilSignDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newOilSignDetailsFragment, ReportFormDetailsFragment.this);
                } else if (type == 4) {//车辆
                    CarCollectDetailFragment detailFragment = new CarCollectDetailFragment();
                    Bundle bundle = new Bundle();
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    bundle.putString("status",status);
                    bundle.putInt("id", mdata1.get(postion).getCar().get(postion2).getId());
                    detailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(detailFragment, ReportFormDetailsFragment.this);
                } else if (type == 5) {//机械
                    AddMechanicalCollectFragment addMechanicalCollectFragment = new AddMechanicalCollectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "detail");
                    bundle.putString("status", status);
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    bundle.putInt("mProId", mProId);
                    bundle.putInt("id", mdata1.get(postion).getMachine().get(postion2).getId());
                    bundle.putInt("buildDepartId", mdata1.get(postion).getId());
                    addMechanicalCollectFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addMechanicalCollectFragment, ReportFormDetailsFragment.this);
                } else if (type == 6) {
                    ProfessionLaborDetailFragment fragment = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 1);
                    bundle.putString("status",status);
                    bundle.putInt("id", mdata1.get(postion).getPro().get(postion2).getId());
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ReportFormDetailsFragment.this);
                } else if (type == 7) {
                    ProfessionLaborDetailFragment fragment = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 2);
                    bundle.putString("status",status);
                    bundle.putInt("id", mdata1.get(postion).getLabor().get(postion2).getId());
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ReportFormDetailsFragment.this);
                } else if (type == 8) {//其他详情
                    // The other-costs detail takes the manage-fee item's belongId rather than its
                    // id, and gets neither status nor reportFormId.
                    ReimbursementDetailFragment fragment = new ReimbursementDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(postion).getManageFee().get(postion2).getBelongId());
                    bundle.putString("from", "direct");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ReportFormDetailsFragment.this);
                }else if(type == 9){//工程量详情
                    ProfessionLaborDetailFragment fragment = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 3);
                    bundle.putInt("id", mdata1.get(postion).getMeasureList().get(postion2).getId());
                    bundle.putString("status",status);
                    if (isUpdate.equals("0")) {
                        bundle.putInt("reportFormId", Integer.parseInt(getArguments().getString("id")));
                    }
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ReportFormDetailsFragment.this);
                }
            }

            @Override
            public void onItemPeopleAddClick(int postion, String name) {
                switch (name) {
                    case "人工添加":
                        AddPeopleDirectFeesFragment addPeopleDirectFeesFragment = new AddPeopleDirectFeesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("mProId", mProId);
                        bundle.putInt("buildDepartId", mdata1.get(postion).getId());
                        addPeopleDirectFeesFragment.setArguments(bundle);
                        FragmentFactory.addFragment(addPeopleDirectFeesFragment, ReportFormDetailsFragment.this);
                        break;
                    case "车辆添加":
                        break;
                    case "设备添加":
                        break;
                    case "材料添加":
                        // Material and oil adding open the same screen and differ only in signTag
                        // (6 or 5) and the type label.
                        NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("mProId",mProId);
                        bundle1.putString("mProName",mProName);
                        bundle1.putString("pricingCode","1");
                        bundle1.putString("industryType",industryType);
                        bundle1.putInt("buildDepartId",mdata1.get(postion).getId());
                        bundle1.putString("buildDepartName",mdata1.get(postion).getName());
                        bundle1.putInt("signTag",6);
                        bundle1.putString("type","材料");
                        bundle1.putString("project",""+mProId);
                        newMaterialMsgFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(newMaterialMsgFragment, ReportFormDetailsFragment.this);
                        break;
                    case "油料添加":
                        NewMaterialMsgFragment newMaterialMsgFragment1 = new NewMaterialMsgFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("mProId",mProId);
                        bundle2.putString("mProName",mProName);
                        bundle2.putString("pricingCode","1");
                        bundle2.putString("industryType",industryType);
                        bundle2.putInt("buildDepartId",mdata1.get(postion).getId());
                        bundle2.putString("buildDepartName",mdata1.get(postion).getName());
                        bundle2.putInt("signTag",5);
                        bundle2.putString("type","油料");
                        bundle2.putString("project",""+mProId);
                        newMaterialMsgFragment1.setArguments(bundle2);
                        FragmentFactory.addFragment(newMaterialMsgFragment1, ReportFormDetailsFragment.this);
                        break;
                    // Each QR label maps to the type string the QR screen receives: labor to "工日",
                    // material to "材料", machinery to "设备".
                    case "人工二维码":
                        jumpQrcode("工日", postion);
                        break;
                    case "材料二维码":
                        jumpQrcode("材料", postion);
                        break;
                    case "机械二维码":
                        jumpQrcode("设备", postion);
                        break;
                    case "工程量编辑":
                        // Work volume can only be edited while isUpdate is not "1", which
                        // dataArrived always ensures for status Y.
                        if (isUpdate.equals("1")) {
                            ToastUtil.showToast(getContext(), "不可编辑");
                        } else {
                            String projectId = "";
                            // projectId stays "" when the group has no project list or an empty one.
                            if (mdata1.get(postion).getProject() != null && !mdata1.get(postion).getProject().isEmpty()) {
                                projectId = "" + mdata1.get(postion).getProject().get(0).getId();
                            }
                            // The popup gets the group's first project id (or ""), the group's
                            // ids, unit and quantities, and the form's belongId from the loaded
                            // bean.
                            hyPopupWindow = new WorkVolumePopuwindow(getActivity(), projectId,
                                    mdata1.get(postion).getId(), mProId,
                                    mdata1.get(postion).getUnit(),
                                    1, bean.getReportForm().getBelongId(),
                                    mdata1.get(postion).getWeekPlanId(),
                                    mdata1.get(postion).getQuantities(),
                                    mdata1.get(postion).getWeekQuantities()
                            );
                            // Industry and foreman name are set after the popup is shown.
                            hyPopupWindow.showPayPopupWindow(ll_parent);
                            hyPopupWindow.setIndustry(industryName);
                            hyPopupWindow.setZhang(name);
                        }
                        break;
                }
            }

            @Override
            public void onItemChose(int postion) {
                // Only the flag in copyData is flipped. On the first load that list is mdata1
                // itself, and on later loads dataArrived copies the flags back into the fresh
                // list.
                copyData.get(postion).setOpen(!copyData.get(postion).isOpen());
            }
        });
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Fills the current user's avatar, id and name used for chip 0.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // For status C the chips are reset to [user, 添加], so any approvers chosen before this
        // reply arrives are discarded.
        if (status.equals("C")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // definedId is taken from the body's listId whether or not a custom chain follows, and
        // getDefinedId and getApprovalUserListId report it.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // A custom next-approver step applies only when isOA is 3, the pass/reject buttons are
            // visible and isMaxStep is 1. dataArrived sets that visibility before making this
            // request.
            if (data.getBody().getIsOA() == 3 && llPassOrNot.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_approve_parent.setVisibility(View.VISIBLE);
                tv_chose_approve.setText("逐级创建下级审批人");
                approveData = new ArrayList<>();
                // Builds one chip per node from the first id in each node's person list. Both
                // branches add the same chip; the match on USER_ID only records myPosition.
                for (int i = 0; i < addProduct.size(); i++) {
                    if (SPTool.getInt("USER_ID", -1) != (Integer.parseInt(addProduct.get(i).getPerson().get(0)))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(i).getPerson().get(0)), addProduct.get(i).getUserName(), addProduct.get(i).getUrl()));
                    } else {
                        myPosition = i;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(i).getPerson().get(0)), addProduct.get(i).getUserName(), addProduct.get(i).getUrl()));
                    }
                }
                // The add placeholder is appended only when the current user is the last node. For
                // example, nodes [5, 9] with USER_ID 9 give myPosition 1 == size - 1, so the chips
                // become [5, 9, 添加].
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                // A new adapter replaces the one from init. Only a tap on the last chip opens the
                // chooser, which picks that node's person or ends the chain.
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if (postion == approveData.size() - 1) {//最后一项点击
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });//选择下级审批人
            }
        }
    }

    @Override
    public String getData() {
        String json;
        if (status.equals("C")) {
            AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
            addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
            addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));//userId
            // Mode 1 sends isOA 3 and mode 2 sends 2. In default mode (0) isOA is left unset.
            if (approveType == 1) {//逐级创建下级审批人
                addCustomDataBean.setIsOA(3);
            } else if (approveType == 2) {//创建审批流程
                addCustomDataBean.setIsOA(2);
            }
            addCustomDataBean.setBelongId(42);
            List<AddCustomDataBean.AddProductBean> list1 = new ArrayList<>();
            // Placeholder and end chips are skipped, but proId still follows the chip index. For
            // example, chips [me, A, B, 结束] give proIds 10, 20 and 30.
            for (int i = 0; i < approveData.size(); i++) {
                if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                    AddCustomDataBean.AddProductBean addProductBean = new AddCustomDataBean.AddProductBean();
                    addProductBean.setProId((i + 1) * 10);
                    List<String> userList1 = new ArrayList<>();
                    userList1.add(approveData.get(i).getIds() + "");
                    addProductBean.setPerson(userList1);
                    // Chip 0 becomes the submitter node with an empty type. Every later chip
                    // becomes an approver node of type "1".
                    if (i == 0) {//提交人
                        addProductBean.setType("");
                        addProductBean.setNodeName("提交人");
                    } else {//审批人
                        addProductBean.setType("1");
                        addProductBean.setNodeName("节点" + 1);
                    }
                    list1.add(addProductBean);
                }
            }
            addCustomDataBean.setAddProduct(list1);
            Gson gson = new Gson();
            json = "[" + gson.toJson(addCustomDataBean) + "]";
        } else {
            // Outside status C the same body is built, but isOA is always 3.
            AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
            addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
            addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));//userId
            addCustomDataBean.setIsOA(3);
            addCustomDataBean.setBelongId(42);
            List<AddCustomDataBean.AddProductBean> list1 = new ArrayList<>();
            for (int i = 0; i < approveData.size(); i++) {
                if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                    AddCustomDataBean.AddProductBean addProductBean = new AddCustomDataBean.AddProductBean();
                    addProductBean.setProId((i + 1) * 10);
                    List<String> userList1 = new ArrayList<>();
                    userList1.add(approveData.get(i).getIds() + "");
                    addProductBean.setPerson(userList1);
                    if (i == 0) {//提交人
                        addProductBean.setType("");
                        addProductBean.setNodeName("提交人");
                    } else {//审批人
                        addProductBean.setType("1");
                        addProductBean.setNodeName("节点" + 1);
                    }
                    list1.add(addProductBean);
                }
            }
            addCustomDataBean.setAddProduct(list1);
            Gson gson = new Gson();
            json = "[" + gson.toJson(addCustomDataBean) + "]";
        }
        return json;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The custom chain's new definition id replaces definedId, and the flow continues through
        // the same check path as the default flow.
        definedId = backData.getDefinedId();
        presenter.checkApprove();//请求checkApprove接口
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
    public void click(View v) {
        switch (v.getId()) {
            // Rejection needs an opinion. acceptOrNot 1 makes setCheckApprove submit straight away
            // without choosing a next approver.
            case R.id.btn_abandon://审批不过
                acceptOrNot = 1;
                if (TextUtils.isEmpty(suggestionMine.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入审批意见");
                } else {
                    presenter.checkApprove();
                }
                break;
            case R.id.btn_finished://审批通过
                acceptOrNot = 0;
                // With a server-supplied custom chain, the last chip must be a chosen person or an
                // end node before the chain is sent.
                if (!approvalCustom) {//非自定义审批流程
                    presenter.checkApprove();
                } else {//自定义审批流程
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.ll_chose_approve://选择审批流程
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.btn_submit:
                // Default mode goes straight to checkApprove. Custom modes require chip 1 to hold
                // a real person, since the add placeholder has id 0, and mode 2 also requires the
                // chain to finish with an end node.
                if (approveType == 0) {
                    presenter.checkApprove();
                } else {
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {
                        if (approveType == 2) {//创建审批流  最后一个节点须为结束
                            if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                presenter.approvalCustom();
                            } else {
                                ToastUtil.showToast(getContext(), "请添加结束节点");
                            }
                        } else {
                            presenter.approvalCustom();
                        }
                    }
                }
                break;

            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_ment:
                // Starts the chain createReportFormPDF, then ReportFormPDF, then downLoadFile,
                // then downLoadSucceed or downLoadFailed, all keyed by this file name.
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                presenter.createReportFormPDF();
                break;
            case R.id.tv_right:
                // tv_right reads "进度" only for statuses D, Y and N. Otherwise the tap does
                // nothing.
                String flag = tvRight.getText().toString();
                switch (flag) {
                    case "进度":
                        Intent intent1 = new Intent(getContext(), ApproveStepActivity.class);
                        if ("Y".equals(status)) {
                            intent1.putExtra("pass", true);
                        }
                        // The progress screen needs the form id as an Integer, parsed from the
                        // string argument.
                        intent1.putExtra("signId", Integer.valueOf(getArguments().getString("id")));
                        intent1.putExtra("type", "approveordisapprove");
                        startActivity(intent1);
                        break;
                }
                break;
        }
    }

    @Override
    public void ReportFormPDF(createReportFormPDFBean data) {
        // The server returns a path relative to its own address (the stored "URL"; HYConstant.NEW_IMAGE_URL by default).
        fileUrl = SPTool.getString("URL", HYConstant.NEW_IMAGE_URL) + data.getBody();
        // The presenter downloads from getUrl into the file named by getFileName.
        presenter.downLoadFile();
    }

    @Override
    public void downLoadSucceed() {
        // The file is opened only if it exists under dir, and the viewer intent is chosen by
        // extension. fileName is only ever assigned in the PDF click, so it always ends in ".pdf".
        if (isFileExist(fileName)) {
            if (null != fileName) {
                String type = getSuffix(fileName);
                if ("doc".equals(type) || "docx".equals(type)) {//Word文档
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                } else if ("xlsx".equals(type) || "xls".equals(type)) {//Excel文件
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                } else if ("jpg".equals(type) || "png".equals(type)) {//JPG/PNG图片
                    getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                } else if ("ppt".equals(type) || "pptx".equals(type)) {//PPT演示文档
                    getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                } else if ("txt".equals(type)) {//文本文档
                    getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                } else if ("pdf".equals(type)) {//pdf
                    getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                } else if ("chm".equals(type)) {//Chm
                    getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                }
            }
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the first
     * character. For example, "1700.pdf" gives "pdf" and ".pdf" gives "".
     */
    private String getSuffix(String name) {
        int index = name.lastIndexOf(".");
        String extension = "";
        if (index > 0) {
            extension = name.substring(index + 1);
        }
        return extension;
    }

    private boolean isFileExist(String name) {
        File file = new File(dir, name);
        return file.exists();
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        return fileUrl;
    }

    /**
     * Opens the QR screen for group i with the given type label, using the same project and group
     * extras as the add screens.
     */
    private void jumpQrcode(String type, int i) {
        QRcodeManagerFragment qRcodeManagerFragment= new QRcodeManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mProId",mProId);
        bundle.putString("type",type);
        bundle.putString("mProName",mProName);
        bundle.putString("pricingCode","1");
        bundle.putString("industryType",industryType);
        bundle.putInt("buildDepartId",mdata1.get(i).getId());
        bundle.putString("buildDepartName",mdata1.get(i).getName());
        qRcodeManagerFragment.setArguments(bundle);
        FragmentFactory.addFragment(qRcodeManagerFragment, this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back button through MainActivity to the same back navigation as the
        // back row.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(ReportFormDetailsFragment.this);
    }

    @Override
    public void onFailed(String msg) {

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
    public void dataArrived(NewHomeDataDirectFeesListBean bean) {
        this.bean = bean;
        if (bean.getIsShowApproval().equals("0")) {
            if (status.equals("D")) {
                llPassOrNot.setVisibility(View.VISIBLE);
            } else if (status.equals("N")) {
                btnSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            if (status.equals("D")) {
                tv_upper.setText("审批意见");
                llMine.setVisibility(View.GONE);
                suggestionMine.setEnabled(false);
            } else if (status.equals("N")) {
                btnSubmit.setVisibility(View.GONE);
            }
        }
        // This must follow the visibility changes above, because setApprovalUserByBelongId checks
        // whether the pass/reject buttons are visible.
        if (!status.equals("C"))
            presenter.getApprovalUserByBelongId();
        // The server's value is used when present, but status Y always ends up read-only.
        if (bean.getIsUpdate() != null) {
            isUpdate = bean.getIsUpdate();
        }
        if ("Y".equals(status)) {
            isUpdate = "1";
        }
        // mProId keeps its previous value, 0 at first, when the form has no project id.
        if (bean.getReportForm().getProjectId() != null)
            mProId = Integer.parseInt(bean.getReportForm().getProjectId());
        mdata1 = bean.getList();
        // The first load opens only group 0. Later loads copy open flags from copyData by index,
        // so they rely on the new list having no more groups than copyData.
        if (isFirst) {
            isFirst = false;
            for (int i = 0; i < mdata1.size(); i++) {
                if (i == 0) {
                    mdata1.get(i).setOpen(true);
                } else {
                    mdata1.get(i).setOpen(false);
                }
            }
            copyData = bean.getList();
        } else {
            for (int i = 0; i < mdata1.size(); i++) {
                mdata1.get(i).setOpen(copyData.get(i).isOpen());
            }
        }
        adapter1.setStatisticsDatas(mdata1);
        // Fresh builders on each load stop a reload from appending ids a second time.
        billNames = new StringBuilder();
        billIds = new StringBuilder();
        labor = new StringBuilder();
        proLabor = new StringBuilder();
        oil = new StringBuilder();
        car = new StringBuilder();
        engineer = new StringBuilder();
        machine = new StringBuilder();
        material = new StringBuilder();
        industryType = bean.getIndustryCode();
        industryName = bean.getIndustryName();
        name = bean.getZhang();
        suggestionRemark.setText(bean.getReportForm().getNextRemark());
        suggestionUpper.setText(bean.getAdvice());
        // Every per-type list except project is iterated without a null check. Pro and labor ids
        // both go into proLabor. For example, a group with member ids 3 and 4 leaves labor as
        // "3,4,", and getLabor returns "3,4".
        for (NewHomeDataDirectFeesListBean.ListBean bean1 : bean.getList()) {
            billNames.append(bean1.getName() + ",");
            billIds.append(bean1.getId() + ",");
            for (NewHomeDataDirectFeesListBean.ListBean.MemberBean memberBean : bean1.getMember()) {
                labor.append(memberBean.getId() + ",");
            }
            for (NewHomeDataDirectFeesListBean.ListBean.CarBean carBean : bean1.getCar()) {
                car.append(carBean.getId() + ",");
            }
            for (NewHomeDataDirectFeesListBean.ListBean.MachineBean machineBean : bean1.getMachine()) {
                machine.append(machineBean.getId() + ",");
            }
            for (NewHomeDataDirectFeesListBean.ListBean.MaterialBean materialBean : bean1.getMaterial()) {
                material.append(materialBean.getId() + ",");
            }
            for (NewHomeDataDirectFeesListBean.ListBean.OilBean oilBean : bean1.getOil()) {
                oil.append(oilBean.getId() + ",");
            }
            if (bean1.getProject() != null) {
                for (NewHomeDataDirectFeesListBean.ListBean.ProjectBean completquantyBean : bean1.getProject()) {
                    engineer.append(completquantyBean.getId() + ",");
                }
            }
            for (NewHomeDataDirectFeesListBean.ListBean.LaborBean laborBean : bean1.getLabor()) {
                proLabor.append(laborBean.getId() + ",");
            }
            for (NewHomeDataDirectFeesListBean.ListBean.ProBean professionalBean : bean1.getPro()) {
                proLabor.append(professionalBean.getId() + ",");
            }
        }
    }


    @Override
    public void sendReportFormResponse(RequestStatusBean bean) {
        // Only the message "成功" continues. The returned id becomes the reimburse id that submit
        // then reads through getReimburseId.
        if (bean.getMsg().equals("成功")) {
            mReimburseId = bean.getId();
            presenter.submit();
        }
    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public String getReportFormId() {
        // Read from the arguments on each call rather than cached.
        return getArguments().getString("id");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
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
    public long getSubmitId() {//提交人的id
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return acceptOrNot;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRemark() {
        return suggestionRemark.getText().toString();
    }

    @Override
    public String getIndustry() {
        return industryName;
    }

    @Override
    public String getZhang() {
        return name;
    }

    @Override
    public String getSuggestion() {
        return suggestionMine.getText().toString();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            if (checkFeeBean.getApprovalNumber() == 0) {//提交即通过
                arrayString = "";
            } else if (acceptOrNot == 1) {//审批不通过
                arrayString = "";
                List<CheckFeeApproveBean.BodyBean> list1 = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = list1.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                presenter.submit();
            } else if (checkFeeBean.getApprovalNumber() == -1) {//将此单提交审批
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                List<CheckFeeApproveBean.BodyBean> list1 = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = list1.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                presenter.submit();
            } else if (checkFeeBean.getApprovalNumber() == 1) {//审批通过
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                List<CheckFeeApproveBean.BodyBean> list1 = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = list1.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                // The submit button is visible only while a form is being submitted, so
                // sendReportForm runs first and its response then triggers submit. When approving,
                // submit is called directly.
                if (btnSubmit.getVisibility() == View.VISIBLE) {
                    presenter.sendReportForm();
                } else {
                    presenter.submit();
                }
            } else {
                // Any other approvalNumber means the user must pick among several candidates. The
                // dialog's confirm button then copies the chosen entry's fields.
                rv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                mCheckedDialog.show();
            }
        }
    }

    @Override
    public String getTime() {
        // Local time formatted as "yyyy-MM-dd HH:mm:ss" at the moment of the call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    @Override
    public String getBillName() {
        // Strips the trailing comma, so "A,B," becomes "A,B". An empty builder gives "".
        return TextUtils.isEmpty(billNames.toString()) ? "" : billNames.toString().substring(0, billNames.lastIndexOf(","));
    }

    @Override
    public String getBillIds() {//提交审批需要传递
        // Unlike the other id getters this keeps the trailing comma, for example "7,8,".
        return billIds.toString();
    }

    @Override
    public String getProLabor() {
        // Holds both pro and labor ids in the order dataArrived appended them.
        return TextUtils.isEmpty(proLabor.toString()) ? "" : proLabor.toString().substring(0, proLabor.lastIndexOf(","));
    }

    @Override
    public String getOil() {//提交审批需要传递
        return TextUtils.isEmpty(oil.toString()) ? "" : oil.toString().substring(0, oil.lastIndexOf(","));
    }

    @Override
    public String getCar() {//提交审批需要传递
        return TextUtils.isEmpty(car.toString()) ? "" : car.toString().substring(0, car.lastIndexOf(","));
    }

    @Override
    public String getLabor() {
        return TextUtils.isEmpty(labor.toString()) ? "" : labor.toString().substring(0, labor.lastIndexOf(","));
    }

    @Override
    public String getEngineer() {
        return TextUtils.isEmpty(engineer.toString()) ? "" : engineer.toString().substring(0, engineer.lastIndexOf(","));
    }

    @Override
    public String getMachine() {
        return TextUtils.isEmpty(machine.toString()) ? "" : machine.toString().substring(0, machine.lastIndexOf(","));
    }

    @Override
    public String getMaterial() {//提交审批需要传递
        return TextUtils.isEmpty(material.toString()) ? "" : material.toString().substring(0, material.lastIndexOf(","));
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        // Only status code "1" counts as success. It broadcasts an "approve" WorkUpdateBean and
        // leaves the screen; any other code does nothing here.
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent contactPassPersonIdevent) {
        // Handles only picks made for this screen's approver chips.
        if (contactPassPersonIdevent.getType().equals("choseApprove_homeData")) {
            if (status.equals("C")) {
                // Mode 1 overwrites the tapped chip in place, so the chip count never grows.
                if (approveType == 1) {//逐级创建下级审批人
                    ContactPassPersonIdevent modifycontactPassPersonIdevent = approveData.get(selectPosition);
                    modifycontactPassPersonIdevent.setIds(contactPassPersonIdevent.getIds());
                    modifycontactPassPersonIdevent.setName(contactPassPersonIdevent.getName());
                    modifycontactPassPersonIdevent.setUrl(contactPassPersonIdevent.getUrl());
                } else if (approveType == 2) {//审批流程
                    // In mode 2, filling the add placeholder appends a new one. For example, [me,
                    // 添加] with index 1 picked as A becomes [me, A, 添加].
                    if (selectPosition == approveData.size() - 1) {//当前选择最后一位添加
                        ContactPassPersonIdevent modifycontactPassPersonIdevent = approveData.get(selectPosition);
                        modifycontactPassPersonIdevent.setIds(contactPassPersonIdevent.getIds());
                        modifycontactPassPersonIdevent.setName(contactPassPersonIdevent.getName());
                        modifycontactPassPersonIdevent.setUrl(contactPassPersonIdevent.getUrl());
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    } else {
                        ContactPassPersonIdevent modifycontactPassPersonIdevent = approveData.get(selectPosition);
                        modifycontactPassPersonIdevent.setIds(contactPassPersonIdevent.getIds());
                        modifycontactPassPersonIdevent.setName(contactPassPersonIdevent.getName());
                        modifycontactPassPersonIdevent.setUrl(contactPassPersonIdevent.getUrl());
                    }
                }
                approveAdapter.setDates(approveData);
            } else {
                // Outside status C the pick always fills the last chip of the server-supplied
                // chain.
                ContactPassPersonIdevent modifycontactPassPersonIdevent = approveData.get(approveData.size() - 1);
                modifycontactPassPersonIdevent.setIds(contactPassPersonIdevent.getIds());
                modifycontactPassPersonIdevent.setName(contactPassPersonIdevent.getName());
                modifycontactPassPersonIdevent.setUrl(contactPassPersonIdevent.getUrl());
                approveAdapter.setDates(approveData);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An "update" event reloads the form. dataArrived then restores each group's open flag
        // from copyData.
        if (event.getType().equals("update")) {
            presenter.getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class inflates the layout, so the @BindView fields are
        // set before init runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings once the view is gone.
        unbinder2.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregisters here, matching the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initChooseDialog() {
        // Builds the approver-choice dialog once. Showing it before setContentView runs the
        // dialog's own content setup first, so the custom view is not replaced, and dismiss hides
        // it until setCheckApprove needs it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        // Candidates are shown two to a row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when nothing was chosen, so the user must start the
                // action again after the toast.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString == null || arrayString.length() <= 0) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
                    // The selected index picks which body entry supplies the node fields. The
                    // send-or-submit choice then matches the approvalNumber 1 path in
                    // setCheckApprove.
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> list1 = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = list1.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    if (btnSubmit.getVisibility() == View.VISIBLE) {
                        presenter.sendReportForm();
                    } else {
                        presenter.submit();
                    }
                }
            }
        });
    }

    private String testRandom() {
        Random RANDOM = new Random();
        // nextInt(20) gives 0 to 19, so the label runs from "20kb" to "39kb". A draw of 7, for
        // example, gives "27kb".
        String size = (RANDOM.nextInt(20) + 20) + "kb";
        return size;
    }
}
