/*
 * Shows the employees loaded by the presenter as a selectable list, keeps a comma-separated string
 * of the selected employee ids up to date, and opens AllDepartmentFragment with that string when
 * the confirm button is tapped. The employee list is shared in place between this fragment and its
 * adapter, and each row's selection lives on its item's isSelect flag. The department id read from
 * the arguments and the selected-id string are exposed through the contract's getters. Back, from
 * the bar or the system key, shows OrganizeListFragment and deletes this fragment.
 */
package com.fenvalix.projectmanager.organizationalstructure;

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
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.adapter.EmployeeListAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.EmployeeListRemoveContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.EmployeeListRemovePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListRemoveFragment extends BaseFragment implements EmployeeListRemoveContract.View {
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
     * Assigned in createPresenter; init calls getEmployeeList on it, so createPresenter has to run
     * before init.
     */
    private EmployeeListRemovePresenter presenter;
    /**
     * Stays 0 when there are no arguments at all, and becomes -1 when arguments exist but lack the
     * key.
     */
    private int dimdepartId;
    /**
     * The same list instance goes to the adapter, so appending to it or toggling an item's
     * isSelect is what the adapter shows.
     */
    private List<EmployeeListBean.BodyBean> mDatas;
    private EmployeeListAdapter adapter;
    /**
     * Selected ids joined by commas with no trailing comma, or "" when nothing is selected;
     * rebuilt after every tap.
     */
    private String partInId="";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EmployeeListRemovePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Both views route their taps to click(View) through this fragment.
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
        tvTitle.setText("请选择成员");
        tvLeft.setText("取消");
        if (getArguments() != null) {
            dimdepartId = getArguments().getInt("dimdepartId", -1);
        }
        // The list is created before the adapter so that both hold the same instance.
        mDatas = new ArrayList<>();
        adapter = new EmployeeListAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        rv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rv.setAdapter(adapter);
        // The result comes back through dataEmployeeListArrived.
        presenter.getEmployeeList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            // The confirm button is only visible and enabled while at least one row is selected.
            case R.id.tv_right:
                AllDepartmentFragment fragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("partInId", partInId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "AllDepartmentFragment");
                // Hidden rather than deleted as in moveBack, so this fragment and its selection
                // are still there to be shown again.
                FragmentFactory.hideFragment(this);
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

    private void moveBack() {
        // The previous screen is shown before this fragment is deleted.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OrganizeListFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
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
    public void dataEmployeeListArrived(EmployeeListBean bean) {
        // Rows are appended to the shared list, and the adapter starts with a selected count of 0.
        mDatas.addAll(bean.getBody());
        adapter.notifyAdapter(mDatas, 0);
        adapter.setOnItemClickListener(new EmployeeListAdapter.EmployeeListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The new count is derived from the adapter's current count before the flag flips:
                // with 2 selected, tapping an unselected row gives 3, and tapping a selected one
                // gives 1.
                int selectedCount;
                if (mDatas.get(position).isSelect) {
                    selectedCount = adapter.getCount() - 1;
                } else {
                    selectedCount = adapter.getCount() + 1;
                }
                // Flipped after the count is worked out, because the count branches on the old
                // value.
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect);
                adapter.notifyAdapter(mDatas, selectedCount);
                // At zero the button is hidden and disabled; otherwise it reads, for example,
                // "确定(3)".
                if (selectedCount == 0) {
                    tvRight.setVisibility(View.GONE);
                    tvRight.setEnabled(false);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("确定(" + selectedCount + ")");
                }
                // Rebuild the comma-separated list of selected ids
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect) {
                        partInId = partInId +mDatas.get(i).getId()+",";
                    }
                }
                // With ids 5 and 9 selected the loop builds "5,9," and this trims it to "5,9";
                // with none selected the string stays "", so there is no comma to cut.
                if (selectedCount != 0) {
                    partInId = partInId().substring(0, partInId.length() - 1);
                }
            }
        });
    }

    @Override
    public int getDimdepartId() {
        return dimdepartId;
    }

    @Override
    public String partInId() {
        return partInId;
    }

    /**
     * Each time the fragment becomes visible again, it registers its own back handler with the
     * main activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }
}
