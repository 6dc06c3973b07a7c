/*
 * Lists suppliers or subcontractors page by page and lets the user open, add, edit, delete, search
 * or filter them. init reads the arguments, builds the adapter with edit and delete off, and asks
 * the presenter for permission flags. dataFuctionFlag then sets those flags and requests the first
 * page, and dataArrived appends each page. The offset limitStart, the list mDatas and the filter
 * projects are shared by the refresh listener, click handlers, EventBus events and delete result,
 * and each full reload resets the offset and clears the list before requesting.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewSupplierMessageAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewSupplierMessagePresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewSupplierMessageContract;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewSupplierMessageFragment extends BaseFragment implements NewSupplierMessageContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;

    private NewSupplierMessageAdapter adapter;
    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private NewSupplierMessagePresenter presenter;
    private Dialog sureDelteDialog;
    /**
     * Row index awaiting deletion, kept from onDeleteClick until deleteRes removes that row.
     */
    private int clickedPosition;
    /**
     * Id of the row chosen for deletion, reported by getSupplierId.
     */
    private int itemId;
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    private String type;
    /**
     * Offset of the next page, reported through getStartLimit. It grows by 10 per non-empty page,
     * drops by one per delete, and is reset to 0 on every full reload.
     */
    private int limitStart;
    /**
     * Compared with "NewProjectConfigureFragment": a match makes this a manageable list, anything
     * else makes it a picker that returns the tapped item.
     */
    private String from;
    /**
     * project stays the project from the arguments and is used for permission checks and new
     * items. projects is the active filter reported by getProjects; a filter event replaces it and
     * the clear-condition button resets it to project.
     */
    private String project = "";
    private String projects ="";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewSupplierMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        llChose.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over from offset 0. The adapter is notified right after
                // clearing, so the RecyclerView keeps no positions into the emptied list while the
                // request is pending.
                presenter.setLoading(false);
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getSupplierList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getSupplierList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_supplier_message;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            from = getArguments().getString("from");
            type = getArguments().getString("type");
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
        }

        // Any type other than "S", including null, gets the subcontractor title.
        if ("S".equals(type)) {
            tvTitle.setText("供应商");
        } else {
            tvTitle.setText("分包方");
        }

        // The add button stays disabled until dataFuctionFlag finds the add right.
        ivIconSet.setEnabled(false);

        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart=0;
        // The adapter starts with edit and delete off; dataArrived later passes the updated flags
        // through setData.
        adapter = new NewSupplierMessageAdapter(mDatas, getContext(), canEdit, canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewSupplierMessageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // From project configuration, a tap opens the details screen for that row. From
                // anywhere else, it posts the row's name, its id as text and its code under
                // "updateTeam", then closes this list.
                if (from.equals("NewProjectConfigureFragment")) {
                    NewSupplierMessageDetailsFragment newSupplierMessageDetailsFragment = new NewSupplierMessageDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("type", type);
                    newSupplierMessageDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newSupplierMessageDetailsFragment, NewSupplierMessageFragment.this);
                } else {
                    EventBus.getDefault().post(new DataUpdateBean("updateTeam", mDatas.get(postion).getName(), "" + mDatas.get(postion).getId(), mDatas.get(postion).getCode()));
                    moveBack();
                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // Deleting, like editing below, needs both the right and a row whose project id
                // equals this screen's project, so rows belonging to another project stay
                // read-only.
                if (canDelete&&(project.equals(mDatas.get(postion).getProjectId()))) {
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                if (canEdit&&(project.equals(mDatas.get(postion).getProjectId()))) {
                    NewAddSupplierMessageFragment fragment =new NewAddSupplierMessageFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("type",type);
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,NewSupplierMessageFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });

        // Confirming dismisses the dialog before asking the presenter to delete; the row index and
        // id were stored earlier by onDeleteClick.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Starts the load chain: the permission response arrives in dataFuctionFlag, which then
        // requests the first page.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back button through moveBack, so it follows the same from-dependent
        // path as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // A new item is given the fixed project, not the active filter.
                NewAddSupplierMessageFragment fragment=new NewAddSupplierMessageFragment();
                Bundle bundle=new Bundle();
                bundle.putString("type",type);
                bundle.putString("project",project);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);
                break;
            case R.id.ll_chose:
                NewChoseWorkerFragment choseWorkerFragment = new NewChoseWorkerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("projects", projects);
                bundle1.putString("titleTag", "NewSupplierMessageFragment");
                bundle1.putString("type", type);
                choseWorkerFragment.setArguments(bundle1);
                FragmentFactory.addFragment(choseWorkerFragment, this);
                break;
            case R.id.ll_search:
                NewSearchSupplierFragment searchSupplierFragment =new NewSearchSupplierFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("projects", projects);
                bundle2.putString("from", from);
                bundle2.putString("type",type);
                searchSupplierFragment.setArguments(bundle2);
                FragmentFactory.addFragment(searchSupplierFragment, NewSupplierMessageFragment.this);
                break;
            case R.id.tv_clear_condition:
                // Clearing the filter restores the fixed project, swaps the clear button for the
                // grey bar and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart=0;
                mDatas.clear();
                presenter.getSupplierList();
                break;
        }
    }

    /**
     * 处理返回逻辑
     */
    private void moveBack() {
        if (from.equals("NewProjectConfigureFragment")) {
            // From project configuration, this shows a fresh project details fragment instead of
            // popping; otherwise it returns to the previous fragment.
            FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls this fragment's back handler whenever it becomes visible again, such as after
        // returning from a screen opened from here.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An event tagged with this class name reloads the list from the start. One tagged
        // "WorkerMsgFragment" first replaces the filter with the event's title and shows the clear
        // button, then reloads.
        if ("NewSupplierMessageFragment".equals(event.getType())) {
            limitStart=0;
            mDatas.clear();
            presenter.getSupplierList();
        } else if ("WorkerMsgFragment".equals(event.getType())) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart=0;
            mDatas.clear();
            presenter.getSupplierList();
        }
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
    public void onFailed(final String msg) {
        // Both spinners are stopped because the failure may follow either a refresh or a
        // load-more.
        toastException(msg);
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Flags are reset first and only granted when opened from project configuration; other
        // callers get a read-only list. If data is empty or parsing throws, the rights found so
        // far stand and the list is still requested.
        canEdit = false;
        canDelete = false;
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            if (from.equals("NewProjectConfigureFragment")) {
                for (int i=0;i<list.size();i++) {
                    if (list.get(i).getFunctionName().equals("新增")) {
                        canAdd = true;
                        // Finding the add right also swaps in the add icon and enables the button,
                        // which click turns into a new-item screen.
                        ivIconSet.setImageResource(R.mipmap.pcm_add);
                        ivIconSet.setEnabled(true);
                    }
                    if (list.get(i).getFunctionName().equals("编辑")) {
                        canEdit = true;
                    }
                    if (list.get(i).getFunctionName().equals("删除")) {
                        canDelete = true;
                    }
                }
            }
        }catch (Exception e){

        }
        // The list is requested only here, after the flags are settled, so the first setData call
        // already carries the final rights.
        presenter.getSupplierList();
    }

    @Override
    public void dataArrived(SuppilerMessageListBean bean) {
        // A request past the end is recognised by the offset. With a total of 25, pages at offsets
        // 0, 10 and 20 raise limitStart to 30, so the next load-more response has 25 <= 30 and
        // only shows the no-more-data toast. The limitStart > 0 term keeps a first page with total
        // 0 out of this branch and sends it to the empty-state branch.
        if(bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                llNoData.setVisibility(View.GONE);
                // The offset advances by a fixed 10, however many rows arrived.
                limitStart+=10;
                mDatas.addAll(bean.getBody().getList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                // A zero total clears any rows still shown and reveals the empty-state view.
                mDatas.clear();
                adapter.setData(mDatas, canEdit, canDelete);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // The offset drops by one because the server list is now one row shorter. With 20 rows
            // loaded, deleting one makes the next page start at 19, so the row that moved up into
            // position 19 is not skipped.
            mDatas.remove(clickedPosition);
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getSearchName() {
        // No name filter is supplied from this list.
        return null;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getSupplierId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public String getStartLimit() {
        return ""+limitStart;
    }

}
