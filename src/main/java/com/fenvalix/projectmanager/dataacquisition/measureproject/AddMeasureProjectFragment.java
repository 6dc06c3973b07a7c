/*
 * A fragment for adding or editing a measure-project fee record. In init, a serialized "bean"
 * argument switches it to edit mode: the form is filled from that bean, and existing attachments
 * are downloaded one after another into local files. Without that argument it runs in add mode:
 * defaults come from the first stored User, and the project, industry and fee-name pickers are
 * enabled. On submit, the fields are checked first. Then either selected images go through
 * presenter.uploadPic, or addFeeRequest/editFeeRequest is called at once with an empty attachment
 * string. pathList is one shared list, used by the picture adapter, the album picker, the
 * downloader and the presenter through getPath.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.HomeDataAcquisitionTypeFragment;
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.AddMeasureProjectPresenter;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.AddMeasureProjectContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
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
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Also acts as the listener for the project-name popup, whose choice arrives in onItemClicked.
 */
public class AddMeasureProjectFragment extends BaseFragment implements AddMeasureProjectContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_project_name)
    ImageView iv_project_name;
    @BindView(R.id.ll_project_name)
    LinearLayout ll_project_name;
    @BindView(R.id.iv_industry_name)
    ImageView iv_industry_name;
    @BindView(R.id.ll_industry_name)
    LinearLayout ll_industry_name;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_chose)
    LinearLayout ll_chose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.gv_name)
    GridView gv_name;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_chose)
    ImageView iv_chose;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_industry_name)
    TextView tv_industry_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private HYPopupWindow hyPopupWindow;
    private AddMeasureProjectPresenter presenter;
    /**
     * True while the fee-name grid is expanded; click flips it and rotates iv_chose to match.
     */
    private Boolean showChose = false;
    //动画
    private Animation LeftRotate, RightRotate;
    /**
     * The fee-name grid adapter; adapter1 is the separate adapter for the picture list.
     */
    private FilterProjectNameAdapter adapter;
    private List<MeasureProjectTypeBean.ListBean> list;
    /**
     * Record id read from the "id" argument in edit mode only; it stays 0 in add mode.
     */
    private int id;
    private String selectName = "";
    private MeasureProjectDetailBean bean;
    private int ItemMeasureDetailsId;
    /**
     * Stays null until onServerTimeArrived stores a value, so getTime returns null before then.
     */
    private String serverTime;
    /**
     * Project id kept as a string; "" means no project has been chosen, which blocks the industry
     * picker.
     */
    private String mProjectId;
    private String mPorjectName;
    private String pricingCode;
    private String industryType;
    /**
     * Local file paths of the images, both downloaded attachments and album picks; adapter1
     * renders this exact list.
     */
    private ArrayList<String> pathList;
    /**
     * Queue of remote attachment URLs; the head is the download in progress and is removed as each
     * one finishes or is skipped.
     */
    private ArrayList<String> internetUrls;
    /**
     * True in add mode. It picks between addFeeRequest and editFeeRequest and chooses the success
     * toast.
     */
    private boolean isAdd = false;
    private List<MeasureProjectDetailBean.ItemMeasureDetailsBean.AttachmentListBean> urlListBeanList;
    private AddContractPicAdapter adapter1;
    /**
     * Number of attachment downloads still expected to finish. It is raised once per URL and
     * lowered once per skipped file, so pathList.size() == fileNums marks the end of the chain.
     */
    private int fileNums = 0;
    private String industryName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddMeasureProjectPresenter();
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
        return R.layout.fragment_add_measure_project;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chose:
                // Opening shows the grid and hides the divider; closing does the reverse, and the
                // two animations keep the arrow in step.
                if (!showChose) {
                    ll_name.setVisibility(View.VISIBLE);
                    tv_line.setVisibility(View.GONE);
                    showChose = true;
                    showBtnLeftAnim(iv_chose);
                } else {
                    showChose = false;
                    ll_name.setVisibility(View.GONE);
                    tv_line.setVisibility(View.VISIBLE);
                    showBtnRightAnim(iv_chose);
                }
                break;
            case R.id.ll_project_name:
                presenter.getProName();
                break;
            case R.id.ll_industry_name:
                // The industry-type list is filtered by project, so a project id must exist before
                // the picker fragment opens.
                if(mProjectId.equals("")){
                    ToastUtil.showToast(getContext(), "请先选择项目名称");
                }else {
                    HomeDataAcquisitionTypeFragment fragment = new HomeDataAcquisitionTypeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", mProjectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,this);
                }

                break;
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Fields are checked in form order, and only the first empty one shows its toast;
                // a filled price is not checked for number format here.
                if (TextUtils.isEmpty(tv_project_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择项目名称");
                } else if (TextUtils.isEmpty(tv_industry_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择行业名称");
                } else if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择费用名称");
                } else if (TextUtils.isEmpty(et_price.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入费用金额");
                } else {
                    // With images, the request is expected to follow the upload through
                    // dataSuccess; without images, it goes out at once with an empty attachment
                    // string.
                    if (pathList.size() > 0) {
                        presenter.uploadPic(isAdd);
                    } else {
                        if (isAdd) {
                            presenter.addFeeRequest("");
                        } else {
                            presenter.editFeeRequest("");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("措施项目费");
        String userName = SPTool.getString("USER_NAME", "");
        pathList = new ArrayList<>();
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle, since getArguments() is read
        // without a null check here and again in moveBack.
        if (arguments.getSerializable("bean") != null) {
            isAdd = false;
            bean = (MeasureProjectDetailBean) arguments.getSerializable("bean");
            tv_name.setText(bean.getItemMeasureDetails().getName());
            // Prefixing "" turns the numeric money value into text for the EditText; the project
            // id below is converted the same way.
            et_price.setText("" + bean.getItemMeasureDetails().getMoney());
            tv_people.setText(bean.getItemMeasureDetails().getCreateName());
            et_remark.setText(bean.getItemMeasureDetails().getRemark());
            tv_project_name.setText(bean.getItemMeasureDetails().getProjectName());
            tv_industry_name.setText(bean.getItemMeasureDetails().getIndustryType());
            mProjectId = bean.getItemMeasureDetails().getProjectId()+"";
            id = arguments.getInt("id");
            // Downloads start only when the record has at least one attachment; otherwise pathList
            // stays empty.
            if (bean.getItemMeasureDetails().getAttachmentList()!=null
                    &&bean.getItemMeasureDetails().getAttachmentList().size()!=0){
                urlListBeanList = bean.getItemMeasureDetails().getAttachmentList();
                internetUrls = new ArrayList<>();
                initPhotos();
            }
        } else {
            // Add mode shows the picker arrows and wires the three choosers that setListeners
            // leaves out.
            iv_project_name.setVisibility(View.VISIBLE);
            iv_industry_name.setVisibility(View.VISIBLE);
            iv_chose.setVisibility(View.VISIBLE);
            ll_chose.setOnClickListener(this);
            ll_industry_name.setOnClickListener(this);
            ll_project_name.setOnClickListener(this);
            isAdd = true;
            tv_people.setText(userName);
            // Requires at least one User row in the local database, because list().get(0) throws
            // on an empty table.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = String.valueOf(user.getDefaultProjectId());
            mPorjectName = user.getDefaultProjectName();
            pricingCode = user.getPricingCode();
            industryType = user.getIndustryTypeCode();
            // Without a default project, the id is cleared to "" so the industry picker refuses.
            // With one, the industry type for it is fetched and later shown by dataArrived.
            if (user.getDefaultProjectName() == null) {
                tv_project_name.setText("");
                mProjectId = "";
            } else {
                tv_project_name.setText(user.getDefaultProjectName());
                //行业类型
                presenter.getGeneralConfigurationType();
            }
        }
        // The fee-name types load in both modes; in edit mode addMeasureType also preselects the
        // saved name.
        presenter.getMeasureType();
        adapter1 = new AddContractPicAdapter(pathList, getContext());
        // Every picture item opens the album with a cap of 9 and the current count; request code
        // 100 is matched in onActivityResult.
        adapter1.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 9);
                intent.putExtra("picCount", pathList.size());
                startActivityForResult(intent, 100);
            }
        });
        // Shows the pictures four per row.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter1);
    }

    /**
     * Builds full URLs from the attachment list and starts the download chain with the first one.
     * For example, ".../img/a.jpg" is saved as "0/a.jpg". The loading dialog stays up until every
     * file is downloaded.
     */
    private void initPhotos() {
        String url = HYConstant.NEW_IMAGE_URL;
        internetUrls.clear();
        pathList.clear();
        if (urlListBeanList!=null&& (urlListBeanList.size()>0)){
            // For example, three attachments give three full URLs and fileNums 3. Only the first
            // download starts here, and each later one is started from the previous one's
            // callback.
            for (int i = 0;i<urlListBeanList.size();i++){
                internetUrls.add(url+urlListBeanList.get(i).getUrl());
                fileNums++;
            }
            String path = internetUrls.get(0);
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            showLoading();
            downPic(fileName, path);
        }

    }

    /**
     * Downloads one attachment into /hongyou/imbursement/<position>/ on external storage, named by
     * the last URL segment, so same-named files stay apart and keep their name. On success, a new
     * thread writes the body, appends the local path to pathList, drops the head of internetUrls
     * and starts the next download. Downloads therefore run one after another, not in parallel.
     */
    private void downPic(  String fileName, String url) {
        // The folder index is pathList.size() at call time, so successes fill 0/, 1/, 2/ and so
        // on. A skipped file does not take an index.
        final String pathFile = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/" + pathList.size() + "/";
        File file = new File(pathFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(pathFile + fileName);
        // A fresh Retrofit and OkHttp client, with 90-second connect, read and write timeouts, is
        // built for each file.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        Retrofit retrofit;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        retrofit = builder
                .client(okHttpClient)
                .baseUrl(HYConstant.BASE_URL)
                .build();
        HYService service = retrofit.create(HYService.class);
        Call<ResponseBody> call = service.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 counts as success; any other code skips this file just as a
                // network failure does.
                if (response.code() == 200) {
                    // The body is written on a new thread because writing it is blocking I/O, and
                    // Retrofit hands callbacks to the Android main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file1));
                                sink.writeAll(response.body().source());
                                // The path is added only after writeAll returns, so
                                // pathList.size() counts fully written files.
                                pathList.add(file1.getAbsolutePath());
                                // When this was the last queued URL, nothing more is started;
                                // otherwise the finished head is removed and the next file is
                                // requested.
                                if (internetUrls == null || internetUrls.size() <= 1) {
                                } else {
                                    internetUrls.remove(0);
                                    String path = internetUrls.get(0);
                                    String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                                    downPic(fileName,path);
                                }
                                // Example: with 3 attachments where the second fails, fileNums
                                // drops to 2, and the third success makes pathList.size() 2, which
                                // ends the chain.
                                if (pathList.size() == fileNums) {
                                    // handleSelectImage touches views, so it is posted to the main
                                    // looper instead of running on this worker thread.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write is counted like a failed download, so the
                                // completion count still adds up.
                                skipPic();
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The response body is closed in every case, even when writing
                                // failed.
                                response.body().close();
                            }
                        }
                    }.start();
                } else {
                    skipPic();
                }
            }

            // A failure, like a non-200 code, skips that image and moves on to the next one.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });

    }

    /**
     * Lowers the expected count before the check below. For example, a single attachment that
     * fails gives fileNums 0 and an empty pathList, so the dialog still closes.
     */
    private void skipPic() {
        fileNums--;
        // Moves the queue forward the same way the success path does, but only while a URL remains
        // after the failed head.
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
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

    /**
     * Always hides the loading dialog. The picture list is shown only when at least one file is
     * present.
     */
    private void handleSelectImage(List<String> pathList) {
        hideLoading();
        if (pathList == null || pathList.size() == 0) {
        } else {
            rv_img.setVisibility(View.VISIBLE);
            adapter1.notifyDataSetChanged();
        }

    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back button through moveBack, so it behaves like the on-screen back
        // row.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // When the "fastrun" argument is true, back opens MessageFragment instead of popping this
        // fragment.
        boolean fastRun = getArguments().getBoolean("fastrun");
        if (fastRun) {
            FragmentFactory.startFragment(new MessageFragment());
        } else {
            FragmentFactory.backFragment(AddMeasureProjectFragment.this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind on the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The limit is 9 in total. Example: 7 existing plus 3 picked is 10, so a toast shows
            // and none of the 3 are added.
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
                return;
            }
            pathList.addAll(Album.parseResult(data));
            adapter1.notifyDataSetChanged();
        }
    }

    //显示右侧ImgView旋转动画
    private void showBtnLeftAnim(View v) {
        // Turns 0 to 180 degrees around the view centre over 400 ms; setFillAfter keeps the final
        // angle after the animation ends.
        LeftRotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        v.startAnimation(LeftRotate);
    }

    //隐藏右IMgView动画
    private void showBtnRightAnim(View v) {
        // Turns 180 to 360 degrees, so after one open and one close the arrow is back to its
        // starting look.
        RightRotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        v.startAnimation(RightRotate);
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Joins the body with commas and no trailing comma: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"
        // and an empty body gives "". The result then goes to the add or edit request, picked by
        // isAdd.
        List<String> body = feedBackRes.getBody();
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < body.size(); x++) {
            if (x == body.size() - 1) {
                sb.append(body.get(x));
            } else {
                sb.append(body.get(x) + ",");
            }
        }
        if (isAdd) {
            presenter.addFeeRequest(sb.toString());
        } else {
            presenter.editFeeRequest(sb.toString());
        }
    }

    @Override
    public void addDataResponse(AddMeasureProjectBean addMeasureProjectBean) {
        // Only the exact message "成功" counts as success; any other message leaves the screen open
        // and shows nothing.
        if (addMeasureProjectBean.getMsg().equals("成功")) {
            if (isAdd) {
                ToastUtil.showToast(getContext(), "添加成功");
            } else {
                ToastUtil.showToast(getContext(), "修改成功");
            }
            // Other subscribers get an "update" event; this fragment's own subscriber ignores it
            // because it only handles "choseType".
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void addMeasureType(MeasureProjectTypeBean datas) {
        // Keeps the type list so a grid click can turn a position back into its name.
        list = datas.getList();
        adapter = new FilterProjectNameAdapter(getContext(), list);
        gv_name.setAdapter(adapter);
        gv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterProjectNameAdapter adapter = (FilterProjectNameAdapter) parent.getAdapter();
                // Tapping the selected item again clears it: position 2 selected, tap 2, selection
                // -1 and an empty name.
                if (adapter.getSelectedPosition() == position) {
                    adapter.setSelectedPosition(-1);
                    selectName = "";
                } else {
                    adapter.setSelectedPosition(position);
                    selectName = list.get(position).getName();
                }
                tv_name.setText(selectName);
                adapter.notifyDataSetChanged();
            }
        });
        // In edit mode the saved fee name is looked up by exact match; if several types share that
        // name, the last one stays selected.
        if (!isAdd) {
            for (int x = 0; x < datas.getList().size(); x++) {
                if (datas.getList().get(x).getName().equals(bean.getItemMeasureDetails().getName())) {
                    adapter.setSelectedPosition(x);
                }
            }
        }
    }

    @Override
    public int getProjectId() {
        // Parses the string id, so it needs mProjectId to hold digits when the presenter calls it.
        return Integer.parseInt(mProjectId);
    }

    @Override
    public String getProjectName() {
        return tv_name.getText().toString();
    }

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    /**
     * Makes partial decimals complete: ".5" becomes "0.5" and "12." becomes "12.00"; other text is
     * returned unchanged.
     */
    @Override
    public String getMoney() {
        String money = et_price.getText().toString();
        if (money.startsWith(".")) {
            money = "0" + money;
        } else if (money.endsWith(".")) {
            money = money + "00";
        }
        return money;
    }

    @Override
    public String getTime() {
        return serverTime;
    }

    @Override
    public int getid() {
        return id;
    }

    @Override
    public int getItemMeasureDetailsId() {
        return ItemMeasureDetailsId;
    }

    @Override
    public List<String> getPath() {
        // Returns the live list, so the presenter sees every download and album pick added to it.
        return pathList;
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
    public String getIndustryName() {
        return tv_industry_name.getText().toString();
    }

    @Override
    public void onServerTimeArrived(String time) {
        // Stores the time first, then starts the picture upload with the current mode.
        serverTime = time;
        presenter.uploadPic(isAdd);
    }

    @Override
    public void dataArrived(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
        // The remark is shown as the industry name and the value is stored as the industry code; a
        // null remark clears the label but keeps the old code.
        if (generalConfigurationBean.getBody().getRemark() != null) {
            tv_industry_name.setText(generalConfigurationBean.getBody().getRemark());
            industryType = generalConfigurationBean.getBody().getValue();
        } else {
            tv_industry_name.setText("");
        }
    }
    @Override
    public void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames) {
        // Lists project names in a popup with this fragment as the listener, so the choice comes
        // back through onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, proNames);
        hyPopupWindow.showPopWindow();
    }
    @Subscribe
        public void onEventMainThread(WorkUpdateBean event) {
            // Only "choseType" events change the form: the title becomes the label and the name
            // becomes the industry code.
            if (event.getType().equals("choseType")){
                tv_industry_name.setText(event.getTitle());
                industryType = event.getName();
            }
    }

    //选择了 项目
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // The popup always closes. Choosing the project that is already selected changes nothing;
        // a different one replaces the id, name, pricing and industry codes and reloads the
        // industry type.
        hyPopupWindow.dimiss();
        if (!id.equals(mProjectId)){
            mProjectId = id;
            mPorjectName = content;
            this.pricingCode = pricingCode;
            this.industryType = industryTypeCode;
            tv_project_name.setText(content);
            presenter.getGeneralConfigurationType();
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }
}
