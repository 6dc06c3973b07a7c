/*
 * Shows one project's performance scores for a chosen year: a line chart of monthly scores, an
 * average, and a list of months that opens a month detail screen. init reads the default project
 * from the stored User, wires the list adapter, and requests the project list and, when a default
 * project name exists, the year's scores. getPid and getYear hand proId and yearId to the View
 * contract's caller, and results come back through proNamesArrived and onYearScoresArrived. The
 * year arrows, the project popup and onItemClicked change those two values and request scores
 * again.
 */
package com.fenvalix.projectmanager.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.LineScoresActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.ProjectNameInOilHolder;
import com.fenvalix.projectmanager.adapter.YearScoreItemsHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.performance.mvp.ProPerformanceContract;
import com.fenvalix.projectmanager.performance.mvp.ProPerformancePresenter;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Description : 项目端项目绩效 fragment
 */

public class PerformanceProFragment extends BaseFragment implements PopUpItemClickedListener, ProPerformanceContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.tv_pro_name)
    TextView tv_pro_name;
    @BindView(R.id.tv_pro_name_show)
    TextView tv_pro_name_show;
    @BindView(R.id.rl_arrow_pro)
    RelativeLayout rl_arrow_pro;
    @BindView(R.id.chartview)
    ChartView chartview;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_average)
    TextView tv_average;
    @BindView(R.id.rv_year_scores)
    RecyclerView rv_year_scores;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    @BindView(R.id.ll_back_ground)
    RelativeLayout ll_back_ground;
    @BindView(R.id.change_land)
    ImageView change_land;
    /**
     * tv_title is bound with an id from io.rong.imkit.R rather than the app's own R, as the
     * binding class also does.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    /**
     * Typed reference to the presenter made in createPresenter, kept so this class can call its
     * request methods directly.
     */
    private ProPerformancePresenter proPresenter;
    /**
     * Selected year as a decimal string; the arrow handlers parse it, shift it by one and write it
     * back, so it must stay numeric.
     */
    private String yearId;
    /**
     * Latest project popup; null until the project list is first opened, and replaced by a new
     * instance on each open.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Project choices for the popup; filled only by proNamesArrived, which appends.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proData;
    /**
     * Current project id; stays empty when no stored User exists, and is passed to the month
     * detail screen.
     */
    private String proId = "";
    private String proName;
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Month label such as 3月 mapped to that month's score; after fillMap it holds all twelve
     * labels.
     */
    private Map<String, Integer> value = new HashMap<>();
    private List<YearScoresBean.DataBean.PBean> mScoreList;
    private BaseRecyclerAdapter mRecyclerAdapter;
    /**
     * Last month list received, kept so the landscape chart screen can be opened with it.
     */
    private ArrayList<YearScoresBean.DataBean.PBean> monthScores;
    /**
     * Parses the yyyy-MM month strings in the score data; destiSDF rewrites them as a month number
     * without a leading zero plus 月, so month 03 becomes 3月, matching the labels fillMap builds.
     */
    private SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat destiSDF = new SimpleDateFormat("M月");

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same instance, so the base class and this class share
        // one presenter.
        return proPresenter = new ProPerformancePresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        rl_arrow_pro.setOnClickListener(this);
        iv_arrow_left.setOnClickListener(this);
        iv_arrow_right.setOnClickListener(this);
        change_land.setOnClickListener(this);
        ll_project.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pro_performance;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_arrow_pro:
                // Opening the picker needs at least one project; otherwise a toast reports that
                // there are none.
                if (proData == null || proData.size() == 0) {
                    ToastUtil.showToast(getActivity(), "暂无项目");
                } else {
                    // A fresh popup is built on every open and stored so onItemClicked,
                    // onUnitComing and the event handler can dismiss or refresh it.
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, ProjectNameInOilHolder.class, proData);
                    hyPopupWindow.hideSearch(true);
                    hyPopupWindow.init();
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_arrow_left:
                // Moves one year back, so a yearId of N becomes N-1, then updates the label and
                // reloads; the right arrow does the reverse.
                yearId = String.valueOf(Integer.valueOf(yearId) - 1);
                tv_year.setText(yearId + "年");
                proPresenter.getYearScores();
                break;
            case R.id.iv_arrow_right:
                yearId = String.valueOf(Integer.valueOf(yearId) + 1);
                tv_year.setText(yearId + "年");
                proPresenter.getYearScores();
                break;
            case R.id.change_land:
                // The landscape chart opens only when the last load had at least one month; the
                // list travels as the data extra.
                if (monthScores != null && monthScores.size() > 0) {
                    Intent intent = new Intent(getActivity(), LineScoresActivity.class);
                    intent.putExtra("data", monthScores);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_project:
                // Same picker as rl_arrow_pro; this row is the visible prompt when no default
                // project is set.
                if (proData == null || proData.size() == 0) {
                    ToastUtil.showToast(getActivity(), "暂无项目");
                } else {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, ProjectNameInOilHolder.class, proData);
                    hyPopupWindow.hideSearch(true);
                    hyPopupWindow.init();
                    hyPopupWindow.showPopWindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so WorkUpdateBean events reach
        // onEventMainThread only while the fragment lives.
        EventBus.getDefault().register(this);
        tv_title.setText("项目绩效");
        proData = new ArrayList<>();
        mScoreList = new ArrayList<>();
        yearId = DateCalculator.getThisYear();
        tv_year.setText(yearId + "年");
        //取出base配置
        User user = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder()
                .unique();
        // Without a stored User, proId stays empty and proName null, so scores are not loaded
        // until a project is picked.
        if (user != null) {
            proId = String.valueOf(user.getDefaultProjectId());
            proName = user.getDefaultProjectName();
            if ((proName != null) && (proName.length() > 0)) {
                tv_pro_name_show.setText(proName);
            }
        }

        // The adapter is built over mScoreList, which updateRecyclerView later refills in place.
        mRecyclerAdapter = new BaseRecyclerAdapter<>(getActivity(), mScoreList,
                R.layout.item_year_scores, YearScoreItemsHolder.class, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Tapping a month opens its detail screen with the current project id and that
                // item's raw month string.
                YearScoresBean.DataBean.PBean monthData = (YearScoresBean.DataBean.PBean) data;
                ProMonthDetailFragment fragment = new ProMonthDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId", proId);
                bundle.putString("monthDetail", monthData.getMonth());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, PerformanceProFragment.this);
            }
        });
        rv_year_scores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_year_scores.setAdapter(mRecyclerAdapter);

        // With a default project the prompt row is hidden and scores load at once; without one the
        // row stays shown and scores wait for a selection. The project list is requested in both
        // cases.
        if (!TextUtils.isEmpty(proName)) {
            ll_project.setVisibility(View.GONE);
            proPresenter.getYearScores();
        } else {
            ll_project.setVisibility(View.VISIBLE);
        }
        proPresenter.getProPerformances();
    }


    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack so it pops this fragment.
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
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Appends to the existing list without clearing it first.
        proData.addAll(list);
    }

    @Override
    public void onYearScoresArrived(YearScoresBean yearScoresBean) {
        YearScoresBean.DataBean yearData = yearScoresBean.getData();
        // A null data block only switches to the empty background; the chart, list and average
        // keep their previous content.
        if (yearData != null) {
            // Chart collections are cleared before refilling so months from the previous project
            // or year do not linger.
            value.clear();
            xValue.clear();
            yValue.clear();
            String avgScore = yearData.getAvgScore();
            // With no average the label reads without a number; an avgScore of 85 shows 平均绩效85分.
            tv_average.setText(avgScore == null ? "平均绩效" : "平均绩效" + avgScore + "分");

            monthScores = yearData.getP();
            if (monthScores != null && monthScores.size() > 0) {
                change_land.setVisibility(View.VISIBLE);
                rv_year_scores.setVisibility(View.VISIBLE);
                prepareData();
                int max = 0;
                // This walks from last to first and fills only the values; fillMap sets the labels.
                for (int i = monthScores.size() - 1; i >= 0; i--) {
                    YearScoresBean.DataBean.PBean pBean = monthScores.get(i);
                    String month = pBean.getMonth();
                    // On a parse failure the raw string stays as the key; it matches none of
                    // fillMap's labels, so the chart map then holds the twelve month labels plus
                    // that key.
                    try {
                        Date originMonth = originSDF.parse(month);
                        month = destiSDF.format(originMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String score = pBean.getScore();
                    // Scores must be integer strings; anything else throws NumberFormatException
                    // from Integer.valueOf.
                    int intScore = Integer.valueOf(score);
                    // max starts at 0, so negative scores never lower the axis top.
                    if (intScore > max) {
                        max = intScore;
                    }
                    // A repeated month overwrites its value.
                    value.put(month, intScore);
                }
                // Months with no score are added as 0, and the labels are set to months 1 to 12
                // in order.
                fillMap(value);
                // Eight axis ticks at steps of max/6 with integer division: max 90 gives 0, 15,
                // 30, 45, 60, 75, 90, 105, and a max of 0 gives eight zeros.
                for (int i = 0; i < 8; i++) {
                    yValue.add(i * max / 6);
                }
                chartview.setValue(value, xValue, yValue);
                // The list shows months in the order received, while the chart places them by
                // month label.
                updateRecyclerView(monthScores);
            } else {
                // An empty month list empties the list with a toast, blanks the chart and shows
                // the empty background.
                updateRecyclerView(null);
                clearViews();
                noData();
            }
        } else {
            noData();
        }
    }

    /**
     * Swaps the content area in and the empty-state background out; noData does the opposite.
     */
    private void prepareData() {
        rl_data.setVisibility(View.VISIBLE);
        ll_back_ground.setVisibility(View.GONE);
    }

    private void noData() {
        rl_data.setVisibility(View.GONE);
        ll_back_ground.setVisibility(View.VISIBLE);
    }

    /**
     * Passes empty collections so the chart has nothing left to draw.
     */
    private void clearViews() {
        value.clear();
        xValue.clear();
        yValue.clear();
        chartview.setValue(value, xValue, yValue);
    }

    private void updateRecyclerView(List<YearScoresBean.DataBean.PBean> mList) {
        mScoreList.clear();
        if (mList != null && mList.size() > 0) {
            mScoreList.addAll(mList);
        } else {
            ToastUtil.showToast(getActivity(), "暂无数据");
        }
        // Reattaching the same adapter makes the RecyclerView rebind every row from the refilled
        // list.
        rv_year_scores.setAdapter(mRecyclerAdapter);
    }

    /**
     * This adds the missing months to the given map and sets the xValue field to months 1 to 12.
     */
    private void fillMap(Map<String, Integer> map) {
        xValue.clear();
        for (int i = 1; i <= 12; i++) {
            String month = i + "月";
            // containsKey keeps any score already placed; labels are added from 1月 to 12月 whatever
            // the map held.
            if (!map.containsKey(month)) {
                map.put(month, 0);
            }
            xValue.add(month);
        }
    }

    @Override
    public String getPid() {
        return proId;
    }

    @Override
    public String getYear() {
        return yearId;
    }

    @Override
    public void onUnitComing(String unit) {
        // "refresh" closes the popup and opens the new-project form, as PerformanceManageFragment does.
        if (unit.equals("refresh")) {
            // Dismisses the popup before opening the form; the type argument names this fragment
            // as the caller.
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "PerformanceProFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, PerformanceProFragment.this);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Any pick hides the prompt row; reselecting the current project only closes the popup
        // without reloading.
        ll_project.setVisibility(View.GONE);
        if (!id.equals(proId)) {
            proId = id;
            tv_pro_name_show.setText(content);
            // The list stays hidden until onYearScoresArrived shows it again for non-empty data.
            rv_year_scores.setVisibility(View.GONE);
            proPresenter.getYearScores();
        }
        hyPopupWindow.dimiss();
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // the popup only exists once the project list has been opened
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
