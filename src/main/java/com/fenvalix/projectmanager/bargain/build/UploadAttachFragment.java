/*
 * Lets the user choose a contract attachment (a camera photo, a gallery image or any local file)
 * and hands the choice to an upload presenter. Tapping the files view opens a popup whose camera,
 * gallery and local-file callbacks each start an activity. onActivityResult then either
 * downscales, JPEG-compresses, saves and previews an image, or takes a picked file path. The
 * chosen file is kept in logoFile; commit checks it and calls the presenter. The view getters
 * supply the file, contract id, type code, tenant id and user id, and the type argument also names
 * the fragment that moveBack returns to after back or a successful upload.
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
import com.fenvalix.projectmanager.bargain.build.presenter.UploadAttachPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.UploadAttachContract;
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

public class UploadAttachFragment extends BaseFragment implements UploadAttachContract.View, ChangeHeadPortraitListener {
    private ImageView files;
    private Button commit;
    private LinearLayout ll;
    /**
     * Rebuilt on every tap of the files view, so each popup starts with this fragment as its
     * listener.
     */
    private ChangeHeadPortraitPopupWindow popupWindow;
    private UploadAttachPresenter mPresenter;
    /**
     * Current selection. Null means nothing is chosen; only onActivityResult changes it and
     * getFile hands it out.
     */
    private File logoFile;
    /**
     * Read from the "id" argument; stays 0 when no arguments were passed.
     */
    private int contractId;
    /**
     * 文件名
     */
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";
    /**
     * Request codes for camera and gallery; the local-file picker uses 0, which matches neither,
     * so its result reaches the final branch of onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Camera output target, set in onCreameClick only when storage is mounted; it is deleted after
     * every camera or gallery result.
     */
    private File tempFile;
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle, tvRight, cutLine;
    private ImageView ivIconSet;
    /**
     * Tag of the fragment to return to, from the "type" argument; getType also maps it to a
     * one-letter code.
     */
    private String type;
    private LinearLayout llPath;
    private TextView tvFilePath;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new UploadAttachPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Passing null still makes the container clickable, so taps on its background are absorbed
        // instead of reaching views underneath.
        ll.setOnClickListener(null);

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Nothing picked yet, or the last local-file pick came back empty.
                if (logoFile == null) {
                    ToastUtil.showToast(getActivity(), "请选择文件");
                    return;
                }

                // Tests the whole absolute path for a dot, so "/a/b/report" is rejected while
                // "/a/b/report.pdf" passes.
                if (!logoFile.getAbsolutePath().contains(".")) {
                    ToastUtil.showToast(getActivity(), "文件无效，请重新选择");
                    return;
                }
                mPresenter.postAttachment();
                break;

            case R.id.files:
                popupWindow = new ChangeHeadPortraitPopupWindow();
                // Camera, gallery and local-file choices come back through the
                // ChangeHeadPortraitListener callbacks at the end of this class.
                popupWindow.setListener(this);
                popupWindow.setLocalButton(true);
                popupWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.iv_back:
                moveBack();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch runs whatever the result code is; a cancelled gallery pick returns null
        // data, so logoFile and the preview stay as they were.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //从相册中选择
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // A null bitmap (unreadable image) and a failed save are both turned into
                        // an IOException, so one catch skips the preview and keeps the previous
                        // logoFile.
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        File saved = photoBmp == null ? null : saveBitmapToFile(photoBmp);
                        if (saved == null) {
                            throw new IOException("image could not be decoded or saved");
                        }
                        logoFile = saved;
                        // Both caches are skipped because every save gets a new path and the
                        // preview must show the freshly written file.
                        Glide.with(getActivity())
                                .load(logoFile.getAbsolutePath())
                                .skipMemoryCache(true) //跳过内存缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                                .into(files);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile is null unless the camera was opened before; the broad catch absorbs the
            // resulting exception.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {

            // 从相机中选择
            if (hasSdcard()) {
                // On a cancelled capture the temp file may not exist; openInputStream then throws
                // FileNotFoundException, caught below, and the selection is left unchanged.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        File saved = photoBmp == null ? null : saveBitmapToFile(photoBmp);
                        if (saved == null) {
                            throw new IOException("image could not be decoded or saved");
                        }
                        logoFile = saved;
                        Glide.with(getActivity())
                                .load(logoFile.getAbsolutePath())
                                .skipMemoryCache(true) //跳过内存缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                                .into(files);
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
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                String filePath = data.getStringExtra("filePath");
                if (filePath != null && filePath.length() > 0) {
                    llPath.setVisibility(View.VISIBLE);
                    files.setBackgroundResource(R.mipmap.documents);
                    tvFilePath.setText("所选文件路径：" + filePath);
                    // The path is taken as given; the only later check is the dot test on commit.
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

    /**
     * Decodes twice: a bounds-only pass to pick a sample size, then a real decode, then quality
     * compression. A 3000x2000 image gives be = (int)(3000/480) = 6; a 1080x1920 one gives
     * (int)(1920/800) = 2. A square image matches neither branch and keeps be = 1 at any size.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        // The bounds pass consumes the stream, so it is closed here and the uri is opened again
        // for the second decode.
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // Bounds stay at -1 when the data cannot be decoded as an image, and the caller treats the
        // null as a failure.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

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
        // Both branches only run when the side exceeds 480 or 800, so be is at least 1 there; this
        // keeps the sample size valid in any case.
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }


    /**
     * Re-encodes as JPEG until the data is at most 100 KB by integer division, i.e. 103,423 bytes
     * or less, or quality 0 has been tried. The loop's first pass repeats quality 100, then steps
     * down 90, 80 and so on, and returns the decoded result of the last pass.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//参数100表示不压缩
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//如果不满足，则压缩
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The re-decoded bitmap has the original dimensions but carries the JPEG loss of the last
        // quality pass; saveBitmapToFile encodes it once more at quality 90.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG quality 90 to a "hongyou" folder at the external storage root and
     * returns that file. It returns null when storage is not mounted or the file cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        //SD卡是否存在
        boolean isSDCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (isSDCardExist) {
            //获取根目录
            File fileRoot = Environment.getExternalStorageDirectory();
            //创建存放图片的文件夹，自定义
            String path = fileRoot.toString() + "/" + "hongyou";
            File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // Millisecond timestamp name, so each save gets its own file unless two land in the
            // same millisecond, in which case the older one is deleted first.
            String picName = System.currentTimeMillis() + ".jpg";
            File file = new File(path, picName);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                try {
                    // A failing flush or close is only logged; the file is still returned.
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/目录文件夹下");
            }
        }
        return null;
    }

    /**
     * With no type argument nothing happens, so both back and a successful upload leave this
     * fragment on screen.
     */
    private void moveBack() {
        if (type != null) {
            toFragment(type);

        }


    }

    /**
     * For each of the five known tags, shows the fragment registered under it and removes this
     * one. Any other tag matches no case and changes nothing.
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
        }
    }

    @Override
    protected void initViews() {
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_save);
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
            contractId = getArguments().getInt("id");
            type = getArguments().getString("type");
        }


        // tvTitle must already be bound by initViews when this runs.
        tvTitle.setText("添加合同附件");
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack while this fragment has registered the
        // handler.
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
    public void dataSuccess(FeedBackRes feedBack) {
        // Only status code "1" counts as success; any other code gets no message and the fragment
        // stays open.
        if ("1".equals(feedBack.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // Subscribers receive a WorkUpdateBean("contract_file") before this fragment removes
            // itself.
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
        return (long) contractId;
    }

    @Override
    public String getType() {

        // Maps the return-target tag to a one-letter code: L, P, M, E or T. A null or unknown tag
        // gives an empty string.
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

            }
        }
        return "";
    }

    @Override
    public long getTenantId() {
        // Expects exactly one stored User row and reads its tenant id through int before widening
        // to long.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getTenantId().intValue();
    }

    @Override
    public long getUserId() {
        // Same single-user lookup as getTenantId, returning the user id.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        return user.getUserId().intValue();
    }

    @Override
    public void onFailed(String error) {
        toastException(error);

        ToastUtil.showToast(getActivity(), "上传失败");
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only or absent card returns false.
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
    public void onCreameClick() {

        // Without camera permission this call only asks for it, with request code 0; the camera
        // opens on a later tap once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                // A fixed name, so each capture overwrites the previous temporary photo.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onPictureClick() {
        // 从相册中去获取
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);

        // Limits the picker to image types so the result can be decoded as a bitmap.
        intentFromGallery.setType("image/*"); // 设置文件类型

        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
        Intent intent = new Intent(getActivity(), PickFileActivity.class);
        // Request code 0 matches neither photo code, so the result is handled only by the
        // RESULT_CANCELED branch of onActivityResult.
        startActivityForResult(intent, 0);
    }
}
