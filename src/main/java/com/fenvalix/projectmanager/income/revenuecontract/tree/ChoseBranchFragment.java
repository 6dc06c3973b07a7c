/*
 * Shows a tree of bill rows in a RecyclerView and tracks which of its nodes are checked, keeping
 * its selection apart from the sibling ChoseMeasureFragment's. init registers with EventBus, asks
 * the presenter for data, reads the arguments and finds the sibling; the presenter then calls
 * dataArrived, which flattens the rows and builds the adapter. Location events titled "B" check
 * the node whose id equals the event name, then expand it and scroll to it. sendData and clearData
 * let the sibling read and reset this tree's checks, as this fragment does to the sibling.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.adapter.SimpleTreeRecyclerAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.ChoseBranchContract;
import com.fenvalix.projectmanager.income.revenuecontract.tree.presenter.ChoseBranchPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.tree.util.Node;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseBranchFragment extends BaseFragment implements ChoseBranchContract
        .View {
    @BindView(R.id.recyclerview)
    RecyclerView mTree;
    /**
     * Flat, depth-first list of nodes handed to the adapter. Only addNode appends to it and
     * nothing in this class clears it, so each dataArrived call adds to what is already there.
     */
    protected List<Node> mDatas = new ArrayList<>();
    private ChoseBranchPresenter presenter;
    /**
     * Read from the arguments in init and passed to the adapter; it also picks which branch
     * onEventMainThread takes.
     */
    private boolean canChoseAll;
    private String hasChoosed;
    /**
     * The sibling tree whose checks are cleared when this tree's selection changes in
     * single-choice mode.
     */
    private ChoseMeasureFragment fragment;


    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so init can call getData on it.
        presenter = new ChoseBranchPresenter();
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
    public void click(View view) {

    }

    @Override
    protected void init() {
        // Registration lets onEventMainThread receive posted WorkUpdateBean events.
        EventBus.getDefault().register(this);
        presenter.getData();
        // getArguments must not be null; a missing key yields false here and null for hasChoosed.
        canChoseAll = getArguments().getBoolean("canChoseAll");
        hasChoosed = getArguments().getString("hasChoosed");
        // Assumes the parent's child fragment list holds the ChoseMeasureFragment at index 1; any
        // other layout throws a ClassCastException or IndexOutOfBoundsException.
        fragment = (ChoseMeasureFragment) getParentFragment().getChildFragmentManager().getFragments().get(1);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        // Only "location" events titled "B" belong to this tree. mAdapter exists only after
        // dataArrived, so such an event must not come earlier.
        if (bean.getType().equals("location") && bean.getTitle().equals("B")) {
            List<Node> allNode = mAdapter.getAllNodes();
            Node node = null;
            // Multi-choice: the matched node becomes choosable and checked, a parent with choose
            // status set is unchecked and disabled, and each direct child is unchecked and
            // disabled.
            if (canChoseAll) {
                for (int i = 0; i < allNode.size(); i++) {
                    // The event name must parse as an int, or a NumberFormatException is thrown;
                    // name "42" matches the node with id 42.
                    if (allNode.get(i).getId() == Integer.parseInt(bean.getName())) {
                        allNode.get(i).setCanChoose(true);
                        allNode.get(i).setChecked(true);
                        if (allNode.get(i).getParent() != null && allNode.get(i).getParent().isChooseStatus()) {
                            allNode.get(i).getParent().setCanChoose(false);
                            allNode.get(i).getParent().setChecked(false);
                        }
                        if (allNode.get(i).getChildren() != null) {
                            for (int x = 0; x < allNode.get(i).getChildren().size(); x++) {
                                List<Node> children = allNode.get(i).getChildren();
                                children.get(x).setCanChoose(false);
                                children.get(x).setChecked(false);
                            }
                        }
                        mAdapter.expandOrCollapse(allNode.get(i));
                        // Scrolls to the last adapter item, not to the matched node.
                        mTree.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
            } else {
                // Single-choice: each node is checked only if its id matches, so with one match
                // exactly one node stays checked. node keeps the last match.
                for (int i = 0; i < allNode.size(); i++) {
                    if (allNode.get(i).getId() == Integer.parseInt(bean.getName())) {
                        allNode.get(i).setChecked(true);
                        node = allNode.get(i);
                    } else {
                        allNode.get(i).setChecked(false);
                    }
                }
                mAdapter.expandOrCollapse(node);
                // The visible list is read after expanding, because expanding changes which nodes
                // are visible and so the index to scroll to.
                List<Node> nodes = mAdapter.getAllCanSeeNodes();
                for (int a = 0; a < nodes.size(); a++) {
                    if (nodes.get(a).getId() == node.getId()) {
                        mTree.smoothScrollToPosition(a);
                    }
                }
                // A new single choice here wipes the sibling's checks, so the two trees do not
                // hold selections at once.
                if (fragment.sendData().size() > 0) {
                    fragment.clearData();
                }
            }
        }
    }

    @Override
    protected void setCodeBack() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    private TreeRecyclerAdapter mAdapter;

    @Override
    public void dataArrived(BillBean data) {
        // With null rows nothing is added, but the adapter is still built over the current list.
        if (data.getRows() != null) {
            addNode(data.getRows());
        }
        mTree.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SimpleTreeRecyclerAdapter(mTree, getContext(), mDatas, 0, R.mipmap.button_close,
                R.mipmap.button_open, canChoseAll, hasChoosed);
        mTree.setAdapter(mAdapter);
        // When a click hit the checkbox, any checks in the sibling tree are cleared.
        mAdapter.setOnTreeNodeClickListener(new TreeRecyclerAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, boolean choseCheckBox) {
                if (choseCheckBox && fragment.sendData().size() > 0) {
                    fragment.clearData();
                }
            }
        });
    }

    @Override
    public int projectId() {
        // The parent must be a TreeDataFragment; the project id comes from it.
        TreeDataFragment fragment = (TreeDataFragment) getParentFragment();
        return fragment.projectId();
    }

    /**
     * Flattens the row tree depth first into mDatas.
     */
    private void addNode(List<BillBean.RowsBean> data) {
        // Each row is added before its children, so a parent precedes its descendants: row A with
        // children B and C gives A, B, C.
        for (int x = 0; x < data.size(); x++) {
            mDatas.add(new Node(data.get(x).getId(), data.get(x).getParentId(), data.get(x).getName(), data.get(x)
                    .getType(), data.get(x).getWorkContent(), true, data.get(x).getCode(), data.get(x).getUnit(), data
                    .get(x).getPredictQuantities(), data.get(x).getPredictPrice(), data.get(x).getPredictTotal()));
            if (data.get(x).getChildren() != null) {
                addNode(data.get(x).getChildren());
            }

        }
    }

    /**
     * Returns the checked nodes in adapter order, or an empty list when none is checked; needs
     * mAdapter to be set.
     */
    public List<Node> sendData() {
        List<Node> result = new ArrayList<>();
        List<Node> allNode = mAdapter.getAllNodes();
        for (int i = 0; i < allNode.size(); i++) {
            if (allNode.get(i).isChecked()) {
                result.add(allNode.get(i));
            }
        }
        return result;
    }

    /**
     * Only the checked flags are reset; canChoose flags stay. notifyDataSetChanged redraws the
     * checkboxes.
     */
    public void clearData() {
        for (int x = 0; x < mAdapter.getAllNodes().size(); x++) {
            mAdapter.getAllNodes().get(x).setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
