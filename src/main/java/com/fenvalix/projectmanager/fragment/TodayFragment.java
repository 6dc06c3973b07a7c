/*
 * Shows PersonInfo items in a vertical RecyclerView. Each time the fragment resumes it calls
 * TodayFragmentPresenter.start. The presenter hands the loaded list back through fillRecyclerView,
 * which builds a BaseRecyclerAdapter with the item_today_recycler layout and TodayFragmentHolder.
 * Item clicks reach onItemClick, and failures become a toast through toastException.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.TodayFragmentHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PersonInfo;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.presenter.TodayFragmentPresenter;
import com.fenvalix.projectmanager.presenter.contract.TodayFragmentContract;

import java.util.List;

public class TodayFragment extends BaseFragment implements TodayFragmentContract.View, OnRecyclerViewItemClickListener<PersonInfo> {
    private RecyclerView todayFragmentRecyclerview;
    private BaseRecyclerAdapter mAdapter;
    private List<String> mDatas;

    @Override
    protected BasePresenter createPresenter() {
        return new TodayFragmentPresenter();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        todayFragmentRecyclerview = (RecyclerView) rootView.findViewById(R.id.today_fragment_recyclerview);
    }

    /**
     * Starting the load in onResume fetches again on every resume of the fragment, not only when
     * it is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TodayFragmentPresenter) mPresenter).start();
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_today;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every call builds a new adapter and layout manager, so each result list replaces what was
     * shown instead of being appended. The raw List is treated as a list of PersonInfo.
     */
    @Override
    public void fillRecyclerView(List personInfos) {
        mAdapter = new BaseRecyclerAdapter<PersonInfo>(getActivity(), personInfos, R.layout.item_today_recycler, TodayFragmentHolder.class, this);
        todayFragmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        todayFragmentRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public void onItemClick(View view, PersonInfo data, int position) {

    }
}
