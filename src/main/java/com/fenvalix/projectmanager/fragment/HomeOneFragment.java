/*
 * Shows a home panel of four tappable rows and routes each tap to a different screen. onCreateView
 * binds the rows with ButterKnife to the root view returned by the base class. setListeners
 * registers the fragment itself as the click listener for all four rows, and onClick picks the
 * destination from the clicked view's id. Three destinations are fragments added through
 * FragmentFactory onto the parent HomeFragment, while the chat row starts RongIMActivity.
 * onDestroyView releases the bindings.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.workreport.WorkReportListFragment;

public class HomeOneFragment extends BaseFragment {


    //通知公告
    @BindView(R.id.ll_parent1)
    LinearLayout llParent1;
    //聊天
    @BindView(R.id.ll_parent2)
    LinearLayout llParent2;
    //IM通讯录
    @BindView(R.id.ll_parent3)
    LinearLayout llParent3;
    //工作汇报
    @BindView(R.id.ll_parent4)
    LinearLayout llParent4;
    /**
     * Holds the binding returned in onCreateView; onDestroyView relies on it being set, and
     * unbinding it nulls the four row fields.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this fragment runs without a presenter.
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_one;
    }

    @Override
    protected void setListeners() {
        // Needs the four row fields to be bound already, or these calls throw a
        // NullPointerException; all four clicks arrive in this fragment's onClick.
        llParent1.setOnClickListener(this);
        llParent2.setOnClickListener(this);
        llParent3.setOnClickListener(this);
        llParent4.setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four rows match no case and do nothing.
        switch (v.getId()) {
            case R.id.ll_parent1://通知公告
                NoticeListFragment noticeListFragment = new NoticeListFragment();
                Bundle noticeBundle = new Bundle();
                // Passes this fragment's name under the key "from" in the new screen's arguments;
                // the chat and work report branches use the same key.
                noticeBundle.putString("from", "HomeOneFragment");
                noticeListFragment.setArguments(noticeBundle);
                // The cast assumes this fragment sits inside a HomeFragment; a parent of any other
                // type throws a ClassCastException here.
                FragmentFactory.addFragment(noticeListFragment, ((HomeFragment) getParentFragment()));
                break;
            case R.id.ll_parent2://聊天
                Intent chatIntent = new Intent(getActivity(), RongIMActivity.class);
                chatIntent.putExtra("from", "HomeOneFragment");
                startActivity(chatIntent);
                break;
            case R.id.ll_parent3://IM通讯录
                FragmentFactory.addFragment(new SmartTelBookFragment(), ((HomeFragment) getParentFragment()));
                break;
            case R.id.ll_parent4://工作汇报
                WorkReportListFragment workReportListFragment = new WorkReportListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "HomeOneFragment");
                workReportListFragment.setArguments(bundle);
                FragmentFactory.addFragment(workReportListFragment, ((HomeFragment) getParentFragment()));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the parent's teardown; calling this again without a new onCreateView would
        // throw, because the binding refuses to clear twice.
        unbinder.unbind();
    }

}
