/*
 * Edits an existing fee application. The screen loads the record, fills the form, re-downloads the
 * images already attached and lets the user add photos or build an approval chain, then saves a
 * draft or submits. init() registers for events and requests personal info, fee types and title
 * options. dataPersonalMsg() builds the approval UI and then requests the details, and
 * setDetails() fills the fields and requests the stored approval chain. Draft and submit share one
 * path keyed by status ("C" or "D"): pending images are uploaded first, then saveDraft runs, and a
 * "D" draft continues to commit. The presenter reads form values back through the getter
 * overrides.
 */
package com.fenvalix.projectmanager.work.feeapply;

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
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fenvalix.projectmanager.adapter.PopupSelectFeeTypeHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.feeapply.presenter.EditFeeApplyPresenter;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.EditFeeApplyContract;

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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Acts as the contract view and also as the listener for the date dialog, the popup item picks,
 * the photo-source popup and the image grid's add icon; all of these callbacks write into the
 * fields declared below.
 */
public class EditFeeApplyFragment extends BaseFragment implements EditFeeApplyContract.View
        ,SelectTimeDialog.OnBirthListener,PopUpItemClickedListener,ChangeHeadPortraitListener,AddClickedListener{


    /**
     * Holds the numeric amount. The text watcher in setListeners keeps etMoney2 filled with
     * MoneyCapitalUtil.upper of the same value, and getDetails() and getTotal() send this text
     * through CheckNullUtil.
     */
    @BindView(R.id.et_money1)
    SecondEditText etMoney1;
    @BindView(R.id.et_money2)
    EditText etMoney2;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_apply_person)
    TextView tvApplyPerson;
    @BindView(R.id.tv_apply_depart)
    TextView tvApplyDepart;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_lower_money)
    LinearLayout llLowerMoney;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(R.id.iv_fee_Arrow)
    ImageView ivFeeArrow;
    @BindView(R.id.ll_upper_money)
    LinearLayout llUpperMoney;
    private SelectTimeDialog mTimeDialog1;
    /**
     * newChoseDialog picks the flow type, newChoseDialog1 offers choosing a node approver or
     * ending the flow, and newChoseDialog2 offers only choosing an approver. All three are built
     * in dataPersonalMsg, so they are null until that callback has run.
     */
    private NewChoseDialog newChoseDialog,newChoseDialog1,newChoseDialog2;
    private EditFeeApplyPresenter presenter;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    /**
     * Taken from the first row of the local user table in init and returned unchanged by
     * getDepartId.
     */
    private int departId;
    /**
     * Set either by customBeanData from the result of creating a custom flow or by
     * setApprovalUserByBelongId from a stored chain; both getDefinedId and getApprovalUserListId
     * return it.
     */
    private int definedId;
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private Dialog mChooseFeeTypeDialog;
    /**
     * Built once, hidden, by initChooseDialog and shown by setCheckApprove when the check reports
     * several candidate approvers; its confirm button continues the save.
     */
    private Dialog mCheckedDialog;
    private RecyclerView mRecyclerView;

    private HYPopupWindow titlePopupWindow;
    /**
     * Id of the chosen subtitle; it comes from the details or from a type-20 pick in
     * onItemClicked.
     */
    private String title_id;
    private HYPopupWindow hyPopupWindow;
    /**
     * Result of the latest approval check, set in setCheckApprove. The list, node, type, step and
     * back-id getters read its first body element and return 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Approver id string returned by approveIds(). setCheckApprove leaves it empty for counts 0
     * and -1 and sets it to the single userId for a count of 1; otherwise the confirm button of
     * mCheckedDialog fills it from the adapter selection.
     */
    private String arrayString;
    /**
     * "D" marks a submission and "C" a draft. It is set in click and read by saveDraftSucceed to
     * decide whether to commit after the draft is saved.
     */
    private String status;
    /**
     * Starts as the "id" int argument turned into text (getInt gives 0 when the key is absent, so
     * "0"). setDetails overwrites it with the loaded record's id, and saveDraftSucceed overwrites
     * it with the id the server returns.
     */
    private String reimburseId;
    /**
     * Passed to ChooseMemberFragment under "list"; this file only creates it empty.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    /**
     * Options for the fee-type popup, appended to by setFeeType; click checks its size before
     * opening the popup.
     */
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    private String feeType;
    private int feeTypeId;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private AddCreditLevyImageAdapter adapter;
    /**
     * Local file paths of every image in the grid, whether downloaded or newly taken. When it is
     * non-empty, saving uploads these files before saveDraft; getFeeFiles returns this same list.
     */
    private List<String> pathList;
    private FeeApplyDetailsBean feeApplyDetailsBean1;
    private File tempFile;
    /**
     * Request codes matched in onActivityResult to tell a camera capture from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * File name in external storage root that the camera writes into; onActivityResult reads it
     * and then deletes it.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";// 照片存放的名称
    private File logoFile;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;

    @BindView(R.id.tv_other_remark)
    EditText tv_other_remark;

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;

    /**
     * Attachments listed in the details. Tapping one records its name and URL and starts a
     * download that downLoadSucceed opens.
     */
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Folder where downLoadSucceed and isFileExist expect downloaded attachments. downPic declares
     * its own local dir with an extra subfolder, which shadows this field.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;

    //选择的审批流程类型   0默认    1：一级一级创建一级审批流程  2：创建自己的审批流程
    private int approveType = 0;
    /**
     * Queue of full URLs for images already on the record. The head is the one being downloaded;
     * it is removed just before the next download starts.
     */
    private ArrayList<String> internetUrls;
    /**
     * Image entries from the loaded details; initPhotos turns them into internetUrls.
     */
    private List<FeeApplyDetailsBean.BodyBean.ImgUrlsBean> gmApprovalFileListBeans;
    private String myUrl="";
    private int myId;
    private String myName="";
    /**
     * Sent as belongId in the custom-flow JSON built by getData.
     */
    private int belongId=30;
    /**
     * Number of existing images still expected. initPhotos adds one per URL and skipPic subtracts
     * one per failed image; the grid refreshes once pathList.size() equals it.
     */
    private int fileNums=0;
    /**
     * Comma-joined server URLs of the uploaded images, set by draftFilesSucceed and returned by
     * getUrls for saveDraft.
     */
    private String urls="";
    /**
     * Read from SPTool in init. "1" hides the approval chooser; "2" offers only the two custom
     * modes and starts in mode 1; any other value also offers the default flow.
     */
    private String approveSwitchType;
    /**
     * Scratch list used when the end option cuts the chain after the selected node.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * The chain shown in rv_chose_approve. Index 0 is the submitter, followed by chosen approvers,
     * then a placeholder named "添加" (add) or a final node named "结束" (end). It is null until
     * dataPersonalMsg creates it.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;


    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the rest of the fragment can call presenter methods directly.
        presenter = new EditFeeApplyPresenter();
        return presenter;
    }

    /**
     * Registers this fragment for clicks on each tappable view; the ids handled are the cases in
     * click(View).
     */
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvFeeType.setOnClickListener(this);
        tvApprovePerson.setOnClickListener(this);
        llLowerMoney.setOnClickListener(this);
        llUpperMoney.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        etMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the capital form on every change, and clearing the amount clears
                // etMoney2 too. For example, typing 12.5 sets etMoney2 to
                // MoneyCapitalUtil.upper(12.5).
                if (TextUtils.isEmpty(etMoney1.getText()))
                    etMoney2.setText("");
                else
                    etMoney2.setText(MoneyCapitalUtil.upper(Double.parseDouble(etMoney1.getText().toString())));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    /**
     * Closes the keyboard before any action so popups and dialogs are not covered, then dispatches
     * by view id.
     */
    public void click(View v) {
        KeyBoardUtils.closeKeybord(et_detail ,getActivity());
        switch (v.getId()) {
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_deputy_title:
                // deputyTitleData is filled by setTitleData. The popup is created on first use and
                // then reused, whereas the fee-type popup is rebuilt on every tap.
                if (deputyTitleData.size() < 1) ToastUtil.showToast(getContext(), "无可用标题");
                else {
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title,
                                R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.btn_submit:
                // Fields are checked in order: subtitle, fee type, time, other remark, amount,
                // reason, detail. The first empty one shows its toast and stops the submission.
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择副标题");
                    break;
                } else if (TextUtils.isEmpty(feeType)) {
                    ToastUtil.showToast(getContext(), "请选择费用类型");
                    break;
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择申请时间");
                    break;
                } else if (TextUtils.isEmpty(tv_other_remark.getText().toString())){
                    ToastUtil.showToast(getContext(), "请输入其他说明");
                    break;
                }else if(TextUtils.isEmpty(etMoney1.getText().toString())){
                    ToastUtil.showToast(getContext(), "请填写金额");
                    break;
                }else if(TextUtils.isEmpty(et_reason.getText().toString())){
                    ToastUtil.showToast(getContext(),"请输入申请事由");
                    break;
                }else if (TextUtils.isEmpty(et_detail.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入相关明细");
                    break;
                }else if (getArguments().getString("from")!=null) {
                    presenter.checkFeeApprove();
                }else if (approveType==0){
                    presenter.checkFeeApprove();
                }else if (approveData.get(1).getIds()==0){
                    ToastUtil.showToast(getContext(),"请添加审批人");
                }else if (approveType==2){
                    // In mode 2 the chain must finish with the end node that newChoseDialog1
                    // creates.
                    if (approveData.get(approveData.size()-1).getName().equals("结束")){
                        presenter.approvalCustom();
                    }else {
                        ToastUtil.showToast(getContext(),"请添加结束节点");
                    }
                }else {
                    presenter.approvalCustom();
                }
                // Marks this as a submission, so that saveDraftSucceed continues with commit once
                // the draft is saved.
                status = "D";
                break;
            case R.id.tv_right:
                // A draft skips the approval check: images are uploaded first when there are any,
                // and draftFilesSucceed then calls saveDraft.
                status = "C";
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.saveDraft();
                }
                break;
            case R.id.tv_time:
                mTimeDialog1.show();
                break;
            case R.id.tv_fee_type:
                if (feeTypeListBeen.size() == 0) ToastUtil.showToast(getContext(), "无可用费用类型");
                else {
                    // Rebuilt on each tap from the current feeTypeListBeen, so types appended
                    // later by setFeeType appear.
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_fee_type,
                            R.layout.item_fee_type, this, PopupSelectFeeTypeHolder.class, feeTypeListBeen);
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.tv_approve_person:
                // Opens the member picker with type addFeeApply and the current list, and hides
                // this fragment instead of removing it, so its state survives the return.
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle b = new Bundle();
                b.putString("type", "addFeeApply");
                b.putParcelableArrayList("list", list);
                chooseMemberFragment.setArguments(b);
                FragmentFactory.addFragment(chooseMemberFragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_lower_money:
            case R.id.ll_upper_money:
                // Both amount rows act as larger tap targets for the amount field, but only while
                // it is enabled.
                if (etMoney1.isEnabled()) KeyBoardUtils.showInput(getContext(),etMoney1);
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_fee_apply_new;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; onEventMainThread receives the approvers
        // picked in ChooseMemberFragment.
        EventBus.getDefault().register(this);
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        tvTitle.setText("费用申请");
        tvRight.setText("存草稿");
        deputyTitleData = new ArrayList<>();
        mTimeDialog1 = new SelectTimeDialog(getContext());
        if (getArguments() != null)
            reimburseId = getArguments().getInt("id") + "";
        initChooseDialog();
        feeTypeListBeen = new ArrayList<>();
        list = new ArrayList<>();
        // The "yyyy-MM-dd-HH-mm" pattern of getSystemTime yields five numeric parts, which preset
        // the date dialog to the current year, month, day, hour and minute.
        String str = getSystemTime();
        String[] s = str.split("-");
        mTimeDialog1.setDate(Integer.parseInt(s[0]), Integer.parseInt(s[1]),
                Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]));
        mTimeDialog1.setBirthdayListener(this);
        // The first row of the local user table gives the default applicant name and department;
        // setDetails later replaces the name with the record's applicant.
        String approvePerson = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName();
        tvApplyPerson.setText(approvePerson);
        departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // onFailed shows errorDialog for code "10006" and checkErrorDialog for "10005".
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        pathList = new ArrayList<>();
        internetUrls=new ArrayList<>();
        rv_image.setHasFixedSize(true);
        // Images are shown four per row; the adapter's add callback leads to addIconClicked.
        rv_image.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv_image.setAdapter(adapter);

        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });
        // The approval UI and the details request wait for dataPersonalMsg, so only these three
        // requests start here.
        presenter.getPersonalMsg();
        presenter.getFeeType();
        presenter.getTitleList();

    }

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean=new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType==1){
            addCustomDataBean.setIsOA(3);
        }else if (approveType==2){
            addCustomDataBean.setIsOA(2);
        }

        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list=new ArrayList<>();
        for (int x=0;x<approveData.size();x++){
            if (!approveData.get(x).getName().equals("添加")&&!approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x+1)*10);
                List<String> person=new ArrayList<>();
                person.add(approveData.get(x).getIds()+"");
                addProduct.setPerson(person);
                if (x==0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                }else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点"+1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson=new Gson();
        String toJson = gson.toJson(addCustomDataBean);
        return "["+toJson+"]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId=backData.getDefinedId();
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

    private ApproveHelpDialog approveHelpDialog;
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl=personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId=personalMsgBean.getBody().getPersonalInfo().getId();
        myName=personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog=new ApproveHelpDialog(getContext(),getActivity());
        approveKeepData=new ArrayList<>();
        approveData=new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter=new ChoseApproveAdapter(approveData,getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data=new ArrayList<>();
        if (approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);
        }else if (approveSwitchType.equals("2")){
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // Mode 1 starts with the chain [me, add]; the same reset happens when a custom flow is
            // picked in newChoseDialog.
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            approveAdapter.setDates(approveData);
        }else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                // Each custom choice resets the chain to [me, add]. Choosing the default flow only
                // hides the chain view and keeps approveData as it is.
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);

                }else if (name.equals("默认审批流程")){
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);

                }else if (name.equals("创建审批流程")){
                    approveType=2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);
        List<String> data1=new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle b=new Bundle();
                    b.putString("type","choseApprove");
                    // The current chain goes to the picker as "data". The chosen person is handled
                    // by onEventMainThread, which writes it into the slot at selectPosition.
                    b.putSerializable("data",(Serializable)approveData);
                    chooseMemberFragment.setArguments(b);
                    FragmentFactory.addFragment(chooseMemberFragment,EditFeeApplyFragment.this);
                }else if (name.equals("审批流结束")){
                    // Turns the tapped slot into the end node. When that slot is not the last one,
                    // everything after it is dropped; for example, ending at index 2 of [me, A, B,
                    // C] leaves [me, A, end].
                    ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    //判断所选位置是否是最后一条
                    if (selectPosition!=approveData.size()-1){
                        approveKeepData.clear();
                        for (int x=0;x<selectPosition+1;x++){
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        //选择节点审批人，无结束按钮
        List<String> data2=new ArrayList<>();
        data2.add("选择节点审批人");
        // Used where ending the flow is not allowed: in mode 1 and at the first approver slot in
        // mode 2.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle b=new Bundle();
                    b.putString("type","choseApprove");
                    b.putSerializable("data",(Serializable)approveData);
                    chooseMemberFragment.setArguments(b);
                    FragmentFactory.addFragment(chooseMemberFragment,EditFeeApplyFragment.this);
                }
            }
        }, data2);


        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Slot 0 is the submitter and cannot be changed. In mode 2 the first approver
                // cannot be turned into the end node, so slot 1 gets the dialog without the end
                // option. In mode 0 taps do nothing.
                if (postion!=0) {
                    selectPosition=postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    }else if (approveType==2){
                        if (postion==1){
                            newChoseDialog2.showPop(tvTitle);
                        }else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        // Requested only after the approval UI exists, because setDetails leads to
        // setApprovalUserByBelongId, which can replace approveData.
        presenter.getDetails();
    }
    /**
     * Index of the tapped chain slot, shared by the dialog callbacks and onEventMainThread.
     */
    private int selectPosition;

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody()!=null){
            if (data.getBody().getIsOA()==3){
                approveType=1;
            }else if (data.getBody().getIsOA()==2){
                approveType=2;
            }
            if (data.getBody().getAlreadyApproval()==0){
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            }else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId=data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct=data.getBody().getAddProduct();
                approveData=new ArrayList<>();
                for (int x=0;x<addProduct.size();x++){
                    // Each stored node keeps only its first person, whose id string is parsed to
                    // an int.
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0,"结束",""));
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Mode 1 overwrites the tapped slot. Mode 2 grows the chain when the tapped slot is the
        // last one: [me, add] with slot 1 tapped and A picked becomes [me, A, add]. In mode 0 the
        // chain is left unchanged and only redrawn.
        if (approveType==1){
            ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        }else if (approveType==2){
            if (selectPosition==approveData.size()-1){
                ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            }else {
                ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setCodeBack() {
        // Sends the system back key through moveBack, the same path as the back icon.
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

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // The hyphen-only pattern lets init split the result into five integers.
        final SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return date.format(time);
    }

    private void initChooseDialog() {
        // Builds the approver dialog once and keeps it hidden. setContentView follows show()
        // because an AlertDialog installs its own content when it is first shown, which would
        // otherwise replace this view.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private void assignChooseDialogView(View DialogView) {
        TextView sure = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) DialogView.findViewById(R.id.rv_image);
        // Two candidate approvers per row; setCheckApprove installs the adapter when it needs this
        // list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reads the chosen ids into arrayString and then continues the same way
                // as the single-approver case: upload images if there are any, otherwise save.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (pathList != null && pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.saveDraft();
                }
            }
        });
    }

    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;

    @BindView(R.id.rv_image)
    RecyclerView rv_image;

    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.tv_approve_person)
    TextView tvApprovePerson;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here makes the @BindView fields usable
        // before init and setListeners touch them.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two codes react; any other failure message is ignored here.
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
        // getDialog() comes from the base class; initPhotos shows it and handleSelectImage hides
        // it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getDetails() {
        // Sends one detail row with the fee type id, the other-remark text as purpose and the
        // amount. A JSONException is only printed, leaving whatever had been put before it.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feeTypeId", feeTypeId);
            jsonObject.put("purpose", getOtherRemark());
            jsonObject.put("money", CheckNullUtil.checkStringNull(etMoney1.getText().toString()));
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
    public String getRemark() {
        return "";
    }

    @Override
    public int getListId() {
        // Reads from the first body element of the latest approval check and returns 0 when no
        // check has run yet.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The check reports type as text, so it is parsed to an int here.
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
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public void saveDraftSucceed(RequestSpecialBean bean) {
        if ("成功".equals(bean.getMsg())) {
            reimburseId = bean.getReimburseId();
            if ("D".equals(status)) {
                presenter.commit();
            } else {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                ToastUtil.showToast(getContext(), "存草稿成功");
                if (getArguments().getString("from")!=null){
                    if (getArguments().getString("from").equals("NewApproveListFragment")){
                        FragmentFactory.showSpecialFragment(this,new NewApproveListFragment());
                    }else if (getArguments().getString("from").equals("NewWorkApproveListFragment")){
                        FragmentFactory.showSpecialFragment(this,new NewWorkApproveListFragment());
                    }
                }else {
                    moveBack();
                }
            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean bean) {
        // Appends rather than replaces, so each call adds its types to the popup options.
        tvApplyDepart.setText(bean.getBody().getDepartName());
        feeTypeListBeen.addAll(bean.getBody().getFeeTypeList());
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        if (getArguments().getString("from")!=null){
            if (getArguments().getString("from").equals("NewApproveListFragment")){
                FragmentFactory.showSpecialFragment(this,new NewApproveListFragment());
            }else if (getArguments().getString("from").equals("NewWorkApproveListFragment")){
                FragmentFactory.showSpecialFragment(this,new NewWorkApproveListFragment());
            }
        }else {
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        this.checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber()==-1){
            arrayString="";
            if (pathList != null && pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.saveDraft();
            }
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            if (pathList != null && pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.saveDraft();
            }
        } else {
            // A new adapter is built for each check; tapping a candidate marks it selected and
            // redraws the list.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            mRecyclerView.setAdapter(approveChoosePeopleAdapter);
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

    @Override
    public void setDetails(FeeApplyDetailsBean feeApplyDetailsBean) {
        presenter.getApprovalUserByBelongId();
        feeApplyDetailsBean1=feeApplyDetailsBean;
        if (TextUtils.isEmpty(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeName()))
            tvFeeType.setHint("点击选择");
        else {
            feeType = feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeName();
            tvFeeType.setText(feeType);
        }
        feeTypeId = feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getFeeTypeId();
        reimburseId = feeApplyDetailsBean.getBody().getId() + "";
        tvApplyPerson.setText(feeApplyDetailsBean.getBody().getApplicantName());
        tvApplyDepart.setText(feeApplyDetailsBean.getBody().getDepartName());
        if (feeApplyDetailsBean.getBody().getUseTime() == null)
            tvTime.setText("");
        else tvTime.setText(feeApplyDetailsBean.getBody().getUseTime().split(" ")[0]);
        if (feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getMoney() != null) {
            etMoney1.setText(String.valueOf(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getMoney()));
            etMoney2.setText(MoneyCapitalUtil.upper(Double.parseDouble(String.valueOf(feeApplyDetailsBean.getBody()
                    .getFeeReimburseDetailsList().get(0).getMoney()))));
        }
        mTvPositiveTitle.setText(feeApplyDetailsBean.getBody().getTitle());
        mTvDeputyTitle.setText(feeApplyDetailsBean.getBody().getSubtitle());
        title_id = feeApplyDetailsBean.getBody().getTitle_id();
        tv_other_remark.setText(feeApplyDetailsBean.getBody().getFeeReimburseDetailsList().get(0).getPurpose());
        et_reason.setText(feeApplyDetailsBean.getBody().getRemark());
        et_detail.setText(feeApplyDetailsBean.getBody().getDetails());
        gmApprovalFileListBeans=feeApplyDetailsBean.getBody().getImgUrls();

        initPhotos();

        if (feeApplyDetailsBean.getBody().getFileModels() != null){
            fileFormData.addAll(feeApplyDetailsBean.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }


    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            case 9:
                tvFeeType.setText(content);
                feeType = content;
                feeTypeId = Integer.valueOf(id);
                hyPopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    // 拍照
    private void photoChoice() {
        // A new popup on each call; its choices come back through onCreameClick, onPictureClick
        // and onLocalFileClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without the camera permission this call only asks for it, and the camera opens on a
        // later tap once it has been granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With mounted storage the camera writes the full image to tempFile, which
            // onActivityResult decodes; otherwise the intent is sent without EXTRA_OUTPUT.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPictureClick() {
        // The result arrives in onActivityResult with the picked image's URI in data.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);

    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        // Appends the titles when the body is present; a null body leaves the list as it was.
        if (data.getBody() != null)
            deputyTitleData.addAll(data.getBody());
    }

    @Override
    public String getTitle() {
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    }

    @Override
    public String getTime() {
        return tvTime.getText().toString();
    }

    @Override
    public String getTotal() {
        return CheckNullUtil.checkStringNull(etMoney1.getText().toString());
    }

    @Override
    public String getOtherRemark() {
        return tv_other_remark.getText().toString();
    }

    @Override
    public String getEtReason() {
        return et_reason.getText().toString();
    }
    @Override
    public String getEtDetail() {
        return et_detail.getText().toString();
    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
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
        // Opens the downloaded attachment from dir with an intent chosen by its suffix. The
        // comparison is case-sensitive, so a suffix such as "PDF" or one not listed opens nothing.
        if (isFileExist(fileFormName) && fileFormName != null) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            }else if ("xlsx".equals(suffix) || "xls".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            }else if ("jpg".equals(suffix) || "png".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            }else if ("ppt".equals(suffix) || "pptx".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            }else if ("txt".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            }else if ("pdf".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            }else if ("chm".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    @Override
    public void draftFilesSucceed(AddFeeApplyImageBean data) {
        // Only status "1" continues. The URLs are joined with commas, so [a, b, c] becomes
        // "a,b,c", and saveDraft then reads them through getUrls. Any other status stops the save.
        if (data.getStatusCode().equals("1")) {
            List<String> body = data.getUrls();
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < body.size(); x++) {
                if (x == body.size() - 1) {
                    sb.append(body.get(x));
                } else {
                    sb.append(body.get(x) + ",");
                }
            }
            this.urls = sb.toString();
            presenter.saveDraft();
        }
    }

    @Override
    public String getUrls() {
        return urls;
    }

    private String getSuffix(String name) {
        String extention = "";
        // Uses the text after the last dot. A name with no dot, or whose only dot comes first as
        // in ".txt", gives "". For example, "report.final.pdf" gives "pdf".
        int idx = name.lastIndexOf(".");
        if (idx > 0) extention = name.substring(idx + 1);
        return extention;
    }

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    private void initPhotos() {
        // Prefixes each stored image path with the base URL saved under MANAGE_URL, falling back
        // to HYConstant.DEFAULT_WEB. Both lists are cleared so earlier results are not mixed in.
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (gmApprovalFileListBeans !=null && gmApprovalFileListBeans.size()>0){
            for (int i = 0; i< gmApprovalFileListBeans.size(); i++){
                internetUrls.add(prefix+ gmApprovalFileListBeans.get(i).getFileUrl());
                fileNums++;
            }
            // Only the first URL is requested here; each finished or skipped download starts the
            // next one, so the images arrive one at a time. The file name is the text after the
            // last '/'.
            String filePath=internetUrls.get(0);
            String suffix=filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
            showLoading();
            downPic(suffix,filePath);
        }
    }


    private void downPic(final String fileName, final String url){
        // Downloaded images go to their own subfolder, which is created when missing.
        String dir=Environment.getExternalStorageDirectory()+"/hongyou/approve/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file=new File(dir+fileName);
        // A fresh client with 90-second connect, read and write timeouts is built for each image.
        // upData receives the full URL.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        HYService api = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build().create(HYService.class);
        Call<ResponseBody> call=api.upData(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code()==200){
                    // Retrofit delivers onResponse on the main thread on Android, and reading the
                    // body source blocks, so the file is written on a separate thread. A 200
                    // response is required; any other code, a failed write or onFailure skips that
                    // image and moves on to the next one.
                    new Thread() {
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                // Records the written file, starts the next queued URL, and
                                // refreshes the grid on the main thread once every expected image
                                // is present. For example, with 3 URLs and fileNums 3, the grid
                                // refreshes after the third write brings pathList to 3.
                                pathList.add(file.getAbsolutePath());
                                if (internetUrls!=null && internetUrls.size()>1){
                                    internetUrls.remove(0);
                                    String filePath=internetUrls.get(0);
                                    String suffix=filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
                                    downPic(suffix,filePath);
                                }
                                if (pathList.size()==fileNums){
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                skipPic();
                            } finally {
                                try {
                                    if (sink!=null){
                                        sink.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } else {
                    skipPic();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });
    }

    /**
     * A failed image lowers the expected count, so the remaining images can still complete the
     * set. For example, with 3 images where the second fails, fileNums drops to 2 and the third
     * write brings pathList to 2, which triggers the refresh.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        // skipPic can run on the main thread (onResponse, onFailure) or on the writer thread, so
        // the refresh is always posted to the main looper.
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick is decoded, compressed and saved as a new local file, so the list holds
        // only paths this fragment wrote.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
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
            }
            // tempFile is null unless the camera path has run; the broad catch also absorbs the
            // resulting NullPointerException.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // resultCode is not consulted. After a cancelled capture no file exists, and the
            // FileNotFoundException from opening it is caught as an IOException below.
            if (hasSdcard()) {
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
     * 通过uri获取图片并进行压缩
     *
     * @param uri
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only the longer side is compared against its 480 or 800 bound. For example, 3000x2000
        // gives 3000/480 = 6, and 2000x4000 gives 4000/800 = 5. A square image is scaled by its
        // width.
        if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // A result of 0 cannot come from the branches above; the check keeps inSampleSize at least
        // 1 in any case.
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// 设置解码

        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        if (bitmap == null)
            return null;
        return compressImage(bitmap);//再进行质量压缩

    }

    /**
     * 压缩图片
     *
     * @param image bitmap流
     * @return 压缩后的图片
     */

    public static Bitmap compressImage(Bitmap image) {

        // Re-encodes as JPEG, lowering quality by 10 per step until the bytes are at most 100 KB
        // or a quality-0 encoding has been written. The first step repeats quality 100. If 100
        // gives 400 KB, 90 gives 150 KB and 80 gives 95 KB, the loop writes 100, 90 and 80 and
        // stops. The final bytes are decoded back into a bitmap, so the quality loss carries over.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//先以原质量写入baos
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//逐步降低质量，直到不超过100KB
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    /**
     * Returns null for a null bitmap, for unmounted storage or when the file cannot be opened.
     * Naming the file by System.nanoTime keeps separate photos from overwriting each other.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        File f = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dirFile = new File(sdCardDir);
            // 判断保存文件路径，无则创建
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            f = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                f = null;
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }

    // 刷新已选图片列表
    private void handleSelectImage(List<String> pathList) {
        // Hides the loader that initPhotos shows; the call is also reached after camera and
        // gallery picks. With images present the standalone add icon is hidden, and further photos
        // come through the grid's addIconClicked.
        hideLoading();
        adapter.notifyDataSetChanged(pathList);
        if (pathList==null||pathList.size()==0){
            ivAddPicture.setVisibility(View.VISIBLE);
            rv_image.setVisibility(View.GONE);
        }else {
            ivAddPicture.setVisibility(View.GONE);
            rv_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        tvTime.setText(year + "-" + month + "-" + day);
        mTimeDialog1.dismiss();
    }
}
