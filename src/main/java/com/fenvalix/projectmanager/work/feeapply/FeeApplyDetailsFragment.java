/*
 * Shows one fee application, loaded by id, and drives the actions the current user may take on it:
 * approve or reject a pending item, submit a draft, or use a menu for progress, revoke, edit and
 * delete. init builds the dialogs and adapters and then calls presenter.getDetails. setDetails
 * fills the views, picks which controls show from the item's state and requests approval users,
 * which may switch the screen into a custom approval-chain mode. Action buttons first set fields
 * such as status, agreeOrNot and arrayString, then call the presenter. The presenter reads those
 * fields back through this view's getter methods, and replies through setCheckApprove,
 * saveDraftSucceed and the other callbacks.
 */
package com.fenvalix.projectmanager.work.feeapply;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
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
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.feeapply.presenter.FeeApplyDetailsPresenter;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.FeeApplyDetailsContract;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the listener of the two-option edit/progress popup, and as
 * the click listener for the buttons and the photo grid, so one click method handles several
 * sources.
 */
public class FeeApplyDetailsFragment extends BaseFragment implements FeeApplyDetailsContract.View, UpdateOrDeleteListener, ClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    /**
     * Assigned in createPresenter and used by every action; the base class is expected to call
     * createPresenter before init runs.
     */
    FeeApplyDetailsPresenter presenter;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_apply_person)
    TextView tvApplyPerson;
    @BindView(R.id.tv_apply_depart)
    TextView tvApplyDepart;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_money1)
    EditText etMoney1;
    @BindView(R.id.et_money2)
    EditText etMoney2;
    @BindView(R.id.et_reason)
    TextView tv_reason;
    @BindView(R.id.et_detail)
    TextView tv_detail;
    @BindView(R.id.tv_other_remark)
    TextView tv_other_remark;
    @BindView(R.id.tv_fee_type)
    TextView tv_fee_type;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_lower_money)
    LinearLayout llLowerMoney;
    @BindView(R.id.ll_upper_money)
    LinearLayout llUpperMoney;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Built only in custom approval-chain mode, in setApprovalUserByBelongId; it renders
     * approveData as a four-column grid.
     */
    private ChoseApproveAdapter approveAdapter;

    private ApproveDetailsImageAdapter adapter;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * mCheckedDialog lets the user pick the next approver when more than one is possible;
     * mChooseFeeTypeDialog lists fee types once setFeeType has loaded them.
     */
    private Dialog mCheckedDialog, mChooseFeeTypeDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Set to "0" by agree and submit and to "1" by reject; getAcceptNot parses it as an int, so a
     * button must set it before the presenter asks for it.
     */
    private String agreeOrNot;
    /**
     * Approver id string returned by approveIds; it is empty when no next approver is sent, and
     * holds a single user id or the adapter's selection otherwise.
     */
    private String arrayString;
    private String status;
    /**
     * Last result of presenter.checkFeeApprove; the step getters below fall back to -1 while it or
     * its body is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    //审批意见对话框
    private ApproveHelpDialog approveHelpDialog;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Index of the current user within the custom approval chain; it decides whether an add slot
     * is appended after that user.
     */
    private int myPosition;

    private FeeApplyDetailsBean feeApplyDetailsBean;

    /**
     * Custom approval chain shown in rv_chose_approve; its last entry is the slot that the node
     * dialog and picked-member events overwrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    private int belongId = 30;
    private NewChoseDialog newChoseDialog1;
    /**
     * True once setApprovalUserByBelongId enters custom mode; agree then sends the chain through
     * presenter.approvalCustom instead of the normal check.
     */
    private boolean approvalCustom = false;

    private Dialog errorDialog, checkErrorDialog;
    //审批表单
    private NewOaFormAdapter formAdapter;
    private List<FileModels> fileFormData;
    private Dialog sureRevokeDialog, sureDeleteDialog;
    /**
     * Enable flags for the five popup entries, in the order draft, progress, revoke, edit, delete;
     * setDetails only ever sets them to true.
     */
    private boolean one, two, three, four, five;
    /**
     * Download folder on external storage; isFileExist and downLoadSucceed both join it with
     * fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_fee_apply_detail;
    }

    @Override
    protected void init() {
        // Registered so onEventMainThread receives picked members; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        tvTitle.setText("费用申请");
        ivIconSet.setVisibility(View.GONE);
        // Must run before setCheckApprove, which attaches an adapter to the rv created here.
        initChooseDialog();
        if (getArguments() != null) {
            // Defaults to -1 when no id argument is given; setDetails later replaces it with the
            // id from the loaded body.
            reimburseId = getArguments().getInt("id", -1);
        }
        // Created before any fee-type load so setFeeType can append to it.
        feeTypeListBeen = new ArrayList<>();

        // Starts in approver layout, with the submit button hidden and the amount read-only;
        // setDetails switches this for drafts and finished items.
        btnSubmit.setVisibility(View.GONE);
        llBtn.setVisibility(View.VISIBLE);
        etMoney1.setEnabled(false);
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        // Two options of the node dialog, matched by exact text in the click handler below.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");

        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens the member picker with the current chain as its data; the chosen person
                // comes back through onEventMainThread and fills the last slot.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, FeeApplyDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the last slot into an end marker with id 0 and name 结束, which passes
                    // the agree check and is skipped by getData.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);


        //初始化图片
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        //初始化oa表单
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The last form entry is the generated PDF that setDetails appends, so its
                // relative URL is joined to the configured base URL; all other entries use
                // NEW_IMAGE_URL. The presenter then reads the name and URL through getFileFormName
                // and getFileFormUrl.
                fileFormName = fileFormData.get(postion).getFileName();
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                presenter.downLoadFile();
            }
        });
        //初始化撤回、删除确认对话框
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureRevokeDialog.dismiss();
                presenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDeleteDialog.dismiss();
                presenter.delete();
            }
        });
        // Starts loading; the reply in setDetails fills the screen and sets off the approval-user
        // request.
        presenter.getDetails();
    }

    /**
     * Filled either by the approval-user lookup or by the custom-approval reply; getDefinedId and
     * getApprovalUserListId both return it.
     */
    private int definedId;

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // Custom mode is entered only when isOA is 3, the approve buttons are visible, which
        // setDetails leaves true only for a pending item awaiting this user, and isMaxStep is 1.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE) {
                if (data.getBody().getIsMaxStep() == 1) {
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Each node's first person id is compared with the logged-in user; both
                        // branches add the same entry, and a match only records its index in
                        // myPosition.
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // An add slot is appended only when the current user is the last node; for
                    // example, three nodes with the user at index 2 give myPosition 2, which
                    // equals size minus 1, so the list grows to four.
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last cell, the add or replaceable slot, opens the node
                            // dialog; other cells ignore taps.
                            if (postion == approveData.size() - 1) {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Overwrites the last chain entry in place with the picked person's id, name and avatar
        // URL, then refreshes the grid; approveData must already exist.
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        // Builds the custom chain payload: tenant from the first stored user, submitter from
        // USER_ID, isOA 3 and belongId.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Entries named 添加 or 结束 are skipped. proId is (index + 1) * 10, so index 0 gives 10 and
        // index 2 gives 30. Index 0 is the submitter node with an empty type; every later entry
        // gets type 1.
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加")) {
                if (!approveData.get(x).getName().equals("结束")) {
                    AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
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
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // Wraps the single serialized object in brackets so the result is a one-element JSON
        // array.
        String data = "[" + gson.toJson(addCustomDataBean) + "]";
        return data;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // After the custom chain is saved, its defined id is stored and the normal approval check
        // runs, so setCheckApprove finishes the agree action.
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
    public void onUpdateClick() {
        // Opens the edit screen for this item, forwarding the id and any from argument; this
        // fragment is hidden rather than removed, so it stays on the stack.
        EditFeeApplyFragment editApproveFragment = new EditFeeApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", reimburseId);
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditFeeApplyFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Opens the approval progress screen for this item; the pass extra is added only when the
        // state is Y.
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(feeApplyDetailsBean.getBody().getState())) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", reimburseId);
        procedure.putExtra("type", "feeApply");
        startActivity(procedure);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FeeApplyDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llLowerMoney.setOnClickListener(this);
        llUpperMoney.setOnClickListener(this);
        // Mirrors the amount into etMoney2 in capital form on every change; empty text or a lone
        // dot clears it, since neither can be parsed as a double.
        etMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(etMoney1.getText()) || ".".equals(etMoney1.getText().toString())) {
                    etMoney2.setText("");
                } else {
                    etMoney2.setText(MoneyCapitalUtil.upper(Double.parseDouble(etMoney1.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        Log.i("TAG", "YES");
        // Agree, reject and submit each set status and agreeOrNot before calling the presenter,
        // because the presenter reads them back through status and getAcceptNot.
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.btn_agree:
                status = "D";
                agreeOrNot = "0";
                // Normal mode runs the approval check. Custom mode first requires the last slot to
                // be chosen, either a person or the end marker, and its reply arrives in
                // customBeanData.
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
                //判断是否填写了金额
                if (TextUtils.isEmpty(etMoney1.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                } else if (TextUtils.isEmpty(feeType)) {
                    ToastUtil.showToast(getContext(), "请选择费用类型");
                } else if (TextUtils.isEmpty(etApproveRemark.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    status = "D";
                    agreeOrNot = "1";
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_lower_money:
            case R.id.ll_upper_money:
                //可编辑时弹出键盘
                if (etMoney1.isEnabled()) {
                    KeyBoardUtils.showInput(getContext(), etMoney1);
                }
                break;
            case R.id.btn_submit:
                // Submit validates the amount and fee type and shows errorDialog when the last
                // check reported a flow error. canEdit makes saveDraftSucceed commit straight
                // after saving. An approval number of -1 or 1 saves directly; any other value
                // opens the approver chooser, whose confirm commits.
                if (TextUtils.isEmpty(etMoney1.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                } else if (TextUtils.isEmpty(feeType)) {
                    ToastUtil.showToast(getContext(), "请选择费用类型");
                } else if (checkFeeBean.getMsg().equals("审批流异常，请检查相关配置")) {
                    errorDialog.show();
                } else {
                    status = "D";
                    agreeOrNot = "0";
                    canEdit = true;
                    if (checkFeeBean.getApprovalNumber() == -1) {
                        presenter.saveDraft();
                    } else if (checkFeeBean.getApprovalNumber() == 1) {
                        presenter.saveDraft();
                    } else {
                        mCheckedDialog.show();
                    }
                }
                break;
        }
    }

    private void initChooseDialog() {
        // The dialog is shown once so its window exists before its content is replaced with the
        // inflated layout, then hidden until an approver must be chosen.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people,
                null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    //审批人列表
    private RecyclerView rv;

    /**
     * Confirm reads the selected ids from approveChoosePeopleAdapter, which setCheckApprove
     * creates, and then commits.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.commit();
            }
        });
    }

    //费用类型列表
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;

    /**
     * Built only after setFeeType has filled feeTypeListBeen, since the list rows are taken from
     * it when the view is assigned.
     */
    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
        mChooseFeeTypeDialog.dismiss();

    }

    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        // Names are added in list order, so row i maps back to feeTypeListBeen.get(i) in the click
        // handler.
        for (FeeTypeBean.BodyBean.FeeTypeListBean feeTypeListBean : feeTypeListBeen) {
            resource.add(feeTypeListBean.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                feeType = feeTypeListBeen.get(i).getName();
                feeTypeId = feeTypeListBeen.get(i).getId();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {

    }

    private String feeType;// 选中的费用类型
    private int feeTypeId;//选中的id
    private int reimburseId;//审批流需要的id
    private boolean canEdit;//true保存一个草稿就直接提交

    @Override
    protected void setCodeBack() {
        // Back closes whichever popup is showing, the two-option one first, and only leaves the
        // screen when neither is open.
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

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes show a dialog; any other failure message is ignored here.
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
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getDetails() {
        // Returns a one-element JSON array holding the selected feeTypeId and the amount text; a
        // JSONException is only logged, leaving whatever was put so far.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("feeTypeId", feeTypeId);
            object.put("money", CheckNullUtil.checkStringNull(etMoney1.getText().toString()));
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return CheckNullUtil.checkStringNull(etMoney1.getText().toString());
    }

    @Override
    public int getDepartId() {
        // Department comes from the first user row in the local database, the same row that
        // supplies the tenant id.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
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
        return "";
    }

    @Override
    public String getApproveRemark() {
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        // The step getters read the first entry of the check result's body and return -1 before a
        // check or when it has no body; getType parses that entry's type string as an int.
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? checkFeeBean.getBody().get(0).getListId() : -1;
    }

    @Override
    public int getNodeId() {
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? checkFeeBean.getBody().get(0).getNodeId() : -1;
    }

    @Override
    public int getType() {
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : -1;
    }

    @Override
    public int getBackId() {
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? checkFeeBean.getBackId() : -1;
    }

    @Override
    public int getStep() {
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? checkFeeBean.getBody().get(0).getStep() : -1;
    }

    @Override
    public int getMaxStep() {
        return ((checkFeeBean != null) && (checkFeeBean.getBody() != null)) ? checkFeeBean.getBody().get(0).getMaxStep() : -1;
    }

    @Override
    public int getAcceptNot() {
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getApprovalNumber() {
        // Reads the check result without a null fallback, so it relies on a check having completed
        // first.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public int getItemId() {
        // Reads the id argument directly, unlike getReimburseId, which returns the id from the
        // loaded body once setDetails has run.
        return getArguments().getInt("id");
    }

    @Override
    public String getReimburseId() {
        return String.valueOf(reimburseId);
    }

    @Override
    public void saveDraftSucceed(RequestSpecialBean bean) {
        // Acts only on the exact success message. On submit, canEdit chains the commit; otherwise
        // it reports the draft saved, notifies the work list and leaves.
        if ("成功".equals(bean.getMsg())) {
            if (canEdit) {
                presenter.commit();
            } else {
                ToastUtil.showToast(getContext(), "存草稿成功");
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                moveBack();
            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean bean) {
        // Appends the loaded types and then builds the chooser dialog from them.
        feeTypeListBeen.addAll(bean.getBody().getFeeTypeList());
        initChooseFeeTypeDialog();
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        // Approval number 0 clears the approver ids and stops. -1 commits with no approver. 1
        // commits with the single approver's user id. Any other value loads the chooser: agree
        // shows it for a pick, while reject commits with no approver.
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            //不需要选审批人
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1){
            arrayString = "";
            presenter.commit();
        }else if (checkFeeBean.getApprovalNumber() == 1) {
            //只有一个审批人
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.commit();
        } else {
            //有多个审批人
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if ("0".equals(agreeOrNot)) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                presenter.commit();
            }
        }
    }

    @Override
    public void setDetails(FeeApplyDetailsBean feeApplyDetails) {
        // Requests approval users first; that reply checks llBtn visibility, which the state
        // branches below decide.
        presenter.getApprovalUserByBelongId();
        feeApplyDetailsBean = feeApplyDetails;
        // State C is an editable draft with submit shown. Y hides the action buttons and shows the
        // read mark. D is pending: isShowApproval 1 hides the buttons, otherwise the approver
        // controls show. Any other state shows the unpass image.
        if ("C".equals(feeApplyDetailsBean.getBody().getState())) {
            btnSubmit.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
            llLastRemark.setVisibility(View.GONE);
            etMoney1.setEnabled(true);
            one = true;
        } else if ("Y".equals(feeApplyDetailsBean.getBody().getState())) {
            btnSubmit.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            upper.setText("审批意见");
            llRemark.setVisibility(View.GONE);
            etApproveRemark.setEnabled(false);
            two = true;
        } else if ("D".equals(feeApplyDetailsBean.getBody().getState())) {
            if ("1".equals(feeApplyDetailsBean.getBody().getIsShowApproval())) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
            } else {
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llLastRemark.setVisibility(View.VISIBLE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("上级审批意见");
            }
            two = true;
            // In state D the applicant also gets revoke and delete.
            if (SPTool.getInt("USER_ID", -1) == feeApplyDetails.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else {
            // For any other state the applicant gets the two-option edit/progress popup plus the
            // edit and delete entries.
            if (SPTool.getInt("USER_ID", -1) == feeApplyDetails.getBody().getApplicantId()) {
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                two = true;
                four = true;
                five = true;
            } else {
                two = true;
            }
            btnSubmit.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // Built after the flags are set, since it receives them by value; the draft entry's click
        // does nothing.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(feeApplyDetailsBean.getBody().getState())) {
                    //已审批
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", reimburseId);
                procedure.putExtra("type", "feeApply");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                EditFeeApplyFragment editApproveFragment = new EditFeeApplyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", reimburseId);
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditFeeApplyFragment");
                FragmentFactory.hideFragment(FeeApplyDetailsFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        // Type, amount, purpose and feeTypeId all come from the first fee detail row.
        if (!TextUtils.isEmpty(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeName())) {
            feeType = feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeName();
            tv_fee_type.setText(feeType);
        }
        tv_code.setText(feeApplyDetailsBean.getBody().getCode());
        mTvPositiveTitle.setText(feeApplyDetailsBean.getBody().getTitle());
        mTvDeputyTitle.setText(feeApplyDetailsBean.getBody().getSubtitle());
        tvApplyPerson.setText(feeApplyDetailsBean.getBody().getApplicantName());
        tvApplyDepart.setText(feeApplyDetailsBean.getBody().getDepartName());
        if (feeApplyDetailsBean.getBody().getUseTime() == null) {
            tv_time.setText("");
        } else {
            // Keeps only the text before the first space, so "A B" is shown as "A".
            tv_time.setText(feeApplyDetailsBean.getBody().getUseTime().split(" ")[0]);
        }
        if (feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getMoney() != null) {
            etMoney1.setText(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getMoney() + "");
            // Capital form is computed again here because setText may trigger the watcher only
            // once listeners are set.
            etMoney2.setText(MoneyCapitalUtil.upper(Double.parseDouble(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getMoney() + "")));

        }
        tv_other_remark.setText(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getPurpose());
        tv_reason.setText(feeApplyDetailsBean.getBody().getRemark());
        tv_detail.setText(feeApplyDetailsBean.getBody().getDetails());
        feeTypeId = feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeId();
        // Replaces the argument id with the body id, which revoke, edit and progress then use.
        reimburseId = feeApplyDetailsBean.getBody().getId();
        etLastApproveRemark.setText(CheckNullUtil.checkStringNull(feeApplyDetailsBean.getBody().getAdvice()));
        gmApprovalFileListBeans = feeApplyDetailsBean.getBody().getImgUrls();
        initPhotos();
        //展示表单
        if (feeApplyDetailsBean.getBody().getFileModels() != null) {
            fileFormData.addAll(feeApplyDetailsBean.getBody().getFileModels());
        }
        // Appends the server-generated PDF of this application last, matching the last-index check
        // in the form click; its URL carries the id, tenant and stored token.
        FileModels mode = new FileModels();
        mode.setFileName(feeApplyDetailsBean.getBody().getTitle() + feeApplyDetailsBean.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/feeApplyApplication?id=" + reimburseId + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    private String fileFormUrl, fileFormName;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views after the base class inflates the layout; onDestroyView releases the
        // binding.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private List<FeeApplyDetailsBean.BodyBean.ImgUrlsBean> gmApprovalFileListBeans;
    // 图片路径集合
    private ArrayList<String> pathList;

    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    /**
     * Builds absolute image URLs by prefixing MANAGE_URL or the default web base; with no images
     * the whole attachment section is hidden.
     */
    private void initPhotos() {
        pathList.clear();
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            adapter.setListener(this);
            for (FeeApplyDetailsBean.BodyBean.ImgUrlsBean item : gmApprovalFileListBeans) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getFileUrl());
            }
            handleSelectImage(pathList);
        } else {
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void handleSelectImage(List<String> pathList) {
        // Hands the list to the adapter and hides the grid when it is empty.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clicked(Object obj, int pos) {
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    @Override
    public void downLoadSucceed() {
        // Opens the downloaded form with an intent chosen by lower-case suffix; suffixes not
        // listed, including upper-case ones, do nothing.
        if (isFileExist(fileFormName) && fileFormName != null) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity((FileOpenUtil.getExcelFileIntent(dir + fileFormName)));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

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

    /*获取文件后缀名*/
    private String getSuffix(String name) {
        // Uses the last dot only when it is past the first character, so "a.b.pdf" gives "pdf"
        // while ".pdf" or "pdf" give an empty string.
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * 根据存放的路径和文件名查找文件
     */
    private boolean isFileExist(String fileName) {
        // Looks only in dir, the same folder downLoadSucceed builds its open paths from.
        File file = new File(dir, fileName);
        return file.exists();
    }
}
