/*
 * Edits and resends an approval request titled "补卡" for one of four attendance kinds, chosen by
 * the "approveName" argument, by loading the saved record, letting the user change its date or
 * time, reason, photos and approver chain, and then saving it as a draft or submitting it. Loading
 * is a chain of callbacks: init asks for the personal profile, dataPersonalMsg builds the approver
 * widgets and asks for the record, and setApproveDetails fills the form, downloads its photos one
 * by one and asks for the stored approver chain. Submitting is another chain: optional
 * approvalCustom, then checkFeeApprove, then setCheckApprove, then optional picture upload
 * (dataSuccess), then getApproveSaveDraft, then setApproveSaveDraft, then getApproveSubmit, then
 * setSaveApproveSubmit. The presenter reads the form back through the many getters, and
 * approveData, approveType, pathList, status and isSelected are shared by all of these steps.
 */
package com.fenvalix.projectmanager.sign.repaircard;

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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.repaircard.contract.EditRepairCardContract;
import com.fenvalix.projectmanager.sign.repaircard.prensenter.EditRepairCardPresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.LeaveTypePopWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.SelectHourDialog;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.adapter.ApproveImageAdapter;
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

/**
 * Besides being the presenter's view, the fragment receives callbacks from the photo popup, the
 * image grid's add tile, the date and the hour dialogs (two onClick overloads told apart by their
 * parameter count), the leave-type popup and the project selection window.
 */
