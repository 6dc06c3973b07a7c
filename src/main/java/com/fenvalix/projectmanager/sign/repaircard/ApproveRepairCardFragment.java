/*
 * Shows one attendance repair-card request ("旷工", "缺卡", "迟到" or "早退") and lets the viewer agree,
 * disagree, edit or open its progress. init reads the arguments and builds the dialogs, then asks
 * the presenter for the details. setApproveDetails fills the views and sets visibility from the
 * record status, then requests the belong-id approval users. That reply may switch the screen into
 * a custom approval chain, where the viewer picks or ends the next node. Agree and disagree both
 * go through checkFeeApprove, then setCheckApprove, then getApproveSubmit. acceptNotId,
 * arrayString and checkFeeBean are shared between these steps and are read back through the
 * contract getters.
 */
package com.fenvalix.projectmanager.sign.repaircard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.repaircard.contract.ApproveRepairCardContract;
import com.fenvalix.projectmanager.sign.repaircard.prensenter.ApproveRepairCardPresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.EditApproveFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the click listener for its own buttons and the image grid, and
 * as the listener for the edit/progress popup that only the submitter sees.
 */
public class ApproveRepairCardFragment extends BaseFragment implements ApproveRepairCardContract.View,
        ClickListener, UpdateOrDeleteListener{
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.iv_back)ImageView ivBack;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tv_right)TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;//可编辑或可进一步的图标
    @BindView(R.id.rv_chose_approve)RecyclerView rv_chose_approve;
    @BindView(R.id.rv_photo) RecyclerView rvPhoto;
    /**
     * approvalCustom becomes true only when setApprovalUserByBelongId turns on the custom chain;
     * from then on the agree button saves the chain through approvalCustom() instead of checking
     * the standard flow.
     */
    private ChoseApproveAdapter approveAdapter;
    private boolean approvalCustom = false;

    /**
     * Set from the belong-id reply's listId and replaced by the definedId of the custom approval
     * reply; both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Holds the "belongId" argument; the progress and edit paths parse it with Integer.valueOf, so
     * a non-numeric value throws NumberFormatException there.
     */
    private String reimburseId = null;
    private ApproveDetailsImageAdapter adapter;
    private Dialog errorDialog,checkErrorDialog,mCheckedDialog;
    private String status;
    private ApproveHelpDialog approveHelpDialog;
    private ApproveRepairCardPresenter presenter;
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Comma data for approveIds(): the chosen next approver ids, or "" for a disagree or when no
     * one is to be chosen.
     */
    private String arrayString;
    /**
     * 0 means agree and 1 means disagree; it is set before checkFeeApprove so that setCheckApprove
     * can branch on it when the reply arrives.
     */
    private int acceptNotId;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * The grid inside the choose-people dialog, bound in assignChooseDialogView and given its
     * adapter in setCheckApprove.
     */
    private RecyclerView rv ;
    /**
     * Record status from the details; "Y" adds the pass extra when the progress screen is opened.
     */
    private String state;
    /**
     * Mapped from the approve name in init: 57 to 60 for the four types, and it stays 0 for any
     * other name.
     */
    private int belongId;
    private String approveTypeName;
    private NewChoseDialog newChoseDialog1;
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index of the current user in the custom chain; it keeps its earlier value (0 at first) if
     * the user is not found.
     */
    private int myPosition;
    /**
     * Full image URLs, rebuilt by initPhotos and handed whole to the image viewer.
     */
    private ArrayList<String> pathList;
    private String address;
    private ArrayList<String> urls;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well, so the other methods can call the concrete presenter's requests
        // directly.
        presenter = new ApproveRepairCardPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() { return R.layout.fragment_approve_repair_card; }

    @Override
    protected void init() {
        // Needed so onEventMainThread receives the approver picked in ChooseMemberFragment;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText("补卡");
        // Builds the choose-people dialog early, so rv exists before any setCheckApprove reply
        // needs it.
        initChooseDialog();
        if (getArguments() != null){
            reimburseId = getArguments().getString("belongId");
            approveTypeName = getArguments().getString("approveName");
            // The "approveName" argument must be present: this concatenation is harmless, but the
            // equals call below and the switch would throw on null.
            tvApproveType.setText(approveTypeName+"补卡");
            // The absence type keeps the date-range row and only relabels the remark; every other
            // type relabels the type and time rows and hides ll_time, because it shows a single
            // time point.
            if (approveTypeName.equals("旷工")) {
                tv_remark.setText("缺卡原因：");
            }else {
                tv_type_name.setText("补卡类型：");
                tv_start_name.setText("补卡时间：");
                ll_time.setVisibility(View.GONE);
                tv_remark.setText("补卡原因："); }

            // An unmatched name leaves belongId at 0, which getBelongId and getData then send as
            // it is.
            switch (getArguments().getString("approveName")){
                case "旷工" :
                    belongId = 57;
                    break;
                case "缺卡" :
                    belongId = 58;
                    break;
                case "迟到" :
                    belongId = 59;
                    break;
                case "早退" :
                    belongId = 60;
                    break;
            }
        }

        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        // Attachment thumbnails are laid out three per row.
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // These two dialogs are only shown by onFailed, for the codes "10006" and "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Hidden until setApproveDetails finds that the viewer is the submitter of a record whose
        // status is neither "D" nor "Y".
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // The click callback below compares the picked name against these exact strings, so
        // changing a label here means changing the comparison too.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member chooser with the current chain; the pick comes back through
                // EventBus to onEventMainThread, which rewrites the last node.
                if (name.equals("选择节点审批人")){//选择节点审批人
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type","choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApproveRepairCardFragment.this);
                }else if (name.equals("审批流结束")){//审批流结束
                    // Turns the last node into an end marker (ids 0, name "结束"); getData skips it,
                    // and the agree check passes because the name is no longer "添加".
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);

                }
            }
        },data1);
        // The first request; everything else on this screen is chained from its reply.
        presenter.getApproveDetails();
    }
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {

        // A null body leaves approvalCustom false, so agree uses the standard flow.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // llBtn has already been set by setApproveDetails, which requests this reply only
            // after it has fixed the button visibility; so the custom chain only appears while the
            // viewer can still act.
            if (data.getBody().getIsOA()==3&&llBtn.getVisibility()==View.VISIBLE&&data.getBody().getIsMaxStep()==1) {

                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                // Builds one node per entry from its first person id. Both branches add the same
                // node; the else branch also records where the current user sits. Example: with
                // user id 7 at index 2 of three entries, myPosition becomes 2.
                for (int x = 0;x<addProduct.size();x++){
                    if (SPTool.getInt("USER_ID",-1)!=Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }
                }
                // A "添加" placeholder is appended only when the current user is the last node.
                // Example: three nodes with myPosition 2 gives 2 == 3 - 1, so the list grows to
                // four and the last tile becomes the picker.
                if (myPosition==approveData.size()-1){
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData,getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last tile, either the placeholder or the node already picked,
                        // opens the choose-or-end dialog.
                        if (postion==approveData.size()-1){
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // 用选中的审批人替换列表中最后一个节点
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        // Mutates the last node in place, so approveData must already have been built by
        // setApprovalUserByBelongId; an event arriving before that dereferences null.
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        // Serialises the custom chain for approvalCustom(). Placeholder nodes ("添加", "结束") are
        // skipped. proId is (index+1)*10, so nodes 0 and 2 get 10 and 30. Node 0 is labelled as
        // the submitter with an empty type, and every later node gets type "1".
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(SPTool.getInt("TENANTID",-1));
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0 ;x<approveData.size();x++){
            if (approveData.get(x).getName().equals("添加")||approveData.get(x).getName().equals("结束")){

            }else {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x+1)*10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds()+"");
                addProduct.setPerson(person);
                if (x==0){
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
        // The single bean is wrapped in brackets, so the result is a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Once the custom chain is saved, the new definedId is used and the normal
        // check-and-submit path continues from here.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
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

    @Override
    public void onUpdateClick() {
        // The popup's edit option opens EditRepairCardFragment with the string id, belongId,
        // approveName and any "from" argument, then hides this fragment rather than removing it.
        EditRepairCardFragment editApproveFragment = new EditRepairCardFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",getArguments().getString("id"));
        bundle.putString("belongId",getArguments().getString("belongId"));
        bundle.putString("approveName",getArguments().getString("approveName"));
        if (getArguments().getString("from")!=null){
            bundle.putString("from",getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // The popup's second option opens the same progress screen as the "进度" title action.
        Intent procedure  = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)){
            procedure.putExtra("pass",true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click before dispatching, so it never stays over a
        // dialog or the next screen.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_agree:
                acceptNotId = 0;
                // In custom mode, agree is blocked while the last node is still the "添加"
                // placeholder; the viewer must pick an approver or end the chain first.
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                }else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    else presenter.approvalCustom();
                }
                break;
            case R.id.btn_disagree:
                // A disagree needs a non-empty opinion, and it clears arrayString because no next
                // approver is sent.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.tv_right:
                // The action depends on the text that setApproveDetails placed in tvRight, not on
                // a separate flag.
                switch (tvRight.getText().toString()){
                    case "进度":
                        Intent procedure  = new Intent(getContext(), ApproveStepActivity.class);
                        if ("Y".equals(state)){
                            procedure.putExtra("pass",true);
                        }
                        procedure.putExtra("signId", Integer.valueOf(reimburseId));
                        procedure.putExtra("type", "approveordisapprove");
                        startActivity(procedure);
                        break;
                    case "编辑":

                        EditApproveFragment editApproveFragment = new EditApproveFragment();
                        Bundle bundle=new Bundle();
                        // Unlike onUpdateClick, this path passes the id as an int parsed from
                        // reimburseId and opens EditApproveFragment.
                        bundle.putInt("id",Integer.valueOf(reimburseId));
                        bundle.putString("approveName",getArguments().getString("approveName"));
                        if (getArguments().getString("from")!=null){
                            bundle.putString("from",getArguments().getString("from"));
                        }
                        editApproveFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(editApproveFragment,"EditApproveFragment");
                        FragmentFactory.hideFragment(this);
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * An empty or null list hides the grid but leaves the attachment section visible.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if(pathList== null || pathList.size() ==0){
            rvPhoto.setVisibility(View.GONE);
        }
        else {
            rvPhoto.setVisibility(View.VISIBLE);}
    }

    /**
     * A null list hides the whole attachment section. Otherwise each name is prefixed with
     * NEW_IMAGE_URL and this fragment becomes the tap listener. An empty list reaches
     * handleSelectImage and only the grid is hidden.
     */
    private void initPhotos(List<String> imageUrls) {
        pathList.clear();
        if (imageUrls == null) {
            llAccessory.setVisibility(View.GONE);
        }
        else{
            adapter.setListener(this);
        for (int x = 0;x<imageUrls.size();x++){
            pathList.add(HYConstant.NEW_IMAGE_URL+imageUrls.get(x));
        }
        handleSelectImage(pathList);}
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Back closes the submitter's popup first if it is open; only a second press leaves the
        // fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else {
                moveBack();}
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls the back handler whenever this fragment is shown again, because a fragment
        // added on top installs its own.
        if (!hidden){
            setCodeBack();
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must follow super's inflation; the @BindView fields are null before this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes give feedback; any other failure message is silently ignored.
        if ("10006".equals(msg)) {
            errorDialog.show();
        }else if("10005".equals(msg)){
            checkErrorDialog.show();
        }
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
    public void setApproveDetails(AttendanceSignByIdBean backData) {
        tvProposer.setText(backData.getBody().getUserName());
        tvDepartment.setText(backData.getBody().getDeptName());
        // Times are split on a space, so index 0 is the date part and index 1 the time part. The
        // absence type shows the start date, and the other types show the time of endTime. An
        // endTime with no space would throw at index 1.
        if (approveTypeName.equals("旷工")) {
            tvStartTime.setText(backData.getBody().getStartTime()==null?"(时间到天)   点击选择":backData.getBody().getStartTime().split(" ")[0]);
        }else {
            tvStartTime.setText(backData.getBody().getEndTime()==null?"(这里是时间点)   点击选择":backData.getBody().getEndTime().split(" ")[1]);
        }
        tvEndTime.setText(backData.getBody().getEndTime()==null?"点击选择":backData.getBody().getEndTime().split(" ")[0]);
        problem.setText(backData.getBody().getRemark());
        etLastApproveRemark.setText(backData.getBody().getAdvice());
        state = backData.getBody().getStatus();
        // For "D", isShowApproval 1 hides the action buttons and the opinion box; otherwise the
        // buttons stay and the previous level's opinion is shown above.
        if("D".equals(backData.getBody().getStatus())){
            tvRight.setText("进度");
            if (backData.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            }else{
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
        }else if("Y".equals(backData.getBody().getStatus())){
            tvRight.setText("进度");
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
        }else {
            if (SPTool.getInt("USER_ID", -1) == backData.getBody().getUserId()){
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.more);
                tvRight.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
            }else {
                ivIconSet.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("进度");
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        // The approval-user request is sent last because its handler reads llBtn visibility, which
        // the branches above have just decided.
        initPhotos(backData.getBody().getFileUrls());
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success; it posts WorkUpdateBean to other EventBus
        // subscribers and closes this screen, and any other code does nothing.
        if("1".equals(feedBackRes.getStatusCode())){
            ToastUtil.showToast(getActivity(),"提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }
    @Override
    public void setCheckApprove(CheckFeeApproveBean backData) {
        checkFeeBean = backData;
        // approvalNumber 0 clears the chosen ids without submitting. -1 submits with no next
        // approver, and 1 submits an agree with the only candidate. Any larger count lists the candidates
        // for selection.
        if (checkFeeBean.getApprovalNumber() == 0){
            arrayString = "";
        }else if (checkFeeBean.getApprovalNumber() == -1){
            arrayString = "";
            presenter.getApproveSubmit();
        }else if (checkFeeBean.getApprovalNumber() == 1){
            // With a single candidate, an agree sends that candidate's userId (e.g. "42") and a
            // disagree sends "".
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId()+"" : "";
            presenter.getApproveSubmit();
        }else {
            // With several candidates, an agree waits for a pick in the dialog, while a disagree
            // submits at once with the arrayString cleared by the click.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (acceptNotId == 0){
                mCheckedDialog.show();
            }else {
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * The dialog is shown once so its window exists for setContentView, then dismissed at once;
     * later shows reuse this content.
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

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView)dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Only reachable after setCheckApprove has created approveChoosePeopleAdapter, since that
        // is the only place the dialog is shown again.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        // Falls back to an empty string when no "id" argument was passed.
        return getArguments().getString("id","");
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return null;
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
    public String getRemark() {
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }
    @Override
    public int getListId() {
        // These getters read the first body entry of the last check reply and return 0 before any
        // reply; getType also throws if that entry's type is not numeric.
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getListId():0;
    }
    @Override
    public int getNodeId() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getNodeId():0;
    }
    @Override
    public int getType() {
        return checkFeeBean != null?Integer.parseInt(checkFeeBean.getBody().get(0).getType()):0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null?checkFeeBean.getBackId():0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getStep():0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getMaxStep():0;
    }

    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        // Has no null guard, so it must only be used after setCheckApprove has stored a reply.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public List<String> getFeeFiles() {
        return null;
    }

    @Override
    public int getDepartId() {
        return 0;
    }

    @Override
    public String getApproveTypeName() {
        return null;
    }

    @Override
    public String getProposer() {
        return null;
    }

    @Override
    public String getBeginDate() {
        return null;
    }

    @Override
    public String getEndDate() {
        return null;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getApproverId() {
        return null;
    }

    @Override
    public void clicked(Object obj, int pos) {
        // Opens the viewer with every image URL and the tapped position; a null item is ignored.
        if (obj != null) {

            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }

    }
}
