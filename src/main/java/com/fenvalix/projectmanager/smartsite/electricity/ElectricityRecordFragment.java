/*
 * Shows a paged list of one device's runtime records, filtered by a start and end time. init reads
 * projectId and serialNo from the arguments, sets the default range from midnight today to now,
 * and asks the presenter for page 1. The presenter reads the ids, page number and range back
 * through this fragment's getters and hands the response to dataRuntimeRecord, which appends
 * records and advances the page counter. Pull-to-refresh and picking a new range reset to page 1
 * and clear the list, while load-more asks for the next page. limitStart and mDatas are the state
 * that ties these calls together.
 */
package com.fenvalix.projectmanager.smartsite.electricity;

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
import com.fenvalix.projectmanager.smartsite.electricity.contract.ElectricityRecordContract;
import com.fenvalix.projectmanager.smartsite.electricity.presenter.ElectricityRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeToSecondDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ElectricityRecordFragment extends BaseFragment implements ElectricityRecordContract.View, NewTimeToSecondDialog.sureClick {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    /**
     * Records shown so far. The list is handed to the adapter in init, then cleared and appended
     * in place, and each change is followed by notifyDataSetChanged.
     */
    private List<EquipmentRuntimeRecordBean.BodyBean.DataBean>mDatas;
    private ElectricityRecordAdapter adapter;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    private ElectricityRecordPresenter presenter;
    private String serialNo;
    /**
     * Page number sent as pageNum. It starts at 1, goes back to 1 on refresh or when a new range
     * is picked, and rises by one only when a response brings records.
     */
    private int limitStart;
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ElectricityRecordPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before the request, because the presenter reads getLimitStart and must ask
                // for page 1 again.
                limitStart=1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Reuses limitStart as the last non-empty response left it: after page 1 returned
                // records it is 2, so page 2 is requested.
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
        limitStart=1;
        Bundle bundle=getArguments();
        // Without arguments, projectId stays 0 and serialNo stays null, and the presenter sends
        // those values.
        if(bundle!=null){
            projectId=bundle.getInt("projectId");
            serialNo=bundle.getString("serialNo");
        }
        mDatas=new ArrayList<>();
        adapter=new ElectricityRecordAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        // Default range: the date part of now (the text before the space) at 00:00:00, up to the
        // current time, both in the format the presenter sends as searchStartDate and
        // searchEndDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());//这个就是把时间戳经过处理得到期望格式的时间
        todayTime=time;
        tv_start_time.setText(time.split(" ")[0]+" 00:00:00");
        tv_end_time.setText(todayTime);
        // Must come after the list, adapter, page number and time views are set up, because the
        // presenter reads them through the getters.
        presenter.getRuntimeRecord();
    }

    private String todayTime;
    @Override
    public void dataRuntimeRecord(EquipmentRuntimeRecordBean data) {
        if(data.getBody().getData().size()==0&&limitStart>1){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if(data.getBody().getData().size()!=0){
                limitStart++;
                mDatas.addAll(data.getBody().getData());
                adapter.notifyDataSetChanged();
            }else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            // Visibility follows the whole list rather than the last response, so the no-data view
            // shows only when nothing has been loaded.
            if(mDatas.size()>0){
                ll_no_data.setVisibility(View.GONE);
            }else {
                ll_no_data.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.ll_time:
                NewTimeToSecondDialog newTimeDialog = new NewTimeToSecondDialog(getContext(), getActivity(), tv_start_time.getText().toString(), tv_end_time.getText().toString(),
                        this);
                newTimeDialog.showPop(tv_title);
                break;
            case R.id.iv_back:
                moveBack();
                break;
        }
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
     * Both times are read from the text views, so the range sent is whatever init or the dialog
     * last wrote there.
     */
    @Override
    public String searchStartTime() {
        return tv_start_time.getText().toString();
    }

    @Override
    public String searchEndTime() {
        return tv_end_time.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are bound only after the base class returns the root view, so they are
        // null before this point.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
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


    @Override
    public void onFailed(String msg) {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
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
    public void click(String time1, String time2) {
        tv_start_time.setText(time1);
        tv_end_time.setText(time2);
        limitStart=1;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getRuntimeRecord();
    }
}
