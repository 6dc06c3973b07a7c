/*
 * Mirrors ChoseBranchFragment for a second tree of measure nodes, and the two fragments clear each
 * other's checks. A presenter fills the tree from the plain or the weekly-plan source, chosen by
 * the isPlan argument or a later TreeDataPlanBean event. Results are flattened depth-first into
 * mDatas and handed to the adapter. Location events titled "M" check, expand and scroll to a node
 * by id. sendData and clearData let the sibling read or wipe this tree's checks.
 */
package com.fenvalix.projectmanager.dataacquisition.tree;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.SimpleTreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.ChoseMeasureContract;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.ChoseMeasurePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.TreeDataPlanBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseMeasureFragment extends BaseFragment implements ChoseMeasureContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mTree;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private TreeRecyclerAdapter mAdapter;
    /**
     * Null until init assigns it. After that, the adapter and the data callbacks share this one
     * list instance.
     */
    protected List<Node> mDatas;
    private ChoseMeasurePresenter presenter;
    private boolean canChoseAll;//是否可以选择所有结构
    private boolean isPlan;//是否查询周计划
    private String planId = "";//周计划id
    /**
     * Sibling tree, taken from index 0 of the parent's child fragments. A ChoseBranchFragment must
     * be there or the cast in init fails.
     */
    private ChoseBranchFragment fragment;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseMeasurePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_branch_data;
    }

    @Override
    public void click(android.view.View v) {
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Missing boolean keys give false, and a missing planId gives null, overwriting the empty
        // default.
        canChoseAll = getArguments().getBoolean("canChoseAll");
        isPlan = getArguments().getBoolean("isPlan");//是否查询周计划
        planId = getArguments().getString("planId");//周计划id
        fragment = (ChoseBranchFragment) getParentFragment().getChildFragmentManager().getFragments().get(0);
        mDatas = new ArrayList<>();
        mTree.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SimpleTreeRecyclerAdapter(mTree, getContext(), mDatas, 0, R.mipmap.button_close,
                R.mipmap.button_open, canChoseAll, isPlan);
        mTree.setAdapter(mAdapter);
        // Choosing a node here clears every check in the branch tree, but only when it holds at
        // least one.
        mAdapter.setOnTreeNodeClickListener(new TreeRecyclerAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, boolean canChoose) {
                if (canChoose && fragment.sendData().size() > 0) {
                    fragment.clearData();
                }
            }
        });
        // Initial load, chosen by the isPlan argument. The TreeDataPlanBean handler below can
        // switch it later.
        if (isPlan) {
            presenter.getPlanData();
        } else {
            presenter.getData();
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        //监听从视图传回来的定位
        if (bean.getType().equals("location") && bean.getTitle().equals("M")) {
            List<Node> nodes = mAdapter.getAllNodes();
            Node node = null;
            if (canChoseAll)
                //可以复选
                for (int x = 0; x < nodes.size(); x++) {
                    // The matched node is checked and made choosable. A parent with choose status
                    // and all direct children lose both flags, so this path does not leave the
                    // node checked together with them.
                    if (nodes.get(x).getId() == Integer.parseInt(bean.getName())) {
                        nodes.get(x).setCanChoose(true);
                        nodes.get(x).setChecked(true);
                        if (nodes.get(x).getParent() != null) {
                            if (nodes.get(x).getParent().isChooseStatus()) {
                                nodes.get(x).getParent().setCanChoose(false);
                                nodes.get(x).getParent().setChecked(false);
                            }
                        }
                        if (nodes.get(x).getChildren() != null) {
                            for (int y = 0; y < nodes.get(x).getChildren().size(); y++) {
                                List<Node> childs = nodes.get(x).getChildren();
                                childs.get(y).setCanChoose(false);
                                childs.get(y).setChecked(false);
                            }
                        }
                        // The node is passed to the adapter's expandOrCollapse before its visible
                        // row is looked up, so rows it reveals are counted in the scroll position.
                        mAdapter.expandOrCollapse(nodes.get(x));
                        // Scrolls to the matched node's row in the visible list.
                        List<Node> canSeeNodes = mAdapter.getAllCanSeeNodes();
                        for (int y = 0; y < canSeeNodes.size(); y++) {
                            if (canSeeNodes.get(y).getId() == nodes.get(x).getId()) {
                                mTree.smoothScrollToPosition(y);
                            }
                        }
                    }
                }
            else {
                //不可以复选
                for (int x = 0; x < nodes.size(); x++) {
                    // Every other node is unchecked, so after this loop at most the matching ids
                    // stay checked.
                    if (nodes.get(x).getId() == Integer.parseInt(bean.getName())) {
                        nodes.get(x).setChecked(true);
                        node = nodes.get(x);
                    } else {
                        nodes.get(x).setChecked(false);
                    }
                }
                mAdapter.expandOrCollapse(node);
                List<Node> allCanSeeNodes = mAdapter.getAllCanSeeNodes();
                // Example: visible ids [3, 7] and a match on 7 scroll to position 1.
                for (int x = 0; x < allCanSeeNodes.size(); x++) {
                    if (allCanSeeNodes.get(x).getId() == node.getId()) {
                        mTree.smoothScrollToPosition(x);
                    }
                }
                // Keeps the two trees from both holding checks after a single-select locate.
                if (fragment.sendData().size() > 0) {
                    fragment.clearData();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(TreeDataPlanBean treeDataPlanBean) {
        // The stored planId is what getWeekPlanId reports from then on, including during the
        // reload started here.
        if (treeDataPlanBean.getType().equals("TreeDataFragment")) {
            planId = treeDataPlanBean.getPlanId();//周计划id
            isPlan = treeDataPlanBean.isPlan();//是否查询周计划
            if (isPlan) {
                presenter.getPlanData();
            } else {
                presenter.getData();
            }
        }
    }

    /**
     * 获得当前项目id
     *
     * @return
     */
    @Override
    public int projectId() {
        // Casts the parent, so this fragment must live inside a TreeDataFragment.
        TreeDataFragment parentFragment = (TreeDataFragment) getParentFragment();
        return parentFragment.projectId();
    }

    /**
     * 获得当前周计划Id
     *
     * @return
     */
    @Override
    public String getWeekPlanId() {
        return planId;
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        return mView;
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
    public void dataArrived(BillModelVoActionBean data) {
        // Old nodes are dropped first. A null or empty body shows the no-data view, and any node
        // hides it.
        mDatas.clear();
        if (data.getBody() != null)
            addNode(data.getBody());
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(android.view.View.VISIBLE);
        } else {
            ll_no_data.setVisibility(android.view.View.GONE);
        }
        mAdapter.setPlan(isPlan, mDatas);
    }

    @Override
    public void dataPlanArrived(BillModelVoActionBean data) {
        // Identical steps for weekly-plan results. setPlan receives the current isPlan together
        // with the refilled list.
        mDatas.clear();
        if (data.getBody() != null)
            addNode(data.getBody());
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(android.view.View.VISIBLE);
        } else {
            ll_no_data.setVisibility(android.view.View.GONE);
        }
        mAdapter.setPlan(isPlan, mDatas);//这个需要注意,数据加载完成之后需要设置一下
    }

    /**
     * Walks the nested list recursively, adding each node before its children. Example: P with
     * children Q and R, where Q has S, gives P, Q, S, R.
     */
    private void addNode(List<Node> datas) {
        for (int i = 0; i < datas.size(); i++) {
            mDatas.add(new Node(datas.get(i).getId(), datas.get(i).getParentId(),
                    datas.get(i).getName(), datas.get(i).getType(), datas.get(i).getWorkContent(),
                    datas.get(i).isChooseStatus(), datas.get(i).getWeekPlanId(),
                    datas.get(i).getUnQuanty()+"", datas.get(i).getQuantities(),
                    datas.get(i).getCompletQuanty(), datas.get(i).getUnQuanty()));
            if (datas.get(i).getChildren() != null) {
                addNode(datas.get(i).getChildren());
            }
        }
    }

    /**
     * Returns the checked nodes in the adapter's getAllNodes order, or an empty list if none are
     * checked.
     */
    public List<Node> sendData() {
        List<Node> nodes = new ArrayList<>();
        List<Node> allNodes = mAdapter.getAllNodes();
        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i).isChecked()) {
                nodes.add(allNodes.get(i));
            }
        }
        return nodes;
    }

    /**
     * Clears every check and refreshes all rows; ChoseBranchFragment calls this when its own tree
     * is chosen.
     */
    public void clearData() {
        for (int i = 0; i < mAdapter.getAllNodes().size(); i++) {
            mAdapter.getAllNodes().get(i).setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

}