public class EditRepairCardFragment extends BaseFragment implements EditRepairCardContract.View, ChangeHeadPortraitListener, AddClickedListener, SelectTimeDialog.OnBirthListener, SelectHourDialog.OnBirthListener, SupplierTypeListener ,ProSelectionListener{
    @BindView(R.id.ll_select_leave_type)
    LinearLayout llSelectLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.ll_select_approver_type)
    LinearLayout llSelectApproverType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Local paths of every attached image, both downloaded from the saved record and newly picked;
     * the presenter reads it through getFeeFiles, and whether it is empty decides if an upload
     * runs before the draft is saved.
     */
    private List<String> pathList;
    private ApproveImageAdapter adapter;
    private ChoseApproveAdapter approveAdapter;
    private Dialog checkErrorDialog;
    private ProSelectionWindow proSelectionWindow;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private String belong;
    private Dialog errorDialog;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    /**
     * 请假类型PopWindow
     */
    private LeaveTypePopWindow supplierTypePopWindow;
    /**
     * Also set from the server's isOA value in setApprovalUserByBelongId (3 gives 1, 2 gives 2),
     * and getData maps it back the same way.
     */
    private int approveType = 0;//0:默认审批流程 1:逐级创建下级审批人 2:创建审批流程
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Read once in init; "1" hides the approver section, "2" offers only the two custom modes and
     * starts in mode 1, and any other value offers all three modes.
     */
    private String approveSwitchType;
    private String myUrl = "";
    private String myName = "";
    private int myId;
    /**
     * Index 0 is always the submitter; a trailing entry with ids 0 named "添加" is the tap-to-add
     * placeholder, and an entry named "结束" marks the end of a custom flow. Both markers are
     * skipped by getData.
     */
    private List<ContactPassPersonIdevent> approveData;       //存储新建审批人的数组数据
    private List<ContactPassPersonIdevent> approveKeepData;   //去除多余数据，同时保留点击的结束节点的前几个元素

    //选择审批人弹窗
    private Dialog mCheckedDialog;
    private RecyclerView mRecyclerView;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private CheckFeeApproveBean checkFeeBean;
    private EditRepairCardPresenter presenter;
    private SelectHourDialog mTimeDialog;
    private SelectTimeDialog mTimeDialog1;
    private int timeTag = 0;//0:开始 1:结束
    private String partInId = "";
    /**
     * True for a draft save and false for a submit; setApproveSaveDraft checks it to decide
     * whether to stop after saving or go on to submit.
     */
    public boolean isSelected = false;
    /**
     * "C" for a draft and "D" for a submit; handed to the presenter through status().
     */
    private String status;
    /**
     * Millisecond values of the two chosen dates, kept only so the date callback can refuse an end
     * before the start.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * Filled from the approvalCustom reply or, for a saved chain, from the server's listId;
     * getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    /**
     * Comma-free id text of the chosen approver(s) for the next step, or "" when the check needs
     * none; set in setCheckApprove or by the picker dialog.
     */
    private String arrayString;
    private String approveMainId;
    private String approveTypeName;
    /**
     * Fixed id sent with the request for the chosen attendance kind; stays 0 if approveName
     * matches none of the four cases in init.
     */
    private int belongId;
    /**
     * Starts as the "belongId" argument and is replaced by the id the server returns after each
     * draft save, so the submit that follows refers to the saved record.
     */
    private String reimburseId=null;
    /**
     * Comma-joined server paths of uploaded pictures, built in dataSuccess and read back by
     * getUrls.
     */
    private String urls = "";
    private ChangeHeadPortraitPopupWindow popupWindow;
    private static final String PHOTO_FILE_NAME = "approve.jpg";//定义照片的名字，注意照片应存放在外部存储根目录
    private File tempFile;
    private File logoFile;
    /**
     * List position last tapped in the approver grid; the two node dialogs and onEventMainThread
     * write into approveData at this index.
     */
    private int selectPosition;

    @Override
    protected BasePresenter createPresenter() {
        // The concrete presenter is kept in a field so the fragment can call its typed methods
        // instead of going through BasePresenter.
        presenter = new EditRepairCardPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every clickable view is routed to click(View), which dispatches on the view id.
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
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_repair_card;
    }

    @Override
    protected void init() {
        // Registration here is paired with the unregister in onDestroy; it must happen before any
        // approver is picked, because picks arrive as bus events.
        EventBus.getDefault().register(this);
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        approveMainId = getArguments().getString("id", "");

        // Creates the approver picker dialog and its RecyclerView up front, because
        // setCheckApprove fills that RecyclerView later without creating it.
        initChooseDialog();
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        if(getArguments()!=null){
            approveTypeName=getArguments().getString("approveName");
            reimburseId=getArguments().getString("belongId");
            tvTitle.setText("补卡");
            tvApproveType.setText(approveTypeName+"补卡");
            // Only the "旷工" kind uses a day picker and keeps both the start and end rows; every
            // other kind hides the end row and picks one hour and minute. mTimeDialog1 is created
            // only in this branch, and selectTime and the date callback rely on it.
            if(approveTypeName.equals("旷工")){
                mTimeDialog1 = new SelectTimeDialog(getContext());
                mTimeDialog1.setBirthdayListener(this);
                tvStartTime.setText("(时间到天)   点击选择");
                tv_remark.setText("缺卡原因：");
            }else{
                ll_time.setVisibility(View.GONE);
                tv_type_name.setText("补卡类型：");
                tv_start_name.setText("补卡时间：");
                tvStartTime.setText("(这里是时间点)   点击选择");
                tv_remark.setText("补卡原因：");
            }

            // Each of the four names maps to its own fixed belong id; any other name leaves
            // belongId at 0.
            switch (getArguments().getString("approveName")){
                case "旷工":
                    belongId=57;
                    break;
                case "缺卡":
                    belongId=58;
                    break;
                case "迟到":
                    belongId=59;
                    break;
                case "早退":
                    belongId=60;
                    break;
            }
        }
        pathList = new ArrayList<>();
        // internetUrls must exist before setApproveDetails calls initPhotos, which clears and
        // fills it.
        internetUrls = new ArrayList<>();
        rv.setHasFixedSize(true);
        // Three-column grid for attached photos; it stays hidden until handleSelectImage finds at
        // least one path.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);


        // Both dialogs are shown later by onFailed, for the codes "10006" and "10005" in that
        // order.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Starts the loading chain; the approver widgets and the request details are only set up
        // once the profile reply reaches dataPersonalMsg.
        presenter.getPersonalMsg();
    }

    @Override
    public void click(View view) {
        // The keyboard is closed first for every click, so pickers and popups are not covered by
        // it.
        KeyBoardUtils.closeKeybord(problem, getActivity());
        switch (view.getId()) {

            case R.id.ll_select_start_time:
                //选择开始时间
                selectTime();
                // timeTag is set right after the dialog is shown, which is still before the user
                // can confirm, so the date callback sees the right value.
                timeTag = 0;
                break;
            case R.id.ll_select_end_time:
                //选择结束时间
                selectTime();
                timeTag = 1;
                break;
            case R.id.ll_select_leave_type:
                //选择类型
                supplierType();
                break;
            case R.id.iv_back:
                //移除当前界面
                moveBack();
                break;
            case R.id.iv_add_picture:
                //添加图片
                photoChoice();
                break;
            case R.id.btn_submit:
                //提交
                if("点击选择" .equals(tvApproveType.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择审批类型");
                    return;
                }
                // The placeholder texts all contain "点击选择", so a label still holding it means no
                // value has been picked yet.
                if(approveTypeName.equals("旷工")){
                    if(tvStartTime.getText().toString().contains("点击选择")){
                        ToastUtil.showToast(getActivity(), "请选择开始时间");
                        return;
                    }else if(tvEndTime.getText().toString().contains("点击选择")){
                        ToastUtil.showToast(getActivity(), "请选择结束时间");
                        return;
                    }
                }else{
                    if(tvStartTime.getText().toString().contains("点击选择")){
                        ToastUtil.showToast(getActivity(), "请选择补卡时间");
                        return;
                    }
                }
                // The reason text is required for a submit. When a "from" argument is present, the
                // approver setup is bypassed and the server's default check runs directly.
                if ((!TextUtils.isEmpty(problem.getText().toString()))) {
                    if(getArguments().getString("from") != null) {
                        presenter.checkFeeApprove();
                    } else {
                        if(approveType==0){
                            presenter.checkFeeApprove();
                        }else if(approveData.get(1).getIds()==0){
                            ToastUtil.showToast(getContext(),"请添加审批人");
                        }else if(approveType==2){
                            // A custom flow (mode 2) must end with a "结束" node before
                            // approvalCustom may be called; mode 1 needs no end marker.
                            if(approveData.get(approveData.size()-1).getName().equals("结束")){
                                presenter.approvalCustom();
                            }else{
                                ToastUtil.showToast(getContext(),"请添加结束节点");
                            }
                        }else{
                            presenter.approvalCustom();
                        }
                    }
                    // These are set right away, before any server reply, so setApproveSaveDraft
                    // later sees isSelected false and goes on to submit.
                    status = "D";
                    isSelected = false;
                } else {
                    ToastUtil.showToast(getActivity(), "请输入事由详情");
                }

                break;
            case R.id.tv_save:
                //保存草稿
                isSelected = true;
                status = "C";
                if (pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSaveDraft();
                }
                break;
            case R.id.ll_chose_approve:
                // Both popups are anchored to the title view.
                newChoseDialog.showPop(tvTitle);
            break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
        }
    }

    /**
     * Builds the custom flow body as a JSON array holding one object, with a node for each real
     * person in approveData. Example: [submitter(5), A(9), 结束] gives proId 10 with person ["5"],
     * type "" and name "提交人", then proId 20 with person ["9"] and type "1". In mode 0 isOA is left
     * unset.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(SPTool.getInt("TENANTID",-1));
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        if(approveType==1){
            addCustomDataBean.setIsOA(3);
        }else if(approveType==2){
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list=new ArrayList<>();
        for(int x=0;x<approveData.size();x++){
            if(!approveData.get(x).getName().equals("添加")&&!approveData.get(x).getName().equals("结束")){
                AddCustomDataBean.AddProductBean addProduct=new AddCustomDataBean.AddProductBean();
                // Node ids are spaced by ten from each entry's list index, so skipped markers
                // leave gaps but keep the order.
                addProduct.setProId((x+1)*10);
                List<String>person=new ArrayList<>();
                person.add(approveData.get(x).getIds()+"");
                addProduct.setPerson(person);
                if(x==0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");

                }else{
                    addProduct.setType("1");
                    addProduct.setNodeName("节点"+1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson=new Gson();
        String json=gson.toJson(addCustomDataBean);
        // Gson serialises a single object, so the brackets are added by hand to send it as a
        // one-element array.
        json="["+json+"]";
        return json;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // A custom flow is first registered with approvalCustom; its defined id is stored before
        // checkFeeApprove so the check can read it through getDefinedId.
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

    /**
     * Only a status code of "1" continues the chain; any other reply stops it with no message.
     * Example: body ["a.jpg","b.jpg"] gives urls "a.jpg,b.jpg", and an empty body gives "".
     */
    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        if (feedBackRes.getStatusCode().equals("1")) {
            List<String> body = feedBackRes.getBody();
            StringBuffer sb = new StringBuffer();
            for (int x = 0;x < body.size();x++) {
                if (x == body.size() - 1) {
                    sb.append(body.get(x));
                } else {
                    sb.append(body.get(x) + ",");
                }
            }
            urls = sb.toString();
            presenter.getApproveSaveDraft();
        }
    }
    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public String getBelong() {
        return belong;
    }

    /**
     * Runs once the profile arrives; it creates approveData, the approver grid, the help dialog
     * and the three choice dialogs, so no approver interaction is possible before it, and it ends
     * by requesting the request details.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl=personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId=personalMsgBean.getBody().getPersonalInfo().getId();
        myName=personalMsgBean.getBody().getPersonalInfo().getName();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());        //审批帮助
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();

        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);

        List<String> data = new ArrayList<>();
        // Mode "2" starts in mode 1 at once with the submitter and a placeholder, without waiting
        // for the user to pick a mode.
        if(approveSwitchType.equals("1")){                                          //审批方式开关（1:不进行oa审批，2：逐级）
            ll_approve_parent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType=1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent( 0, "添加", ""));
            approveAdapter.setDates(approveData);
        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Picking either custom mode resets the list to [submitter, 添加], dropping any approvers
        // already chosen; picking the default mode only hides the list and leaves approveData as
        // it was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String value) {
                tv_chose_approve.setText(value);
                if(value.equals("逐级创建下级审批人")){
                    approveType=1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent( 0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }else if(value.equals("默认审批流程")){
                    approveType=0;
                    ll_chose_parent.setVisibility(View.GONE);
                }else if(value.equals("创建审批流程")){
                    approveType=2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent( 0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);

        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Used for mode 2 slots after the first one. "审批流结束" turns the tapped slot into the end
        // node and cuts off everything after it. Example: [submitter, A, B, 添加] with position 2
        // tapped becomes [submitter, A, 结束].
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String value) {
                if(value.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    // The current chain is passed along as serialisable data; onEventMainThread
                    // writes any ContactPassPersonIdevent posted on the bus into approveData at
                    // selectPosition.
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditRepairCardFragment.this);
                }else if(value.equals("审批流结束")){
                    ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    if(selectPosition!=approveData.size()-1){
                        approveKeepData.clear();
                        for(int x=0;x<selectPosition+1;x++){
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
        // Offers only approver selection; it serves every slot in mode 1 and the first approver
        // slot in mode 2, which may not be made the end node.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String value) {
                if(value.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, EditRepairCardFragment.this);
                }
            }
        }, data2);
        // Position 0 is the submitter and cannot be edited; in mode 0 taps do nothing.
        // selectPosition is stored before the dialog opens because the dialog callbacks and the
        // bus event read it later.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int postion) {
                if(postion!=0){
                    selectPosition=postion;
                    if(approveType==1){
                            newChoseDialog2.showPop(tvTitle);
                    }else if(approveType==2){
                        if(postion==1){
                            newChoseDialog2.showPop(tvTitle);
                        }else{
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        presenter.getApproveDetails();    }

    /**
     * An empty body changes nothing. When alreadyApproval is 0 the user may still build a chain;
     * otherwise the saved chain is rebuilt from the server nodes with a "结束" node appended, and
     * its listId becomes definedId. Each node's first person must parse as an int. Example: nodes
     * with persons ["5"] and ["9"] give [5, 9, 结束].
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {
        if(bean.getBody()!=null){
            if(bean.getBody().getIsOA()==3){
                approveType=1;
            }else if(bean.getBody().getIsOA()==2){
                approveType=2;
            }
            if(bean.getBody().getAlreadyApproval()==0){
                ll_approve_parent.setVisibility(View.VISIBLE);
            }else{
                ll_approve_parent.setVisibility(View.GONE);
                definedId=bean.getBody().getListId();
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> list=bean.getBody().getAddProduct();
                approveData = new ArrayList<>();
                for(int x=0;x<list.size();x++){
                    approveData.add(new ContactPassPersonIdevent(Integer.parseInt(list.get(x).getPerson().get(0)), list.get(x).getUserName(), list.get(x).getUrl()));
                }
               approveData.add(new ContactPassPersonIdevent(0, "结束", ""));

            }

        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // In mode 1 the tapped slot is overwritten and no new placeholder is appended.
        if(approveType==1){
            ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        }else if(approveType==2){
            // Filling the trailing "添加" slot in mode 2 adds a fresh placeholder after it, so the
            // chain can keep growing; filling an earlier slot replaces that person in place.
            if(selectPosition==approveData.size()-1){
                ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent( 0, "添加", ""));
            }else{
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
        // Pairs with the register in init so a destroyed fragment stops receiving approver events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请假类型
     */
    private void supplierType() {
        // A new popup is built on every tap; its choice comes back through onSupplierTypeClick.
        supplierTypePopWindow = new LeaveTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 选择开始结束时间
     */

    public void selectTime() {
        // The current label text (or the system time while it shows the placeholder) is fed back
        // to the dialog: "yyyy-M-d" split on "-" for 旷工, "HH:mm" split on ":" otherwise. Every
        // part must parse as an int.
        if(approveTypeName.equals("旷工")){
            //日期pop
            String text = tvStartTime.getText().toString();
            // When the label holds the placeholder, getSystemTime gives five dash-separated fields
            // and only the year, month and day are used.
            String[] date = (text.contains("点击选择") ? getSystemTime() : text).split("-");
            mTimeDialog1.setDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0, 0);
            mTimeDialog1.show();
        }else{
            //时间pop
            mTimeDialog = new SelectHourDialog(getContext());
            mTimeDialog.setBirthdayListener(this);
            String text = tvStartTime.getText().toString();
            // substring(11) drops the leading "yyyy-MM-dd-" (11 characters), so the "HH-mm" that
            // remains splits on "-" into hour and minute, e.g. "09-30" gives 9 and 30.
            String[] date = text.contains("点击选择") ? getSystemTime().substring(11).split("-") : text.split(":");
            mTimeDialog.setDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]));
            mTimeDialog.show();
        }
    }

    /**
     * 获取系统时间
     */
    private String getSystemTime() {
        long end = System.currentTimeMillis();
        // Dashes are used between every field so both branches of selectTime can split this text
        // on "-".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String endTime = format.format(end);
        return endTime;
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack; onHiddenChanged installs it again whenever the
        // fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void setApproveSaveDraft(BackResultBean approveSaveDraft) {
        // The server's id is kept so the getApproveSubmit that follows, and any later save, refer
        // to the record just saved.
        reimburseId=approveSaveDraft.getBelongId()+"";
        if (isSelected){
            ToastUtil.showToast(getActivity(), "保存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            // After a draft, the "from" argument picks the list to return to; a "from" value
            // matching neither name leaves the screen open.
            if (getArguments().getString("from") != null) {
                if (getArguments().getString("from").equals("NewApproveListFragment")) {
                    FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
                }else if (getArguments().getString("from").equals("NewWorkApproveListFragment")){
                    FragmentFactory.showSpecialFragment(this, new NewWorkApproveListFragment());
                }
            } else {
                moveBack();
            }
        }else {
            presenter.getApproveSubmit();
        }
    }

    /**
     * Queue of full photo URLs still to download; its head is the file in progress.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of photos expected to end up in pathList; each failed download lowers it by one so
     * the completion check can still be met.
     */
    private int fileNums = 0;

    /**
     * Downloads start only with the first URL; each finished or failed download starts the next
     * one, so files arrive one at a time and in order.
     */
    private void initPhotos(List<String> urls) {
        String prefix = HYConstant.NEW_IMAGE_URL;
        internetUrls.clear();
        pathList.clear();
        if (urls != null && !urls.isEmpty()) {
            for (int x = 0; x < urls.size(); x++) {
                internetUrls.add(prefix + urls.get(x));
                fileNums++;
            }
            String url = internetUrls.get(0);
            // The file name is the text after the last "/" and before any query, e.g.
            // "/dir/a.jpg?v=1" gives "a.jpg".
            String urlString = url.split("\\?")[0];
            String name = url.substring(url.lastIndexOf("/") + 1, urlString.length());
            // The loading dialog stays up until handleSelectImage runs after the last download.
            showLoading();
            downPic(name, url);
        }
    }

    private void downPic(String name, String url) {
        String path = Environment.getExternalStorageDirectory() + "/hongyou/approve/";
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        final File file = new File(path + name);

        // A separate Retrofit client with 90-second timeouts is built for every file, and the full
        // URL is handed to upData.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);

        Retrofit retrofit = builder
                .client(httpClient.build())
                .baseUrl(HYConstant.BASE_URL)
                .build();

        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Retrofit delivers this callback on the Android main thread, so the body is
                    // written to disk on a new thread to keep file I/O off it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // The next download is started before the completion check, so the
                                // queue keeps moving while the UI waits for the count to match.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String url = internetUrls.get(0);
                                    String urlString = url.split("\\?")[0];
                                    String name = url.substring(url.lastIndexOf("/") + 1, urlString.length());
                                    downPic(name, url);
                                }
                                // pathList is filled on a worker thread, so the grid update is
                                // posted to the main looper, since views may only change on the UI
                                // thread.
                                if (pathList.size() == fileNums) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A write error counts as a failed file, so the expected count
                                // drops and the next URL is still tried.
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
     * Drops a failed file from the expected count, starts the next queued URL, and shows the grid
     * when the files saved so far reach the new count. Example: two URLs where the first fails
     * give fileNums 2 to 1; the second then succeeds, and pathList size 1 matches 1.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String paths = filePath.split("\\?")[0];
            String suffix = paths.substring(paths.lastIndexOf("/") + 1, paths.length());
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
        // Gallery and camera results are both scaled, compressed and saved as a new file in
        // external storage, then added to pathList and shown.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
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
            // tempFile is only set by the camera path, so after a gallery pick it can be null, and
            // the catch also absorbs that.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //从相机返回的数据
            if (hasSdcard()) {
                // Reads back the file the camera was told to write in onCreameClick; without
                // mounted storage no output file was set.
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
     * Decodes in two passes: the first reads only the bounds, the second decodes with a
     * whole-number downscale, and the result then goes through compressImage. Returns null if the
     * bounds cannot be read.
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
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The longer side sets the factor, e.g. 4000x3000 gives (int)(4000/480) = 8, and 1080x1920
        // gives (int)(1920/800) = 2. A square image, or one within the limits, keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The stream is opened again because the bounds pass already read the first one to its
        // end.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 质量压缩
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
     * Writes the bitmap as a JPEG at quality 90 under a "hongyou" folder, named by
     * System.nanoTime(). Returns null when the bitmap is null, storage is not mounted or the file
     * cannot be opened; callers skip adding a path on null.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {

        File temp = null;
        if (mBitmap != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //保存图片的路径
            String sdcardPath = Environment.getExternalStorageDirectory() + "/hongyou";
            File file1 = new File(sdcardPath);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            temp = new File(sdcardPath, System.nanoTime() + ".jpg");
            if (temp.exists()) {
                temp.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(temp);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                temp = null;
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return temp;
    }

    /**
     * 处理图片适配器
     * 从相机、相册及本地获得图片返回来的结果
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除当前界面
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 选择拍照上传照片
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without the camera permission, only the request is made and no photo is taken; the user
        // has to tap again once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            //拍照的意图
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // The photo goes to a fixed file in the storage root, which onActivityResult reads
                // and then deletes.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            //启动拍照程序
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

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
        //相册选择照片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picker reports its result with PHOTO_REQUEST_GALLERY, which onActivityResult handles
        // through the content resolver.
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
     * Date callback, used for 旷工 only, and only its start fields are read. timeTag picks which
     * label is set. A date is refused only when end is strictly before start, so equal days pass,
     * and a refused date leaves the previous millis in place.
     * If parsing fails, the previous millis stay in use.
     */
    @Override
    public void onClick(String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay) {
        // Lenient parsing accepts unpadded month and day numbers, so the dialog's raw strings can
        // be joined as they are.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (timeTag == 0) {
            //选择开始时间
            long oldStartTime = beginStartTime;
            try {
                beginStartTime = sdf.parse(startYear + "-" + startMonth + "-" + startDay).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (tvEndTime.getText().toString().contains("点击选择")) {
                tvStartTime.setText(startYear + "-" + startMonth + "-" + startDay);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    beginStartTime = oldStartTime;
                } else {
                    tvStartTime.setText(startYear + "-" + startMonth + "-" + startDay);
                    tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }
            }
        } else {
            long oldEndTime = beginEndTime;
            try {
                beginEndTime = sdf.parse(startYear + "-" + startMonth + "-" + startDay).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (tvStartTime.getText().toString().contains("点击选择")) {
                tvEndTime.setText(startYear + "-" + startMonth + "-" + startDay);
                tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
            } else {
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    beginEndTime = oldEndTime;
                } else {
                    tvEndTime.setText(startYear + "-" + startMonth + "-" + startDay);
                    tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
                }

            }
        }
        mTimeDialog1.dismiss();
    }

    @Override
    public void onClick(String startHour, String startMinute) {
        StringBuffer sb = new StringBuffer();
        if (startHour.length() < 2) {
            sb.append("0" + startHour + ":");
        } else {
            sb.append(startHour + ":");
        }
        if (startMinute.length() < 2) {
            sb.append("0" + startMinute);
        } else {
            sb.append(startMinute);
        }
        tvStartTime.setText(sb.toString());


    }


    @Override
    public void onFailed(String errorMsg) {
        if ("10006".equals(errorMsg)) {
            errorDialog.show();
        } else if ("10005".equals(errorMsg)) {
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
    public int getDepartId() {
        // Reads the department from the first stored user row; it throws if the user table is
        // empty.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
    }

    @Override
    public String getApproveTypeName() {
        return approveTypeName;
    }

    @Override
    public String getProposer() {
        // Returns the stored user id as text, or "-1" when none is stored.
        String user_name = SPTool.getInt("USER_ID", -1) + "";
        return user_name;
    }

    @Override
    public String getBeginDate() {
        // A label still showing the placeholder is sent as an empty date.
        return tvStartTime.getText().toString().contains("点击选择")?"":tvStartTime.getText().toString();
    }

    @Override
    public String getEndDate() {
        return tvEndTime.getText().toString().contains("点击选择")?"":tvEndTime.getText().toString();
    }

    @Override
    public String getReason() {
        return problem.getText().toString();
    }

    @Override
    public String getApproveMainId() {
        return approveMainId;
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
        return CheckNullUtil.checkStringNull(problem.getText().toString());
    }

    @Override
    public int getListId() {
        // These values come from the first body entry of the last check reply and fall back to 0
        // before any check has run; an empty body would throw.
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

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // Unlike the getters above it has no null guard, so it may only be called after
        // setCheckApprove has stored a reply.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public String getTypeTwo() {
        String type=null;
        // Only the "请假" kind reads the leave-type label, sending "" while it is unpicked; every
        // other kind sends approveTypeName.
        if("请假".equals(getArguments().getString("approveName"))){
            if("点击选择".equals(tvLeaveType.getText().toString())){
                type="";
            }else{
                type=tvLeaveType.getText().toString();
            }
        }else{
            type=approveTypeName;
        }
        return type;
    }

    /**
     * Server times are "date time" strings split on the space. "旷工" shows the start date, other
     * kinds show the time part of the end time, and the end label shows the end date. Both are
     * also parsed to millis for the range check. This reply then starts the photo downloads and
     * the stored approver lookup.
     */
    @Override
    public void setApproveDetails(AttendanceSignByIdBean bean) {
        tvProposer.setText(bean.getBody().getUserName());
        tvDepartment.setText(bean.getBody().getDeptName());
        if(approveTypeName.equals("旷工")){
            tvStartTime.setText(bean.getBody().getStartTime()==null?"(时间到天)   点击选择":bean.getBody().getStartTime().split(" ")[0]);
        }else{
            tvStartTime.setText(bean.getBody().getEndTime()==null?"(这里是时间点)   点击选择":bean.getBody().getEndTime().split(" ")[1]);
        }
        tvEndTime.setText(bean.getBody().getEndTime()==null?"点击选择":bean.getBody().getEndTime().split(" ")[0]);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if(bean.getBody().getStartTime()!=null){
            try {
                beginStartTime = sdf.parse(bean.getBody().getStartTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(bean.getBody().getEndTime()!=null){
            try {
                beginEndTime = sdf.parse(bean.getBody().getEndTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        problem.setText(bean.getBody().getRemark());
        tvApproveType.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvStartTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        tvEndTime.setTextColor(getResources().getColor(R.color.color_1777cb));
        initPhotos(bean.getBody().getFileUrls());
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status "1" counts as success; on success the list screens are told to refresh, and
        // the same "from" rules as for a draft pick where to go.
        if ("1".equals(feedBackRes.getStatusCode())) {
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

    /**
     * Decides how many approvers the next step needs. For 0 only arrayString is cleared and the
     * chain stops here; for -1 no id is sent; for 1 the single user id is used. For any other
     * count the picker dialog is filled and shown, and its confirm button continues the chain.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            if (pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.getApproveSaveDraft();
            }
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            if (pathList.size() > 0) {
                presenter.addApprovePictureFiles();
            } else {
                presenter.getApproveSaveDraft();
            }
        } else {
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            mRecyclerView.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View itemView, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }
    }
    /**
     * The window's content view is replaced between show and dismiss so that the dialog's own
     * layout exists first and is then swapped for the custom one; the dialog stays hidden until
     * setCheckApprove shows it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View DialogView) {
        TextView sure = (TextView) DialogView.findViewById(R.id.btn_into_home_page);
        mRecyclerView = (RecyclerView) DialogView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // approveChoosePeopleAdapter is only created in setCheckApprove, just before this
                // dialog is shown, so it exists whenever this button can be pressed.
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (pathList.size() > 0) {
                    presenter.addApprovePictureFiles();
                } else {
                    presenter.getApproveSaveDraft();
                }
            }
        });
    }

    @Override
    public List<String> getFeeFiles() {
        return this.pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again reinstalls its back-key handler, which another fragment may
        // have replaced meanwhile.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound against the view the base class inflated, so every @BindView field
        // refers to this layout.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * 回调，设置请假类型
     */
    @Override
    public void onSupplierTypeClick(String typeName) {
        // The picked leave type is later read by getTypeTwo for the "请假" kind.
        tvLeaveType.setText(typeName);
        tvLeaveType.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    public void sure() {
        // Opens the project list with "from" set to "EditApproveFragment" and only hides this
        // fragment, so it can be shown again later.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "EditApproveFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

}
