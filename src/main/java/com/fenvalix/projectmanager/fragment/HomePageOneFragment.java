/*
 * Shows a project's cost curves on the home page. The period tabs (last 7 days, weeks, months,
 * quarters) choose what is requested, the legend rows switch each of the three cost lines on or
 * off, and the analysis text and warning list come from the same response. A two-page banner
 * (weather, video) and a bundled video copied out to external storage sit on the same page. init
 * reads the first stored User for the default project, then asks the presenter for chart data, the
 * project list and the default project name. The presenter answers through initChartData,
 * initProjectList and dataArrived, and reads projectId and type back through the getters.
 * homeChartBean and the isChose flags feed refreshChart and setData, and the divisor field is
 * shared by both label formatters.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.dotlibrary.BezierBannerDot;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.LineChartLandScapeActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.ProgressFeedBackAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.presenter.HomePageOneFragmentPresenter;
import com.fenvalix.projectmanager.presenter.contract.HomePageOneFragmentContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.timecost.TimeCostFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMarkerView;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

import www.hy.com.User;

/**
 * Acts as the contract View for HomePageOneFragmentPresenter, as the listener for the period
 * RadioGroup, and as the listener for the project-selection popup. Every clickable view registered
 * in setListeners goes to the single onClick, which dispatches on the view id.
 */
