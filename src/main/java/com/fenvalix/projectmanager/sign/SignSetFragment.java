/*
 * Shows a searchable, paged list of attendance groups and routes taps on each row to the member
 * editor, the rule editor or a delete confirmation. The presenter pulls its query from this view
 * through getSearchName, getStartLimit and getGroupId, and answers through dataGroupList,
 * deleteCheckingTeam or onFailed. Pull-to-refresh, typing in the search box, a "success_ok"
 * WorkUpdateBean event and a successful delete all take the same reset path: offset back to 0,
 * clear the list, then fetch again. Load-more keeps the offset, so each reply is appended to the
 * rows already shown.
 */
package com.fenvalix.projectmanager.sign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CheckingTeamAddEventBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.sign.adapter.CheckingTeamSetAdapter;
import com.fenvalix.projectmanager.sign.presenter.SignSetContract;
import com.fenvalix.projectmanager.sign.presenter.SignSetPresenter;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignSetFragment extends BaseFragment implements SignSetContract.View, TextWatcher {
    /**
     * Copied from getUpdate of the last list reply; while it is 0, only the user whose USER_ID
     * equals the row's group head may open the edit screens, and any other value lets every user
     * open them.
     */
    private int update;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.search)
    ClearEditText search;
    /**
     * Built once in init; its confirm button deletes whichever groupId the last delete tap stored.
     */
    private Dialog sureDelteDialog;
    private SignSetPresenter presenter;
    private int groupId;
    private CheckingTeamSetAdapter adapter;
    /**
     * Shared with the adapter from construction, so it is always cleared or appended in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<GroupMobileListBean.List0Bean> mDatas;
    /**
     * Paging offset sent to the presenter as a string; it grows by 10 after each non-empty reply,
     * e.g. 0, then 10, then 20 after two pages.
     */
    private int limitStart;
    /**
     * Becomes true on the first onResume, so init only fetches while it is still false.
     */
    private boolean isRequest;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SignSetPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every text change restarts paging through onTextChanged, so each keystroke reloads from
        // offset 0.
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新
                presenter.setLoading(false);
                // The offset is reset and the rows cleared before fetching, so the first page
                // replaces the list instead of being appended to stale rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getGroupMobileList();


            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多
                presenter.setLoading(false);
                // The offset is left as it is, so this fetch continues from the next page.
                presenter.getGroupMobileList();
            }
        });
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_checking_team_set;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so WorkUpdateBean reloads stop once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该考勤组", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads the target through getGroupId, which the delete tap stored
                // before showing this dialog.
                presenter.deleteGroup();

            }
        });
        limitStart = 0;
        mDatas = new ArrayList<>();
        adapter = new CheckingTeamSetAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Read once per init; -1 when no USER_ID is stored.
        final int userId = SPTool.getInt("USER_ID", -1);
        adapter.setOnItemClickListener(new CheckingTeamSetAdapter.CheckingTeamSetVH.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                switch (itemView.getId()) {
                    case R.id.btn_modification_member://点击修改成员
                        // Owner check applies only while the server flag is 0; otherwise the else
                        // branch opens the same member editor with no check.
                        if (update == 0) {
                            if (userId == mDatas.get(position).getGroupHead()) {
                                AddCheckingTeamFragment addCheckingTeamFragment = new AddCheckingTeamFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("groupId", mDatas.get(position).getId());
                                bundle.putString("type", "edit");
                                addCheckingTeamFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(addCheckingTeamFragment, "AddCheckingTeamFragment");
                                // The edit screen is added by tag and the host screen tagged
                                // "SignFragment" is hidden, not removed.
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("SignFragment"));
                            } else {
                                ToastUtil.showToast(getActivity(), "您无此权限");
                            }
                        } else {
                            AddCheckingTeamFragment addCheckingTeamFragment = new AddCheckingTeamFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("groupId", mDatas.get(position).getId());
                            bundle.putString("type", "edit");
                            addCheckingTeamFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(addCheckingTeamFragment, "AddCheckingTeamFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("SignFragment"));
                        }
                        break;
                    case R.id.ll_delete:
                        sureDelteDialog.show();
                        // The dialog only calls deleteGroup when its button is tapped later, so
                        // storing the id right after show still happens in time.
                        groupId = mDatas.get(position).getId();
                        break;

                    // Any other view in the row opens the rule editor with both the rule id and
                    // the group id, under the same owner rule as the member editor.
                    default://修改考勤组
                        if (update == 0) {
                            if (userId == mDatas.get(position).getGroupHead()) {

                                CheckingRuleFragment checkingRuleFragment = new CheckingRuleFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", mDatas.get(position).getRulesId());
                                bundle.putInt("groupId", mDatas.get(position).getId());
                                bundle.putString("type", "edit");
                                checkingRuleFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(checkingRuleFragment, "CheckingRuleFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("SignFragment"));
                            } else {
                                ToastUtil.showToast(getActivity(), "您无此权限");
                            }
                        } else {
                            CheckingRuleFragment checkingRuleFragment = new CheckingRuleFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mDatas.get(position).getRulesId());
                            bundle.putInt("groupId", mDatas.get(position).getId());
                            bundle.putString("type", "edit");
                            checkingRuleFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(checkingRuleFragment, "CheckingRuleFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("SignFragment"));
                        }
                        break;
                }
            }
        });
        // Keeps a later init, after the fragment has resumed once, from firing a duplicate
        // first-page request.
        if (!isRequest) {
            presenter.getGroupMobileList();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Other event types are ignored; only "success_ok" triggers a full reload from offset 0.
        if ("success_ok".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getGroupMobileList();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String failed) {
        // Both refresh indicators are stopped so a failed pull or load-more does not leave the
        // spinner running.
        toastException(failed);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        this.getDialog().show();
    }

    @Override
    public void hideLoading() {
        this.getDialog().cancel();

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataGroupList(GroupMobileListBean bean) {
        // "No more data" needs an offset above 0 that has reached the total. With a total of 15:
        // offset 0 loads, then 10, then 10 → 20; the next load-more sees 15 ≤ 20 and only shows
        // the toast.
        if (bean.getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list, so a search with no matches shows no leftover rows.
            if (bean.getTotal() != 0) {
                // The step of 10 assumes each page holds ten rows; the offset moves even if a page
                // is shorter.
                limitStart += 10;
                mDatas.addAll(bean.getList0());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The add flag goes to other subscribers, the update flag gates editing, and the
            // delete flag is handed to the adapter; all three are refreshed only on replies that
            // are not "no more data".
            EventBus.getDefault().post(new CheckingTeamAddEventBean(bean.getAdd()));
            update = bean.getUpdate();
            adapter.setDatas(bean.getDelete());
        }
    }

    @Override
    public void deleteCheckingTeam(FeedBackRes bean) {
        // Only status "1" closes the dialog and reloads; any other status leaves the dialog open
        // and the list unchanged.
        if ("1".equals(bean.getStatusCode())) {
            sureDelteDialog.dismiss();
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getGroupMobileList();
        }
    }

    @Override
    public String getSearchName() {
        // Search text is passed through CheckNullUtil before the presenter uses it.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        // The int offset is sent as its decimal string, e.g. "20".
        return limitStart + "";
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after the first resume, so init stops fetching from then on.
        isRequest = true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Same reset path as pull-to-refresh: offset 0, clear, then fetch with the new search
        // text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getGroupMobileList();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
