/*
 * Runs a form that creates or edits a quality or safety inspection record, picked by the integer
 * "type" argument (0 and 1 create, 2 and 3 edit). init fills the form from the stored user's
 * default project or from a serialized detail bean; in edit modes it downloads the stored images
 * one after another into local storage before showing them. Saving checks the fields in order and
 * then calls the presenter, which reads the form back through the getters at the end. When images
 * are attached, the presenter's upload step is called first, and its callback turns the returned
 * list into the comma-joined files string and then asks for the text save. After an add whose
 * status is failed, a dialog offers to open the rectification screen.
 */
package com.fenvalix.projectmanager.qualitysafety;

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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersImageAdapter;
import com.fenvalix.projectmanager.listener.AddBuildersClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualitysafety.adapter.SafetyCheckTypeAdapter;
import com.fenvalix.projectmanager.qualitysafety.presenter.AddQualityOrSafetyPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.AddQualityOrSafetyContract;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Acts as the MVP view for AddQualityOrSafetyPresenter and as the listener for the project popup,
 * the date dialog, the image grid's add and delete icons and the photo-source popup, so all their
 * results land in this one instance.
 */
public class AddQualityOrSafetyFragment extends BaseFragment implements AddQualityOrSafetyContract.View, PopUpItemClickedListener, NewTimeDialog.sureClick, AddBuildersClickedListener, ChangeHeadPortraitListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_project_name)
    AlignTextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_check_type)
    AlignTextView tvCheckType;
    @BindView(R.id.tv_check_type_show)
    TextView tvCheckTypeShow;
    @BindView(R.id.tv_date)
    AlignTextView tvDate;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;
    @BindView(R.id.tv_check_content)
    AlignTextView tvCheckContent;
    @BindView(R.id.tv_check_content_show)
    EditText tvCheckContentShow;
    @BindView(R.id.tv_check_result)
    AlignTextView tvCheckResult;
    @BindView(R.id.tv_check_result_show)
    EditText tvCheckResultShow;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.tv_pass)
    AlignTextView tvPass;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_picture)
    AlignTextView tvPicture;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_select_project_name)
    RelativeLayout rlSelectProjectName;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rl_select_check_type)
    RelativeLayout rlSelectCheckType;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Starts from the stored user's default project, is replaced by the "pid" argument and, in
     * edit modes, by the bean's project, and changes again when a project is picked in the popup.
     */
    private int mProjectId;

    private AddQualityOrSafetyPresenter presenter;

    /**
     * 0 means passed and 1 means failed; it is sent to the presenter and decides whether the
     * rectification dialog appears after an add.
     */
    private int checkedStatus;
    /**
     * Local file paths of the attached images; the upload callbacks swap in the list the server
     * returns, so after an upload it no longer holds local paths.
     */
    private List<String> pathList;
    private HYPopupWindow hyPopupWindow;
    /**
     * Queue of absolute image URLs still to download in edit mode; the head entry is the download
     * in flight, and it is removed only when the next one starts.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of downloaded images the form expects to show; each URL adds one and each skipped
     * download takes one away, and the grid is shown once pathList reaches this count.
     */
    private int fileNums = 0;
    /**
     * Last image written by saveBitmapToFile; null when that save failed, and then nothing is
     * added to the grid.
     */
    private File logoFile;
    private BuildersImageAdapter adapter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    private static final int PHOTO_REQUEST_CAREMA = 1;  //拍照
    private static final int PHOTO_REQUEST_GALLERY = 2; //从相册中选择
    /**
     * Target file for the camera intent; only the camera path sets it, and both result branches
     * delete it afterwards.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "approve.jpg"; //图像名称
    /**
     * Comma-joined image paths sent with the text save; it stays null until an upload callback
     * fills it.
     */
    private String files;
    private int type; //0:新建质量检查  1：新建安全检查  2：编辑质量检查  3：编辑安全检查
    private PopupWindow pWindow;
    private View view;
    /**
     * Id of the record being edited, read from the bean in edit modes and returned by getItemId.
     */
    private int itemId;
    private Dialog sureChangeDialog;
    /**
     * Id of the record the add call created, taken from the add response and passed to the
     * rectification screen.
     */
    private int checkId;
    /**
     * Image paths from the detail bean without the host part; initPhotos prefixes each with
     * NEW_IMAGE_URL.
     */
    private List<String> urlListBeanList;
    private Dialog mCheckedDialog;
    /**
     * Quality checks use the fixed codes 0 to 3 set by the local dialog, while safety checks use
     * ids from the list the server returns.
     */
    private int checkTypeId;
    /**
     * Safety check types for the dialog; recreated empty each time that dialog is built, and
     * filled by dataSafetyCheckType.
     */
    private List<CheckedTypeBean.BodyBean> mDatas;
    private SafetyCheckTypeAdapter safetyCheckTypeAdapter;


    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the handlers can call the methods of this presenter that
        // BasePresenter lacks.
        presenter = new AddQualityOrSafetyPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        // The fragment itself is the listener, and the switch in click(View) covers each of these
        // ids.
        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlSelectProjectName.setOnClickListener(this);
        rlSelectDate.setOnClickListener(this);
        rlSelectCheckType.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the yes button counts as failed, so the field only ever holds
                // 0 or 1 from here.
                if (checkedId == R.id.rb_yes) {
                    checkedStatus = 0;              //合格
                } else {
                    checkedStatus = 1;             //不合格
                }
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false); //隐藏底部导航栏
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_quality_or_safety;
    }

    @Override
    protected void init() {
        tvRight.setText("保存");
        // New records default to passed, which matches the yes button when nothing is checked yet.
        checkedStatus = 0;

        // Takes the first stored user row; with no rows, get(0) throws before the form is filled.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        tvProjectNameShow.setText(user.getDefaultProjectName());
        mProjectId = user.getDefaultProjectId();

        pathList = new ArrayList<>();
        internetUrls = new ArrayList<>();
        // Images show in a three-column grid; later refreshes pass the current list to
        // notifyDataSetChanged, because pathList may have been replaced by then.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BuildersImageAdapter(getActivity(), pathList);
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);

        // Without arguments, type stays at its default of 0, so saving follows the new-quality
        // path, but the title and default date are not set.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // Bundle.getInt gives 0 when "pid" is absent, which overwrites the default project
            // taken from the user row.
            mProjectId = getArguments().getInt("pid");
            if (type == 0) {  //添加质量检查
                tvTitle.setText("新建质量巡查");
                tvDateShow.setText(getTime());
            } else if (type == 1) { //添加安全检查
                tvTitle.setText("新建安全巡查");
                tvDateShow.setText(getTime());
            } else if (type == 2) {  //编辑质量检查
                ll_parent.setVisibility(View.GONE);
                tvTitle.setText("编辑质量巡查");
                QualityDetailsBean.BodyBean bean = (QualityDetailsBean.BodyBean) getArguments().getSerializable("bean");
                itemId = bean.getId();
                tvProjectNameShow.setText(bean.getProjectName());
                mProjectId = bean.getProjectId();

                // Codes above 2 are all shown with the last label, which is the label the local
                // dialog gives code 3.
                checkTypeId = bean.getCheckedType();
                switch (bean.getCheckedType()) {  //检查类型 0:施工队自检 1:项目部检查 2:公司检查 3:其他
                    case 0:
                        tvCheckTypeShow.setText("施工队自检");
                        break;
                    case 1:
                        tvCheckTypeShow.setText("项目部检查");
                        break;
                    case 2:
                        tvCheckTypeShow.setText("公司检查");
                        break;
                    default:
                        tvCheckTypeShow.setText("其他");
                        break;
                }

                checkedStatus = bean.getCheckedStatus(); //检查状态  0:合格 1:不合格
                // A status other than 0 or 1 leaves the radio group as it is, but checkedStatus
                // keeps the bean's value and is sent back unchanged.
                switch (checkedStatus) {
                    case 0:
                        rg.check(R.id.rb_yes);
                        break;
                    case 1:
                        rg.check(R.id.rb_no);
                        break;
                }
                tvDateShow.setText(bean.getDate());
                tvCheckContentShow.setText(bean.getCheckedContent());
                tvCheckResultShow.setText(bean.getCheckedResult());

                urlListBeanList = bean.getImageUrls();
                initPhotos();
            } else {     //编辑安全检查
                ll_parent.setVisibility(View.GONE);
                tvTitle.setText("编辑安全巡查");
                SafetyDetailsBean.BodyBean bean = (SafetyDetailsBean.BodyBean) getArguments().getSerializable("bean");
                itemId = bean.getId();
                tvProjectNameShow.setText(bean.getProjectName());
                mProjectId = bean.getProjectId();

                // Safety types carry both a display text and a server id, so the label and
                // checkTypeId come from separate bean fields.
                tvCheckTypeShow.setText(bean.getCheckedType());
                checkTypeId = bean.getCheckedTypeId();
                checkedStatus = bean.getCheckedStatus();
                switch (checkedStatus) {
                    case 0:
                        rg.check(R.id.rb_yes);
                        break;
                    case 1:
                        rg.check(R.id.rb_no);
                        break;
                }
                tvDateShow.setText(bean.getDate());
                tvCheckContentShow.setText(bean.getCheckedContent());
                tvCheckResultShow.setText(bean.getCheckedResult());

                // Fills the download queue and starts the first download; the grid is shown only
                // after the chain ends.
                urlListBeanList = bean.getImageUrls();
                initPhotos();
            }
        }

        // Built once per init and shown after a failed add; both buttons post WorkUpdateBean so
        // that subscribers learn of the change, then either open rectification or go back.
        sureChangeDialog = ConfirmDialog.createChangeLoading(getContext(), "是否整改", "", "稍后整改", "马上整改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //进入整改页面
                sureChangeDialog.dismiss();
                EventBus.getDefault().post(new WorkUpdateBean("success"));
                RectifyAndReformFragment fragment = new RectifyAndReformFragment();
                Bundle bundle = new Bundle();
                // The rectification screen gets the same mode, the project and checkId, which the
                // add callback set before any button could be pressed.
                bundle.putInt("type", type);
                bundle.putInt("pid", mProjectId);
                bundle.putInt("checkId", checkId);
                bundle.putInt("uid", 0);
                bundle.putString("people", "");
                bundle.putString("time", "");
                bundle.putString("crateTime", tvDateShow.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, AddQualityOrSafetyFragment.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //直接返回
                sureChangeDialog.dismiss();
                EventBus.getDefault().post(new WorkUpdateBean("success"));
                moveBack();
            }
        });
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_select_project_name:  //点击选择项目名称
                presenter.selectProjectName();
                break;
            case R.id.rl_select_date:
                // The chosen date comes back through click(String, String), where it is checked
                // against today.
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.rl_select_check_type:  //选择检查类型
                // Quality types come from a fixed local dialog; safety types are loaded from the
                // server each time, and dataSafetyCheckType shows the dialog once they arrive.
                if (type == 0 || type == 2) {
                    initDownLoadDialog(); //显示对话框
                    mCheckedDialog.show();
                } else {
                    initSafetyDownLoadDialog();
                    presenter.checkType();
                }
                break;
            case R.id.iv_back:
                moveBack(); //返回键
                break;
            case R.id.tv_right:
                // The fields are checked in screen order, and only the first empty one shows a
                // toast; break leaves the switch without saving.
                if (TextUtils.isEmpty(tvProjectNameShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择项目");
                    break;
                }
                if (TextUtils.isEmpty(tvCheckTypeShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择检查类型");
                    break;
                }
                if (TextUtils.isEmpty(tvDateShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择日期");
                    break;
                }
                if (TextUtils.isEmpty(tvCheckContentShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请填写检查项");
                    break;
                }
                if (TextUtils.isEmpty(tvCheckResultShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请填写检查结果");
                    break;
                }
                // Each mode has a text-only call and a picture call; in edit modes pathList also
                // holds the images downloaded earlier, so they are uploaded again with any new
                // ones.
                if (type == 0) {
                    if (pathList == null || pathList.size() == 0) {
                        presenter.saveWords();  //保存数据
                    } else {
                        presenter.addPicture();
                    }
                } else if (type == 1) {
                    if (pathList == null || pathList.size() == 0) {
                        presenter.saveSafetyWords();
                    } else {
                        presenter.addSafetyPicture();
                    }
                } else if (type == 2) {
                    if (pathList == null || pathList.size() == 0) {
                        presenter.editWords();
                    } else {
                        presenter.editPicture();
                    }
                } else {
                    if (pathList == null || pathList.size() == 0) {
                        presenter.editSafetyWords();
                    } else {
                        presenter.editSafetyPicture();
                    }
                }
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
        }
    }

    /**
     * 显示对话框
     */
    private void initDownLoadDialog() {
        // A new dialog and view are built on every call, so its listeners always target the
        // current mCheckedDialog.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_check_type, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        //触摸消失
        mCheckedDialog.setCanceledOnTouchOutside(true);
        //点击back键可以消失
        mCheckedDialog.setCancelable(true);

        Window window = mCheckedDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        mCheckedDialog.onWindowAttributesChanged(lp);

        // AlertDialog lays out its own content during the first show, so the custom view is set
        // after show and the dialog is hidden again until the caller shows it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignDownLoadDialogView(View dialogView) {
        // Each row writes the code that init's switch maps back to the same label when a quality
        // record is edited.
        LinearLayout ll1 = dialogView.findViewById(R.id.ll_builder_team_check);
        LinearLayout ll2 = dialogView.findViewById(R.id.ll_project_check);
        LinearLayout ll3 = dialogView.findViewById(R.id.ll_company_check);
        LinearLayout ll4 = dialogView.findViewById(R.id.ll_other_check);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTypeId = 0;
                tvCheckTypeShow.setText("施工队自检");
                mCheckedDialog.dismiss();
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTypeId = 1;
                tvCheckTypeShow.setText("项目部检查");
                mCheckedDialog.dismiss();
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTypeId = 2;
                tvCheckTypeShow.setText("公司检查");
                mCheckedDialog.dismiss();
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTypeId = 3;
                tvCheckTypeShow.setText("其他");
                mCheckedDialog.dismiss();
            }
        });
    }

    /**
     * Builds the dialog around an empty list; nothing is shown until the presenter's check-type
     * call returns.
     */
    private void initSafetyDownLoadDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_safety_check_type, null);
        assignSafetyDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        //触摸消失
        mCheckedDialog.setCanceledOnTouchOutside(true);
        //点击back键可以消失
        mCheckedDialog.setCancelable(true);

        Window window = mCheckedDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        mCheckedDialog.onWindowAttributesChanged(lp);

        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignSafetyDownLoadDialogView(View dialogView) {
        // This local RecyclerView hides the fragment's image grid field inside this method only.
        RecyclerView rv = dialogView.findViewById(R.id.rv);
        // Recreating the list here stops types from piling up when the dialog is opened more than
        // once.
        mDatas = new ArrayList<>();
        safetyCheckTypeAdapter = new SafetyCheckTypeAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(safetyCheckTypeAdapter);

    }

    /**
     * 初始化图片
     */
    private void initPhotos() {
        // Resets both lists so that a second call does not show images twice.
        String prefix = HYConstant.NEW_IMAGE_URL;
        internetUrls.clear();
        pathList.clear();
        //当有图片时，显示图片
        if (urlListBeanList != null && urlListBeanList.size() > 0) {
            // For example, a stored path "dir/a.jpg?v=2" becomes prefix + "dir/a.jpg?v=2", and the
            // local name below is "a.jpg", taken after the last slash of the part before "?".
            for (int i = 0; i < urlListBeanList.size(); i++) {
                internetUrls.add(prefix + urlListBeanList.get(i));
                fileNums++;
            }
            String filePath = internetUrls.get(0);
            String paths = filePath.split("\\?")[0]; //下载路径
            final String fileName = paths.substring(paths.lastIndexOf("/") + 1, paths.length());
            // The loading dialog stays up until handleSelectImage runs at the end of the download
            // chain.
            showLoading();
            downPic(fileName, filePath);

        }
    }

    /**
     * 下载图片
     */
    private void downPic(final String fileName, String url) {
        // All downloads share one folder, so two URLs that end in the same file name write to the
        // same file.
        final String pathsName = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/"; //文件存储路径
        final File file;
        //判断文件夹是否存在
        File dirFile = new File(pathsName);
        //如果文件夹不存在，则创建新的文件夹
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        file = new File(pathsName + fileName);

        // A separate client with 90-second timeouts is built for each image, and the full URL is
        // handed to upData.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.NEW_IMAGE_URL);
        OkHttpClient client = new OkHttpClient.Builder().
                connectTimeout(90, TimeUnit.SECONDS).
                readTimeout(90, TimeUnit.SECONDS).
                writeTimeout(90, TimeUnit.SECONDS).build();
        HYService api = builder.client(client).baseUrl(HYConstant.NEW_IMAGE_URL).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only an HTTP 200 response writes the file and moves the chain on. Any other
                // code, a failed write or onFailure skips that image and moves on to the next one.
                if (response.code() == 200) {
                    //下载文件放在子线程
                    new Thread() {
                        // Retrofit delivers this callback on the main thread, so the file write is
                        // moved to a new thread.
                        @Override
                        public void run() {
                            super.run();
                            //保存到本地
                            BufferedSink sink = null;
                            try {
                                // The whole body is streamed into the file before its path is
                                // added, so a failed write adds nothing to pathList.
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(response.body().source());
                                //下载成功添加下载路径
                                pathList.add(file.getAbsolutePath());
                                // The next download starts only after this one is saved, so images
                                // arrive in queue order, with skipped ones left out.
                                if(internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String paths = filePath.split("\\?")[0]; //下载路径
                                    final String fileName = paths.substring(paths.lastIndexOf("/") + 1, paths.length());
                                    downPic(fileName, filePath);
                                }
                                // For example, with three URLs where the second fails, fileNums
                                // drops to 2, and the grid is shown after the third image is
                                // saved.
                                if(pathList.size() == fileNums){
                                    //开启主线程显示图片
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any error while writing or starting the next download is treated
                                // as a skipped image, so the chain still ends.
                                e.printStackTrace();
                                skipPic();
                            } finally {
                                try {
                                    //关闭流
                                    if (sink != null) {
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
     * Called from the main thread on HTTP failure and from the worker thread on write errors;
     * posting to the main looper makes the display step work from either.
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
        // When every image fails, both counts reach 0, and handleSelectImage shows the add icon
        // instead of the grid.
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }

    /**
     * 获取照片
     */
    private void photoChoice() {
        // The popup calls back onCreameClick, onPictureClick or onLocalFileClick with the user's
        // choice.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled pick returns no data, so only the temp-file
        // cleanup runs.
        if (requestCode == PHOTO_REQUEST_GALLERY) {  //选择照片后
            if (data != null) {
                //得到图片的全路径
                Uri uri = data.getData();
                // The picked image is downscaled and recompressed, then saved as a new local file,
                // and only that copy's path goes into the grid.
                if (uri != null) {

                    try {
                        Bitmap photoBmp = this.getBitmapFormUri(getActivity(), uri);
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
            // tempFile is null when the camera was never used; delete then throws, and the catch
            // swallows it.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {   //拍摄照片后
            // Storage is checked again because the capture intent only got an output file when
            // storage was mounted.
            if (hasSdcard()) {
                // If the capture was cancelled, the file may not exist, and opening it throws an
                // IOException that is caught below.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = this.getBitmapFormUri(getActivity(), uri);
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

    //保存文件到本地
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null for a null bitmap, for unmounted storage or when the file cannot be opened.
        File file = null;
        if (mBitmap == null) {
            return null;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String pathName = Environment.getExternalStorageDirectory() + "/hongyou";
            //判断文件夹是否存在
            File dirFile = new File(pathName);
            //如果文件夹不存在，则创建新的文件夹
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            //保存本地图片
            file = new File(pathName, System.nanoTime() + ".jpg");
            // Names come from System.nanoTime, so a clash is unlikely, and an old file with the
            // same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                //写入本地
                out = new FileOutputStream(file);
                // Saved as JPEG at quality 90, on top of the compression compressImage already
                // did.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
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
        return file;
    }

    //获取图片
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        // The URI is opened twice because the stream read for the bounds is used up and closed.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional

        // With inJustDecodeBounds, only outWidth and outHeight are filled, and no pixels are
        // loaded.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // The bounds stay -1 when the stream is not a decodable image. Callers then pass null to
        // saveBitmapToFile, which saves nothing.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        // Target box of 480 wide by 800 high; the sample factor is the long side divided by its
        // box side, rounded down.
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Decoding is done in two passes. The first reads only the size. The second decodes with a
        // sample factor taken from the long side. A 4000x3000 landscape image gives 4000/480 = 8,
        // a 3000x4000 portrait gives 4000/800 = 5, and a square image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        // The division is at least 1 whenever a branch runs, and be starts at 1, so this keeps
        // inSampleSize at 1 or more.
        if (be <= 0)
            be = 1;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // inSampleSize makes the decoder skip pixels; for example, 8 gives about one eighth of
        // each side.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap2 = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        //再进行质量压缩
        bitmap = compressImage(bitmap2);

        // Returns the bitmap decoded from the compressed JPEG bytes, not the sampled bitmap.
        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image) {

        // The first pass at quality 100 is only for measuring the size; the loop then retries at
        // 100, 90 and so on down to 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means anything under 101 × 1024 bytes counts as 100 KB and stops the
        // loop; after the pass at quality 0, options becomes -10 and the loop ends whatever the
        // size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Decoding the JPEG bytes back into a Bitmap returns an image that keeps the compression
        // loss.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    private void handleSelectImage(List<String> pathList) {
        // Also runs after gallery and camera picks, where no loading dialog was shown.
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

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through the same path as the title bar's back icon.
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
        // Fills the @BindView fields from the root view the base class inflated; they stay null
        // until this runs.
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
        // Uses the base class's shared progress dialog, which hideLoading cancels.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Item taps in this popup come back through onItemClicked with type 2.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void draftFilesSucceed(AddBuilderDiaryActionImageBean bean) {
        // The server's list replaces the local paths; for example, [a, b] becomes "a, b" once the
        // brackets are cut, and an empty list gives an empty string.
        pathList = bean.getBody();
        String s = pathList.toString();
        files = s.substring(1, s.length() - 1);
        presenter.saveWords();  //保存数据
    }

    @Override
    public void dataAddQualityArrived(AddBuilderDiaryActionBean bean) {
        // The status code is compared as the string "1"; a failed check shows the rectification
        // dialog instead of leaving.
        if ("1".equals(bean.getStatusCode())) {
            if (checkedStatus == 1) {  //不合格
                sureChangeDialog.show();
                checkId = bean.getId();
            } else {
                ToastUtil.showToast(getActivity(), "添加成功");
                EventBus.getDefault().post(new WorkUpdateBean("success"));
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void editFilesSucceed(AddBuilderDiaryActionImageBean bean) {
        // Serves both edit modes, so the text call is chosen by type here rather than by which
        // upload ran.
        pathList = bean.getBody();
        String s = pathList.toString();
        files = s.substring(1, s.length() - 1);
        if (type == 2) {
            presenter.editWords();
        } else if (type == 3) {
            presenter.editSafetyWords();
        }
    }

    @Override
    public void dataEditQualityArrived(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            ToastUtil.showToast(getActivity(), "编辑成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public void safetyFilesSucceed(AddBuilderDiaryActionImageBean bean) {
        // Same joining as the quality case, followed by the safety text save.
        pathList = bean.getBody();
        String s = pathList.toString();
        files = s.substring(1, s.length() - 1);
        presenter.saveSafetyWords();
    }

    @Override
    public void dataAddSafetyArrived(BackData bean) {
        // Unlike the quality add, the update event is posted before the dialog, so a failed safety
        // add posts it again when a dialog button is pressed.
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            if (checkedStatus == 1) {  //不合格
                sureChangeDialog.show();
                checkId = bean.getId();
            } else {
                ToastUtil.showToast(getActivity(), "添加成功");
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataSafetyCheckType(CheckedTypeBean bean) {
        // Appends to the list that initSafetyDownLoadDialog has just recreated, so only this
        // response's types are listed.
        mDatas.addAll(bean.getBody());
        safetyCheckTypeAdapter.notifyDataSetChanged();
        mCheckedDialog.show();
        safetyCheckTypeAdapter.setOnItemClickListener(new SafetyCheckTypeAdapter.SafetyCheckTypeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mDatas directly, and both the id and the text are taken
                // from the same entry.
                checkTypeId = mDatas.get(postion).getId();
                tvCheckTypeShow.setText(mDatas.get(postion).getContent());
                mCheckedDialog.dismiss();
            }
        });
    }

    @Override
    public void editSafetyFilesSucceed(AddBuilderDiaryActionImageBean bean) {
        pathList = bean.getBody();
        String s = pathList.toString();
        files = s.substring(1, s.length() - 1);
        presenter.editSafetyWords();
    }

    @Override
    public void dataEditSafetyArrived(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            ToastUtil.showToast(getActivity(), "编辑成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getCheckedTypeId() {
        return checkTypeId;
    }

    @Override
    public String getDate() {
        // Reads the shown text, which is either today's date, the bean's date or a date that
        // passed TimeIsTrue.
        return tvDateShow.getText().toString();
    }

    @Override
    public String getCheckContent() {
        return tvCheckContentShow.getText().toString();
    }

    @Override
    public String getCheckResult() {
        return tvCheckResultShow.getText().toString();
    }

    @Override
    public int getCheckedStatus() {
        return checkedStatus;
    }

    @Override
    public String getFiles() {
        // Null until an upload callback runs, so text-only saves pass null.
        return files;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 2:
                tvProjectNameShow.setText(content);
                // The project id arrives as a string and is parsed here; non-numeric text throws
                // NumberFormatException.
                mProjectId = Integer.parseInt(id);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onCreameClick() {
        // Without camera permission, this tap only requests it with code 0; the user must tap
        // again once it is granted to open the camera.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断是否有SD卡
            if (hasSdcard()) {
                // Each capture goes to the same fixed file, which the result handler deletes after
                // copying it.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                // The camera writes the full image to this file, and onActivityResult reads it
                // back through the same URI.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            //跳转到照相界面
            startActivityForResult(intent1, PHOTO_REQUEST_CAREMA);
        }
    }

    //判断是否有SD卡的方法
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
        //跳转到图片选择页面
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picked image's URI returns in data.getData(), which the gallery branch of
        // onActivityResult reads.
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void deleteIconClicked(int position) {
        // The position comes from the grid adapter and indexes pathList directly.
        pathList.remove(position);
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void click(String time1, String time2) {
        // Only the first value from the date dialog is used; the second is ignored.
        if (TimeIsTrue(time1)) {
            tvDateShow.setText(time1);
        } else {
            ToastUtil.showToast(getActivity(),"选择时间不能大于当前时间");
        }
    }

    //判断所选日期是否不晚于当前时间
    private Boolean TimeIsTrue(String time1) {
        // Stays false when parsing fails, so an unreadable date is rejected with the same toast.
        boolean istrue = false;
        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
        Date data = new Date(System.currentTimeMillis());
        try {
            // A parsed date means local midnight of that day, so today passes (midnight is not
            // after now) and tomorrow fails.
            Date time = CurrentTime.parse(time1);
            if (data.getTime() < time.getTime()) {
                istrue = false;
            } else {
                istrue = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return istrue;
    }

    //获取当前日期
    public String getTime() {
        // Uses the same pattern that TimeIsTrue parses, so the default date always passes that
        // check.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
}
