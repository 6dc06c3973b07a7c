/*
 * Edits an existing contract settlement entry. init fills the form from the fragment arguments
 * and, when a "url" argument is present, downloads that picture on a background thread into a
 * local file, while the user may replace it through the camera or the gallery. commit checks four
 * required fields and then calls the presenter, and the contract getters expose the form values,
 * file, ids and type code. logoFile is shared by the download thread and the result handler, and
 * both guard it with this fragment's monitor. After a "1" status the fragment posts a BargainBean
 * event and shows the list fragment named by typeList, while back shows the details fragment named
 * by type.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.UpdateBalancePresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UpdateBalanceContract;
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class UpdateBalanceFragment extends BaseFragment implements UpdateBalanceContract.View, ChangeHeadPortraitListener {
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivIconSet;
    private EditText etBalancename;
    private EditText etMoney;
    private EditText etPerson;
    private EditText etRemark;
    private ImageView files;
    private Button commit;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Camera output target; set only in onCreameClick when storage is mounted, and deleted after
     * either activity result.
     */
    private File tempFile;
    private int contractId;
    /**
     * Picture to upload through getFile; written by the download thread and by keepPickedBitmap
     * under the same monitor, volatile so reads outside the lock see the latest file.
     */
    private volatile File logoFile;
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private NewTimeDialog mTimeDialog;
    private TextView dateTv;
    private RelativeLayout dateIv;
    private LinearLayout ll;
    /**
     * Tag of the details fragment to return to on back; getType also maps it to a one-letter code.
     */
    private String type;
    /**
     * Tag of the list fragment shown after a successful save.
     */
    private String typeList;

    private UpdateBalancePresenter mPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new UpdateBalancePresenter();
    }

    @Override
    protected void setListeners() {
        // Each listener is this fragment, so taps on these views are routed to click().
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        dateIv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Setting even a null listener makes the root layout clickable, so taps on its empty area
        // are consumed here and don't reach views behind this fragment.
        ll.setOnClickListener(null);
    }

    @Override
    public void click(View v) {
        // For commit, fields are checked in form order and only the first empty one is reported;
        // remark and picture are optional.
        switch (v.getId()) {
            case R.id.commit:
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
                //头像图片的选择
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.move_back_iv: {//移除fragment()
                moveBack();
            }
            break;
            case R.id.rl_date:
                // The picker writes into dateTv; the keyboard is closed so it does not cover the
                // picker.
                custom();
                KeyBoardUtils.closeKeybord(etBalancename,getActivity());
                break;
            default:
                break;

        }
    }

    /**
     * With no type argument nothing happens and this fragment stays on screen.
     */
    private void moveBack() {
        if (type != null) {
            toFragment(type);
        }
    }

    /**
     * Shows the fragment registered under the matching tag, then removes this one; an unknown tag
     * leaves both unchanged.
     */
    private void toFragment(String type) {
        switch (type) {
            case "QualityBargainClearDetailsFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "ProfessionBargainClearDetailsFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MaterialBargainClearDetailsFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MachineRentClearDetailsFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentClearDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "TransportBargainClearDetailsFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainClearDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.move_back_iv);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon);
        etBalancename = (EditText) rootView.findViewById(R.id.et_balancename);
        etMoney = (EditText) rootView.findViewById(R.id.et_money);
        etPerson = (EditText) rootView.findViewById(R.id.et_person);
        etRemark = (EditText) rootView.findViewById(R.id.et_remark);
        files = (ImageView) rootView.findViewById(R.id.files);
        commit = (Button) rootView.findViewById(R.id.commit);
        dateTv = (TextView) rootView.findViewById(R.id.date_show);
        dateIv = (RelativeLayout) rootView.findViewById(R.id.rl_date);
        ll= (LinearLayout) rootView.findViewById(R.id.ll);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_upload_balance;
    }

    public void custom() {//日期选择器
        // Only the first string from the dialog is shown, and getDate reads it back from dateTv.
        mTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                dateTv.setText(time1);
            }
        }, 1);
        mTimeDialog.showPop(tvTitle);
    }

    @Override
    protected void init() {
        // id and type come only from arguments; without them contractId stays 0 and type null, so
        // getType returns "".
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
            type = getArguments().getString("type");
            typeList = getArguments().getString("typeList");
        }
        tvTitle.setText("编辑合同结算");
        etBalancename.setText(getArguments().getString("clearingName"));
        etMoney.setText(getArguments().getString("clearingMoney"));
        dateTv.setText(getArguments().getString("clearingDate"));
        etPerson.setText(getArguments().getString("clearingPerson"));
        etRemark.setText(getArguments().getString("clearingRemark"));
        // The picture is shown by Glide right away, while a copy is downloaded separately so that
        // an upload file exists even if the user keeps it.
        if (getArguments().getString("url") != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = returnBitmap(getArguments().getString("url"));
                    // keepPickedBitmap locks the same monitor, so the two saves to the same
                    // logo.jpg never interleave, and the download only fills logoFile when no
                    // picture has been kept yet.
                    synchronized (UpdateBalanceFragment.this) {
                        // A picture picked meanwhile takes precedence over the downloaded one.
                        if (logoFile == null) {
                            logoFile = saveBitmapToFile(bitmap);
                        }
                    }
                }
            }).start();
            // Both Glide caches are skipped, so the current server image is always fetched.
            Glide.with(getActivity()).load(getArguments().getString("url")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
        }
    }

    /**
     * Opens a connection to the url and decodes the body; returns null when reading fails or the
     * data is not an image, and then saveBitmapToFile returns null and logoFile stays unset.
     */
    private Bitmap returnBitmap(String url){
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key takes the same path as the back icon.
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
    public void dataSuccess(FeedBackRes results) {
        // Only status code "1" counts as success; any other code leaves the form open with no
        // message.
        if ("1".equals(results.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            // Without typeList the success toast appears but the screen does not change and no
            // event is posted.
            if (typeList != null) {
                // Posted before switching, so the list fragment shown next can refresh from it.
                EventBus.getDefault().post(new BargainBean(1));
                successToFragment(typeList);
            }
        }
    }

    /**
     * Same show-then-remove pattern as toFragment, but keyed by list tags.
     */
    private void successToFragment(String type) {
        switch (type) {
            case "QualityBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "ProfessionBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MaterialBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MachineRentClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentClearFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "TransportBargainClearFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainClearFragment"));
                FragmentFactory.delFragment(this);
                break;
            default:
                break;
        }
    }

    @Override
    public File getFile() {
        // Null until a download or pick has been saved, or when every save failed.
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

    @Override
    public long getContractId() {
        return contractId;
    }

    @Override
    public String getType() {
        // For example "MachineRentClearDetailsFragment" gives "E"; a null or unrecognised type
        // gives "".
        if (type != null) {
            switch (type) {
                case "QualityBargainClearDetailsFragment":
                    return "L";
                case "ProfessionBargainClearDetailsFragment":
                    return "P";
                case "MaterialBargainClearDetailsFragment":
                    return "M";
                case "MachineRentClearDetailsFragment":
                    return "E";
                case "TransportBargainClearDetailsFragment":
                    return "T";
                default:
                    break;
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
        // Reads the single stored user row; the same lookup repeats in each id getter, with no
        // caching.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int tenantId = user.getTenantId().intValue();
        return tenantId;
    }

    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int userId = user.getUserId().intValue();
        return userId;
    }

    @Override
    public long getDeaprtId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Returns the user row's own id, or 0 when no user is stored.
        long d = user != null ? user.getId() : 0;
        return d;
    }

    @Override
    public String getDate() {
        // Empty until a date is picked or supplied by the clearingDate argument, which blocks
        // commit.
        return dateTv.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        ToastUtil.showToast(getActivity(), "编辑失败");
    }

    @Override
    public void onCreameClick() {
        // Without the camera permission only the request is made, with request code 0; the user
        // must tap again after granting, as nothing here restarts the capture.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture,
                    PHOTO_REQUEST_CAREMA);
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

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // 当调用照相机和相册之后返回的处理方法

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked; a cancelled pick usually brings null data and skips the load.
        if (requestCode == PHOTO_REQUEST_GALLERY) {

            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        // A non-null result means logoFile now points to the freshly saved file,
                        // so the log and Glide read the new path.
                        if (keepPickedBitmap(photoBmp) != null) {
                            Log.i("TAG", "path = " + logoFile.getAbsolutePath());
                            // A Base64 copy is also kept in preferences besides the upload file.
                            saveBitmapToSharedPreferences(photoBmp);
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Removes any leftover camera file; when tempFile is null the NullPointerException is
            // caught here.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera wrote to tempFile; if the capture was cancelled the file is missing and
            // opening it throws FileNotFoundException, caught below.
            if (hasSdcard()) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        if (keepPickedBitmap(photoBmp) != null) {
                            Log.i("TAG", "path = " + logoFile.getAbsolutePath());
                            saveBitmapToSharedPreferences(photoBmp);
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Saves a picked or captured image and keeps it for upload; a failed save keeps the current file.
    private synchronized File keepPickedBitmap(Bitmap bitmap) {
        File file = saveBitmapToFile(bitmap);
        if (file != null) {
            logoFile = file;
        }
        return file;
    }

    // 根据uri读取图片，按比例缩小后再进行质量压缩
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException,
            IOException {
        // Decodes twice: first bounds only, then scaled pixels, reopening the stream because the
        // first pass consumes it.
        Bitmap bitmap = null;
        // 限制照片尺寸，节省内存
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // 如果原始的像素是-1说明原始图片获取失败
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;
        // 缩放比，
        int be = 1;// be=1表示不缩放
        // Example: 4000x3000 landscape gives be = (int)(4000/480) = 8; portrait 3000x4000 gives
        // (int)(4000/800) = 5; a square image matches neither branch and keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            // 向下取整
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards against a ratio of 0; with the branch conditions above be is at least 1 anyway.
        if (be <= 0)
            be = 1;
        // 比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two, so 5 samples as 4, turning
        // 3000x4000 into 750x1000.
        bitmapOptions.inSampleSize = be;// 设置缩放比例
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = ac.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // 压缩好比例大小后再进行质量压缩
        return bitmap == null ? null : compressImage(bitmap);
    }

    /**
     * Lowers JPEG quality until the encoding is at most about 100 KB, then decodes it back; pixel
     * dimensions stay the same and only compression loss is added.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 将bitmap放入字节数组流中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // 循环判断如果压缩后的bitmap大于100Kb，则继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();// 重置字节数组流，即清除字节数组流中的数据
            // 压缩options%的质量
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减小10%
            options -= 10;
        }
        // The last encoding is returned even if quality 0 still exceeds the limit.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把字节数组放入到bitmap中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 将bitmap保存在SharedPreferences里
     *
     * @param bitmap
     */
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        // PNG is lossless, so the quality value 80 has no effect here.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded string.
        String imageString = new String(Base64.encodeToString(byteArray, 0));

        // The key "image" in "testSP" holds only the latest picture; each save overwrites it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("image", imageString);
        // commit writes synchronously on the calling thread, here the UI thread.
        editor.commit();//提交修改
    }

    /**
     * 將Bitmap 轉換成File
     *
     * @param mBitmap
     * @return 保存后的文件，失败时为null
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private File saveBitmapToFile(Bitmap mBitmap) {
        // Returns null when the bitmap is null, external storage is not mounted or the file cannot
        // be opened. Callers then get no file to upload.
        if (mBitmap != null && android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // 文件路径
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }
            //给新建的文件夹下面的file起个文件名字
            File file = new File(sdCardDir, "logo" + ".jpg");
            //文件是否存在
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // The file is returned as soon as encoding finishes; the finally block closes the
                // stream before the caller receives it.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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

                // Shown only when the file cannot be opened; null is then returned below.
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

}
