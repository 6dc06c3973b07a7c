/*
 * Shows a five-column grid of the people passed in the "list" argument, titled according to the
 * "titleType" argument, and hands that list back when the user leaves. Leaving works the same from
 * the back icon and from the system back key, which is routed through MainActivity's code-back
 * hook. On leaving, the fragment posts a ContactPassMemberIdvent carrying the list on EventBus. It
 * then shows the first known caller fragment it finds by tag and removes itself. The adapter gets
 * the same list object that is later posted, so any change the adapter makes to it reaches the
 * event's receivers.
 */
package com.fenvalix.projectmanager.work.workreport;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.sign.AddCheckingTeamFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.approve.AddApproveFragment;
import com.fenvalix.projectmanager.work.approve.EditApproveFragment;
import com.fenvalix.projectmanager.work.workreport.adapter.CopyMaskPartnerAdapter;

import io.rong.imkit.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CopyMaskPartnerFragment extends BaseFragment {
    /**
     * Set to 1 only when titleType is 1 and to 0 otherwise; it is passed to the adapter unless the
     * "minus" tag picks the other constructor.
     */
    private int titleTag;

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so the base class receives null.
        return null;
    }

    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(com.fenvalix.projectmanager.R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * The list shared by the adapter and the exit event; after init it is never null, since it
     * falls back to an empty list.
     */
    ArrayList<ContactListBean.PersonalInfoBean> personalInfoBeanList;

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        // Bundle.getInt returns 0 for a missing key, so a caller that sets no titleType gets the
        // last branch: the copy-recipient title and titleTag 0.
        if (1 == (getArguments().getInt("titleType"))) {
            tvTitle.setText("选择无需考勤人员");
            this.titleTag = 1;
        } else if (2 == getArguments().getInt("titleType")) {
            tvTitle.setText("同行人列表");
            this.titleTag = 0;
        } else {
            tvTitle.setText("抄送人列表");
            this.titleTag = 0;
        }
        // The layout's parent container is hidden on this screen.
        ll_parent.setVisibility(View.GONE);
        // Without this fallback the adapter and the posted event would receive null when the
        // caller passes no list.
        if (getArguments().getParcelableArrayList("list") != null) {
            personalInfoBeanList = getArguments().getParcelableArrayList("list");
        } else {
            personalInfoBeanList = new ArrayList<>();
        }
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh loads nothing; the spinner is ended at once because the list
                // only comes from the arguments.
                refresh.finishRefresh();
            }
        });
        // Five people per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        rv.setLayoutManager(manager);
        CopyMaskPartnerAdapter adapter;
        // A "minus" tag picks the constructor that takes false and a fixed 1 and ignores titleTag;
        // any other tag, or none, passes titleTag.
        if (getArguments() != null && "minus".equals(getArguments().get("tag"))) {
            adapter = new CopyMaskPartnerAdapter(getActivity(), personalInfoBeanList, this, false, 1);
        } else {
            adapter = new CopyMaskPartnerAdapter(getActivity(), personalInfoBeanList, this, titleTag);
        }
        rv.setAdapter(adapter);
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity's back handler so that a system back press takes the same exit
        // path as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The list is posted before navigation, so a subscriber on the caller fragment has it by
        // the time that fragment is shown again.
        EventBus.getDefault().post(new ContactPassMemberIdvent(personalInfoBeanList));
        AddWorkReportFragment addWorkReportFragment = (AddWorkReportFragment) FragmentFactory.findFragmentByTag("AddWorkReportFragment");
        WorkReportDraftFragment workReportDraftFragment = (WorkReportDraftFragment) FragmentFactory.findFragmentByTag("WorkReportDraftFragment");
        AddApproveFragment addApproveFragment = (AddApproveFragment) FragmentFactory.findFragmentByTag("AddApproveFragment");
        EditApproveFragment editApproveFragment = (EditApproveFragment) FragmentFactory.findFragmentByTag("EditApproveFragment");
        AddCheckingTeamFragment addCheckingTeamFragment = (AddCheckingTeamFragment) FragmentFactory.findFragmentByTag("AddCheckingTeamFragment");
        AddErrandApproveFragment addErrandApproveFragment = (AddErrandApproveFragment) FragmentFactory.findFragmentByTag("AddErrandApproveFragment");
        EditErrandApproveFragment editErrandApproveFragment = (EditErrandApproveFragment) FragmentFactory.findFragmentByTag("EditErrandApproveFragment");
        // Callers are checked in a fixed order and only the first one found is shown. For example,
        // if both AddApproveFragment and EditApproveFragment exist, AddApproveFragment wins. If
        // none exists, nothing is shown, but this fragment is still removed.
        if (addWorkReportFragment != null) {
            FragmentFactory.showFragment(addWorkReportFragment);
        } else if (workReportDraftFragment != null) {
            FragmentFactory.showFragment(workReportDraftFragment);
        } else if (addApproveFragment != null) {
            FragmentFactory.showFragment(addApproveFragment);
        } else if (editApproveFragment != null) {
            FragmentFactory.showFragment(editApproveFragment);
        } else if (addCheckingTeamFragment != null) {
            FragmentFactory.showFragment(addCheckingTeamFragment);
        } else if (addErrandApproveFragment != null) {
            FragmentFactory.showFragment(addErrandApproveFragment);
        } else if (editErrandApproveFragment != null) {
            FragmentFactory.showFragment(editErrandApproveFragment);
        }
        // This runs after every branch, so the screen always closes on leaving.
        FragmentFactory.delFragment(this);
    }

    @Override
    public void click(View v) {
        // Only the back icon has a click action; other views registered with this listener do
        // nothing.
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            default:
        }
    }
}
