package com.fenvalix.projectmanager.dataacquisition.otherproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter;
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.AddOtherProjectContract;
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.AddOtherProjectPresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Getters from the contract feed the presenter the form values, and the callbacks from the
 * contract drive the submit chain.
 */
public class AddOtherProjectFragment extends BaseFragment implements AddOtherProjectContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    /**
     * This field holds the detail passed in the "bean" argument, and it is set only in edit mode.
     */
    private OtherProjectDetailBean bean;
    private AddOtherProjectPresenter presenter;
    /**
     * id is read from the "id" argument only in edit mode, and it stays 0 when adding. mProId
     * comes from the "proId" argument. getid and getProjectId hand both values to the presenter.
     */
    private int id, mProId;
    /**
     * init sets this flag, and it decides both the request sent in onServerTimeArrived and the
     * text of the success toast.
     */
    private boolean isAdd = false;
    private String serverTime;
    private AddContractPicAdapter adapter1;
    /**
     * pathList holds the local image paths that are shown and returned by getPath. internetUrls is
     * the queue of attachment URLs still to download, and its head is always the one currently in
     * progress.
     */
    private ArrayList<String> pathList, internetUrls;
    private List<OtherProjectDetailBean.BodyBean.ItemOtherBean.AttachmentListBean> urlListBeanList;
    /**
     * Set from the add response before uploadPic is called, and then exposed through getOtherId.
     */
    private int otherId;
    /**
     * This is the number of attachments expected to land in pathList. initPhotos raises it once
     * per URL, and each failed download lowers it by one. The grid refresh waits until
     * pathList.size() equals it.
     */
    private int fileNums=0;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddOtherProjectPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_other_project;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only a non-empty name and amount start the submit chain. The chain begins by
                // fetching the server time, and onServerTimeArrived continues it.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入费用名称");
                    return;
                }
                if (TextUtils.isEmpty(et_price.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入费用金额");
                    return;
                }
                presenter.doGetServerTimer();
                break;
            case R.id.ll_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("其他项目费");
        String name = SPTool.getString("USER_NAME", "");
        pathList = new ArrayList<>();
        Bundle bundle = getArguments();
        // The "proId" argument has to be a numeric string, because otherwise Integer.parseInt
        // throws NumberFormatException.
        mProId = Integer.parseInt(bundle.getString("proId"));
        // If a "bean" argument is present, the screen is in edit mode and is prefilled from
        // bean.getBody().getItemOther().
        if (bundle.getSerializable("bean") != null) {
            isAdd = false;
            bean = (OtherProjectDetailBean) bundle.getSerializable("bean");
            et_name.setText(bean.getBody().getItemOther().getName());
            et_price.setText(bean.getBody().getItemOther().getTotal());
            tv_people.setText(bean.getBody().getItemOther().getCreateName());
            et_remark.setText(bean.getBody().getItemOther().getRemark());
            id = bundle.getInt("id");
            // Attachments are downloaded only when the list is non-null and non-empty. Otherwise
            // pathList starts empty.
            if (bean.getBody().getItemOther().getAttachmentList() != null && bean.getBody().getItemOther().getAttachmentList().size() != 0) {
                urlListBeanList = bean.getBody().getItemOther().getAttachmentList();
                internetUrls = new ArrayList<>();
                initPhotos();
            }
        } else {
            isAdd = true;
            // In add mode, the creator shown is the saved USER_NAME, or "" if none is saved.
            tv_people.setText(name);
        }
        adapter1 = new AddContractPicAdapter(pathList, getContext());
        adapter1.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The picker gets a limit of 9 and the number of images already held, so it can
                // cap what it offers.
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 9);
                intent.putExtra("picCount", pathList.size());
                startActivityForResult(intent, 100);
            }
        });

        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter1);
    }

    /**
     * This starts the download chain for existing attachments. Each relative url is prefixed with
     * the saved MANAGE_URL, which falls back to HYConstant.DEFAULT_WEB. The method counts the URLs
     * into fileNums and then starts only the first download; each later download is started by the
     * one before it.
     */
    private void initPhotos() {
        String path = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();
        if (urlListBeanList != null && urlListBeanList.size() > 0) {
            for (int i = 0; i < urlListBeanList.size(); i++) {
                internetUrls.add(path + urlListBeanList.get(i).getUrl());
                fileNums ++;
            }

            String s = internetUrls.get(0);
            // The local file name is the text after the last '/', e.g. ".../files/img1.jpg" gives
            // "img1.jpg". Each copy goes in a folder named by its position, so equal names do not
            // collide and each copy keeps the name it is uploaded under again.
            String suffix = s.substring(s.lastIndexOf("/") + 1, s.length());
            // The loading dialog stays open until handleSelectImage cancels it.
            showLoading();
            downPic(suffix, s);
        }
    }

    private void downPic(final String suffix, String s) {
        // The folder index is pathList.size() at call time, which is the number of files saved so
        // far. A failed download therefore does not use up an index.
        String path1 = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/" + pathList.size() + "/";
        File f1 = new File(path1);
        if (!f1.exists()) {
            f1.mkdirs();
        }
        final File file = new File(path1 + suffix);

        //获取网络图片
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        // A new client with 90-second connect, read and write timeouts is built for every
        // download.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);
        Retrofit retrofit = builder
                .client(httpClient.build())
                .baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);

        // The full address s is passed to upData, so the base URL configured above is not the one
        // the download comes from.
        Call<ResponseBody> call = api.upData(s);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 下载文件放在子线程
                final Response<ResponseBody> finalResponse = response;
                // Only HTTP 200 is saved. Every other code is treated like a failure and goes to
                // skipPic.
                if (response.code() == 200) {
                    // Retrofit delivers onResponse on the Android main thread, so reading and
                    // writing the body runs on a new thread instead.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // 保存到本地
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                sink.writeAll(finalResponse.body().source());
                                // The path is added only after writeAll has finished. A write that
                                // throws skips this line and goes to skipPic instead.
                                pathList.add(file.getAbsolutePath());
                                // Dropping the head and starting the next URL makes the downloads
                                // run one after another. When only one URL is left, it is not
                                // removed, and the chain ends.
                                if (internetUrls != null && internetUrls.size()>1){
                                    internetUrls.remove(0);
                                    String s1 = internetUrls.get(0);
                                    String suffix = s1.substring(s1.lastIndexOf("/") + 1, s1.length());
                                    downPic(suffix, s1);
                                }
                                if (pathList.size() == fileNums) {
                                    // handleSelectImage touches views and the adapter, so it is
                                    // posted to the main looper.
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
                                // The response body is closed whether the write succeeded or not.
                                finalResponse.body().close();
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

    /**
     * This handles a failed download. It lowers the expected count, moves on to the next URL if
     * there is one, and shows the images if everything that can still succeed has arrived.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        // For example, with 3 attachments where the second fails: the first success makes pathList
        // 1, the failure makes fileNums 2, and the third success makes pathList 2, which equals 2,
        // so the grid shows.
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }
    /**
     * This closes the loading dialog first, so it always closes, even when no attachment could be
     * downloaded.
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        if(pathList == null || pathList.size() == 0){
            return;
        }
        rv_img.setVisibility(View.VISIBLE);
        adapter1.notifyDataSetChanged();
    }
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * When the "fastrun" argument is true, leaving this screen opens MessageFragment instead of
     * returning to the previous fragment.
     */
    private void moveBack() {
        if(getArguments().getBoolean("fastrun")){
            FragmentFactory.startFragment(new MessageFragment());
        }else {
            FragmentFactory.backFragment(this);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取已选图片
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The combined total must not exceed 9. For example, 7 held plus 3 picked is 10, so
            // the whole selection is rejected and pathList stays unchanged.
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
            } else {
                pathList.addAll(Album.parseResult(data));
                adapter1.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Only a status code of "1" counts as success. Any other code leaves the screen open with
        // no message.
        if (feedBackRes.getStatusCode().equals("1")) {
            if (isAdd) {
                ToastUtil.showToast(getContext(), "添加成功");
            } else {
                ToastUtil.showToast(getContext(), "修改成功");
            }
            // The WorkUpdateBean("update") event goes out on the default EventBus before the
            // screen leaves.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void addDataResponse(AddOtherProjectBean proNames) {
        // The add request succeeded only when msg is "成功". In that case otherId is stored first,
        // so getOtherId already returns it when uploadPic runs.
        if (proNames.getMsg().equals("成功")) {
            otherId = proNames.getOtherId();
            presenter.uploadPic();
        }
    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public String getPriceName() {
        return et_name.getText().toString();
    }

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    /**
     * A bare leading or trailing dot is padded before parsing, so ".5" becomes "0.5" (0.5) and
     * "12." becomes "12.00" (12.0). Other text goes to Double.valueOf unchanged, and it throws
     * NumberFormatException if it is not a number.
     */
    @Override
    public Double getMoney() {
        String s = et_price.getText().toString();
        Double aDouble;
        if (s.startsWith(".")) {
            aDouble = Double.valueOf("0" + s);
        } else if (s.endsWith(".")) {
            aDouble = Double.valueOf(s + "00");
        } else {
            aDouble = Double.valueOf(s);
        }
        return aDouble;
    }

    @Override
    public String getTime() {
        return serverTime;
    }

    @Override
    public int getOtherId() {
        return otherId;
    }

    @Override
    public int getid() {
        return id;
    }

    @Override
    public List<String> getPath() {
        return pathList;
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading work on the same dialog returned by getDialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * The time is stored before the request is sent, because getTime returns serverTime to the
     * presenter.
     */
    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        if (isAdd) {
            presenter.addOtherProjectRequest();
        } else {
            presenter.editOtherProjectRequest();
        }
    }

}
