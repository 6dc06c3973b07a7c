/*
 * Searchable, paged list of fleet entries from which the user picks one car team and then returns
 * to the screen that opened it. The fragment is the view for SearchCarPresenter. Each reload sets
 * limitStart to 0, empties mDatas and calls presenter.getCar(), and getStartLimit, searchName and
 * getProjects supply the offset, search text and project ids for that request. Results come back
 * through dataArrived. mDatas is the same list object the adapter was built with, so clearing or
 * appending it changes the rows once the adapter is notified. Picking a row posts a DataUpdateBean
 * over EventBus and then shows the fragment named by the "from" argument.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectEditFragment;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.carmessage.adapter.ChoseCarAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.SearchCarContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.SearchCarPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchCarFragment extends BaseFragment implements SearchCarContract.View, TextWatcher {
    private SearchCarPresenter presenter;
    private ChoseCarAdapter adapter;

    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.empty) LinearLayout empty;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;

    //数据集合
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private int rengongId;
    private String serverTime;
    private String projects = "";
    /**
     * Offset of the next page to request; 0 means the first page, and dataArrived advances it by
     * 10 after each non-empty page.
     */
    private int limitStart;
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Name of the fragment that opened this screen, read from the arguments; onItemClick compares
     * it with three names to choose which fragment to show next.
     */
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SearchCarPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over at offset 0 and empties the shared list before
                // asking for the first page.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getCar();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, which dataArrived has already moved past the rows
                // shown, so the next page is appended.
                presenter.getCar();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_worker_search_data;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        // getArguments() must be non-null here; a missing "from" leaves from null, and the equals
        // calls in onItemClick would then throw.
        projects = getArguments().getString("projects");
        from = getArguments().getString("from");
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter keeps this very list, so later clear() and addAll() on mDatas change its
        // rows directly.
        adapter = new ChoseCarAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChoseCarAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KeyBoardUtils.closeKeybord(etSearch, getContext());
                // Subscribers get the tag "choseCar", the vehicle name and the fleet id as a
                // string; the event is posted first, so if from matches none of the three names
                // the event still goes out but no fragment is shown.
                EventBus.getDefault().post(new DataUpdateBean("choseCar", mDatas.get(position).getVehicleName(), mDatas.get(position).getFleetId() + ""));
                //回到打开本页面的界面
                if (from.equals("NewAddCarMessageFragment")) {
                    FragmentFactory.showSpecialFragment(SearchCarFragment.this, new NewAddCarMessageFragment());
                } else if (from.equals("CarSignFragment")) {
                    FragmentFactory.showSpecialFragment(SearchCarFragment.this, new CarSignFragment());
                } else if (from.equals("CarCollectEditFragment")) {
                    FragmentFactory.showSpecialFragment(SearchCarFragment.this, new CarCollectEditFragment());
                }
            }
        });
        // The first page is requested right after setup, with limitStart 0 and whatever text is in
        // the search box.
        presenter.getCar();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before either action, so tapping cancel or clear always dismisses
        // it.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.tv_cancel:     //取消
                moveBack();
                break;
            case R.id.clear_search:   //删除关键字
                // Clearing non-empty text fires onTextChanged, which resets paging and reloads
                // from offset 0.
                etSearch.setText("");
                break;
        }
    }

    //接收刷新事件，重新加载数据
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only the "refresh" type triggers a reload; here the adapter is not notified until
        // dataArrived calls setData.
        if (event.getType().equals("refresh")) {
            limitStart = 0;
            mDatas.clear();
            presenter.getCar();
        }
    }


    @Override
    protected void setCodeBack() {
        //物理键Back
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Both the cancel button and the physical back key end here; the keyboard is hidden before
     * this fragment is popped.
     */
    private void moveBack() {
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back-key handler whenever this fragment is shown again, so the back key
        // leads to moveBack while it is visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped because a failure can follow either a refresh or a load-more
        // request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {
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
    public void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> dataList) {
        // Once limitStart is above 0, an empty result ends paging: it shows "无更多数据",
        // nothing is appended, and only the load-more spinner is stopped.
        if (limitStart > 0 && dataList.size() == 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // This branch covers any non-empty page and also an empty first page, and it stops
            // both spinners at the end.
            if (dataList.size() != 0) {
                // The step is fixed at 10, not the row count: a first page of 10 rows makes
                // limitStart 10, a load-more of 4 rows makes it 20, and an empty reply at 20 then
                // shows the no-more-data toast.
                limitStart += 10;
                empty.setVisibility(View.GONE);
                mDatas.addAll(dataList);
                adapter.setData(mDatas);      //mDatas是你保存加载到的新数据的数组，setData只是将适配器里的原来的数组指向合并新数据后的mDatas数组
            } else {
                // Empty result at offset 0: the list is emptied, the empty view is shown and a
                // no-data toast is raised.
                mDatas.clear();
                adapter.setData(mDatas);
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getStartLimit() {
        // Offset as a decimal string, for example "20" after two non-empty pages.
        return limitStart + "";
    }

    @Override
    public String searchName() {
        // Current search box text; an empty string when nothing is typed.
        return etSearch.getText().toString();
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change starts again at offset 0 and sends a new request, so each keystroke
        // causes one fetch.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getCar();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
