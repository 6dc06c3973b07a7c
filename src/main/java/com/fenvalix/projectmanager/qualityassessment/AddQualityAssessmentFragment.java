/*
 * Collects, edits and submits a quality assessment record on one form screen, with a presenter
 * handling the server calls. The presenter pulls each form value back through the getter methods
 * here, and its replies arrive through the *Success and data* callbacks. Unit and part projects
 * are picked from two top-aligned dialogs, and each must be chosen in that order. The principal
 * arrives as an EventBus event, and the date comes from a time dialog. Attachments are held in one
 * list where local files (type 0) are uploaded first and already-hosted URLs (type 1) are sent as
 * they are. The uploaded URLs are then joined with the hosted ones into one comma-separated string
 * for the add or update call.
 */
package com.fenvalix.projectmanager.qualityassessment;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.adapter.NineImageWithTypeAdapter;
import com.fenvalix.projectmanager.income.bean.FileTypeBean;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationFileBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualityassessment.adapter.ChoseProjectAdapter;
import com.fenvalix.projectmanager.qualityassessment.contract.AddQualityAssessmentContract;
import com.fenvalix.projectmanager.qualityassessment.presenter.AddQualityAssessmentPresenter;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the presenter's view, as the receiver of popup item clicks from the project-name window,
 * as the callback target of NewTimeDialog, and as the listener of the camera/gallery/video popup.
 */
public class AddQualityAssessmentFragment extends BaseFragment implements AddQualityAssessmentContract.View, PopUpItemClickedListener,NewTimeDialog.sureClick, ChangeHeadPortraitListener {


