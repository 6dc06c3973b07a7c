/*
 * Collects a settlement entry (item name, amount, payer, remark, date) and an optional photo, then
 * calls UploadContractPresenter.postContracts; the presenter reads the values back through this
 * fragment's View getters. The fragment is opened with an "id" and a "type" argument. The type
 * names the list fragment to return to and maps to a one-letter category code. Photos go from the
 * popup to the camera or gallery and back through onActivityResult, which scales and compresses
 * the image, saves it as logoFile and shows it. On a success status it posts a BargainBean event
 * and goes back through moveBack, the same path the back icon and the hardware back key use.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.build.presenter.UploadContractPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.UploadContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.BargainBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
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
 * 结    算
 */
public class UploadBalanceFragment extends BaseFragment implements UploadContract.View, ChangeHeadPortraitListener {
    /**
     * Kept with its concrete type so that click can call postContracts; assigned in
     * createPresenter.
     */
    private UploadContractPresenter mPresenter;
    private ImageView files;
    private Button commit;
    private int contractId;
    /**
     * Holds the most recently saved photo, or null if none has been saved yet. getFile returns it
     * as is, so a submission can go out with no image.
     */
    private File logoFile;
    private ChangeHeadPortraitPopupWindow popupWindow;

    private NewTimeDialog mTimeDialog;


    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same instance to the base class in one step.
        return mPresenter = new UploadContractPresenter();
    }


    @Override
    protected void setListeners() {
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        dateIv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ll.setOnClickListener(null);

    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_date:
                custom();
                KeyBoardUtils.closeKeybord(etBalancename,getActivity());
                break;
            case R.id.commit:
                // Checks run in this order: name, amount, payer, date. The first empty field shows
                // its toast and stops the submit. Remark is never checked, and the amount is only
                // tested for emptiness, not parsed.
                if (TextUtils.isEmpty(getClearingName())) {
                    ToastUtil.showToast(getActivity(), "请输入结算项");
                } else if (TextUtils.isEmpty(getClearingNum())) {
                    ToastUtil.showToast(getActivity(), "请输入结算金额");
                } else if (TextUtils.isEmpty(getPayer())) {
                    ToastUtil.showToast(getActivity(), "请输入付款人");
                } else if (TextUtils.isEmpty(getDate())) {
                    ToastUtil.showToast(getActivity(), "请选择日期");
                } else {
                    mPresenter.postContracts();
                }
                break;
            case R.id.files:
                // A new popup is built on every tap, with this fragment as listener, so the
                // popup's choices come back to onCreameClick, onPictureClick or onLocalFileClick.
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.UpdateOrDelete(getActivity());
                break;

        }
    }

    private String type;

    private void moveBack() {
        // With no "type" argument, moveBack does nothing and the user stays on this screen.
        if (type != null) {
            toFragment(type);
        }
    }

    private void toFragment(String type) {
        // Each case shows the fragment registered under the same tag and then removes this one. A
        // type that matches no case leaves both fragments as they are.
        switch (type) {
            case "QualityBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
                FragmentFactory.delFragment(UploadBalanceFragment.this);
                break;
            case "ProfessionBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearFragment"));
                FragmentFactory.delFragment(UploadBalanceFragment.this);
                break;
            case "MaterialBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearFragment"));
                FragmentFactory.delFragment(UploadBalanceFragment.this);
                break;
            case "MachineRentClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentClearFragment"));
                FragmentFactory.delFragment(UploadBalanceFragment.this);
                break;
            case "TransportBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainClearFragment"));
                FragmentFactory.delFragment(UploadBalanceFragment.this);
                break;
        }

    }

    @Override
    protected void initViews() {
        // Every id looked up here must exist in fragment_upload_balance, because setListeners,
        // init and the getters use these fields without null checks.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        etBalancename = (EditText) rootView.findViewById(R.id.et_balancename);
        etMoney = (EditText) rootView.findViewById(R.id.et_money);
        etPerson = (EditText) rootView.findViewById(R.id.et_person);
        etRemark = (EditText) rootView.findViewById(R.id.et_remark);
        files = (ImageView) rootView.findViewById(R.id.files);
        commit = (Button) rootView.findViewById(R.id.commit);
        dateTv = (TextView) rootView.findViewById(R.id.date_show);
        dateIv = (RelativeLayout) rootView.findViewById(R.id.rl_date);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_upload_balance;
    }

    public void custom() {

        // The dialog's callback supplies a start and an end time, but only startTime is written to
        // dateTv, and getDate later reads it from there. The final argument 1 is passed through as
        // given.
        mTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {

            @Override
            public void click(String startTime, String endTime) {
                dateTv.setText(startTime);

            }
        }, 1);
        // The dialog is anchored to the title text view.
        mTimeDialog.showPop(tvTitle);

    }

    private EditText etBalancename, etMoney, etPerson, etRemark;
    private TextView dateTv;
    private ImageView ivBack, ivIconSet;
    private TextView tvTitle, tvRight;
    private RelativeLayout dateIv, llTitle;
    private LinearLayout ll;


    @Override
    protected void init() {
        if (getArguments() != null) {
            // getInt gives 0 when "id" is absent, so getContractId then returns 0.
            contractId = getArguments().getInt("id");
            type = getArguments().getString("type");
        }
        tvTitle.setText("添加合同结算");
    }


    @Override
    protected void setCodeBack() {
        // Registers with MainActivity so the hardware back key takes the same moveBack route as
        // the back icon.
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
    public void dataSuccess(FeedBackRes baseRes) {
        // Only status code "1" counts as success. Any other code leaves the form open with no
        // message from this method.
        if ("1".equals(baseRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // Posts the event before leaving, so any EventBus subscriber to BargainBean is
            // notified while the previous fragment is being shown again.
            EventBus.getDefault().post(new BargainBean(1));
            moveBack();
        }
    }

    @Override
    public File getFile() {
        return logoFile;
    }

    @Override
    public String phoneNumber() {
        return null;
    }

    @Override
    public String suggestion() {
        return null;
    }

    /**
     * The int read from the arguments is widened to long here.
     */
    @Override
    public long getContractId() {
        return contractId;
    }

    @Override
    public String getType() {
        // Maps the caller's tag to a one-letter code, for example "MachineRentClearFragment" gives
        // "E". A null or unlisted type gives an empty string.
        if (type != null) {
            switch (type) {
                case "QualityBargainClearFragment":
                    return "L";
                case "ProfessionBargainClearFragment":
                    return "P";
                case "MaterialBargainClearFragment":
                    return "M";
                case "MachineRentClearFragment":
                    return "E";
                case "TransportBargainClearFragment":
                    return "T";
            }
        }
        return "";
    }

    @Override
    public String getClearingName() {
        return etBalancename.getText().toString();
    }

    @Override
    public String getClearingNum() {
        return etMoney.getText().toString();
    }

    @Override
    public String getPayer() {
        return etPerson.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString();
    }


    @Override
    public long getTenantId() {
        // Reads the single stored User row through greenDAO's unique() and returns its tenant id.
        User loginBean = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return loginBean.getTenantId();
    }

    @Override
    public long getUserId() {
        User loginBean = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        long uId = loginBean.getUserId();
        return uId;
    }

    @Override
    public long getDeaprtId() {
        User loginBean = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Returns the User row's getId(), or 0 when no row is stored.
        return loginBean == null ? 0 : loginBean.getId();
    }

    @Override
    public String getDate() {
        return dateTv.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's message through the base class and then a generic failure toast.
        toastException(msg);
        ToastUtil.showToast(getActivity(), "上传失败");
    }


    @Override
    public void onCreameClick() {
        // If camera permission is missing, this only requests it with request code 0 and returns.
        // The camera opens on a later tap, once permission has been granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // When storage is mounted, the camera writes its full-size image to
                // temp_contract.jpg at the external storage root. Without storage, the intent
                // starts with no output Uri.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);


            }
            // The result comes back to onActivityResult under PHOTO_REQUEST_CAREMA.
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onPictureClick() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        // The picked image's Uri comes back as the result intent's data under
        // PHOTO_REQUEST_GALLERY.
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * 临时文件
     */
    private File tempFile;

    /**
     * These request codes tell the two photo sources apart in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // resultCode is not checked. A cancelled pick arrives with a null intent or an unreadable
        // file, which the null checks and the IOException catch absorb.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (intent != null) {
                // 得到图片的Uri
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        // Every photo follows the same path: decode it scaled down, write it to
                        // logoFile, store a Base64 copy in preferences, then show it.
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        if (photoBmp == null) throw new IOException("image cannot be decoded");
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile == null) throw new IOException("image cannot be saved");
                        Log.i("TAG", "path = " + logoFile.getAbsolutePath());
                        saveBitmapToSharedPreferences(photoBmp);
                        // Caching is turned off because every save reuses the path
                        // hongyou/logo.jpg, and a cached copy would show the previous picture.
                        Glide.with(getActivity())
                                .load(logoFile.getAbsolutePath())
                                .skipMemoryCache(true) // 跳过内存缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存

                                .into(files);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            try {
                // Any exception from deleting the temp file is only printed and does not affect
                // the chosen photo.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // Decodes the file whose Uri onCreameClick passed to the camera.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        if (photoBmp == null) throw new IOException("image cannot be decoded");
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile == null) throw new IOException("image cannot be saved");
                        Log.i("TAG", "path = " + logoFile.getAbsolutePath());
                        saveBitmapToSharedPreferences(photoBmp);

                        // 把图片显示在ImageView控件上
                        Glide.with(getActivity())
                                .load(logoFile.getAbsolutePath())
                                .skipMemoryCache(true) // 跳过内存缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存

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
        }
        // Passes the result on to the base class after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Decodes the image in two passes. The first pass reads only the dimensions. The second
     * decodes with a sample size that brings the image near 480x800, and the result then goes
     * through compressImage.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A dimension of -1 means the bounds pass could not read the image. Returning null lets
        // the caller raise "image cannot be decoded".
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with its limit. A 3000x2000 landscape image gives be =
        // (int)(3000/480) = 6, and a 1080x1920 portrait gives (int)(1920/800) = 2. Square images
        // match neither branch and keep be = 1.
        if (originalWidth > originalHeight && originalWidth >
                ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards against a sample size below 1 being passed to the decoder.
        if (be <= 0) be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The stream is opened again because the bounds pass already used up the first one.
        input = ac.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes once at full quality to get a starting size.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The loop re-encodes at quality 100, 90, 80 and so on down to 0 until the data is at most
        // 100 KB in integer KB, that is under 101 × 1024 bytes. For example, a photo that first
        // fits at quality 70 takes four passes. If it never fits, the loop ends after quality 0.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decodes the compressed bytes back into a Bitmap, so the quality loss is kept.
        // saveBitmapToFile encodes this again at quality 90, so the saved file's size is not the
        // size measured here.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 保存图片到sharedpreferences
     */
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        // A flags value of 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
        String image = new String(Base64.encodeToString(b, 0));// 将字节数组编码为Base64字符串

        // Each photo overwrites the "image" key in "testSP". commit writes synchronously on the
        // calling thread.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("image", image);
        editor.commit();

    }

    /**
     * 保存图片到指定的目录下
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED, the same test hasSdcard
        // makes.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String mSaveLogoPath = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirs = new File(mSaveLogoPath);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }

            // The fixed name means each saved photo replaces the previous one, and any existing
            // file is deleted first.
            File file = new File(mSaveLogoPath, "logo.jpg");
            if (file.exists()) {// 删除已存在的同名文件
                file.delete();
            }
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                // The return value of compress is not checked, so the method returns the file even
                // if encoding failed.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return file;
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the method closes any open stream, shows a toast
                // and returns null. onActivityResult turns that null into an IOException.
                e.printStackTrace();
                try {
                    if (outStream != null) {
                        outStream.flush();
                        outStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/目录文件夹下");
                return null;
            }
        } else {
            // With storage not mounted, the method returns null, and the caller treats that as
            // "image cannot be saved".
            return null;
        }
    }


}
