/*
 * Shows one settlement-monitoring point's run records for a chosen day, as a paged list. init
 * reads the project id, serial number and labels from the arguments, builds the adapter over
 * mDatas and hands the DataView its settings and today's date. Picking a date, pulling to refresh
 * and tapping the return-to-today text all clear the list, reset limitStart to 1 and ask the
 * presenter again. The getters pass the date, serial number, page counter and project id out
 * through the contract's view interface. dataRuntimeRecord appends each page and stops the refresh
 * indicators.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;
import com.fenvalix.projectmanager.model.bean.DateEntity;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.chenjiang.adapter.ChenJiangRecordAdapter;
import com.fenvalix.projectmanager.smartsite.chenjiang.contract.ChenJiangRecordContract;
import com.fenvalix.projectmanager.smartsite.chenjiang.presenter.ChenJiangRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 运行记录
 */
public class ChenJiangRecordFragment extends BaseFragment implements ChenJiangRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_back)
    TextView tv_back;
    /**
     * Copied from each selected DateEntity; it decides whether the return-to-today text is shown.
     */
    private boolean isToday = true;
    /**
     * Starts as the device's current date in yyyy-MM-dd form, then takes whatever date string the
     * DataView reports. It is returned as both the search time and the end time.
     */
    private String searchTime;
    /**
     * Set once in init; the tv_back click uses it to move the DataView back to this day.
     */
    private String todayTime;
    /**
     * Page counter: it starts at 1 and rises by one after each non-empty page. Every path that
     * restarts the list sets it back to 1.
     */
    private int limitStart;
    private int projectId;
    private String serialNoName;
    // 主数据
    private List<ChenJiangRunRecordListBean.BodyBean.DataBean> mDatas;
    private ChenJiangRecordAdapter adapter;
    private ChenJiangRecordPresenter presenter;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    private int type;
    private String serialNo;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChenJiangRecordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // A refresh empties the list before fetching, so the new first page is not added after
        // stale rows. Load-more fetches with the counter already advanced by the last non-empty
        // page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getRuntimeRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chenjiang_record;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 1;
        // With no arguments, projectId stays 0 and serialNo and serialNoName stay null. Both are
        // still passed to the DataView and the presenter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            projectId = arguments.getInt("projectId");
            serialNo = arguments.getString("serialNo");
            serialNoName = arguments.getString("serialNoName");
            tv_code.setText(arguments.getString("name"));
            type=arguments.getInt("type");
            if(type==1) {
                tv_text2.setText(serialNoName+"监测值");
            }else{
                tv_text2.setText(serialNoName+"监测值");
            }


        }
        // The adapter keeps this same list object, so the later clear and addAll calls, each
        // followed by notifyDataSetChanged, are what change the rows on screen.
        mDatas = new ArrayList<>();
        adapter = new ChenJiangRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                isToday = date.isToday;
                searchTime = date.date;
                // Assumes the date string has at least two '-' separated parts: a yyyy-MM-dd value
                // is shown as its year followed by 年, then its month followed by 月.
                String[] split = searchTime.split("-");
                tv_time.setText(split[0] + "年" + split[1] + "月");
                if (isToday) {
                    tv_back.setVisibility(View.GONE);
                } else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }
        });
        // Formats in the device's default time zone, so "today" is the local calendar day.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
        searchTime = sdf_date.format(new Date());
        todayTime = searchTime;
        // init never calls the presenter itself; records are fetched only from the selection
        // listener or a refresh.
        dataView.setInfo("地表沉降监测", projectId,serialNo);
        dataView.getData(todayTime);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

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
    public void dataRuntimeRecord(ChenJiangRunRecordListBean data) {
        // Three cases. An empty page after the first means no more data: the list is kept and only
        // load-more is finished. A non-empty page is appended, and the counter moves on (1 becomes
        // 2 after the first page). An empty first page shows a not-found message and clears the
        // list.
        if (data.getBody().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (data.getBody().getData().size() != 0) {
                limitStart++;
                mDatas.addAll(data.getBody().getData());
                adapter.notifyDataSetChanged();
            }else{
                ToastUtil.showToast(getContext(), "查询出没有信息");
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_back:
                // Does not set the date itself; the same path as any other DataView selection is
                // expected to reset the list and reload.
                dataView.getData(todayTime);
                break;
        }
    }

    @Override
    public String getSearchStartTime() {
        return null;
    }

    @Override
    public String getSearchTime() {
        return searchTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchTime;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public int getLimitStart() {
        // Page number, counted from 1, for the next request.
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    /**
     * Each time the fragment is shown again, it puts its own back handler back on the activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {

        // Routes the activity's back-press callback to moveBack, which leaves this fragment
        // through FragmentFactory.
        final MainActivity mainActivity = MainActivity.getMainActivity();
        mainActivity.setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
