/*
 * Lets the user choose an attachment for a construction contract from the camera, the gallery or a
 * file-picker screen, previews it, and hands it to the presenter for upload. Tapping the files
 * image opens a popup whose callbacks start one of three activities for a result. onActivityResult
 * turns the result into logoFile; camera and gallery images are downscaled, recompressed and saved
 * as a new JPEG first. The commit button checks logoFile and calls postAttachment, and the
 * contract getters below supply the file, contract id and user ids. A successful response posts an
 * update event and closes the fragment.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.PickFileActivity;
import com.fenvalix.projectmanager.bargain.build.presenter.UploadBuildAttachPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.UploadBuildAttachContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class UploadBuildAttachFragment extends BaseFragment implements UploadBuildAttachContract.View, ChangeHeadPortraitListener {
    private UploadBuildAttachPresenter mPresenter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Request codes used to tell camera and gallery results apart in onActivityResult; the local
     * file picker uses 0 instead.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";
    /**
     * tempFile is where the camera writes its full-size shot and is deleted after each camera or
     * gallery result; logoFile is the file that will be submitted.
     */
    private File tempFile, logoFile;
    private LinearLayout ll;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle, tvRight;
    private ImageView ivIconSet;
    private ImageView files;
    private Button commit;
    private TextView tvFilePath, cutLine;
    private LinearLayout llPath;
    /**
     * Filled from the "id" argument in init and left at 0 when no arguments were passed.
     */
    private int contractId;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new UploadBuildAttachPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        // The fragment is its own click listener; clicks arrive in click(View) through
        // BaseFragment.
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // A null listener is set on the root layout ll.
        ll.setOnClickListener(null);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.files:
                // A fresh popup is built on each tap, with this fragment as the listener for its
                // camera, gallery and local-file callbacks.
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.setLocalButton(true);
                popupWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.commit:
                // Submission needs a chosen file, and its absolute path must contain a dot;
                // otherwise a toast is shown and nothing is sent.
                if(logoFile == null){
                    ToastUtil.showToast(getActivity(),"请选择文件");
                    break;
                }
                if(!logoFile.getAbsolutePath().contains(".")){
                    ToastUtil.showToast(getActivity(),"文件无效，请重新选择");
                    break;
                }
                mPresenter.postAttachment();
                break;
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imgdata) {
        // Image results are handled by request code whatever the result code is, so a cancelled
        // camera or gallery still reaches the decode attempt.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (imgdata != null) {
                Uri uri = imgdata.getData();
                if (uri != null) {
                    try {
                        // The picked image is read through the content resolver, shrunk and
                        // recompressed, then written to a new file, which replaces logoFile and is
                        // shown in the files view.
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // Memory and disk caching are turned off so the preview always reloads
                            // the file from disk.
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // The camera temp file has served its purpose, and any failure while deleting it
                // is only logged.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // The photo is read back from tempFile, the EXTRA_OUTPUT location set in
                // onCreameClick, rather than from the returned intent.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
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
        } else if(resultCode == Activity.RESULT_CANCELED) {
            if(imgdata != null) {
                String filePath = imgdata.getStringExtra("filePath");
                if(filePath != null && filePath.length() > 0) {
                    llPath.setVisibility(View.VISIBLE);
                    files.setBackgroundResource(R.mipmap.documents);
                    tvFilePath.setText("所选文件路径：" + filePath);
                    // A picked local file is used as it is, with no copy or compression, and a
                    // document icon plus its path replace the image preview.
                    logoFile = new File(filePath);
                } else {
                    // An empty path clears the selection and restores the add icon, so commit will
                    // refuse until something new is chosen.
                    logoFile = null;
                    files.setBackgroundResource(R.mipmap.pcm_add);
                    llPath.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), "未选择文件");
                }
            }
        }
    }

    /**
     * 根据图片尺寸按比例采样读取图片，再进行质量压缩
     */
    @SuppressWarnings("deprecation")
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The stream is opened twice: once to read only the bounds, then again to decode with the
        // chosen sample size.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A -1 dimension means the bounds could not be decoded, and the method returns null, which
        // saveBitmapToFile then rejects.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        // 图片分辨率以480x800为标准
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int mbe = 1;// be=1表示不缩放
        // The longer side is compared with 480x800. A 3000x2000 image gives (int)(3000/480) = 6.
        // An image with equal width and height matches neither branch and keeps mbe at 1.
        if (originalWidth > originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            mbe = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            mbe = (int) (originalHeight / hh);
        }
        // This guard keeps inSampleSize at least 1.
        if (mbe <= 0)
            mbe = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = mbe;
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Quality steps down by 10 while the JPEG is over 100 KB. The first pass repeats quality
        // 100, then 90 down to 0; after the quality-0 try, options becomes -10 and the loop ends
        // even if the data is still too large.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is the recompressed JPEG decoded back into a Bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null when the bitmap is null or external storage is not mounted, so callers must
        // check for null before using the file.
        if (mBitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // A millisecond timestamp names each saved copy, so repeated picks create separate
            // files under the hongyou folder.
            File file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            if (file.exists())
                file.delete();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The finally block still flushes and closes the stream before this return hands
                // back the file.
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the file cannot be opened, a toast is shown and the method falls through to
                // return null.
                ToastUtil.showToast(getActivity(),
                        "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 关闭当前界面
     */
    private void moveBack() {
       FragmentFactory.backFragment(UploadBuildAttachFragment.this);
    }

    @Override
    protected void initViews() {
        ll = rootView.findViewById(R.id.ll);
        llTitle = rootView.findViewById(R.id.ll_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvRight = rootView.findViewById(R.id.tv_right);
        ivIconSet = rootView.findViewById(R.id.iv_icon_set);
        files = rootView.findViewById(R.id.files);
        commit = rootView.findViewById(R.id.commit);
        ll = rootView.findViewById(R.id.ll);
        tvFilePath = rootView.findViewById(R.id.selected_path);
        cutLine = rootView.findViewById(R.id.cut_line);
        llPath = rootView.findViewById(R.id.ll_path);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_upload_attach;
    }

    @Override
    protected void init() {
        if(getArguments() != null) {
            // The contract id comes from the "id" argument; getContractId widens it to long.
            contractId = getArguments().getInt("id");
        }

        tvTitle.setText("添加施工合同附件");
    }

    @Override
    protected void setCodeBack() {
        // The activity's back handler is routed here so that the hardware back key pops this
        // fragment, just as the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The shared dialog from BaseFragment is shown while the presenter is working and
        // cancelled in hideLoading.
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
    public void onSucceed() {

    }

    @Override
    public void dataSuccess(AddFeeApplyImageBean feedBackRes) {
        // Only status code "1" counts as success; any other code leaves the screen open with no
        // message.
        if("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // The "contract_file" event tells EventBus subscribers that contract attachments
            // changed, before the fragment is popped.
            EventBus.getDefault().post(new WorkUpdateBean("contract_file"));
            moveBack();
        }
    }

    @Override
    public File getFile() {
        // This can still be null here, but click() only calls the presenter after checking that it
        // is set.
        return logoFile;
    }

    @Override
    public long getContractId() {
        return contractId;
    }

    @Override
    public long getTenantId() {
        // Reads the logged-in user as the single row of the user table, then narrows its tenant id
        // to int before returning it as long.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getTenantId().intValue();
    }

    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Uses the same single-row lookup as getTenantId, here for the user id.
        return user.getUserId().intValue();
    }

    @Override
    public void onFailed(String msg) {
        // The raw message goes to toastException first, followed by a fixed upload-failed toast.
        toastException(msg);
        ToastUtil.showToast(getActivity(),"上传失败");
    }

    /*
               * 判断sdcard是否被挂载
               */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreameClick() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        // When the permission is missing, only the request is made and the camera is not started,
        // so the user has to tap again once it is granted.
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //验证是否许可权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (hasSdcard()) {
                // tempFile is set only when storage is mounted; onActivityResult reads it again
                // through Uri.fromFile when the camera returns.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images, and the chosen URI comes back as the intent data for the
        // gallery branch.
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
        Intent intent = new Intent(getActivity(), PickFileActivity.class);
        // Request code 0 matches neither image code, so the result goes to the RESULT_CANCELED
        // branch of onActivityResult.
        startActivityForResult(intent, 0);
    }
}
