/*
 * Lets the user compose a notice with a title, author, details, a set of target departments and
 * optional photos, then submits it through the presenter. The presenter pulls the form values back
 * through the getter methods. The department choice comes back from a separate picker fragment as
 * an EventBus event. Photos from the camera or gallery are downscaled, re-encoded to JPEG and
 * saved to external storage, and their paths are collected in pathList. Submission runs in two
 * steps: the notice is created first, and only if that succeeds and photos exist are the files
 * uploaded against the returned id. The fragment then closes.
 */
package com.fenvalix.projectmanager.notice;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseDepartmentFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.presenter.AddNoticeContract;
import com.fenvalix.projectmanager.notice.presenter.AddNoticePresenter;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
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
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the presenter's view, as the adapter's listener for its add tile, and as the listener
 * for the camera/gallery choice popup, so each of these callbacks lands here.
 */
public class AddNoticeFragment extends BaseFragment implements AddNoticeContract.View, AddClickedListener, ChangeHeadPortraitListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_notice_title)
    EditText etNoticeTitle;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.et_notice_details)
    EditText etNoticeDetails;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_send_range)
    TextView tvSendRange;
    @BindView(R.id.ll_select_send_range)
    LinearLayout llSelectSendRange;
    /**
     * Comma-separated department ids chosen in the picker; null until the first selection event
     * arrives.
     */
    private String departIds;
    private AddNoticePresenter presenter;
    private int parentId;
    /**
     * Camera output target, created in onCreameClick only when external storage is mounted, and
     * deleted after each camera or gallery result.
     */
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "reimbursement.jpg";//定义拍照照片的文件名字
    /**
     * Absolute paths of the saved JPEGs in the order they were picked; it is passed to the adapter
     * and returned by getFeeFiles().
     */
    private List<String> pathList;
    private ReimbursementImageAdapter adapter;
    private File logoFile;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Id taken from a successful create response; it is stored before the file upload starts so
     * that noticeFilesId() can report it.
     */
    private int noticeFileId;//消息文件id
    /**
     * 拍照
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * 跳到系统相册
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private int departId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well as returned, because this class calls getAddNotice() and
        // addDraftFiles() on it directly.
        presenter = new AddNoticePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectSendRange.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_notice;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without it the picker's WorkUpdateBean would
        // never reach onEventMainThread.
        EventBus.getDefault().register(this);
        tvTitle.setText("公告");
        tvRight.setText("确认");
        //获取用户信息
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // The author field is only prefilled when a stored user row exists; otherwise it stays
        // empty and author() returns "".
        if (user != null) {
            etAuthor.setText(user.getName());
        }
        rv.setHasFixedSize(true);
        pathList = new ArrayList<>();
        // Three thumbnails per row; the adapter's add tile calls back into addIconClicked.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ReimbursementImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
    }

    /**
     * 接收选择的部门
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events tagged by the department picker are handled; other WorkUpdateBean posts,
        // such as the "ok" this fragment sends after saving, are ignored.
        if (event.getType().equals("ChoseDepartmentFragment")) {
            departIds = event.getTitle();
            // A single-character string is counted as one department. Longer strings are split on
            // commas, so "3,7,12" shows 3, while a lone two-digit id such as "12" splits to one
            // part. An empty string leaves the label unchanged.
            if (departIds.length() == 1) {
                tvSendRange.setText("共1个部门");
            } else if (departIds.length() > 1) {
                // The limit of -1 keeps trailing empty parts, so a trailing comma adds one to the
                // count.
                String[] splite = departIds.split(",", -1);
                tvSendRange.setText("共" + splite.length + "个部门");
            }
        }

    }

    @Override
    public void click(View v) {
        //关闭输入法
        KeyBoardUtils.closeKeybord(etNoticeTitle, getActivity());
        // The keyboard is closed before any branch so that toasts and fragment changes are not
        // hidden behind it.
        switch (v.getId()) {
            //后退
            case R.id.ll_back:
                moveBack();
                break;
            //确认
            case R.id.tv_right:
                // Validation runs in order: title, then details, then range. Only the first
                // failing check shows a toast. The range counts as unset while the label still
                // reads "选择".
                if (TextUtils.isEmpty(etNoticeTitle.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入公告标题");
                } else if (TextUtils.isEmpty(etNoticeDetails.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入公告详情");
                } else if ("选择".equals(tvSendRange.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择发送范围");
                } else {
                    presenter.getAddNotice();
                }
                break;
            //去选择发送范围
            case R.id.ll_select_send_range:
                ChoseDepartmentFragment allDepartmentFragment = new ChoseDepartmentFragment();
                Bundle bundle = new Bundle();
                // Tells the picker who opened it; the current selection is passed back when one
                // exists.
                bundle.putString("from", "AddNoticeFragment");
                if (departIds != null) {
                    bundle.putString("departIds", departIds);
                }
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragment(allDepartmentFragment, this);
                break;
            //添加图片
            case R.id.iv_add_picture:
                photoChoice();
                break;
            default:
                break;
        }
    }

    /**
     * 返回上界面
     */
    private void moveBack() {
        // Shows the fragment tagged "NoticeListFragment" before removing this one, so the list is
        // visible again at once.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NoticeListFragment"));
        FragmentFactory.delFragment(AddNoticeFragment.this);
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to the same moveBack as the on-screen back button;
        // onHiddenChanged installs it again each time this fragment reappears.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches decode the image, save a compressed copy, add its path and refresh the
        // grid. If decoding yields no bitmap, saveBitmapToFile returns null and nothing is added.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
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
            // tempFile is only set after a camera launch, so here it may still be null; the broad
            // catch also absorbs that case.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // Reads from the file that EXTRA_OUTPUT pointed the camera at, not from the
                // returned intent, so this path relies on tempFile having been set in
                // onCreameClick.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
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

    /**
     * 将bitmap保存到文件
     *
     * @param mBitmap
     * @return
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        File savePath = null;
        String filePath = null;
        if (mBitmap != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Saved copies go under a "hongyou" folder on external storage. The nanoTime file name
            // keeps repeated picks from overwriting each other, while the camera's temporary file
            // is reused every time.
            filePath = Environment.getExternalStorageDirectory() + "/hongyou";
            File path1 = new File(filePath);
            if (!path1.exists()) {
                path1.mkdirs();
            }
            savePath = new File(filePath, System.nanoTime() + ".jpg");
            if (savePath.exists()) {
                savePath.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(savePath);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                // The finally block still flushes and closes the stream before this value reaches
                // the caller, so the JPEG is complete on disk when the path is used.
                return savePath;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when there is no bitmap, external storage is not mounted or the file could not be
        // opened.
        return null;
    }

    /**
     * 根据相册返回的Uri在内存中转成bitmap,并调用压缩工具进行二次压缩
     *
     * @param activity
     * @param uri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        // The first pass only reads the dimensions. Its stream is used up, so a second stream is
        // opened for the real decode.
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true; // 只解析图片边沿，获取宽高
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // The decoder reports -1 when it cannot read the image; returning null here makes the
        // caller skip saving.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f; // 设定高度为800px
        float ww = 480f; // 设定宽度为480px
        int scale = 1;
        // The longer side is scaled against 480 (landscape) or 800 (portrait). For 3000x2000,
        // 3000/480 = 6.25 gives 6, which the decoder rounds down to a sample size of 4. For
        // 1200x1600, 1600/800 gives 2. A square image is scaled against 480 like a landscape one.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            scale = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            scale = (int) (originalHeight / hh);
        }
        if (scale <= 0) scale = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = scale;// 设置缩放比例
        opts.inDither = true; // optional
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, opts);
        input.close();
        // Sampling limits the pixel count and compressImage limits the byte size, so a large photo
        // is reduced twice.
        return compressImage(bitmap);// 再进行质量压缩
    }

    /**
     * 质量压缩
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes once at full quality to measure the size. Because quality is lowered only after
        // each compress, the first loop pass encodes at 100 again, then at 90, 80, and so on.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Integer division means the loop continues only from 103,424 bytes (101 KB); 103,423
        // bytes gives 100 and stops it. After the quality 0 pass, quality becomes -10 and the loop
        // ends whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次写入的数据覆盖之前的
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;// 每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG loss;
        // saveBitmapToFile then encodes it again at quality 90.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 处理选择的图片
     */
    private void handleSelectImage(List<String> pathList) {
        // Hides the shared loading dialog and pushes the whole list to the adapter. The grid
        // replaces the single add icon once at least one path exists.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view inflated by the base class, so every view
        // field is usable from init() and setListeners() onward.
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

    /**
     * 创建公告回调，有可能有文件
     *
     * @param bean
     */
    @Override
    public void dataAddNoticeArrived(BackData bean) {
        // Only status "1" counts as success; any other code leaves the form open with no message.
        if ("1".equals(bean.getStatusCode())) {
            noticeFileId = bean.getId();//消息文件id
            // With photos attached, the closing toast and event wait for draftFilesSucceed;
            // without photos the flow finishes here.
            if (pathList != null && pathList.size() > 0) {
                presenter.addDraftFiles();//添加草稿的文件
            } else {
                ToastUtil.showToast(getActivity(), "添加成功");
                // Announces the new notice to subscribers; the type "ok" does not match the picker
                // check in onEventMainThread.
                EventBus.getDefault().post(new WorkUpdateBean("ok"));
                moveBack();
            }
        }
    }

    @Override
    public String dimDepartId() {
        return departIds;
    }

    @Override
    public int parentId() {
        return parentId;
    }

    @Override
    public int noticeFilesId() {
        return noticeFileId;
    }


    @Override
    public String noticeTitle() {
        return etNoticeTitle.getText().toString();
    }

    @Override
    public String author() {
        // Maps an empty author field to "" rather than passing the field text through.
        return TextUtils.isEmpty(etAuthor.getText().toString()) ? "" : etAuthor.getText().toString();
    }

    @Override
    public String noticeDetails() {
        return etNoticeDetails.getText().toString();
    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void draftFilesSucceed() {
        ToastUtil.showToast(getActivity(), "添加成功");
        EventBus.getDefault().post(new WorkUpdateBean("ok"));
        moveBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    /**
     * 拍照或选择图片的弹窗
     */
    private void photoChoice() {
        // A new popup is built on every tap, with this fragment as its listener, so the choice
        // arrives in onCreameClick or onPictureClick.
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // When the camera permission is missing, this only requests it (request code 0) and
        // returns; the camera opens on a later tap once it has been granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},0);
        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                tempFile = new File(Environment
                        .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // 从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // PHOTO_REQUEST_CAREMA routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }


    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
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
}
