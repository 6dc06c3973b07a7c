/*
 * Shows a project's direct costs, split into eight cost categories, either as a paged list
 * covering one month or as a single row for one day. init reads the arguments, picks the mode from
 * "from", computes the search date and title, wires the adapter over mDatas and asks the presenter
 * for data. The presenter's results come back through dataArrived for the month list or
 * calendardataArrived for the single day, and both write into the same mDatas list the adapter
 * renders. Pull-to-refresh resets the paging offset limitStart and reloads. Tapping a category in
 * a row opens TimeCostLastDetailFragment for that day and category.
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
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostMainCostAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostMainCostContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostMainCostPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeCostMainCostFragment extends BaseFragment implements TimeCostMainCostContract.View {
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Unlike the other bindings, this id comes from a library's resource class rather than the
     * app's own R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    /**
     * Built over mDatas in init, so mDatas must be changed in place and never reassigned, or the
     * adapter would keep rendering the old list.
     */
    private TimeCostMainCostAdapter adapter;
    private int projectId;
    /**
     * One BodyBean per displayed day; the month mode appends pages to it, and the single-day mode
     * holds exactly one entry.
     */
    private List<ShowMainCostDetailListBean.BodyBean> mDatas;
    /**
     * Holds a full date in yyyy-MM-dd form, not just a year; in month mode the day part is always
     * "01".
     */
    private String searchYear;
    /**
     * Only the value "TimeCostOneDetailFragment" selects the paged month mode; any other value
     * selects the single-day mode.
     */
    private String from;
    private TimeCostMainCostPresenter presenter;
    /**
     * Paging offset for the month mode, returned to the presenter through getLimitStart and
     * advanced by 10 for each non-empty page.
     */
    private int limitStart;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned so the fragment can call the presenter's request
        // methods directly.
        presenter = new TimeCostMainCostPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The offset, list and adapter are reset before the request so dataArrived appends
                // the first page onto an empty list, and the RecyclerView is not left bound to
                // rows that are about to be replaced.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                // Same mode choice as at the end of init, so a refresh repeats the request that
                // loaded the screen.
                if (from.equals("TimeCostOneDetailFragment")) {
                    presenter.getDetail();
                } else {
                    presenter.getCalendarDetail();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more is only turned on in month mode (see the end of init), so this always
                // pages the month list and uses the current limitStart.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            projectId = arguments.getInt("projectId");
            // Month mode: choseTime is expected as year, "年", month, "月". For example "<year>年05月"
            // gives month "05", searchYear "<year>-05-01" and the title "5月直接费"; parseInt removes
            // the leading zero.
            if (from.equals("TimeCostOneDetailFragment")) {
                String date = arguments.getString("choseTime");
                String[] split = date.split("年");
                String month = split[1].split("月")[0];
                searchYear = split[0] + "-" + month + "-01";
                tv_title.setText(Integer.parseInt(month) + "月直接费");
            } else {
                // Day mode: choseTime is already yyyy-MM-dd. The month and day stay as strings, so
                // "<year>-05-07" gives the title "05月07日直接费" with its zeros kept.
                searchYear = arguments.getString("choseTime");
                String[] split = searchYear.split("-");
                tv_title.setText(split[1] + "月" + split[2] + "日直接费");
            }
        }
        // The list and adapter are created before any request below, so a presenter callback
        // always finds them ready.
        limitStart = 0;
        mDatas = new ArrayList<>();
        adapter = new TimeCostMainCostAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        // Eight callbacks, one per cost column of a row. Each opens TimeCostLastDetailFragment
        // with the same bundle keys (searchTime, title, mainCost, type, projectId), and they
        // differ only in the cost getter, the title suffix and the type label.
        adapter.setOnItemClickListener(new TimeCostMainCostAdapter.MyItemClickListener() {
            @Override
            public void onItemClick1(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                // showDate must be yyyy-MM-dd: parts 1 and 2 become the month and day of the
                // title, such as "05月07日人工费".
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日人工费");
                // An empty cost string is sent on as "0.00", so the detail screen always gets a
                // number-shaped string.
                if (mDatas.get(postion).getMemberCost().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getMemberCost());
                }
                bundle.putString("type", "人工费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                // The new fragment and this one are passed to FragmentFactory.addFragment, and
                // moveBack later returns here through FragmentFactory.backFragment.
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick2(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日材料费");
                if (mDatas.get(postion).getMaterialPrice().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getMaterialPrice());
                }
                bundle.putString("type", "材料费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick3(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日油料费");
                if (mDatas.get(postion).getOilPrice().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getOilPrice());
                }
                bundle.putString("type", "油料费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick4(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日机械费");
                if (mDatas.get(postion).getMechanicPrice().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getMechanicPrice());
                }
                bundle.putString("type", "机械费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick5(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日车辆费");
                if (mDatas.get(postion).getVehiclePrice().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getVehiclePrice());
                }
                bundle.putString("type", "车辆费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick6(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日专业分包");
                if (mDatas.get(postion).getProfessionCost().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getProfessionCost());
                }
                bundle.putString("type", "专业分包");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick7(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日劳务分包");
                if (mDatas.get(postion).getLaborCost().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getLaborCost());
                }
                bundle.putString("type", "劳务分包");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }

            @Override
            public void onItemClick8(int postion) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(postion).getShowDate());
                bundle.putString("title", mDatas.get(postion).getShowDate().split("-")[1] + "月" + mDatas.get(postion).getShowDate().split("-")[2] + "日清单措施费");
                if (mDatas.get(postion).getMeasureBillCost().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(postion).getMeasureBillCost());
                }
                bundle.putString("type", "清单措施费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostMainCostFragment.this);
            }
        });
        // Only the month list can page, so load-more is enabled just for that mode before the
        // first request is sent.
        if (from.equals("TimeCostOneDetailFragment")) {
            refresh.setLoadMore(true);
            presenter.getDetail();
        } else {
            refresh.setLoadMore(false);
            presenter.getCalendarDetail();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(TimeCostMainCostFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it reinstalls its own back handler, because
        // MainActivity holds a single OnCodeBack that another screen may have set.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Makes the system back action follow the same path as the on-screen back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root; init and the listeners use those
        // fields, so they are null before this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both the refresh and the load-more indicators are stopped, since a failure can come from
        // either kind of request.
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
    public void dataArrived(ShowMainCostDetailListBean data) {
        // An empty page with limitStart > 0 means the list is exhausted: a toast is shown and the
        // rows already loaded stay. An empty page at offset 0 instead switches to the no-data
        // view. For example, a first page of 10 rows moves limitStart from 0 to 10, and an empty
        // second page then only shows the toast.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (data.getBody().size() != 0) {
                // The offset grows by a fixed 10 whatever the page size, so a short page of 3 rows
                // still moves it by 10.
                limitStart += 10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            } else {
                // Reached only when limitStart is 0, that is on a first load or refresh that found
                // nothing.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void calendardataArrived(ShowMainCostDetailByDateBean data) {
        // The single-day response is copied into one BodyBean so the same adapter and item-click
        // handlers can render it. showDate is set to searchYear (yyyy-MM-dd), which the click
        // handlers split to build their titles.
        mDatas.clear();
        ShowMainCostDetailListBean.BodyBean bodyBean = new ShowMainCostDetailListBean.BodyBean();
        bodyBean.setShowDate(searchYear);
        bodyBean.setMainCost(data.getBody().getMainCost());
        bodyBean.setMaterialPrice(data.getBody().getMaterialPrice());
        bodyBean.setMechanicPrice(data.getBody().getMechanicPrice());
        bodyBean.setMemberCost(data.getBody().getMemberCost());
        bodyBean.setOilPrice(data.getBody().getOilPrice());
        bodyBean.setVehiclePrice(data.getBody().getVehiclePrice());
        bodyBean.setProfessionCost(data.getBody().getProfessionCost());
        bodyBean.setLaborCost(data.getBody().getLaborCost());
        bodyBean.setMeasureBillCost(data.getBody().getMeasureBillCost());
        mDatas.add(bodyBean);
        adapter.notifyDataSetChanged();
        // Only finishRefresh is needed here, because load-more is disabled in this mode and the
        // no-data view is never toggled.
        refresh.finishRefresh();
    }

    @Override
    public String getSearchStartTime() {
        return searchYear;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }
}
