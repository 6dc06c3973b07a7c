/*
 * Shows a project's measure costs in one of two modes chosen by the "from" argument: a paged list
 * of per-day entries for a month, or the single entry for one chosen day. init reads the
 * arguments, builds the list and adapter for that mode, and asks the presenter for data. The
 * presenter reads the search date, page offset and project id back through the getters and answers
 * through dataArrived or calendarArrived. A refresh resets the offset and clears the list before
 * fetching again. Tapping a cost item opens TimeCostLastDetailFragment with the date, title,
 * amount and cost type.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.StatisticalMeasuresBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostMeasureCostAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostMeasureCostContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostMeasureCostPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeCostMeasureCostFragment extends BaseFragment implements TimeCostMeasureCostContract.View {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private TimeCostMeasureCostAdapter adapter;
    private TimeCostMeasureCostPresenter presenter;
    /**
     * Selects the mode: "TimeCostOneDetailFragment" gives the monthly paged list, and any other
     * value gives the single-day view.
     */
    private String from;
    /**
     * Offset of the next page sent to the presenter; it grows by 10 for each non-empty page and
     * goes back to 0 on refresh.
     */
    private int limitStart;
    /**
     * Date sent to the presenter: the first day of the chosen month in monthly mode, or the chosen
     * day string as given in single-day mode; both are "-"-separated.
     */
    private String searchYear;
    /**
     * Rows for monthly mode; init creates only one of this list and mDatas1, depending on the
     * mode.
     */
    private List<ShowMeasureCostDetailListBean.BodyBean> mDatas;
    /**
     * Holds at most one wrapped day result in single-day mode, because calendarArrived clears it
     * before adding.
     */
    private List<ShowMeasureCostDetailByDateBean> mDatas1;
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept so that the listeners and init can start requests on the presenter
        // directly.
        presenter = new TimeCostMeasureCostPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is reset and the list cleared before the request, so the reply
                // replaces the rows instead of being appended after the old ones.
                limitStart = 0;
                if(from.equals("TimeCostOneDetailFragment")){
                    mDatas.clear();
                    presenter.getDetail();
                }else{
                    mDatas1.clear();
                    presenter.getCalendarDetail();
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getDetail();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_main_cost;
    }

    @Override
    protected void init() {
        // Monthly mode keeps load-more on; single-day mode turns it off again below.
        refresh.setLoadMore(true);
        Bundle bundle = getArguments();
        if(bundle!=null){
            from = bundle.getString("from");
            projectId = bundle.getInt("projectId");
            if(from.equals("TimeCostOneDetailFragment")){
                // The month text is split on the year character and then on the month character.
                // For example, a year Y with month "03" gives searchYear "Y-03-01", while parseInt
                // turns "03" into 3 for the title.
                String timeMonth = bundle.getString("choseTime");
                String[] split = timeMonth.split("年");
                String[] split1 = split[1].split("月");
                searchYear = split[0] +"-"+split1[0]+"-01";
                tv_title.setText(Integer.parseInt(split1[0])+"月措施费");
            }else{
                // Expected as year-month-day joined by "-"; parts 1 and 2 supply the month and day
                // in the title.
                searchYear = bundle.getString("choseTime");
                String[] split1 = searchYear.split("-");
                tv_title.setText(split1[1]+"月"+split1[2]+"日措施费");
            }
        }
        limitStart = 0;
        if(from.equals("TimeCostOneDetailFragment")){
            mDatas = new ArrayList<>();
            adapter = new TimeCostMeasureCostAdapter(mDatas,getContext(),1);
            rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new TimeCostMeasureCostAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position,int cjPosition) {
                //第一循环代表时间  第二个循环代表单价或总价
                    if(mDatas.get(position).getStatisticalMeasures().get(cjPosition).isUnitMeasure()){
                        TimeCostLastDetailFragment timeCostLastDetailFragment = new TimeCostLastDetailFragment();
                        Bundle bundle = new Bundle();
                        // The date and title come from the tapped row's showDate, so each row
                        // opens the day it stands for.
                        bundle.putString("searchTime",mDatas.get(position).getShowDate());
                        bundle.putString("title",mDatas.get(position).getShowDate().split("-")[1]+"月"+mDatas.get(position).getShowDate().split("-")[2]+"日单价措施费");

                        // An empty cost string is sent as "0.00" so the detail page receives a
                        // numeric text.
                        if(mDatas.get(position).getStatisticalMeasures().get(cjPosition).getMeasureCost().equals("")){
                            bundle.putString("mainCost","0.00");
                        }else{
                            bundle.putString("mainCost",mDatas.get(position).getStatisticalMeasures().get(cjPosition).getMeasureCost());
                        }
                        bundle.putString("type","单价措施费");
                        bundle.putInt("projectId",projectId);
                        timeCostLastDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(timeCostLastDetailFragment,TimeCostMeasureCostFragment.this);
                    }else{
                        TimeCostLastDetailFragment timeCostLastDetailFragment = new TimeCostLastDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("searchTime",mDatas.get(position).getShowDate());
                        bundle.putString("title",mDatas.get(position).getShowDate().split("-")[1]+"月"+mDatas.get(position).getShowDate().split("-")[2]+"日"+mDatas.get(position).getStatisticalMeasures().get(cjPosition).getName());
                        if(mDatas.get(position).getStatisticalMeasures().get(cjPosition).getMeasureCost().equals("")){
                            bundle.putString("mainCost","0.00");
                        }else{
                            bundle.putString("mainCost",mDatas.get(position).getStatisticalMeasures().get(cjPosition).getMeasureCost());
                        }
                        bundle.putString("type","总价措施费");
                        bundle.putInt("projectId",projectId);
                        timeCostLastDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(timeCostLastDetailFragment,TimeCostMeasureCostFragment.this);
                    }
                }
            });
            refresh.setLoadMore(true);
            presenter.getDetail();
        }else{
            mDatas1 = new ArrayList<>();
            adapter = new TimeCostMeasureCostAdapter(mDatas1,getContext(),2);
            rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new TimeCostMeasureCostAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position, int cjPosition) {
                    if(mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).isUnitMeasure()){
                        TimeCostLastDetailFragment timeCostLastDetailFragment = new TimeCostLastDetailFragment();
                        Bundle bundle = new Bundle();
                        // In single-day mode the only row is the searched day, so searchYear
                        // serves as the detail date.
                        bundle.putString("searchTime",searchYear);
                        bundle.putString("title",searchYear.split("-")[1]+"月"+searchYear.split("-")[2]+"日单价措施费");
                        if(mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).getMeasureCost().equals("")){
                            bundle.putString("mainCost","0.00");
                        }else{
                            bundle.putString("mainCost",mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).getMeasureCost());
                        }
                        bundle.putString("type","单价措施费");
                        bundle.putInt("projectId",projectId);
                        timeCostLastDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(timeCostLastDetailFragment,TimeCostMeasureCostFragment.this);
                    }else{
                        TimeCostLastDetailFragment timeCostLastDetailFragment = new TimeCostLastDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("searchTime",searchYear);
                        bundle.putString("title",searchYear.split("-")[1]+"月"+searchYear.split("-")[2]+"日"+mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).getName());
                        if(mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).getMeasureCost().equals("")){
                            bundle.putString("mainCost","0.00");
                        }else{
                            bundle.putString("mainCost",mDatas1.get(position).getBody().getStatisticalMeasures().get(cjPosition).getMeasureCost());
                        }
                        bundle.putString("type","总价措施费");
                        bundle.putInt("projectId",projectId);
                        timeCostLastDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(timeCostLastDetailFragment,TimeCostMeasureCostFragment.this);
                    }
                }
            });
            // A single day yields one entry, so paging is not used in this mode.
            refresh.setLoadMore(false);
            presenter.getCalendarDetail();
        }
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(TimeCostMeasureCostFragment.this);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the annotated fields are filled only after this bind
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        // Both the refresh and load-more indicators are stopped, because the failure may come from
        // either kind of request.
        toastException(msg);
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
    public void dataArrived(ShowMeasureCostDetailListBean data) {
        // An empty page after at least one loaded page marks the end of the list: the rows stay as
        // they are and only the load-more indicator stops.
        if(data.getBody().size()==0&&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
        }else{
            // An empty first page (offset 0) hides the list and shows the no-data view.
            if (data.getBody().size() == 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }else{
                // For example, the first page moves the offset from 0 to 10, so the next load-more
                // asks from row 10; the step stays 10 however many rows arrived.
                limitStart = limitStart + 10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void calendarArrived(ShowMeasureCostDetailByDateBean data) {
        // Cleared first so the list never holds more than the latest day.
        mDatas1.clear();
        // A null body means there is no data for that day.
        if(data.getBody()==null){
            refresh.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }else{
            // The reply body is stamped with the searched day before it becomes the single row.
            data.getBody().setShowDate(searchYear);
            mDatas1.add(data);
            refresh.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        refresh.finishRefresh();

    }

    @Override
    public String getSearchStartTime() {
        // The presenter reads this as the date to query.
        return searchYear;
    }

    @Override
    public int getLimitStart() {
        // The presenter reads this as the paging offset for getDetail.
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }
}
