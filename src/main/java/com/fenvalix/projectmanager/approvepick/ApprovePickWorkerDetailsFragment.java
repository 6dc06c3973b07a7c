/*
 * Shows one worker sign-in record for approval and runs its approval workflow through
 * ApprovePickWorkerDetailsPresenter. init reads the fragment arguments and builds the dialogs. It
 * then sets up one of two modes: exception mode, where the submitter picks or builds an approval
 * flow and presses submit, or detail mode, where an approver agrees or disagrees. A button press
 * goes through approvalCustom and customBeanData when a custom flow applies, then checkFeeApprove,
 * setCheckApprove, editData, editSuccess, commit and commitDraftSucceed. approveData, the ordered
 * list of flow nodes, is shared by the chooser dialogs, the EventBus handler and getData, and the
 * presenter reads its request values back through the getters.
 */
package com.fenvalix.projectmanager.approvepick;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickWorkerDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.ApprovePickWorkerDetailsPresenter;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickWorkerDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the presenter's view and as the end-pile-number listener, so SelectZhuangHaoUtils hands
 * the chosen value back through setEndString.
 */
public class ApprovePickWorkerDetailsFragment extends BaseFragment implements ApprovePickWorkerDetailsContract.View,SelectZhuanghaoListener {

    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_pick_worker_workday)
    SecondEditText mEtPickWorkerWorkday;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_pick_worker_number)
    TextView mTvPickWorkerNumber;
    @BindView(R.id.tv_pick_worker_name)
    TextView mTvPickWorkerName;
    @BindView(R.id.tv_pick_worker_type)
    TextView mTvPickWorkerType;
    @BindView(R.id.tv_pick_worker_sign_in_type)
    TextView mTvPickWorkerSignInType;
    @BindView(R.id.tv_pick_worker_idcard)
    TextView mTvPickWorkerIdcard;
    @BindView(R.id.tv_pick_worker_aggregate_amount)
    TextView mTvPickWorkerAggregateAmount;
    @BindView(R.id.tv_pick_worker_project_name)
    TextView mTvPickWorkerProjectName;
    @BindView(R.id.tv_pick_worker_bill_name)
    TextView mTvPickWorkerBillName;
    @BindView(R.id.tv_pick_worker_start_mileage)
    TextView mTvPickWorkerStartMileage;
    @BindView(R.id.tv_pick_worker_end_mileage)
    TextView mTvPickWorkerEndMileage;
    @BindView(R.id.tv_pick_worker_sign_in_adress)
    TextView mTvPickWorkerSignInAdress;
    @BindView(R.id.tv_pick_worker_sign_in_time)
    TextView mTvPickWorkerSignInTime;
    @BindView(R.id.tv_pick_worker_sign_out_adress)
    TextView mTvPickWorkerSignOutAdress;
    @BindView(R.id.tv_pick_worker_sign_out_time)
    TextView mTvPickWorkerSignOutTime;
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;
    @BindView(R.id.tv_pick_worker_pick_person_name)
    TextView mTvPickWorkerPickPersonName;
    @BindView(R.id.et_approve_remark)
    EditText mEtApproveRemark;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.aligntv_pick_worker_bill_name)
    AlignTextView mAlignTvPickWorkerBillName;
    @BindView(R.id.tv_start_mileage)
    AlignTextView mTvStartMileage;
    @BindView(R.id.ll_workday)
    LinearLayout mLlWorkday;
    @BindView(R.id.ll_aggregate_amount)
    LinearLayout mLlAggregateAmount;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.iv_chose_arrow)
    ImageView mIvChoseArrow;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.ll_chose_rv)
    LinearLayout mLlChoseRv;
    @BindView(R.id.ll_chose_mileage)
    LinearLayout mLlChoseMileage;
    @BindView(R.id.iv_end_mileage)
    ImageView mIvEndMileage;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.iv_amount)
    ImageView mIvAmount;
    @BindView(R.id.iv_capacity)
    ImageView mIvCapacity;
    @BindView(R.id.view_mileage)
    View mViewMileage;

    /**
     * Label above the opinion field; setApprovePickWorkerDetailsData switches its text between the
     * plain opinion caption and the superior-opinion caption, depending on status.
     */
    @BindView(R.id.upper)
    TextView upper;
    /**
     * Grid inside the choose-people dialog, created by initChooseDialog; setCheckApprove gives it
     * an adapter only when more than one approver can be chosen.
     */
    private RecyclerView rv;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Record id taken from the arguments; in exception mode editSuccess replaces it with the id
     * returned by the edit call, so commit uses the saved record.
     */
    private String itemId;
    private double dayMoney;
    /**
     * Pricing mode from the record: 0 by day, 1 by piece, 2 sporadic, as the labels in
     * setApprovePickWorkerDetailsData show.
     */
    private int signedtype;
    /**
     * Choose-people dialog, built once in init and shown only from setCheckApprove.
     */
    private Dialog mCheckedDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Result of the last checkFeeApprove call; it stays null until setCheckApprove runs, and most
     * getters below return -1 while it or its body is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Ordered flow nodes shown in mRvChoseApprove. An entry with id 0 named "添加" is the slot for
     * adding the next approver. An entry with id 0 named "结束" marks the end of the flow. getData
     * skips both kinds.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used only while truncating approveData after an end marker is placed.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Becomes true only when setApprovalUserByBelongId finds that the current user holds the last
     * step of a custom flow; the agree button then takes the custom-flow path.
     */
    private boolean approvalCustom = false;
    private int approveType =0; //0表示默认审批流程，1表示逐级创建下级审批人，2表示创建审批流程
    /**
     * myUrl, myName and myId hold the current user's profile once dataPersonalMsg has run; before
     * that they are empty strings and 0.
     */
    private String myUrl="";
    private String myName="";
    private int myId;
    /**
     * Index of the node most recently tapped in exception mode; the chooser dialogs and the
     * EventBus handler write to this slot.
     */
    private int selectPosition;
    private ApprovePickWorkerDetailsPresenter presenter;
    /**
     * Approver id string passed to the presenter through getPeopleIds and approveIds; the empty
     * string means no approver is chosen.
     */
    private String arrayString;
    /**
     * "0" for agree or submit and "1" for disagree; it is set by a button before any presenter
     * call that reads it, because getAcceptNot parses it.
     */
    private String agreeOrNot;
    private int buildDepartId;
    private ApprovePickWorkerDetailsBean.BodyBean bean;
    private int belongId;
    private int definedId;
    /**
     * Record status from the arguments; setApprovePickWorkerDetailsData treats "C", "Y" and "D"
     * specially, and any other value as read-only.
     */
    private String status;
    /**
     * Switch read from preferences in init; initException treats "1" and "2" specially and gives
     * every other value the full three-option chooser.
     */
    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Chosen from the "mIsException" argument; it decides the mode for the whole life of the
     * fragment.
     */
    private boolean mIsException;
    private String submitId;
    /**
     * Index of the current user inside the flow loaded by setApprovalUserByBelongId.
     */
    private int myPosition;
    private boolean choseApprove = true; //表示点击的是自己选择审批人那个按钮


    /**
     * Keeps the presenter in a field as well as returning it, because the fragment calls it
     * directly in many places.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApprovePickWorkerDetailsPresenter();
        return presenter;
    }

    /**
     * Every listener is this fragment, so all taps arrive in click(View); ll_chose_approve gets
     * its listener only in initException.
     */
    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mLlLookHelp.setOnClickListener(this);
        mLlChoseMileage.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_details_pick_worker;
    }

    /**
     * The order of the steps matters. initChooseDialog must run before any presenter result,
     * because setCheckApprove uses rv. The mode setup comes before the detail request, because the
     * result handlers read the visibility that the mode setup chose. EventBus registration here is
     * paired with unregistering in onDestroy.
     */
    @Override
    protected void init() {
        mTvTitle.setText("审批");
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        EventBus.getDefault().register(this);
        // getArguments is expected to carry "id" and "status"; getProjectId and getApprovalUserId
        // read further keys later.
        itemId = getArguments().getString("id");
        status = getArguments().getString("status");
        initChooseDialog();
        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveData = new ArrayList<>();
        approveKeepData = new ArrayList<>();
        mIsException = getArguments().getBoolean("mIsException",false);
        if(mIsException){ //如果是审批异常流程
            initException();
        }else{
            mTvRight.setText("审批记录");
            initDetail();
        }

        // Requested in both modes; its result configures the record fields and, in detail mode,
        // starts the approval-user lookup.
        presenter.getApprovePickWorkerDetailsData();
    }

    /**
     * Sets up the flow editor for exception mode. The options offered depend on approveSwitchType.
     * For "1" the chooser is hidden and approveType stays 0, the default flow. For "2" only the
     * two custom options are offered and step-by-step is preselected. Any other value offers the
     * default flow plus the two custom options.
     */
    private void initException() {
        mLlChoseParent.setVisibility(View.VISIBLE);
        mTvChoseApprove.setText("默认审批流");
        mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(),4));
        approveAdapter = new ChoseApproveAdapter(approveData,getContext());
        mRvChoseApprove.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        if(approveSwitchType.equals("1")){//以下都不是
            mLlChoseParent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){//逐级创建下级审批人
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            mTvChoseApprove.setText("逐级创建下级审批人");
            approveType = 1;
            mLlChoseRv.setVisibility(View.VISIBLE);
            approveData.clear();
            // This seed may use the still-empty profile values; dataPersonalMsg rebuilds the list
            // as [self, add slot] once the profile arrives.
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            approveAdapter.setDates(approveData);
        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }


        // Maps the chosen label to approveType. Each custom choice resets the list to the
        // submitter plus an add slot, so switching modes discards approvers already picked.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvChoseApprove.setText(name);
                if(name.equals("逐级创建下级审批人")){
                    approveType = 1;
                    mLlChoseRv.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                }else if(name.equals("默认审批流程")){
                    approveType = 0;
                    mLlChoseRv.setVisibility(View.GONE);
                }else if(name.equals("创建审批流程")){
                    approveType = 2;
                    mLlChoseRv.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);

        // Offered for a tapped node past the first approver in create-flow mode: either pick a
        // person for that slot, or end the flow there.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    choseApprove = true;
                    //跳转到选择审批人页面，传过去当前所有的数据
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    // The picker gets the whole current list; the chosen person comes back through
                    // onEventMainThread, which uses selectPosition.
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickWorkerDetailsFragment.this);
                }else if(name.equals("审批流结束")){
                    //取点击位置（selectPosition)的值
                    final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if(selectPosition != approveData.size()-1){
                        //selectPosition是选择的选项，不是最后一项
                        approveKeepData.clear();
                        for(int x  = 0;x<selectPosition+1;x++){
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
        // Pick-only dialog, used for every tap in step-by-step mode and for index 1 in create-flow
        // mode, so the first approver slot can never become the end.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    choseApprove = true;
                    //跳转到选择审批人页面，传过去当前所有的数据
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickWorkerDetailsFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the submitter and cannot be changed; with approveType 0 the list is
                // hidden, so no branch applies.
                if(postion != 0){
                    selectPosition = postion;
                    if(approveType == 1){
                        newChoseDialog2.showPop(mTvTitle);
                    }else if(approveType == 2){
                        if(postion == 1){ //postion走到第一项而且是审批流程
                            newChoseDialog2.showPop(mTvTitle);
                        }else{
                            newChoseDialog1.showPop(mTvTitle);
                        }
                    }
                }
            }
        });

        // Exception mode swaps agree/disagree for a single submit button, makes the remark
        // editable, and asks for the user's profile to seed approveData.
        mLlChoseApprove.setOnClickListener(this);
        mIvChoseArrow.setVisibility(View.VISIBLE);
        mEtApproveRemark.setEnabled(true);
        mLlBtn.setVisibility(View.GONE);
        mLlSuperiorApproveOpinion.setVisibility(View.GONE);
        mBtnSubmit.setVisibility(View.VISIBLE);
        presenter.getPersonalMsg();
    }

    /**
     * Only newChoseDialog1 is built in this mode, and its end choice replaces the last entry.
     * approveAdapter and the node list are filled later by setApprovalUserByBelongId.
     */
    private void initDetail() { //这里是审批详情里面的审批流
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    //跳转到选择审批人页面，传过去当前所有的数据
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickWorkerDetailsFragment.this);
                }else if(name.equals("审批流结束")){
                    //取最后一项的值
                    final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size()-1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        mLlBtn.setVisibility(View.VISIBLE);
        mBtnSubmit.setVisibility(View.GONE);
    }

    /**
     * Routes the activity's back key to the same fragment pop as the back icon.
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

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.btn_agree:
                agreeOrNot = "0";
                // Without a custom last step, the default check runs. Otherwise the trailing entry
                // must already be a chosen person or the end marker before approvalCustom is
                // called; customBeanData then continues with the check.
                if(!approvalCustom){ //如果当前结构中不存在走审批节点
                    presenter.checkFeeApprove();
                }else{
                    if(approveData.get(approveData.size()-1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(),"请选择下级审批人或结束");
                    }else{
                        presenter.approvalCustom();
                    }
                }

                break;
            case R.id.btn_disagree:
                // A disagreement never carries approvers, so the ids are cleared, and a non-blank
                // opinion is required first.
                agreeOrNot = "1";
                arrayString = "";
                if(TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())){
                    ToastUtil.showToast(getContext(),"请填写审批意见");
                }else{
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.btn_submit:
                agreeOrNot = "0";
                // With the default flow the check runs straight away. In custom modes, index 1
                // holding id 0 means only the submitter and the add slot exist.
                if(approveType == 0){//默认审批流
                    presenter.checkFeeApprove();
                }else{//逐级创建下级审批人或创建审批流程
                    if(approveData.get(1).getIds() == 0){//只添加了自己
                        ToastUtil.showToast(getContext(),"请添加审批人");
                    }else{
                        // Create-flow mode also needs the last node to be the end marker;
                        // step-by-step mode sends whatever chain has been filled in.
                        if(approveType == 2){//如果是自定义审批流程
                            if(approveData.get(approveData.size()-1).getName().equals("结束")){
                                presenter.approvalCustom();
                            }else{
                                ToastUtil.showToast(getContext(),"请添加结束节点");
                            }
                        }else{
                            presenter.approvalCustom();
                        }
                    }
                }
                break;
            case R.id.tv_right: //审批记录
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // The record id is parsed to an int for the history screen, so itemId must be
                // numeric here.
                procedure.putExtra("signId",Integer.valueOf(itemId));
                procedure.putExtra("type","goods_gain");
                startActivity(procedure);
                break;
            case R.id.ll_chose_approve: //审批流程
                newChoseDialog.showPop(mTvTitle);
                break;
            case R.id.ll_chose_mileage: //结束桩号
                // The chosen end pile number comes back through setEndString.
                SelectZhuangHaoUtils s = new SelectZhuangHaoUtils();
                s.setListener(this);
                s.showEndZhuanghao(getActivity());
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Shows the dialog and dismisses it at once so its window exists when the custom layout is
     * set; later show calls in setCheckApprove reuse that content.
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
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Confirm reads the selected ids from the adapter that setCheckApprove attached before
        // showing the dialog, then continues with editData.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.editData();
            }
        });
    }

    /**
     * 接受 EventBus 的 通知
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if(mIsException){
            if(choseApprove){ //表示点击的是自己选择审批人那个按钮
                if(approveType == 1){//逐级创建下级审批人
                    final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(event.getIds());
                    contactPassPersonIdevent.setName(event.getName());
                    contactPassPersonIdevent.setUrl(event.getUrl());
                }else if(approveType == 2){
                    if(selectPosition == approveData.size()-1){
                        final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                        contactPassPersonIdevent.setIds(event.getIds());
                        contactPassPersonIdevent.setName(event.getName());
                        contactPassPersonIdevent.setUrl(event.getUrl());
                        approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    }else{
                        final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                        contactPassPersonIdevent.setIds(event.getIds());
                        contactPassPersonIdevent.setName(event.getName());
                        contactPassPersonIdevent.setUrl(event.getUrl());
                    }
                }
                approveAdapter.setDates(approveData);
            }
        }else{
            final ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size()-1);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
            approveAdapter.setDates(approveData);
        }
    }

    /**
     * Pairs with the registration in init so a destroyed fragment stops receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only these two codes show a dialog, the ones built in init; any other message is ignored.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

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
    public String getItemId() {
        return itemId;
    }

    /**
     * Read from the arguments on each call rather than cached.
     */
    @Override
    public String getProjectId() {
        return getArguments().getString("projectId");
    }

    @Override
    public String getCommitContent() {
        return mEtApproveOpinion.getText().toString();
    }

    @Override
    public String getPeopleIds() {
        return arrayString;
    }

    @Override
    public String getAgreeOrNot() {
        return agreeOrNot;
    }

    /**
     * Throws NumberFormatException if agreeOrNot is still null, so the presenter must call this
     * only after a button has set it.
     */
    @Override
    public int getAcceptNot() {
        return Integer.parseInt(agreeOrNot);
    }

    /**
     * The step, max-step, list, node and type getters read the first body entry of the last check
     * result, and return -1 when there is no result or no body.
     */
    @Override
    public int getStep() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                checkFeeBean.getBody().get(0).getStep() : -1;
    }

    @Override
    public int getMaxStep() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                checkFeeBean.getBody().get(0).getMaxStep() : -1;
    }

    @Override
    public int getListId() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                checkFeeBean.getBody().get(0).getListId() : -1;
    }

    /**
     * Unlike the other getters, it reads the back id from the result itself rather than from its
     * first body entry.
     */
    @Override
    public int getBackId() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                checkFeeBean.getBackId() : -1;
    }

    @Override
    public int getNodeId() {
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                checkFeeBean.getBody().get(0).getNodeId() : -1;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed to an int.
        return (checkFeeBean != null && checkFeeBean.getBody() != null) ?
                Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    /**
     * Reads checkFeeBean directly, so it is meaningful only after setCheckApprove has stored a
     * result.
     */
    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getApproveRemark() {
        return CheckNullUtil.checkStringNull(mEtApproveRemark.getText().toString());
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Serializes the custom flow as a JSON array holding one object. The tenant id comes from the
     * first stored user, and isOA is 3 for step-by-step or detail mode and 2 for create-flow. Add
     * and end entries are skipped, and each kept node gets proId (index+1)*10. Example: [self, A,
     * B, end] gives nodes 10, 20, 30. Index 0 is labelled as the submitter with an empty type; the
     * others get type "1".
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        addCustomDataBean.setTenantId(list.get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        if(mIsException){
            if(approveType == 1){
                addCustomDataBean.setIsOA(3);
            }else if(approveType == 2){
                addCustomDataBean.setIsOA(2);
            }
        }else{
            addCustomDataBean.setIsOA(3);
        }
        addCustomDataBean.setBelongId(18);
        List<AddCustomDataBean.AddProductBean> addProductBeen = new ArrayList<>();
        for(int x = 0;x<approveData.size();x++){
            if(approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")){
            }else{
                AddCustomDataBean.AddProductBean addProductBean1 = new AddCustomDataBean.AddProductBean();
                addProductBean1.setProId((x+1)*10);
                List<String> list1 = new ArrayList<>();
                list1.add(""+approveData.get(x).getIds());
                addProductBean1.setPerson(list1);
                if(x == 0){
                    addProductBean1.setType("");
                    addProductBean1.setNodeName("提交人");
                }else{
                    addProductBean1.setType("1");
                    addProductBean1.setNodeName("节点1");
                }
                addProductBeen.add(addProductBean1);
            }
        }
        addCustomDataBean.setAddProduct(addProductBeen);
        Gson gson = new Gson();
        String s = gson.toJson(addCustomDataBean);
        return "["+s+"]";
    }

    @Override
    public int getIsShowApproval() {
        // 0 in exception mode and 1 otherwise.
        return mIsException ? 0 : 1;
    }

    @Override
    public int getApprovalUserId() {
        // Bundle.getInt returns 0 when the key is absent.
        return getArguments().getInt("approvalUserId");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * Fills the screen from the loaded record and stores the ids that later requests need:
     * buildDepartId, belongId as the record id, and the pricing mode.
     */
    @Override
    public void setApprovePickWorkerDetailsData(ApprovePickWorkerDetailsBean pickWorkerDetailsBeen) {
        bean = pickWorkerDetailsBeen.getBody();
        buildDepartId = bean.getBuildDepartId();
        belongId = bean.getId();
        signedtype = bean.getSignedtype();
        mIvEndMileage.setVisibility(View.VISIBLE);
        switch (signedtype) {
            case 0:
                mTvPickWorkerSignInType.setText("按天计算");
                mLlWorkday.setVisibility(View.VISIBLE);
                mIvCapacity.setVisibility(View.VISIBLE);

                break;
            case 1:
                mTvPickWorkerSignInType.setText("按件计算");
                mLlAggregateAmount.setVisibility(View.VISIBLE);
                mIvAmount.setVisibility(View.VISIBLE);

                break;
            case 2:
                mTvPickWorkerSignInType.setText("零星");
                break;
        }
        // Pricing code "1" labels the bill as a list item; any other code labels it as a quota
        // item.
        if ("1".equals(bean.getPricingCode())) {
            mAlignTvPickWorkerBillName.setText("清单名称：");
        } else {
            mAlignTvPickWorkerBillName.setText("定额名称：");
        }


        // Industry codes 1, 4, 5 and 6 label the start field as the work location and hide the
        // end-pile picker; all other codes show the start pile label and the picker. The
        // non-short-circuit | evaluates all four comparisons, which gives the same result as ||.
        if ("1".equals(bean.getIndustryTypeCode()) |
                "4".equals(bean.getIndustryTypeCode()) |
                "5".equals(bean.getIndustryTypeCode()) |
                "6".equals(bean.getIndustryTypeCode())) {
            mTvStartMileage.setText("施工部位：");
            mLlChoseMileage.setVisibility(View.GONE);
            mViewMileage.setVisibility(View.GONE);
        }else{
            mTvStartMileage.setText("起始桩号：");
            mLlChoseMileage.setVisibility(View.VISIBLE);
            mViewMileage.setVisibility(View.VISIBLE);
        }

        // The approval-user lookup sent below is answered in setApprovalUserByBelongId. That
        // method checks whether mLlBtn is visible, so the status branch here decides whether the
        // custom-flow editor can appear.
        if(!mIsException){//如果不是审批异常流程，需要判断是否需要走审批
            presenter.getApprovalUserByBelongId(); //走这个看自己是否在审批流中
            // "C" shows only the submit button.
            if ("C".equals(status)) {
                mBtnSubmit.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.GONE);
                mLlSuperiorApproveOpinion.setVisibility(View.GONE);
            } else if ("Y".equals(status)) {
                mBtnSubmit.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.VISIBLE);
                upper.setText("审批意见：");
                mLlApproveOpinion.setVisibility(View.GONE);
                mEtApproveOpinion.setEnabled(false);
                mEtPickWorkerWorkday.setEnabled(false);
                mIvCapacity.setVisibility(View.GONE);
                mTvPickWorkerAggregateAmount.setEnabled(false);
                mIvAmount.setVisibility(View.GONE);

                mLlChoseMileage.setEnabled(false);
                mIvEndMileage.setVisibility(View.GONE);
            } else if("D".equals(status)){
                if(1 == bean.getIsShowApproval()){
                    mBtnSubmit.setVisibility(View.GONE);
                    upper.setText("审批意见：");
                    mLlBtn.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.GONE);
                    mEtPickWorkerWorkday.setEnabled(false);
                    mIvCapacity.setVisibility(View.GONE);
                    mTvPickWorkerAggregateAmount.setEnabled(false);
                    mIvAmount.setVisibility(View.GONE);

                    mLlChoseMileage.setEnabled(false);
                    mIvEndMileage.setVisibility(View.GONE);
                }else{
                    mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                    mLlBtn.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.VISIBLE);
                    upper.setText("上级审批意见：");
                    mLlChoseMileage.setEnabled(false);
                    mIvEndMileage.setVisibility(View.GONE);
                }
            }else {
                mBtnSubmit.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.VISIBLE);
                mIvHaveRead.setImageResource(R.mipmap.bg_unpass);
                upper.setText("审批意见：");
            }
        }

        // A non-empty disagree flag in the response hides the disagree button.
        if(!TextUtils.isEmpty(pickWorkerDetailsBeen.getDisAgree())){
            mBtnDisagree.setVisibility(View.GONE);
        }
        dayMoney = bean.getDayMoney();
        mTvPickWorkerNumber.setText(bean.getNumber());
        mTvPickWorkerName.setText(bean.getName());
        mTvPickWorkerType.setText(bean.getWorktype());
        mTvPickWorkerIdcard.setText(bean.getCardId());
        mTvPickWorkerAggregateAmount.setText(String.valueOf(bean.getActualtotal()));
        mEtPickWorkerWorkday.setText(String.valueOf(bean.getActualnumber()));
        mTvPickWorkerProjectName.setText(bean.getProjectName());
        mTvPickWorkerBillName.setText(bean.getBillname());
        mTvPickWorkerStartMileage.setText(bean.getStartpilenum());
        mTvPickWorkerEndMileage.setText(bean.getEndpilenum());
        mTvPickWorkerPickPersonName.setText(bean.getCreatename());
        mTvPickWorkerSignInAdress.setText(bean.getSignedaddress());
        mTvPickWorkerSignInTime.setText(bean.getSigneddate());
        mTvPickWorkerSignOutAdress.setText(bean.getSignedoutaddress());
        mTvPickWorkerSignOutTime.setText(bean.getSignedoutdate());
        mEtApproveRemark.setText(CheckNullUtil.checkStringNull(bean.getRemark()));
        mEtSuperiorApproveOpinion.setText(bean.getNextRemark());
    }

    /**
     * Requested only in exception mode. It resets the flow to [self, add slot] with the real
     * profile, replacing the seed from initException.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
        approveData.add(new ContactPassPersonIdevent(0,"添加",""));
        approveAdapter.setDates(approveData);
    }

    /**
     * definedId is stored whenever a body arrives. The editor opens only for an isOA 3 flow, when
     * agree/disagree is visible and isMaxStep is 1. The nodes are copied in order and the user's
     * own index is recorded. If the user is last, an add slot is appended. Example: nodes [S,
     * self] become [S, self, add].
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if(data.getBody() != null){
            definedId = data.getBody().getListId();
            if(data.getBody().getIsOA() == 3){//这里等于3表示走审批流
                if(mLlBtn.getVisibility() == View.VISIBLE){//判断了自己有审批权限，可以出现审批界面
                    if(data.getBody().getIsMaxStep() == 1){//审批是否是最后一次
                        approvalCustom = true;
                        List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                        mLlChoseParent.setVisibility(View.VISIBLE);
                        mLlChoseApprove.setVisibility(View.VISIBLE);
                        mLlChoseRv.setVisibility(View.VISIBLE);
                        mTvChoseApprove.setText("逐级创建下级审批人");
                        //按顺序添加审批流中的节点，记录自己所在的位置
                        for(int x = 0;x<addProduct.size();x++){
                            if(SPTool.getInt("USER_ID",-1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                            }else{//表示是自己
                                myPosition = x;
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                            }
                        }
                        if(myPosition == approveData.size()-1){
                            approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                        }
                        mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(),4));
                        approveAdapter = new ChoseApproveAdapter(approveData,getContext());
                        mRvChoseApprove.setAdapter(approveAdapter);
                        // Only a tap on the last entry, the add slot or the end marker, opens the
                        // pick-or-end dialog.
                        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                if(postion==approveData.size()-1){ //等于最后一个说明是添加
                                    newChoseDialog1.showPop(mTvTitle);
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Chooses the next approvers from the check result.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        // A count of 0 clears the ids and stops, with no edit call.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.editData();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.editData();
        } else {
            // Any other count fills the choose-people grid; a tap moves the selection and redraws
            // the list.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Exception mode and agree show the dialog so an approver is picked. Disagree skips
            // the choice and edits with no ids.
            if(mIsException){
                mCheckedDialog.show();
            }else{
                if("0".equals(agreeOrNot)){
                    mCheckedDialog.show();
                }else{
                    arrayString = "";
                    presenter.editData();
                }
            }
        }
    }

    /**
     * The server's id for the custom flow replaces definedId before the normal check runs, so
     * later requests refer to the new flow.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    /**
     * Posts WorkUpdateBean("approve") so bus listeners can refresh, then leaves the screen.
     */
    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(),"提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void editSuccess(BackData data) {
        // In exception mode the record id comes from the edit response, so commit targets the
        // saved record.
        if(mIsException){
            itemId = data.getId() + "";
        }
        presenter.commit();
    }

    /**
     * Fixes a bare leading or trailing dot in the workday entry. Example: ".5" becomes "0.5" and
     * "12." becomes "12.00". A lone "." only gets the leading zero, because the branches are
     * exclusive.
     */
    @Override
    public String getActualnumber() {
        String s = mEtPickWorkerWorkday.getText().toString();
        if(s.startsWith(".")){ //.开头
            s = "0" + s;
        }else if(s.endsWith(".")){
            s = s + "00";
        }
        return s;
    }

    /**
     * Uses the same dot handling as getActualnumber, applied to the total amount text.
     */
    @Override
    public String getActualtotal() {
        String s = mTvPickWorkerAggregateAmount.getText().toString();
        if(s.startsWith(".")){ //.开头
            s = "0" + s;
        }else if(s.endsWith(".")){
            s = s + "00";
        }
        return s;
    }

    @Override
    public String getEndpilenum() {
        // Returns whatever the end pile view shows: either the record's value or the one chosen
        // through setEndString.
        return mTvPickWorkerEndMileage.getText().toString();
    }

    @Override
    public int getSignedtype() {
        return signedtype;
    }

    @Override
    public double getDayMoney() {
        return dayMoney;
    }

    /**
     * Left empty; this screen lets the user change only the end pile.
     */
    @Override
    public void setStartString(String str) {

    }

    /**
     * Called back by SelectZhuangHaoUtils after showEndZhuanghao, so the chosen value is what
     * getEndpilenum later sends.
     */
    @Override
    public void setEndString(String str) {
        mTvPickWorkerEndMileage.setText(str);
    }
}