public class HomePageOneFragment extends BaseFragment
        implements HomePageOneFragmentContract.View, RadioGroup.OnCheckedChangeListener, PopUpItemClickedListener {

    private TextView mProjectTv;
    private LineChart mChart;
    private ProgressBar mProgressBar;
    private TextView mCurrentTime;
    private JZVideoPlayerStandard mVideoView;
    private ImageView mPlayBtn;
    /**
     * The same path is also written out as a literal in playVideo, setBufferImage and
     * cpAssertVideoToLocalPath, so changing it here alone does not move the video.
     */
    private String MP4URL = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4";
    /**
     * Period key for chart requests. onCheckedChanged sets it to "date", "week", "month" or
     * "year", and it starts as "date" to match the first tab.
     */
    private String type = "date";
    private RadioGroup mRg;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private HomePageOneFragmentPresenter presenter;
    private ImageView mSelectProject;
    private HYPopupWindow hyPopupWindow;
    /**
     * Holds the reference that initProjectList receives; it is not copied.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private LinearLayout rbt1;
    private LinearLayout rbt2;
    private LinearLayout rbt3;
    /**
     * Visibility of the three cost lines, in this order: planned work budget, completed work
     * budget, completed work actual cost. All start on. Clicks on rbt1..rbt3 flip them.
     * refreshChart reads them for the axis maximum, setData reads them for the series, and they
     * are passed to MyMarkerView.
     */
    private boolean isChose1 = true;
    private boolean isChose2 = true;
    private boolean isChose3 = true;
    /**
     * getDate fills these four range labels once. onCheckedChanged shows whichever one matches the
     * selected tab in mCurrentTime.
     */
    private String weekDate;
    private String monthDate;
    private String yearDate;
    private String currDate;
    private ImageView ivMusk;
    private HomeWeatherFragment homeWeatherFragment;
    private HomeVideoFragment homeVideoFragment;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    private HomeFragmentAdapter homeFragmentAdapter;
    private ViewPager mHomeViewpager;
    private BezierBannerDot mBdot;

    private MyMarkerView mmv;
    /**
     * The selected project id kept as a string. The "更多" handler treats "0" as no default project
     * and parses every other value back with Integer.parseInt, so it must hold a decimal integer.
     */
    private String projectId;
    LineDataSet set1;
    boolean showValue;
    /**
     * The last response passed to initChartData; it stays null until the first one arrives.
     * refreshChart draws from it and the landscape button hands it to LineChartLandScapeActivity.
     */
    private HomeTimeCostGraphBean homeChartBean;
    private ImageView changeLand;
    @BindView(R.id.rbt1_tv)
    TextView rbt1Tv;
    @BindView(R.id.rbt2_tv)
    TextView rbt2Tv;
    @BindView(R.id.rbt3_tv)
    TextView rbt3Tv;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.position_tag)
    TextView positionTag;
    @BindView(R.id.tv_chart_text)
    TextView tvChartText;
    @BindView(R.id.chart_hint)
    TextView chartHint;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.home_project_feedback)
    TextView mHomeProjectFeedback;

    private ProgressFeedBackAdapter adapter;
    /**
     * The adapter keeps this exact list. It is cleared and refilled in place and then notified,
     * and it must never be replaced by a new list.
     */
    private List<HomeTimeCostGraphBean.WarnInfosBean> mListDatas;
    @BindView(R.id.iv_unit)
    ImageView iv_unit;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    /**
     * Tracks whether iv_unit is shown; the iv_image click toggles it.
     */
    private boolean isShowNote = false;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_uit)
    RelativeLayout rl_uit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; the subscriber onEventMainThread receives
        // events only while registered.
        EventBus.getDefault().register(this);

        mListDatas = new ArrayList<>();
        adapter = new ProgressFeedBackAdapter(mListDatas,getContext());
        // Vertical scrolling is turned off so the warning list does not scroll by itself inside
        // the outer ScrollView, which scrolls the whole page.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycleView.setAdapter(adapter);
        ((HomePageOneFragmentPresenter) mPresenter).play();
        // getDate must run before the next line because that line shows currDate, which getDate
        // fills.
        getDate();
        mCurrentTime.setText(currDate);

        mChart.setNoDataText("暂未生成成本曲线");
        // list().get(0) throws on an empty table, so at least one User row must exist before this
        // fragment starts. The first row is the one used here and in dataArrived.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectTv.setText(user.getDefaultProjectName());
        // String.valueOf turns the stored id into the string form used elsewhere. An id of 0
        // becomes "0", which the "更多" handler rejects.
        projectId = String.valueOf(user.getDefaultProjectId());
        // projectId and type are both set before these requests, and the requests read the current
        // values through the getters.
        presenter.requestChartData();
        presenter.requestProjectListData();
        presenter.checkDefaultProjectName();

        // The add order sets the page order: weather is page 0 and video is page 1.
        list = new ArrayList<>();
        homeVideoFragment = new HomeVideoFragment();
        homeWeatherFragment = new HomeWeatherFragment();
        list.add(homeWeatherFragment);
        list.add(homeVideoFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), list);
        mHomeViewpager.setAdapter(homeFragmentAdapter);
        // The dot indicator is attached after the adapter is set, so it works from the adapter's
        // page count.
        mBdot.attachToViewpager(mHomeViewpager);

    }

    private void getDate() {
        // The last seven days, ending yesterday. Seven days back through one day back covers
        // exactly seven dates.
        currDate = LocalDate.now().plusDays(-7) + " - " + LocalDate.now().plusDays(-1);
        mCurrentTime.setText(currDate);
        // The weekly range runs from the week three weeks ago to the current week. Both ends use
        // the week-based year.
        weekDate = LocalDate.now().plusWeeks(-3).getWeekyear() + "-" + LocalDate.now().plusWeeks(-3).getWeekOfWeekyear()
                + " - " + LocalDate.now().getWeekyear() + "-" + LocalDate.now().getWeekOfWeekyear();
        // The two month numbers are padded to two digits so the label reads like "YYYY-MM".
        // Example: in month 3, five months back is month 10 of the previous year, giving "<last
        // year>-10 - <this year>-03". That covers six months, both ends included.
        String firstMonth;
        String secondMonth;
        if (LocalDate.now().plusMonths(-5).getMonthOfYear() < 10) {
            firstMonth = "0" + LocalDate.now().plusMonths(-5).getMonthOfYear();
        } else {
            firstMonth = String.valueOf(LocalDate.now().plusMonths(-5).getMonthOfYear());
        }
        if (LocalDate.now().getMonthOfYear() < 10) {
            secondMonth = "0" + LocalDate.now().getMonthOfYear();
        } else {
            secondMonth = String.valueOf(LocalDate.now().getMonthOfYear());
        }
        monthDate = LocalDate.now().plusMonths(-5).getYear() + "-" + firstMonth + " - " + LocalDate.now().getYear() + "-" + secondMonth;
        // Four quarters ending with the current one, shown in Chinese quarter names. Example: in
        // month 5 (second quarter) the label runs from last year's third quarter to this year's
        // second quarter. Months 10 to 12 stay within one year: this year's first quarter to this
        // year's fourth quarter.
        switch (LocalDate.now().getMonthOfYear()) {
            case 1:
            case 2:
            case 3:
                yearDate = LocalDate.now().plusYears(-1).getYear() + " 第二季度 - " + LocalDate.now().getYear() + " 第一季度";
                break;
            case 4:
            case 5:
            case 6:
                yearDate = LocalDate.now().plusYears(-1).getYear() + " 第三季度 - " + LocalDate.now().getYear() + " 第二季度";
                break;
            case 7:
            case 8:
            case 9:
                yearDate = LocalDate.now().plusYears(-1).getYear() + " 第四季度 - " + LocalDate.now().getYear() + " 第三季度";
                break;
            case 10:
            case 11:
            case 12:
                yearDate = LocalDate.now().getYear() + " 第一季度 - " + LocalDate.now().getYear() + " 第四季度";
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_page_one;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference in presenter so requests can be made without a cast. The same
        // object is returned to the base class.
        presenter = new HomePageOneFragmentPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        // Every view used by init and setListeners that is not bound by annotation is looked up
        // here, so these fields are null until this runs.
        mRg = rootView.findViewById(R.id.fragment_home_page_rg);
        mRtn1 = rootView.findViewById(R.id.fragment_home_page_rtn1);
        mRtn2 = rootView.findViewById(R.id.fragment_home_page_rtn2);
        mRtn3 = rootView.findViewById(R.id.fragment_home_page_rtn3);
        mRtn4 = rootView.findViewById(R.id.fragment_home_page_rtn4);
        mChart = rootView.findViewById(R.id.fragment_home_page_one_chart);
        mProjectTv = rootView.findViewById(R.id.fragment_home_page_one_project);
        mProgressBar = rootView.findViewById(R.id.fragment_home_page_one_progress);
        mCurrentTime = rootView.findViewById(R.id.fragment_home_page_one_time);
        mVideoView = rootView.findViewById(R.id.fragment_today_video);
        mPlayBtn = rootView.findViewById(R.id.fragment_today_play_btn);
        mSelectProject = rootView.findViewById(R.id.iv_select_project_name);
        rbt1 = rootView.findViewById(R.id.rbt1);
        rbt2 = rootView.findViewById(R.id.rbt2);
        rbt3 = rootView.findViewById(R.id.rbt3);
        //图片点击事件
        ivMusk = (ImageView) rootView.findViewById(R.id.iv_musk);
        changeLand = rootView.findViewById(R.id.change_land);
        iv_image = (ImageView) rootView.findViewById(R.id.iv_image);
        iv_unit = (ImageView) rootView.findViewById(R.id.iv_unit);
        //添加Viewpager
        mHomeViewpager = (ViewPager) rootView.findViewById(R.id.home_viewpager);
        mBdot = (BezierBannerDot) rootView.findViewById(R.id.bdot);
    }

    @Override
    protected void setListeners() {
        // The fragment itself handles every click. onClick tells the sources apart by id, so any
        // new clickable view needs a case there.
        mRg.setOnCheckedChangeListener(this);
        mPlayBtn.setOnClickListener(this);
        ivMusk.setOnClickListener(this);
        mSelectProject.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        rbt1.setOnClickListener(this);
        rbt2.setOnClickListener(this);
        rbt3.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        mProjectTv.setOnClickListener(this);
        tv_more.setOnClickListener(this);

    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                // Sends the whole chart response to the landscape screen under the key "bean".
                // Before the first response homeChartBean is still null.
                Intent intent = new Intent(getActivity(), LineChartLandScapeActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("bean", homeChartBean);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.fragment_today_play_btn:
                // The play button and the cover image are hidden before playback so the player
                // surface shows.
                mPlayBtn.setVisibility(View.GONE);
                ivMusk.setVisibility(View.GONE);
                mVideoView.startVideo();
                break;
            case R.id.iv_image:
                if (isShowNote) {
                    iv_unit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    iv_unit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;
            case R.id.iv_select_project_name:
                // The first click only builds the popup. Later clicks reuse the same instance
                // through showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            // The project-name text opens the same popup as the arrow icon, and shares the same
            // lazily created instance.
            case R.id.fragment_home_page_one_project:
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<SelectProjectNameData>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            // Each legend row flips its own line's flag and switches its label colour: color_9
            // when the line is off, color_0 when it is on.
            case R.id.rbt1:
                if (isChose1) {
                    rbt1Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose1 = false;
                } else {
                    rbt1Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose1 = true;
                }
                // The old marker and the chart contents are cleared first. refreshChart then
                // rebuilds the marker, the axes and the series from the new flags.
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                mChart.clear();
                refreshChart();
                break;
            case R.id.rbt2:
                if (isChose2) {
                    rbt2Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose2 = false;
                } else {
                    rbt2Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose2 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                mChart.clear();
                refreshChart();
                break;
            case R.id.rbt3:
                if (isChose3) {
                    rbt3Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                    isChose3 = false;
                } else {
                    rbt3Tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0));
                    isChose3 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                mChart.clear();
                refreshChart();
                break;
            // "0" gets a toast asking the user to choose a default project. Any other id opens
            // TimeCostFragment with the id as an int, added through the parent fragment. The cast
            // means the parent must be a HomeReplaceFragment.
            case R.id.tv_more:
                if (projectId.equals("0")) {
                    ToastUtil.showToast(getContext(), "请选择默认项目");
                } else {
                    TimeCostFragment fragment = new TimeCostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", Integer.parseInt(projectId));
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading work on the same dialog that getDialog returns.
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
    public void playVideo() {
        // If the video is not on external storage yet, it is copied from the assets first. The
        // copy sets up the player itself when it succeeds.
        boolean file = initDownPath(MP4URL);
        // When the file exists, the player and play button are set up right away and the progress
        // bar is hidden. Otherwise the copy method takes over that work.
        if (!file) {
            cpAssertVideoToLocalPath();
        } else {
            mVideoView.setUp(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4", 0, "BIM");
            mProgressBar.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setBufferImage() {
        // Sets a representative frame of the copied video as the cover image, with color_0 as its
        // background.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path + "/hongyou/ai.mp4");
        Bitmap bitmap = media.getFrameAtTime();
        ivMusk.setImageBitmap(bitmap);
        ivMusk.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0));
    }

    /**
     * Returns true only when external storage is mounted and the file exists. An unmounted card
     * returns false, and playVideo then tries the copy.
     */
    public static boolean initDownPath(String path) {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filepic = new File(path);
            if (filepic.exists()) {
                flag = true;
            }
        }
        return flag;
    }

    public void cpAssertVideoToLocalPath() {
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            // FileOutputStream does not create the hongyou directory, so it is created here first.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou").mkdirs();
            myOutput = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4");
            myInput = getContext().getAssets().open("ai.mp4");
            // Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myOutput.close();
            // The player is set up and the play button shown only after a complete copy.
            mPlayBtn.setVisibility(View.VISIBLE);
            mVideoView.setUp(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4", 0, "BIM");
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file, so initDownPath will not report an
            // incomplete video as present on the next run.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4").delete();
        } finally {
            // The streams are closed whether or not the copy worked.
            try {
                if (myInput != null) myInput.close();
                if (myOutput != null) myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The progress bar is hidden on both success and failure.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        // Stores the list that arrives; the popup selection itself happens through onItemClicked.
        projectNameDatas = projectInfo;
    }

    @Override
    public void initChartData(final HomeTimeCostGraphBean bean) {
        // Stored first so that refreshChart and the landscape button both see this response.
        homeChartBean = bean;
        tvChartText.clearComposingText();
        // With analysis data, the text shows three sections: status (现状描述), causes (分析原因) and
        // measures (采取措施). Its height then wraps the content. Without analysis data, a placeholder
        // shows at a fixed height.
        if (bean.getCurveAnalysisInfo() != null) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvChartText.setLayoutParams(param);
            SpannableString spannableString1 = new SpannableString("现状描述" + "\n" + bean.getCurveAnalysisInfo().getRelation() + "\n\n");
            // The span runs from 0 to 4, which colours exactly the four-character heading red and
            // leaves the body text after the newline as it is.
            spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannableString2 = new SpannableString("分析原因" + "\n" + bean.getCurveAnalysisInfo().getAnalysis() + "\n\n");
            spannableString2.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannableString3 = new SpannableString("采取措施" + " \n" + bean.getCurveAnalysisInfo().getRemark());
            spannableString3.setSpan(new ForegroundColorSpan(Color.RED), 0, 4,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            android.text.SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(spannableString1);
            ssb.append(spannableString2);
            ssb.append(spannableString3);
            tvChartText.setText(ssb);
        } else {
            tvChartText.setText("成本分析...");
            // LayoutParams sizes are in pixels, so this fixed height does not scale with screen
            // density.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240);
            tvChartText.setLayoutParams(param);
        }
        refreshChart();

        refreshChart();
        // An empty or null warning list hides both the heading and the list. The backing list is
        // still cleared so no rows from an earlier project stay behind.
        if (bean.getWarnInfos() == null || bean.getWarnInfos().size() == 0) {
            mHomeProjectFeedback.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            mListDatas.clear();
            adapter.notifyDataSetChanged();
        } else {
            mHomeProjectFeedback.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.VISIBLE);
            mListDatas.clear();
            mListDatas.addAll(bean.getWarnInfos());
            adapter.notifyDataSetChanged();
        }
        // Returns to the top of the page after new data, undoing the scroll that the tab handler
        // makes.
        scroll.smoothScrollTo(0, 0);
    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // Writes the server's default project name, id, pricing code and industry type into the
        // first stored User and saves it, then shows the new name.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        user.setDefaultProjectName(list.getBody().getProjectName());
        user.setDefaultProjectId(list.getBody().getId());
        user.setPricingCode(list.getPricingCode());
        user.setIndustryTypeCode(list.getIndustryTypeCode());
        HongYouApplication.getDaoSession().getUserDao().update(user);
        mProjectTv.setText(user.getDefaultProjectName());
    }

    /**
     * Draws the cost curve from homeChartBean, which initChartData stores; before that (a legend
     * tap while the data loads) it draws nothing. A null or empty list shows only the "no cost
     * yet" hint. A single point hides the chart and lists that point's three costs as text, because at least two points are needed for a line. Only
     * two or more points build the chart.
     */
    private void refreshChart() {
        if (homeChartBean == null) return;
        // Three cases: no points gives the hint only, one point gives the text summary, and two or
        // more give the chart.
        if(homeChartBean.getData()!=null&&homeChartBean.getData().size()>0) {
            if (homeChartBean.getData().size()<2){
                changeLand.setVisibility(View.INVISIBLE);
                mChart.setVisibility(View.INVISIBLE);
                rl_uit.setVisibility(View.GONE);
                // The single point's date and its three costs, each on its own line with a blank
                // line between.
                String value = homeChartBean.getData().get(0).getUpdateat() +
                        "\n\n" + "计划工作预算费用  " + homeChartBean.getData().get(0).getBudgetWorkCost() +
                        "\n\n" + "已完成工作预算费用  " + homeChartBean.getData().get(0).getBudgetFinishedCost() +
                        "\n\n" + "已完成工作实际费用  " + homeChartBean.getData().get(0).getTotalcostall()
                        ;
                chartHint.setText(value);
            } else {
                changeLand.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.VISIBLE);
                rl_uit.setVisibility(View.GONE);
                mChart.setDragEnabled(false);// 是否可以拖拽
                mChart.setScaleEnabled(false);// 是否可以缩放
        // A new marker is built on every redraw so it gets the current data and the current line
        // flags.
        mmv=  new MyMarkerView(getContext(), "HomePageOneFragment",homeChartBean.getData(),isChose1,isChose2,isChose3);
        mChart.setMarker(mmv);
                XAxis xAxis = mChart.getXAxis();   //获取X轴 数据相关
        Legend legend = mChart.getLegend();   //获取图例
        //这里`.setEnable(false)设置不可用
        legend.setEnabled(false);
        // One label per point. Index 0 gets an empty label and the others show their updateat.
        // Example: with three points, the labels are "", the second point's date and the third
        // point's date.
        String[] x = new String[homeChartBean.getData().size()];
        for (int i = 0; i < homeChartBean.getData().size(); i++) {
            if (i==0){
                x[i]="";
            }else{
                x[i] =  homeChartBean.getData().get(i).getUpdateat();
            }

        }
        // A granularity of 1 and a label count equal to the point count give one label per whole
        // index, with no labels in between.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(homeChartBean.getData().size());  //设置 X轴上显示的点数
        xAxis.setLabelRotationAngle(-20);  //设置 点 所对应的 横坐标 显示的数值倾斜角度

        xAxis.setAvoidFirstLastClipping(false);  //不避免第一个和最后一个标签在图表边缘被裁剪
        xAxis.setValueFormatter(new MyXAxisValueFormatter(x));  //X轴的显示格式

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.animateY(2500, Easing.EasingOption.EaseInSine);
                mChart.setExtraBottomOffset(5f);//图表底部额外留白
        mChart.getDescription().setEnabled(false);  //不显示描述
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(true);
        //不显示右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceBottom(0f);
        //设置虚线
                leftAxis.enableGridDashedLine(3f, 1f, 0f);
        leftAxis.setAxisMinValue(0f);//y轴从0开始
        // Finds the highest value among the visible lines only; null values are skipped. Each
        // value goes through Float.parseFloat, so a non-numeric string throws here.
        float maxNumber =0;
        for (int i=0;i<homeChartBean.getData().size();i++){
            if (isChose1){
                if(homeChartBean.getData().get(i).getBudgetWorkCost()!=null){
                    if(maxNumber<Float.parseFloat(homeChartBean.getData().get(i).getBudgetWorkCost())){
                        maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getBudgetWorkCost());
                    }
                }

            }
            if (isChose2){
                if (homeChartBean.getData().get(i).getBudgetFinishedCost()!=null){
                    if(maxNumber<Float.parseFloat(homeChartBean.getData().get(i).getBudgetFinishedCost())){
                        maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getBudgetFinishedCost());
                    }
                }

            }
            if (isChose3){
                if(homeChartBean.getData().get(i).getTotalcostall()!=null){
                    if(maxNumber<Float.parseFloat(homeChartBean.getData().get(i).getTotalcostall())){
                        maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getTotalcostall());
                    }
                }

            }
        }
        // The Y axis top is never below 10. Above that it gets 30% headroom. Example: a maximum of
        // 2000 gives an axis top of 2600, and a maximum of 8 gives 10.
        if (maxNumber<=10){
            leftAxis.setAxisMaxValue(10);//设置图表的最大值
        }else {
            leftAxis.setAxisMaxValue(maxNumber*1.3f);//设置图表的最大值
        }
        mChart.setExtraRightOffset(30f);//图表右侧额外留白

        // The point count is passed as count, so each series gets one entry per point at x =
        // 0..count-1, which lines up with the labels above.
        setData(homeChartBean.getData().size(), 10);
        //自定义左侧Y轴的绘制
        CustomeYAxisRenderer yAxisRendererRight = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRendererRight);
        }
        }else{
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            changeLand.setVisibility(View.INVISIBLE);
            chartHint.setText("暂未产生成本");
        }
    }
/**
 * Shared by the Y axis formatter and the value formatter in setData. It is set whenever a
 * USVolumeYAxisFormatter is built, and is 0 before the first one.
 */
private int divisor;
    /**
     * Formats Y labels in units of divisor. 0 gives "0", values below 70000 get two decimals, and
     * larger values are truncated to whole units. Example: 25000 gives "2.50". For 155000 the cast
     * applies to value first and then integer division runs, so 155000 / 10000 gives "15".
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }
        /**
         * maxVolume is ignored and the result is always 10000.
         */
        public int getDivisor(float maxVolume) {
            return 10000;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
if (value==0){
    return "0";
}else if (value<70000){
    return String.format("%.2f",value/divisor);
}else {
    return ""+(int)value/divisor;
}
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each tab does the same steps in the same order: scroll to the chart, highlight the tab,
        // show its range label, set type, then request. type has to be set before requestChartData
        // so the request uses the new period.
        switch (checkedId) {
            case R.id.fragment_home_page_rtn1:
                scroll.smoothScrollTo(0, positionTag.getTop());
                changeDateTab(0);
                mCurrentTime.setText(currDate);
                type = "date";
                presenter.requestChartData();
                break;
            case R.id.fragment_home_page_rtn2:
                scroll.smoothScrollTo(0, positionTag.getTop());
                changeDateTab(1);
                mCurrentTime.setText(weekDate);
                type = "week";
                presenter.requestChartData();
                break;
            case R.id.fragment_home_page_rtn3:
                scroll.smoothScrollTo(0, positionTag.getTop());
                changeDateTab(2);
                mCurrentTime.setText(monthDate);
                type = "month";
                presenter.requestChartData();
                break;
            case R.id.fragment_home_page_rtn4:
                scroll.smoothScrollTo(0, positionTag.getTop());
                changeDateTab(3);
                mCurrentTime.setText(yearDate);
                type = "year";
                presenter.requestChartData();
                break;
            default:
                break;
        }
    }

    /**
     * 改变时间段的tab的背景色
     *
     * @param id 改变哪一个tab
     */
    public void changeDateTab(int id) {
        // All four tabs go back to color_f, then only the chosen index gets color_1777cb. An id
        // outside 0..3 leaves every tab plain.
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
        switch (id) {
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
        }
    }

    LineDataSet set2;
    LineDataSet set3;

    /**
     * 按选中的费用项生成折线数据
     *
     * @param count 数据点的个数
     */
    private void setData(int count, float range) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // With every line off, the chart is hidden and the "no cost yet" hint shows. dataSets then
        // stays empty, and the chart receives empty data.
        if (!isChose1&&!isChose2&&!isChose3){
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            changeLand.setVisibility(View.INVISIBLE);
            chartHint.setText("暂未产生成本");
        }else {
            mChart.setVisibility(View.VISIBLE);
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.VISIBLE);
            changeLand.setVisibility(View.VISIBLE);
        }
        if (isChose1){
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // A null cost becomes 0. Any other value is parsed as a double, passed through
                // SaveSecondUtil.saveSecond and BigDecimal, and stored as a float.
                values.add(new Entry(i, homeChartBean.getData().get(i).getBudgetWorkCost()==null?0: new BigDecimal (SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(i).getBudgetWorkCost())) ).floatValue(),  null));
            }
            set1 = new LineDataSet(values, "计划工作预算费用");
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.color_ff6666));
            set1.setLineWidth(5f);
            set1.setValueTextSize(10f);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);

            // The black fill colour is only set on API levels below 18.
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }
            dataSets.add(set1);
        }
        if (isChose2){
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Same conversion as the first series, here for the completed work budget.
                values2.add(new Entry(i, homeChartBean.getData().get(i).getBudgetFinishedCost()==null?0: new BigDecimal (SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(i).getBudgetFinishedCost())) ).floatValue(), null));
            }
            set2 = new LineDataSet(values2, "已完成工作预算费用");
            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setColor(ContextCompat.getColor(getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setLineWidth(5f);
            set2.setValueTextSize(10f);
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(false);
            dataSets.add(set2);
        }

        if (isChose3){
            ArrayList<Entry> values3 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Same conversion again, here for the actual cost of completed work.
                values3.add(new Entry(i, homeChartBean.getData().get(i).getTotalcostall()==null?0: new BigDecimal (SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(i).getTotalcostall())) ).floatValue(), null));
            }
            set3 = new LineDataSet(values3, "已完成工作实际费用");
            set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set3.setColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);
            set3.setDrawValues(false);
            set3.setLineWidth(5f);
            set3.setValueTextSize(10f);
            set3.setDrawCircleHole(false);
            set3.setDrawCircles(false);
            dataSets.add(set3);
        }


        LineData data = new LineData(dataSets);
        // Divides by the shared divisor. All three series turn value drawing off, so this
        // formatter only shows up if that setting changes.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                String formatted = String.format("%.2f", value / divisor);
                if (formatted == null) {
                    formatted = "0.00";
                }
                return formatted;
            }
        });
        mChart.setData(data);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // The chosen project becomes current, its chart is requested, and a WorkUpdateBean of type
        // "alarm" goes out with the project's details for other subscribers. This fragment's own
        // subscriber ignores that type.
        projectId = id;
        mProjectTv.setText(content);
        presenter.requestChartData();
        EventBus.getDefault().post(new WorkUpdateBean("alarm", projectId, content, pricingCode,industryType));
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" signal is handled. It closes the popup and opens
        // NewAddProjectMessageFragment, tagged with this fragment's name as its type, through the
        // parent fragment.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "HomePageOneFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {

        // Reloads the popup's list only for events from GeneralConfigurationFragment, and only
        // once the popup has been created.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the page is paused, so the video does not keep playing in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Serves the given list of pages by position; a null list counts as zero pages. getItem
     * returns the stored instances, not new ones.
     */
    public class HomeFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public HomeFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }
    }

    /**
     * The banner pages. init fills it with the weather page first, then the video page.
     */
    private ArrayList<Fragment> list;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Asks for the navigation to be shown each time this fragment becomes visible again.
        if (!hidden) {
            isShowNavigation(true);
        }
    }

    // 按Y轴最大刻度设置左侧Y轴标签格式
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }
        @Override
        public void computeAxis(float min, float max, boolean inverted) {
            // After the base class computes the axis entries, and only when there is more than
            // one, a new label formatter is built from the absolute value of the top entry. That
            // also resets divisor.
            super.computeAxis(min, max, inverted);
            if (mYAxis.mEntryCount>1){
                float maxVolume = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount-1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(maxVolume));
            }
        }
    }
}
