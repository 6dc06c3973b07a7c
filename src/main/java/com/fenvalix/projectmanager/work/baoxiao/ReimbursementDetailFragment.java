/*
 * Shows one reimbursement claim read-only and drives its approval. init reads the claim id from
 * the arguments and requests the detail. reimbursementDetailArrived fills the header, builds one
 * row per expense line, picks buttons and menu entries by state, then requests the custom approver
 * chain. Approve, reject and resubmit all go through getExamers, whose reply in setFeeExamers
 * either submits at once or opens a picker dialog first. The presenter reads its request values
 * back through the many getters, so those fields must be set before each presenter call, and a
 * member picker returns the next approver through EventBus.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerPicAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteFiveListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementDetailContruct;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementDetailPresenter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 报销详情
 */

public class ReimbursementDetailFragment extends BaseFragment implements ReimbursementDetailContruct.View, ClickListener, UpdateOrDeleteListener {

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private String type;
    /**
     * Claim id passed in the arguments under "id"; returned by getClickedItemId and getReimburseId
     * and forwarded to the edit screen.
     */
    private int itemId;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView name;
    private TextView department;
    private LinearLayout detailItems;
    private TextView tvRemark;
    private TextView etRemarkShow;
    private TextView money;
    private TextView etMoneyShow;
    private TextView moneyCapital;
    private TextView moneyCapitalShow;
    private RelativeLayout rlFiles;
    private RecyclerView mRecyclerView;
    private ReimbursementDetailAdapter adapter;
    private LinearLayout llUpper;
    private TextView suggestionUpper;
    private LinearLayout llMine;
    private EditText suggestionMine;
    private TextView tvUpper;
    private TextView tvMine;
    private Button btnSubmit;
    private ReimbursementDetailPresenter mPresenter;
    /**
     * listId, nodeId, submitType, step and maxStep are copied from one entry of the examiner
     * reply, in submitDirectly or the picker's confirm button, and read back by the presenter
     * during submit.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private LayoutInflater inflater;
    private List<ReimbursementNewDetailsBean.BodyBean.FeeReimburseDetailsListBean> feeReimburseDetailsList;
    /**
     * Server-side id of the loaded claim as text; stays null until the detail arrives and is
     * parsed back to an Integer for the progress screen.
     */
    private String reimburseId = null;
    private String userIds;
    private String approvalerId;
    private BigDecimal total;
    private int applicantId;
    private int departId;
    private String state;
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    /**
     * Tag of the detail row that the fee-type picker writes its choice into.
     */
    private String itemTag = "0";
    private int projectId;
    private int backId;
    private String applicantName;
    private int approvalNumber;
    private String remark;
    private String departName;
    private boolean once = true;
    private Dialog mChooseFeeTypeDialog;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Enable flags for the five more-menu entries, in the order 存草稿, 审批进度, 撤回, 编辑, 删除;
     * initApproveButton sets them before building the menu, and one and three are never set to
     * true in this class.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;
    /**
     * 1 means this viewer is not asked to approve; forced to 1 when the screen is opened with from
     * = "direct".
     */
    private int isShowApproval;
    /**
     * Launch source from the arguments; the empty-string default lets initApproveButton call
     * equals on it without a null check.
     */
    private String from = "";
    private Dialog checkErrorDialog;
    private Dialog errorDialog;
    private View blank;
    private ImageView passedIv;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private String disAgree;
    /**
     * 0 for approve, 1 for reject; set by the button click before getExamers and read back through
     * getAcceptNot.
     */
    private int acceptNot;
    private ApproveHelpDialog approveHelpDialog;
    private NewChoseDialog newChoseDialog1;
    /**
     * Index of the current user inside approveData; when it is the last index a placeholder entry
     * is appended so the next approver can be chosen.
     */
    private int myPosition;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    /**
     * When false, a reply listing several approvers is submitted with an empty user list instead
     * of opening the picker; the reject button clears it.
     */
    private boolean showExamers = true;
    private ChoseApproveAdapter approveAdapter;
    private String advice;
    /**
     * Set once the server reports a custom chain that this user may extend; switches the approve
     * button to the approvalCustom request.
     */
    private boolean approvalCustom = false;
    /**
     * One list of image paths per expense row, in row order, filled by initItems and read by each
     * row's image click.
     */
    private List<List<String>> pathList;
    /**
     * Form category id sent in getData's custom-chain payload.
     */
    private int belongId = 31;
    private ManagerPicAdapter imgAdapter;

