/*
 * Lets the user pick one or more departments from a list and hands the choice back to the fragment
 * tagged AddCheckingTeamFragment. init reads the arguments and asks the presenter for the
 * department tree. dataDepartmentTreeArrived fills the rows, preselects the ids passed in
 * departmentIds and installs a row click handler that spreads a selection to following rows.
 * mDatas, selectedCount and partInId are shared between that callback and click. In click, the
 * confirm button posts a WorkUpdateBean on EventBus and moveBack then closes this fragment.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.SelectCheckingDepartmentAdapter;
import com.fenvalix.projectmanager.sign.presenter.SelectCheckingDepartmentContract;
import com.fenvalix.projectmanager.sign.presenter.SelectCheckingDepartmentPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectCheckingDepartmentFragment extends BaseFragment implements SelectCheckingDepartmentContract.View {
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
    private SelectCheckingDepartmentPresenter presenter;
    private SelectCheckingDepartmentAdapter adapter;
    /**
     * Rows in display order. The same list instance is given to the adapter in init, so it is
     * changed in place and never replaced.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    /**
     * Comma-joined ids of the selected rows, read through partInId(). It starts empty so the
     * joining loops build from nothing.
     */
    private String partInId = "";
    private String departmentIds = "";
    private int groupId;
    /**
     * Number of selected rows. It drives the visibility and label of the confirm button and the
     * count posted on confirm.
     */
    private int selectedCount;
    /**
     * Starts as the departmentName argument. It is replaced by the chosen row's name only when
     * exactly one row is confirmed.
     */
    private String departmentName;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SelectCheckingDepartmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        // Both views use this fragment as their listener, and click(View) tells them apart by view
        // id.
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
        tvTitle.setText("选择考勤部门");
        if (getArguments() != null) {

            departmentName = getArguments().getString("departmentName");
            // The group id arrives under the key ruleId and is returned by getGroupId.
            groupId = getArguments().getInt("ruleId");

        }
        // The list must exist before the adapter is built and before getDepartmentTree is
        // requested, because dataDepartmentTreeArrived appends into it.
        mDatas = new ArrayList<>();
        adapter = new SelectCheckingDepartmentAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        presenter.getDepartmentTree();
    }

    @Override
    public int getDimdepartId() {
        return 0;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The id string is rebuilt from the current selection on each confirm; for
                // example, selected ids 3 and 8 first give "3,8,".
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect()) {
                        partInId = partInId + mDatas.get(i).getId() + ",";
                    }
                }
                // With one selection, the id is written without a trailing comma and that row's
                // name replaces departmentName. With several, the last comma is cut, so "3,8,"
                // becomes "3,8". With none, partInId stays empty.
                if (selectedCount == 1) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isSelect()) {
                            partInId = mDatas.get(i).getId() + "";
                            departmentName = mDatas.get(i).getName();
                        }
                    }
                } else if (selectedCount > 1) {
                    partInId = partInId().substring(0, partInId.length() - 1);
                }

                // The count is sent as a string together with the ids and the name.
                EventBus.getDefault().post(new WorkUpdateBean(partInId, String.valueOf(selectedCount), departmentName));
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Shared exit path for the back row, the hardware back callback and confirmation. It shows the
     * fragment registered as AddCheckingTeamFragment, then removes this one.
     */
    private void moveBack() {
        BaseFragment baseFragment = FragmentFactory.findFragmentByTag("AddCheckingTeamFragment");
        FragmentFactory.showFragment(baseFragment);
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this binding runs.
        ButterKnife.bind(this, rootView);
        return rootView;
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
        // Rows are appended to the list the adapter already holds, and then the adapter is told to
        // redraw.
        mDatas.addAll(bean.getDepartList());
        adapter.notifyAdapter();
        selectedCount = 0;
        if (getArguments() != null) {
            if (getArguments().getString("departmentIds") != null && !getArguments().getString("departmentIds").equals("")) {
                departmentIds = getArguments().getString("departmentIds");
                // Limit -1 keeps trailing empty strings. So "5" gives one element, "5," gives
                // ["5", ""], and "5,7" gives ["5", "7"]. The first two cases select only the id in
                // element 0; the third compares every element with every row.
                String[] splite1 = departmentIds.split(",", -1);
                if (splite1.length == 1) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (Integer.parseInt(splite1[0]) == mDatas.get(i).getId()) {
                            mDatas.get(i).setSelect(true);
                            selectedCount++;
                        }
                    }
                } else if (splite1[1].equals("")) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (Integer.parseInt(splite1[0]) == mDatas.get(i).getId()) {
                            mDatas.get(i).setSelect(true);
                            selectedCount++;
                        }

                    }
                } else {
                    for (int i = 0; i < mDatas.size(); i++) {
                        for (int j = 0; j < splite1.length; j++) {
                            // Each match adds one to selectedCount, so the count equals the number
                            // of matched row and id pairs.
                            if (Integer.parseInt(splite1[j]) == mDatas.get(i).getId()) {
                                mDatas.get(i).setSelect(true);
                                selectedCount++;
                            }
                        }
                    }
                }
            }
        }

        // When nothing is selected, the confirm button is hidden and disabled. Otherwise its label
        // shows the count; for example, three selections give 确定(3).
        if (selectedCount == 0) {
            tvRight.setVisibility(View.GONE);
            tvRight.setEnabled(false);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setEnabled(true);
            tvRight.setText("确定(" + selectedCount + ")");
        }

        // Builds the starting comma-joined id string from the preselected rows. With more than one
        // selection, the final comma is dropped.
        partInId = "";
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                partInId = partInId + mDatas.get(i).getId() + ",";
            }
        }
        if (selectedCount == 1) {
        } else if (selectedCount > 1) {
            partInId = partInId().substring(0, partInId.length() - 1);
        }

        adapter.setOnItemClickListener(new SelectCheckingDepartmentAdapter.SelectCheckingDepartmentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Toggles the row, then walks forward and gives the same state to each later row
                // whose orderId is greater than the clicked row's. The walk stops at the first
                // later row with an equal orderId. For orderIds [1,2,3,2], clicking index 1
                // changes indexes 1 and 2 and stops at index 3; clicking index 0 changes all four.
                if (mDatas.get(position).isSelect()) {
                    //选中的情况下
                    mDatas.get(position).setSelect(false);
                    for (int i = position; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getOrderId() < mDatas.get(i).getOrderId()) {
                            mDatas.get(i).setSelect(false);
                        }
                        if (i != position && mDatas.get(position).getOrderId() == mDatas.get(i).getOrderId()) {
                            break;
                        }
                    }
                } else {
                    //未选中的情况下
                    mDatas.get(position).setSelect(true);
                    // Same forward walk as above, this time switching selection on.
                    for (int i = position; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getOrderId() < mDatas.get(i).getOrderId()) {
                            mDatas.get(i).setSelect(true);
                        }
                        if (i != position && mDatas.get(position).getOrderId() == mDatas.get(i).getOrderId()) {
                            break;
                        }
                    }
                }
                adapter.notifyAdapter();
                // The count is rebuilt over all rows after the walk, not adjusted by one, because
                // a single click can change many rows.
                selectedCount = 0;
                for (DepartmentTreeBean.DepartListBean mData : mDatas) {
                    if (mData.isSelect()) {
                        selectedCount++;
                    }
                }

                if (selectedCount == 0) {
                    tvRight.setVisibility(View.GONE);
                    tvRight.setEnabled(false);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("确定(" + selectedCount + ")");
                }
            }
        });
    }

    /**
     * 返回部门信息
     *
     * @return 部门信息
     */
    @Override
    public String partInId() {
        // The substring calls above read the value through this method, so it returns the field as
        // it currently stands.
        return partInId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }
}
