/*
 * Lists one device's runtime records between a start and an end time, fetched page by page through
 * WaterRecordPresenter. The presenter reads its query through this View's getters (project id,
 * serial number, page number, start and end time) and returns results to dataRuntimeRecord, which
 * appends them to mDatas, the same list the adapter shows. Pull-to-refresh and choosing a new time
 * range both reset the page to 1, clear the list and reload, while load-more asks for the next
 * page. Views are bound in onCreateView, and the back key and back icon both leave through
 * moveBack.
 */
package com.fenvalix.projectmanager.smartsite.water;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.water.contract.WaterRecordContract;
import com.fenvalix.projectmanager.smartsite.water.presenter.WaterRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeToSecondDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaterRecordFragment extends BaseFragment implements WaterRecordContract.View, NewTimeToSecondDialog.sureClick {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private WaterRecordAdapter adapter;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<EquipmentRuntimeRecordBean.BodyBean.DataBean> mDatas;
    private int projectId;
    /**
     * Page number sent to the presenter, starting at 1. It goes up only after a non-empty page
     * arrives, so it always names the next page to fetch.
     */
    private int limitStart;
    private String serialNo;
    private WaterRecordPresenter presenter;
    /**
     * The time at which init ran, formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String todayTime;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so the listeners and callbacks can call getRuntimeRecord directly.
        presenter = new WaterRecordPresenter();
        return presenter;
    }

    @Override
    public void onFailed(String failur) {
        toastException(failur);
        // Rows that are already loaded are kept after a failure, and the empty placeholder appears
        // only if none exist. Both spinners are stopped so neither keeps running after an error.
        if (mDatas.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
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
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is reset before the request, so the presenter, which reads
                // getLimitStart, asks for page 1 again.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here, because limitStart already points past the last page loaded.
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
        return R.layout.fragment_electricity_record;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 1;
        // Without arguments, projectId stays 0 and serialNo stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            serialNo = bundle.getString("serialNo");
        }
        mDatas = new ArrayList<>();
        adapter = new WaterRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todayTime = sdf.format(new Date());
        // The start defaults to midnight today and the end to now: the date part before the space
        // is reused with 00:00:00.
        String[] split = todayTime.split(" ");
        tv_start_time.setText(split[0] + " " + "00:00:00");
        tv_end_time.setText(todayTime);
        presenter.getRuntimeRecord();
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
    public void dataRuntimeRecord(EquipmentRuntimeRecordBean datas) {
        // A non-empty page is appended and advances limitStart, so page 1 with 20 rows sets it to
        // 2. An empty page at limitStart 1 means the range has no records: the list is cleared and
        // the placeholder shown. An empty page after page 1 only shows 无更多数据 (no more data) and
        // stops load-more, keeping the rows.
        if (datas.getBody().getData().size() != 0 || limitStart <= 1) {
            if (datas.getBody().getData().size() != 0) {
                limitStart++;
                mDatas.addAll(datas.getBody().getData());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            if (mDatas.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_time:
                // The dialog starts from the current range and gets this fragment as its sureClick
                // callback, which leads to click(String, String).
                NewTimeToSecondDialog newTimeDialog = new NewTimeToSecondDialog(getContext(), getActivity(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), this);
                newTimeDialog.showPop(tv_title);
                break;
        }
    }

    @Override
    public String searchStartTime() { // 开始的时间
        return tv_start_time.getText().toString();
    }

    @Override
    public String searchEndTime() { //结束的时间
        return tv_end_time.getText().toString();
    }

    @Override
    public void click(String starTime, String endTime) {
        // The new range is written first, because searchStartTime and searchEndTime read it back
        // from these views. Then the same reset as a pull-to-refresh follows.
        tv_start_time.setText(starTime);
        tv_end_time.setText(endTime);
        limitStart = 1;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getRuntimeRecord();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the layout inflated by the base class, and they are null
        // until this runs.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void moveBack() {
        FragmentFactory.backFragment(WaterRecordFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, its back handler is set once more on
        // MainActivity, so the back key leaves through moveBack.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
