/*
 * Shows the sign-in records of one worker as a paged list and lets the user pick the day being
 * viewed. init reads workerId, searchTime and workerName from the fragment arguments and wires the
 * date view, whose onSelected listener stores the chosen date and restarts the list. The presenter
 * reads getSearchTime, getLimitStart and getWorkerId and answers through dataArrived or onFailed.
 * dataArrived appends each non-empty page and moves limitStart on by 10. Every restart follows the
 * same order: zero limitStart, clear mDatas, notify the adapter, then call getSignRecord, so the
 * presenter never sees an old offset.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fenvalix.projectmanager.model.bean.SignRecordBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.AttendanceDetaliAdapter;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceDetailContract;
import com.fenvalix.projectmanager.smartsite.presenter.AttendanceDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttendanceDetailFragment extends BaseFragment implements AttendanceDetailContract.View {
    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.cv_view)
    CardView cv_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String todayTime;
    private String searchTime;
    /**
     * Set only from the selected DateEntity; it decides whether the "back to today" text is shown.
     */
    private boolean isToday = true;
    private AttendanceDetailPresenter presenter;
    private AttendanceDetaliAdapter adapter;
    private List<SignRecordBean.BodyBean> mDatas;
    private int workerId;
    /**
     * Offset of the next page sent to the presenter: 0 for a fresh load, then 10, 20 and so on,
     * one step per non-empty page.
     */
    private int limitStart;
    private String workerName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AttendanceDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is zeroed before the request so getLimitStart returns 0 when the
                // presenter reads it.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getSignRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current limitStart, so it asks for the page after the rows
                // already shown.
                presenter.getSignRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attendance_detail;
    }

    @Override
    protected void init() {
        tv_title.setText("员工考勤详情");
        refresh.setLoadMore(true);
        limitStart = 0;
        // Bundle.getInt returns 0 for a missing key and getString returns null, so a missing
        // workerName shows as the text "null" after the label.
        Bundle arguments = getArguments();
        workerId = arguments.getInt("workerId");
        searchTime = arguments.getString("searchTime");
        workerName = arguments.getString("workerName");
        tv_name.setText("员工姓名：" + workerName);
        // The adapter holds this same list object, so each change to mDatas must be followed by
        // notifyDataSetChanged.
        mDatas = new ArrayList();
        adapter = new AttendanceDetaliAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                isToday = date.isToday;
                searchTime = date.date;
                // The date string must hold at least two dash-separated parts: year first, then
                // month; fewer parts throw ArrayIndexOutOfBoundsException.
                String[] split = date.date.split("-");
                tv_time.setText(split[0] + "年" + split[1] + "月");
                if (isToday) {
                    tv_back.setVisibility(View.GONE);
                } else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getSignRecord();
            }
        });
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Kept in yyyy-MM-dd form so that tv_back can return the date view to the current day.
        todayTime = sdf.format(new Date());
        dataView.setInfo("考勤记录", 0, workerId + "");
        // init never calls the presenter itself; records are requested only from onSelected and
        // from the refresh listener.
        dataView.getData(searchTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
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
    public void dataArrived(SignRecordBean data) {
        // An empty page after at least one earlier page marks the end of the list: existing rows
        // stay and only the load-more spinner is stopped.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (data.getBody().size() != 0) {
                // The offset grows by 10 whatever the page size, so a page of 7 rows still moves
                // limitStart from 0 to 10.
                limitStart = limitStart + 10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page (limitStart 0) leaves the list empty, which switches the
                // view to the no-data panel below.
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            // Either the no-data placeholder or the card holding the list is visible, never both.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                cv_view.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                cv_view.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getSearchTime() {
        return searchTime;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public int getWorkerId() {
        return workerId;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_back:
                // Only hands todayTime to the date view; the list reloads if that view calls back
                // through onSelected.
                dataView.getData(todayTime);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 返回事件
     */
    private void moveBack() {
        FragmentFactory.backFragment(AttendanceDetailFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again it takes back MainActivity's back-key handler,
            // which may have been replaced while it was hidden.
            setCodeBack();
        }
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
}
