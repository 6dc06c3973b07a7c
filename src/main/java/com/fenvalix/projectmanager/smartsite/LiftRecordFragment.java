/*
 * Shows a paged list of lift runtime records for one selected day, with a date strip,
 * pull-to-refresh and load-more. init reads the project id, serial number and display name from
 * the arguments, attaches an adapter over mDatas, listens for date selections, and hands today's
 * date to DataView. A date selection or a pull refresh resets limitStart to 0, empties the list
 * and asks the presenter for records. The presenter reads its query through the getters here and
 * delivers pages to dataRuntimeRecord, which appends them and advances limitStart. Load-more calls
 * the presenter without resetting, so it fetches the next offset.
 */
package com.fenvalix.projectmanager.smartsite;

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
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.LiftRecordAdapter;
import com.fenvalix.projectmanager.smartsite.contract.LiftRecordContract;
import com.fenvalix.projectmanager.smartsite.presenter.LiftRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiftRecordFragment extends BaseFragment implements LiftRecordContract.View {

    @BindView(R.id.week)
    DataView dataView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private LiftRecordPresenter presenter;


    /**
     * The adapter holds this same list. It is cleared and appended in place and then
     * notifyDataSetChanged is called; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<RuntimeRecordBean.BodyBean> mDatas;
    private LiftRecordAdapter adapter;
    private int projectId = 0;
    private String serialNo; //升降机编号
    /**
     * Offset of the next page. It is 0 before the first page and grows by 10 per non-empty page.
     * dataRuntimeRecord uses it to tell "no more pages" apart from "no results".
     */
    private int limitStart;//请求起始位置
    /**
     * Only decides whether the back-to-today button is shown.
     */
    private boolean isToday = true;
    private String searchTime;
    /**
     * Set once in init. Clicking tv_back passes it to DataView to return to today.
     */
    private String todayTime;
    @Override
    protected BasePresenter createPresenter() {
        // Kept so that listeners and callbacks can call the presenter directly.
        presenter = new LiftRecordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing and resetting before the request makes the reply count as a first page.
                limitStart = 0;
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
        return R.layout.fragment_lift_record;
    }

    @Override
    protected void init() {
        // Enables the load-more gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        tv_title.setText("运行记录");
        limitStart =0;
        Bundle bundle = getArguments();
        // Without arguments, projectId stays 0 and serialNo stays null, and those values go into
        // every query.
        if (bundle!=null){
            projectId = bundle.getInt("projectId");
            serialNo = bundle.getString("serialNo");
            tv_code.setText(bundle.getString("name"));
        }
        mDatas = new ArrayList<>();
        adapter = new LiftRecordAdapter(mDatas,getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        dataView.setOnSelectListener(new DataView.OnSelectListener() {
            @Override
            public void onSelected(DateEntity date) {
                isToday =date.isToday;
                searchTime = date.date;
                // Takes the first two dash-separated parts as year and month. A date string with
                // fewer than two parts throws ArrayIndexOutOfBoundsException.
                String[] split = searchTime.split("-");
                tv_time.setText(split[0]+"年"+split[1]+"月");
                if (isToday){
                    tv_back.setVisibility(View.GONE);
                }else {
                    tv_back.setVisibility(View.VISIBLE);
                }
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }
        });
        // Formats today's date as yyyy-MM-dd in the device's default time zone. That same format
        // is what onSelected later splits.
        SimpleDateFormat sdfTemp = new SimpleDateFormat("yyyy-MM-dd");
        searchTime = sdfTemp.format(new Date());
        todayTime = searchTime;
        dataView.setInfo("升降机",projectId,serialNo);
        dataView.getData(todayTime);
    }

    public LiftRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public void dataRuntimeRecord(RuntimeRecordBean data) {
        // Handles three cases. An empty page with limitStart above 0 means the end of the data: it
        // shows a toast and stops only the load-more spinner. A non-empty page is appended. An
        // empty first page shows "no information" and leaves the list empty.
        if (data.getBody().size()==0&&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if (data.getBody().size()!=0){
                // Advances by a fixed 10 per non-empty page, whatever that page's size, giving
                // offsets 0, 10, 20 and so on.
                limitStart =limitStart+10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(getContext(),"查询出没有信息");
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void dataRuntimeRecordCount(RuntimeRecordCount data) {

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
     * Stops both spinners so the layout is not left in a loading state, then reports the message.
     */
    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * No start bound is supplied. getSearchTime and getSearchEndTime both return the selected
     * day's searchTime.
     */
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
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * iv_back leaves the fragment. tv_back asks DataView to show today again.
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
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. Binding follows, so the @BindView fields are usable
        // only after this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * 退出
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Re-registers the back handler whenever the fragment is shown again, so MainActivity's back
     * press returns from this screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            setCodeBack();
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
    /**
     * Unsubscribes this fragment from the default EventBus as it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
