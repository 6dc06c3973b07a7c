/*
 * Shows a department tree in the invite flow and lets the user pick one department to return. init
 * reads tenantId, a preset departId and the initial expand level from the arguments, registers on
 * the EventBus default instance and asks the presenter for data. dataArrived flattens the tree
 * into mDatas and builds an InviteDepartTreeRecyclerAdapter over it. Checkbox taps arrive as
 * posted Nodes in onEventMainThread, which updates the checked flags and node_choosed. Confirm
 * posts node_choosed on the bus and goes back through FragmentFactory.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.invite.adapter.InviteDepartTreeRecyclerAdapter;
import com.fenvalix.projectmanager.invite.bean.InviteDepartBean;
import com.fenvalix.projectmanager.invite.presenter.InviteDepartTreePresenter;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteDepartTreeContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 选择部门树
 */

public class InviteDepartTreeFragment extends BaseFragment implements InviteDepartTreeContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView mTree;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    private InviteDepartTreePresenter presenter;
    private TreeRecyclerAdapter mAdapter;
    private int tenantId;
    protected List<Node> mDatas = new ArrayList<Node>();  //数据源
    /**
     * -1 when the argument is absent. The value is forwarded to the adapter, which preselects the
     * matching row once.
     */
    private int departId = -1;
    /**
     * The node last chosen through the subscriber. null means nothing is chosen, and confirm then
     * only shows a toast.
     */
    private Node node_choosed;
    /**
     * Read from the orderId argument, which Bundle.getInt turns into 0 when absent, and passed to
     * the adapter as its default expand level.
     */
    private int defaultExpandLeavel = 0;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new InviteDepartTreePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_branch_data;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_sure:
                if (node_choosed == null) {
                    ToastUtil.showToast(getActivity(), "请选择部门");
                } else {
                    // Under EventBus's default thread mode, posting runs subscribers
                    // synchronously. This fragment is still registered, so its own
                    // onEventMainThread also receives this node before moveBack.
                    EventBus.getDefault().post(node_choosed);
                    moveBack();
                }
                break;
        }
    }

    /**
     * False by default and set false again in init, so the adapter is built with false and the
     * subscriber takes its else branch.
     */
    private boolean canChoseAll;

    @Override
    protected void init() {
        // Registered before the data loads so the adapter's checkbox posts, including the
        // automatic preselect tap, have a receiver; onDestroy unregisters.
        EventBus.getDefault().register(this);
        title.setVisibility(View.VISIBLE);
        btn_sure.setVisibility(View.VISIBLE);
        tv_title.setText("选择部门");
        if (getArguments() != null) {
            tenantId = getArguments().getInt("tenantId", 0);
            departId = getArguments().getInt("departId", -1);
            defaultExpandLeavel = getArguments().getInt("orderId");
        }
        presenter.getData();
        canChoseAll = false;
    }

    @Override
    protected void setCodeBack() {
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backInviteFragment(this);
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
    public void dataArrived(InviteDepartBean data) {
        // mDatas is only appended to, so each call adds a full copy of the tree to whatever is
        // already there.
        addMainNode(data);
        mTree.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InviteDepartTreeRecyclerAdapter(mTree, getContext(), mDatas, defaultExpandLeavel, R.mipmap.button_close, R.mipmap.button_open, canChoseAll, departId, false);
        mTree.setAdapter(mAdapter);
        mAdapter.setOnTreeNodeClickListener(new TreeRecyclerAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, boolean isCheck) {
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Node n) {
        // mAdapter is set in dataArrived. The Node events received here come from its rows, or
        // from confirm after a choice was made, so the adapter exists by then.
        List<Node> allNodes = mAdapter.getAllNodes();
        if (canChoseAll) {
            //先去除原来的父类选择状态
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).getId() == n.getId()) {
                    allNodes.get(i).setCanChoose(true);
                    allNodes.get(i).setChecked(true);
                    if (allNodes.get(i).getParent() != null && allNodes.get(i).getParent().isChooseStatus()) {
                        allNodes.get(i).getParent().setCanChoose(false);
                        allNodes.get(i).getParent().setChecked(false);
                    }
                    if (allNodes.get(i).getChildren() != null) {
                        for (int x = 0; x < allNodes.get(i).getChildren().size(); x++) {
                            List<Node> children = allNodes.get(i).getChildren();
                            children.get(x).setCanChoose(false);
                            children.get(x).setChecked(false);
                        }
                    }
                    mAdapter.expandOrCollapse(allNodes.get(i));
                    mTree.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        } else {
            // Only nodes whose id matches the event stay checked. For example, ids 1, 2 and 3 with
            // an event for id 2 leave only 2 checked. node_choosed becomes that node when the
            // posted node reports checked, and null otherwise.
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).getId() == n.getId()) {
                    allNodes.get(i).setChecked(true);
                    Node node = allNodes.get(i);
                    if (n.isChecked()) {
                        node_choosed = node;
                    } else {
                        node_choosed = null;
                    }
                } else {
                    allNodes.get(i).setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int projectId() {
        // The parent fragment must be a TreeDataFragment, otherwise the cast throws
        // ClassCastException.
        TreeDataFragment parentFragment = (TreeDataFragment) getParentFragment();
        return parentFragment.projectId();
    }

    @Override
    public int getTenantId() {
        return tenantId;
    }

    private void addMainNode(InviteDepartBean date) {
        mDatas.add(new Node(date.getDepartTree().getId(), 0, date.getDepartTree().getName(), "", date.getDepartTree().getOrderId(), true));
        if (date.getDepartTree().getChildren() != null) {
            addNode(date.getDepartTree().getChildren());
        }
    }

    private void addNode(List<Node> nodes) {
        // Depth-first, with each parent before its children: a root A with children B (which has
        // child C) and D yields A, B, C, D in mDatas.
        for (int x = 0; x < nodes.size(); x++) {
            mDatas.add(new Node(nodes.get(x).getId(), nodes.get(x).getParentid(), nodes.get(x).getName(), nodes.get(x).getWorkContent(), nodes.get(x).getOrderId(), true));
            if (nodes.get(x).getChildren() != null) {
                addNode(nodes.get(x).getChildren());
            }
        }
    }

    /**
     * Returns a new list of the checked nodes in getAllNodes order; it is empty when nothing is
     * checked.
     */
    public List<Node> sendData() {
        List<Node> datas = new ArrayList<>();
        List<Node> allNode = mAdapter.getAllNodes();
        for (int i = 0; i < allNode.size(); i++) {
            if (allNode.get(i).isChecked()) {
                datas.add(allNode.get(i));
            }
        }
        return datas;
    }

    /**
     * Unchecks every node but leaves node_choosed as it was, so confirm can still post the earlier
     * choice.
     */
    public void clearData() {
        for (int x = 0; x < mAdapter.getAllNodes().size(); x++) {
            mAdapter.getAllNodes().get(x).setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
