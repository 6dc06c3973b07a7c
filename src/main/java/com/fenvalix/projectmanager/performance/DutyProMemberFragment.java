/*
 * Lists the project-duty members for a given month and opens a personal performance screen for any
 * tapped member. init reads pid, dutyId and month from the arguments, then asks
 * DutyProMembersPresenter for the members. Results arrive in onMembersArrived, which refills the
 * list shared with the adapter. It reuses the fragment_duty_member layout with the
 * item_pro_duty_member row layout.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.DutyProMemberHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.performance.mvp.DutyProMembersContract;
import com.fenvalix.projectmanager.performance.mvp.DutyProMembersPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class DutyProMemberFragment extends BaseFragment implements OnRecyclerViewItemClickListener, DutyProMembersContract.View {
    @BindView(R.id.rv_members)
    RecyclerView rv_members;
    /**
     * Holds the DutyProMembersPresenter built in createPresenter so init can call getMembers
     * without a cast.
     */
    private DutyProMembersPresenter dutyMembersPresenter;
    /**
     * Created in init and handed to the adapter; onMembersArrived changes its contents instead of
     * swapping the reference.
     */
    private List<DutyProMemberBean.DataBean> mDatas;
    private String pid;
    private String dutyId;
    private String month;
    private BaseRecyclerAdapter baseAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return dutyMembersPresenter = new DutyProMembersPresenter();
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
        baseAdapter = new BaseRecyclerAdapter<>(getActivity(), mDatas, R.layout.item_pro_duty_member, DutyProMemberHolder.class, this);
        rv_members.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_members.setHasFixedSize(true);
        rv_members.setAdapter(baseAdapter);
        Bundle arguments = getArguments();
        // Without arguments, pid, dutyId and month stay null and no request is made.
        if (arguments != null) {
            pid = arguments.getString("pid");
            dutyId = arguments.getString("dutyId");
            month = arguments.getString("month");
            // Runs after the fields are assigned, so getPid, getDutyId and getMonth return the
            // argument values during the call.
            dutyMembersPresenter.getMembers();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // There is no state filter: every tapped row, cast to DutyProMemberBean.DataBean, opens
        // PerformancePersonFragment.
        DutyProMemberBean.DataBean resBean = (DutyProMemberBean.DataBean) data;
        PerformancePersonFragment fragment = new PerformancePersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", resBean.getId());
        bundle.putString("pid", pid);
        // The from value is the same name used as the tag of the fragment hidden below.
        bundle.putString("from", "ProMonthDetailFragment");
        fragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(fragment, "PerformancePersonFragment");
        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("ProMonthDetailFragment"));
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
        return dutyId;
    }

    @Override
    public String getMonth() {
        return month;
    }

    @Override
    public void onMembersArrived(List<DutyProMemberBean.DataBean> members) {
        // Clearing and then adding all items keeps the adapter bound to the same list;
        // notifyDataSetChanged redraws every row.
        mDatas.clear();
        mDatas.addAll(members);
        baseAdapter.notifyDataSetChanged();
    }
}
