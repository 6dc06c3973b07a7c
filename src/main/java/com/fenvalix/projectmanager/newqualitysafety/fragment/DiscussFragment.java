/*
 * Builds the screen for posting a discussion message, with a grid of attachments labelled out of
 * 9, about an item whose id comes from the fragment arguments. Attachments come from a popup that
 * offers a camera photo, a gallery pick or a video recording. Photos are downsampled, recompressed
 * toward 100 KB and saved as JPEG, and every result is appended as a type-0 entry to
 * mFileTypeBeanList, the list the grid adapter shows. On submit an empty message is rejected. When
 * local files exist, the presenter uploads them first and postImageListsSuccess then calls commit;
 * otherwise commit runs at once. commitSucceed posts a refresh event and returns to the previous
 * fragment.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.adapter.NineImageWithTypeAdapter;
import com.fenvalix.projectmanager.income.bean.FileTypeBean;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.presenter.DiscussPresenter;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.DiscussContract;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the contract view the presenter reports to and as the listener for the picture
 * popup's three buttons.
 */
public class DiscussFragment extends BaseFragment implements DiscussContract.View, ChangeHeadPortraitListener {

    /**
     * 请求识别码
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * These three request codes route results in onActivityResult. The camera permission request
     * uses code 0, which matches none of them.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_VIDEO = 3;
    /**
     * 调用照相机返回图片文件
     */
    private File tempFile;
    /**
     * Holds the last JPEG written by saveBitmapToFile and is replaced by each gallery pick or
     * camera capture.
     */
    private File logoFile;
    /**
     * Target of the latest video recording, named after the current time in milliseconds. It is
     * set only when external storage is mounted.
     */
    private File videoFile;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * The name is fixed, so every camera capture reuses the same temporary path in the storage
     * root until onActivityResult deletes it.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    private DiscussPresenter presenter;
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.tv_attachment_count)
    TextView mTvAttachmentCount;
    @BindView(R.id.recyclerview_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    private NineImageWithTypeAdapter mNineImageWithTypeAdapter;
    /**
     * Attachments shown by the grid, in the order added. Type 0 holds a local file path that still
     * has to be uploaded; for type 1, getImages passes the url through unchanged.
     */
    private List<FileTypeBean> mFileTypeBeanList;
    /**
     * Buffer that getImageLists clears and refills on every call, so a caller that keeps the
     * returned list sees it change.
     */
    private List<String> mFilePathList;
    /**
     * Urls returned by the upload. The field is null until postImageListsSuccess runs, and
     * getImages then appends these urls.
     */
    private UrlsStringListBean mUrlsStringListBean;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private String type = "";

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well, because click and postImageListsSuccess call the presenter
        // directly.
        presenter = new DiscussPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_discuss;
    }

    @Override
    protected void init() {
        // Pans the window instead of resizing it when the keyboard opens, so the layout keeps its
        // size while the message is typed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tvTitle.setText("问题讨论");
        // The popup must exist before the user first taps add, because the adapter's add handler
        // opens it.
        initPopupWindow();
        initAttachment(true);
    }

    /**
     * 初始化选择图片/视频的弹出框
     */
    private void initPopupWindow() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setVideoButton(true);
        popupWindow.setListener(this);
    }

    private void initAttachment(boolean hasAddCancel) {
        mFileTypeBeanList = new ArrayList<>();
        mFilePathList = new ArrayList<>();
        // Three columns, so nine attachments fill a 3x3 grid.
        mRvAttachment.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mNineImageWithTypeAdapter = new NineImageWithTypeAdapter(getActivity());
        mNineImageWithTypeAdapter.setHasAddCancel(hasAddCancel);
        mNineImageWithTypeAdapter.setOss(true);
        mNineImageWithTypeAdapter.setIsAttachAdd(true);

        mRvAttachment.setAdapter(mNineImageWithTypeAdapter);
        // The adapter gets this same list instance. Every later change to mFileTypeBeanList is
        // followed by setDates so the grid redraws.
        mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
        mNineImageWithTypeAdapter.setOnAddDeleteListener(new NineImageWithTypeAdapter.onAddDeleteListener() {
            @Override
            public void onAdd() {
                popupWindow.UpdateOrDelete(getActivity());
            }

            @Override
            public void onDelete(int postion) {
                // postion indexes mFileTypeBeanList directly, so the adapter's positions must
                // match the list order.
                mFileTypeBeanList.remove(postion);
                mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);
                mTvAttachmentCount.setText("上传附件" + "(" + mFileTypeBeanList.size() + "/9)");
            }
        });
    }

    /**
     * Returns true when at least one attachment is a local file (type 0), which means an upload
     * must happen before commit. An empty list gives false.
     */
    private boolean hasFile() {
        boolean b = false;
        for(FileTypeBean fileTypeBean : mFileTypeBeanList ) {
            if(fileTypeBean.getType() == 0) {
               b = true;
            }
        }
        return b;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Input made only of whitespace is rejected and the field is cleared. Nothing is
                // sent to the presenter in that case.
                if(TextUtils.isEmpty(mEtMessage.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入讨论内容");
                    mEtMessage.setText("");
                    break;
                }
                // With local files the upload runs first, and postImageListsSuccess chains into
                // commit. Otherwise the message and any type-1 urls are committed directly.
                if(hasFile()) {
                    presenter.postImageLists();
                } else {
                    presenter.commit();
                }
                break;
        }
    }


    @Override
    protected void setCodeBack() {
        // Sends the activity's back key to this fragment's own back navigation.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time the fragment becomes visible, so back presses
        // reach this fragment after it is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreameClick() {

        // Without the camera permission, only the request (code 0) is made and the camera is not
        // launched, so the user has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},0);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                // When storage is not mounted, no output file is set and tempFile keeps whatever
                // value it had before.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onPictureClick() {
        // Picks one image. Its content uri comes back in data and is handled under
        // PHOTO_REQUEST_GALLERY.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*");// 设置文件类型
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {
        // This button records a video rather than picking a local file, and it needs the camera
        // permission just as the photo button does.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},0);
        } else {
            Intent intentVideoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // 判断存储卡是否可用，存储视频文件
            if (hasSdcard()) {
                videoFile = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".mp4");
                Uri uri = Uri.fromFile(videoFile);
                intentVideoCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Quality 1 asks the recorder for high quality. The limits below allow 15 seconds
                // and 6 * 1024 * 1024 = 6291456 bytes.
                intentVideoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                //限制时长
                intentVideoCapture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                //限制大小6m
                intentVideoCapture.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 6 * 1024 * 1024L);
            }

            startActivityForResult(intentVideoCapture, PHOTO_REQUEST_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by requestCode and by whether data or the target files are present;
        // resultCode is passed only to super.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // An undecodable image makes getBitmapFormUri return null, so
                        // saveBitmapToFile also returns null and nothing is added.
                        Bitmap photoBmp = DiscussFragment.getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            mFileTypeBeanList.add(new FileTypeBean(0, logoFile.getAbsolutePath()));
                            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);

                            mTvAttachmentCount.setText("上传附件" + "(" + mFileTypeBeanList.size() + "/9)");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any exception raised while deleting the temporary camera photo is only logged.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The photo is read back from tempFile, where the capture intent wrote it; data is not
            // used on this path.
            if (hasSdcard()) {// 判断存储卡是否可用,可用进行存储
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = DiscussFragment.getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            mFileTypeBeanList.add(new FileTypeBean(0, logoFile.getAbsolutePath()));
                            mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);

                            mTvAttachmentCount.setText("上传附件" + "(" + mFileTypeBeanList.size() + "/9)");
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

            // The recording is taken from videoFile, where EXTRA_OUTPUT pointed; data only has to
            // be non-null.
            if (data != null) {
                if (videoFile != null) {
                    // Videos are added as recorded, unlike photos, which are downsampled and
                    // recompressed first.
                    mFileTypeBeanList.add(new FileTypeBean(0, videoFile.getAbsolutePath()));
                    mNineImageWithTypeAdapter.setDates(mFileTypeBeanList);

                    mTvAttachmentCount.setText("上传附件" + "(" + mFileTypeBeanList.size() + "/9)");
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断sdcard是否存在
     */
    private boolean hasSdcard() {
        // MEDIA_MOUNTED means the storage can be both read and written. Any other state, such as
        // read-only, counts as absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the uri in two passes, first for the size only and then to decode with the chosen
     * sample size. Each stream is closed after its pass, and the result then goes through
     * compressImage.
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
        // A width or height of -1 means the bounds pass could not decode the stream, so no bitmap
        // is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: a 2000x1500 image has width above 480, so be = (int)(2000 / 480) = 4, decoding
        // at about 500x375. A square image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // Example: a 1080x2400 portrait image gives be = (int)(2400 / 800) = 3. BitmapFactory
            // rounds a sample size that is not a power of two down, so this one decodes at half
            // size, 540x1200.
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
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
     * Re-encodes as JPEG at falling quality until the data fits in 100 KB, then decodes the last
     * encoding into a new bitmap. Example: an image of 300 KB that fits at quality 70 is encoded
     * at 100, 100, 90, 80 and 70.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The integer division means 100.9 KB counts as 100 and ends the loop. After quality 0 has
        // been tried, options becomes -10 and the loop stops even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 under a timestamped name in the hongyou folder.
     * Returns null when there is no bitmap, external storage is not mounted or the file cannot be
     * opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        /** 保存文件 */
        String filename = System.currentTimeMillis() + "logo.jpg";
        String sctring = Environment.getExternalStorageState();
        if (mBitmap != null && sctring.equals(Environment.MEDIA_MOUNTED)) {
            // Output goes to a "hongyou" folder under the storage root, which is created when it
            // does not exist yet.
            String paths = Environment.getExternalStorageDirectory() + "/hongyou";

            File file = new File(paths);
            if (!file.exists()) {
                file.mkdirs();
            }
            File picfile = new File(paths, filename);
            // A file with the same timestamped name is replaced rather than appended to.
            if (picfile.exists()) {
                picfile.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(picfile);
                // This writes a second JPEG encoding of a bitmap that compressImage already
                // decoded from JPEG.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return picfile;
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
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from BaseFragment; hideLoading cancels the same dialog.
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
    public void postImageListsSuccess(UrlsStringListBean urlsStringListBean) {
        // Stored before commit so that getImages includes the uploaded urls.
        mUrlsStringListBean = urlsStringListBean;
        presenter.commit();
    }

    @Override
    public void commitSucceed(BaseBean baseBean) {
        // Only status code "1" counts as success. On success, subscribers on the default EventBus
        // receive the string "refresh_message" before the fragment goes back.
        if("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "提交成功");
            EventBus.getDefault().post("refresh_message");
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "提交失败");
        }
    }

    @Override
    public List<String> getImageLists() {
        // Lists only type-0 local paths, in attachment order. Type-1 entries are left out because
        // they are sent through getImages instead.
        mFilePathList.clear();
        for(FileTypeBean fileTypeBean : mFileTypeBeanList) {
            if(fileTypeBean.getType() == 0) {
                mFilePathList.add(fileTypeBean.getUrl());
            }
        }
        return mFilePathList;
    }

    @Override
    public int getQualitysafetyId() {
        // Needs an arguments Bundle set when the fragment is created; a missing "id" key gives 0.
        return getArguments().getInt("id");
    }

    @Override
    public String getMessage() {
        // Returned untrimmed, although submit checks the trimmed text for emptiness.
        return mEtMessage.getText().toString();
    }

    @Override
    public String getImages() {
        // Joins type-1 urls and then uploaded urls with commas, dropping the trailing comma. For
        // example, type-1 "a" plus uploaded ["b","c"] gives "a,b,c", and no urls at all give "".
        StringBuffer sp = new StringBuffer();
        for (FileTypeBean fileTypeBean : mFileTypeBeanList) {
            if (fileTypeBean.getType() == 1) {
                sp.append(fileTypeBean.getUrl() + ",");
            }
        }
        if(mUrlsStringListBean != null) {
            if (mUrlsStringListBean.getUrls() != null) {
                for (String str : mUrlsStringListBean.getUrls()) {
                    sp.append(str + ",");
                }
            }
        }
        String file = "";
        if (sp.length() > 0) {
            file = sp.substring(0, sp.length() - 1);
        }
        return file;
    }
}
