/*
 * Runs the form that creates or edits a construction-diary entry with project, date, weather, text
 * and up to nine images. init picks the mode: if the arguments hold a "datas" bean it is edit
 * mode, the fields are filled from it and its server images are downloaded one at a time through
 * downPic and skipPic. Otherwise it is add mode, with today's date and the project and weather
 * taken from the arguments. Camera, gallery and album results append local paths to pathList, and
 * the image grid is then rebuilt. On save, click checks the fields and either uploads new images
 * first (continuing in draftFilesSucceed) or joins the paths itself, then calls addBuildersDiary
 * or editBuildersDiary according to BuilderSign. The contract getters answer from the current form
 * state, and dataAddNoticeArrived leaves the screen when the save succeeds.
 */
package com.fenvalix.projectmanager.buildersdiary;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersImageAdapter;
import com.fenvalix.projectmanager.buildersdiary.presenter.AddBuildersDiaryContract;
import com.fenvalix.projectmanager.buildersdiary.presenter.AddBuildersDiaryPresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.AddBuildersClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 新建、编辑施工日志界面
 */
public class AddBuildersDiaryFragment extends BaseFragment implements AddBuildersDiaryContract.View
        ,PopUpItemClickedListener,NewTimeDialog.sureClick,AddBuildersClickedListener,ChangeHeadPortraitListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_project_name)
    AlignTextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.tv_date)
    AlignTextView tvDate;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;
    @BindView(R.id.iv_select_date)
    ImageView ivSelectDate;
    @BindView(R.id.tv_weather)
    AlignTextView tvWeather;
    @BindView(R.id.tv_weather_show)
    TextView tvWeatherShow;
    @BindView(R.id.iv_select_weather)
    ImageView ivSelectWeather;
    @BindView(R.id.tv_content)
    AlignTextView tvContent;
    /**
     * Despite its name this is the editable content box; buildersContent reads it trimmed, and
     * save refuses to proceed while it is empty.
     */
    @BindView(R.id.tv_content_show)
    EditText tvContentShow;
    @BindView(R.id.tv_picture)
    AlignTextView tvPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    /**
     * Typed reference kept by createPresenter so the save and picker calls can reach presenter
     * methods without casting the BasePresenter.
     */
    private AddBuildersDiaryPresenter presenter;
    private View view;
    private PopupWindow pWindow;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    /**
     * Only filled in add mode, from the "weather" argument; the saved weather is always read back
     * from tvWeatherShow.
     */
    private String weather;
    /**
     * Set from the edit bean, from the "projectId" argument in add mode, or from the project
     * picker in onItemClicked, which parses the chosen id.
     */
    private int mProjectId;
    /**
     * Null in add mode; buildersId dereferences it, so that getter is only usable in edit mode.
     */
    private BuilderDiaryDetailBean.BodyBean datas;
    /**
     * Local absolute paths of the images now in the form, in grid order. It is filled by the
     * download thread, onActivityResult and the album, trimmed by deleteIconClicked, and handed
     * out live through getFeeFiles.
     */
    private List<String> pathList;
    /**
     * Replaced by a fresh adapter every time the list changes instead of being notified.
     */
    private BuildersImageAdapter adapter;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private HYPopupWindow hyPopupWindow;
    private int noticeFileId;
    /**
     * "add" or "edit", fixed in init; every save path uses it to choose between addBuildersDiary
     * and editBuildersDiary.
     */
    private String BuilderSign = "";//如果是新建干啥，编辑干啥
    /**
     * Set during save when any path lacks "builderDiaryImage", meaning a file must be uploaded
     * first; reset after the upload request so the next save checks again.
     */
    private Boolean haveImage = false;
    /**
     * Server-relative image paths from the edit bean; initPhotos prefixes each with
     * HYConstant.NEW_IMAGE_URL.
     */
    private List<String> urlListBeanList;
    /**
     * Download queue of full image URLs; index 0 is always the one currently being fetched, and it
     * is removed only when the next one is requested.
     */
    private ArrayList<String> internetUrls;
    /**
     * Number of images still expected; skipPic lowers it for each failed download so that the
     * completion test pathList.size() == fileNums can still be met.
     */
    private int fileNums = 0;//下载网络图片的张数


    /**
     * Called by the base class; the same instance is returned and kept in presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddBuildersDiaryPresenter();
        return presenter;
    }

    /**
     * Each of these views reports to click(View), which dispatches on the view id.
     */
    @Override
    protected void setListeners() {
        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectDate.setOnClickListener(this);
        ivSelectWeather.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_builders_diary;
    }

    /**
     * Both lists are created before the mode branch because initPhotos and every later image
     * callback write into them.
     */
    @Override
    protected void init() {
        tvTitle.setText("新建施工日志");
        tvRight.setText("保存");
        pathList = new ArrayList<>();
        projectNameDatas = new ArrayList<>();

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The presence of the serializable "datas" argument is the only thing that selects edit
        // mode.
        if(getArguments()!=null&&getArguments().getSerializable("datas")!=null){
            BuilderSign = "edit";
            tvTitle.setText("编辑施工日志");
            tvRight.setText("保存");
            datas = (BuilderDiaryDetailBean.BodyBean) getArguments().getSerializable("datas");
            //项目名称/项目id   时间   天气   内容
            tvProjectNameShow.setText(datas.getProjectName());
            mProjectId = datas.getProjectId();
            // Keeps the text before the first space, so a date-time value shows only its date part
            // in the same yyyy-MM-dd form the picker produces.
            tvDateShow.setText(datas.getDiaryDate().split(" ")[0]);
            tvWeatherShow.setText(datas.getWeather());
            tvContentShow.setText(datas.getContent());
            urlListBeanList = datas.getImageUrls();
            // Created only in edit mode, which is the only path that calls initPhotos and the
            // download chain.
            internetUrls = new ArrayList<>();
            //请求服务器下载图片
            initPhotos();
        }else {
            BuilderSign = "add";
            // Today's date in yyyy-MM-dd becomes the default diary date.
            Date data = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(data);

            tvDateShow.setText(date);


            //获取从施工日志过来的参数
            String projectName = getArguments().getString("projectName");
            mProjectId = getArguments().getInt("projectId");
            weather = getArguments().getString("weather");
            if (weather != null) {
                tvWeatherShow.setText(weather);
            }
            tvProjectNameShow.setText(projectName);

            tvTitle.setText("新建施工日志");
            tvRight.setText("保存");
        }

    }

    //初始化图片
    private void initPhotos() {

        // Clearing both lists first means a repeated call starts a fresh download set instead of
        // appending to the old one.
        String prefix = HYConstant.NEW_IMAGE_URL;
        internetUrls.clear();
        pathList.clear();
        if (urlListBeanList != null && urlListBeanList.size() > 0) {


            // Each relative path becomes a full URL and adds one to the expected count; with three
            // server images fileNums becomes 3.
            for (int i = 0; i < urlListBeanList.size(); i++) {
                internetUrls.add(prefix + urlListBeanList.get(i));
                fileNums++;
            }

            //下载网络图片
            String filePath = internetUrls.get(0);
            // The local file name is the last path segment before any query, e.g. "a/b/c.jpg?t=1"
            // splits to "a/b/c.jpg" and yields "c.jpg".
            String paths = filePath.split("\\?")[0];
            String suffix = paths.substring(paths.lastIndexOf("/")+1,paths.length());

            // The loading dialog stays up until handleSelectImage runs, which happens after the
            // last download succeeds or is skipped.
            showLoading();
            downPic(suffix,filePath);



        }
    }

    /**
     * Downloads the edit-mode images one after another. Each successful download stores its file,
     * drops the head of internetUrls and requests the next URL. The list is shown only after
     * pathList reaches fileNums. Only a 200 response writes the file;
     * any other code, a failed write or onFailure skips that image and moves on to the next one.
     */
    private void downPic(final String fileName, final String url) {

        // All edit-mode downloads go into one directory under external storage, created on first
        // use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou" + "/imbursement/";
        File dirFile = new File(dir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        final File file = new File(dir + fileName);

        // A client with 90-second connect, read and write timeouts is built for every single image
        // request.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.NEW_IMAGE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.NEW_IMAGE_URL).build();
        HYService api = retrofit.create(HYService.class);



        // The full URL is passed to the service call, so each request targets that image rather
        // than a path relative to the base URL.
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Retrofit delivers onResponse on the Android main thread, so the body is
                    // streamed to disk on a new thread to keep network reads and file writes off
                    // it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                // Streams the entire response body into the file; only after this
                                // succeeds is the path recorded.
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                //对外部的图片进行处理
                                if (internetUrls != null && internetUrls.size() > 1) {

                                    //请求第一个内部可下载的链接
                                    internetUrls.remove(0);
                                    // The removed head was the URL just saved, so index 0 is now
                                    // the next URL to fetch.
                                    String filePath = internetUrls.get(0);
                                    String paths = filePath.split("\\?")[0];
                                    String suffix = paths.substring(paths.lastIndexOf("/")+1,paths.length());
                                    // Only enqueues the next request and returns, so this thread
                                    // still runs the completion check below. With two images, the
                                    // first success leaves pathList at 1 of 2 and the second
                                    // brings it to 2, which triggers the grid.
                                    downPic(suffix,filePath);



                                }
                                //这时候代表全部下载完成了
                                if (pathList.size() == fileNums) {
                                    // Posted to the main looper because handleSelectImage hides
                                    // the dialog and changes views.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write is treated like a failed download: the expected
                                // count drops and the queue moves on.
                                skipPic();
                            } finally {
                                // The sink is closed whether the write succeeded or failed, so the
                                // file handle is released in both cases.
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
                    // Any status other than 200 writes nothing and skips this image.
                    skipPic();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts also skip this image instead of stopping the whole
                // chain.
                skipPic();
            }
        });
    }

    /**
     * Worked case with two URLs that both fail: the first failure sets fileNums to 1 and fetches
     * the second; the second sets it to 0 and finds only one URL left. Because pathList.size() is
     * 0, which equals fileNums, the grid handler still runs, hides the dialog and shows the add
     * button.
     */
    private void skipPic() {
        fileNums--;
        // More than one entry means another URL is waiting; with a single entry the head is the
        // last URL, which has now been handled.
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
    public void click(View v) {
        // Dispatches the taps registered in setListeners: back, save, project picker, date picker,
        // weather picker and add-picture.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checked in order project, date, weather, content; the first empty field shows
                // its toast and stops the save.
                if(TextUtils.isEmpty(tvProjectNameShow.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择项目");
                    return;
                }
                if(TextUtils.isEmpty(tvDateShow.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择时间");
                    return;
                }
                if(TextUtils.isEmpty(tvWeatherShow.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请选择天气");
                    return;
                }
                if(TextUtils.isEmpty(tvContentShow.getText().toString())){
                    ToastUtil.showToast(getActivity(), "请填写日志内容");
                    return;
                }
               //创建草稿接口
               //是否有图片
               //如果有新添加的，需上传
                for(int x =0;x<pathList.size();x++){
                    // Paths are classified by substring only: any path without "builderDiaryImage"
                    // counts as a new local image that has to be uploaded.
                    if(!pathList.get(x).contains("builderDiaryImage")){
                        haveImage = true;
                    }
                }
                // Three outcomes: no images saves an empty list; any new image uploads first; only
                // existing images are joined here and saved directly.
                if (pathList.size()>0){
                    if(haveImage){
                        // Uploads the files returned by getFeeFiles; the save then continues in
                        // draftFilesSucceed with the upload result.
                        presenter.addBuildersDiaryFiles();
                        haveImage = false;
                    } else {
                        //拼串
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < pathList.size(); i++) {

                            if (i == pathList.size() - 1) {
                                // Keeps "file" plus everything after the first "file" in the path,
                                // so "/x/file/a.jpg" becomes "file/a.jpg". Two paths join as
                                // "file/a.jpg,file/b.jpg", and every path must contain "file" for
                                // index 1 to exist.
                                sb.append("file" + pathList.get(i).split("file")[1]);
                            } else {
                                sb.append("file" + pathList.get(i).split("file")[1] +",");
                            }
                        }
                        if (BuilderSign.equals("add")) {
                            presenter.addBuildersDiary(sb.toString());
                        } else {
                            presenter.editBuildersDiary(sb.toString());
                        }


                    }

                } else {
                    // With no images the entry is saved with an empty image string.
                    if (BuilderSign.equals("add")) {
                        presenter.addBuildersDiary("");
                    } else {
                        presenter.editBuildersDiary("");
                    }
                }


                break;
            case R.id.iv_select_project_name:
                // The presenter loads the projects, and dataArrived shows them in a picker.
                presenter.selectProjectName();
                break;
            case R.id.iv_select_date:
                // The chosen date comes back through click(String, String), where future dates are
                // refused.
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_select_weather:
                showWeather();
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
        }
    }

    /**
     * If the arguments hold "from", this fragment is removed, and when it came from
     * MessageFragment that screen is started first. Otherwise it is a plain back navigation.
     * Arguments must be non-null here.
     */
    private void moveBack() {
        if(getArguments().getString("from")!=null){
            if(getArguments().getString("from").equals("MessageFragment")){
                FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            }
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back button through moveBack so it takes the same route as the back
        // icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    /**
     * Shows a full-screen popup from the bottom. Each option writes a fixed label into
     * tvWeatherShow and closes it. That label, not the option's view id, is what buildersWeather
     * later sends; for example, ll_rain writes 雷阵雨 and ll_mai writes 雾霾.
     */
    private void showWeather() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        view = mLayoutInflater.inflate(R.layout.dialog_select_weather, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //晴
        LinearLayout sunny = (LinearLayout) view.findViewById(R.id.ll_sunny);
        //阴
        LinearLayout cloudy = (LinearLayout) view.findViewById(R.id.ll_cloudy);
        //多云
        LinearLayout cloudy2 = (LinearLayout) view.findViewById(R.id.ll_cloudy2);
        //多云转晴
        LinearLayout cloudySunny = (LinearLayout) view.findViewById(R.id.ll_cloudy_sunny);
        //雨
        LinearLayout rain = (LinearLayout) view.findViewById(R.id.ll_rain);
        //雨转晴
        LinearLayout raininySunny = (LinearLayout) view.findViewById(R.id.ll_raniny_sunny);
        //中雨
        LinearLayout zy = (LinearLayout) view.findViewById(R.id.ll_zy);
        //大雨
        LinearLayout bigRain = (LinearLayout) view.findViewById(R.id.ll_bigrain);
        //雪
        LinearLayout snowy = (LinearLayout) view.findViewById(R.id.ll_snowy);
        //大雪
        LinearLayout bigSnowy = (LinearLayout) view.findViewById(R.id.ll_bigsnowy);
        //雨夹雪
        LinearLayout rainySnowy = (LinearLayout) view.findViewById(R.id.ll_rainy_snowy);
        //霜
        LinearLayout frost = (LinearLayout) view.findViewById(R.id.ll_frost);
        //冰雹
        LinearLayout egg = (LinearLayout) view.findViewById(R.id.ll_egg);
        //沙尘暴
        LinearLayout sand = (LinearLayout) view.findViewById(R.id.ll_sand);
        //雾
        LinearLayout mai = (LinearLayout) view.findViewById(R.id.ll_mai);

        sunny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("晴");
                pWindow.dismiss();
            }
        });
        cloudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("阴");
                pWindow.dismiss();
            }
        });
        cloudy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("多云");
                pWindow.dismiss();
            }
        });
        cloudySunny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("多云转晴");
                pWindow.dismiss();
            }
        });
        rain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("雷阵雨");
                pWindow.dismiss();
            }
        });
        raininySunny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("雨转晴");
                pWindow.dismiss();
            }
        });
        zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("中雨");
                pWindow.dismiss();
            }
        });
        bigRain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("大雨");
                pWindow.dismiss();
            }
        });
        snowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("中雪");
                pWindow.dismiss();
            }
        });
        bigSnowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("大雪");
                pWindow.dismiss();
            }
        });
        rainySnowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("雨夹雪");
                pWindow.dismiss();
            }
        });
        frost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("霜");
                pWindow.dismiss();
            }
        });
        //冰雹
        egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("冰雹");
                pWindow.dismiss();
            }
        });
        //沙尘暴
        sand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("沙尘暴");
                pWindow.dismiss();
            }
        });
        //雾
        mai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWeatherShow.setText("雾霾");
                pWindow.dismiss();
            }
        });


    }

    /**
     * A new chooser is built on every photoChoice; it reports back through onCreameClick,
     * onPictureClick and onLocalFileClick.
     */
    private ChangeHeadPortraitPopupWindow popupWindow;
    //拍照的时候传递文件到这里
    private File tempFile;
    //拍照标识
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * The camera and gallery use request codes 1 and 2; the album uses 100 in onPictureClick, and
     * onActivityResult tells them apart by these codes.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    //拍照文件名称
    private static final String PHOTO_FILE_NAME = "approve.jpg";
    /**
     * Holds the compressed copy that was saved last; its path is what gets added to pathList.
     */
    private File logoFile;

    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the camera and gallery codes resultCode is not checked; a missing Uri or a decoding
        // failure simply adds nothing.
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
            // This needs a catch-all because tempFile stays null unless the camera was started,
            // and delete on null throws.
            try {
                tempFile.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // A cancelled capture leaves no file, so opening it throws FileNotFoundException. The
            // IOException catch absorbs this, and nothing is added.
            if (hasSdcard()) {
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

        }else if(requestCode==100&& resultCode == Activity.RESULT_OK) {
            // Caps the grid at nine: with 7 images present, picking 3 (total 10) shows the toast
            // and adds none, while picking 2 (total 9) adds both.
            if (pathList.size()+Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                pathList.addAll(Album.parseResult(data));
                handleSelectImage(pathList);
            }
        }
    }
    /**
     * Returns null if there is no bitmap, if external storage is not mounted or if the file cannot
     * be opened, and callers then add nothing. Otherwise it writes a JPEG at quality 90 under a
     * name taken from System.nanoTime().
     */
    private File saveBitmapToFile(Bitmap photo) {
        File file = null;

        if (photo != null && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory() + "/hongyou";
            File sdDir = new File(sdPath);
            if (!sdDir.exists()) {
                sdDir.mkdirs();
            }
            file = new File(sdPath , System.nanoTime() + ".jpg");

            if (file.exists())
                file.delete();

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A null result tells the caller the save failed; a file that was created but not
                // written is not returned.
                file = null;
            } finally {
                try {
                    if (out != null) {
                        // Flush and close happen in finally, so the stream is released even when
                        // the save fails.
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Decodes in two passes: first only the bounds, to pick a power-of-two-style sample size
     * against a 480x800 target, and then the real decode. The result is then passed through
     * compressImage.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // inJustDecodeBounds only fills outWidth and outHeight without allocating pixels; the
        // stream is used up, which is why it is opened again below.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 bounds mean the stream could not be decoded, so null is returned and saveBitmapToFile
        // then saves nothing.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // For example, 4000x3000 gives be = 4000/480 = 8, which the decoder applies as 8, so the
        // result is about 500x375. For 3000x4000, be = 4000/800 = 5, and the decoder rounds it
        // down to the power of two 4, so the result is about 750x1000. Square images use the
        // height branch.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth <= originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1; //be=1表示不缩放
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // A second stream is needed because the first was consumed and closed by the bounds pass.
        input = ac.getContentResolver().openInputStream(uri);

        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);

        input.close();

        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩

    }

    /**
     * Re-encodes the bitmap at quality 100, then 90, 80 and so on down to 0 until the JPEG is at
     * most 100 KB by integer division: 103,424 bytes (101 KB) keeps looping and 103,423 stops. The
     * bytes are then decoded back to a Bitmap, so the saved file is re-encoded at 90 and its size
     * is not bound by this limit.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }


    /**
     * Hides the loading dialog on every call, including after downloads that all failed. An empty
     * list shows the add button alone, and otherwise the grid replaces it.
     */
    private void handleSelectImage(List<String> paths) {
        hideLoading();
        if (paths == null || paths.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            return;
        }
        //设置隐藏到最底部了
        ivAddPicture.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        // A new adapter is built over the same list object each time, and this fragment receives
        // its add and delete taps.
        adapter = new BuildersImageAdapter(getActivity(), paths);
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class, before init or
        // setListeners touch them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class dialog; initPhotos shows it and handleSelectImage cancels it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String message) {


    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String buildersId() {
        // Converts the edit bean's id to a String; in add mode datas is null.
        return "" + datas.getId();
    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> datas) {

        // Stores the list and opens a picker popup; a choice comes back through onItemClicked and
        // its create action through onUnitComing.
        projectNameDatas = datas;
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public List<String> getFeeFiles() {

        // Returns the live list, not a copy, so the upload sees every path currently in the form.
        return pathList;
    }

    /**
     * Builds the image string from the urlPath entries (each reduced to its "file..." tail with a
     * trailing comma) followed by the comma-joined body entries. For example, urlPath
     * ["/a/file/x.jpg"] and body ["n1","n2"] give "file/x.jpg,n1,n2".
     */
    @Override
    public void draftFilesSucceed(AddBuilderDiaryActionImageBean data, List<String> urlPath) {
        //按顺序添加
        List<String> body = data.getBody();
        StringBuffer sb = new StringBuffer();

        if (urlPath.size()>0) {
            for(int i=0;i<urlPath.size();i++){
                sb.append("file" + urlPath.get(i).split("file")[1]+",");
            }
        }
        for (int x=0;x<body.size();x++) {

            if(x==body.size()-1){
                sb.append(body.get(x));
            } else {
                sb.append(body.get(x)+",");
            }

        }

        if (BuilderSign.equals("add")) {
            presenter.addBuildersDiary(sb.toString());
        } else {
            presenter.editBuildersDiary(sb.toString());
        }
    }

    @Override
    public void dataAddNoticeArrived(AddBuilderDiaryActionBean data) {
        // Only status code "1" counts as success; any other response leaves the form open with no
        // message from here.
        if ("1".equals(data.getStatusCode())) {

            ToastUtil.showToast(getActivity(), "保存成功");
            // Posts a WorkUpdateBean before leaving, so subscribers on the default bus receive it.
            EventBus.getDefault().post(new WorkUpdateBean("ok"));
            moveBack();
        }
    }

    @Override
    public int buildersDiaryFilesId() {
        return noticeFileId;
    }

    @Override
    public int buildersProjectId() {
        return mProjectId;
    }

    @Override
    public String buildersDate() {
        // The date, weather and content getters all return the visible text trimmed, so the saved
        // values are exactly what the form shows.
        return tvDateShow.getText().toString().trim();
    }

    @Override
    public String buildersWeather() {
        return tvWeatherShow.getText().toString().trim();
    }

    @Override
    public String buildersContent() {
        return tvContentShow.getText().toString().trim();
    }

    /**
     * Returns an empty string when there are no images; otherwise it returns a JSON array built
     * from a File for each path, in list order.
     */
    @Override
    public String buildersImage() {
        String s = "";
        if (pathList.size() == 0) {
            s = "";
        } else {
            JSONArray ja = new JSONArray();
            for (int x =0;x<pathList.size();x++) {
                File file = new File(pathList.get(x));
                ja.put(file);
            }
            s = ja.toString();
        }
        return s;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        //修改确定选择的时候
        switch (type) {
            case 2:
                tvProjectNameShow.setText(content);
                mProjectId = Integer.parseInt(id);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unitName) {
        // The project picker's 创建项目: a new project, after which its save returns to the list.
        if (unitName.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "BuildersDiaryListFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    /**
     * Only time1 is used. A date later than today is refused with a toast and the current date is
     * kept.
     */
    @Override
    public void click(String time1, String time2) {
        if (TimeIsTrue(time1)) {
            tvDateShow.setText(time1);
        } else {
            ToastUtil.showToast(getActivity(),"选择时间不能大于当前时间");
        }
    }
    /**
     * The chosen date is parsed as midnight of that day and compared with now, so today passes and
     * tomorrow fails. A string that cannot be parsed also returns false.
     */
    private Boolean TimeIsTrue(String time1) {
        Boolean istrue = false;
        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date data = new Date(System.currentTimeMillis());
            Date time = CurrentTime.parse(time1);
            //选择时间晚于当前时间时不可选择
            if(data.getTime()<time.getTime()){
                istrue = false;
            } else {

                istrue = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return istrue;
    }

    /**
     * Without the camera permission this tap only requests it; the capture starts on a later tap
     * once the permission is granted.
     */
    @Override
    public void onCreameClick() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // The fixed name approve.jpg means each capture overwrites the previous one;
                // onActivityResult reads it through tempFile and then deletes it.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Without mounted storage no output file is set, and the camera result branch then
            // only shows the storage toast.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    //判断是否包含sd卡
    private boolean hasSdcard() {

        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    public void onPictureClick() {
        // Sends the limit of nine and the current count to the album screen; its result arrives
        // under request code 100, where the total is checked again.
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        intent.putExtra("limitCount", 9);
        intent.putExtra("picCount", pathList.size());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onLocalFileClick() {

    }

    @Override
    public void addIconClicked() {
        // The grid's add tile opens the same chooser as the add-picture button.
        photoChoice();
    }

    @Override
    public void deleteIconClicked(int position) {

        // The position indexes pathList directly because the adapter was built over that same
        // list.
        pathList.remove(position);

        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            return;
        }
        //设置隐藏到最底部了
        ivAddPicture.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter = new BuildersImageAdapter(getActivity(), pathList);
        adapter.setAddClickedListener(this);
        rv.setAdapter(adapter);
    }
}
