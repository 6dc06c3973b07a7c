/*
 * Shows one level of an organization tree: the child departments and employees of the current
 * department, with a breadcrumb of up to three department names and a search box. The path arrives
 * as the "cache" argument. Entering a department appends it to cache, sometimes with its
 * ancestors, and to cacheBackList. moveBack pops cacheBackList and trims cache, or leaves the
 * fragment when only the starting department is left. After each change of path or search text the
 * presenter's getEmployeeMessage is called, and the new lists come back through
 * dataEmployeeArrived. EventBus WorkUpdateBean events rename the current department or force a
 * reload.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.listener.BatchListener;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.adapter.OrganizationalStructureDepartmentAdapter;
import com.fenvalix.projectmanager.organizationalstructure.adapter.OrganizationalStructureEmployeeAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.OrganizationalStructureEmployeeContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.OrganizationalStructureEmployeePresenter;
import com.fenvalix.projectmanager.utils.BatchPopWindow;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter contract's view, exposing the current department ids, search text and
 * origin through getters, and as the BatchListener that receives the choice made in the batch
 * popup.
 */
public class OrganizeListFragment extends BaseFragment
        implements OrganizationalStructureEmployeeContract.View, BatchListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.ll_companies)
    LinearLayout llCompanies;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.rv_employee)
    RecyclerView rvEmployee;
    @BindView(R.id.btn_creat_department)
    Button btnCreatDepartment;
    @BindView(R.id.btn_edit_department)
    Button btnEditDepartment;
    @BindView(R.id.btn_creat_new_employee)
    Button btnCreatNewEmployee;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    private OrganizationalStructureEmployeePresenter presenter;
    /**
     * Child departments of the current level, backing rv. The list instance stays the same and its
     * contents are replaced on each data arrival.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;
    private OrganizationalStructureDepartmentAdapter adapter;
    /**
     * Employees of the current level, backing rvEmployee. Like mDatas, it is cleared and refilled
     * in place so the adapter keeps the same list.
     */
    private List<DepartmentTreeBean.UserListBean> userDatas;
    private OrganizationalStructureEmployeeAdapter userAdapter;
    /**
     * Breadcrumb text made from the last at most three names in cache, joined with "＞".
     */
    private String subTitle = "";
    /**
     * parentId, orderId and dimdepartId describe the department being shown. They are set in init,
     * on each department click and on each step back.
     */
    private int parentId;
    private int orderId;
    private int dimdepartId;
    /**
     * Latest text of the search box, replaced on every edit.
     */
    private String mSearchName = "";
    /**
     * Path of departments from the starting root to the current one. Its last element is the
     * current department, and the click handlers read their department id, name and orderId from
     * it. It may also hold ancestors inserted by the department click handler.
     */
    private ArrayList<DepartmentTreeBean.DepartListBean> cache;
    private String from;
    /**
     * orderId of the department entered most recently. It starts at Integer.MAX_VALUE, so while
     * cache is absent no ancestor can pass the greater-than test in the click handler.
     */
    private int currentMaxOrderId = Integer.MAX_VALUE;
    private BatchPopWindow batchPopWindow;
    /**
     * Stack of departments the user actually entered. It holds the same bean instances as cache.
     * Size 1 means only the starting department is left, so a back press leaves the fragment.
     */
    private ArrayList<DepartmentTreeBean.DepartListBean> cacheBackList;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new OrganizationalStructureEmployeePresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        // Runs when the layout id is requested: the window pans instead of resizing for the
        // keyboard, and the keyboard stays hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.fragment_organizational_structure_employee;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnEditDepartment.setOnClickListener(this);
        btnCreatDepartment.setOnClickListener(this);
        btnCreatNewEmployee.setOnClickListener(this);
        // Every edit of the search box stores the text and starts a new load at once. Nothing is
        // debounced, so typing five characters issues five requests.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchName = s.toString();
                presenter.getEmployeeMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        tvTitle.setText("组织架构");
        // 用于backcode的缓存
        cacheBackList = new ArrayList<>();
        // Registration here is paired with unregister in onDestroy, so events reach this fragment
        // for its whole lifetime, including while it is hidden.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Adapter setup and the first load happen only when arguments are present.
        if (arguments != null) {
            cache = arguments.getParcelableArrayList("cache");
            from = arguments.getString("from");
            if (cache != null) {
                int size = cache.size();

                if (cache.size() > 0) {
                    // The root entry gets parentid -1. When moveBack trims cache back to the root,
                    // the parentId it reads then matches the -1 that case 1 below assigns.
                    cache.get(0).setParentid(-1);
                }
                // Comparisons in the department click handler start from the orderId of the
                // deepest department passed in.
                currentMaxOrderId = cache.get(size - 1).getOrderId();
                // Only paths of one to three entries set the breadcrumb and ids here. For example,
                // names A and B give "A＞B", and the ids are taken from B.
                switch (size) {
                    case 1:
                        subTitle = cache.get(0).getName();
                        tvDepartmentName.setText(subTitle);
                        parentId = -1;
                        orderId = cache.get(0).getOrderId();
                        dimdepartId = cache.get(0).getId();
                        break;
                    case 2:
                        subTitle = cache.get(0).getName() + "＞" + cache.get(1).getName();
                        tvDepartmentName.setText(subTitle);
                        parentId = cache.get(1).getParentid();
                        orderId = cache.get(1).getOrderId();
                        dimdepartId = cache.get(1).getId();
                        break;
                    case 3:
                        subTitle = cache.get(0).getName() + "＞" + cache.get(1).getName() + "＞" + cache.get(2).getName();
                        tvDepartmentName.setText(subTitle);
                        parentId = cache.get(2).getParentid();
                        orderId = cache.get(2).getOrderId();
                        dimdepartId = cache.get(2).getId();
                        break;
                    default:
                        break;
                }
                // Seeds the back stack with the starting department, so the first back press with
                // nothing entered closes this fragment.
                if (cache.size() > 0) {
                    cacheBackList.add(cache.get(cache.size() - 1));
                }
            }

            mDatas = new ArrayList<>();
            adapter = new OrganizationalStructureDepartmentAdapter(mDatas, getContext());
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(adapter);

            userDatas = new ArrayList<>();
            userAdapter = new OrganizationalStructureEmployeeAdapter(userDatas, getContext());
            // 用于区分是否有操作权限
            if (("TelBookFragment").equals(from)) {
                userAdapter.setJustLook(true);
                ll.setVisibility(View.GONE);
                tvRight.setText("");
            } else {
                tvRight.setText("批量操作");
            }
            rvEmployee.setLayoutManager(new LinearLayoutManager(getContext()));
            rvEmployee.setAdapter(userAdapter);

            // First load for the department chosen above.
            presenter.getEmployeeMessage();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Adds a child under the current department, which is the last entry of cache. Its id,
            // name and orderId are handed to the form.
            case R.id.btn_creat_department:
                AddOrEditDepartmentFragment fragment = new AddOrEditDepartmentFragment();
                Bundle bundleDepart = new Bundle();
                bundleDepart.putString("type", "add");
                bundleDepart.putInt("departId", cache.get(cache.size()-1).getId());
                bundleDepart.putString("departName", cache.get(cache.size()-1).getName());
                bundleDepart.putInt("orderId", cache.get(cache.size()-1).getOrderId());
                bundleDepart.putString("from", "OrganizeListFragment");
                fragment.setArguments(bundleDepart);
                FragmentFactory.addFragmentByTag(fragment, "AddOrEditDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            // Edits the current department using dimdepartId and parentId. The bundle is built
            // before the check, but when the current department's name is 全公司 a toast is shown and
            // nothing opens.
            case R.id.btn_edit_department:
                AddOrEditDepartmentFragment fragmentEdit = new AddOrEditDepartmentFragment();
                Bundle bundleEdit = new Bundle();
                bundleEdit.putString("type", "edit");
                bundleEdit.putInt("id", getDimdepartId());
                bundleEdit.putInt("parentId", getParentId());
                bundleEdit.putString("from", "OrganizeListFragment");
                String name = cache.get(cache.size() - 1).getName();
                if ("全公司".equals(name)) {
                    ToastUtil.showToast(getActivity(), "全公司不可编辑");
                    return;
                }
                fragmentEdit.setArguments(bundleEdit);
                FragmentFactory.addFragmentByTag(fragmentEdit, "AddOrEditDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.btn_creat_new_employee:
                AddEditEmployeeFragment employeeFragment = new AddEditEmployeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "OrganizeListFragment");
                bundle.putInt("departId", cache.get(cache.size()-1).getId());
                bundle.putString("departName", cache.get(cache.size()-1).getName());
                bundle.putInt("orderId", cache.get(cache.size()-1).getOrderId());
                employeeFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(employeeFragment, "AddEditEmployeeFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.tv_right:// 批量操作
                batch();
                break;
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    /**
     * A fresh popup is created on each tap. The chosen entry comes back through onBatchClick.
     */
    private void batch() {
        batchPopWindow = new BatchPopWindow();
        batchPopWindow.setListener(this);
        batchPopWindow.UpdateOrDelete(getActivity());
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same step-by-step moveBack as the on-screen back
        // button. onHiddenChanged calls this again whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 逐级返回
     */
    private void moveBack() {
        // The keyboard is hidden first so it does not stay open over the screen shown next.
        hideSoftMethod(tvTitle);
        int size = cacheBackList.size();
        // Back at the starting level: the caller named by the "from" argument is shown again and
        // this fragment is deleted. For any other "from" value the fragment is deleted without
        // showing another one.
        if (size == 1) {
            // 显示上一层界面fragment,隐藏当前fragment
            Bundle arguments = getArguments();
            if (arguments != null) {
                String from = arguments.getString("from");
                if (from != null) {
                    int pageIndex = -1;
                    switch (from) {
                        case "OrganizationalStructureFirstFragment":
                            pageIndex = 0;
                            break;
                        case "TelBookFragment":
                            pageIndex = 1;
                            break;
                        default:
                            break;
                    }
                    switch (pageIndex) {
                        case 0:
                            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OrganizationalStructureFirstFragment"));
                            break;
                        case 1:
                            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TelBookFragment"));
                            break;
                        default:
                            break;
                    }
                }
            }
            FragmentFactory.delFragment(this);
        } else if (size > 1) {
            // Drop the most recently entered department. Everything in cache after the previously
            // shown department is cut, which also removes the ancestors inserted along with the
            // dropped one. If the previous department is not in cache, cache stays as it is and
            // the ids are re-read from its last entry.
            DepartmentTreeBean.DepartListBean removedBean = cacheBackList.remove(size - 1);
            // Example: cache [Root, A, B, C] and back stack [Root, C], where A and B were inserted
            // as ancestors of C. C is removed, Root is found at index 0, so m is 1, and the loop
            // cuts cache to [Root].
            DepartmentTreeBean.DepartListBean shownBean = cacheBackList.get(size - 2);
            int m = -1;
            // There is no break, so if the same id appears more than once, the last match sets m.
            for (int k = 0; k < cache.size(); k++) {
                DepartmentTreeBean.DepartListBean departListBean = cache.get(k);
                if (shownBean.getId() == departListBean.getId()) {
                    m = k + 1;
                }
            }
            // 移除下标为m及之后的所有值
            if (m != -1) {
                for (int j = cache.size() - 1; j >= m; j--) {
                    cache.remove(j);
                }
            }
            // The ids for the reload come from whatever is now the last entry of cache.
            DepartmentTreeBean.DepartListBean lastBean = cache.get(cache.size() - 1);
            parentId = lastBean.getParentid();
            orderId = lastBean.getOrderId();
            dimdepartId = lastBean.getId();
            updateSubTitle();
            clearViews();
            presenter.getEmployeeMessage();
        }
    }

    /**
     * Builds the breadcrumb from the end of cache. Example: [Root, A, B, C] gives "A＞B＞C". Earlier
     * entries are skipped once count reaches 0, and an empty cache gives empty text.
     */
    private void updateSubTitle() {
        subTitle = "";
        int count = 3;
        for (int i = cache.size() - 1; i >= 0; i--) {
            if (count > 0) {
                DepartmentTreeBean.DepartListBean cacheItem = cache.get(i);
                String name = cacheItem.getName();
                if (count == 3) {
                    subTitle = name;
                } else {
                    subTitle = name + "＞" + subTitle;
                }
                count--;
            }
        }
        tvDepartmentName.setText(subTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view created by the base class.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * showLoading and hideLoading show and cancel the same dialog that getDialog returns.
     */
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
     * Stamps every non-null employee with the current department's name, the last entry of cache,
     * overriding whatever department name arrived with the data.
     */
    private void fillUsers() {
        if (userDatas != null && userDatas.size() > 0) {
            for (DepartmentTreeBean.UserListBean user : userDatas) {
                if (user != null && cache.size() > 0) {
                    String name = cache.get(cache.size() - 1).getName();
                    user.setDepartName(name);
                }
            }
        }
    }

    /**
     * Replaces both lists with the new data. A null department or user list leaves that list
     * empty. Both item click listeners are set again on every arrival.
     */
    @Override
    public void dataEmployeeArrived(DepartmentTreeBean bean) {
        mDatas.clear();
        userDatas.clear();
        if (bean.getDepartList() != null) {
            mDatas.addAll(bean.getDepartList());
        }
        if (bean.getUserList() != null) {
            userDatas.addAll(bean.getUserList());
        }
        fillUsers();
        userAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Entering a department: its ids become current, it is pushed to cache and cacheBackList,
        // and the breadcrumb and data are refreshed.
        adapter.setOnItemClickListener(new OrganizationalStructureDepartmentAdapter.OrganizationalStructureDepartmentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DepartmentTreeBean.DepartListBean departListBean = mDatas.get(position);
                parentId = departListBean.getParentid();
                orderId = departListBean.getOrderId();
                dimdepartId = departListBean.getId();

                cache.add(departListBean);
                cacheBackList.add(departListBean);

                // Scans backwards from the clicked row for its father and grandfather in mDatas.
                // Ancestors with an orderId above currentMaxOrderId are inserted ahead of the
                // clicked entry. Example: cache [Root] and click on C whose father B and
                // grandfather A are listed above it. The result is [Root, C], then [Root, B, C],
                // then [Root, A, B, C].
                int fatherId = departListBean.getParentid();
                // If the father is not found, grandPaId stays at Integer.MAX_VALUE and the
                // grandfather branch is not expected to match.
                int grandPaId = Integer.MAX_VALUE;
                for (int index = position; index >= 0; index--) {
                    // 爸爸
                    if (fatherId == mDatas.get(index).getId()) {
                        grandPaId = mDatas.get(index).getParentid();
                        if (mDatas.get(index).getOrderId() > currentMaxOrderId)
                            cache.add(cache.size() - 1, mDatas.get(index));
                    }
                    //爷爷
                    else if (grandPaId == mDatas.get(index).getId()) {
                        if (mDatas.get(index).getOrderId() > currentMaxOrderId)
                            cache.add(cache.size() - 2, mDatas.get(index));
                        break;
                    }
                }

                updateSubTitle();
                // Updated only after the ancestor scan, so that scan compared against the
                // department entered before this click.
                currentMaxOrderId = departListBean.getOrderId();

                // Empties both lists right away so the old level does not remain on screen while
                // the new one loads.
                clearViews();
                presenter.getEmployeeMessage();
            }
        });

        userAdapter.setOnItemClickListener(new OrganizationalStructureEmployeeAdapter.OrganizationalStructureEmployeeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row body (ll_content) opens the employee's details with the current
                // department's name. Any other view id in the row opens the employee edit form.
                switch (view.getId()) {
                    case R.id.ll_content:
                        EmployeeInfoFragment fragment = new EmployeeInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", userDatas.get(position).getId());
                        bundle.putString("depart", cache.get(cache.size() - 1).getName());
                        bundle.putString("from", "OrganizeListFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "EmployeeInfoFragment");
                        FragmentFactory.hideFragment(OrganizeListFragment.this);
                        break;
                    default:
                        AddEditEmployeeFragment addEditEmployeeFragment = new AddEditEmployeeFragment();
                        Bundle bundleEdit = new Bundle();
                        bundleEdit.putString("type", "edit");
                        bundleEdit.putString("from", "OrganizeListFragment");
                        bundleEdit.putInt("id", userDatas.get(position).getId());
                        addEditEmployeeFragment.setArguments(bundleEdit);
                        FragmentFactory.addFragmentByTag(addEditEmployeeFragment, "AddEditEmployeeFragment");
                        FragmentFactory.hideFragment(OrganizeListFragment.this);
                        break;
                }
            }
        });
    }

    /**
     * Clears both lists and notifies the adapters. The caller then requests new data, which
     * refills the same lists.
     */
    private void clearViews() {
        mDatas.clear();
        userDatas.clear();
        adapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public int getParentId() {
        return parentId;
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public int getDimdepartId() {
        return dimdepartId;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    /**
     * Reports the live focus state of the search box at the moment it is called, not a stored
     * value.
     */
    @Override
    public boolean isSearchFocused() {
        return search.isFocused();
    }

    @Override
    public String getFrom() {
        return from;
    }

    /**
     * The names must match the popup's entry labels exactly. Both batch screens get the current
     * dimdepartId and hide this fragment, and any other name is ignored.
     */
    @Override
    public void onBatchClick(String name) {
        switch (name) {
            case "批量移动员工":
                EmployeeListRemoveFragment fragment = new EmployeeListRemoveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("dimdepartId", dimdepartId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "EmployeeListRemoveFragment");
                FragmentFactory.hideFragment(this);
                break;
            case "批量删除员工":
                EmployeeListDeleteFragment deleteFragment = new EmployeeListDeleteFragment();
                Bundle deleteBundle = new Bundle();
                deleteBundle.putInt("dimdepartId", dimdepartId);
                deleteFragment.setArguments(deleteBundle);
                FragmentFactory.addFragmentByTag(deleteFragment, "EmployeeListDeleteFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly. updateTitle renames the last
     * cache entry, and because cacheBackList holds the same instance, the back stack sees the new
     * name too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        switch (type) {
            case "updateTitle":
                String title = event.getTitle();
                if (cache.size() > 0) {
                    cache.get(cache.size() - 1).setName(title);
                    updateSubTitle();
                }
                break;
            case "delete":
            case "success":
                // The lists are emptied and the adapters notified. They are refilled when
                // dataEmployeeArrived delivers the new data.
                clearViews();
                presenter.getEmployeeMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a child screen that hid this fragment goes away. The back handler is taken
        // back from that screen.
        if (!hidden) {
            setCodeBack();
        }
    }
}
