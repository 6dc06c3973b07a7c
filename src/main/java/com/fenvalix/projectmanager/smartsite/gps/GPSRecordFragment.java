/*
 * Shows a paged list of run records for one serial number in a project, filtered by a date chosen
 * in a date selector view. The fragment implements the contract view, and the presenter reads its
 * query state through the getters: search time, serial number, project id and page start. Picking
 * a date, pulling to refresh or loading more calls presenter.getRuntimeRecord. Each result comes
 * back through dataRuntimeRecord, which appends rows and moves the page start forward. init relies
 * on the ButterKnife fields bound in onCreateView.
 */
package com.fenvalix.projectmanager.smartsite.gps;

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
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.gps.adapter.GPSRecordAdapter;
import com.fenvalix.projectmanager.smartsite.gps.contract.GPSRecordContract;
import com.fenvalix.projectmanager.smartsite.gps.presenter.GPSRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GPSRecordFragment extends BaseFragment implements GPSRecordContract.View {

    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Kept so the refresh and date listeners can ask for data; the same instance is handed to the
     * base class by createPresenter.
     */
    private GPSRecordPresenter presenter;
    /**
     * Date in yyyy-MM-dd form. The presenter receives it both as the search time and as the search
     * end time.
     */
    private String searchTime;
    /**
     * True when the selected date is today; it decides whether tv_back is shown.
     */
    private boolean isToday = true;
    //项目编号
    private int projectId;

    private String todayTime;
    private GPSRecordAdapter adapter;
    private List<GPSRecordListBean.BodyBean.DataBean> mDatas;
    private String serialNo;
    private String serialNoName;
    /**
     * Page number for the next request. It is reset to 1 on every new query and increased only
     * after a non-empty page arrives.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new GPSRecordPresenter();
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class inflated. Any use of those
        // fields has to come after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Paging and the list are reset before the request so the first page replaces the
                // old rows instead of being appended to them.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the page at the current limitStart; dataRuntimeRecord appends it to the
                // list.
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
        return R.layout.fragment_gps_record;
    }

    @Override
    protected void init() {
        // Enables pull-up loading of more pages in addition to pull-to-refresh.
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart = 1;

        // Without arguments, projectId stays 0 and serialNo and serialNoName stay null, and those
        // values are still passed to the date view and the presenter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            serialNo = bundle.getString("serialNo");
            serialNoName = bundle.getString("serialNoName");
            tv_code.setText(serialNoName);
        }

        mDatas = new ArrayList<>();
        // The adapter shares mDatas, so the list is changed in place and then notifyDataSetChanged
        // is called; it is never replaced.
        adapter = new GPSRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);


        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                // Handles each date picked in dataView: it updates the header and the
                // back-to-today link, resets paging and loads the first page for that date.
                isToday = date.isToday;
                searchTime = date.date;
                //修改时间的显示
                String[] s = searchTime.split("-");
                // For "2024-03-15", split gives ["2024","03","15"] and the header reads 2024年03月.
                // A date without a '-' would throw when s[1] is read.
                tv_time.setText(s[0] + "年" + s[1] + "月");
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
        //去到今天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The same string is stored as the today marker and as the starting search date. tv_back
        // reuses this value to return to today.
        todayTime = searchTime = sdf.format(new Date());
        // Passes the module label, project and serial number to the date view before it is asked
        // to load the current date.
        dataView.setInfo("GPS监测", projectId, serialNo);
        //获取数据
        dataView.getData(todayTime);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_back:
                // Asks the date view to go back to today's date; tv_back is only visible when
                // another date is selected.
                dataView.getData(todayTime);
                break;
        }
    }

    @Override
    public String getSearchStartTime() {
        // Only a single date is sent, so no start time is given and the end time equals the search
        // time.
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
    public void dataRuntimeRecord(GPSRecordListBean data) {
        // Example: the first page (limitStart 1) returns 10 rows, so limitStart becomes 2. The
        // next load-more returns 0 rows, so this branch shows "no more data", stops the load-more
        // spinner and leaves limitStart at 2. The pull-to-refresh spinner is not finished on this
        // path.
        if (data.getBody().getData().size() == 0 && (limitStart) > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        } else if (data.getBody().getData().size() != 0) {
            limitStart++;
            mDatas.addAll(data.getBody().getData());
            adapter.notifyDataSetChanged();
        } else {
            // An empty result on the first page means the date has no records, so the list is
            // emptied.
            ToastUtil.showToast(getContext(), "查询出没有信息");
            mDatas.clear();
            adapter.notifyDataSetChanged();
        }
        // Both spinners are stopped, because this method answers both refresh and load-more
        // requests.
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
    public void onFailed(String msg) {
        // On failure the message is shown and both spinners are stopped, so the list is not left
        // loading.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /**
     * 退出
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it registers its back handler with the
        // main activity so the back key leaves this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends back presses from the main activity to moveBack, which closes this fragment
        // through FragmentFactory.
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
        // Unregisters this fragment from the default EventBus after the base class has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
