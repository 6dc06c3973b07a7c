/*
 * Form for creating or editing one management-fee record, with an optional attached picture. init
 * decides the mode from the serialized bean argument, filling the fields and ids in edit mode or
 * reading the ids from the arguments otherwise. Confirming checks the required fields, then asks
 * the presenter for the server time. When the time comes back through onServerTimeArrived, the
 * presenter is told to send an add or an edit request, and the contract getters expose the form,
 * ids, time and picture path. Pictures from the camera, the gallery or the record's URL are stored
 * to one local file, and moveBack picks the screen to return to.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.ManagerFeeAddPresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeAddContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理费添加的Fragment
 */

public class ManagerFeeAddFragment extends BaseFragment implements ManagerFeeAddContract.View {

    private EditText mCodeEt;
    private EditText mNameEt;
    private EditText mExManagerFeeEt;
    private EditText mAcManagerFeeEt;
    private EditText mRemarkEt;
    private TextView mTitle;
    private TextView mCancel;
    private TextView mSure;

    /**
     * Ids sent with the request come from the arguments when adding and are parsed from the bean
     * when editing; mItemId stays 0 when adding.
     */
    private int mProjectId;
    /**
     * Set only by onServerTimeArrived and returned by getTime.
     */
    private String serverTime;
    /**
     * Null until a picture is stored, the absolute path of the local copy once one is, and an
     * empty string after the user deletes it.
     */
    private String picPath;
    private int mParentId;
    private int mItemId;
    Unbinder unbinder;

    private ManagerFeeAddPresenter presenter;
    /**
     * 当前详情
     */
    private ManagerFeeDetailsBean.BodyBean.ManageFeeBean billBean;
    Unbinder unbinder1;
    /**
     * Set only after a successful add or edit, so moveBack returns to the list and posts
     * BackToHomeEvent instead of reopening the details screen.
     */
    private boolean backToHome;


