/*
 * Edits an existing car-use approval: it fills the form from the saved record, lets the user
 * change fields, pictures and the approver chain, then saves a draft or submits through
 * EditCarApprovePresenter, which reads every value back through this fragment's getters. Loading
 * is a chain: init asks for the user profile and title list, dataPersonalMsg builds the approver
 * list and its dialogs before asking for the record, and setApproveDetails fills the fields,
 * downloads saved pictures and then asks for the approval flow bound to belongId. Submitting runs
 * a check (setCheckApprove), a draft save (setApproveSaveDraft), the picture upload and then
 * draftFilesSucceed, which either ends a draft save or goes on to submit. approveData, pathList
 * and the status/isSelected pair are shared across these callbacks, so each step relies on an
 * earlier one having set them.
 */
package com.fenvalix.projectmanager.newoa.car;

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
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.car.contract.EditCarApproveContract;
import com.fenvalix.projectmanager.newoa.car.presenter.EditCarApprovePresenter;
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
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewOaChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

public class EditCarApproveFragment extends BaseFragment implements EditCarApproveContract.View,
        ChangeHeadPortraitListener, AddClickedListener, SelectSecondTimeDialog.OnBirthListener, SupplierTypeListener, ProSelectionListener, PopUpItemClickedListener {

    /**
     * Camera output file, created in the external storage root by onCreameClick, read back in
     * onActivityResult and deleted there after compression.
     */
    private static final String PHOTO_FILE_NAME = "approve.jpg";//图片名称
    /*打开照相机*/
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /*打开相册*/
    private static final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * True while the current save is a plain draft save (tv_save), false for save-then-submit;
     * draftFilesSucceed reads it to decide whether to stop after the draft or call
     * getApproveSubmit.
     */
    public boolean isSelected = false;
    @BindView(R.id.ll_select_leave_type)
    RelativeLayout llSelectLeaveType;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Chooses the flow mode; its menu depends on approveSwitchType. Like the two dialogs below it
     * is built in dataPersonalMsg, not in init.
     */
    private NewChoseDialog newChoseDialog;
    /**
     * Offered for nodes after index 1 in a custom flow: either pick an approver for the node or
     * turn it into the end node.
     */
    private NewChoseDialog newChoseDialog1;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Offers only picking an approver; used for every node in step-by-step mode and for index 1 in
     * custom mode.
     */
    private NewChoseDialog newChoseDialog2;
    /**
     * Current user's id, name and head-picture URL from dataPersonalMsg; they form node 0 of
     * approveData whenever the list is reset.
     */
    private int myId;
    private String myUrl = "";
    private String myName = "";
    /**
     * 0 default flow, 1 step-by-step approvers, 2 custom flow. Set from the mode menu or from the
     * server's isOA (3 gives 1, 2 gives 2), and getData maps it back the same way.
     */
    private int approveType = 0;
    /**
     * Flow id sent for both getDefinedId and getApprovalUserListId; it comes either from
     * approvalCustom's reply or from the listId of a flow the server already has.
     */
    private int definedId;
    /**
     * Record id as a string. Starts as the "id" argument, or "-1" when absent, and is replaced by
     * the id that a successful draft save returns.
     */
    private String approveMainId;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_leave_type)
    TextView tvCarType;
    /**
     * 0 when the time dialog was opened for the start time, 1 for the end time; onClick(y, moth,
     * ...) reads it to know which field the pick belongs to.
     */
    private int timeTag = 0;
    /**
     * The record's approvalTypeId as text, handed to the presenter by getParentId.
     */
    private String approveTypeId;
    private int chargeId;
    /**
     * Millisecond values of the chosen start and end times, used only for the start-before-end
     * check in onClick; setApproveDetails seeds them from the saved record.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * "C" for a draft save, "D" for a submit; the presenter reads it through status().
     */
    private String status;
    /**
     * Reply of the last checkFeeApprove call. Until it arrives the list, node, type, back id and
     * step getters return 0; they read only its first body entry.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Approver ids sent through approveIds(): empty when the check reports 0 or -1 approvers, the
     * single userId when it reports 1, or the ids picked in the chooser dialog otherwise.
     */
    private String arrayString;
    /**
     * Shown by onFailed for code "10006"; checkErrorDialog below is shown for "10005".
     */
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Approver chain shown in rv_chose_approve. Index 0 is the submitter, the middle entries are
     * chosen approvers, and the tail is either a "添加" placeholder with id 0 or a "结束" end node
     * with id 0.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list used when ending a custom flow to keep only the nodes up to the tapped one.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the approver node last tapped; the node dialogs and onEventMainThread write the
     * chosen person or end marker into this slot.
     */
    private int selectPosition;
    /**
     * Stored switch value: "1" hides the whole flow section, "2" offers only step-by-step and
     * custom modes and starts in step-by-step, any other value offers all three modes.
     */
    private String approveSwitchType;
    /**
     * Picture grid adapter; it is refreshed with pathList by handleSelectImage.
     */
    private AddCreditLevyImageAdapter adapter;
    /**
     * Grid inside the approver chooser dialog, found in assignChooseDialogView and given its
     * adapter in setCheckApprove.
     */
    private RecyclerView mRecyclerView;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private File tempFile;//创建File对象，用于存储拍照后的图片

    private Dialog mCheckedDialog; // 选择人员
    /**
     * Last compressed picture written by saveBitmapToFile; its path is appended to pathList.
     */
    private File logoFile;
    /**
     * Fixed in init and used for getBelongId and the belongId of the custom flow in getData.
     */
    private int belongId;
    /**
     * Folder where downLoadSucceed and isFileExist look for an opened attachment by its file name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private LeaveTypePopWindow supplierTypePopWindow;
    private EditCarApprovePresenter presenter;
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * Local paths of every picture on the record: downloaded ones and newly taken or picked ones
     * alike. getFeeFiles hands this same list to the presenter for upload.
     */
    private List<String> pathList;
    /**
     * Queue of full picture URLs still to download; the head is the one in progress and is removed
     * before the next starts.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of downloads expected to land in pathList. It grows per saved picture and shrinks for
     * each one skipped, and the grid is shown once pathList.size() equals it.
     */
    private int fileNums = 0;
    /**
     * "id" argument read with getInt and no default, so a missing id gives "0" here while
     * approveMainId gets "-1".
     */
    private String reimburseId = null;
    private ProSelectionWindow proSelectionWindow;    // 全局查找
    //元数据
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    private HYPopupWindow titlePopupWindow;
    /**
     * Id of the chosen subtitle, from the saved record or from onItemClicked type 20.
     */
    private String title_id;
    // 文件
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    private String fileFormName;
    private String fileFormUrl;
    //其他控件
    @BindView(R.id.et_start_kilometre)
    SecondEditText et_start_kilometre;
    @BindView(R.id.et_end_kilometre)
    SecondEditText et_end_kilometre;
    @BindView(R.id.et_start_place)
    EditText et_start_place;
    @BindView(R.id.et_end_place)
    EditText et_end_place;
    @BindView(R.id.et_bridge_toll)
    SecondEditText et_bridge_toll;
    @BindView(R.id.et_parking_rate)
    SecondEditText et_parking_rate;
    @BindView(R.id.et_other_expenses)
    SecondEditText et_other_expenses;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    /**
     * Saved pictures of the record, turned into URLs by initPhotos.
     */
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> gmApprovalFileListBeans;
    /**
     * Pop-up with the two car types; the picked text goes straight into tvCarType.
     */
    private NewOaChoseDialog newChoseCarType;


    /**
     * Keeps the concrete presenter so the fragment can call its specific requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditCarApprovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectApproverType.setOnClickListener(this);
        llSelectStartTime.setOnClickListener(this);
        llSelectEndTime.setOnClickListener(this);
        llSelectLeaveType.setOnClickListener(this);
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
        return R.layout.fragment_add_car_approve;
    }

    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);
        tvTitle.setText("用车申请");
        // Fixed belong id for this form; it selects which approval flow the server returns and is
        // sent with the custom flow.
        belongId = 37;
        Bundle bundle = getArguments();
        reimburseId = bundle.getInt("id") + "";

        deputyTitleData = new ArrayList<>();
        List<String> carTypeData = new ArrayList<>();
        carTypeData.add("大车");
        carTypeData.add("小车");
        // Picked car type fills tvCarType, which submit validation and getTypeTwo both read.
        newChoseCarType = new NewOaChoseDialog(getContext(), getActivity(), new NewOaChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tvCarType.setText(name);
            }
        }, carTypeData);

        approveMainId = (bundle.getInt("id", -1)) + "";
        // Must come before any check reply, because setCheckApprove puts its adapter into the grid
        // this creates.
        initChooseDialog();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        pathList = new ArrayList<String>();
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Four columns of picture thumbnails; the add tile of the adapter calls addIconClicked.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
        // Error dialogs use this fragment as their listener and are only shown from onFailed.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // Builds the full attachment URL by prefixing NEW_IMAGE_URL, stores the name and URL the
        // presenter reads through getters, then starts the download; downLoadSucceed opens the
        // file.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                presenter.downLoadFile();
            }
        });

        // Starts the loading chain; setTitleData receives the title list separately.
        presenter.getPersonalMsg();
        presenter.getTitleList();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click, whichever view was tapped.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (v.getId()) {
            case R.id.btn_submit:
                // Fields are checked in order and only the first empty one is reported in a toast.
                // The three fee fields are not checked and may be sent empty.
                if (mTvDeputyTitle.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择副标题");
                } else if (tvCarType.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择用车类型");
                } else if (et_start_place.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入出发地点");
                } else if (et_end_place.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请输入目的地");
                } else if (tvStartTime.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择开始时间");
                } else if (tvEndTime.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请选择结束时间");
                } else if (TextUtils.isEmpty(et_start_kilometre.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入行驶起始公里");
                } else if (TextUtils.isEmpty(et_end_kilometre.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入行驶结束公里");
                } else if (TextUtils.isEmpty(problem.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入用车事由");
                } else {
                    // When opened with a "from" argument the default check runs whatever flow mode
                    // was picked.
                    if (getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if (approveType == 0) {
                            presenter.checkFeeApprove();
                        } else {
                            // Index 1 is the first approver slot; id 0 there means it still holds
                            // the "添加" placeholder.
                            if (approveData.get(1).getIds() == 0) {
                                ToastUtil.showToast(getContext(), "请添加审批人");
                            } else {
                                if (approveType == 2) {
                                    // A custom flow is sent only when its last node is the "结束"
                                    // end marker, which newChoseDialog1 creates.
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
                    // Both values are set once validation passes, even when a missing approver or
                    // end node stopped the request with a toast; the draft and submit steps read
                    // them later.
                    isSelected = false;
                    status = "D";
                }
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_save:
                // Draft-only save: isSelected makes draftFilesSucceed stop after the draft and
                // picture upload instead of submitting.
                isSelected = true;
                status = "C";
                presenter.getApproveSaveDraft();
                break;
            case R.id.ll_select_leave_type:
                newChoseCarType.showPop(tvTitle);
                break;
            case R.id.ll_select_start_time:
                // The dialog is only shown here, so setting timeTag afterwards still happens
                // before the user can pick a time.
                selectTime();
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.ll_deputy_title:
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                    return;
                }
                // Created once with the title list; later additions reach it only if HYPopupWindow
                // keeps that same list.
                if (titlePopupWindow == null) {
                    titlePopupWindow = new HYPopupWindow<NewOaTitleBean.BodyBean>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                }
                titlePopupWindow.showPopWindow();
                break;
        }
    }

    @Override
    public String getData() {
        AddCustomDataBean bean = new AddCustomDataBean();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        bean.setTenantId(userList.get(0).getTenantId());
        bean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            bean.setIsOA(3);
        } else if (approveType == 2) {
            bean.setIsOA(2);
        }
        bean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> addProduct = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加")) {
                if (!approveData.get(x).getName().equals("结束")) {
                    AddCustomDataBean.AddProductBean pd = new AddCustomDataBean.AddProductBean();
                    pd.setProId((x + 1) * 10);
                    List<String> list = new ArrayList<>();
                    list.add(approveData.get(x).getIds() + "");
                    pd.setPerson(list);
                    if (x == 0) {
                        pd.setType("");
                        pd.setNodeName("提交人");
                    } else {
                        pd.setType("1");
                        pd.setNodeName("节点1");
                    }
                    addProduct.add(pd);
                }
            }
        }
        bean.setAddProduct(addProduct);
        Gson gson = new Gson();
        return "[" + gson.toJson(bean) + "]";
    }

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
     * Returns the same definedId as getDefinedId.
     */
    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();

        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        // With switch "1" the flow section is hidden and approveType stays 0 unless the server
        // reply changes it.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // Step-by-step start state: the submitter plus one "添加" slot to fill.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Step-by-step and custom modes both reset the chain to the submitter plus a placeholder.
        // Default mode only hides the section and leaves the list as it was.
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
        // "选择节点审批人" opens the member chooser with the current chain; the chosen person comes back
        // through onEventMainThread into selectPosition. "审批流结束" turns the tapped node into the
        // end node and drops every node after it, so [me, A, B, 添加] with index 2 tapped becomes
        // [me, A, 结束].
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditCarApproveFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent cp = approveData.get(selectPosition);
                    cp.setIds(0);
                    cp.setName("结束");
                    cp.setUrl("");
                    if (selectPosition != approveData.size() - 1) {
                        //删中间的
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
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditCarApproveFragment.this);
                }
            }
        }, data2);
        // Node 0 (the submitter) cannot be changed. Step-by-step mode only offers picking an
        // approver. Custom mode offers ending the flow from index 2 on, so a flow always keeps at
        // least one approver.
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
        // Requested last so setApproveDetails and the flow reply find the list and adapters
        // already built.
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            if (data.getBody().getIsOA() == 3) {
                approveType = 1;
            } else if (data.getBody().getIsOA() == 2) {
                approveType = 2;
            }
            if (approveType != 0 && approveData.isEmpty()) {
                approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                approveAdapter.setDates(approveData);
                ll_chose_parent.setVisibility(View.VISIBLE);
            }
            if (data.getBody().getAlreadyApproval() == 0) {
                if (!approveSwitchType.equals("1")) {
                    ll_approve_parent.setVisibility(View.VISIBLE);
                }
            } else {
                ll_approve_parent.setVisibility(View.GONE);
                definedId = data.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                }
                approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent data) {
        if (approveType == 1) {
            ContactPassPersonIdevent cp = approveData.get(selectPosition);
            cp.setIds(data.getIds());
            cp.setName(data.getName());
            cp.setUrl(data.getUrl());
        } else if (approveType == 2) {
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent cp = approveData.get(selectPosition);
                cp.setIds(data.getIds());
                cp.setName(data.getName());
                cp.setUrl(data.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent cp = approveData.get(selectPosition);
                cp.setIds(data.getIds());
                cp.setName(data.getName());
                cp.setUrl(data.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the leave-type pop-up with this fragment as listener; its callback onSupplierTypeClick
     * has an empty body here.
     */
    private void supplierType() {
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * Seeds the dialog with the current time. getSystemTime gives "yyyy-MM-dd-HH-mm", which splits
     * on "-" into five numeric parts; a part such as "03" parses to 3.
     */
    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String[] split = getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0])
                , Integer.parseInt(split[1]), Integer.parseInt(split[2])
                , Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String mTime = formatter.format(time);
        return mTime;
    }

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
    public void setApproveSaveDraft(ApproveSaveDraftBean data) {
        if ("1".equals(data.getStatusCode())) {
            approveMainId = data.getId() + "";
            presenter.addApprovePictureFiles();
        }
    }

    /**
     * 图片的处理
     */
    private void initPhotos() {
        // Picture URLs are built from the stored manage URL, or DEFAULT_WEB when none is stored,
        // plus each file's relative URL.
        String prefix = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        // Only the first URL is requested here; each finished or skipped download starts the next
        // one, so pictures are fetched one at a time in list order.
        if (gmApprovalFileListBeans != null && gmApprovalFileListBeans.size() > 0) {
            for (int i = 0; i < gmApprovalFileListBeans.size(); i++) {
                internetUrls.add(prefix + gmApprovalFileListBeans.get(i).getUrl());
                fileNums++;
            }
            String path = internetUrls.get(0);
            // The file name is the text after the last "/": ".../a/b.jpg" gives "b.jpg".
            String picName = path.substring(path.lastIndexOf("/") + 1, path.length());
            // The loading dialog stays up until handleSelectImage runs after the last download.
            showLoading();
            downPic(picName, path);
        }
    }

    private void downPic(String name, String url) {
        // Every downloaded picture is saved under the approve folder on external storage, named
        // after its URL.
        String sdCardFile = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File tempFileDir = new File(sdCardFile);
        if (!tempFileDir.exists()) {
            tempFileDir.mkdirs();
        }
        final File file = new File(sdCardFile + name);
        // A separate client with 90-second timeouts; the full picture URL is passed to upData, so
        // the base URL is only what Retrofit requires.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(90, TimeUnit.SECONDS)//设置写入超时时间
                .build();
        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.BASE_URL)
                .build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 writes a file. Any other status, a failed write or onFailure
                // skips that image and moves on to the next one.
                if (response.code() == 200) {
                    // The body is written on a new thread because reading the stream blocks and
                    // Retrofit delivers onResponse on the main thread on Android.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // When more URLs remain, the head is dropped and the next download
                                // starts from this worker thread.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String path = internetUrls.get(0);
                                    String picName = path.substring(path.lastIndexOf("/") + 1, path.length());
                                    downPic(picName, path);
                                }
                                // Grid refresh goes through the main looper because views may only
                                // be touched on the main thread.
                                if (pathList.size() ==fileNums) {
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
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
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
     * A failed picture lowers the expected count before the completion test. With three pictures
     * where the second fails: the first makes pathList 1, the failure lowers fileNums to 2 (1 !=
     * 2), and the third makes pathList 2, which equals 2 and shows the grid.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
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
        Uri uri;
        if (requestCode == PHOTO_REQUEST_GALLERY) {//相册
            if (data != null) {
                uri = data.getData();
                if (uri != null) {
                    //对图片进行压缩
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
            // The camera temp file is deleted here too; when no photo was ever taken tempFile is
            // null and the resulting exception is caught and printed.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//相机
            if (hasSdcard()) {
                // The camera wrote to tempFile through EXTRA_OUTPUT, so the picture is read from
                // that file rather than from the Intent.
                uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    //对图片进行压缩
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
     * 通过uri获取压缩后的bitmap
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // An outWidth or outHeight of -1 means the bounds could not be read, and callers get null,
        // which saveBitmapToFile turns into null as well.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1 for pictures smaller than the bounds.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        bitmap = compressImage(bitmap);//再进行质量压缩
        return bitmap;
    }

    /**
     * 质量压缩方法
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 新建本地图片文件
     */
    private File saveBitmapToFile(Bitmap bm) {
        // Returns null when there is no bitmap, storage is not mounted or the file cannot be
        // opened; callers skip null. The nanoTime name keeps separate saves from colliding. The
        // bitmap is re-encoded here at quality 90.
        if (bm == null) return null;
        File f = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dirFile = new File(Environment.getExternalStorageDirectory() + "/hongyou");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String dir = Environment.getExternalStorageDirectory() + "/hongyou";
            f = new File(dir, System.nanoTime() + ".jpg");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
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

    /**
     * Called after downloads and after each new picture; it cancels the loading dialog in both
     * cases. An empty list shows the add button instead of the grid.
     */
    private void handleSelectImage(List<String> data) {
        hideLoading();
        adapter.notifyDataSetChanged(data);
        if (data == null || data.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * The pop-up calls back onCreameClick, onPictureClick or onLocalFileClick depending on the
     * choice.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {

            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // EXTRA_OUTPUT is set only when external storage is mounted; onActivityResult
                // checks the same condition before reading tempFile.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);//指定图片路径
                Uri uri;
                uri = Uri.fromFile(tempFile);//把文件地址转换成Uri格式
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureClick() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery,
                PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void onClick(String y, String moth, String day, String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            long previousStart = beginStartTime;
            try {
                // The millisecond value is stored before the order check and put back after a
                // rejected pick. Equal start and end are accepted.
                beginStartTime = sdf.parse(y + "-" + moth + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With no end time shown the start is accepted, but its value is still stored for the
            // check made when the end is picked.
            if (tvEndTime.getText().toString().equals("")) {
                tvStartTime.setText(y + "-" + moth + "-" + day + " " + hour + ":" + minute);
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvStartTime.setHint("请选择");
                    beginStartTime = previousStart;
                } else {
                    tvStartTime.setText(y + "-" + moth + "-" + day + " " + hour + ":" + minute);
                }
            }
        } else {
            long previousEnd = beginEndTime;
            try {
                beginEndTime = sdf.parse(y + "-" + moth + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("".equals(tvStartTime.getText().toString())) {
                tvEndTime.setText(y + "-" + moth + "-" + day + " " + hour + ":" + minute);
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tvEndTime.setHint("请选择");
                    beginEndTime = previousEnd;
                } else {
                    tvEndTime.setText(y + "-" + moth + "-" + day + " " + hour + ":" + minute);
                }
            }
        }
    }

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
    public void showLoading() {
        // Both use the loading dialog from BaseFragment; hideLoading cancels it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Stays empty and is passed to the presenter as is.
     */
    private String partInId = "";

    @Override
    public String partInId() {
        return partInId;
    }

    @Override
    public int getDepartId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public String getProposer() {
        return SPTool.getInt("USER_ID", -1) + "";
    }

    @Override
    public String getBeginDate() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return tvEndTime.getText().toString();
    }

    @Override
    public String getReason() {
        return problem.getText().toString();
    }

    @Override
    public String getApproverId() {
        return chargeId + "";
    }

    @Override
    public String getApproveMainId() {
        return approveMainId;
    }

    @Override
    public String getParentId() {
        return approveTypeId;
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    /**
     * This form has no details, deposit or total, so these three values reach the presenter as
     * null.
     */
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
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    /**
     * These read only the first node of the check reply; getType parses that node's type text as a
     * number.
     */
    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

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

    /**
     * Always 0 for this form.
     */
    @Override
    public int getAcceptNot() {
        return 0;
    }

    /**
     * Unlike the getters above it reads checkFeeBean directly, so it expects setCheckApprove to
     * have run.
     */
    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    /**
     * The car type chosen in newChoseCarType, as shown text.
     */
    @Override
    public String getTypeTwo() {
        return tvCarType.getText().toString();
    }

    @Override
    public void draftFilesSucceed() {
        if (isSelected) {
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));

            // Only the two list screens named here are recognised; any other "from" value leaves
            // the fragment open.
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        } else {
            presenter.getApproveSubmit();
        }
    }

    @Override
    public void setApproveDetails(ApproveDetailsBean data) {
        mTvPositiveTitle.setText(data.getBody().getTitle());
        mTvDeputyTitle.setText(data.getBody().getSubtitle());
        title_id = data.getBody().getTitle_id();
        tvProposer.setText(data.getBody().getApplicantName());
        tvDepartment.setText(data.getBody().getDepartName());
        tvStartTime.setText(data.getBody().getBeginDate());
        tvEndTime.setText(data.getBody().getEndDate());
        tvCarType.setText(data.getBody().getTypeTwo());
        et_start_place.setText(data.getBody().getSetOut());
        et_end_place.setText(data.getBody().getDestination());
        et_bridge_toll.setText(data.getBody().getBridgeToll());
        et_parking_rate.setText(data.getBody().getParkingRate());
        et_other_expenses.setText(data.getBody().getOtherExpenses());
        et_start_kilometre.setText(data.getBody().getStartKilometre());
        et_end_kilometre.setText(data.getBody().getEndIdKilometre());
        problem.setText(data.getBody().getReason());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The order check uses these two dates, or the beginDate/endDate shown in the fields
        // where the record has none (a car record posts only those).
        String startDate = data.getBody().getInductionDate() != null ? data.getBody().getInductionDate() : data.getBody().getBeginDate();
        String endDate = data.getBody().getLeaveDate() != null ? data.getBody().getLeaveDate() : data.getBody().getEndDate();
        if (startDate != null) {
            try {
                beginStartTime = sdf.parse(startDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endDate != null) {
            try {
                beginEndTime = sdf.parse(endDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The approval type id is kept as text for getParentId.
        approveTypeId = data.getBody().getApprovalTypeId() + "";
        // picture
        gmApprovalFileListBeans = data.getBody().getGmApprovalFileList();
        initPhotos();
        //form
        if (data.getBody().getFileModels() != null) {
            // Attachments are appended without clearing, so each call adds the record's files to
            // what the list holds.
            fileFormData.addAll(data.getBody().getFileModels());
        }
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean data) {
        if ("1".equals(data.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                } else if (getArguments().getString("from").equals("NewWorkApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean data) {
        checkFeeBean = data;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSaveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            presenter.getApproveSaveDraft();
        } else {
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

    /**
     * 初始化选择人员弹出框
     */
    private void initChooseDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(mView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(mView);
        mCheckedDialog.dismiss();
    }

    /**
     * 选人的弹出框
     */
    private void assignChooseDialogView(View view) {
        // 确定
        TextView sure = (TextView) view.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSaveDraft();
            }
        });

    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onSupplierTypeClick(String type) {

    }

    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle args = new Bundle();
        args.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(args);
        FragmentFactory.addFragment(nowProjectFragment, this);
    }

    @Override
    public void onItemClicked(int type, String id, String name, String ids, String pid) {
        switch (type) {
            case 20:
                // 标题
                title_id = id;
                mTvDeputyTitle.setText(name);
                titlePopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String name) {

    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }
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

    /**
     * The place and fee getters return the raw text; the fee fields are not validated and may be
     * empty strings.
     */
    @Override
    public String getSetOut() {
        return et_start_place.getText().toString();
    }

    @Override
    public String getDestination() {
        return et_end_place.getText().toString();
    }

    @Override
    public String getBridgeToll() {
        return et_bridge_toll.getText().toString();
    }

    @Override
    public String getParkingRate() {
        return et_parking_rate.getText().toString();
    }

    @Override
    public String getOherExpenses() {
        return et_other_expenses.getText().toString();
    }

    @Override
    public String getStartKilometre() {
        return et_start_kilometre.getText().toString();
    }

    @Override
    public String getEndIdKilometre() {
        return et_end_kilometre.getText().toString();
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
        if (isFileExist(fileFormName)) {
            if (fileFormName != null) {
                String suffix = getSuffix(fileFormName);
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
                } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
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
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Returns the text after the last dot, but only when the dot is not the first character:
     * "report.final.docx" gives "docx", ".txt" gives "", and "a.PDF" gives "PDF".
     */
    private String getSuffix(String fileName) {
        int idx = fileName.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = fileName.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Checks for the attachment by name inside dir, the folder downLoadSucceed opens from.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
