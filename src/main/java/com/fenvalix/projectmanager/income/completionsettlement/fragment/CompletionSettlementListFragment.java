/*
 * Shows a searchable, paged list of completion-settlement rows for one project and routes taps to
 * an edit or detail screen. The list is fetched through the presenter, which calls back into this
 * view for the project id, search text, page offset and delete id, then delivers results to
 * showList, deleteSuccess or onFailed. The fields mDatas, limitStart, projectId and searchName are
 * shared by the search, refresh, project-picker and event paths. Each of these paths clears the
 * rows and resets the offset before asking for the first page. init must run before any listener
 * fires, because it creates mDatas and adapter.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.completionsettlement.adapter.CompletionSettlementListAdapter;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.CompletionSettlementListPresenter;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementListContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 完工结算列表
 */

public class CompletionSettlementListFragment extends BaseFragment implements CompletionSettlementListContract.View,
        PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView mTvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView mIvSelectProjectName;
    @BindView(R.id.et_income_search)
    ClearEditText mEtIncomeSearch;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Confirmation dialog for deletes; its confirm button hands off to presenter.delete, which
     * reads the id through getDeleteId.
     */
    private Dialog sureDelteDialog;

    private CompletionSettlementListAdapter adapter;
    /**
     * Backing list owned by this fragment and shared with the adapter, so every change here must
     * be followed by a notify call.
     */
    private List<CompletionSettlementListBean.RowsBean> mDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * limitStart is the row offset of the next page to request; it grows by 10 per non-empty page
     * and shrinks by one per successful delete.
     */
    private int projectId, limitStart;
    private String projectName;

    private CompletionSettlementListPresenter presenter;

    private String searchName = "";
    /**
     * Set together with deletePosition when the dialog opens, so the confirmed delete and the
     * later list removal refer to the same row.
     */
    private String deleteId;
    private int deletePosition;
    /**
     * Stays false unless the permission response lists the delete function.
     */
    private boolean canDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CompletionSettlementListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);

        mEtIncomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field is stored as "" so the presenter always receives a non-null
                // search term.
                if (TextUtils.isEmpty(s))
                    searchName = "";
                else
                    searchName = s.toString();

                // Each keystroke restarts from the first page: offset 0 and cleared rows, so
                // results from the previous search are not mixed with the new ones.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Re-enables load-more, which showList switches off once the last page has been
                // reached.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getList();
            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_income_list;
    }

    @Override
    protected void init() {
        mTvTitle.setText("完工结算");

        mIvIconSet.setVisibility(View.GONE);
        mEtIncomeSearch.setHint("搜索经办人、完工结算名称、甲方单位");
        EventBus.getDefault().register(this);

         // Reads the first stored user twice for the default project; at least one user row must
         // exist or get(0) throws.
         projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
         projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);

        mRefresh.setLoadMore(true);
        // Offset 0 makes the first getList call request the first page.
        limitStart = 0;

        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        adapter = new CompletionSettlementListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new CompletionSettlementListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with status "C" open the add/edit form in edit mode; every other status
                // opens the read-only detail screen.
                if ("C".equals(mDatas.get(position).getStatus())) {
                    CompletionSettlementAddFragment completionSettlementAddFragment = new CompletionSettlementAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    bundle.putString("type", "edit");
                    bundle.putString("from", "Edit_C");
                    completionSettlementAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(completionSettlementAddFragment, CompletionSettlementListFragment.this);

                } else {
                    CompletionSettlementDetailFragment completionSettlementDetailFragment = new CompletionSettlementDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    completionSettlementDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(completionSettlementDetailFragment, CompletionSettlementListFragment.this);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deleting is allowed only when the permission flag is set and the row has status
                // "C"; any other case only shows a toast.
                if (canDelete && "C".equals(mDatas.get(position).getStatus())) {
                    sureDelteDialog.show();
                    deleteId = mDatas.get(position).getId();
                    deletePosition = position;
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限！");
                }
            }
        });

        // Created after the adapter listener is registered, but before any row can be tapped, so
        // sureDelteDialog is set by the time onDeleteClick uses it.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });

        // Both requests start together; the add icon stays hidden (set above) until
        // dataFuctionFlag finds the add permission.
        presenter.getFuctionFlag();
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // Closes the soft keyboard for every handled click before dispatching on the view id.
        KeyBoardUtils.closeKeybord(mEtIncomeSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                CompletionSettlementAddFragment completionSettlementAddFragment = new CompletionSettlementAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putInt("projectId", projectId);
                bundle.putString("projectName", projectName);
                completionSettlementAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(completionSettlementAddFragment, this);
                break;
            case R.id.ll_projectName:
                // The popup is built on the first tap only; later taps call showPopWindow1 on the
                // same instance.
                if (hyPopupWindow == null)
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                else
                    hyPopupWindow.showPopWindow1();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to this fragment's moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again each time this fragment becomes visible, so back press
        // reaches it after another screen was on top.
        if (!hidden)
            setCodeBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init; without it the bus would keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only "approve" events reload the list, again from offset 0 with load-more re-enabled.
        if ("approve".equals(event.getType())) {
            mRefresh.setLoadMore(true);
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        mTvProjectNameShow.setText(content);
        // The picked id must be numeric; Integer.valueOf throws NumberFormatException otherwise.
        projectId = Integer.valueOf(id);
        projectName = content;

        hyPopupWindow.dimiss();
        // Passes true here, while the search and refresh paths pass false.
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal from the popup closes it and opens the screen for adding a new
        // project.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both refresh indicators are stopped so a failed request does not leave either spinner
        // running.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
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
    public String getProjectId() {
        // Converts the int to a String for the presenter, for example 42 becomes "42".
        return projectId + "";
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getDeleteId() {
        return deleteId;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Any exception, such as an empty data list or a null function name, is swallowed,
            // leaving the add icon hidden and canDelete false.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    mIvIconSet.setVisibility(View.VISIBLE);
                    mIvIconSet.setBackgroundResource(R.mipmap.pcm_add);
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showList(CompletionSettlementListBean bean) {
        // The end is reached once the offset has passed the server total. Example with total 25:
        // pages at offsets 0, 10 and 20 raise limitStart to 30; the next load-more returns total
        // 25 <= 30, so load-more is switched off.
        if (bean.getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            if (bean.getTotal() != 0) {
                // Adds a fixed 10 per page whatever the number of rows returned.
                limitStart += 10;
                mDatas.addAll(bean.getRows());

                adapter.notifyDataSetChanged();

            } else {
                // A total of 0 empties the list and shows a no-data toast.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();


        }
    }

    @Override
    public void deleteSuccess(BaseBean baseBean) {
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Removes the row at the position saved in onDeleteClick.
            mDatas.remove(deletePosition);
            // One row fewer on the server moves the following rows back by one. For example, with
            // 20 loaded and one deleted, the next page starts at 19, so no row is skipped.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
}