    /**
     * Request codes matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Where the camera is asked to write its photo; it is created only when SPTool.hasSdcard()
     * reports a card.
     */
    private File tempFile;
    private ChangeHeadPortraitPopupWindow addPicPopWindow;
    private File logoFile;

    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well as returned, so the fragment can call the add-specific
        // presenter methods.
        presenter = new ManagerFeeAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All four views share this fragment's onClick, which switches on the view id.
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        ivDetails.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mCancel = (TextView) rootView.findViewById(R.id.tv_cancle);
        mSure = (TextView) rootView.findViewById(R.id.tv_sure);
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText) rootView.findViewById(R.id.et_project_name);
        mExManagerFeeEt = (EditText) rootView.findViewById(R.id.et_ex_manager_fee);
        mAcManagerFeeEt = (EditText) rootView.findViewById(R.id.et_ac_manager_fee);
        mRemarkEt = (EditText) rootView.findViewById(R.id.et_remark);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_manager_fee_add;
    }

    @Override
    protected void init() {
        // A bean argument means edit mode; getArguments is dereferenced here, so the fragment must
        // be started with arguments.
        billBean = (ManagerFeeDetailsBean.BodyBean.ManageFeeBean) getArguments().getSerializable("bean");
        if (billBean != null) {
            mTitle.setText("编辑管理费");
            initEditData();
        } else {
            mTitle.setText("新建管理费");
            // Bundle.getInt returns 0 for a missing key, so an add started without ids sends 0 for
            // both.
            mProjectId = getArguments().getInt("projectId");
            mParentId = getArguments().getInt("parentId");
        }
        initAddPicDialog();
    }

    /**
     * 初始化编辑数据
     */
    private void initEditData() {
        // The bean keeps project and parent ids as strings, so a value that is not a whole number
        // makes Integer.parseInt throw NumberFormatException.
        mProjectId = Integer.parseInt(billBean.getProjectId());
        mParentId = Integer.parseInt(billBean.getParentId());
        mItemId = billBean.getId();
        mCodeEt.setText(billBean.getCode());
        mNameEt.setText(billBean.getName());
        // A stored picture URL is relative. It is appended to the saved MANAGE_URL base, or
        // HYConstant.DEFAULT_WEB when none is saved, and shown in ivDetails. It is also downloaded
        // so that picPath holds a local file, just as for a newly chosen picture.
        if (!TextUtils.isEmpty(billBean.getUrl())) {
            Glide.with(getContext()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + billBean.getUrl()).into(ivDetails);
            ivDelete.setVisibility(View.VISIBLE);
            savePicture(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + billBean.getUrl());
        }
        // The expected-fee field stays blank when the bean has none; the actual fee is written
        // without that check.
        if (billBean.getPredictfee() != null) {
            mExManagerFeeEt.setText(String.valueOf(billBean.getPredictfee()));
        }
        mAcManagerFeeEt
                .setText(String.valueOf(billBean.getActualfee()));
        mRemarkEt.setText(billBean.getRemark());
    }

    private void savePicture(String url) {
        // Loads the full-size bitmap without animation; the callback runs later, after the form
        // may already have changed.
        Glide.with(getContext()).load(url).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // Skipped once the user has deleted or replaced the picture in the meantime.
                if (resource != null && picPath == null) {
                    // saveBitmapToFile returns null when external storage is not mounted or the
                    // file cannot be opened, which leaves picPath null.
                    File savedFile = saveBitmapToFile(resource);
                    if (savedFile != null) {
                        picPath = savedFile.getAbsolutePath();
                    }
                }
            }
        });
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
    public void onClick(View v) {
        // The keyboard is closed for every click before dispatching on the view id.
        KeyBoardUtils.closeKeybord(mNameEt, getContext());
        switch (v.getId()) {
            case R.id.tv_cancle:
                moveBack();
                break;
            case R.id.tv_sure:

                // Name and actual fee are required, while code, expected fee and remark may be
                // empty because getBean fills in defaults. A valid form only requests the server
                // time here; the request itself is sent from onServerTimeArrived.
                if (!TextUtils.isEmpty(mNameEt.getText()) && !TextUtils.isEmpty(mAcManagerFeeEt.getText())) {
                    presenter.doGetServerTimer();
                } else {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                }
                break;
            case R.id.iv_details:
                // Tapping the picture opens the update-or-delete choice of the popup set up in
                // initAddPicDialog.
                addPicPopWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.ivDelete:
                ivDetails.setImageResource(R.mipmap.button_pic);
                ivDelete.setVisibility(View.INVISIBLE);
                // An empty string marks the picture as removed for getPicPath, distinct from null,
                // which means none was ever stored.
                picPath = "";
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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

    @Override
    public String getPicPath() {
        return picPath;
    }

    @Override
    public int getParentId() {
        return mParentId;
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    /**
     * Builds the request body from the form. Empty expected and actual fees become "0" and an
     * empty remark becomes an empty string, so a blank expected fee with actual fee 1200 yields
     * predictprice 0 and actualprice 1200. Code and name are passed as typed.
     */
    @Override
    public CustomBean getBean() {
        CustomBean billModelBean = new CustomBean();
        billModelBean.setCode(mCodeEt.getText().toString());
        billModelBean.setName(mNameEt.getText().toString());
        billModelBean.setPredictprice(TextUtils.isEmpty(mExManagerFeeEt.getText()) ? "0" : mExManagerFeeEt.getText().toString());
        billModelBean.setActualprice(TextUtils.isEmpty(mAcManagerFeeEt.getText()) ? "0" : mAcManagerFeeEt.getText().toString());
        billModelBean.setWorkcontent(TextUtils.isEmpty(mRemarkEt.getText()) ? "" : mRemarkEt.getText().toString());
        return billModelBean;
    }

    @Override
    public void getAddRequestStatus(RequestStatusBean list) {
        // Only status code 1 counts as success. Success sets backToHome before moveBack so the
        // list screen is shown, and any other code leaves the form open for another try.
        if ("1".equals(list.getStatusCode())) {
            ToastUtil.showToast(getContext(), "操作成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    @Override
    public String getTime() {
        return serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored before the request is sent so getTime can return it; edit mode is
        // chosen by the same bean check as in init.
        this.serverTime = time;
        if (billBean != null) {
            presenter.sendEditRequest();
        } else {
            presenter.sendAddRequest();
        }
    }

    /**
     * Picks the return screen in this order. A fastrun argument leads to a new MessageFragment. A
     * saved record shows the MANGER_FEE list and posts BackToHomeEvent. An unsaved edit reopens
     * ManagerFeeDetailsFragment for the same id, project and parent, and an unsaved add shows the
     * list again. Every branch then removes this fragment.
     */
    private void moveBack() {
        if (getArguments() != null && getArguments().getBoolean("fastrun", false)) {
            FragmentFactory.findFragmentByTag("MessageFragment");
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if (backToHome) {
            ManagerFeeFragment fragment = (ManagerFeeFragment) FragmentFactory
                    .findFragmentByTag("MANGER_FEE");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        } else if (billBean != null && !backToHome) {
            ManagerFeeDetailsFragment fragment = new ManagerFeeDetailsFragment();
            Bundle bundle = new Bundle();
            // The details screen is built fresh from these three values.
            bundle.putInt("id", billBean.getId());
            bundle.putInt("projectId", mProjectId);
            bundle.putInt("parentId", mParentId);
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment);
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MANGER_FEE"));
            FragmentFactory.delFragment(this);
        }
    }

    /**
     * 初始化自定义Dialog
     */
    private void initAddPicDialog() {
        addPicPopWindow = new ChangeHeadPortraitPopupWindow();
        addPicPopWindow.setListener(new ChangeHeadPortraitListener() {
            @Override
            public void onCreameClick() {
                // Without camera permission only the request is made, with request code 0; the
                // camera is not opened by this tap, so the user has to tap again once permission
                // is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With a card, the camera writes to a timestamp-named file at the root of
                    // external storage; without one, no output location is set.
                    if (SPTool.hasSdcard()) {
                        tempFile = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()));
                        Uri uri = Uri.fromFile(tempFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                }
            }

            @Override
            public void onPictureClick() {
                // Any image type may be picked, and the result arrives with PHOTO_REQUEST_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }

            @Override
            public void onLocalFileClick() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only data with a non-null URI is used. The bitmap is decoded by
        // ReimbursementAddFragment.getBitmapFormUri and copied to the local file, and an
        // IOException just leaves the previous picture in place.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = ReimbursementAddFragment.getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            picPath = logoFile.getAbsolutePath();
                            // Memory and disk caching are skipped because every saved picture
                            // reuses the same file path, so a cached image would show the previous
                            // picture.
                            Glide.with(getActivity())
                                    .load(picPath)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(ivDetails);
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {

            // The camera result is read from tempFile, set when the capture intent was built, and
            // goes through the same decode-and-save steps as a gallery pick.
            if (SPTool.hasSdcard()) {

                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = ReimbursementAddFragment.getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            picPath = logoFile.getAbsolutePath();
                            Glide.with(getActivity())
                                    .load(picPath)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(ivDetails);
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                logoFile = saveBitmapToFile(bitmap);

                // 将logo图片保存到SharedPreferences
                saveBitmapToSharedPreferences(bitmap);
                Glide.with(getActivity())
                        .load(logoFile.getAbsolutePath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivDetails);
                picPath = logoFile.getAbsolutePath();
                ivDelete.setVisibility(View.VISIBLE);
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The base handling still runs for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将bitmap保存到sharedPreferences中
     *
     * @param bitmap
     */
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        // 第一步:将Bitmap压缩至字节数组输出流ByteArrayOutputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        // 第二步:利用Base64将我们的字节数组输出流转换成String
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String imageString = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
        // 第三步:将String保持至SharedPreferences
        // 指定操作的文件名称
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 保存至SharedPreferences
        editor.putString("image", imageString);
        // 提交
        editor.commit();
    }

    /**
     * 裁剪照片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to logo.jpg in a hongyou folder on external
     * storage, deleting any earlier file first. Each call therefore replaces the last saved
     * picture, and every caller gets the same path back. Returns null when storage is not mounted
     * or the stream cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                            //文件夹有啦，就可以保存图片啦
            File file = new File(sdCardDir, "logo.jpg");

            // 删除重复的文件
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // 保存图片
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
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
                ToastUtil.showToast(getActivity(), "保存已经至"
                        + Environment.getExternalStorageDirectory()
                        + "/CoolImage/" + "目录文件夹下");
            }
        }
        return null;
    }
}
