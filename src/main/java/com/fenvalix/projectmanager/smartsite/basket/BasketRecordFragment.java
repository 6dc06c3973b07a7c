/*
 * Shows the runtime records of one basket for a chosen day, ten at a time, with pull-to-refresh
 * and load-more. The project id, serial number and display name arrive as fragment arguments. A
 * DataView date picker drives the screen: picking a day sets searchTime, updates the year-month
 * header, shows tv_back for days other than today, and reloads from offset 0.
 * BasketRecordPresenter reads the day, serial number, project id and offset through the contract
 * getters. dataRuntimeRecord appends each result and advances the offset.
 */
package com.fenvalix.projectmanager.smartsite.basket;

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
import com.fenvalix.projectmanager.model.bean.DateEntity;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.basket.adapter.BasketRecordAdapter;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketRecordContract;
import com.fenvalix.projectmanager.smartsite.basket.presenter.BasketRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasketRecordFragment extends BaseFragment implements BasketRecordContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private BasketRecordPresenter presenter;
    /**
     * Day in yyyy-MM-dd form, from the picker or from today; it is returned as both the search
     * time and the end time.
     */
    private String searchTime;//搜索时间
    /**
     * Fixed in init; tv_back asks the picker for this day again.
     */
    private String todayTime;//今天的日期
    /**
     * Taken from the last date picked; decides whether tv_back is shown.
     */
    private boolean isToday = true;

    private BasketRecordAdapter adapter;
    private List<SelectHangingBasketBean.BodyBean> mDatas;

    /**
     * Offset of the next page, advanced only after a non-empty page arrives, so a failed load-more
     * retries the same page.
     */
    private int limitStart;

    private int projectId;//项目id
    private String serialNo;//设备id或者吊篮id


    @Override
    protected BasePresenter createPresenter() {
        presenter = new BasketRecordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);


        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is left as it is here, since dataRuntimeRecord has already moved it
                // past the rows on screen.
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
        return R.layout.fragment_basket_record;
    }

    @Override
    protected void init() {
        // Turns on load-more, so onRefreshLoadMore in setListeners can be triggered.
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 0;

        Bundle arguments = getArguments();
        // Without arguments, projectId stays 0 and serialNo stays null, and both are still sent
        // with every request.
        if (arguments != null) {
            projectId = arguments.getInt("projectId");
            serialNo = arguments.getString("serialNo");
            tv_code.setText(arguments.getString("name"));
        }
        mDatas = new ArrayList<>();
        adapter = new BasketRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);

        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                isToday = date.isToday;
                searchTime = date.date;
                // Assumes a dash-separated date whose first two fields are year and month, as
                // produced by the yyyy-MM-dd format below.
                String[] split = searchTime.split("-");
                tv_time.setText(split[0] + "年" + split[1] + "月");
                if (isToday) {
                    tv_back.setVisibility(View.GONE);
                } else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                // A new day starts from offset 0 with an empty list, so rows from the previous day
                // are not mixed in.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }
        });


        // Same pattern the picker callback splits on, so today's value can be handled the same
        // way.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        searchTime = sdf.format(new Date());
        todayTime = searchTime;
        // The picker is given the device before it is asked to load today.
        dataView.setInfo("吊篮", projectId, serialNo);
        dataView.getData(todayTime);

    }

    @Override
    public void dataRuntimeRecord(SelectHangingBasketBean data) {
        // An empty page after earlier pages means no more data and keeps the rows; a non-empty
        // page is appended and the offset grows by 10; an empty first page clears the list.
        // Example: 10 rows arrive (offset becomes 10), then load-more returns 0 rows, so the first
        // branch runs.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            // Only load-more is finished here, since this branch can only follow an earlier page.
            refresh.finishRefreshLoadMore();
        } else if (data.getBody().size() != 0) {
            limitStart += 10;
            mDatas.addAll(data.getBody());
            adapter.notifyDataSetChanged();
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            ToastUtil.showToast(getContext(), "查询出没有信息");
            mDatas.clear();
            adapter.notifyDataSetChanged();
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_back:
                // Asks the picker to go back to today, which is how tv_back leaves a past day.
                dataView.getData(todayTime);
                break;
        }
    }

    @Override
    public String getSearchStartTime() {
        // No start time is supplied; the day is given by getSearchTime and getSearchEndTime.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                //返回返回键
                moveBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String throwable) {
        toastException(throwable);
        // Both are finished because the failure may follow either a refresh or a load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showErrorMsg() {

    }


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
