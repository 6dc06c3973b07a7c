/*
 * Shows one device's high-formwork run records for a chosen day as a paged list with
 * pull-to-refresh and load-more. The fragment is the contract view for GaozhimoRecordPresenter. It
 * starts each fetch with presenter.getRuntimeRecord(). It exposes the query values (serial number,
 * project id, selected day, row offset) through the contract getters, and takes results in
 * dataRuntimeRecord or onFailed. mDatas is the one list shared with GaozhimoRecordAdapter, so each
 * change to it is followed by notifyDataSetChanged. Picking a date or pulling to refresh resets
 * the offset and clears the list before fetching, while load-more fetches with the current offset.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo;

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
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.gaozhimo.adapter.GaozhimoRecordAdapter;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoRecordContract;
import com.fenvalix.projectmanager.smartsite.gaozhimo.presenter.GaozhimoRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//高支模运行记录
public class GaozhimoRecordFragment extends BaseFragment implements GaozhimoRecordContract.View {
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view; //rv_view列表
    /**
     * Same instance that createPresenter returns, kept with its concrete type so the refresh and
     * date listeners can call getRuntimeRecord.
     */
    private GaozhimoRecordPresenter presenter;

    @BindView(R.id.iv_back)
    ImageView iv_back; //返回按钮
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.tv_code)
    TextView tv_code;

    //设备序列号
    private String serialNo;
    //项目ID
    private int projectId;


    /**
     * Fixed in init in yyyy-MM-dd form; tv_back hands it back to the DataView to return to the
     * current day.
     */
    private String todayTime; //今天的日期
    /**
     * Last day chosen in the DataView; getSearchTime and getSearchEndTime both return it.
     */
    private String searchTime; //选中的时间
    /**
     * Only decides whether tv_back is shown: hidden for today, visible for any other day.
     */
    private boolean isToday = true;

    /**
     * Same list object the adapter reads, because the adapter's cast does not copy it, so clearing
     * or appending here changes what is drawn once notifyDataSetChanged runs.
     */
    private List<SelectHighFormworkBean.BodyBean> mDatas; //高支模运行记录数据
    private GaozhimoRecordAdapter adapter;

    /**
     * Row offset of the next page: grows by 10 for each non-empty page and returns to 0 on
     * pull-refresh or a new date.
     */
    private int limitStart;//起始条数
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Override
    protected BasePresenter createPresenter() {
        this.presenter = new GaozhimoRecordPresenter();
        return this.presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Starting from offset 0 with an emptied list keeps the new first page from
                // landing after the old rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, which dataRuntimeRecord has already moved past the
                // rows shown.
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
        return R.layout.fragment_gaozhimo_record;
    }

    @Override
    protected void init() {
        // Turns on pull-up loading so onRefreshLoadMore can fire.
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 0;

        // Arguments are optional: with no bundle, projectId stays 0, serialNo stays null and
        // tv_code keeps its layout text.
        Bundle bundle = getArguments();
        String projectName;
        if(bundle!=null) {
            projectId = bundle.getInt("projectId");
            serialNo = bundle.getString("serialNo");
            projectName = bundle.getString("name");
            tv_code.setText(projectName);
        }

        mDatas = new ArrayList<>();
        adapter = new GaozhimoRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);

        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                isToday = date.isToday;
                searchTime = date.date;
                // Only year and month go to tv_time, so yyyy-MM-dd becomes yyyy年MM月; this relies
                // on the picker's date holding at least one dash.
                String[] split = searchTime.split("-");
                tv_time.setText(split[0]+"年"+split[1]+"月");
                if(isToday){
                    tv_back.setVisibility(View.GONE);
                }else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                // A new day starts a fresh query: offset 0, empty list, then fetch.
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }
        });

        // Sets searchTime to today before any selection, so the getters already return a day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        searchTime = sdf.format(new Date());
        todayTime = searchTime;
        // setInfo receives the project id and serial number read from the arguments above, so
        // those must be set before this call.
        dataView.setInfo("高支模", projectId, serialNo);
        dataView.getData(todayTime);
    }

    @Override
    public void showErrorMsg() {
    }

    @Override
    public void dataRuntimeRecord(SelectHighFormworkBean data) {
        // Outcome by response size. An empty page while limitStart is above 0 means the previous
        // page was the last: a toast shows and only the load-more spinner stops. A non-empty page
        // is appended and the offset grows by 10, going 0 → 10 → 20. An empty first page empties
        // the list and shows the no-information toast. Outside the first case, both spinners are
        // stopped.
        if(data.getBody().size() == 0 && limitStart > 0){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if (data.getBody().size() != 0) {
                limitStart += 10;
                this.mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showToast(getContext(), "查询出没有信息");
                mDatas.clear();
                adapter.notifyDataSetChanged();

            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }


    /**
     * Handles the two clicks registered in setListeners: iv_back leaves the fragment, and tv_back
     * hands today's date back to the picker.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;

            case R.id.tv_back:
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

    /**
     * Same value as getSearchTime, so the query's end is the selected day itself.
     */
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
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Stops both spinners so neither a refresh nor a load-more stays running; rows already shown
     * are kept.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, onCreateView);

        return onCreateView;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    /**
     * Each time the fragment is shown again, the back-key handler is reinstalled so the hardware
     * back key pops this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setCodeBack();
        }
    }

    /**
     * Registers an OnCodeBack on the main activity whose onBackPressed goes through moveBack, the
     * same path as iv_back.
     */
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
