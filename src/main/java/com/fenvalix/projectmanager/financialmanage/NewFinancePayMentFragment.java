/*
 * Fills in and submits one payment against a supplier settlement, covering the discount and
 * payment amounts, payer, payer company, date, an optional photo and the approval chain. The
 * calling screen's arguments supply the totals, and the outstanding amount (totalMoney minus
 * payPrice) caps the two amount fields. Two TextWatchers keep those fields in step through
 * oldPrice and oldPayPrice. The approval chain lives in approveData; the user edits it through
 * three NewChoseDialog menus, and member picks come back as EventBus ContactPassPersonIdevent
 * events. Submitting goes through presenter callbacks: an optional custom flow, then the approval
 * check, an optional photo upload, AddData and a final submit, after which the screen named by the
 * "from" argument is shown.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayMentContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayMentPresenter;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementEditFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * Serves as the view for NewFinancePayMentPresenter, which reads the request values through the
 * getters below. It also receives the camera and gallery callbacks from the photo popup opened by
 * iv_add_picture.
 */
public class NewFinancePayMentFragment extends BaseFragment implements NewFinancePayMentContract.View, ChangeHeadPortraitListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_ment)
    LinearLayout ll_ment;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_form_size)
    TextView tv_form_size;
    @BindView(R.id.tv_form)
    TextView tv_form;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_allPrice)
    TextView tv_allPrice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_creatBy)
    LinearLayout ll_creatBy;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.iv_add_picture)
    ImageView iv_add_picture;
    @BindView(R.id.tv_creatBy)
    TextView tv_creatBy;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tv_price_big)
    TextView tv_price_big;
    @BindView(R.id.tv_no_price)
    TextView tv_no_price;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.tv_price_small)
    EditText tv_price_small;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.et_pay_company)
    EditText et_pay_company;
    private String code;
    /**
     * backId, approvalNumber and the fields after listId are copied from the approval check result
     * in setCheckApprove or by the dialog's confirm button, then read back by the presenter
     * through the matching getters.
     */
    private int backId;
    private int approvalNumber;
    /**
     * checkErrorDialog and errorDialog are created once in init and shown by setCheckApprove for
     * status codes 10005 and 10006.
     */
    private Dialog checkErrorDialog;
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver ids returned by getUserIds. Empty when the check reports no approvers, the single
     * user id when there is one, otherwise what FeeApplyChoosePeopleAdapter.getArrays returns for
     * the people picked in mCheckedDialog.
     */
    private String arrayString;
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    /**
     * Camera output file, set in onCreameClick only when external storage is mounted;
     * onActivityResult decodes from it and then deletes it.
     */
    private File tempFile;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Compressed photo to upload, always <external storage>/hongyou/logo.jpg. Null means no photo,
     * so submission skips submitFile and calls AddData directly.
     */
    private File logoFile;
    private String supplierId;
    private String choseTypeName;
    private NewTimeDialog mTimeDialog;
    private String startTime;
    private String endTime;
    private int creatBy;
    private Dialog errorDialog;
    private String proId;
    private String belongType;
    private String payType;
    private String supplierName;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Approval chain shown in rv_chose_approve. Index 0 is the submitter and later entries are
     * chosen approvers. The last entry is a placeholder named 添加 with id 0 or, in a custom flow, a
     * node named 结束 with id 0.
     */
    private List<ContactPassPersonIdevent> approveData;
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * 0 is the default approval flow, 1 a step-by-step chain and 2 a custom flow that must end in
     * a 结束 node. The value is set by init and the mode menu and read by the click handlers,
     * getData and the event handler.
     */
    private int approveType = 0;
    private String myUrl = "";
    private String myName = "";
    private int myId = 0;
    /**
     * Sent as belongId in the custom approval definition built by getData.
     */
    private int belongId = 44;
    private int selectPosition;//选中的人的位置
    /**
     * Routes the next ContactPassPersonIdevent: true writes it into the approval chain, false
     * makes it the payer.
     */
    private boolean chouseApprove = true;
    /**
     * Scratch list used only while truncating the chain at a 结束 node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Outstanding amount, set once in init. It caps the discount field and the sum of discount and
     * payment.
     */
    private double no_price;
    /**
     * Id of the custom flow returned after approvalCustom, read by the presenter through
     * getDefinedId.
     */
    private int definedId;
    /**
     * Name of the screen that opened this one; submitSucceed uses it to choose which list screen
     * to show after a successful submit.
     */
    private String from;
    private String legalPerson;
    private String departName;
    private String proName;
    private String totalMoney;
    private String payPrice;
    private String contractType;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed NewFinancePayMentPresenter reference, so its own methods such as
        // checkApprove and AddData can be called here, while the base class gets the
        // BasePresenter.
        presenter = new NewFinancePayMentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every click listener points at this fragment, and click(View) dispatches on the view id.
        ll_ment.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        ll_creatBy.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        iv_add_picture.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        // Keeps the et_rangli_price amount plus the payment amount within no_price. A leading "."
        // is turned into "0." and that setText runs this watcher again. A trailing "." is left
        // alone so typing can go on, and an empty field counts as no discount. For example, with
        // no_price 1000, entering 200 sets the payment to 800.00, oldPrice to 200 and oldPayPrice
        // to 800. Entering 1200 shows a toast and puts back the last accepted oldPrice.
        et_rangli_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    et_rangli_price.setText("0" + s.toString());
                } else if (s.toString().endsWith(".") || s.toString().equals("")) {
                    if (s.toString().equals("")) {
                        oldPrice = 0;
                    }
                } else {
                    if (Double.parseDouble(s.toString()) > no_price) {
                        ToastUtil.showToast(getContext(), "让利金额+付款金额大于待付款金额");
                        // Setting the text runs this watcher again with the reverted value. That
                        // value was accepted earlier, so it is at most no_price and takes the else
                        // branch, which rewrites the payment field from it.
                        et_rangli_price.setText(new BigDecimal(oldPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        oldPayPrice = no_price - oldPrice;
                    } else {
                        oldPrice = Double.parseDouble(s.toString());
                        // Writing the payment field fires the payment watcher, which checks the
                        // sum against no_price again and refreshes tv_price_big.
                        tv_price_small.setText(new BigDecimal(no_price - oldPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        oldPayPrice = no_price - oldPrice;
                    }
                }
            }
        });
        // Keeps the payment field within no_price minus the current discount and mirrors it into
        // tv_price_big through ReimbursementEditFragment.NumberToCN. Empty input clears
        // tv_price_big and a trailing dot is left so typing can go on. A leading dot gets a 0 put
        // in front, which runs this watcher again.
        tv_price_small.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    tv_price_big.setText("");
                } else if (s.toString().endsWith(".")) {

                } else if (s.toString().startsWith(".")) {
                    tv_price_small.setText("0" + s.toString());
                } else {
                    // Example: with no_price 1000 and discount oldPrice 200, typing 900 gives 1100
                    // > 1000, so a toast appears and the field goes back to oldPayPrice, here
                    // 800.00. Typing 700 is accepted and oldPayPrice becomes 700.
                    if (Double.parseDouble(s.toString()) + oldPrice > no_price) {
                        ToastUtil.showToast(getContext(), "让利金额+付款金额大于待付款金额");
                        tv_price_small.setText(new BigDecimal(oldPayPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        tv_price_big.setText(ReimbursementEditFragment.NumberToCN(oldPayPrice));
                    } else {
                        oldPayPrice = Double.parseDouble(s.toString());
                        tv_price_big.setText(ReimbursementEditFragment.NumberToCN(oldPayPrice));
                    }
                }

            }
        });

        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_finance_pay_ment;
    }

    @Override
    protected void init() {
        // approveSwitchType from preferences picks the approval setup below. "1" hides the
        // approval section, "2" offers only the two chain modes, and any other value, including
        // the empty default, offers all three.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Reads the first stored User row. List.get(0) throws if no user is stored, so this screen
        // needs a logged-in user in the local database.
        tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        ll_image.setVisibility(View.VISIBLE);
        //注册订阅者
        EventBus.getDefault().register(this);
        // Builds mCheckedDialog and assigns rv here, before setCheckApprove can need either of
        // them.
        initChooseDialog();
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        tvTitle.setText("付款");
        creatBy = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        tv_creatBy.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        // The payer company defaults to the first stored tenant's company name. Without a tenant
        // row the field stays empty and blocks submit until the user fills it.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            et_pay_company.setText(list.get(0).getCompanyName());
        }
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // All settlement data comes from the arguments. totalMoney and payPrice must be numeric
        // strings, because they are parsed with Double.parseDouble below.
        if (getArguments() != null) {
            proId = getArguments().getString("proId");
            belongType = getArguments().getString("belongType");
            payType = getArguments().getString("payType");
            financialId = getArguments().getInt("financialId");
            supplierId = getArguments().getString("supplierId");
            choseTypeName = getArguments().getString("choseTypeName");
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            proName = getArguments().getString("proName");
            supplierName = getArguments().getString("supplierName");
            from = getArguments().getString("from");
            legalPerson = getArguments().getString("legalPerson");
            code = getArguments().getString("code");
            departName = getArguments().getString("departName");
            totalMoney = getArguments().getString("totalMoney");
            payPrice = getArguments().getString("payPrice");
            contractType = getArguments().getString("contractType");
        }
        tv_form.setText(supplierName + choseTypeName + "结算单");
        // The form size shown is a random 20 to 39 kb from testRandom.
        tv_form_size.setText(testRandom());
        tv_supplier_name.setText(belongType + ":");
        tv_project.setText(proName);
        tv_supplier.setText(supplierName);
        tv_code.setText(code);
        tv_allPrice.setText(totalMoney);
        tv_price.setText(payPrice);
        // Example: totalMoney 1000 and payPrice 300.5 give no_price 699.5, shown as 699.50 in both
        // the outstanding field and the prefilled payment field after half-up rounding.
        no_price = Double.parseDouble(totalMoney) - Double.parseDouble(payPrice);
        tv_no_price.setText(new BigDecimal(no_price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        tv_price_small.setText(new BigDecimal(no_price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        ll_approve_parent.setVisibility(View.VISIBLE);
        ll_chose_approve.setVisibility(View.VISIBLE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            // Mode "2" starts straight in the step-by-step chain because the default flow is not
            // offered. The submitter entry still has myId 0 and an empty name until
            // dataPersonalMsg rebuilds the list.
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Approval mode menu. Each choice sets approveType and shows or hides the chain area. For
        // the chain modes it also resets approveData to the submitter plus an 添加 placeholder,
        // which discards any approvers already picked.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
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
        // Menu for chain positions after the first approver in a custom flow: pick an approver for
        // the node, or turn the tapped node into the end of the flow.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    chouseApprove = true;
                    ChooseMemberFragment chouseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // Passes the current chain to the member picker. The chosen person comes back
                    // as a ContactPassPersonIdevent and is written into approveData at
                    // selectPosition.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chouseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chouseMemberFragment, NewFinancePayMentFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Marks the tapped entry as 结束 with id 0 and drops everything after it.
                    // Example: [me, A, B, 添加] with position 2 tapped becomes [me, A, 结束]. Tapping
                    // the last entry, the 添加 placeholder, just turns it into 结束.
                    ContactPassPersonIdevent bean = approveData.get(selectPosition);
                    bean.setIds(0);
                    bean.setName("结束");
                    bean.setUrl("");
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
        // Menu with only the pick option, used for every position in step-by-step mode and for
        // position 1 in custom mode, so the first approver slot can never become 结束.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    chouseApprove = true;
                    ChooseMemberFragment chouseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chouseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chouseMemberFragment, NewFinancePayMentFragment.this);
                }
            }
        }, data2);
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 is the submitter and is never editable. In default mode (0) no menu
                // opens here.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);

                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        // The reply arrives in dataPersonalMsg, which fills in the user's own identity.
        presenter.getPersonalMsg();
    }

    @Override
    public String getData() {
        // Builds the custom approval definition for the presenter as a one-element JSON array,
        // using the current approveData and approveType.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // isOA is 3 for step-by-step and 2 for custom. Default mode leaves it unset, but default
        // mode goes to checkApprove without using this data.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                // Entries named 添加 or 结束 are skipped, and proId follows the list index. Example:
                // [me, A, B, 结束] yields proIds 10 (node 提交人, empty type), 20 and 30 (type "1"),
                // each with a single-id person list.
                bean.setProId((x + 1) * 10);
                List<String> ids = new ArrayList<>();
                ids.add(approveData.get(x).getIds() + "");
                bean.setPerson(ids);
                if (x == 0) {
                    bean.setType("");
                    bean.setNodeName("提交人");
                } else {
                    bean.setType("1");
                    bean.setNodeName("节点" + (1));
                }
                list.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Custom-flow path: the new flow's id is kept for getDefinedId, then the regular approval
        // check runs, so both flows end in setCheckApprove.
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        // Fills in the submitter identity and replaces the chain with [self, 添加], which drops any
        // approvers picked before this reply arrived.
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (chouseApprove) {
            // Step-by-step mode overwrites the tapped entry in place, so a pick on the 添加 slot
            // replaces it without adding a new placeholder.
            if (approveType == 1) {
                ContactPassPersonIdevent bean = approveData.get(selectPosition);
                bean.setIds(event.getIds());
                bean.setName(event.getName());
                bean.setUrl(event.getUrl());
            } else if (approveType == 2) {
                // Custom mode: a pick on the trailing placeholder fills it and appends a fresh 添加,
                // growing the chain. Example: [me, 添加] with A picked at position 1 becomes [me, A,
                // 添加].
                if (selectPosition == approveData.size() - 1) {
                    ContactPassPersonIdevent bean = approveData.get(selectPosition);
                    bean.setIds(event.getIds());
                    bean.setName(event.getName());
                    bean.setUrl(event.getUrl());
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                } else {
                    ContactPassPersonIdevent bean = approveData.get(selectPosition);
                    bean.setIds(event.getIds());
                    bean.setName(event.getName());
                    bean.setUrl(event.getUrl());
                }
            }
            approveAdapter.setDates(approveData);
        } else {
            // chargeType was set by getPerson; only 0, the payer picked through ll_creatBy, is
            // handled.
            switch (chargeType) {
                case 0:
                    creatBy = event.getIds();
                    tv_creatBy.setText(event.getName());
                    break;
            }
        }
    }

    private String fileName;
    /**
     * Download folder checked by isFileExist and used to open the downloaded file.
     * saveBitmapToFile writes its photo into the same folder.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Last accepted discount and payment amounts. The watchers go back to them when new input
     * would push the sum past no_price.
     */
    private double oldPrice = 0;
    private double oldPayPrice = 0;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_ment:
                // The presenter reads the timestamped .pdf name and the URL from getUrls through
                // getFileName and getUrl; downLoadSucceed or downLoadFailed reports the outcome.
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                url = getUrls();
                presenter.downLoadFile();
                break;
            case R.id.btn_finished:
                // Required fields: payment amount, payer, payer company and checkout date; any
                // empty one shows a toast and stops.
                if (tv_price_small.getText().toString().equals("") || tv_creatBy.getText().toString().equals("") ||
                        et_pay_company.getText().toString().equals("") || tv_time.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请将信息填写完整！");
                } else {
                    // tv_price holds payPrice from init. When it is empty, only the amount is
                    // compared with totalMoney; otherwise payPrice is added first. Example:
                    // totalMoney 1000, payPrice 300 and amount 800 give 1100 > 1000 and a toast.
                    if (tv_price.getText().toString().equals("")) {
                        if (Double.parseDouble(tv_price_small.getText().toString()) > Double.parseDouble(totalMoney)) {
                            ToastUtil.showToast(getContext(), "付款金额不能大于总金额-已付款金额");
                        } else {
                            // Default mode goes straight to the approval check. Chain modes first
                            // need a real approver in slot 1 (id not 0). Custom mode also needs
                            // the last entry to be 结束 before approvalCustom creates the flow.
                            if (approveType == 0) {
                                presenter.checkApprove();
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
                        }
                    } else {
                        // Same approval checks as above, reached after the limit check that
                        // includes payPrice.
                        if (Double.parseDouble(tv_price_small.getText().toString()) + Double.parseDouble(payPrice) > Double.parseDouble(totalMoney)) {
                            ToastUtil.showToast(getContext(), "付款金额不能大于总金额-已付款金额");
                        } else {
                            if (approveType == 0) {
                                presenter.checkApprove();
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
                        }
                    }
                }
                break;
            case R.id.rl_content:
                // Opens the settlement detail for the same settlement. financialId is passed as a
                // string, and "from" names this screen as the caller.
                NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
                Bundle bundlePay = new Bundle();
                bundlePay.putString("proId", proId);
                bundlePay.putString("proName", proName);
                bundlePay.putString("supplierName", supplierName);
                bundlePay.putString("code", code);
                bundlePay.putString("legalPerson", legalPerson);
                bundlePay.putString("departName", departName);
                bundlePay.putString("financialId", financialId + "");
                bundlePay.putString("from", "NewFinancePayMentFragment");
                bundlePay.putString("status", "");
                bundlePay.putString("totalMoney", totalMoney);
                bundlePay.putString("payPrice", payPrice);
                bundlePay.putString("belongType", belongType);
                bundlePay.putString("choseTypeName", choseTypeName);
                bundlePay.putString("contractType", contractType);
                newFinancePayFormDetailFragment.setArguments(bundlePay);
                FragmentFactory.addFragment(newFinancePayFormDetailFragment, this);
                break;
            case R.id.ll_creatBy:
                // false makes the next picked member the payer instead of an approver.
                chouseApprove = false;
                getPerson(0, "payPerson");
                break;
            case R.id.ll_time:
                // Hides the keyboard before the date picker opens.
                hideSoftMethod(ll_time);
                custom();
                break;
            case R.id.iv_add_picture:
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.iv_del:
                iv_add_picture.setImageResource(R.mipmap.me_add_picture);
                iv_del.setVisibility(View.GONE);
                logoFile = null;
                break;
        }

    }

    public void custom() {
        mTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String start, String end) {
                // Only the start value of the picked range is shown, and getCheckOutTime later
                // returns it; the end value is ignored.
                tv_time.setText(start);

            }
        }, 1);
        mTimeDialog.showPop(tvTitle);
    }

    private void getPerson(int postion, String type) {
        // Records which field the pick is for, so onEventMainThread can switch on it.
        chargeType = postion;
        ChooseMemberFragment chouseMemberFragment = new ChooseMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        chouseMemberFragment.setArguments(bundle);
        FragmentFactory.addFragment(chouseMemberFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // 每次fragment在getFragmentManager().beginTransaction().show()或getFragmentManager().beginTransaction()
            // .hide()时会回调该方法. 第一次调用onCreate之后不会调用该方法
            setCodeBack();
        }
    }

    private String getUrls() {
        // Builds the query from the tenant, project and financial ids, the two names encoded with
        // Uri.encode, and the stored token. The base comes from the URL preference or
        // HYConstant.BASE_URL, and the result is also stored in url.
        url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/pdf?tenantId=" + tenantId + "" +
                "&" +
                "projectId=" + proId + "&financialId=" +
                financialId + "&supplierName=" + Uri.encode(supplierName) + "&projectName=" + Uri.encode(proName) + "&token=" + SPTool.getString
                ("token", "");
        return url;
    }

    @Override
    protected void setCodeBack() {
        // Sends MainActivity's back key to moveBack; onHiddenChanged registers it again each time
        // this fragment is shown.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; they are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        // Only status "1" counts as success. It shows a toast, posts WorkUpdateBean for
        // subscribers, and shows the list screen that matches "from"; any other "from" value
        // leaves this screen in place.
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            if (from.equals("NewFinancePayFragment")) {
                FragmentFactory.showSpecialFragment(this, new NewFinancePayFragment());
            } else if (from.equals("NewFinancePaySecondFragment") || from.equals("NewFinancePayFormDetailFragment")) {
                FragmentFactory.showSpecialFragment(this, new NewFinancePaySecondFragment());
            }
        }
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    private String getSuffix(String fileName) {
        // Example: "123.pdf" gives "pdf". A name with no dot, or with only a leading dot, gives an
        // empty suffix, which matches no opener.
        int idx = fileName.lastIndexOf(".");
        String extension = "";
        if (idx > 0) {
            extension = fileName.substring(idx + 1);
        }
        return extension;
    }

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public void downLoadSucceed() {
        // Chooses an opener intent by suffix. Names set in the ll_ment click always end in .pdf,
        // so that path reaches the pdf branch; unknown suffixes do nothing.
        if (isFileExist(fileName) && (fileName != null)) {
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

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private int tenantId;
    private int financialId;
    private NewFinancePayMentPresenter presenter;
    private String url;
    private String mReimburseId;
    private int chargeType;

    @Override
    public void setSuccess(AddSuccessBean list) {
        // Stores the created record's id for getReimburseId and makes the final submit call;
        // submitSucceed handles its reply.
        mReimburseId = list.getData() + "";
        presenter.submit();
    }

    @Override
    public String getProjectId() {
        return proId;
    }

    @Override
    public String getBelongType() {
        return belongType;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public int getFinancialId() {
        return financialId;
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public String getContent() {
        return choseTypeName;
    }

    @Override
    public File getFiles() {
        return logoFile;
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // Status 10006 shows the no-flow-configured dialog and 10005 the flow-error dialog; either
        // one ends the submission.
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            // approvalNumber 0 empties arrayString, and no further call is made here. With 1, the
            // only body entry is used without asking. With more, the user picks in mCheckedDialog
            // and its confirm button continues.
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                int id = 0;
                CheckFeeApproveBean.BodyBean bodyBean = body.get(id);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                // Without a photo the record is added directly. With one, the file is uploaded
                // first, and submitFileSucceed calls AddData with the returned path.
                if (logoFile == null) {
                    presenter.AddData();
                } else {
                    presenter.submitFile();
                }
            } else {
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

    private void initChooseDialog() {
        // The layout holds the approver grid and the confirm button that assignChooseDialogView
        // wires up.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);

        assignChooseDialogView(DialogView);

        // 使用dialog形式
        mCheckedDialog = new AlertDialog.Builder(getContext())
                .create();
        // Touching outside the dialog does not dismiss it.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // 先显示一次，使窗口创建后才能设置内容布局
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure;//提交
        sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_bottom_line);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // getSelectedId indexes checkFeeBean's body to choose which node's ids and steps
                // to submit with. The dialog is already dismissed, so an empty pick only shows a
                // toast and the user must press submit again.
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int id = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(id);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    if (logoFile == null) {
                        presenter.AddData();
                    } else {
                        presenter.submitFile();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    private String file = "";

    @Override
    public void submitFileSucceed(NewFinancePayMentAddPic newFinancePayMentAddPic) {
        // Only a 成功 message continues: the first returned path becomes getFile's value and AddData
        // follows. Any other reply stops the flow without a message.
        if (newFinancePayMentAddPic.getMsg().equals("成功")) {
            file = newFinancePayMentAddPic.getBody().get(0);
            presenter.AddData();
        }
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
    public long getApproveSubmitId() {
        // Reads the user id with unique() on the user table instead of the first row used
        // elsewhere.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRangli() {
        // Drops one trailing dot left by unfinished typing, so "12." is sent as "12"; other text,
        // including empty, is sent as typed.
        return et_rangli_price.getText().toString().endsWith(".") ?
                et_rangli_price.getText().toString().substring(0, et_rangli_price.getText().toString().length() - 1) : et_rangli_price.getText().toString();
    }

    @Override
    public String getMoney() {
        // Same trailing-dot trim for the payment amount.
        return tv_price_small.getText().toString().endsWith(".") ?
                tv_price_small.getText().toString().substring(0, tv_price_small.getText().toString().length() - 1) : tv_price_small.getText().toString();
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public int getCreateBy() {
        // Starts as the logged-in user's id from init and changes when a payer is picked through
        // ll_creatBy.
        return creatBy;
    }

    @Override
    public String getUnit() {
        return et_pay_company.getText().toString();
    }

    @Override
    public String getComment() {
        return et_remark.getText().toString();
    }

    @Override
    public String getFile() {
        return file;
    }

    @Override
    public String getCheckOutTime() {
        // Holds the date picked in custom(); it is empty until one is chosen, and submit stops
        // while it is empty.
        return tv_time.getText().toString();
    }


    /**
     * The title view is bound with an id from the io.rong.imkit R class; it is the anchor for
     * every popup shown here.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_rangli_price)
    EditText et_rangli_price;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * The two request codes route the result in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册选择
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreameClick() {
        // Without camera permission only the request (code 0) is made. The camera does not open
        // until the user taps again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(
                            getActivity(),
                            new String[]{android.Manifest.permission.CAMERA},
                            0);
        } else {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {

                // The full-size photo goes to temp_photo.jpg in the external storage root. Without
                // mounted storage no output file is set.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onLocalFileClick() {
    }

    @Override
    public void onPictureClick() {
        // Gallery pick; the result comes back with PHOTO_REQUEST_GALLERY.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery,
                PHOTO_REQUEST_GALLERY);
    }

    private boolean hasSdcard() {
        // Mounted external storage is the only state treated as usable for photos.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both branches turn the image into a scaled-down, compressed bitmap, save it as logo.jpg
        // in logoFile and preview it. Glide's caches are skipped because the path never changes,
        // so a cached copy would show the previous photo.
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                // 从相册返回的数据
                if (data != null) {
                    // 得到图片的Uri
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                            logoFile = saveBitmapToFile(photoBmp);
                            if (logoFile != null) {
                                Glide.with(getActivity())
                                        .load(logoFile.getAbsolutePath())
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(iv_add_picture);
                                iv_del.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Deletes the camera temp file. Any exception, including one raised when no
                    // camera file was ever set, is caught and only logged.
                    tempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PHOTO_REQUEST_CAREMA:
                if (hasSdcard()) {
                    // Decodes from the file the camera wrote to, as set up in onCreameClick.
                    Uri uri = Uri.fromFile(tempFile);
                    if (uri != null) {
                        try {
                            Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                            logoFile = saveBitmapToFile(photoBmp);
                            // 设置到ImageView上
                            if (logoFile != null) {
                                Glide.with(getActivity())
                                        .load(logoFile.getAbsolutePath())
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(iv_add_picture);
                                iv_del.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
                }
                try {
                    tempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通过uri获取图片的bitmap
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException {
        Bitmap bitmap = null;

        InputStream input = null;

        // The first pass reads only the dimensions (inJustDecodeBounds), so no pixel memory is
        // used. The stream is then opened again for the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A width or height of -1 means the decoder could not read the image, so null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        int be = 1;// be=1表示不缩放

        // The sample factor comes from the longer side against 480x800. Example: 1920x1080 gives
        // 1920/480 = 4, and 1000x3000 gives 3000/800 = 3 after truncation. Square images, and
        // images within the bounds, keep 1.
        if (originalWidth > originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        bitmap = compressImage(bitmap2);// 再进行质量压缩
        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The size test uses integer KB, so the loop stops once the output is below 101*1024
        // bytes. Qualities tried are 100 again, then 90, 80 and so on down to 0; after the 0 pass
        // options is -10 and the loop ends even if the image is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes returns a Bitmap at the same dimensions, carrying only the
        // compression loss; saveBitmapToFile then compresses it again at quality 90.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null when external storage is not mounted or the write fails; callers treat null
        // as no photo.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                             //文件夹有啦，就可以保存图片啦
            // The fixed name means each new photo replaces the previous logo.jpg.
            File file = new File(sdCardDir, "logo.jpg");// 在SDcard的目录下创建图片文件
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getTime(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Formats a millisecond time as a four-digit year followed by 年, then a two-digit month
        // followed by 月.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
        String time = sf.format(calendar.getTime());
        return time;
    }

    private String testRandom() {
        Random random = new Random();

        int p = random.nextInt(20);//0到19
        p += 20;//20到39之间
        return p + "kb";
    }
}
