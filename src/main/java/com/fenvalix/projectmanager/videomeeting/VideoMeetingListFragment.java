/*
 * Lists video meetings one page at a time under two tabs and lets the user open a meeting's detail
 * or one of three other meeting screens. getPageNum and getMeetingType expose the current page and
 * tab through the contract. Results come back in ListSuccessd or onFailed. ListSuccessd appends
 * rows and advances limitStart, so each load-more asks for the page after the last one received.
 * Switching tab or pulling to refresh resets limitStart to 1 and empties mData before asking
 * again, so pages from two tabs or two refreshes are not mixed.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.videomeeting.adapter.VideoMeetingListAdapter;
import com.fenvalix.projectmanager.videomeeting.contract.VideoMeetingListContract;
import com.fenvalix.projectmanager.videomeeting.presenter.VideoMeetingListPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetingListFragment extends BaseFragment implements VideoMeetingListContract.View {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    private VideoMeetingListAdapter billAdapter;
    private VideoMeetingListPresenter presenter;
    /**
     * Next page to request, starting at 1; it grows only on a non-empty page and goes back to 1 on
     * refresh or tab change.
     */
    private int limitStart;
    /**
     * Shared with billAdapter by reference, so it is cleared and appended in place, and the
     * adapter is notified after each change.
     */
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mData;
    /**
     * 0 for the first tab and 1 for the second; it keeps its default 0 until a tab selection sets
     * it.
     */
    private int metingType;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new VideoMeetingListPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        ll_parent3.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before the request, so the reload fetches page 1 into an emptied list
                // instead of appending to the old rows.
                limitStart = 1;
                mData.clear();
                billAdapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Uses the current limitStart, which already points past the last page that came
                // back with rows.
                presenter.getList();

            }
        });
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_video_meeting_list;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 1;
        tv_title.setText("视频会议");
        mData = new ArrayList<>();
        billAdapter = new VideoMeetingListAdapter(mData, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the tapped position decides the detail type: row 0 opens it with type 0 and any
        // other row with type 1. For example, tapping the third row (position 2) passes 1. None of
        // the row's data is passed on.
        billAdapter.setOnItemClickListener(new VideoMeetingListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                VideoMeetingDetailFragment fragment = new VideoMeetingDetailFragment();
                Bundle bundle = new Bundle();
                if (postion == 0) {
                    bundle.putInt("type", 0);
                } else {
                    bundle.putInt("type", 1);
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, VideoMeetingListFragment.this);
            }
        });
        rv_view.setAdapter(billAdapter);

        // The tabs are matched by their text in the listener below, so these labels and the
        // strings there must stay identical.
        tabLayout.addTab(tabLayout.newTab().setText("我参见的"));
        tabLayout.addTab(tabLayout.newTab().setText("我主持的"));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection happens before it exists and sends no request from here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both branches do the same reset as a pull-to-refresh. They first switch the
                // underline view and metingType, so the request that follows carries the new tab's
                // type and page 1.
                if (tab.getText().equals("我参见的")) {
                    tv_tab1.setVisibility(View.VISIBLE);
                    tv_tab2.setVisibility(View.INVISIBLE);
                    metingType = 0;
                    limitStart = 1;
                    mData.clear();
                    billAdapter.notifyDataSetChanged();
                    presenter.getList();
                } else if (tab.getText().equals("我主持的")) {
                    tv_tab1.setVisibility(View.INVISIBLE);
                    tv_tab2.setVisibility(View.VISIBLE);
                    metingType = 1;
                    limitStart = 1;
                    mData.clear();
                    billAdapter.notifyDataSetChanged();
                    presenter.getList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, not even a reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Each of the three header entries stacks a new fragment over this one through
            // FragmentFactory, leaving this list in place to return to.
            case R.id.ll_parent1:
                AddVideoMeetingFragment addVideoMeetingFragment = new AddVideoMeetingFragment();
                FragmentFactory.addFragment(addVideoMeetingFragment, this);
                break;
            case R.id.ll_parent2:
                SendVideoMeetingFragment sendVideoMeetingFragment = new SendVideoMeetingFragment();
                FragmentFactory.addFragment(sendVideoMeetingFragment, this);
                break;
            case R.id.ll_parent3:
                SubscribeVideoMeetingFragment subscribeVideoMeetingFragment = new SubscribeVideoMeetingFragment();
                FragmentFactory.addFragment(subscribeVideoMeetingFragment, this);
                break;
        }
    }


    /**
     * Both refresh animations are stopped whichever kind of load failed, so neither spinner is
     * left running.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
                moveBack();
            }
        });
    }


    @Override
    public void ListSuccessd(SelectUserReportByMonthBean data) {
        // There are three outcomes. An empty page after page 1 only reports that there is no more
        // data and keeps the rows. An empty first page clears the list and swaps it for the
        // no-data view. A non-empty page is appended and limitStart moves on. Example: page 1
        // brings 10 rows and limitStart becomes 2; a load-more then asks for page 2, and if that
        // comes back empty, limitStart stays 2.
        if (data.getBody().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        } else if (data.getBody().getData().size() == 0) {
            mData.clear();
            billAdapter.notifyDataSetChanged();
            // Once hidden, the refresh layout comes back only when a later page has rows, such as
            // after a tab switch.
            refresh.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            limitStart = limitStart + 1;
            mData.addAll(data.getBody().getData());
            billAdapter.notifyDataSetChanged();
            refresh.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

        }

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
    public int getPageNum() {
        return limitStart;
    }

    @Override
    public int getMeetingType() {
        return metingType;
    }
}
