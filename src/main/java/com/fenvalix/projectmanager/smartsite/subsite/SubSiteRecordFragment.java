/*
 * Lists run records for one observation point on a chosen day, page by page. Arguments from
 * SubSiteFragment supply the project, the point and the label. The DataView date picker selects
 * the day and the pull-to-refresh layout drives paging. Each new day and each refresh resets the
 * page counter to 1, clears the list and asks the presenter again. Each page the presenter returns
 * arrives in dataRuntimeRecord, which appends it and advances the counter.
 */
package com.fenvalix.projectmanager.smartsite.subsite;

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
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.subsite.adapter.SubSiteRecordAdapter;
import com.fenvalix.projectmanager.smartsite.subsite.contract.SubSiteRecordContract;
import com.fenvalix.projectmanager.smartsite.subsite.presenter.SubSiteRecordPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubSiteRecordFragment extends BaseFragment implements SubSiteRecordContract.View {

	@BindView(R.id.iv_back)
	ImageView iv_back; //退出界面按钮
	@BindView(R.id.tv_title)
	TextView tv_title;  //标题
	@BindView(R.id.week)
	DataView dataView;
	@BindView(R.id.rv_view)
	MyRecyclerView rv_view;
	@BindView(R.id.refresh)
	MaterialRefreshLayout refresh;
	private SubSiteRecordPresenter presenter;
	private List<SubSiteRunRecordListBean.BodyBean.DataBean> mDatas;
	private SubSiteRecordAdapter adapter;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_code)
	TextView tv_code;
	@BindView(R.id.tv_back)
	TextView tv_back;
	/**
	 * Reflects the last date picked; when false the button to return to today is shown.
	 */
	private boolean isToday = true;
	/**
	 * Only advanced after a non-empty page, so it always names the next page to request. For
	 * example, after pages 1 and 2 load it is 3.
	 */
	private int limitStart; //请求的页码，从1开始
	private String searchTime;
	/**
	 * Captured once in init so the return-to-today button can go back to the day the screen opened
	 * on.
	 */
	private String todayTime;
	private int point;
	private int projectId;
	@Override
	protected BasePresenter createPresenter() {
		presenter = new SubSiteRecordPresenter();
		return presenter;
	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(this);
		tv_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The counter is reset and the list cleared before the request so page 1 replaces
                // the old rows instead of being appended to them.
                limitStart = 1;
				mDatas.clear();
				adapter.notifyDataSetChanged();
				presenter.getRuntimeRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				// Requests the page limitStart points to without resetting anything.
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
		return R.layout.fragment_sub_site_record;
	}

	@Override
	protected void init() {
		refresh.setLoadMore(true);
		tv_title.setText("运行记录");
		limitStart = 1;
		Bundle arguments = getArguments();
		// Without arguments, projectId and point stay 0 and the point label stays empty.
		if (arguments != null) {
			projectId = arguments.getInt("projectId");
			point = arguments.getInt("point");
			tv_code.setText(arguments.getString("name"));
		}
		mDatas = new ArrayList<>();
		adapter = new SubSiteRecordAdapter(mDatas, getContext());
		rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_view.setAdapter(adapter);
		dataView.setOnSelectListener(new DataView.OnSelectListener() {
			@Override
			public void onSelected(DateEntity date) {
				isToday = date.isToday;
				searchTime = date.date;
				// Expects date.date in year-month-day form; elements 0 and 1 give the year and
				// month shown in tv_time.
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
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		searchTime = sdf.format(new Date());
		todayTime = searchTime;
		// setInfo comes before getData so the picker already knows the device label, project and
		// point when it loads.
		dataView.setInfo("静力水准监测仪", projectId, point + "");
		dataView.getData(searchTime);

	}

	@Override
	public void dataRuntimeRecord(SubSiteRunRecordListBean data) {
        // An empty page after the first means paging has reached the end: the rows shown are kept
        // and only the load-more indicator is stopped.
        if (data.getBody().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
        	if(data.getBody().getData().size()!=0){
                limitStart++;
                mDatas.addAll(data.getBody().getData());
                adapter.notifyDataSetChanged();
            }else {
        		// An empty first page clears the list so no rows from an earlier day remain.
        		ToastUtil.showToast(getContext(),"查询出没有信息");
				mDatas.clear();
				adapter.notifyDataSetChanged();
			}
            // Both indicators are stopped because this method answers both refresh and load-more
            // requests.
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
				// Asks the picker to load the day captured in init.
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
		// The end of the query range is the selected day itself.
		return searchTime;
	}
	@Override
	public int getPoint() {
		return point;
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
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	//退出界面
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
		// Both indicators are stopped because a failure can answer either refresh or load-more.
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

}
