/*
 * Builds the certificate-use approval form. The user picks a subtitle from a server list, fills in
 * the name, date, copy count and description, attaches photos, and chooses how approvers are set
 * before submitting or saving a draft. A submit runs through a chain of presenter callbacks:
 * optional custom-flow creation (approvalCustom, then customBeanData), the approver check
 * (setCheckApprove), the draft save (setApproveSaveDraft), an optional image upload
 * (draftFilesSucceed) and the final submit (setSaveApproveSubmit). The presenter reads the form
 * back through the contract getters, so fields such as status, arrayString, definedId and
 * approveMainId must be set before the step that reads them. approveData holds the custom approver
 * chain, with the submitter at index 0 and a 添加 placeholder for the next empty slot. Dialog
 * choices and EventBus member-selection events update it.
 */
package com.fenvalix.projectmanager.newoa.certificate;

import android.Manifest;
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

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDeputyTitleHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.certificate.contract.AddCertificateApproveContract;
import com.fenvalix.projectmanager.newoa.certificate.presenter.AddCertificateAprovePresenter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * 用证申请审批流程
 *
 * 选择副标题，填写用证名称、申请时间、份数，添加图片，选择审批流程，添加审批人，提交
 */
public class AddCertificateApproveFragment extends BaseFragment implements ChangeHeadPortraitListener,
        AddClickedListener, SelectTimeDialog.OnBirthListener,
        AddCertificateApproveContract.View, ProSelectionListener, SupplierTypeListener, PopUpItemClickedListener {

    // 选择拍照或者相册的对话框
    private ChangeHeadPortraitPopupWindow popupWindow;


    // 文件名称及内容简要说明
    @BindView(R.id.problem)
    EditText problem;
    // 添加图片
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    /**
     * Tapping this row opens the subtitle popup; the chosen text appears in mTvDeputyTitle and
     * must be present to submit.
     */
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;



    /**
     * Filled in init with the company name of the first stored tenant and passed to the presenter
     * as getTitle().
     */
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;

    /**
     * Certificate name; it must be non-empty to submit and is read through getSealsName().
     */
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Copy count as free text; submit only checks that it is non-empty, and getNumberOfCopies
     * passes the raw string on.
     */
    @BindView(R.id.et_numberOfCopies)
    EditText et_numberOfCopies;

    // 图片的布局
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Four-column grid that shows approveData, the custom approver chain.
     */
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;


    // 返回上一级
    @BindView(R.id.iv_back)
    ImageView ivBack;

    // 提交
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    // 标题
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Applicant name, set from the first stored user in init and set again by setTypeBean if the
     * presenter delivers one.
     */
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;


    private LeaveTypePopWindow supplierTypePopWindow;


    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;


    // 副标题的data
    private List<NewOaTitleBean.BodyBean> deputyTitleData;

    // 副标题选择弹窗
    private HYPopupWindow titlePopupWindow;

    /**
     * Id of the custom flow returned after approvalCustom; it stays 0 in default mode and is read
     * through getDefinedId().
     */
    private int definedId;
    /**
     * presenter
     */
    private AddCertificateAprovePresenter presenter;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    private SelectTimeDialog mTimeDialog;
    /**
     * Approver user ids for the request. It is empty when the check reports zero or -1 approvers,
     * holds one id when there is a single approver, or holds the adapter's joined selection when
     * the user picks from several.
     */
    private String arrayString;


    /**
     * Set once in init and sent both through getBelongId() and as belongId inside the custom-flow
     * JSON.
     */
    private int belongId;
    /**
     * 弹窗
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;

    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Last approver-check result. The node getters further down read its first body entry and fall
     * back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Dialog listing the candidate approvers when the check returns more than one; built once in
     * initChooseDialog.
     */
    private Dialog mCheckedDialog;
    private RecyclerView recyclerView;
    private ProSelectionWindow proSelectionWindow;
    /**
     * Absolute paths of the saved photos, in the order added. When it is non-empty, the draft step
     * uploads the images before anything else continues.
     */
    private List<String> pathList;
    private AddCreditLevyImageAdapter adapter;
    /**
     * 提交为"D"，保存草稿为"C"
     */
    private String status;
    private File logoFile;
    private static final String PHOTO_FILE_NAME = "approve.jpg";


    /**
     * 拍照或者相册选择
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Output file for the camera app; it is assigned only when the camera path runs with storage
     * mounted.
     */
    private File tempFile;
    /**
     * Preference value read in init; it decides which approval modes the mode picker offers.
     */
    private String approveSwitchType;
    private ChoseApproveAdapter approveAdapter;
    private List<ContactPassPersonIdevent> approveData;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Index in approveData of the node last tapped. The node dialogs and the member-selection
     * event both act on this index.
     */
    private int selectPosition;
    /**
     * Approval mode: 0 uses the server's default flow, 1 builds a stepwise chain with one added
     * approver, and 2 builds a custom chain that must close with an end node.
     */
    private int approveType = 0;
    private String myUrl = "";
    private int myId;
    private String myName = "";
    /**
     * Scratch list used when approveData is cut short after an end node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Mode picker. newChoseDialog1 offers choosing an approver or ending the flow; newChoseDialog2
     * offers only choosing an approver.
     */
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Id of the saved draft, taken from the draft response and read back by the presenter through
     * getApproveMainId().
     */
    private String approveMainId;
    private int timeTag = 0;
    /**
     * True when the draft button started the save. The draft and upload callbacks then finish with
     * a toast instead of going on to submit.
     */
    public  boolean isSelected = false;
    private String reimburseId = ""; //审批主id

    /**
     * 保存草稿
     */
    @BindView(R.id.tvSave)
    TextView tvSave;


    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;

    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;

    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    /**
     * Id of the chosen subtitle, set in onItemClicked; null until one is picked.
     */
    private String title_id;

    /**
     * Keeps a typed reference to the presenter besides returning it to the base class, because
     * this fragment calls presenter-specific methods.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddCertificateAprovePresenter();
        return presenter;
    }

    /**
     * Registers this fragment as click listener for each tappable view; the id switch in click
     * handles the taps.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_certificate_approve;
    }


    /**
     * Closes the soft keyboard on every tap before dispatching on the view id.
     */
    @Override
    public void click(View v) {
        //收软键盘
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.ll_deputy_title:
                // deputyTitleData is filled asynchronously by setTitleData. Until the reply
                // arrives, or when the server sent no titles, only a toast is shown.
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }else{
                    // The popup is created once with the deputyTitleData list object, which
                    // setTitleData only appends to.
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(),
                                R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this,
                                PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }

                break;
            case R.id.btn_submit:
                //提交
                if ("".equals(mTvDeputyTitle.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if ("".equals(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用证名称");
                } else if ("".equals(tvStartTime.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择申请时间");
                } else if ("".equals(et_numberOfCopies.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用证份数");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "文件名称及内容简要说明");
                } else {
                    // Default mode skips custom-flow creation and goes straight to the approver
                    // check.
                    if(approveType == 0){
                        presenter.checkFeeApprove();
                    }else {
                        //尚未添加审批人
                        if(approveData.get(1).getIds()==0){
                            ToastUtil.showToast(getContext(), "请添加审批人");
                        }else{
                            // Custom mode needs a closed chain: [me, A, 结束] passes, while [me, A,
                            // 添加] is rejected because a placeholder is still last.
                            if(approveType == 2 ){
                                //需要拿最后一个去判断
                                if(approveData.get(approveData.size() - 1).getName().equals("结束")){
                                    presenter.approvalCustom();
                                }else{
                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                }
                            }else {
                                presenter.approvalCustom();
                            }

                        }
                    }
                    // Marks the request as a submit, with status D and the draft flag off; the
                    // draft callback reads these to decide whether to continue to the submit step.
                    isSelected = false;
                    status = "D";

                }
                break;
            // Draft path: skips validation and approver selection and saves directly with status
            // C.
            case R.id.tv_save:
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;

            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_select_leave_type: {

                supplierType();


                break;
            }
            // The chosen date comes back in onClick(year, month, day, ...).
            case R.id.ll_select_start_time: {
                selectTime();
                timeTag = 0;
                break;
            }
            // Shows the mode options that init prepared from approveSwitchType.
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
                break;
        }
    }


    @Override
    protected void init() {
        tvTitle.setText("用证申请");
        // belongId is fixed for this form; the presenter and getData both use it.
        belongId = 67;
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        // Registration lets onEventMainThread receive the chosen approver; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // Built before any check runs, so setCheckApprove can fill recyclerView and show
        // mCheckedDialog.
        initChooseDialog();
        // Requires at least one stored user row; the first row supplies the applicant name and
        // department.
        tvProposer.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvDepartment.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        //公司名称
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        deputyTitleData = new ArrayList<>();
        pathList = new ArrayList<>();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // Photo thumbnails in a four-column grid; the adapter reports add taps through
        // addIconClicked.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Both error dialogs take this fragment as their listener; onFailed chooses which one to
        // show.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),"失败", "审批流异常，请检查相关配置", "确定" , "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);


        // Options for the mode picker; what goes in depends on approveSwitchType.
        List<String> data = new ArrayList<>();
        // Value 1 hides the whole approval section and leaves approveType at 0, so a submit uses
        // the default flow.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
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
        // Picking stepwise or custom mode discards the chain built so far and restarts it as
        // submitter plus one 添加 placeholder. Picking default only hides the chain and leaves
        // approveData untouched.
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

        List<String> nodeData = new ArrayList<>();
        nodeData.add("选择节点审批人");
        nodeData.add("审批流结束");

        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens member selection with the current chain; the chosen person comes back to
                // onEventMainThread as a ContactPassPersonIdevent event.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddCertificateApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // When the end node is already last, there is nothing to remove.
                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    //点击的时候，默认删除该点击item下面的所有节点
                    approveAdapter.setDates(approveData);
                }
            }
        }, nodeData);

        List<String> chooseData = new ArrayList<>();
        chooseData.add("选择节点审批人");

        // Picker with only the approver choice, used where ending the chain is not offered.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, AddCertificateApproveFragment.this);
                }
            }
        }, chooseData);

        // Taps on index 0, the submitter, are ignored. In stepwise mode any other node only offers
        // choosing an approver. In custom mode slot 1 does the same, so the chain cannot end
        // before its first approver, while later slots can also end the flow. In default mode no
        // dialog opens.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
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
        // Both requests are asynchronous; their replies arrive in dataPersonalMsg and
        // setTitleData.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }


    //自定义审批流程的数据

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            //添加和结束都不要给
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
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
        return "[" +gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * Second step of a stepwise or custom submit: stores the created flow id for getDefinedId,
     * then starts the same approver check that default mode uses.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Appends rather than replaces, so the list the popup holds sees the titles; a null body
     * leaves the list as it was.
     */
    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }
    }


    @Override
    public String getSealsName() {
        return et_name.getText().toString();
    }



    @Override
    public String getInductionDate() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getNumberOfCopies() {
        return et_numberOfCopies.getText().toString();
    }

    //人员消息
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    /**
     * Writes the person picked in member selection into the node at selectPosition. Stepwise mode
     * only overwrites the node. Custom mode also appends a new 添加 placeholder when the filled node
     * was last, so [me, 添加] with selectPosition 1 becomes [me, P, 添加]. In default mode nothing
     * changes, but the grid is still refreshed.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {

            if (selectPosition == approveData.size() - 1) {
                //该节点变为人，分支新增一个添加按钮
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                //该节点变为人
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }


    /**
     * Balances the EventBus register call made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds a new picker on each call, preset to the current time. It splits the yyyy-MM-dd-HH-mm
     * string into year, month, day, hour and minute integers, passed to setDate in that order.
     */
    public void selectTime() {
        mTimeDialog = new SelectTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * Uses the default locale and time zone; the dash-separated pattern is what lets selectTime
     * split the result into five numbers.
     */
    private String getSystemTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(currentTime);
    }

    /**
     * Routes the activity's back press to moveBack; onHiddenChanged registers it again whenever
     * this fragment becomes visible.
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

    /**
     * The saved draft's id becomes both approveMainId and reimburseId. With photos attached, the
     * upload runs next and draftFilesSucceed decides what follows. Without photos, a draft save
     * finishes here and a submit goes straight to getApproveSubmit. Any status code other than 1
     * stops the chain without a message.
     */
    @Override
    public void setApproveSaveDraft(ApproveSaveDraftBean approveSaveDraft) {
        if ("1".equals(approveSaveDraft.getStatusCode())) {
            approveMainId = approveSaveDraft.getId() + "";
            reimburseId = approveSaveDraft.getId() + "";
            if (isSelected) {  //是否点击了草稿按钮
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    EventBus.getDefault().post(new WorkUpdateBean("approve"));
                    ToastUtil.showToast(getActivity(), "添加草稿成功");
                    moveBack();
                }
            } else {
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSubmit();
                }
            }

        }
    }

    /**
     * 拍照或相册选择返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //相册选择
            if (data != null) {
                // The gallery returns a content Uri, which getBitmapFormUri reads through the
                // ContentResolver.
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        // logoFile is null when decoding failed or storage could not be written;
                        // pathList then stays unchanged.
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //拍照
            if (hasSdcard()) {
                // The camera wrote the photo into tempFile through EXTRA_OUTPUT, so the image is
                // read from that file rather than from data.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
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
        }
    }

    /**
     * Reads the image twice: first only its bounds, then the pixels at a reduced sample size, and
     * then recompresses them. Landscape images wider than 480 use width / 480 and portrait images
     * taller than 800 use height / 800, truncated; 3000 x 4000 gives 4000 / 800 = 5. Square and
     * small images keep a factor of 1.
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        //设置采样率,如果直接decode的话很容易内存溢出
        int inSampleSize = 1;
        //bitmap解码器  只解析图片边沿，获取宽高
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        //optional设置像素点
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // decodeStream reports -1 for width and height when the stream cannot be decoded as an
        // image, and the method then returns null.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }
        //宽的初始化
        float minWidth = 480f;
        //高的初始化
        float minHeight = 800f;

        //如果宽度大的话根据宽度固定大小缩放
        if (originalWidth > originalHeight && originalWidth > minWidth) {
            inSampleSize = (int) (originalWidth / minWidth);
        } else if (originalWidth < originalHeight && originalHeight > minHeight) {
            inSampleSize = (int) (originalHeight / minHeight);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        //缩放比,表示缩小到原来的1/ inSampleSize
        bitmapOptions.inSampleSize = inSampleSize;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The bounds pass used up the first stream, so a fresh one is opened for the real decode.
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        //再进行质量压缩
        bitmap = compressImage(bitmap);
        return bitmap;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 each pass, until length / 1024 is 100 or less
     * (under 103424 bytes). Passes run at 100, 100, 90 and so on down to 0. After quality 0 the
     * counter reaches -10 and the loop stops even if the data is still larger. Returns the bitmap
     * decoded from the last encoding, so its pixels carry the JPEG loss.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //循环判断如果压缩后图片是否大于100kb，大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中 
            options -= 10;//每次都减少10 
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 under the hongyou folder of external storage and
     * returns the file. Returns null when there is no bitmap, storage is not mounted or the file cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) return null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                      //文件夹有啦
            /* 透过dirFile客户端文件夹中建立一个文件 */
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // 100表示不进行压缩，70表示压缩率为30%
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (IOException e) {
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
            }
        }
        return null;
    }

    /**
     * 处理选择的图片
     *
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0){
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回上一级：
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 拍照或者相册选择：
     */
    private void photoChoice() {

        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());

    }




    /**
     * 拍照或相册选择的列表的点击事件
     */

    @Override
    public void onCreameClick() {
        // Without camera permission, only the request (code 0) is made and no capture starts; the
        // user has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断内存卡是否可用，可用的话就进行存储。
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }

    }

    /**
     * 判断存储卡是否可用：
     *
     * @return
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        // Picks any image type; the result comes back to onActivityResult under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * Only two message codes open a dialog: one the 'flow not configured' dialog, the other the
     * 'flow error, check configuration' dialog. Any other message is ignored here.
     */
    @Override
    public void onFailed(String msg) {
        if("10006".equals(msg)){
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
        // getDialog() comes from the base class; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();

    }



    /**
     * 人员信息:
     */
    @Override
    public void setTypeBean(FeeTypeBean backData) {
        tvProposer.setText(backData.getBody().getName());
        tvDepartment.setText(backData.getBody().getDepartName());
    }
    /**
     * 部门ID:
     */
    @Override
    public int getDepartId() {
        // Reads the department from the single stored user through greenDAO's unique().
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public String getProposer() {
        // The logged-in user's id from preferences as text, or "-1" when none is stored.
        return SPTool.getInt("USER_ID", -1) + "";
    }


    @Override
    public String getReason() {
        return problem.getText().toString();
    }

    /**
     * 审批人id
     */
    @Override
    public String getApproverId() {
        // Returns null; approvers reach the presenter through approveIds() instead.
        return null;
    }

    /**
     * 审批主表的id:
     */
    @Override
    public String getApproveMainId() {
        return approveMainId;
    }

    @Override
    public int getBelongId() {
        return belongId;
    }


    /**
     * 明细id
     */
    @Override
    public String getDetails() {
        return null;
    }





    @Override
    public String getSubscription() {
        return null;
    }







    /**
     * 实付合计:
     */
    @Override
    public String getTotal() {
        return null;
    }


    @Override
    public String status() {
        // D for submit, C for draft, and null until either button has been pressed.
        return status;
    }


    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }




    @Override
    public String getTitle_id() {
        return title_id;
    }

    @Override
    public String approveIds() {
        // The ids collected in setCheckApprove or in the choose dialog.
        return arrayString;
    }



    @Override
    public String getRemark() {
        // Same text as getReason, passed through CheckNullUtil.
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // The node getters here read the first body entry of the last check result and return 0
        // before any check has run.
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getListId():0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getNodeId():0;
    }

    @Override
    public int getType() {
        // Parses that entry's type string as an integer.
        return checkFeeBean!=null?Integer.parseInt(checkFeeBean.getBody().get(0).getType()):0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean!=null?checkFeeBean.getBackId():0;
    }

    @Override
    public int getStep() {
        return checkFeeBean!=null?checkFeeBean.getBody().get(0).getStep():0;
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
        // Reads checkFeeBean without a null check, so it relies on setCheckApprove having run
        // first.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public void draftFilesSucceed() {
        // Runs after the photo upload: a draft save ends here with a toast, while a submit
        // continues to getApproveSubmit.
        if (isSelected) {
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            moveBack();
        }else{
            presenter.getApproveSubmit();
        }
    }


    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Final step: on status 1 it toasts, posts WorkUpdateBean("approve") on EventBus and
        // leaves. Any other status leaves the form open without a message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    //先获取审批人列表
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
            // Sets the approvers from approvalNumber. 0 clears arrayString and stops without
            // saving. -1 clears it and saves the draft anyway. 1 takes the only body entry's
            // userId. Any other count fills the choose dialog and waits for its confirm button,
            // which then saves the draft.
            checkFeeBean = bean;
            if (checkFeeBean.getApprovalNumber() == 0){
                //该流程下无审批
                arrayString = "";
            }else if (checkFeeBean.getApprovalNumber() == -1){
                arrayString = "";
                presenter.getApproveSaveDraft();
            }else if(checkFeeBean.getApprovalNumber() == 1){
                arrayString = checkFeeBean.getBody().get(0).getUserId()+"";
                presenter.getApproveSaveDraft();
            }else{
                //有多个审批人需要让用户选择
                approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                recyclerView.setAdapter(approveChoosePeopleAdapter);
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

    /**
     * An AlertDialog installs its own layout the first time it is shown. The dialog is therefore
     * shown once, given the custom view and dismissed at once, so later show() calls display this
     * view.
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
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //审批人
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });
    }




    /**
     * 得到选择的文件，交给接口使用
     *
     * @return
     */
    @Override
    public List<String> getFeeFiles() {
        // Returns pathList itself, so later additions are visible through the same reference.
        return pathList;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setCodeBack();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class; they stay null until
        // this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void sure() {
        // Opens NowProjectFragment tagged as coming from AddApproveFragment, and hides this form
        // rather than removing it.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","AddApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onSupplierTypeClick(String typeName) {

    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            // Type 20 is a pick from the subtitle popup: it stores the id for getTitle_id, shows
            // the text and closes the popup.
            case 20 : title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Only the start year, month and day are used; the end values are ignored.
        tvStartTime.setText(year + "-" + month + "-" + day);
        mTimeDialog.dismiss();
    }
}