    @BindView(R.id.ll_select_project_name)
    RelativeLayout mLlSelectProjectName;


    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_application_name)
    TextView mTvApplicationName;
    @BindView(R.id.rv_attachment)
    MyRecyclerView mRvAttachment;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @BindView(R.id.tv_depart_name)
    TextView tv_depart_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_fenbu)
    TextView tv_fenbu;

    @BindView(R.id.et_buwei)
    EditText et_buwei;
    @BindView(R.id.tv_principal)
    TextView tv_principal;
    @BindView(R.id.et_result)
    EditText et_result;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.rl_fenbu)
    RelativeLayout rl_fenbu;
    @BindView(R.id.rl_principal)
    RelativeLayout rl_principal;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    @BindView(R.id.tv_time)
    TextView tv_time;


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    /**
     * Rebuilt on every dataArrived call, and dismissed by onItemClicked after any popup item is
     * chosen.
     */
    private HYPopupWindow hyPopupWindow;
    private AddQualityAssessmentPresenter presenter;

    /**
     * Record id read from the arguments in edit mode. It stays 0 for a new record and is returned
     * to the presenter through getItemId.
     */
    private int itemId;
    private String from;

    private Dialog mDialog1, mDialog2;
    /**
     * Chooses updateQualitySafety over addQualitySafety everywhere a save is triggered, including
     * after a file upload completes.
     */
    private boolean isEdit = false;
    /**
     * Set from the arguments, the details response or a project picked in the popup. Changing it
     * through the popup clears the unit and part choices.
     */
    private int mProjectId;
    /**
     * Written by click just before any presenter save call, and read back by the presenter through
     * getState.
     */
    private String state;
    /**
     * 0 means no unit project is chosen. Choosing one resets partProjectId to 0, so a part never
     * outlives the unit it belonged to.
     */
    private int unitProjectId;
    private int partProjectId;
    /**
     * Principal id kept as text. It comes from the details response or from a
     * ContactPassPersonIdevent, and it is parsed back to int when the member chooser is opened.
     */
    private String provideId;

    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_VIDEO = 3;// 录制视频
    /**
     * Camera output target. The camera branch of onActivityResult reads it back and then deletes
     * it.
     */
    private File tempFile;
    private File logoFile;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Refilled from scratch by getFilePathList on every call, so it only ever holds the type-0
     * entries of mFileTypeBeanList.
     */
    private List<String> mFilePathList;  //待上传的本地文件路径
    /**
     * Holds the URLs returned by the last upload. getFile appends them after the already-hosted
     * URLs.
     */
    private QualityEvaluationFileBean mUrlsStringListBean;
    /**
     * Single source of attachment entries shown by the adapter. Every change is followed by
     * setDates so the grid stays in step.
     */
    private List<FileTypeBean> mFileTypeBeanList;
    private NineImageWithTypeAdapter mNineImageWithTypeAdapter;
    private int departId;
    private int createBy;
    private File videoFile;

    /**
     * Keeps a typed reference alongside the base class's copy, so view code can call the
     * quality-assessment-specific presenter methods.
     */
    @Override
    protected BasePresenter createPresenter() {
        this.presenter = new AddQualityAssessmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rl_unit.setOnClickListener(this);
        mLlSelectProjectName.setOnClickListener(this);
        rl_fenbu.setOnClickListener(this);
        rl_principal.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_quality_assessment;
    }

    /**
     * Runs in one of two modes, picked by the "type" argument. "edit" loads an existing record
     * from the server, and any other value pre-fills a new record from the arguments and the local
     * user. The arguments bundle and its "type" key must be present.
     */
    @Override
    protected void init() {


        //设置输入法的模式
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Needed for the ContactPassPersonIdevent subscriber. It is matched by the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        initPopupWindow();
        // Must run before either branch below, because getDetailsSuccess and the capture callbacks
        // add to the list this creates.
        initAttachment(true);

        Bundle arguments = getArguments();
        //获取从上个界面传过来的数据、实现界面填充
        if (arguments.getString("type").equals("edit")) {
            itemId = getArguments().getInt("id", 0);
            from = getArguments().getString("from");
            if (from.equals("QualityAssessmentListFragment")) {
                this.tvTitle.setText("新增质量评定");
                this.tvRight.setText("存草稿");
                tvRight.setVisibility(View.VISIBLE);
            } else {
                this.tvTitle.setText("编辑质量评定");
                this.tvRight.setVisibility(View.GONE);
            }
            isEdit = true;
            presenter.getDetails();
        } else {
            this.tvTitle.setText("新增质量评定");
            this.tvRight.setText("存草稿");
            tvRight.setVisibility(View.VISIBLE);
            // New record: the project comes from the caller, the creator and department from the
            // first stored User row and from SPTool, and the date defaults to today.
            mProjectId = arguments.getInt("ProjectId");
            mTvProjectName.setText(arguments.getString("ProjectName"));
            if (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0) != null) {
                User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
                departId = user.getDepartId();
                tv_depart_name.setText(user.getDepartName());
            }
            createBy = SPTool.getInt("USER_ID", 0);
            mTvApplicationName.setText(SPTool.getString("USER_NAME", ""));
            tv_time.setText(getTimes());
            // Loads the unit project list so the unit dialog is ready before the user taps it.
            presenter.getUnitProjectList();

        }
    }

    private void initPopupWindow(){
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
    }

    /**
     * Builds a 4-column attachment grid over fresh empty lists. Tapping add opens the
     * capture-source popup, and delete removes the entry at that position.
     */
    private void initAttachment(boolean hasAddCancel) {
        mFileTypeBeanList = new ArrayList<>();
        mFilePathList = new ArrayList<>();
        mRvAttachment.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mNineImageWithTypeAdapter = new NineImageWithTypeAdapter(getActivity());
        mNineImageWithTypeAdapter.setHasAddCancel(hasAddCancel);
        mNineImageWithTypeAdapter.setOss(true);
        mNineImageWithTypeAdapter.setIsAttachAdd(true);
        mRvAttachment.setAdapter(mNineImageWithTypeAdapter);
        mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
        mNineImageWithTypeAdapter.setOnAddDeleteListener(new NineImageWithTypeAdapter.onAddDeleteListener() {
            @Override
            public void onAdd() {
                popupWindow.UpdateOrDelete(getActivity());
            }

            @Override
            public void onDelete(int postion) {
                // Removing by position keeps mFileTypeBeanList the only record of attachments, so
                // a deleted local file is not uploaded and a deleted URL is left out of getFile.
                mFileTypeBeanList.remove(postion);
                mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
            }
        });
    }



    /**
     * Central click handler for every view registered in setListeners. Saving goes through
     * postFileList first whenever a local file exists, and otherwise straight to update or add
     * depending on isEdit.
     */
    @Override
    public void click(View v) {
                switch (v.getId()) {
                    case R.id.tv_right:
                        // The title-bar button saves with no field checks, so a draft can be
                        // stored half filled.
                        state = "C";
                        if (hasFile()){
                            presenter.postFileList();
                        }else if (isEdit) {
                            presenter.updateQualitySafety();
                        } else {
                            presenter.addQualitySafety();
                        }
                        break;
                    case R.id.btn_submit:
                        state = "D";
                        // Checks the fields in on-screen order and stops at the first empty one
                        // with its own toast, so only one message shows per tap.
                        if (TextUtils.isEmpty(tv_unit.getText().toString())) {
                            ToastUtil.showToast(getContext(), "请选择单位工程");
                        } else if (TextUtils.isEmpty(tv_fenbu.getText().toString())) {
                            ToastUtil.showToast(getContext(), "请选择分部工程");
                        } else if (TextUtils.isEmpty(et_buwei.getText().toString())) {
                            ToastUtil.showToast(getContext(), "请输入评定部位");
                        } else if (TextUtils.isEmpty(tv_principal.getText().toString())) {
                            ToastUtil.showToast(getContext(), "请选择评定负责人");
                        } else if (TextUtils.isEmpty(et_result.getText().toString())) {
                            ToastUtil.showToast(getContext(), "请输入评定结果");
                        }
                        else {
                            // Upload first when needed. postFileListSuccess then continues with
                            // the same update or add choice made here.
                            if (hasFile()){
                                presenter.postFileList();
                            }else if (isEdit) {
                                presenter.updateQualitySafety();
                            } else {
                                presenter.addQualitySafety();
                            }
                        }
                        break;
                    case R.id.ll_select_project_name:
                        presenter.selectProjectName();
                        break;
                    case R.id.iv_back:
                        moveBack();
                        break;
                    case R.id.rl_unit: //单位工程
                        // mDialog1 is null when the unit list came back empty or has not arrived
                        // yet, and then only a toast is shown.
                        if (mDialog1 != null) {
                            mDialog1.show();
                        } else {
                            ToastUtil.showToast(getContext(), "暂无数据");
                        }
                        break;
                    case R.id.rl_fenbu:
                        // The part list depends on the chosen unit, so it is only fetched once
                        // unitProjectId is non-zero. The dialog is built when dataPartProjectList
                        // arrives.
                        if (unitProjectId != 0) {
                            presenter.getPartProjectList();
                        } else {
                            ToastUtil.showToast(getContext(), "请选择选择单位工程");
                        }
                        break;
                    case R.id.rl_principal:
                        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "choseApprove");
                        // Passes the current principal id so the chooser can preselect it.
                        // provideId must hold digits here, or parseInt throws.
                        if (!TextUtils.isEmpty(provideId)) {
                            bundle.putInt("id", Integer.parseInt(provideId));
                        }
                        chooseMemberFragment.setArguments(bundle);
                        FragmentFactory.addFragment(chooseMemberFragment, this);
                        break;
                    case R.id.rl_time: //质量评定时间
                        // The chosen time comes back through click(String, String). The popup is
                        // anchored on the title view.
                        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                        newTimeDialog.showPop(tvTitle);
                        break;
                    default:
                        break;
                }

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same fragment pop used by the back icon.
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
        // Binds the @BindView fields to the inflated root view. Those fields are null until this
        // has run.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onFailed(String msg) {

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
    public void showErrorMsg() {

    }

    //弹出选择项目名称
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Shows the project names in a popup. A choice comes back through onItemClicked with type
        // 2.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class,
                list);
        hyPopupWindow.showPopWindow();
    }

    /**
     * 质量评定 根据Id 请求 获取详情成功 接口
     *  @param qualityEvaluationByIdBean
     */
    @Override
    public void getDetailsSuccess(QualityEvaluationByIdBean qualityEvaluationByIdBean) {

        // fileUrl is a comma-separated list of hosted URLs. "u1,u2" becomes two type-1 entries,
        // and a value without a comma becomes one. Type 1 keeps them out of the upload and inside
        // getFile.
        if (!TextUtils.isEmpty(qualityEvaluationByIdBean.getBody().getFileUrl())){
            String files = qualityEvaluationByIdBean.getBody().getFileUrl();
            if (files.contains(",")) {
                List<String> result = Arrays.asList(files.split(","));
                for (String str : result) {
                    mFileTypeBeanList.add(new FileTypeBean(1,str));
                }
            } else {
                mFileTypeBeanList.add(new FileTypeBean(1,files));
            }
            //图片列表
            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);

        }


        // Restores both the shown text and the ids the presenter reads back, so a save without
        // changes sends the stored ids. The unit list is fetched last so the unit dialog can be
        // reopened.
        mTvProjectName.setText(qualityEvaluationByIdBean.getBody().getProjectName());
        mProjectId = qualityEvaluationByIdBean.getBody().getProjectId();
        mTvApplicationName.setText(qualityEvaluationByIdBean.getBody().getCreateName());
        createBy = qualityEvaluationByIdBean.getBody().getCreateBy();
        tv_depart_name.setText(qualityEvaluationByIdBean.getBody().getDepartName());
        departId = qualityEvaluationByIdBean.getBody().getDepartId();
        tv_unit.setText(qualityEvaluationByIdBean.getBody().getUnitProjectName());
        unitProjectId = qualityEvaluationByIdBean.getBody().getUnitProjectId();
        tv_fenbu.setText(qualityEvaluationByIdBean.getBody().getPartProjectName());
        partProjectId =  qualityEvaluationByIdBean.getBody().getPartProjectId();
        et_buwei.setText(qualityEvaluationByIdBean.getBody().getEvaluationOfParts());
        tv_principal.setText(qualityEvaluationByIdBean.getBody().getEvaluationUserName());
        //评定负责人ID
        provideId = qualityEvaluationByIdBean.getBody().getEvaluationUserId()+"";
        et_result.setText(qualityEvaluationByIdBean.getBody().getEvaluationResult());
        //评定日期
        tv_time.setText(qualityEvaluationByIdBean.getBody().getEvaluationDate());
        mEtRemark.setText(qualityEvaluationByIdBean.getBody().getRemark());


        //获取单位工程名称列表
        presenter.getUnitProjectList();

    }

    //文件上传成功 接口
    @Override
    public void postFileListSuccess(QualityEvaluationFileBean urlsStringListBean) {
        // Kept for getFile, which the add or update call made next is expected to read when
        // building its file string.
        mUrlsStringListBean = urlsStringListBean;
        if (isEdit){
            presenter.updateQualitySafety();
        }else {
            presenter.addQualitySafety();
        }
    }

    /**
     * 获取  质量评定Id
     * @return
     */
    @Override
    public int getItemId() {
        return itemId;
    }

    /**
     * 获取项目名称Id
     *
     * @return
     */
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    //获取评定负责人ID
    @Override
    public String getProvideId() {
        return provideId;
    }

    //获取单位工程
    @Override
    public int getUnit() {
        return unitProjectId;
    }

    //获取分部工程
    @Override
    public int getFenbu() {
        return partProjectId;
    }

    //获取部位
    @Override
    public String getBuwei() {
        return et_buwei.getText().toString();
    }

    //获取结果
    @Override
    public String getResult() {
        return et_result.getText().toString();
    }


    //新增质量评定 成功 请求接口
    @Override
    public void addQualitySafetySuccess(BaseBean baseBean) {
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "保存成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "保存失败");
        }
    }

    /**
     * 编辑质量评定 保存成功 请求接口
     */
    @Override
    public void updateQualitySafety(BaseBean baseBean) {
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "失败");
        }
    }

    @Override
    public void deleteArrived(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    //文件上传路径
    @Override
    public List<String> getFilePathList() {
        // Collects the type-0 (local, not yet uploaded) paths. With entries [local a, url b, local
        // c] it returns [a, c].
        mFilePathList.clear();
        for (FileTypeBean fileTypeBean : mFileTypeBeanList) {
            if (fileTypeBean.getType() == 0) {
                mFilePathList.add(fileTypeBean.getUrl());
            }
        }
        return mFilePathList;
    }

    /**
     * 处理路径
     *
     * @return
     */
    @Override
    public String getFile() {
        // Joins hosted type-1 URLs first, then the URLs from the last upload, each followed by a
        // comma. Hosted [x] and uploaded [y, z] give "x,y,z,".
        StringBuffer sp = new StringBuffer();
        for (FileTypeBean fileTypeBean : mFileTypeBeanList) {
            if (fileTypeBean.getType() == 1) {
                sp.append(fileTypeBean.getUrl() + ",");
            }
        }
        if (mUrlsStringListBean != null && mUrlsStringListBean.getBody() != null) {
            for (String str : mUrlsStringListBean.getBody()) {
                sp.append(str + ",");
            }
        }
        // Drops the trailing comma, so "x,y,z," becomes "x,y,z". With nothing collected the result
        // is the empty string.
        String file = "";
        if (sp.length() > 0) {
            file = sp.substring(0, sp.length() - 1);
        }
        return file;
    }

    @Override
    public int getCreateBy() {
        return createBy;
    }

    /**
     * 获取部门Id
     * @return
     */
    @Override
    public int getDepartId() {
        return departId;
    }

    /**
     * 获取提交状态
     * @return
     */
    @Override
    public String getState() {
        return state;
    }



    //单位工程列表返回，准备选择框
    @Override
    public void dataUnitProjectList(UnitProjectListBean bean) {
        // An empty list clears mDialog1, so a list from an earlier project cannot be reopened
        // after switching to a project with no units.
        if (bean.getBody().size() < 1) {
            mDialog1 = null;
        } else {
            initDialog1(bean.getBody());
        }

    }

    //弹出 分部工程列表
    @Override
    public void dataPartProjectList(UnitProjectListBean bean) {

        // An empty part list only shows a toast and leaves partProjectId unchanged.
        if (bean.getBody().size() < 1) {
            ToastUtil.showToast(getContext(), "暂无数据");
        } else {
            initDialog2(bean.getBody());
        }
    }

    //质量评定时保存备注信息
    @Override
    public String getRemark() {
        return mEtRemark.getText().toString();
    }

    @Override
    public void click(String time1, String time2) {
        // NewTimeDialog supplies two values, and only the first is shown and later returned by
        // getTime.
        tv_time.setText(time1);
    }

    //获取质量评定时间
    @Override
    public String getTime() {
        return tv_time.getText().toString();
    }


    //新增质量评定时 默认显示当前日期
    public String getTimes() {
        // Formats as year-month-day, the same text getTime later sends when the user does not pick
        // a date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }





    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Any ContactPassPersonIdevent on the bus replaces the principal id and name while this
        // fragment is registered.
        provideId = String.valueOf(event.getIds());
        tv_principal.setText(event.getName());
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event is delivered to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private boolean hasFile() {
        // True when at least one attachment is type 0, meaning an upload must run before saving.
        // The loop has no early exit, so every entry is checked.
        boolean b = false;
        for (FileTypeBean fileTypeBean : mFileTypeBeanList) {
            if (fileTypeBean.getType() == 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts. A read-only mount or any other state returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 根据Uri返回Bitmap对象
     *
     * @param ac
     * @param uri
     * @return
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri)
            throws FileNotFoundException, IOException {
        // Decodes in two passes over the same URI. The first reads only the dimensions, and the
        // second decodes a subsampled bitmap, which is then quality-compressed. It returns null
        // when the bounds cannot be read (width or height -1).
        Bitmap bitmap = null;
        // The content resolver stream is closed after each pass. The second pass reopens it
        // because the first pass has already read it.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth/outHeight and no pixel
        // memory is allocated.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        // 一般原图较大，需要进行压缩
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only the longer side is compared, against 480 for width or 800 for height. A 4000x3000
        // photo gives (int)(4000/480) = 8, and a 3000x4000 one gives (int)(4000/800) = 5. A square
        // image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards against a factor of 0, which cannot come from the branches above, and keeps
        // inSampleSize at least 1.
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // 压缩好比例大小后再进行质量压缩
        return compressImage(bitmap2);
    }
    public static Bitmap compressImage(Bitmap image) {
        // Re-encodes as JPEG, lowering quality in steps of 10 until the data is at most 100 KB or
        // quality falls below 0, then decodes the result back into a Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The integer division ignores any remainder, so 100 KB plus a few bytes still passes. The
        // first pass repeats quality 100 and then goes to 90, 80 and so on. The last attempt is
        // quality 0, after which options is -10 and the loop ends.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        // The bitmap returned is decoded again from the compressed bytes, so it carries the JPEG
        // loss while its pixel size is unchanged.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90. Returns null when there is no bitmap, external
     * storage is not mounted or the file cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory()
                    + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The millisecond timestamp in the name makes each saved image a new file, so earlier
            // attachments in the list keep pointing at their own files.
            File file = new File(sdCardDir, System.currentTimeMillis() + "logo" + ".jpg");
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
                // After a FileNotFoundException the stream is closed if it was opened, a toast is
                // shown and the method falls through to return null.
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Opens the camera only when the CAMERA permission is already granted. Otherwise it asks for
     * it with request code 0, and the user has to tap again after granting.
     */
    @Override
    public void onCreameClick() {
        // 判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.CAMERA},
                    0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // The photo is written to a fixed name in the storage root, so each capture
                // replaces the previous temp file, which onActivityResult deletes after copying.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Started even without a mounted card. In that case no output file is set, and the
            // result branch shows the no-storage toast.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);


        }
    }

    @Override
    public void onPictureClick() {
        // The album screen gets the limit of 9 and the current attachment count, so it can cap how
        // many more may be picked.
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        intent.putExtra("limitCount", 9);
        intent.putExtra("picCount", mFileTypeBeanList.size());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLocalFileClick() {
        // 判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.CAMERA},
                    0);
        } else {
            // Records a video under the same CAMERA permission check as photos. The output is a
            // timestamp-named .mp4 in the storage root, added as a local attachment on return.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                videoFile = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".mp4");
                // 从文件中创建uri
                Uri uri = Uri.fromFile(videoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Quality 1 asks for the high-quality setting. The limits cap a clip at 15 seconds
                // and 1024*1024*6 = 6,291,456 bytes.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//录制质量 0-1
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); //15秒
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 6);
            }
            startActivityForResult(intent, PHOTO_REQUEST_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code used when each source was started: gallery, camera,
        // video, or 100 for the album screen. Camera and gallery images are downscaled and saved
        // as a new JPEG before being added as type 0.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // Type 0 marks the saved copy as a local file, so hasFile triggers an
                            // upload before the next save.
                            mFileTypeBeanList.add(new FileTypeBean(0, logoFile.getAbsolutePath()));
                            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // The temp camera file is deleted after every gallery or camera result. Any exception
            // thrown here is caught and only printed.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // Reads back the file the camera was told to write, because the intent set
                // EXTRA_OUTPUT and so the image is read from that file rather than from the result
                // data.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            mFileTypeBeanList.add(new FileTypeBean(0, logoFile.getAbsolutePath()));
                            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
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

        } else if (requestCode == PHOTO_REQUEST_VIDEO) {
            // The video is only added when the result carries an intent. videoFile is the path
            // handed to the recorder.
            if (data != null) {
                if (videoFile != null) {
                    mFileTypeBeanList.add(new FileTypeBean(0, videoFile.getAbsolutePath()));
                    mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
                }
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {  //成功
            // Rejects the whole pick rather than trimming it. With 7 attachments and 3 picked, 10
            // > 9, so nothing is added and the method returns before the super call.
            if (mFileTypeBeanList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
                return;
            }
            // Album paths are added as type 0, so they are uploaded on the next save like camera
            // images.
            List<String> list = Album.parseResult(data);
            for (int x = 0; x < list.size(); x++) {
                mFileTypeBeanList.add(new FileTypeBean(0, list.get(x)));
            }
            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
        }
        // Every path except the over-limit return reaches the base handler.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 2 (project selection) is handled. Picking the project already shown does
        // nothing, and id must be numeric text for parseInt.
        switch (type){
            case 2:  //获取 选择项目名称的
                if (mProjectId == Integer.parseInt(id)) {
                }else {
                    mTvProjectName.setText(content);
                    mProjectId = Integer.parseInt(id);
                    presenter.getUnitProjectList();
                    //选择新的项目以后，进行初始化
                    unitProjectId = 0;
                    // A new project invalidates the unit and part choices, so both ids return to 0
                    // and their labels are cleared. This also makes submit ask for a unit again.
                    tv_unit.setText("");
                    partProjectId = 0;
                    tv_fenbu.setText("");
                }
                break;
        }
        // The popup is closed after any item, handled or not.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

//单位工程弹出框

    /**
     * 初始化dialog
     */

    private void initDialog1(List<UnitProjectListBean.BodyBean> mData) {
        // Builds the unit dialog once per unit list. It is shown just long enough to attach the
        // content view to its window and then dismissed, so it only appears when rl_unit is
        // tapped.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chose_project, null);
        DialogView1(DialogView, mData);
        mDialog1 = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        mDialog1.setCancelable(false);
        mDialog1.setCanceledOnTouchOutside(false);
        //Dialog显示在顶部
        Window window = mDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        mDialog1.onWindowAttributesChanged(lp);

        mDialog1.show();
        mDialog1.getWindow().setContentView(DialogView);

        mDialog1.dismiss();
    }

    private void DialogView1(View dialogView, List<UnitProjectListBean.BodyBean> mData) {
        ImageView iv_back;
        RecyclerView rv;
        iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The trailing 1 and 2 passed to ChoseProjectAdapter separate the unit and part lists. The
        // click handlers here read the unit fields for 1 and the part fields for 2.
        ChoseProjectAdapter adapter = new ChoseProjectAdapter(mData, getContext(), 1);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseProjectAdapter.QualitySafetyCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Choosing a unit clears the part, because a part belongs to one unit and must be
                // picked again through rl_fenbu.
                unitProjectId = mData.get(postion).getUnitProjectId();
                tv_unit.setText(mData.get(postion).getUnitProjectName());
                partProjectId = 0;
                tv_fenbu.setText("");
                mDialog1.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog1.dismiss();
            }
        });
    }
    //分部工程dialog
    /**
     * 初始化dialog
     */

    private void initDialog2(List<UnitProjectListBean.BodyBean> mData) {
        // Builds a new part dialog for each part list that arrives and leaves it showing. The
        // content view is set after the first show, then the dialog is dismissed and shown again.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chose_project, null);
        DialogView2(DialogView, mData);
        mDialog2 = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        mDialog2.setCancelable(false);
        mDialog2.setCanceledOnTouchOutside(false);
        //Dialog显示在顶部
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        mDialog2.onWindowAttributesChanged(lp);
        mDialog2.show();
        mDialog2.getWindow().setContentView(DialogView);
        mDialog2.dismiss();
        mDialog2.show();

    }

    private void DialogView2(View dialogView, List<UnitProjectListBean.BodyBean> mData) {
        ImageView iv_back;
        RecyclerView rv;
        iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        ChoseProjectAdapter adapter = new ChoseProjectAdapter(mData, getContext(), 2);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseProjectAdapter.QualitySafetyCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only the part id and label change here. The unit choice is left as it is.
                partProjectId = mData.get(postion).getPartProjectId();
                tv_fenbu.setText(mData.get(postion).getPartProjectName());
                mDialog2.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });
    }


}