    /**
     * Keeps a typed reference to the presenter while handing it to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new ReimbursementDetailPresenter();
    }

    /**
     * Routes every clickable header and footer view to click, which dispatches on the view id.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnAbandon.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    /**
     * Closes the soft keyboard first so the opinion field loses focus before any dialog or screen
     * change.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(suggestionMine, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Rejecting requires a written opinion; it then asks for examiners with acceptNot = 1
            // and showExamers off, so setFeeExamers submits without showing the picker.
            case R.id.btn_abandon:
                if (TextUtils.isEmpty(suggestionMine.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                    return;
                }
                showExamers = false;
                acceptNot = 1;
                mPresenter.getExamers();
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            // Approve: with a fixed chain the examiner list is fetched directly; with a custom
            // chain the last slot must hold a person or the end marker, not the "添加" placeholder,
            // before the chain is sent and customBeanData continues to getExamers.
            case R.id.btn_finished:
                showExamers = true;
                acceptNot = 0;
                if (!approvalCustom) {
                    mPresenter.getExamers();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        mPresenter.approvalCustom();
                    }
                }
                break;
            // The button label decides the action: the resubmit label opens the edit screen, any
            // other label submits through the examiner lookup.
            case R.id.btn_submit:
                if ("修改并重新提交".equals(btnSubmit.getText().toString())) {
                    // 跳转编辑界面
                    toAddImbursementFragment();
                } else {
                    mPresenter.getExamers();
                }
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
        }
    }

    private List<ContactPassPersonIdevent> approveData;
    private int definedId;

    /**
     * Builds the editable approver row only when the reply has isOA 3, the pass/reject bar is
     * visible and isMaxStep is 1. Each addProduct node contributes its first person id, name and
     * avatar, and the current user's node also sets myPosition. Example: nodes for users 5 and 9
     * with the viewer being 9 give myPosition 1, equal to the last index, so a "添加" slot is
     * appended as a third entry. definedId is stored whenever the body is present.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3) {
                if (llPassOrNot.getVisibility() == View.VISIBLE) {
                    if (data.getBody().getIsMaxStep() == 1) {
                        approvalCustom = true;
                        List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                        ll_chose_parent.setVisibility(View.VISIBLE);
                        approveData = new ArrayList<>();
                        for (int x = 0; x < addProduct.size(); x++) {
                            // Person ids arrive as strings; only the first id of each node is
                            // used, parsed to int and compared with the saved USER_ID.
                            if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            } else {
                                myPosition = x;
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            }
                        }
                        if (myPosition == approveData.size() - 1) {
                            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                        }
                        // Four avatars per row in the approver grid.
                        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                        rv_chose_approve.setAdapter(approveAdapter);
                        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // Only the last slot, placeholder or person, opens the choice
                                // between picking a next approver and ending the chain; earlier
                                // approvers stay fixed.
                                if (postion == approveData.size() - 1)
                                    newChoseDialog1.showPop(tvTitle);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Receives the member picked in ChooseMemberFragment and writes it over the last approveData
     * slot, so the placeholder becomes that person; needs setApprovalUserByBelongId to have built
     * approveData and approveAdapter first.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * Serialises approveData into the custom-chain request: tenant from the first stored user,
     * submitter from the saved USER_ID, isOA 3 and belongId. Placeholder and end entries are
     * skipped, entry 0 is the submitter node with an empty type and later entries get type "1".
     * The single bean is wrapped in brackets to form a JSON array.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // proId follows the position in approveData: entries 0, 1, 2 get 10, 20, 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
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
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * The server's reply to the custom chain supplies the id that the following examiner lookup
     * uses, then the approve flow continues.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        mPresenter.getExamers();
    }

    /**
     * getDefinedId and getApprovalUserListId return the same id, from the chain lookup or from the
     * custom-chain reply, whichever arrived last.
     */
    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Returns the id parsed from the detail reply, unlike getReimburseId, which returns the id
     * from the arguments.
     */
    @Override
    public String getDetailId() {
        return reimburseId;
    }

