/*
 * Shows one equipment pick record for approval and drives the approval or resubmission of that
 * record through ApprovePickEquipmentDetailsPresenter, which calls back into the View methods
 * here. init reads the arguments, builds the dialogs and the chain grid, then asks for the
 * details. When mIsException is false, the fragment acts on an existing approval: agree or
 * disagree runs checkFeeApprove, and a stepwise custom step may be added first. When it is true,
 * the user picks a default, stepwise or fully custom approval chain and submits. Both paths end
 * with check, then editData, then commit, and the fragment closes in commitDraftSucceed.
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
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickEquipmentDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.ApprovePickEquipmentDetailsPresenter;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickEquipmentDetailsContract;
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
 * Also acts as the SelectZhuanghaoListener for the end stake picker opened from ll_chose_mileage,
 * and as an EventBus subscriber that receives the members chosen in ChooseMemberFragment.
 */
public class ApprovePickEquipmentDetailsFragment extends BaseFragment implements ApprovePickEquipmentDetailsContract.View, SelectZhuanghaoListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    private ApprovePickEquipmentDetailsPresenter presenter;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_pick_equipment_number)
    TextView mTvPickEquipmentNumber;
    @BindView(R.id.tv_pick_equipment_code)
    TextView mTvPickEquipmentCode;
    @BindView(R.id.tv_pick_equipment_name)
    TextView mTvPickEquipmentName;
    @BindView(R.id.tv_pick_equipment_version)
    TextView mTvPickEquipmentVersion;
    @BindView(R.id.tv_pick_equipment_supplier)
    TextView mTvPickEquipmentSupplier;
    @BindView(R.id.tv_pick_equipment_type)
    TextView mTvPickEquipmentType;
    @BindView(R.id.et_pick_equipment_sign_in_class_size)
    SecondEditText mEtPickEquipmentSignInClassSize;
    @BindView(R.id.tv_pick_equipment_oil_wear)
    SecondEditText mTvPickEquipmentOilWear;
    @BindView(R.id.tv_pick_equipment_daily_rental_price)
    TextView mTvPickEquipmentDailyRentalPrice;
    @BindView(R.id.tv_pick_equipment_project_name)
    TextView mTvPickEquipmentProjectName;
    @BindView(R.id.tv_pick_equipment_bill_name)
    TextView mTvPickEquipmentBillName;
    @BindView(R.id.tv_pick_equipment_start_mileage)
    TextView mTvPickEquipmentStartMileage;
    @BindView(R.id.tv_pick_equipment_end_mileage)
    TextView mTvPickEquipmentEndMileage;
    @BindView(R.id.tv_pick_equipment_pick_person_name)
    TextView mTvPickEquipmentPickPersonName;
    @BindView(R.id.et_approve_remark)
    EditText mEtApproveRemark;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.tv_pick_equipment_sign_in_adress)
    TextView mTvPickEquipmentSignInAdress;
    @BindView(R.id.tv_pick_equipment_sign_in_time)
    TextView mTvPickEquipmentSignInTime;
    @BindView(R.id.tv_pick_equipment_sign_out_adress)
    TextView mTvPickEquipmentSignOutAdress;
    @BindView(R.id.tv_pick_equipment_sign_out_time)
    TextView mTvPickEquipmentSignOutTime;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.iv_have_read)
    ImageView mIvHaveRead;

    @BindView(R.id.iv_capacity)
    ImageView mIvCapacity;
    @BindView(R.id.iv_oil_wear)
    ImageView mIvOilWear;
    @BindView(R.id.iv_end_mileage)
    ImageView mIvEndMileage;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_rv)
    LinearLayout mLlChoseRv;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.tv_start_mileage)
    AlignTextView mTvStartMileage;
    @BindView(R.id.iv_chose_arrow)
    ImageView mIvChoseArrow;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.aligntv_pick_equipment_bill_name)
    AlignTextView mAlignTvPickEquipmentBillName;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.ll_chose_mileage)
    LinearLayout mLlChoseMileage;
    @BindView(R.id.ll_approve_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.view_mileage)
    View mViewMileage;
    /**
     * Id of the approval flow definition, taken from the listId of setApprovalUserByBelongId or
     * from customBeanData. The presenter reads it through getDefinedId.
     */
    private int definedId;
    /**
     * Result of the last checkFeeApprove. The getStep, getNodeId and related getters read the
     * first entry of its body, and they return -1 until it has been set.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * "0" for agree or submit and "1" for disagree. It is set by the button handlers before any
     * presenter call, and getAcceptNot parses it.
     */
    private String agreeOrNot;
    /**
     * Id of the record from the arguments. In exception mode editSuccess replaces it with the id
     * the server returns, so that commit works on the saved record.
     */
    private String itemId;
    /**
     * Dialog for choosing among several system approvers. It is built once in initChooseDialog and
     * only shown by setCheckApprove.
     */
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    /**
     * Approver ids sent as both getPeopleIds and approveIds. It is cleared on disagree, filled
     * from the chooser adapter or from the single system approver, and empty when none is needed.
     */
    private String arrayString;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Set to true only by setApprovalUserByBelongId. It then makes the agree button run
     * approvalCustom before the normal check.
     */
    private boolean approvalCustom = false;

    private String submitId;
    /**
     * Ordered approval chain bound to the grid adapter. Entry 0 is the submitter. An entry named
     * "添加" with id 0 is an open slot where the next approver goes. An entry named "结束" with id 0
     * marks the end of the chain.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Chain mode in exception mode, set from the option names in newChoseDialog. 0 is the default
     * flow, 1 adds approvers level by level, and 2 builds a full custom flow that must end with
     * "结束".
     */
    private int approveType = 0;
    /**
     * Current user's avatar URL and name. They stay empty, and myId stays 0, until dataPersonalMsg
     * fills them.
     */
    private String myUrl = "";
    private String myName = "";
    /**
     * Grid index last tapped in exception mode. The member event and the "审批流结束" option both edit
     * approveData at this index.
     */
    private int selectPosition;
    /**
     * The member event handler applies a pick in exception mode only while this flag is true. Both
     * choice dialogs set it before they open ChooseMemberFragment.
     */
    private boolean choseApprove = true;
    private String status;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Scratch list used to cut approveData back to the entries up to selectPosition when a middle
     * node is turned into "结束".
     */
    private List<ContactPassPersonIdevent> approveKeepData;

    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Argument that picks the mode. True means creating or resubmitting with a chosen chain. False
     * means acting on an existing approval.
     */
    private boolean mIsException;
    private int myId;
    /**
     * Index of the current user inside the chain returned by setApprovalUserByBelongId. An open
     * slot is added only when that index is the last one.
     */
    private int myPosition;
    private int buildDepartId;
    private int belongId;
    private ApprovePickEquipmentDetailsBean.BodyBean bean;
    /**
     * Daily rental price copied from the details so getUnitprice can hand it back to the presenter
     * unchanged.
     */
    private double unitprice;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference, because the fragment calls presenter-specific methods that
        // BasePresenter does not declare.
        presenter = new ApprovePickEquipmentDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every listener routes to click(View). ll_chose_approve is registered separately in
        // initException, so the flow picker can only be opened in exception mode.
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
        return R.layout.fragment_approve_details_pick_equipment;
    }

    @Override
    protected void init() {
        mTvTitle.setText("审批");
        // Approval switch type from SPTool. initException uses it to decide which chain modes are
        // offered.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        //注册事件
        EventBus.getDefault().register(this);
        itemId = getArguments().getString("id");

        status = getArguments().getString("status");
        // Has to run before any check result arrives, because setCheckApprove attaches its adapter
        // to the rv created here.
        initChooseDialog();

        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // Both dialogs are created up front. onFailed only shows them: errorDialog for "10006" and
        // checkErrorDialog for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        // The lists are created before initException, because that method hands approveData to the
        // grid adapter and edits it in place.
        approveData = new ArrayList<>();
        approveKeepData = new ArrayList<>();
        mIsException = getArguments().getBoolean("mIsException", false);
        if (mIsException) {
            initException();
        } else {
            mTvRight.setText("审批记录");
            initDetail();
        }

        // Called last, so that mIsException and status are in place when
        // setApprovePickEquipmentDetailsData reads them.
        presenter.getApprovePickEquipmentDetailsData();

    }

    /**
     * Prepares exception mode: the flow picker, the 4-column chain grid, three choice popups and
     * the submit button. It then fetches the current user's profile to seed the chain.
     */
    private void initException() {
        mLlChoseParent.setVisibility(View.VISIBLE);
        mTvChoseApprove.setText("默认审批流");
        mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        mRvChoseApprove.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // "1" hides the flow picker, which leaves approveType at 0. "2" offers only the two custom
        // modes and starts in stepwise mode. Any other value offers all three modes.
        if (approveSwitchType.equals("1")) {
            mLlChoseParent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            mTvChoseApprove.setText("逐级创建下级审批人");
            approveType = 1;
            mLlChoseRv.setVisibility(View.VISIBLE);
            approveData.clear();
            // myId, myName and myUrl are still defaults at this point. dataPersonalMsg rebuilds
            // the list with real values once the profile arrives.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Flow picker. Both custom choices reset the chain to the submitter plus one open slot.
        // The default choice only hides the grid and leaves approveData as it was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                mTvChoseApprove.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    mLlChoseRv.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    mLlChoseRv.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    mLlChoseRv.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);


        // Popup for later nodes in mode 2. It can either pick an approver for the tapped slot or
        // end the flow there.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickEquipmentDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped node into "结束" and drops everything after it. For example,
                    // [me, A, B, 添加] with selectPosition 1 becomes [me, 结束]. If the tapped node is
                    // already last, it is only renamed.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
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


        // Popup used where ending is not allowed: every node in mode 1, and node 1 in mode 2,
        // which forces at least one real approver.
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickEquipmentDetailsFragment.this);
                }
            }
        }, data2);

        // Index 0, the submitter, cannot be edited. Other taps record selectPosition and open the
        // popup that matches approveType. In mode 0 nothing opens.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(mTvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {
                            newChoseDialog2.showPop(mTvTitle);
                        } else {
                            newChoseDialog1.showPop(mTvTitle);
                        }
                    }
                }
            }
        });
        mLlChoseApprove.setOnClickListener(this);
        mIvChoseArrow.setVisibility(View.VISIBLE);
        // In exception mode the remark can be edited and only submit is shown. The agree and
        // disagree row and the superior opinion are hidden.
        mEtApproveRemark.setEnabled(true);
        mLlBtn.setVisibility(View.GONE);
        mLlSuperiorApproveOpinion.setVisibility(View.GONE);
        mBtnSubmit.setVisibility(View.VISIBLE);
        // Its result, dataPersonalMsg, replaces approveData with the current user plus an open
        // slot and refreshes the grid.
        presenter.getPersonalMsg();
    }

    /**
     * Detail mode only needs the end-node popup and the agree and disagree row. The chain grid and
     * its adapter are set up later by setApprovalUserByBelongId if a stepwise step applies.
     */
    private void initDetail() {
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Unlike the exception-mode popups, this one leaves choseApprove alone. The
                // detail-mode branch of the event handler does not read it.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, ApprovePickEquipmentDetailsFragment.this);

                } else if (name.equals("审批流结束")) {
                    // In detail mode the only editable node is the last one, so ending the flow
                    // rewrites that entry in place.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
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

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to the same fragment pop as the back
        // icon.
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
            case R.id.btn_agree:
                agreeOrNot = "0";
                // Normal approvals go straight to the check. Stepwise approvals must first have
                // the open slot filled with a person or with "结束". The custom flow is then saved,
                // and customBeanData continues with the check.
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }

                break;
            case R.id.btn_disagree:
                // Disagree never sends approvers, so arrayString is cleared, and an opinion is
                // required before the check runs.
                agreeOrNot = "1";
                arrayString = "";
                if (TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    presenter.checkFeeApprove();
                }
                break;


            case R.id.tv_right:
                Intent intent = new Intent(getContext(), ApproveStepActivity.class);
                // Opens the approval history for this record. Integer.valueOf throws
                // NumberFormatException if itemId is not numeric.
                intent.putExtra("signId", Integer.valueOf(itemId));
                intent.putExtra("type", "goods_gain");
                startActivity(intent);
                break;
            case R.id.btn_submit:
                agreeOrNot = "0";
                // Mode 0 uses the default flow and checks at once. The custom modes need a real
                // approver at index 1, where a placeholder or end node has id 0. Mode 2 also needs
                // the last node to be "结束".
                if (approveType == 0) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {
                        if (approveType == 2) {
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
            case R.id.ll_look_help:
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(mTvTitle);
                break;
            case R.id.ll_chose_mileage:
                // The picked end stake comes back through setEndString, which writes it into the
                // end-mileage text.
                SelectZhuangHaoUtils SelectZhuangHaoUtils = new SelectZhuangHaoUtils();
                SelectZhuangHaoUtils.setListener(this);
                SelectZhuangHaoUtils.showEndZhuanghao(getActivity());
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Builds the approver chooser dialog once and keeps it hidden. setCheckApprove later fills its
     * list and shows it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The AlertDialog is shown before setContentView on its window so the window exists and
        // keeps the custom view. It is then dismissed at once so nothing is visible yet.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_approve_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //审批节点人选择
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckedDialog.dismiss();
                // Confirming reads the selected approver ids from the adapter that setCheckApprove
                // attached, then continues with editData.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.editData();
            }
        });


    }

    /**
     * Receives the member chosen in ChooseMemberFragment. In exception mode the member goes into
     * the tapped slot, and in detail mode into the last slot.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (mIsException) {
            if (choseApprove) {
                if (approveType == 1) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(event.getIds());
                    contactPassPersonIdevent.setName(event.getName());
                    contactPassPersonIdevent.setUrl(event.getUrl());
                } else if (approveType == 2) {
                    // Filling the trailing open slot in mode 2 adds a new open slot, so the chain
                    // can keep growing. For example, [me, 添加] with slot 1 set to A becomes [me, A,
                    // 添加].
                    if (selectPosition == approveData.size() - 1) {
                        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                        contactPassPersonIdevent.setIds(event.getIds());
                        contactPassPersonIdevent.setName(event.getName());
                        contactPassPersonIdevent.setUrl(event.getUrl());
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    } else {
                        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                        contactPassPersonIdevent.setIds(event.getIds());
                        contactPassPersonIdevent.setName(event.getName());
                        contactPassPersonIdevent.setUrl(event.getUrl());
                    }
                }

                approveAdapter.setDates(approveData);
            }
        } else {
            // In detail mode the last entry is either the open slot or an earlier pick, and it is
            // overwritten. For example, [3, 7, 添加] with member 9 becomes [3, 7, 9].
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
            approveAdapter.setDates(approveData);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment no longer receives member
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onFailed(String message) {
        // Only these two codes get a dialog. Any other failure message is ignored here.
        if ("10006".equals(message)) {
            errorDialog.show();
        } else if ("10005".equals(message)) {
            checkErrorDialog.show();
        }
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

    @Override
    public int getAcceptNot() {
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getStep() {
        // This getter and the ones below read the first entry of the latest check result. Each
        // returns -1 while checkFeeBean or its body is null.
        return checkFeeBean != null && checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getStep() : -1;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null && checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getMaxStep() : -1;
    }

    @Override
    public int getListId() {
        return checkFeeBean != null && checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getListId() : -1;
    }

    @Override
    public int getBackId() {
        // Unlike the others, backId is read from the top level of the check result, although it is
        // still guarded by the body null check.
        return checkFeeBean != null && checkFeeBean.getBody() != null ? checkFeeBean.getBackId() : -1;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null && checkFeeBean.getBody() != null ? checkFeeBean.getBody().get(0).getNodeId() : -1;
    }

    @Override
    public int getType() {
        // The step type arrives as a string and is parsed to an int, so a non-numeric value throws
        // NumberFormatException.
        return checkFeeBean != null && checkFeeBean.getBody() != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getApproveRemark() {
        // The remark passes through CheckNullUtil before it is sent.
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

    //    获取自定义流程的参数
    @Override
    public String getData() {
        // Builds the JSON array with one element that describes the custom chain for
        // approvalCustom. isOA is 3 in detail mode and in stepwise mode, and 2 for the full custom
        // flow.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Tenant id comes from the first locally stored User row, and submitId from the USER_ID
        // preference, which defaults to -1.
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        addCustomDataBean.setTenantId(user.getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (mIsException) {
            if (approveType == 1) {
                addCustomDataBean.setIsOA(3);
            } else if (approveType == 2) {
                addCustomDataBean.setIsOA(2);
            }

        } else {
            addCustomDataBean.setIsOA(3);
        }

        addCustomDataBean.setBelongId(19);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Skips the placeholder and end entries and numbers nodes by their list index. For [me(5),
        // Li(8), 结束] this gives proId 10 with person "5", type "" and node name "提交人", then proId
        // 20 with person "8", type "1" and name "节点1".
        for (int x = 0; x < approveData.size(); x++) {
            if (!(approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束"))) {
                AddCustomDataBean.AddProductBean addProductBean = new AddCustomDataBean.AddProductBean();
                addProductBean.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProductBean.setPerson(person);
                if (x == 0) {
                    addProductBean.setType("");
                    addProductBean.setNodeName("提交人");
                } else {
                    addProductBean.setType("1");
                    addProductBean.setNodeName("节点" + 1);
                }

                list.add(addProductBean);
            }

        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public int getIsShowApproval() {
        // Tells the presenter 0 in exception mode and 1 in detail mode.
        return mIsException ? 0 : 1;
    }

    @Override
    public int getApprovalUserId() {
        return getArguments().getInt("approvalUserId");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public void setApprovePickEquipmentDetailsData(ApprovePickEquipmentDetailsBean approvePickEquipmentDetailsBean) {
        // Keeps buildDepartId, belongId and unitprice for the getters, then adjusts labels and
        // visibility from the codes and the status before it fills the text fields.
        bean = approvePickEquipmentDetailsBean.getBody();
        buildDepartId = bean.getBuildDepartId();
        belongId = bean.getId();
        unitprice = bean.getUnitprice();
        if ("1".equals(bean.getPricingCode())) {
            mAlignTvPickEquipmentBillName.setText("清单名称：");
        } else {
            mAlignTvPickEquipmentBillName.setText("定额名称：");
        }
        // Codes 1, 4, 5 and 6 relabel the start field as 施工部位 and hide the end stake picker. Any
        // other code shows it as 起始桩号 with the picker. The non-short-circuit | evaluates all four
        // comparisons.
        if ("1".equals(bean.getIndustryTypeCode()) | "4".equals(bean.getIndustryTypeCode())
                | "5".equals(bean.getIndustryTypeCode()) | "6".equals(bean.getIndustryTypeCode())) {
            mTvStartMileage.setText("施工部位：");
            mLlChoseMileage.setVisibility(View.GONE);
            mViewMileage.setVisibility(View.GONE);
        } else {
            mTvStartMileage.setText("起始桩号：");
            mLlChoseMileage.setVisibility(View.VISIBLE);
            mViewMileage.setVisibility(View.VISIBLE);
        }
        if (!mIsException) {
            // Uses the belongId set just above. Its callback, setApprovalUserByBelongId, checks
            // mLlBtn visibility as decided by the status branches below.
            presenter.getApprovalUserByBelongId();
            // Status "C" shows only the submit button.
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

                mEtPickEquipmentSignInClassSize.setEnabled(false);
                mIvCapacity.setVisibility(View.GONE);

                mTvPickEquipmentOilWear.setEnabled(false);
                mIvOilWear.setVisibility(View.GONE);

                mLlChoseMileage.setEnabled(false);
                mIvEndMileage.setVisibility(View.GONE);
            } else if ("D".equals(status)) {
                if (1 == bean.getIsShowApproval()) {
                    mBtnSubmit.setVisibility(View.GONE);
                    upper.setText("审批意见：");
                    mLlBtn.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.GONE);

                    mEtPickEquipmentSignInClassSize.setEnabled(false);
                    mIvCapacity.setVisibility(View.GONE);

                    mTvPickEquipmentOilWear.setEnabled(false);
                    mIvOilWear.setVisibility(View.GONE);

                    mLlChoseMileage.setEnabled(false);
                    mIvEndMileage.setVisibility(View.GONE);
                } else {
                    mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                    mLlBtn.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);
                    mIvHaveRead.setVisibility(View.GONE);
                    mLlApproveOpinion.setVisibility(View.VISIBLE);
                    upper.setText("上级审批意见：");

                    mTvPickEquipmentOilWear.setEnabled(false);
                    mIvOilWear.setVisibility(View.GONE);
                    mLlChoseMileage.setEnabled(false);
                    mIvEndMileage.setVisibility(View.GONE);
                }

            } else {
                // Any other status shows the bg_unpass stamp and hides all action buttons.
                mBtnSubmit.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mIvHaveRead.setVisibility(View.VISIBLE);
                mIvHaveRead.setImageResource(R.mipmap.bg_unpass);
                upper.setText("审批意见：");
            }
        }




        // A non-empty disAgree value from the response hides the disagree button, whatever the
        // status branch chose.
        if (!TextUtils.isEmpty( approvePickEquipmentDetailsBean.getDisAgree())) {
            mBtnDisagree.setVisibility(View.GONE);
        }
        mTvPickEquipmentNumber.setText(bean.getNumber());
        mTvPickEquipmentCode.setText(bean.getCode());
        mTvPickEquipmentName.setText(bean.getName());
        mTvPickEquipmentVersion.setText(bean.getMaterialmodel());
        mTvPickEquipmentSupplier.setText(bean.getSupplier());
        // Type 0 shows 自有设备 and any other value shows 包月设备.
        if (bean.getType() == 0) {
            mTvPickEquipmentType.setText("自有设备");
        } else {
            mTvPickEquipmentType.setText("包月设备");
        }
        mTvPickEquipmentOilWear.setText(bean.getOilwear());
        mTvPickEquipmentDailyRentalPrice.setText(bean.getUnitprice() + "");
        mEtPickEquipmentSignInClassSize.setText(bean.getComplete());
        mTvPickEquipmentProjectName.setText(bean.getProjectName());
        mTvPickEquipmentBillName.setText(bean.getBillname());

        mTvPickEquipmentStartMileage.setText(bean.getStartpilenum());
        mTvPickEquipmentEndMileage.setText(bean.getEndpilenum());

        mTvPickEquipmentPickPersonName.setText(bean.getCreateName());

        mTvPickEquipmentSignInAdress.setText(bean.getSignedaddress());
        mTvPickEquipmentSignInTime.setText(bean.getSigneddate());
        mTvPickEquipmentSignOutAdress.setText(bean.getSignedoutaddress());
        mTvPickEquipmentSignOutTime.setText(bean.getSignedoutdate());

        mEtApproveRemark.setText(CheckNullUtil.checkStringNull(bean.getRemark()));
        mEtSuperiorApproveOpinion.setText(bean.getNextRemark());

    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Fills the current user's identity and resets the chain to that user plus one open slot.
        // It relies on approveAdapter having been created in initException.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean) {
        // Only acts when the flow has isOA 3, the agree and disagree row is visible, and isMaxStep
        // is 1. It then turns on approvalCustom and rebuilds the chain grid from the nodes
        // returned by the server.
        if (approvalUserByBelongIdBean.getBody() != null) {
            definedId = approvalUserByBelongIdBean.getBody().getListId();
            if (approvalUserByBelongIdBean.getBody().getIsOA() == 3) {
                if (mLlBtn.getVisibility() == View.VISIBLE) {
                    if (approvalUserByBelongIdBean.getBody().getIsMaxStep() == 1) {
                        approvalCustom = true;
                        List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = approvalUserByBelongIdBean.getBody().getAddProduct();
                        mLlChoseParent.setVisibility(View.VISIBLE);
                        mLlChoseApprove.setVisibility(View.VISIBLE);
                        mLlChoseRv.setVisibility(View.VISIBLE);
                        mTvChoseApprove.setText("逐级创建下级审批人");
                        for (int x = 0; x < addProduct.size(); x++) {
                            // Both branches add the same entry. The current user's branch also
                            // records myPosition, so the code can tell whether that user is the
                            // last node.
                            if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            } else {
                                myPosition = x;
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));

                            }
                        }
                        // An open slot is added only when the current user is the last node. For
                        // example, persons [3, 7] with user 7 give myPosition 1, so the chain
                        // becomes [3, 7, 添加].
                        if (myPosition == approveData.size() - 1) {
                            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                        }


                        // A new adapter replaces any earlier one. Its click listener responds only
                        // to the last entry and opens the end-node popup from initDetail.
                        mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                        mRvChoseApprove.setAdapter(approveAdapter);
                        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                if (postion == approveData.size() - 1) {
                                    newChoseDialog1.showPop(mTvTitle);
                                }
                            }
                        });

                    }

                }
            }
        }
    }

    @Override
    public void setCheckApprove(final CheckFeeApproveBean checkFeeApproveBean) {
        // Decides how approvers are chosen from approvalNumber. With 0 it only clears arrayString
        // and does not continue. With -1 it continues with no approvers. With 1 it uses that
        // single approver's id. With more than 1 it asks the user to choose.
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {//无系统审批人
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.editData();
        } else if (checkFeeBean.getApprovalNumber() == 1) {//自动获取审批人
            //只有一个系统审批人 直接获取该审批人ID
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.editData();
        } else {
            // The chooser list allows one selection at a time. Tapping moves the selection and
            // redraws the list.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });

            // The chooser is shown in exception mode or when agreeing. A disagree skips it and
            // continues with no approvers.
            if (mIsException) {
                mCheckedDialog.show();
            } else {
                if ("0".equals(agreeOrNot)) {
                    mCheckedDialog.show();
                } else {
                    arrayString = "";
                    presenter.editData();
                }

            }


        }

    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // The saved custom flow returns its definedId, which then goes into the normal approver
        // check.
        definedId = backData.getDefinedId();

        presenter.checkFeeApprove();
    }

    @Override
    public void commitDraftSucceed() {
        // Posts a WorkUpdateBean tagged "approve" on EventBus for its subscribers, then leaves the
        // screen.
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public String getOilwear() {
        // Normalises a bare leading or trailing dot. ".5" becomes "0.5" and "3." becomes "3.00".
        // Because the leading check runs first, "." becomes "0.". Empty text is returned
        // unchanged.
        String trim = mTvPickEquipmentOilWear.getText().toString();
        if (trim.startsWith(".")) {
            trim = "0" + trim;
        } else if (trim.endsWith(".")) {
            trim = trim + "00";
        }
        return trim;
    }

    @Override
    public String getComplete() {
        // The same dot normalisation as getOilwear, applied to the class size input.
        String trim = mEtPickEquipmentSignInClassSize.getText().toString();
        if (trim.startsWith(".")) {
            trim = "0" + trim;
        } else if (trim.endsWith(".")) {
            trim = trim + "00";
        }
        return trim;

    }

    @Override
    public String getEndpilenum() {
        return mTvPickEquipmentEndMileage.getText().toString();
    }

    @Override
    public double getUnitprice() {
        return unitprice;
    }

    @Override
    public void setStartString(String startTime) {

    }

    @Override
    public void setEndString(String endTime) {
        // Callback from SelectZhuangHaoUtils. The chosen end stake becomes the text that
        // getEndpilenum later sends.
        mTvPickEquipmentEndMileage.setText(endTime);
    }

    @Override
    public void editSuccess(BackData backData) {
        // After the record is saved, exception mode switches itemId to the id returned by the
        // server. Then commit runs, and its success arrives in commitDraftSucceed.
        if (mIsException) {
            itemId =backData.getId()+"";
        }
        presenter.commit();
    }
}
