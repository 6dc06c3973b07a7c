/*
 * Shows the company's departments and its top-level employees as a look-only phonebook tab, and
 * turns taps into navigation events. init creates empty lists and adapters and asks the presenter
 * for data. The contract callback dataEmployeeArrived then refills those lists in place and
 * installs the item click handlers. Department taps, employee taps, the back button and the back
 * key are not handled here but posted on EventBus as beans. The fragment also listens on the bus:
 * it reloads after a delete or an added employee, and reruns the query when a search string is
 * posted.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.BatchListener;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.MoveBackBean;
import com.fenvalix.projectmanager.model.bean.ToDetailInfoBean;
import com.fenvalix.projectmanager.model.bean.ToEditBean;
import com.fenvalix.projectmanager.model.bean.ToSubOrgnizationBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.adapter.OrganizationalStructureEmployeeAdapter;
import com.fenvalix.projectmanager.organizationalstructure.adapter.OrganizationalStructureFirstAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.OrganizationalStructureEmployeeContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.TelbookOrganizePresenter;
import com.fenvalix.projectmanager.utils.BatchPopWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电话簿组织机构
 */
public class TelbookOrganizeFragment extends BaseFragment implements OrganizationalStructureEmployeeContract.View, BatchListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; rv lists departments and rvEmployee lists
     * employees.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_employee)
    RecyclerView rvEmployee;

    /**
     * Department rows backing adapter. The list object is created once in init and afterwards only
     * cleared and refilled, so the adapter built on it keeps seeing the current rows.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    /**
     * The path posted on a department tap, running from the first row down to the tapped one; it
     * is rebuilt on every tap.
     */
    private ArrayList<DepartmentTreeBean.DepartListBean> cache;
    /**
     * Employee rows backing userAdapter, reused in place like mDatas.
     */
    private List<DepartmentTreeBean.UserListBean> userDatas;
    private OrganizationalStructureFirstAdapter adapter;
    private OrganizationalStructureEmployeeAdapter userAdapter;
    private TelbookOrganizePresenter presenter;
    /**
     * Search term handed to the presenter through getSearchName. It stays empty until a String
     * arrives on the bus, and a reload does not reset it.
     */
    private String searchName = "";
    private BatchPopWindow batchPopWindow;
    /**
     * Value of the "type" preference, read in init. Only "oa" makes the bottom navigation show
     * when the tab becomes visible.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so that init and the bus handler can call getEmployeeMessage on the
        // concrete type.
        presenter = new TelbookOrganizePresenter();
        return presenter;
    }

    /**
     * True only after a String search term arrives; init and a reload set it back to false.
     */
    private boolean isSearching = false;
    public boolean isSearch(){
        return isSearching;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener, so every tap lands in click, which branches on the
        // view id.
        for (int id : new int[]{R.id.btn_creat_department, R.id.btn_creat_new_employee, R.id.ll_back}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_organization_tel;
    }

    @Override
    protected void init() {
        type = SPTool.getString("type", "");
        // Registered here and unregistered in onDestroy; the subscriber below runs on the main
        // thread.
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        cache = new ArrayList<>();
        adapter = new OrganizationalStructureFirstAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        userDatas = new ArrayList<>();
        userAdapter = new OrganizationalStructureEmployeeAdapter(userDatas, getContext());
        userAdapter.setJustLook(true);
        rvEmployee.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEmployee.setAdapter(userAdapter);
        isSearching = false;
        // Both lists start empty, and rows appear only once dataEmployeeArrived is called with the
        // result.
        presenter.getEmployeeMessage();
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_creat_department:
                // Both forms come back to 通讯录 (this tab is a page of it), which they hide while open.
                AddOrEditDepartmentFragment departmentFragment = new AddOrEditDepartmentFragment();
                Bundle departBundle = new Bundle();
                departBundle.putString("from", "TelBookFragment");
                departmentFragment.setArguments(departBundle);
                // The form is added under its own tag, and the phonebook container found by the
                // tag "TelBookFragment" is hidden; the "from" argument carries that same tag.
                FragmentFactory.addFragmentByTag(departmentFragment, "AddOrEditDepartmentFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("TelBookFragment"));
                break;
            case R.id.btn_creat_new_employee:
                AddEditEmployeeFragment addEditEmployeeFragment = new AddEditEmployeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "TelBookFragment");
                // While no departments are loaded, the form gets no preset department; otherwise
                // the first row is used.
                if (!mDatas.isEmpty()) {
                    bundle.putInt("departId", mDatas.get(0).getId()); // preset as 组织架构's own 添加员工 does
                    bundle.putString("departName", mDatas.get(0).getName());
                }
                addEditEmployeeFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(addEditEmployeeFragment, "AddEditEmployeeFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("TelBookFragment"));
                break;
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                batch();
                break;
        }
    }

    /**
     * A new pop-up is built on every call and reports back through onBatchClick, which does
     * nothing here.
     */
    private void batch() {
        batchPopWindow = new BatchPopWindow();
        batchPopWindow.setListener(this);
        batchPopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    protected void setCodeBack() {

        // Re-registered each time the tab is shown (see onHiddenChanged), so the activity's back
        // key routes to this fragment's moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Navigation is left to whatever subscribes to MoveBackBean; this only posts the marker
        // string "moveBack". Both ll_back and the back key come through here.
        MoveBackBean moveBackBean = new MoveBackBean();
        moveBackBean.setMoveBack("moveBack");
        EventBus.getDefault().post(moveBackBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills rv and rvEmployee from the view that the superclass returns.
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

    /**
     * 填充字段
     */
    private void fillUsers() {
        // Labels every employee in the top-level list with 全公司 as their department name; an empty
        // list is left alone.
        if (userDatas != null && userDatas.size() > 0) {
            for (DepartmentTreeBean.UserListBean bean : userDatas) {
                bean.setDepartName("全公司");
            }
        }
    }

    @Override
    public void dataEmployeeArrived(DepartmentTreeBean bean) {
        // Clearing and then adding keeps the same list objects the adapters were built with, so
        // notifyDataSetChanged is enough to show the new rows.
        mDatas.clear();
        userDatas.clear();
        mDatas.addAll(bean.getDepartList());
        userDatas.addAll(bean.getUserList());
        fillUsers();
        userAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // A new listener replaces the old one on each arrival. It reads mDatas at tap time, so it
        // sees whatever rows are current.
        adapter.setOnItemClickListener(new OrganizationalStructureFirstAdapter.OrganizationalStructureFirstVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cache.clear();
                // orderId is treated as a level. Example: with rows of orderIds 1,2,3,3 and a tap
                // on index 3, cache becomes rows 0, 1 and 3, where row 1 is the nearest orderId 2
                // found walking back from 3. A tap on index 1 gives rows 0 and 1. Any other
                // orderId leaves cache empty.
                int orderId = mDatas.get(position).getOrderId();
                switch (orderId) {
                    case 0:
                    case 1:
                        cache.add(mDatas.get(position));
                        break;
                    case 2:
                        cache.add(mDatas.get(0));
                        cache.add(mDatas.get(position));
                        break;
                    case 3:
                        cache.add(mDatas.get(0));
                        // The walk starts at the tapped row itself. If no orderId 2 row comes
                        // before it, only the first row and the tapped row are added.
                        for (int i = position; i >= 0; i--) {
                            if (mDatas.get(i).getOrderId() == 2) {
                                cache.add(mDatas.get(i));
                                break;
                            }
                        }
                        cache.add(mDatas.get(position));
                        break;
                }
                ToSubOrgnizationBean toSubOrgnizationBean = new ToSubOrgnizationBean();
                toSubOrgnizationBean.setCache(cache);
                EventBus.getDefault().post(toSubOrgnizationBean);
            }
        });

        userAdapter.setOnItemClickListener(new OrganizationalStructureEmployeeAdapter.OrganizationalStructureEmployeeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap on ll_content opens the employee's details with department 全公司; a tap on
                // any other view of the row asks for the edit screen.
                switch (v.getId()) {
                    case R.id.ll_content:
                        ToDetailInfoBean toDetailInfoBean = new ToDetailInfoBean();
                        toDetailInfoBean.setId(userDatas.get(position).getId());
                        toDetailInfoBean.setDepart("全公司");
                        EventBus.getDefault().post(toDetailInfoBean);
                        break;
                    default:
                        ToEditBean toEditBean = new ToEditBean();
                        toEditBean.setId(userDatas.get(position).getId());
                        EventBus.getDefault().post(toEditBean);
                        break;
                }
            }
        });
    }

    /**
     * These are fixed answers to the presenter's contract: zero for the parent, order and
     * department ids, false for search focus, and null for getFrom.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public int getOrderId() {
        return 0;
    }

    @Override
    public int getDimdepartId() {
        return 0;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public boolean isSearchFocused() {
        return false;
    }

    @Override
    public String getFrom() {
        return null;
    }

    @Override
    public void onBatchClick(String name) {

    }

    /**
     * Receives every object posted on the bus. Only a WorkUpdateBean of type "delete" or "success"
     * (an employee added) and String search terms are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Both types reload everything: the lists are emptied and shown empty first, searching is
        // turned off, and a fresh fetch is requested. Other types are ignored.
        if (object instanceof WorkUpdateBean) {
            WorkUpdateBean workUpdateBean = (WorkUpdateBean) object;
            String type = workUpdateBean.getType();
            switch (type) {
                case "delete":
                case "success":
                    mDatas.clear();
                    userDatas.clear();
                    userAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    isSearching = false;
                    presenter.getEmployeeMessage();
                    break;
            }
        }

        // Any String posted on the bus is taken as a search term, so every String event triggers a
        // fetch.
        if (object instanceof String) {
            searchName = (String) object;
            isSearching = true;
            presenter.getEmployeeMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible, the bottom navigation shows only if type is "oa", and the
        // back key is pointed at this fragment again.
        if (!hidden) {
            if ("oa".equals(type)) {
                isShowNavigation(true);
            } else {
                isShowNavigation(false);
            }
            setCodeBack();
        }
    }
}
