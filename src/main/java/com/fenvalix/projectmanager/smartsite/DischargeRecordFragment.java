/*
 * Lists the run records of one platform for a chosen day, page by page. The arguments give
 * projectId, serialNo and a display name. The DataView date strip reports a picked day through
 * onSelected, which stores searchTime, resets paging and asks the presenter for data. The
 * presenter reads limitStart, projectId, searchTime and serialNo back through the getters.
 * dataArrived appends each page, moves limitStart on by 10 and shows as many ll_parentN header
 * columns as the widest record has steel wires. Pull-to-refresh restarts at the first page, and
 * load-more fetches the next one.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvalix.projectmanager.model.bean.DateEntity;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.DischargeRecordAdapter;
import com.fenvalix.projectmanager.smartsite.contract.DischargeRecordContract;
import com.fenvalix.projectmanager.smartsite.presenter.DischargeRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DischargeRecordFragment extends BaseFragment implements DischargeRecordContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    /**
     * Taken from the last picked date; decides whether the back-to-today button is shown.
     */
    private boolean isToday = true;
    /**
     * Day sent to the presenter, in the yyyy-MM-dd form produced in init or the form DataView
     * reports.
     */
    private String searchTime;
    private String todayTime;
    /**
     * Paging offset: starts at 1 and grows by 10 per non-empty page, giving 1, 11, 21 and so on.
     */
    private int limitStart;
    private List<UnloadPlatformRecordBean.DataBeanX.DataBean> mDatas;
    private DischargeRecordAdapter adapter;
    private int projectId;
    private String serialNo;
    /**
     * Largest steel-wire count among all loaded rows; reset to 0 at the start of each dataArrived.
     */
    private int sum=0;

    private DischargeRecordPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new DischargeRecordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh resets the offset and empties the list first, so the new first page is
                // not appended to old rows.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the offset that the last dataArrived advanced, so the next page
                // is requested.
                presenter.getData();
            }
        });
    }

    @Override
    protected void initViews() {
        //标题栏布局是否隐藏
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_discharge_record;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            serialNo = bundle.getString("serialNo");
            tv_code.setText(bundle.getString("name"));
        }
        mDatas = new ArrayList<>();
        adapter = new DischargeRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        dataView.setOnSelectListener(new DataView.OnSelectListener() {

            @Override
            public void onSelected(DateEntity date) {
                isToday = date.isToday;
                searchTime = date.date;
                // The date's first two dash-separated parts are shown as year and month with 年 and
                // 月; a date with fewer parts would throw here.
                String[] time = date.date.split("-");
                tv_time.setText(time[0] + "年" + time[1] + "月");
                // The back-to-today button is shown only while a day other than today is selected.
                if (isToday) {
                    tv_back.setVisibility(View.GONE);
                } else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                // Picking a day restarts paging the same way a refresh does.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getData();
            }
        });
        // Formats with the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // Before any day is picked, the query day is today.
        searchTime = todayTime = formatter.format(curDate);
        // The date strip needs the type label, project and serial number before it loads its
        // dates.
        dataView.setInfo("卸料平台",projectId,serialNo);
        dataView.getData(todayTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String errorMSg) {
        // Both spinners are stopped, because the failing request may have come from either refresh
        // or load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(errorMSg);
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
    public void dataArrived(UnloadPlatformRecordBean bean) {
        sum=0;
        // An empty page after the first means the end was reached: the list is kept and only
        // load-more is stopped.
        if (bean.getData().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();

        } else {
            if (bean.getData().getData().size() != 0) {
                rv_view.setVisibility(View.VISIBLE);
                // A full first page of 10 rows moves the offset from 1 to 11.
                limitStart = limitStart + 10;
                mDatas.addAll(bean.getData().getData());
                // Scans every loaded row, not just the new page, so the column count never shrinks
                // while pages are appended.
                for(int x=0;x<mDatas.size();x++){
                    if(mDatas.get(x).getSteelWires().size()>sum){
                        sum=mDatas.get(x).getSteelWires().size();
                    }
                }
                setView(sum);
                adapter.setData(mDatas);
            } else {
                // An empty first page clears the list, leaves one header column and hides the list
                // view.
                ToastUtil.showToast(getContext(), "查询出没有信息");
                mDatas.clear();
                setView(0);
                rv_view.setVisibility(View.GONE);
            }

            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }
    /**
     * Shows the first sum of the six header columns; 0 and 1 both show one column, and values
     * above 6 or below 0 match no branch and leave the columns as they were.
     */
    private void setView(int sum){
        if(sum==1||sum==0){
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.GONE);
            ll_parent5.setVisibility(View.GONE);
            ll_parent6.setVisibility(View.GONE);
        }else if(sum==2){
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.GONE);
            ll_parent5.setVisibility(View.GONE);
            ll_parent6.setVisibility(View.GONE);
        }else if(sum==3){

            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
            ll_parent5.setVisibility(View.GONE);
            ll_parent6.setVisibility(View.GONE);
        }else if(sum==4){

            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
            ll_parent5.setVisibility(View.GONE);
            ll_parent6.setVisibility(View.GONE);
        }else if(sum==5){

            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
            ll_parent5.setVisibility(View.VISIBLE);
            ll_parent6.setVisibility(View.GONE);
        }else if(sum==6){
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
            ll_parent5.setVisibility(View.VISIBLE);
            ll_parent6.setVisibility(View.VISIBLE);
        }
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
    public String getSearchTime() {
        return searchTime;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_back:
                // Asks the date strip to load today again rather than setting searchTime directly.
                dataView.getData(todayTime);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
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
        // Installed when the fragment becomes visible again, so the hardware back key pops this
        // screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }
}
