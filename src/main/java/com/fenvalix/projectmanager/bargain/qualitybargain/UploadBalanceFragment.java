/*
 * Fragment form for adding a contract settlement: a settlement item, amount, payer, date, an
 * optional remark and an optional photo. It is opened with arguments "id" and "type", where type
 * names the clearing list fragment that opened it and selects both where back navigation returns
 * and the one-letter category code reported by getType. A photo comes from the camera or gallery
 * through a popup, then onActivityResult downscales and compresses it, writes it to external
 * storage and keeps the file in logoFile for getFile. Commit validates the fields, then hands off
 * to the presenter, and dataSuccess with status "1" broadcasts a BargainBean on EventBus and
 * navigates back.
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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.UploadContractPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.UploadContract;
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

public class UploadBalanceFragment extends BaseFragment implements UploadContract.View, ChangeHeadPortraitListener {
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Camera output goes to this fixed name in the external storage root, so each capture
     * overwrites the previous one.
     */
    private static final String PHOTO_FILE_NAME = "temp_contract.jpg";
    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivIconSet;
    private EditText etBalancename;
    private EditText etMoney;
    private EditText etPerson;

    private UploadContractPresenter mPresenter;
    private ImageView files;
    private EditText etRemark;
    private Button commit;
    private NewTimeDialog mTimeDialog;
    private TextView dateTv;
    private RelativeLayout dateIv;
    /**
     * Read from the "id" argument in init and reported by getContractId; it stays 0 when no
     * arguments were given.
     */
    private int contractId;
    /**
     * Tag of the fragment that opened this form; null disables back navigation and makes getType
     * return an empty string.
     */
    private String type;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Set only by onCreameClick when storage is mounted; the camera writes its full-size image
     * here.
     */
    private File tempFile;
    private LinearLayout ll;
    /**
     * The processed photo that getFile hands to the presenter; null until a photo has been picked
     * and saved.
     */
    private File logoFile;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new UploadContractPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        files.setOnClickListener(this);
        commit.setOnClickListener(this);
        dateIv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Passing null clears any click listener on the container, so taps on it are not routed to
        // click.
        ll.setOnClickListener(null);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Checks run in this order and stop at the first empty field with a toast; remark
                // and photo are never checked, so both may be left empty.
                if (TextUtils.isEmpty(getClearingName())) {
                    ToastUtil.showToast(getActivity(), "请输入结算项");
                    break;
                }
                if (TextUtils.isEmpty(getClearingNum())) {
                    ToastUtil.showToast(getActivity(), "请输入结算金额");
                    break;
                }
                if (TextUtils.isEmpty(getPayer())) {
                    ToastUtil.showToast(getActivity(), "请输入付款人");
                    break;
                }
                if (TextUtils.isEmpty(getDate())) {
                    ToastUtil.showToast(getActivity(), "请选择日期");
                    break;
                }
                // postContracts takes no arguments; the values it works with are what this view
                // exposes through its UploadContract getters.
                mPresenter.postContracts();
                break;
            case R.id.files:
                // A new popup is built per tap; its choice comes back through onCreameClick,
                // onPictureClick or onLocalFileClick.
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.UpdateOrDelete(getActivity());
                break;
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.rl_date:
                custom();
                KeyBoardUtils.closeKeybord(etBalancename, getActivity());
                break;
        }
    }

    private void moveBack() {
        // Without a type there is no known origin, so back does nothing and the form stays on
        // screen.
        if (type != null) {
            toFragment(type);
        }
    }

    private void toFragment(String type) {
        // Each case shows the origin fragment found by its tag, then removes this one; an unknown
        // tag matches no case and nothing changes.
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
        }
    }

    @Override
    protected void initViews() {
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.rl_back);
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
        // The dialog returns two time strings; only the first is shown, and because getDate reads
        // dateTv, picking a date is what lets commit validation pass.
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
        if (getArguments() != null) {
            // getInt yields 0 when "id" is absent from the bundle.
            this.contractId = getArguments().getInt("id");
            this.type = getArguments().getString("type");
        }
        tvTitle.setText("添加合同结算");
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to the same moveBack used by the
        // title-bar back button.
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
        // Only status "1" counts as success; any other status is ignored and the form stays open
        // with its input.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // Posting BargainBean(1) tells any EventBus subscriber that a settlement was added
            // before this form closes.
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

    @Override
    public long getContractId() {
        return contractId;
    }

    @Override
    public String getType() {
        // Maps the origin tag to a category letter, for example "MachineRentClearFragment" gives
        // "E"; null or an unlisted tag gives "".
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
        // unique() expects the user table to hold a single row; the value is narrowed through
        // intValue before widening back to long.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getTenantId().intValue();
    }

    @Override
    public long getUserId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId().intValue();
    }

    @Override
    public long getDeaprtId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // Unlike the two getters above, this one checks for a missing user and returns 0 in that
        // case.
        return user != null ? user.getId() : 0;
    }

    @Override
    public String getDate() {
        return dateTv.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        ToastUtil.showToast(getActivity(), "上传失败");
    }

    @Override
    public void onCreameClick() {
        // When permission is missing, only the request is made and the camera does not open; the
        // user must tap the camera option again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    0);

        } else {
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without mounted storage no EXTRA_OUTPUT is set and tempFile stays unassigned.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                // With EXTRA_OUTPUT the camera writes the image to tempFile instead of returning
                // it in the result intent, so onActivityResult reads the file.
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches follow the same chain: decode and downscale, compress, save as logo.jpg,
        // mirror into SharedPreferences, then show in the files image view.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 读取相册缩放图片
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        File savedFile = photoBmp == null ? null : saveBitmapToFile(photoBmp);
                        if (savedFile != null) {
                            logoFile = savedFile;
                            Log.i("TAG", "path = " + logoFile.getAbsolutePath());
                            saveBitmapToSharedPreferences(photoBmp);
                            // Every pick is saved to the same path, so Glide's memory and disk
                            // caches are skipped to keep the previous image from being shown
                            // again.
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(files);//网络的做三级缓存，这是本地文件
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tempFile is only assigned by the camera path, so here it may be null; the catch
            // absorbs the exception thrown in that case.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (hasSdcard()) {

                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        File savedFile = photoBmp == null ? null : saveBitmapToFile(photoBmp);
                        if (savedFile != null) {
                            logoFile = savedFile;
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
                // Removes the full-size camera image once the smaller copy has been saved.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the stream twice: first for size only, then to decode at a reduced sample size, so the
     * full-size image is never held in memory.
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
        // A failed bounds decode leaves both dimensions at -1, and null is returned instead of
        // decoding.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: a 4000x3000 landscape image gives 4000/480 = 8.33, cut to 8; a 1080x1920
        // portrait gives 1920/800 = 2.4, cut to 2. A square image matches neither branch and keeps
        // 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards the case where the division truncates to 0; BitmapFactory also rounds
        // inSampleSize down to a power of two, so 8 stays 8 but 3 acts as 2.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        // Decodes with the reduced sample size, so a 4000x3000 source at sample size 8 comes out
        // near 500x375.
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * Lowers JPEG quality in steps of 10 until the encoded size drops to 100 KB or less, then
     * decodes the result back into a new Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop continues until the data is at most 101*1024 - 1 bytes;
        // the first pass re-encodes at 100, then 90, 80 and so on, ending after quality 0 even if
        // still too large.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//如果图片大于100kb，将options减10，继续压缩
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /**
     * 保存方法
     */
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        //Bitmap-->ByteArray--->String
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect on the encoded data.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String imageString = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
        //存储String
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each save replaces the previous value under the same key, so only the latest photo is
        // kept as a Base64 string.
        editor.putString("image", imageString);

        //同步提交
        editor.commit();
    }

    // bitmap 保存为 file
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Photos are kept in a "hongyou" folder at the root of external storage, created on
            // first use.
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";

            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                            //文件夹有啦，就可以保存图片啦
            // Fixed file name, so each new photo replaces the earlier logo.jpg, which is why the
            // old one is deleted first.
            File file = new File(sdCardDir, "logo" + ".jpg");// 在SDcard的目录下创建图片文件

            // 如果图片存在，则删除
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // The image was already compressed to about 100 KB as JPEG and decoded;
                // re-encoding at quality 90 means the file size can differ from that figure.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);// 把数据写入文件
                out.flush();
                out.close();
                return file;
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
        }
        // Reached when storage is not mounted or the write failed; the caller then leaves logoFile
        // and the preview unchanged.
        return null;
    }
}
