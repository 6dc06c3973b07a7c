/*
 * Drives the screen that adds or edits a credit record, with optional photos. In "add" mode, init
 * fills the project from the arguments, the submitter from the first stored user and the date from
 * today. In "edit" mode the presenter loads the record, dataArrived fills the form, and the
 * record's photos are downloaded one at a time into local files. Camera or gallery photos are
 * scaled, compressed and saved, and their paths join the same pathList that the presenter reads
 * through getFeeFiles. On submit, a non-empty pathList is uploaded first; draftFilesSucceed then
 * joins the returned paths and calls getSubmit or editSubmit.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.AddCreditLevyContract;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.AddCreditLevyPresenter;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * 功能: 添加征信记录
 */
public class AddCreditLevyFragment extends BaseFragment implements ChangeHeadPortraitListener, AddCreditLevyContract.View, NewTimeDialog.sureClick, PopUpItemClickedListener {

    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a gallery result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;//拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;//相册
    /**
     * Name of the camera output file in the external storage root; onActivityResult deletes it
     * after each result.
     */
    private static final String PHOTO_FILE_NAME = "creditLevy.jpg";//缓存文件名
    @BindView(R.id.rb_left)
    RadioButton rb_left;
    @BindView(R.id.rb_right)
    RadioButton rb_right;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_submit_name)
    TextView tv_submit_name;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Target file for the camera intent. It is assigned only in onCreameClick, so it stays null
     * until the camera has been used once.
     */
    private File tempFile;
    /**
     * Queue of full photo URLs in edit mode; its head is the URL being downloaded. It is created
     * only in edit mode, so add mode never touches it.
     */
    private ArrayList<String> internetUrls;
    private AddCreditLevyImageAdapter adapter;
    /**
     * Record type sent by getType: 1 when rb_left is checked, otherwise 2.
     */
    private int ChoseType;
    private File logoFile;
    /**
     * Either "add" or "edit", read from the arguments; init and the submit click both call equals
     * on it, so the argument must be present.
     */
    private String type;
    private int submitId;
    /**
     * Id of the chosen worker; 0 means none is chosen, and submit is refused while it stays 0.
     */
    private int nameId;
    /**
     * Kept as a string because it is compared with the popup's string id; getProjectId parses it
     * when the presenter needs a number.
     */
    private String projectId;
    private AddCreditLevyPresenter presenter;
    private ChangeHeadPortraitPopupWindow popupWindow;
    /**
     * Local file paths of every photo shown in the grid, both picked and downloaded; the adapter
     * and the presenter read this same list.
     */
    private List<String> pathList;
    private int itemId;
    /**
     * Number of downloads still expected to succeed; initPhotos adds one per URL and skipPic
     * subtracts one per failure.
     */
    private int fileNums = 0;
    private HYPopupWindow hyPopupWindow;
    private String projectName;
    /**
     * Comma-joined server paths returned by the photo upload; empty until draftFilesSucceed sets
     * it, and read by the presenter through getUrls.
     */
    private String urls = "";
    private List<String> urlListBeanList;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddCreditLevyPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_project.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        // Keeps ChoseType in step with the radio group, including when dataArrived checks a button
        // from code.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_left) {
                    ChoseType = 1;
                } else {
                    ChoseType = 2;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_credit_levy;
    }

    @Override
    public void click(View v) {
        // Closes the keyboard before every click, so a popup or dialog never opens under it.
        KeyBoardUtils.closeKeybord(et_remark, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                //返回上个页面
                moveBack();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.ll_time:
                //选择时间
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.btn_submit:
                // A name is required in both modes; nameId returns to 0 whenever a different
                // project is chosen.
                if (nameId==0) {
                    ToastUtil.showToast(getContext(), "请选择姓名");
                    return;
                }
                if (type.equals("add")) {
                    // With photos present, upload comes first and draftFilesSucceed makes the
                    // submit call. In edit mode the downloaded photos are also in pathList, so
                    // they are uploaded again.
                    if (pathList != null && pathList.size() > 0) {
                        presenter.addPictureFiles();
                    } else {
                        presenter.getSubmit();
                    }
                } else {
                    if (pathList != null && pathList.size() > 0) {
                        presenter.addPictureFiles();
                    } else {
                        presenter.editSubmit();
                    }
                }
                break;
            case R.id.ll_name:
                //选择姓名
                WorkerMsgFragment workerMsgFragment = new WorkerMsgFragment();
                // The same Bundle object is handed on, so the keys written here also stay in this
                // fragment's own arguments. The chosen worker comes back through
                // onEventMainThread.
                Bundle arguments = getArguments();
                arguments.putBoolean("choseNoProject", true);
                arguments.putString("project", projectId);
                arguments.putString("projectName", projectName);
                arguments.putString("from", "AddCreditLevyFragment");
                workerMsgFragment.setArguments(arguments);
                FragmentFactory.addFragment(workerMsgFragment, this);
                break;
            case R.id.ll_project:
                //选择项目
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }

                break;
        }
    }


    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; registration must stay in place while the
        // worker picker is open, because its result arrives as an event.
        EventBus.getDefault().register(this);
        // Defaults to 1, the same value the radio listener gives for rb_left.
        ChoseType = 1;
        type = getArguments().getString("type");
        if (type.equals("add")) {
            tvTitle.setText("添加征信记录");
            projectId = getArguments().getString("projectId");
            projectName = getArguments().getString("projectName");
            tv_project.setText(projectName);
            // Takes the first stored user's name, so the user table must hold at least one row or
            // get(0) throws.
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            String usrename = users.get(0).getName();
            // Falls back to -1 when no USER_ID has been saved.
            submitId = SPTool.getInt("USER_ID", -1);
            tv_submit_name.setText(usrename);
            // Uses the yyyy-MM-dd pattern, the same one getTimes uses for loaded records, so
            // getTime returns one format in both modes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tv_time.setText(sdf.format(new Date()));
        } else if (type.equals("edit")) {
            tvTitle.setText("编辑征信记录");
            internetUrls = new ArrayList<>();
            itemId = getArguments().getInt("itemId");
            // The loaded record is delivered to dataArrived.
            presenter.getDetail();
        }
        // initPhotos clears pathList, so the detail result must arrive after this line has run.
        pathList = new ArrayList<>();

        // Lays out the photos in a grid of three columns.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(new AddClickedListener() {
            @Override
            public void addIconClicked() {
                photoChoice();
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    public void draftFilesSucceed(FeedBackRes feedBackRes) {
        // Any status other than "1" leaves urls unchanged and makes no submit call. Example: a
        // body of ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", with no trailing comma.
        if (feedBackRes.getStatusCode().equals("1")) {
            List<String> body = feedBackRes.getBody();
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < body.size(); x++) {
                if (x == body.size() - 1) {
                    sb.append(body.get(x));
                } else {
                    sb.append(body.get(x) + ",");
                }
            }
            urls = sb.toString();
            if (type.equals("add")) {
                presenter.getSubmit();
            } else {
                presenter.editSubmit();
            }
        }
    }

    @Override
    public void setSubmit(RequestStatusBean feedBackRes) {
        // Only code "1" counts as success; otherwise the server message is shown and the screen
        // stays open for another try.
        if (feedBackRes.getCode().equals("1")) {
            // Posts a WorkUpdateBean tagged with this class name on the default EventBus before
            // going back.
            EventBus.getDefault().post(new WorkUpdateBean("AddCreditLevyFragment"));
            ToastUtil.showToast(getActivity(), "提交成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), feedBackRes.getMsg());
        }
    }

    @Override
    public void dataArrived(MemberCreditInfoBean bean) {
        MemberCreditInfoBean.DataBean data = bean.getData();
        // recordTime is in epoch milliseconds and is shown as yyyy-MM-dd.
        tv_time.setText(getTimes(data.getRecordTime()));
        // Setting the button from code triggers the group listener, so ChoseType follows the
        // loaded type.
        if (data.getType() == 1) {
            rb_left.setChecked(true);
        } else {
            rb_right.setChecked(true);
        }
        // Stored as a string so that onItemClicked can compare it with the popup id.
        projectId = data.getProjectId() + "";
        projectName = data.getProjectName();
        tv_project.setText(data.getProjectName());
        nameId = data.getName();
        tv_name.setText(data.getUserName());
        et_remark.setText(data.getRemark());
        tv_submit_name.setText(data.getCreateName());
        submitId = data.getCreateBy();
        urlListBeanList = data.getFileUrls();
        // Starts the download queue for the record's existing photos.
        initPhotos(bean.getData().getFileUrls());
    }

    @Override
    public String getUrls() {
        return urls;
    }

    /**
     * Only a non-empty list starts a download, and the download begins with the first URL. The
     * suffix cuts at the first "?", so "x/y/a.jpg?t=1" gives "a.jpg". paths is a prefix of
     * filePath, which makes its length a valid end index. fileNums counts every URL added here and
     * is the total downPic waits for.
     */
    private void initPhotos(List<String> imageUrls) {
        // Server file paths are relative; the image host prefix turns each one into a full URL.
        String prefix = HYConstant.NEW_IMAGE_URL;
        internetUrls.clear();
        pathList.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (int x = 0; x < imageUrls.size(); x++) {
                internetUrls.add((prefix + imageUrls.get(x)));
                fileNums++;
            }
            String filePath = internetUrls.get(0);
            String paths = filePath.split("\\?")[0];
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, paths.length());
            // The loading dialog opens only when there is at least one photo to fetch.
            showLoading();
            downPic(suffix, filePath);
        }

    }

    /**
     * Downloads the photos one at a time. Each successful write removes the head of internetUrls
     * and starts the download for the next one. The grid is filled only once pathList holds
     * fileNums entries. A failed call, a failed write or a status other than 200 skips that
     * photo and moves on to the next one.
     */
    private void downPic(final String fileName, String url) {

        //获取存储卡的路径
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        // Downloaded photos are stored under hongyou/imbursement in external storage, named after
        // the URL's last path segment.
        File dirFile = new File(dir);
        //判断文件夹是否存在
        if (!dirFile.exists()) {
            //不存在就创建
            dirFile.mkdirs();
        }

        //图片路径
        final File file = new File(dir + fileName);

        // Each call builds a new Retrofit and OkHttp client with 90-second connect, read and write
        // timeouts.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.NEW_IMAGE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
        HYService api = builder.client(client)
                .baseUrl(HYConstant.NEW_IMAGE_URL).build()
                .create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    //使用子线程耗时操作
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                //对象转换为IO流
                                sink = Okio.buffer(Okio.sink(file));
                                //写进文件里面去
                                sink.writeAll(response.body().source());
                                // The path is added only after writeAll returns, so a write that
                                // throws never adds a path.
                                pathList.add(file.getAbsolutePath());
                                // More than one entry means a next URL remains. The last URL stays
                                // in the queue, which ends the chain.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String paths = filePath.split("\\?")[0];
                                    String suffix = paths.substring(paths.lastIndexOf("/") + 1, paths.length());
                                    // The next download is started before the completion check, so
                                    // the downloads never overlap, although the thread that
                                    // finishes each one changes.
                                    downPic(suffix, filePath);
                                }
                                // Example: three URLs, one fails. fileNums drops from 3 to 2, and
                                // after two writes pathList.size() equals 2, so the grid is
                                // filled.
                                if (pathList.size() == fileNums) {
                                    // Views may only be changed on the main thread, so the grid
                                    // update is posted to the main looper.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                skipPic();
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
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

    private void skipPic() {
        // Lowers the expected total, so a failed photo no longer holds back the grid. Example: a
        // single URL that fails gives 0 == 0, and the empty grid shows the add icon.
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String paths = filePath.split("\\?")[0];
            String suffix = paths.substring(paths.lastIndexOf("/") + 1, paths.length());
            downPic(suffix, filePath);
        }
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches scale, compress and save the picked image to a new file, then add its path
        // and refresh the grid.
        if (requestCode == PHOTO_REQUEST_GALLERY) {//相册
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
            try {
                //如果留下了照相缓存文件，清楚
                tempFile.delete();
            } catch (Exception e) { //这是第一次选择
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//拍照
            if (hasSdcard()) {
                // The camera wrote its picture into tempFile through EXTRA_OUTPUT, so it is read
                // back from that file.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(getActivity(), uri);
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
                //清楚缓存
                tempFile.delete();
            } catch (Exception e) {  //这是第一次选择
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a sample
     * size. Example: 3000x2000 gives be = 6 and about 500x333; 1200x1600 gives be = 2. A square
     * image matches neither branch and keeps be = 1. It returns null when the bounds cannot be
     * read.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        if (originalWidth > originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1, since BitmapFactory treats any value below 1 as 1.
        if (be <= 0)
            be = 1;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first stream was used up by the bounds pass, so the URI is opened again.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 each round, until the bytes are at most 100 KB or
     * quality 0 has been tried. The loop tries 100 twice, then 90 down to 0. The result is decoded
     * back into a Bitmap, so the size on disk depends on the later compress call.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //判断如果图片大于100kb,则压缩
            baos.reset();//重置baos即清空outputStream
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Returns the saved JPEG at quality 90, or null when storage is not mounted or the write
     * fails.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        FileOutputStream out = null;
        // 首先保存图片
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";

            File dirFile = new File(sdCardDir);

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // 生成文件名
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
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
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Hands the whole list to the adapter and shows either the grid or the large add icon. Any
     * exception is swallowed.
     */
    private void handleSelectImage(List<String> pathList) {
        try {
            adapter.notifyDataSetChanged(pathList);
            if (pathList == null || pathList.size() == 0) {
                //没有图片显示
                ivAddPicture.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                ivAddPicture.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * A new popup is built on each call; its choices come back through onCreameClick,
     * onPictureClick and onLocalFileClick.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    /**
     * 拍照上传的点击事件
     */
    @Override
    public void onCreameClick() {
        // Without camera permission it only asks for it and returns, so the user must tap again
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without mounted storage no output file is set, and onActivityResult then shows the
            // no-storage toast.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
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
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void onFailed(String msg) {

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
    public String getRemark() {
        return et_remark.getText().toString();
    }

    @Override
    public int itemId() {
        return itemId;
    }

    @Override
    public int getType() {
        return ChoseType;
    }

    @Override
    public int getProjectId() {
        // Throws NumberFormatException if projectId is not numeric, for example when the add-mode
        // argument is missing.
        return Integer.parseInt(projectId);
    }

    @Override
    public int getNameId() {
        return nameId;
    }

    @Override
    public int getSubmitId() {
        return submitId;
    }

    @Override
    public String getTime() {
        return tv_time.getText().toString();
    }

    @Override
    public List<String> getFeeFiles() {
        // Returns the live list, not a copy, so the presenter sees every path added so far.
        return pathList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Routes the hardware back key to this fragment again each time it becomes visible.
        if (!hidden)
            setCodeBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The BindView fields stay null until this bind runs on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // The title carries the worker id as a string and must be numeric for parseInt.
        if (event.getType().equals("AddCreditLevyFragment")) {
            nameId = Integer.parseInt(event.getTitle());
            tv_name.setText(event.getName());
        }
    }

    @Override
    public void click(String time1, String time2) {
        // The dialog was opened with mode 1, and only its first time string is used.
        tv_time.setText(time1);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Choosing a different project clears the name and sets nameId back to 0, so submit asks
        // for a name again. Choosing the same project keeps both.
        if (!projectId.equals(id)) {
            projectId = id;
            tv_project.setText(content);
            projectName = content;
            nameId = 0;
            tv_name.setText("");
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back handling to moveBack while this fragment is showing.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone.
     */
    public String getTimes(long time){
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());

        return date;
    }
}
