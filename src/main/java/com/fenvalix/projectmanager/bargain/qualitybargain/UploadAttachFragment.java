/*
 * Lets the user pick a contract attachment by camera, gallery or a local file picker, previews it,
 * and submits it through UploadAttachPresenter. Tapping the files image opens
 * ChangeHeadPortraitPopupWindow with this fragment as its listener. The popup's callbacks start
 * activities whose results come back to onActivityResult. For camera and gallery results, the
 * image is downscaled, recompressed and saved as a new JPEG, and logoFile is set to it. For the
 * file picker, logoFile is set to the returned path. The commit button validates logoFile before
 * calling postAttachment, and the contract getters supply the file, contract id, type code, tenant
 * and user. The type argument drives both back navigation and the type code.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.UploadAttachPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UploadAttachContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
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

/**
 * "上传合同附件" 界面
 */

public class UploadAttachFragment
        extends BaseFragment
        implements UploadAttachContract.View, ChangeHeadPortraitListener {
    //合同Id
    private int contractId;

    /**
     * Request codes for startActivityForResult: 1 for the camera and 2 for the gallery. The local
     * file picker uses 0, which falls into the final else branch of onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";
    /**
     * Set only by onCreameClick when storage is mounted. onActivityResult deletes it after both
     * camera and gallery results.
     */
    private File tempFile;

    private ChangeHeadPortraitPopupWindow popupWindow;
    private TextView tvRight;
    private ImageView ivIconSet;
    private ImageView files;
    private TextView tvTitle;
    private LinearLayout ll;
    //合同附件文件
    private File logoFile;
    private Button commit;

    private UploadAttachPresenter mPresenter;

    /**
     * Tag of the fragment that opened this one, read from the arguments in init. moveBack uses it
     * to choose where to return, and getType maps it to a one-letter code.
     */
    private String type;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvFilePath;
    private TextView cutLine;
    private LinearLayout llPath;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the presenter in mPresenter as well as returning it, so click can call
        // postAttachment on the concrete type.
        return mPresenter = new UploadAttachPresenter();
    }

    @Override
    protected void setListeners() {
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ll.setOnClickListener(null);

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            //点击选择文件
            case R.id.files:
                // A new popup is built on every tap. Registering this fragment as the listener
                // routes its choices to onCreameClick, onPictureClick and onLocalFileClick.
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.setLocalButton(true);
                popupWindow.UpdateOrDelete(getActivity());
                //调用封装的popwindow
                break;
            case R.id.commit:
                // null means nothing is picked. The dot test runs on the whole absolute path, so
                // "/sdcard/doc" is rejected while "/sdcard/a.b/doc" passes.
                if (logoFile == null) {
                    ToastUtil.showToast(getActivity(), "请选择文件");
                } else  if (!logoFile.getAbsolutePath().contains(".")) {
                    ToastUtil.showToast(getActivity(), "文件无效，请重新选择");
                } else {
                    mPresenter.postAttachment();
                }
                break;
        }

    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Bitmap photoBmp;
        // resultCode is not checked here. A cancelled gallery pick usually returns null data,
        // which skips decoding but still reaches the temp file deletion.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        // getBitmapFormUri returns null when the size cannot be read, and
                        // saveBitmapToFile returns null when storage is not mounted or the write
                        // fails. The preview is updated only when a file exists.
                        logoFile = photoBmp == null ? null : saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If no camera shot has set tempFile, the exception from delete is caught and printed
            // here.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Reads the photo back from tempFile, which onCreameClick passed to the camera as
            // EXTRA_OUTPUT.
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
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
        } else {
            // Any other request code lands here, including 0 from onLocalFileClick. Only
            // RESULT_CANCELED with data is handled, so the picker must return its path under
            // "filePath" with that result code. A missing or empty path clears the selection and
            // restores the add icon.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    String filePath = data.getStringExtra("filePath");
                    if (filePath != null && filePath.length() > 0) {
                        llPath.setVisibility(View.VISIBLE);
                        files.setBackgroundResource(R.mipmap.documents);
                        tvFilePath.setText("所选文件路径：" + filePath);
                        logoFile = new File(filePath);
                    } else {
                        logoFile = null;
                        files.setBackgroundResource(R.mipmap.pcm_add);
                        llPath.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), "未选择文件");
                    }
                }
            }
        }
    }


    // 通过 uri 获取图片，会自动压缩
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The first pass sets inJustDecodeBounds, so it reads only the width and height without
        // allocating pixels. That stream is consumed, so a second stream is opened later for the
        // real decode.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // BitmapFactory reports -1 dimensions when it cannot parse the stream. The caller then
        // gets null instead of a bitmap.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with its limit. For 1920x1080, be = (int)(1920 / 480) =
        // 4, giving about 480x270. Square images are scaled by their width.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Android rounds inSampleSize down to a power of two, so be = 3 decodes the same as 2.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // A second, quality-based step follows the size reduction. compressImage changes JPEG
        // detail, not pixel dimensions.
        bitmap = compressImage(bitmap);//再进行质量压缩
        return bitmap;
    }

    // 压缩图片至100k
    public static Bitmap compressImage(Bitmap image) {
        // First encodes at quality 100, then re-encodes at 100, 90, 80 … 0 while the result is
        // still over the limit. After the quality 0 attempt, options becomes -10 and the loop
        // stops even if the data is still large.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop continues only from 101 KB, i.e. at least 103424 bytes.
        // For example, 103000 bytes gives 100 and stops.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes yields a new bitmap at the same pixel size with reduced detail.
        // saveBitmapToFile later encodes it again at quality 90.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it writes under the "hongyou"
     * folder and returns the file, or null if writing throws.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        FileOutputStream out = null;
        String path = Environment.getExternalStorageDirectory() + "/hongyou";// 存放照片的文件夹
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The name comes from the current time in milliseconds. The existence check removes a
        // leftover file if the same millisecond repeats.
        File fileName = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (fileName.exists()) {
            fileName.delete();
        }
        try {
            out = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);// 把数据写入文件
            out.flush();
            out.close();
            return fileName;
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
        return null;
    }

    /**
     * If the fragment was opened without a type argument, back does nothing.
     */
    private void moveBack() {
        //执行返回操作
        if (type != null) {
            toFragment(type);
        }
    }

    /**
     * Each known tag shows the fragment registered under that same tag, then removes this one. An
     * unknown tag leaves both fragments as they are.
     */
    private void toFragment(String type) {
        switch (type) {
            case "QualityBargainAttachFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainAttachFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "ProfessionBargainAttachFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainAttachFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MaterialBargainAttachFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainAttachFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MachineRentAttachmentFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentAttachmentFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "TransportBargainAttachFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainAttachFragment"));
                FragmentFactory.delFragment(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initViews() {
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title_bar);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        files = (ImageView) rootView.findViewById(R.id.files);
        commit = (Button) rootView.findViewById(R.id.commit);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        tvFilePath = (TextView) rootView.findViewById(R.id.selected_path);
        cutLine = (TextView) rootView.findViewById(R.id.cut_line);
        llPath = (LinearLayout) rootView.findViewById(R.id.ll_path);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_upload_attach;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // Without arguments, contractId stays 0 and type stays null. Back navigation then does
            // nothing and getType returns "".
            contractId = getArguments().getInt("id");
            type = getArguments().getString("type");
        }
        tvTitle.setText("添加合同附件");
    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's back handler, so the hardware back key follows the same path as
        // the title bar back icon.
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
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Only status code "1" counts as success. For any other code, this method shows nothing
        // and stays on the page.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // Posts a "contract_file" WorkUpdateBean on the default EventBus so subscribers can
            // react to the new attachment, and then returns to the caller.
            EventBus.getDefault().post(new WorkUpdateBean("contract_file"));
            moveBack();
        }
    }

    @Override
    public File getFile() {
        return logoFile;
    }

    @Override
    public long getContractId() {
        return contractId;
    }

    /**
     * 返回type
     * 质量合同=L
     * <p/>
     * 劳务合同=P
     * <p/>
     * 材料合同=M
     * <p/>
     * 机械合同=E
     * <p/>
     * 运输合同=T
     *
     * @return String
     */
    @Override
    public String getType() {
        // A null or unrecognised type falls through to "".
        if (type != null) {
            switch (type) {
                case "QualityBargainAttachFragment":
                    return "L";
                case "ProfessionBargainAttachFragment":
                    return "P";
                case "MaterialBargainAttachFragment":
                    return "M";
                case "MachineRentAttachmentFragment":
                    return "E";
                case "TransportBargainAttachFragment":
                    return "T";
                default:
                    break;
            }
        }
        return "";
    }

    @Override
    public long getTenantId() {
        // greenDAO's unique() returns the single stored User row and throws if there is more than
        // one. intValue() narrows the id to int before it is widened back to long.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return unique.getTenantId().intValue();
    }

    @Override
    public long getUserId() {
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return unique.getUserId().intValue();
    }

    @Override
    public void onFailed(String msg) {
        // Shows the exception message through the base class and then a generic "upload failed"
        // toast.
        toastException(msg);
        ToastUtil.showToast(getActivity(), "上传失败");
    }

    private boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    //照相上传照片的方法
    @Override
    public void onCreameClick() {
        //申请相机权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Requests camera permission with request code 0 and returns without opening the
            // camera. The camera opens on a later tap once the permission is granted.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
            return;
        } else {
            Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
            // Without mounted storage, the camera starts without EXTRA_OUTPUT, and
            // onActivityResult then shows the no-storage toast.
            if (hasSdcard()) {
                // 指定调用相机拍照后照片的储存路径
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);

                Uri uri = Uri.fromFile(tempFile);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent1, PHOTO_REQUEST_CAREMA);
        }
    }

    //从相册上传照片方法
    @Override
    public void onPictureClick() {
        Intent intent2 = new Intent(Intent.ACTION_PICK);
        intent2.setType("image/*");
        startActivityForResult(intent2, PHOTO_REQUEST_GALLERY);
    }

    //获取本地文件方法
    @Override
    public void onLocalFileClick() {
        // Uses request code 0, so the result is handled by the RESULT_CANCELED / "filePath" branch
        // of onActivityResult.
        Intent intent3 = new Intent(getActivity(), PickFileActivity.class);
        startActivityForResult(intent3, 0);
    }
}
