/*
 * Shows a paged, pull-to-refresh list of projects and lets the user open, create, edit or delete
 * them, with permission flags deciding which actions go ahead. init builds the list and the delete
 * confirmation dialog, then asks the presenter for the first page and for the user's function
 * permissions. The presenter answers through the contract callbacks: dataArrived appends pages,
 * dataFuctionFlag and dataDetailsArrived grant rights, and deleteResponse removes a row.
 * limitStart, filterParms and projectId are shared state that the getters expose to the presenter.
 * EventBus events reset paging to zero and reload, and other screens are opened through
 * FragmentFactory.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewProjectMessageListAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewProjectMessageListPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMessageListContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerProjectMessageListView;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewProjectMessageListFragment extends BaseFragment implements NewProjectMessageListContract.View {

    /**
     * Row offset of the next page to request. 0 means the first page, and each non-empty page
     * moves it up by 10.
     */
    private int limitStart;
    /**
     * The adapter is built on this same list, so changes only appear on screen after
     * notifyDataSetChanged.
     */
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private NewProjectMessageListPresenter presenter;
    private NewProjectMessageListAdapter adapter;
    /**
     * Filter text taken from a "condition" event. It is null after clearing, and it is passed to
     * the search and filter screens only when non-empty.
     */
    private String filterParms;
    /**
     * Id of the project last chosen for edit or delete; the editor argument and getProjectId both
     * use it.
     */
    private int projectId;
    /**
     * Permission flags start false and are only ever set to true, by dataFuctionFlag or
     * dataDetailsArrived.
     */
    private boolean canDelete=false;
    private boolean canAdd=false;
    private boolean canEdit=false;
    private Dialog sureDelteDialog;
    /**
     * Read by dataDetailsArrived to choose between opening the editor and showing the delete
     * dialog.
     */
    private int clickTag;//0代表编辑，1代表删除
    /**
     * Index removed from mDatas when deleteResponse reports success; only onDeleteClick sets it.
     */
    private int clickedPosition;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * This id is resolved from the io.rong.imkit R class rather than the app's own R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    ItemRemoveRecyclerProjectMessageListView rv;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    /**
     * Assigned in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewProjectMessageListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        // Pull-down restarts from offset 0 and empties the list first. Load-more keeps limitStart,
        // so the presenter fetches the following page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProjectMsgList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getProjectMsgList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_project_message_list;
    }

    @Override
    protected void init() {
        tvTitle.setText("项目列表");
        tvRight.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas=new ArrayList<>();
        limitStart=0;
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // mDatas must be created before the adapter, because the adapter holds this same list.
        adapter = new NewProjectMessageListAdapter(mDatas, getActivity());
        rv.setAdapter(adapter);
        // Tapping a row saves the project's name, id, dates and codes under fixed SPTool keys. It
        // then opens the details screen, passing the current edit and delete rights as arguments.
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SPTool.saveString("projectName",mDatas.get(position).getProjectName());
                SPTool.saveInt("id",mDatas.get(position).getId());
                SPTool.saveString("startDate",mDatas.get(position).getBeginDate());
                SPTool.saveString("endDate",mDatas.get(position).getEndDate());
                SPTool.saveString("pricingCode",mDatas.get(position).getPricingCode());
                SPTool.saveString("industryTypeCode",mDatas.get(position).getIndustryTypeCode());
                SPTool.saveBoolean("canAdd",canAdd);
                NewProjectMsgDetailsFragment fragment=new NewProjectMsgDetailsFragment();
                Bundle bundle=new Bundle();
                bundle.putBoolean("editRight",canEdit);
                bundle.putBoolean("deleteRight",canDelete);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, NewProjectMessageListFragment.this);
            }

            @Override
            public void onDeleteClick(int position) {
                clickTag = 1;
                clickedPosition = position;
                projectId = mDatas.get(position).getId();
                if (canDelete){
                    if (mDatas.get(position).getProjectStatus() == 3) {
                        ToastUtil.showToast(getContext(), "该项目已归档，不能删除!");
                    } else {
                        sureDelteDialog.show();
                    }
                }else{
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }

            }

            @Override
            public void onEditClick(int position) {
                clickTag = 0;
                projectId = mDatas.get(position).getId();
                if (canEdit){
                    if (mDatas.get(position).getProjectStatus() == 3) {
                        ToastUtil.showToast(getContext(), "该项目已归档，不能编辑!");
                    } else {
                        NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("projectId", projectId);
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewProjectMessageListFragment.this);
                    }
                }
                else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });
        // The dialog is created in init, so it exists before any row click can reach onDeleteClick
        // or dataDetailsArrived. Its confirm button dismisses it before sending the delete.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该项目", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest();
            }
        });
        // tvRight stays disabled until dataFuctionFlag finds the add right.
        presenter.getProjectMsgList();
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack. onHiddenChanged reinstalls this handler
        // each time the fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view. The returned Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // The search and filter screens get "filterParms" only when a filter is set, so a
                // bundle without it means no filter.
                NewProjectMessageSearchFragment fragment1 = new NewProjectMessageSearchFragment();
                Bundle bundle2 = new Bundle();
                if (!TextUtils.isEmpty(filterParms)) {
                    bundle2.putString("filterParms", filterParms);
                }
                fragment1.setArguments(bundle2);
                FragmentFactory.addFragment(fragment1, NewProjectMessageListFragment.this);
                break;
            case R.id.ll_filter:
                NewProjectMsgSelectConditionFragment fragment2 = new NewProjectMsgSelectConditionFragment();
                Bundle bundle3 = new Bundle();
                if (!TextUtils.isEmpty(filterParms)) {
                    bundle3.putString("filterParms", filterParms);
                }
                fragment2.setArguments(bundle3);
                FragmentFactory.addFragment(fragment2, NewProjectMessageListFragment.this);
                break;
            case R.id.tv_right:
                // Create stores canAdd under the "canAdd" key and opens the editor without a
                // projectId argument, unlike edit.
                SPTool.saveBoolean("canAdd",canAdd);
                NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();

                FragmentFactory.addFragment(fragment, NewProjectMessageListFragment.this);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_clear_condition:
                // Clearing the filter hides the clear button, shows the grey layer, drops
                // filterParms and reloads from offset 0.
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                filterParms = null;
                limitStart = 0;
                mDatas.clear();
                presenter.getProjectMsgList();
                break;
        }
    }


    @Override
    public void dataFuctionFlag(PlatformAuthoBean bean) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = bean.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                    tvRight.setText("创建项目");
                    tvRight.setEnabled(true);
                }
                if (list.get(i).getFunctionName().equals("编辑")){
                    canEdit=true;
                }
                if (list.get(i).getFunctionName().equals("删除")){
                    canDelete=true;
                }

            }
        }catch (Exception e){
            return;
        }


    }

    private void moveBack() {
        FragmentFactory.backFragment(NewProjectMessageListFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }

    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        if ("success".equals(bean.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getProjectMsgList();
        } else if ("condition".equals(bean.getType())) {
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            filterParms = bean.getTitle();
            limitStart = 0;
            mDatas.clear();
            presenter.getProjectMsgList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both loading methods work on the dialog that getDialog returns from the base class.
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
    public void dataArrived(ProjectInfo list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The step is a fixed 10 per page, not the size of the returned list.
                limitStart += 10;
                mDatas.addAll(list.getBody().getProjectInfoModels());
                adapter.notifyDataSetChanged();
            } else {
                // A total of 0 empties the list and shows a no-results toast.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both finish calls run, so whichever spinner is active, pull-down or load-more,
            // stops.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void deleteResponse(BackData bean) {
        // Only status code "1" counts as success. The row is then removed locally without a
        // reload, and limitStart steps back by one so the next page starts at the right row.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            limitStart--;
            adapter.notifyDataSetChanged();

        } else {
            ToastUtil.showToast(getContext(), "删除失败");

        }
    }

    @Override
    public void dataDetailsArrived(ProjectItem bean) {
        for (int i = 0; i < bean.getFunction().size(); i++) {
            if (bean.getFunction().get(i).getFunctionName().equals("编辑")) {
                canEdit = true;
            }
            if (bean.getFunction().get(i).getFunctionName().equals("删除")) {
                canDelete = true;
            }

        }


        // 0 opens the editor for projectId, 1 shows the delete confirmation, and any other value
        // does nothing.
        switch (clickTag) {
            case 0:
                if(canEdit){
                    NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewProjectMessageListFragment.this);

                }else{
                    ToastUtil.showToast(getContext(), "您没有编辑权限");

                }
                break;
            case 1:
                if (canDelete){
                    sureDelteDialog.show();
                    break;
                }else{
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
        }
    }


    @Override
    public String getStartLimit() {

        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public String getSearchName() {
        return "";
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getFilterParms() {
        return filterParms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
