/*
 * Screen at the top of the organisation structure. It loads a flat department list from the
 * presenter and opens OrganizeListFragment for a tapped department, passing the path from the root
 * down to it. The two create buttons open the add-department and add-employee screens for the
 * first loaded department, which is treated as the root. WorkUpdateBean events of type "delete" or
 * "success" posted on EventBus clear the list and load it again. Back shows NewWorkFragment and
 * deletes this fragment.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fenvalix.projectmanager.organizationalstructure.adapter.OrganizationalStructureFirstAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.OrganizationalStructureFirstContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.OrganizationalStructureFirstPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationalStructureFirstFragment extends BaseFragment implements OrganizationalStructureFirstContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_creat_department)
    Button btnCreatDepartment;
    @BindView(R.id.btn_creat_new_employee)
    Button btnCreatNewEmployee;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Assigned in createPresenter; init and the event handler call getDepartmentTree on it.
     */
    private OrganizationalStructureFirstPresenter presenter;
    /**
     * A flat list in which index 0 is the root and each item's orderId gives its depth: 1 for the
     * root, 2 and 3 below it.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private OrganizationalStructureFirstAdapter adapter;
    /**
     * Declared as ArrayList because Bundle.putParcelableArrayList requires one; the one instance
     * is cleared and refilled on every row tap.
     */
    private ArrayList<DepartmentTreeBean.DepartListBean> cache;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new OrganizationalStructureFirstPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only these three views get tap handling here, all of it in click(View).
        llBack.setOnClickListener(this);
        btnCreatDepartment.setOnClickListener(this);
        btnCreatNewEmployee.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_organizational_structure_first;
    }

    @Override
    protected void init() {
        tvTitle.setText("组织架构");
        // Registration lets onEventMainThread receive WorkUpdateBean posts.
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        cache = new ArrayList<>();
        adapter = new OrganizationalStructureFirstAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        presenter.getDepartmentTree();
    }

    /**
     * Runs on the main thread. Both handled types do the same thing, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            switch (type) {
                case "delete":
                    // Cleared first because dataDepartmentTreeArrived appends; without this, every
                    // reload would repeat the rows.
                    mDatas.clear();
                    presenter.getDepartmentTree();
                    break;
                case "success":
                    mDatas.clear();
                    presenter.getDepartmentTree();
                    break;
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_creat_department:
                if (mDatas.isEmpty()) {
                    break;
                }
                AddOrEditDepartmentFragment fragment = new AddOrEditDepartmentFragment();
                Bundle bundleDepart = new Bundle();
                // The "add" type and the "from" tag go to AddOrEditDepartmentFragment together
                // with the root department's id, name and orderId.
                bundleDepart.putString("type", "add");
                // mDatas.get(0) is used as the root department, so the tap does nothing until
                // one department is loaded. The add-employee branch below does the same.
                bundleDepart.putInt("departId", mDatas.get(0).getId());
                bundleDepart.putString("departName", mDatas.get(0).getName());
                bundleDepart.putInt("orderId", mDatas.get(0).getOrderId());
                bundleDepart.putString("from", "OrganizationalStructureFirstFragment");
                fragment.setArguments(bundleDepart);
                FragmentFactory.addFragmentByTag(fragment, "AddOrEditDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.btn_creat_new_employee:
                if (mDatas.isEmpty()) {
                    break;
                }
                AddEditEmployeeFragment fragment1 = new AddEditEmployeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "OrganizationalStructureFirstFragment");
                // The new employee's department defaults to the root department.
                bundle.putInt("departId", mDatas.get(0).getId());
                bundle.putString("departName", mDatas.get(0).getName());
                bundle.putInt("orderId", mDatas.get(0).getOrderId());
                fragment1.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment1, "AddEditEmployeeFragment");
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
        // NewWorkFragment is shown before this fragment is deleted.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it registers its own back handler with the
        // main activity.
        if (!hidden) {
            setCodeBack();
        }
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
        // Appends the new departments, so anything that reloads has to clear mDatas first.
        mDatas.addAll(bean.getDepartList());
        adapter.notifyDataSetChanged();
        // The listener is set again on every arrival; it reads mDatas when a row is tapped, so it
        // always sees the current list.
        adapter.setOnItemClickListener(new OrganizationalStructureFirstAdapter.OrganizationalStructureFirstVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared so that paths from earlier taps do not stack up.
                cache.clear();
                OrganizeListFragment fragment = new OrganizeListFragment();
                Bundle bundle = new Bundle();
                // Collect the path from the root department down to the clicked one
                switch (mDatas.get(position).getOrderId()) {
                    case 1:
                        cache.add(mDatas.get(position));
                        break;
                    case 2:
                        cache.add(mDatas.get(0));
                        cache.add(mDatas.get(position));
                        break;
                    case 3:
                        cache.add(mDatas.get(0));
                        // The search runs backwards from the tapped row to the nearest depth-2
                        // item above it, which is its parent. The tapped row has depth 3, so it
                        // never matches itself.
                        for (int i = position; i >=0; i--) {
                            if (mDatas.get(i).getOrderId()==2) {
                                cache.add(mDatas.get(i));
                                break;
                            }
                        }
                        cache.add(mDatas.get(position));
                        break;
                }
                // The path list goes to OrganizeListFragment as parcelables.
                bundle.putParcelableArrayList("cache", cache);
                bundle.putString("from", "OrganizationalStructureFirstFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "OrganizeListFragment");
                FragmentFactory.hideFragment(OrganizationalStructureFirstFragment.this);
            }
        });
    }
}