    /**
     * Balances the EventBus register call made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateClick() {
        toAddImbursementFragment();
    }

    /**
     * Second entry of the two-item menu built for a rejected claim: opens the approval progress
     * screen with the claim id, adding "pass" only for state Y.
     */
    @Override
    public void onDeleteClick() {
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "reimbursement");
        startActivity(procedure);
    }


    /**
     * Shows the add form in "edit" mode for the same id, forwarding the launch source when one was
     * given; this fragment is hidden rather than removed.
     */
    private void toAddImbursementFragment() {
        ReimbursementAddFragment reimbursementEditFragment = new ReimbursementAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", itemId);
        bundle.putString("type", "edit");
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        reimbursementEditFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(reimbursementEditFragment, "ReimbursementAddFragment");
        FragmentFactory.hideFragment(this);
    }

    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private String arrayString;

    /**
     * Feeds the adapter and hides the grid when there are no images, so an empty list leaves no
     * blank area.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList != null && pathList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void moveBack() {
        if (!TextUtils.isEmpty(from) && from.equals("direct")) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    protected void initViews() {
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        name = (TextView) rootView.findViewById(R.id.name);
        department = (TextView) rootView.findViewById(R.id.department);
        detailItems = (LinearLayout) rootView.findViewById(R.id.detail_items);
        tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
        etRemarkShow = (TextView) rootView.findViewById(R.id.et_remark_show);
        money = (TextView) rootView.findViewById(R.id.money);
        etMoneyShow = (TextView) rootView.findViewById(R.id.et_money_show);
        moneyCapital = (TextView) rootView.findViewById(R.id.money_capital);
        moneyCapitalShow = (TextView) rootView.findViewById(R.id.money_capital_show);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photo);
        tvUpper = (TextView) rootView.findViewById(R.id.tv_upper);
        llUpper = (LinearLayout) rootView.findViewById(R.id.ll_upper);
        suggestionUpper = (TextView) rootView.findViewById(R.id.suggestion_upper);
        tvMine = (TextView) rootView.findViewById(R.id.tv_mine);
        llMine = (LinearLayout) rootView.findViewById(R.id.ll_mine);
        suggestionMine = (EditText) rootView.findViewById(R.id.suggestion_mine);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        llPassOrNot = (LinearLayout) rootView.findViewById(R.id.ll_pass_or_not);
        btnAbandon = (Button) rootView.findViewById(R.id.btn_abandon);
        btnFinished = (Button) rootView.findViewById(R.id.btn_finished);
        passedIv = (ImageView) rootView.findViewById(R.id.iv_have_read);
        rlFiles = (RelativeLayout) rootView.findViewById(R.id.rl_files);
        blank = rootView.findViewById(R.id.blank);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_reimbursement_detail;
    }

    /**
     * Wires the examiner picker: two candidates per grid row, and the confirm button submits with
     * the chosen candidate.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Confirm copies routing values from the body entry at the selected index before
                // submit, because the presenter reads them back through the getters; with nothing
                // selected it only shows a prompt.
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
                    mPresenter.submit();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    /**
     * Builds the picker once and keeps it: it is shown so the AlertDialog installs its own layout
     * first, the custom view then replaces that content, and it stays dismissed until
     * setFeeExamers shows it. rv is assigned here, which setFeeExamers needs.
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
     * Order matters: EventBus registration, adapters, dialogs and the picker's rv must exist
     * before the detail request at the end, whose reply uses them.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        ivIconSet.setVisibility(View.GONE);
        feeTypeListBeen = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        pathList = new ArrayList<>();
        initChooseDialog();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ReimbursementDetailAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        inflater = LayoutInflater.from(getActivity());
        // Shown by onFailed for the server codes 10006 and 10005.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        tvTitle.setText("管理费");
        Bundle arguments = getArguments();
        // A non-empty from enables the progress entry (two) whatever the claim state.
        if (arguments != null) {
            type = arguments.getString("type");
            itemId = arguments.getInt("id");
            if (!TextUtils.isEmpty(arguments.getString("from"))) {
                from = arguments.getString("from");
                two = true;
            }
        }
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // The two choices either open the member picker with the current chain, whose pick comes
        // back through onEventMainThread, or mark the last slot as the end of the chain.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, ReimbursementDetailFragment.this);
                } else if (name.equals("审批流结束")) {
                    // End marker: id 0 and name 结束, which getData skips and which lets the approve
                    // button proceed.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        // Confirmation dialogs for revoke and delete; each dismisses itself and then calls the
        // presenter, whose success lands in revokeSuccess or deleteSuccess.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureRevokeDialog.dismiss();
                mPresenter.revoke();
            }
        });

        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDeleteDialog.dismiss();
                mPresenter.delete();
            }
        });

        mPresenter.getReimbursementDetail();
    }

    /**
     * Hardware back first closes whichever more-menu popup is open and only leaves the screen when
     * none is showing.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else if (updateOrDeleteFivePopupWindow != null && updateOrDeleteFivePopupWindow.getpWindow().isShowing()) {
                    updateOrDeleteFivePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    /**
     * Rebuilds the read-only expense rows from feeReimburseDetailsList. Each row's url is split on
     * commas into its own pathList entry: "a.jpg,b.jpg" gives [a.jpg, b.jpg], a single path gives
     * a one-item list and an empty string an empty list. Rows reuse the add-form layout with the
     * delete control hidden and the inputs disabled.
     */
    private void initItems() {
        detailItems.removeAllViews();
        if (feeReimburseDetailsList != null && feeReimburseDetailsList.size() > 0) {
            for (int i = 0; i < feeReimburseDetailsList.size(); i++) {
                ReimbursementNewDetailsBean.BodyBean.FeeReimburseDetailsListBean feeReimburseDetailsListBean = feeReimburseDetailsList.get(i);
                if (feeReimburseDetailsListBean != null) {
                    if (feeReimburseDetailsListBean.getUrl().equals("")) {
                        pathList.add(new ArrayList<String>());
                    } else if (feeReimburseDetailsListBean.getUrl().contains(",")) {
                        String[] split = feeReimburseDetailsListBean.getUrl().split(",");
                        ArrayList<String> objects = new ArrayList<>();
                        for (int x = 0; x < split.length; x++) {
                            objects.add(split[x]);
                        }
                        pathList.add(objects);
                    } else {
                        ArrayList<String> objects = new ArrayList<>();
                        objects.add(feeReimburseDetailsListBean.getUrl());
                        pathList.add(objects);
                    }
                    feeReimburseDetailsListBean.getCreateAt();
                    int feeTypeId = feeReimburseDetailsListBean.getFeeTypeId();
                    String money = feeReimburseDetailsListBean.getMoney();
                    String feeTypeName = feeReimburseDetailsListBean.getFeeTypeName();
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_reimbursement, null);
                    TextView posReimbursement = (TextView) layout.findViewById(R.id.pos_reimbursement);
                    LinearLayout delete = (LinearLayout) layout.findViewById(R.id.delete_reimbursement);
                    TextView useShow = (TextView) layout.findViewById(R.id.use_time_show);
                    EditText remark = (EditText) layout.findViewById(R.id.et_remark);
                    TextView feeTypeShow = (TextView) layout.findViewById(R.id.feeTypeShow);
                    TextView feeId = (TextView) layout.findViewById(R.id.fee_id);
                    TextView moneyShow = (TextView) layout.findViewById(R.id.et_money);
                    TextView tv_line = (TextView) layout.findViewById(R.id.tv_line);
                    LinearLayout ll_picture = (LinearLayout) layout.findViewById(R.id.ll_picture);
                    MyRecyclerView rv_img = (MyRecyclerView) layout.findViewById(R.id.rv_img);
                    // finalI captures this row's index, so a tap opens the viewer with this row's
                    // paths, each prefixed by the saved MANAGE_URL base or the default web
                    // address, starting at the tapped position.
                    ManagerPicAdapter imgAdapter = new ManagerPicAdapter(pathList.get(i), getContext());
                    int finalI = i;
                    imgAdapter.setOnItemClickListener(new ManagerPicAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                            ArrayList<String> urls = new ArrayList<>();
                            for (int x = 0; x < pathList.get(finalI).size(); x++) {
                                urls.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + pathList.get(finalI).get(x));
                            }
                            intent.putStringArrayListExtra("url", urls);
                            intent.putExtra("position", postion);
                            startActivity(intent);
                        }
                    });
                    rv_img.setLayoutManager(new GridLayoutManager(getContext(), 6));
                    rv_img.setAdapter(imgAdapter);
                    // The picture block and its divider appear only when the row has a url.
                    if (!TextUtils.isEmpty(feeReimburseDetailsListBean.getUrl())) {
                        ll_picture.setVisibility(View.VISIBLE);
                        tv_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_picture.setVisibility(View.GONE);
                        tv_line.setVisibility(View.GONE);
                    }
                    delete.setVisibility(View.INVISIBLE);
                    remark.setText(feeReimburseDetailsListBean.getRemark());
                    posReimbursement.setText("费用明细" + (i + 1) + ":");
                    useShow.setText(feeReimburseDetailsListBean.getUseTime());
                    feeTypeShow.setText(feeTypeName);
                    feeId.setText(feeTypeId + "");
                    remark.setEnabled(false);
                    moneyShow.setEnabled(false);
                    // A null amount shows blank; otherwise the string is parsed as a double and
                    // formatted by NumberUtils.
                    if (money == null) {
                        moneyShow.setText("");
                    } else {
                        moneyShow.setText(NumberUtils.doubleToString(Double.parseDouble(money)));
                    }
                    detailItems.addView(layout);
                }
            }
        }
    }

    @Override
    public void clicked(Object obj, int pos) {
    }


    /**
     * Writes an amount in Chinese capital numerals. Jiao and fen come first with zero parts
     * dropped; the integer is then taken four digits at a time with units 圆, 万, 亿, and regex
     * passes collapse zeros. Example 12.5: the fraction gives "伍角", the first group "零仟零佰壹拾贰", so
     * s is "零仟零佰壹拾贰圆伍角", and dropping the leading zero run gives "壹拾贰圆伍角". Zero gives "零圆整"; a
     * negative input gets the 负 prefix.
     */
    public static String digitUppercase(double n) {
        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String unit[][] = {{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};
        String head = n < 0 ? "负" : "";
        n = Math.abs(n);
        String s = "";
        for (int i = 0; i < fraction.length; i++) {
            s += (digit[(int) (Math.floor(n * 10 * Math.pow(10, i)) % 10)] + fraction[i]).replaceAll("(零.)+", "");
        }
        // No nonzero jiao or fen means a whole amount, marked 整.
        if (s.length() < 1) {
            s = "整";
        }
        int integerPart = (int) Math.floor(n);
        // The outer loop walks groups of four digits; the inner loop tests n, not integerPart, so
        // each group gets all four positions including leading zeros, which the later replacements
        // trim.
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            for (int j = 0; j < unit[1].length && n > 0; j++) {
                p = digit[integerPart % 10] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        // Final clean-up: zeros before 圆 merge into it, the leading zero run is removed, inner
        // zero runs become a single 零, and a bare 整 becomes 零圆整.
        return head + s.replaceAll("(零.)*零圆", "圆").replaceFirst("(零.)+", "").replaceAll("(零.)+", "零").replaceAll("^整$", "零圆整");
    }

    /**
     * Loading and hiding share the base class dialog.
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
     * Stores the claim fields that the getters and menus need, fills the header, then builds rows
     * and buttons. The approver-chain request goes out afterwards, even when the body is missing,
     * so setApprovalUserByBelongId sees the pass/reject bar visibility that initApproveButton
     * chose.
     */
    @Override
    public void reimbursementDetailArrived(ReimbursementNewDetailsBean reimbursementDetailRes) {
        disAgree = reimbursementDetailRes.getDisAgree();
        ReimbursementNewDetailsBean.BodyBean body = reimbursementDetailRes.getBody();
        if (body != null) {
            total = body.getTotal();//报销总额
            state = body.getState();//状态
            reimburseId = String.valueOf(body.getId());//单据ID
            applicantId = body.getApplicantId();//申请人Id
            applicantName = body.getApplicantName();//申请人姓名
            approvalerId = body.getApprovalerId();//审核人员工ID
            departId = body.getDepartId();//部门ID
            advice = body.getAdvice();//审批意见(上级)
            departName = body.getDepartName();//部门名称
            remark = body.getRemark();//备注
            feeReimburseDetailsList = body.getFeeReimburseDetailsList();//费用明细
            projectId = body.getProjectId();//项目ID
            isShowApproval = body.getIsShowApproval();//是否需要审核(1为不需要审核)
            name.setText(applicantName);
            department.setText(departName);
            etRemarkShow.setText(remark);
            suggestionUpper.setText(advice);

            // When opened with from = "direct", the viewer is treated as not needing to approve,
            // which hides the approval controls in state D.
            if (!TextUtils.isEmpty(from) && from.equals("direct")) {
                isShowApproval = 1;
            }

            // The total is shown both as formatted digits and in capital Chinese via NumberToCN.
            etMoneyShow.setText(NumberUtils.doubleToString(Double.parseDouble(total.toString())));
            moneyCapitalShow.setText(ReimbursementEditFragment.NumberToCN(total.doubleValue()));

            //调用方法赋值
            initItems();
            initApproveButton();
        }
        mPresenter.getApprovalUserByBelongId();
    }

    private LinearLayout llPassOrNot;
    private Button btnAbandon;
    private Button btnFinished;

    /**
     * Chooses visible controls and more-menu flags from state. In D the pass/reject bar shows
     * unless isShowApproval is 1, and the applicant may delete. Y shows the passed stamp and N the
     * unpassed stamp, both hiding the own-opinion area. In N the applicant also gets edit and
     * delete, unless from is "direct". Each of the three handled states enables the progress
     * entry.
     */
    private void initApproveButton() {
        switch (state) {
            case "D":
                if (1 == isShowApproval) {
                    btnSubmit.setVisibility(View.GONE);
                    llPassOrNot.setVisibility(View.GONE);
                    tvUpper.setText("审批意见");
                    tvMine.setVisibility(View.GONE);
                    llMine.setVisibility(View.GONE);
                } else {
                    tvUpper.setText("上级审批意见");
                    llPassOrNot.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                }
                two = true;
                //申请人本人可以删除
                if (SPTool.getInt("USER_ID", -1) == applicantId) {
                    five = true;
                }
                break;
            case "Y":
                tvUpper.setText("审批意见");
                tvMine.setVisibility(View.GONE);
                llMine.setVisibility(View.GONE);
                blank.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                llPassOrNot.setVisibility(View.GONE);
                passedIv.setVisibility(View.VISIBLE);
                passedIv.setImageResource(R.mipmap.bg_pass);
                two = true;
                break;
            case "N":
                if (from.equals("direct")) {
                    two = true;
                } else {
                    if (SPTool.getInt("USER_ID", -1) == applicantId) {
                        //被驳回后，检查申请人是否是自己，若是自己，则可以编辑
                        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                        // The two-item menu routes to this fragment's onUpdateClick and
                        // onDeleteClick.
                        updateOrDeletePopupWindow.setListener(this);
                        two = true;
                        four = true;
                        five = true;
                    } else {
                        two = true;
                    }
                }
                btnSubmit.setVisibility(View.GONE);
                tvMine.setVisibility(View.GONE);
                llMine.setVisibility(View.GONE);
                llPassOrNot.setVisibility(View.GONE);

                passedIv.setVisibility(View.VISIBLE);
                passedIv.setImageResource(R.mipmap.bg_unpass);

                tvUpper.setText("审批意见");
                break;
        }

        // The more icon and five-entry menu are built after the switch so they pick up the flags
        // just set; the first and third entries have empty handlers.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five,
                "存草稿", "审批进度", "撤回", "编辑", "删除");

        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {

            @Override
            public void onOneClick() {

            }

            // Opens the approval progress screen for this claim; reimburseId must already hold the
            // numeric id from the detail reply.
            @Override
            public void onTwoClick() {
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "reimbursement");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {

            }

            @Override
            public void onFourClick() {
                toAddImbursementFragment();
            }

            // Delete goes through the confirmation dialog built in init.
            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });

    }


    @Override
    public int getClickedItemId() {
        return itemId;
    }

    /**
     * Decides how to continue from approvalNumber: 0 stops with no user list; -1 submits at once
     * with an empty list; 1 submits with the single candidate's user id; any other count lists
     * candidates in the picker, or, when showExamers is off as on reject, submits with an empty
     * list.
     */
    @Override
    public void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = null;
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            submitDirectly();
        } else {
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (showExamers) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                submitDirectly();
            }
        }
    }

    /**
     * Copies routing values from the first body entry and submits; with a null or empty body
     * nothing is sent.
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
            mPresenter.submit();
        }
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
        return String.valueOf(itemId);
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

    private int maxStep;

    @Override
    public int getMaxStep() {
        return maxStep;
    }

    /**
     * Reads the stored user record from the local database; unique expects at most one user row.
     */
    @Override
    public long getSubmitId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    /**
     * The approver ids chosen in setFeeExamers or the picker; null when approvalNumber was 0.
     */
    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    /**
     * The approver's own opinion is read live from the input, not from the stored remark.
     */
    @Override
    public String getAdvice() {
        return suggestionMine.getText().toString();
    }

    /**
     * Revoke, delete and submit success each post a WorkUpdateBean("approve") event before
     * leaving, so subscribers to that event learn of the change.
     */
    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    /**
     * Only status code "1" counts as success; any other code leaves the screen as it is.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void showSuccessMsg() {
    }

    /**
     * Builds and immediately shows the fee-type chooser from feeTypeListBeen; the layout is set
     * after show so it replaces the dialog's default content.
     */
    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
    }

    /**
     * The list offers fee type names; a tap writes the name and id into the detail row tagged
     * itemTag and closes the dialog. The sure button is hidden, so a tap on a row is the
     * confirmation.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean b : feeTypeListBeen) {
            resource.add(b.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout layout = (LinearLayout) detailItems.findViewWithTag(itemTag);
                if (detailItems == null) {
                    Log.i("TAG", "detailItems == null");
                }
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    LinearLayout item = (LinearLayout) detailItems.getChildAt(i);
                    Object tag = item.getTag();
                    Log.i("TAG", "tag == " + tag);
                }
                TextView feeTypeTv = (TextView) layout.findViewById(R.id.feeTypeShow);
                TextView feeIdTv = (TextView) layout.findViewById(R.id.fee_id);
                String name = feeTypeListBeen.get(position).getName();
                int feeId = feeTypeListBeen.get(position).getId();
                feeIdTv.setText(feeId + "");
                if (!TextUtils.isEmpty(name)) {
                    feeTypeTv.setText(name);
                    ToastUtil.showToast(getActivity(), "--->" + name + "|" + feeId);
                }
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
     * Server error codes arrive as the message: 10006 shows the no-flow-configured dialog, 10005
     * the flow-error dialog, and other codes are ignored.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }
}
