/*
 * Lists the members of one duty for a given day and lets the user open a scoring screen for
 * members whose state is "0". In init the fragment reads pid, dutyId, day and checker from its
 * arguments. It then asks DutyMembersPresenter for the members and exposes those values through
 * the DutyMembersContract.View getters. The result comes back in onMembersArrived, which refills
 * the adapter's list. Item clicks push a PerformanceScoresFragment through FragmentFactory.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.DutyMemberHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MembersBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.performance.mvp.DutyMembersContract;
import com.fenvalix.projectmanager.performance.mvp.DutyMembersPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class DutyMemberFragment extends BaseFragment implements OnRecyclerViewItemClickListener, DutyMembersContract.View {
    @BindView(R.id.rv_members)
    RecyclerView rv_members;
    /**
     * Typed reference to the presenter created in createPresenter, kept so init can call
     * getMembers without a cast.
     */
    private DutyMembersPresenter dutyMembersPresenter;
    /**
     * The same list instance given to the adapter in init; onMembersArrived refills it in place.
     */
    private List<MembersBean.DataBean> mDatas;
    private String pid;
    private String dutyId;
    /**
     * Bundle.getInt returns 0 when the checker argument is absent.
     */
    private int checker;
    private String day;
    private BaseRecyclerAdapter baseAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field as a side effect so init can use the presenter, and returns the same
        // object to the base class.
        return dutyMembersPresenter = new DutyMembersPresenter();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_duty_member;
    }

    @Override
    protected void init() {
        mDatas = new ArrayList<>();
        baseAdapter = new BaseRecyclerAdapter<>(getActivity(), mDatas, R.layout.item_duty_member, DutyMemberHolder.class, this);
        rv_members.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_members.setHasFixedSize(true);
        rv_members.setAdapter(baseAdapter);
        // Without arguments the fields stay null and no request is sent, leaving the list empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pid = arguments.getString("pid");
            dutyId = arguments.getString("dutyId");
            day = arguments.getString("day");
            checker = arguments.getInt("checker");
            // Started only after the four fields are set, so the getters already return the
            // argument values when getMembers runs.
            dutyMembersPresenter.getMembers();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast assumes the adapter passes MembersBean.DataBean items.
        MembersBean.DataBean resBean = (MembersBean.DataBean) data;
        String state = resBean.getState();

        // Only state "0" opens scoring; putting the literal first keeps a null state from
        // throwing.
        if ("0".equals(state)) {
            PerformanceScoresFragment performancePersonalFragment = new PerformanceScoresFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pid", pid);
            bundle.putString("day", day);
            bundle.putString("uid", resBean.getId());
            bundle.putString("name", resBean.getName());
            performancePersonalFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(performancePersonalFragment, "PerformanceScoresFragment");
            // The screen tagged PerformanceManageFragment is hidden, not this fragment.
            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("PerformanceManageFragment"));
        }
    }

    @Override
    public void onFailed(String msg) {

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
    public String getPid() {
        return this.pid;
    }

    @Override
    public String getDutyId() {
        return this.dutyId;
    }

    @Override
    public String getDay() {
        return this.day;
    }

    @Override
    public int getChecker() {
        return this.checker;
    }

    @Override
    public void onMembersArrived(List<MembersBean.DataBean> members) {
        mDatas.clear();
        // Replacing the contents of the shared list, then calling notifyDataSetChanged, makes the
        // adapter redraw every row.
        mDatas.addAll(members);
        baseAdapter.notifyDataSetChanged();
    }
}
