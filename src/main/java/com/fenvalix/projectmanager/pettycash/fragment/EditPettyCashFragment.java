/*
 * Edits an existing petty-cash request and resubmits it through an approval flow. init reads local
 * defaults and asks the presenter for fee types and the user's profile. dataPersonalMsg then
 * builds the approval-flow UI and requests the record, whose details arrive in setDetails and
 * whose existing flow arrives in setApprovalUserByBelongId. On submit, custom flows are first
 * registered (approvalCustom → customBeanData), then checkFeeApprove → setCheckApprove picks
 * approvers → saveDraft → saveDraftSucceed, which calls commit when status is "D". The presenter
 * reads the form back through the many View getters, so fields such as status, arrayString,
 * definedId and checkFeeBean must be set before the presenter call that needs them.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDepartmentHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.pettycash.presenter.EditPettyCashPresenter;
import com.fenvalix.projectmanager.pettycash.presenter.contract.EditPettyCashContract;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.widget.wheel.views.SelectMonthTimeDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPettyCashFragment extends BaseFragment implements SelectSecondTimeDialog.OnBirthListener, NewTimeDialog.sureClick, SelectMonthTimeDialog.OnBirthListener, EditPettyCashContract.View, PopUpItemClickedListener, ProSelectionListener {
    @BindView(R.id.pettycash_add_money)
    SecondEditText pettycashAddMoney;
    @BindView(R.id.pettycash_add_reason)
    EditText pettycashAddReason;
    @BindView(R.id.pettycash_add_projectname)
    TextView pettycashAddProjectname;
    @BindView(R.id.pettycash_add_applyname)
    TextView pettycashAddApplyname;
    @BindView(R.id.pettycash_add_departname)
    TextView pettycashAddDepartname;
    @BindView(R.id.pettycash_add_usetime)
    TextView pettycashAddUsetime;
    @BindView(R.id.pettycash_add_remark)
    EditText pettycashAddRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Grid inside the approver-picker dialog; assigned in assignChooseDialogView and filled with
     * an adapter only when setCheckApprove sees more than one possible approver.
     */
    private RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private EditPettyCashPresenter EditPettyCashPresenter;
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    /**
     * Replaced wholesale by each ContactPassMemberIdvent event.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private Dialog mCheckedDialog;
    private Dialog mChooseFeeTypeDialog;
    /**
     * "C" marks a draft save from the right title button and "D" a full submit; saveDraftSucceed
     * reads it to decide whether to chain into commit.
     */
    private String status;
    /**
     * Approver ids sent with the save: empty, a single user id, or the picker adapter's getArrays
     * result, chosen in setCheckApprove.
     */
    private String arrayString;
    private String feeType;
    /**
     * Id of the record being edited, as a string; first taken from the "id" argument, then
     * overwritten by setDetails.
     */
    private String reimburseId;
    /**
     * Set from the loaded details and again from the id returned by a successful save just before
     * commit.
     */
    private String belongId;
    private int feeTypeId;
    private int projectId;
    private int departId;
    private int chargeId;
    private int applicantId;
    /**
     * Selects what a ContactPassPersonIdevent does when it is not an approver pick; only the value
     * 2 has an effect (it sets the applicant).
     */
    private int chargeType;
    private ChoseApproveAdapter approveAdapter;
    private HYPopupWindow hyPopupWindow;
    private ProSelectionWindow proSelectionWindow;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Last approval-check result; the step, node and list getters fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private SelectSecondTimeDialog mTimeDialog1;
    /**
     * Flow definition id, filled by customBeanData for a newly created flow or from the server's
     * listId for a record already under approval.
     */
    private int definedId;
    private String charger;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Ordered approval chain shown in the grid: index 0 is always the submitter, followed by
     * chosen approvers and a trailing placeholder named "添加" (id 0) or a terminal entry named
     * "结束".
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only when truncating the chain at a chosen end node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    private int approveType = 0;//0为系统流程，1为逐级流程，2为自定义流程
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Grid position the user last tapped; the node dialogs and the member-pick event both write
     * into approveData at this index.
     */
    private int selectPosition;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private ApproveHelpDialog approveHelpDialog;
    private int myId;
    private String myUrl = "";
    private String myName = "";
    /**
     * Routes incoming ContactPassPersonIdevent events to the approval chain when true; it is set
     * to true before each approver pick.
     */
    private boolean choseApprove = true;
    /**
     * Stored setting that limits which approval flows the user may choose; "1" hides the choice,
     * "2" drops the default flow.
     */
    private String approveSwitchType;

    /**
     * Keeps a typed reference to the presenter so the fragment can call its specific methods,
     * while the base class gets it as a BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        EditPettyCashPresenter = new EditPettyCashPresenter();
        return EditPettyCashPresenter;
    }

    /**
     * Every listener is this fragment, so all taps go through click(View) and are told apart by
     * view id.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        pettycashAddProjectname.setOnClickListener(this);
        pettycashAddUsetime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    /**
     * Central tap handler. Both text inputs lose the keyboard first so it does not cover dialogs.
     * Submit requires reason, amount and use time in that order, showing a toast for the first one
     * that is empty. When the three pass, status becomes "D" whatever the flow branch then does;
     * for stepwise and custom flows the chain must hold a real approver at index 1, and a custom
     * flow must also end with the "结束" entry before approvalCustom is sent.
     */
    @SuppressWarnings("AlibabaSwitchStatement")
    @Override
    public void click(View v) {
        Log.i("TAG", "YES");
        KeyBoardUtils.closeKeybord(pettycashAddReason, this.getActivity());
        KeyBoardUtils.closeKeybord(pettycashAddRemark, this.getActivity());
        switch (v.getId()) {
            case R.id.pettycash_add_usetime:
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(),getActivity(),EditPettyCashFragment.this,1);
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.tv_right:
                // Draft mode: the save's success handler will navigate away instead of committing.
                status = "C";
                EditPettyCashPresenter.saveDraft();
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(pettycashAddReason.getText().toString())) {
                    ToastUtil.showToast(this.getContext(), "请填写申请事由");
                } else if (TextUtils.isEmpty(pettycashAddMoney.getText().toString())) {
                    ToastUtil.showToast(this.getContext(), "请填写金额");
                } else if (TextUtils.isEmpty(pettycashAddUsetime.getText().toString())) {
                    ToastUtil.showToast(this.getContext(), "请选择使用时间");
                } else {
                    // With a "from" argument the flow choice is bypassed and the server check runs
                    // directly.
                    if (getArguments().getString("from") != null) {
                        EditPettyCashPresenter.checkFeeApprove();

                    } else {
                        if (approveType == 0) {//系统流程
                            EditPettyCashPresenter.checkFeeApprove();
                        } else {//逐级或自定义流程
                            // An id of 0 at index 1 means the slot after the submitter is still
                            // the "添加" placeholder.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                        EditPettyCashPresenter.approvalCustom();
                                    } else {
                                        ToastUtil.showToast(getContext(), "请添加结束节点");
                                    }
                                } else {
                                    EditPettyCashPresenter.approvalCustom();
                                }
                            }
                        }
                    }
                    status = "D";
                }
                break;
            case R.id.pettycash_add_projectname:
                EditPettyCashPresenter.getPro();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);//选择审批流程

                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_pettycash;
    }

    /**
     * One-time setup. The time dialog is seeded with the current year, month, day, hour and
     * minute; the applicant defaults to the stored USER_ID (-1 if absent) and department and
     * default project come from the first locally stored user row until setDetails replaces them.
     * The two error dialogs are built here so onFailed can show them. Fee types and the profile
     * are then requested; the record itself is only requested later from dataPersonalMsg.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        tvTitle.setText("备用金申请");
        tvRight.setText("存草稿");
        mTimeDialog1 = new SelectSecondTimeDialog(this.getContext());
        proSelectionWindow = new ProSelectionWindow(this.getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // Must run before any setCheckApprove call, because that method fills rv and shows
        // mCheckedDialog, both created here.
        initChooseDialog();
        if (getArguments() != null) {
            // getInt yields 0 when no "id" is present, so reimburseId becomes "0" in that case.
            reimburseId = getArguments().getInt("id") + "";
        }
        feeTypeListBeen = new ArrayList<>();
        list = new ArrayList<>();

        // getSystemTime's pattern has five dash-separated parts, so split gives indices 0 to 4 in
        // year, month, day, hour, minute order.
        String[] split = getSystemTime().split("-");//年-月-日-时-分

        mTimeDialog1.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));//设置选择的时间
        mTimeDialog1.setBirthdayListener(this);
        // Registration pairs with the unregister in onDestroy; it lets ChooseMemberFragment hand
        // back picks through the two @Subscribe methods.
        EventBus.getDefault().register(this);
        departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        applicantId = SPTool.getInt("USER_ID", -1);
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        pettycashAddMoney.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_ff6));

        /**
         * 审批流程有问题
         */
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        EditPettyCashPresenter.getFeeType();
        EditPettyCashPresenter.getPersonalMsg();
    }

    /**
     * Serialises the chosen chain for approvalCustom. Placeholder and end entries are skipped,
     * index 0 becomes the submitter node with an empty type, and every other entry is a type "1"
     * node. proId is (index+1)*10 on the unfiltered index: for [me, A, B, 结束] the nodes get 10, 20
     * and 30. isOA is 3 for stepwise and 2 for custom, the reverse of the mapping in
     * setApprovalUserByBelongId, and is left unset for the default flow.
     */
    @Override
    public String getData() {//获取自定义流程的选人
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);

        }

        addCustomDataBean.setBelongId(50);//备用金50
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();    //自定义流程审批人
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                if (x == 0) {//提交人单独的一级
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
        // The single bean is wrapped in brackets so the result is a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * Reply to approvalCustom: keeps the new flow's id, which getDefinedId and
     * getApprovalUserListId both return, and continues with the approval check.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        EditPettyCashPresenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Runs once the profile arrives and builds all approval-flow state, because the submitter's
     * id, name and head portrait must be index 0 of every chain. The switch setting decides which
     * flow names the chooser offers: "2" preselects the stepwise flow with [me, 添加], any value
     * other than "1" or "2" offers all three and keeps approveType 0. The record request is sent
     * last, so setDetails and setApprovalUserByBelongId only run after approveData and the adapter
     * exist.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {


        //提交人，默认流程无选人
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(this.getContext(), this.getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        // Four approver avatars per row.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(this.getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        if (approveSwitchType.equals("1")){//系统流程
            //只有系统流程一种选择
            ll_approve_parent.setVisibility(View.GONE);

        }else if (approveSwitchType.equals("2")){//逐级创建下级审批人

            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;//逐级流程
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);

        }else { //自定义流程
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }


        // Flow chooser. Picking stepwise or custom resets the chain to just the submitter and a
        // placeholder, so earlier picks are lost; the default flow only hides the chain.
        newChoseDialog = new NewChoseDialog(getContext(), this.getActivity(), new NewChoseDialog.sureClick() {//审批流程选择对话框
            @Override
            public void click(String name) {//选择审批流程
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;//逐级流程
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;//系统流程
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;//自定义流程
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);

                }
            }
        }, data);
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Node menu used for custom-flow positions after the first; it can either pick a person or
        // end the flow here.
        newChoseDialog1 = new NewChoseDialog(getContext(), this.getActivity(), new NewChoseDialog.sureClick() {//节点操作对话框
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The current chain is passed along so the member picker can see who is
                    // already in it.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditPettyCashFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow turns the tapped entry into "结束" and drops everything after
                    // it; for [me, A, B, 添加] with position 2 the chain becomes [me, A, 结束]. When
                    // the tapped entry is already last nothing is removed.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);//拿到选择的条目
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    //产生新的在selectposition为终点的集合
                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }


                    approveAdapter.setDates(approveData);
                }

            }
        }, data1);
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Node menu offering only a person pick; used for every stepwise position and for custom
        // position 1, so a custom flow cannot end straight after the submitter.
        newChoseDialog2 = new NewChoseDialog(getContext(), this.getActivity(), new NewChoseDialog.sureClick() {//节点操作对话框
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, EditPettyCashFragment.this);
                }
            }
        }, data2);
        // Position 0 (the submitter) ignores taps. Other taps record selectPosition, which the
        // chosen menu action and the later member event both rely on.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != 0) {
                    selectPosition = position;
                    if (approveType == 1) {//逐级流程
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {//自定义流程
                        if (position == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);

                        }

                    }


                }

            }
        });

        EditPettyCashPresenter.getDetails();

    }

    /**
     * Applies the record's existing flow. isOA 3 maps to stepwise and 2 to custom. When approval
     * has not begun, the flow choice (unless the setting is "1") and the project field stay
     * editable. Once it has begun, both are locked, definedId takes the server's listId and
     * approveData is rebuilt from the server nodes, taking the first person of each, and closed
     * with a "结束" entry.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean) {

        //从详情页面进来且已经审批，就不让重新选择审批流
        if (approvalUserByBelongIdBean.getBody() != null) {
            if (approvalUserByBelongIdBean.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (approvalUserByBelongIdBean.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            if (approvalUserByBelongIdBean.getBody().getAlreadyApproval() == 0) {//0表示尚未审批
                if (!approveSwitchType.equals("1")){
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
                pettycashAddProjectname.setEnabled(true);

            } else {
                ll_approve_parent.setVisibility(View.GONE);
                pettycashAddProjectname.setEnabled(false);
                definedId = approvalUserByBelongIdBean.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = approvalUserByBelongIdBean.getBody().getAddProduct();
                // A fresh list is assigned here rather than cleared, so the adapter keeps the list
                // it was given earlier.
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Integer.parseInt throws NumberFormatException if a node's first person id is
                    // not numeric.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }


    }

    /**
     * Result of a member pick. For approver picks the chosen person is copied into the entry at
     * selectPosition. In a custom flow, filling the last entry also appends a new "添加"
     * placeholder, so [me, 添加] grows to [me, A, 添加]; a stepwise pick only replaces, keeping one
     * approver slot.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent contactPassPersonIdevent) {

        if (choseApprove) {//选择自定义流程
            if (approveType == 1) {//逐级流程
                ContactPassPersonIdevent contactPassPersonIdevent1 = approveData.get(selectPosition);//选择的这条添加变为选的人
                contactPassPersonIdevent1.setIds(contactPassPersonIdevent.getIds());
                contactPassPersonIdevent1.setName(contactPassPersonIdevent.getName());
                contactPassPersonIdevent1.setUrl(contactPassPersonIdevent.getUrl());
            } else if (approveType == 2) {//自定义流程
                if (selectPosition == approveData.size() - 1) {//当前是终点选人
                    ContactPassPersonIdevent contactPassPersonIdevent1 = approveData.get(selectPosition);//选择的这条添加变为选的人
                    contactPassPersonIdevent1.setIds(contactPassPersonIdevent.getIds());
                    contactPassPersonIdevent1.setName(contactPassPersonIdevent.getName());
                    contactPassPersonIdevent1.setUrl(contactPassPersonIdevent.getUrl());
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                } else {//自定义流程的中间选人
                    ContactPassPersonIdevent contactPassPersonIdevent1 = approveData.get(selectPosition);//选择的这条添加变为选的人
                    contactPassPersonIdevent1.setIds(contactPassPersonIdevent.getIds());
                    contactPassPersonIdevent1.setName(contactPassPersonIdevent.getName());
                    contactPassPersonIdevent1.setUrl(contactPassPersonIdevent.getUrl());
                }
            }
            approveAdapter.setDates(approveData);
        } else {
            // Non-approver picks: type 2 makes the picked person the applicant and blanks the
            // department text.
            switch (chargeType) {
                case 2:
                    applicantId = contactPassPersonIdevent.getIds();
                    pettycashAddApplyname.setText(contactPassPersonIdevent.getName());
                    pettycashAddDepartname.setText("");

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the member list with the ids carried by the event.
     */
    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent contactPassMemberIdvent) {
        list = contactPassMemberIdvent.getIds();
    }

    /**
     * Points the activity's back-key hook at this fragment's moveBack.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Formats the current time with the five-part pattern that init splits.
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(time);
    }

    /**
     * Date-range callback; only the start date is shown, and the result of the DateUtils
     * conversion is not used.
     */
    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        pettycashAddUsetime.setText(year + "-" + month + "-" + day);
        DateUtils.getStringToDate(year + "-" + month + "-" + day);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
        mTimeDialog1.dismiss();
    }

    /**
     * Date-and-time callback: shows date plus hour:minute in the highlight colour.
     */
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        pettycashAddUsetime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
        mTimeDialog1.dismiss();
    }

    /**
     * Matches the EventBus registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccessMsg() {
    }

    /**
     * getDialog comes from the base class; showLoading and hideLoading share that one dialog.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Fee detail payload for the presenter: one JSON object with feeTypeId, which stays 0 until a
     * fee type is chosen, e.g. [{"feeTypeId":0}].
     */
    @Override
    public String getDetails() {
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("feeTypeId", feeTypeId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return CheckNullUtil.checkStringNull(pettycashAddMoney.getText().toString());
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    @Override
    public String status() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getCause() {
        return CheckNullUtil.checkStringNull(pettycashAddReason.getText().toString());
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getApplicantId() {
        return applicantId;
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(pettycashAddRemark.getText().toString());
    }

    /**
     * Each step getter reads the first body element of the last approval check.
     */
    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    /**
     * The type arrives as text and is parsed; a non-numeric value throws NumberFormatException.
     */
    @Override
    public int getType() {
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getTime() {
        return pettycashAddUsetime.getText().toString();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getBelongId() {
        return belongId;
    }

    /**
     * Reads the "id" argument directly, so it requires getArguments to be non-null.
     */
    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    /**
     * Acts only when the server message equals "成功". In submit mode ("D") the returned id becomes
     * belongId and the commit is sent. In draft mode a WorkUpdateBean("approve") is posted so
     * listeners refresh, then navigation follows the "from" argument: "PettyCashListFragment"
     * shows a new list fragment, any other value stays here, and no argument goes back.
     */
    @Override
    public void saveDraftSucceed(RequestSpecialBean requestSpecialBean) {

        if ("成功".equals(requestSpecialBean.getMsg())) {
            if ("D".equals(status)) {
                belongId = requestSpecialBean.getReimburseId();
                EditPettyCashPresenter.commit();
            } else {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                ToastUtil.showToast(this.getContext(), "存草稿成功");
                if (getArguments().getString("from") != null) {
                    if (getArguments().getString("from").equals("PettyCashListFragment"))
                        FragmentFactory.showSpecialFragment(this, new PettyCashListFragment());

                } else {
                    moveBack();
                }

            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean feeTypeBean) {
    }

    /**
     * Same refresh post and navigation rules as the draft branch of saveDraftSucceed, after the
     * commit succeeds.
     */
    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(this.getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        if (getArguments().getString("from") != null) {
            if (getArguments().getString("from").equals("PettyCashListFragment"))
                FragmentFactory.showSpecialFragment(this, new PettyCashListFragment());
        } else
            moveBack();
    }

    /**
     * Decides approvers from the server's count. 0 clears the ids and stops without saving; -1
     * saves with no ids; 1 saves with the single user id; anything larger fills the picker grid
     * and shows the dialog, whose confirm button performs the save. The result is kept so the step
     * getters can report the first node.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {//审批人为0
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {//为-1直接提交

            arrayString = "";
            EditPettyCashPresenter.saveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {//为1时
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            EditPettyCashPresenter.saveDraft();
        } else {                                           //超过1个时
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, this.getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single selection: the adapter records the tapped index and the whole grid
                    // redraws to move the highlight.
                    approveChoosePeopleAdapter.setSeclection(position);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }
    }


    /**
     * Loads the record into the form and overwrites the defaults from init with its department,
     * applicant and project ids. A money value of 0 leaves the amount box empty rather than
     * showing a zero. The flow request is sent last so the flow state is applied after the fields.
     */
    @Override
    public void setDetails(PettyCashDetailsBean pettyCashDetailsBean) {
        reimburseId = pettyCashDetailsBean.getBody().getId() + "";
        belongId = pettyCashDetailsBean.getBody().getBelongId() + "";
        departId = pettyCashDetailsBean.getBody().getDepartId();
        applicantId = pettyCashDetailsBean.getBody().getApplicantId();
        projectId = pettyCashDetailsBean.getBody().getProjectId();
        pettycashAddDepartname.setText(pettyCashDetailsBean.getBody().getDepartName());
        pettycashAddApplyname.setText(pettyCashDetailsBean.getBody().getCreateName());
        pettycashAddProjectname.setText(pettyCashDetailsBean.getBody().getProjectName());
        pettycashAddReason.setText(pettyCashDetailsBean.getBody().getCause());
        if (pettyCashDetailsBean.getBody().getMoney() != 0)
            pettycashAddMoney.setText(FormatUtils.df2(pettyCashDetailsBean.getBody().getMoney()));
        pettycashAddUsetime.setText(pettyCashDetailsBean.getBody().getUseDate());
        pettycashAddRemark.setText(pettyCashDetailsBean.getBody().getRemark());
        EditPettyCashPresenter.getApprovalUserByBelongId();

    }


    /**
     * Project list reply: shows a popup whose item taps return through onItemClicked with viewId
     * 2.
     */
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels) {
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModels);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void initDepartmentData(DepartmentDataBean departmentDataBean) {
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_depart_names, R.layout.item_depart_name, this, PopupSelectDepartmentHolder.class, departmentDataBean.getData());
        hyPopupWindow.showPopWindow();
    }

    /**
     * Only two failure codes have a dialog; any other message is ignored here.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) errorDialog.show();
        else if ("10005".equals(msg)) checkErrorDialog.show();
    }

    /**
     * Fee-type list dialog: lists every loaded fee type by name, and a tap stores that type's name
     * and id and closes the dialog.
     */
    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(this.getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
        mChooseFeeTypeDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean feeTypeListBean : feeTypeListBeen) {
            resource.add(feeTypeListBean.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, this.getActivity()));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                feeType = feeTypeListBeen.get(position).getName();
                feeTypeId = feeTypeListBeen.get(position).getId();
                mChooseFeeTypeDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseFeeTypeDialog.dismiss();
            }
        });
    }


    /**
     * AlertDialog installs its own content when first shown, so the dialog is shown once, its
     * window content replaced with the custom layout, then dismissed; later show calls then
     * display the custom view.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(this.getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }


    /**
     * The confirm button closes the dialog, reads the selected approver ids from the adapter and
     * saves; it relies on setCheckApprove having created that adapter before the dialog is shown.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                EditPettyCashPresenter.saveDraft();
            }

        });
    }

    /**
     * Shared popup item handler: viewId 2 sets the project and 9 the fee type, and the department
     * branch stores its id. The id text is parsed as an integer, and the popup is closed after
     * every viewId.
     */
    @Override
    public void onItemClicked(int viewId, String id, String content, String finalPrice, String finalKey) {
        switch (viewId) {
            case 2:
                pettycashAddProjectname.setText(content);
                projectId = Integer.valueOf(id);
                break;
            case 9:
                feeType = content;
                feeTypeId = Integer.valueOf(id);
                hyPopupWindow.dimiss();
                break;
            case 0x0c9:
                departId = Integer.parseInt(id);
                pettycashAddDepartname.setText(content);
                break;
            default:
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Listener callback: opens the current-project screen tagged "NowProjectFragment" with a
     * "from" argument and hides this fragment rather than removing it.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddFeeApplyFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Reclaims the back-key hook each time this fragment becomes visible again, since another
     * fragment may have set its own.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) setCodeBack();
    }

    /**
     * Remembers the pick type in chargeType so the member event is routed to the non-approver
     * branch of onEventMainThread.
     */
    private void getPerson(int position, String typeForCollection) {
        chargeType = position;
        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", typeForCollection);
        chooseMemberFragment.setArguments(bundle1);
        FragmentFactory.addFragment(chooseMemberFragment);
        FragmentFactory.hideFragment(this);
    }

    /**
     * Only the start time is written to the field; the end time is ignored.
     */
    @Override
    public void click(String startTime, String endTime) {
        pettycashAddUsetime.setText(startTime);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
    }
}
