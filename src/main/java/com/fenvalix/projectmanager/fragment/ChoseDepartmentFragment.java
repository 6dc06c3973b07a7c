/*
 * Lets the user tick departments in a tree and sends their ids to event bus listeners. On init the
 * presenter is asked for the department tree. When it arrives, dataDepartmentTreeArrived turns
 * each department into a Node in mDatas and gives that list to a checkable tree adapter. The
 * right-hand confirm button gathers the checked nodes, posts a WorkUpdateBean tagged with this
 * class name and the comma-joined ids, then pops this fragment. Back, from the header or the
 * activity back hook, only pops the fragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseDepartTreeRecyclerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseDepartmentPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseDepartmentContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseDepartmentFragment extends BaseFragment implements ChoseDepartmentContract.View{


    /**
     * Built only when the tree data arrives, so it is null before that.
     */
    private TreeRecyclerAdapter mAdapter;
    private ChoseDepartmentPresenter presenter;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Every department as a flat list of nodes; on confirm, the checked state is read from these
     * Node objects.
     */
    protected List<Node> mDatas=new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        presenter=new ChoseDepartmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_employee_list_delete;
    }

    @Override
    protected void init() {
        tvRight.setText("确定");
        tvTitle.setText("请选择发送范围");
        // mDatas stays empty until dataDepartmentTreeArrived runs, so pressing confirm before then
        // only shows the "choose a department" toast.
        presenter.getDepartmentTree();
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                ArrayList<Node> multiClickedList = getMultiClickedList();
                // If nothing is checked, a toast appears and the page stays open, so listeners
                // never get an empty id string.
                if (multiClickedList.size()==0){
                    ToastUtil.showToast(getActivity(),"请选择部门");
                    return;
                }
                // The type string tells subscribers who sent the event; the ids come from a fresh
                // scan of mDatas, e.g. checked ids 3 and 7 give "3,7".
                EventBus.getDefault().post(new WorkUpdateBean("ChoseDepartmentFragment",getIds(getMultiClickedList())));
                moveBack();
                break;
        }
    }
    /**
     * Returns the checked nodes in mDatas order; never null, and empty when mDatas is null or
     * nothing is checked.
     */
    private ArrayList<Node> getMultiClickedList() {
        ArrayList<Node> clickedList=new ArrayList<>();
        if (mDatas!=null&&mDatas.size()>0){
            for (int i = 0; i < mDatas.size(); i++) {
                boolean select = mDatas.get(i).isChecked();
                if (select) {
                    clickedList.add(mDatas.get(i));
                }
            }
        }
        return clickedList;
    }
    /**
     * Separators go only between items: with three ids the comma is skipped after index 2, which
     * is size-1. An empty list gives "".
     */
    private String getIds(List<Node> clickedItems) {
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < clickedItems.size(); i++) {
            sb.append(clickedItems.get(i).getId());
            if (i!=clickedItems.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack while this fragment is showing.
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
    public void onFailed(String msg) {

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
    public void dataDepartmentTreeArrived(DepartmentTreeBean bean) {
        // Nodes are appended to mDatas without clearing it first.
        addMainNode(bean);
        // The layout manager and adapter are set up here, once the data exists, not in initViews.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChoseDepartTreeRecyclerAdapter(rv, getContext(), mDatas, 0, R.mipmap.cj_icon_sq, R.mipmap.cj_icon_zk, true,false);
        rv.setAdapter(mAdapter);
        // The click callback does nothing; the selection is read back from the nodes when confirm
        // is pressed.
        mAdapter.setOnTreeNodeClickListener(new TreeRecyclerAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, boolean chose) {


            }

        });
    }
    /**
     * Maps each department to a Node with its id, parent id, name, colour and chinese field. A
     * null department list throws here.
     */
    private void addMainNode(DepartmentTreeBean date) {
        List<DepartmentTreeBean.DepartListBean> departList = date.getDepartList();
        for (int x=0;x<departList.size();x++){
            mDatas.add(new Node(departList.get(x).getId(),departList.get(x).getParentid(),departList.get(x).getName(),departList.get(x).getColor(),departList.get(x).getChinese(),true,""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view returned by the base class; the fields are
        // unusable before this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
