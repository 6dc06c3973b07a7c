/*
 * Department picker that loads the department tree, shows it as a flat list in a RecyclerView, and
 * lets the user choose one or several departments depending on the caller named in the "from"
 * argument. init() reads the arguments and sets the title text. That title then decides both what
 * the confirm button does in click() and which fragment moveBack() returns to. Results are posted
 * on the EventBus as a DepartListBean, a DefaultDepartBean or a comma-joined id string. In move
 * mode the button instead calls presenter.removeEmployee(), and the presenter can read
 * departmentId, departIds and partInId through the contract getters. Selection state lives in the
 * select flag of each bean in mDatas, which the adapter, the item listener and getMultiClickedList
 * all share.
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
import com.fenvalix.projectmanager.fragment.NowDepartmentFragment;
import com.fenvalix.projectmanager.model.bean.DefaultDepartBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.adapter.AllDepartmentAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.AllDepartmentContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.AllDepartmentPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllDepartmentFragment extends BaseFragment implements AllDepartmentContract.View {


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
    @BindView(R.id.tv_left)
    TextView tvLeft;

    private AllDepartmentAdapter adapter;
    private AllDepartmentPresenter presenter;
    /**
     * Caller tag from the arguments. It picks the title in init() and the fragment to reshow in
     * moveBack().
     */
    private String from;
    /**
     * The same list instance is handed to the adapter, so addAll plus notifyDataSetChanged is
     * enough to refresh the view.
     */
    private List<DepartmentTreeBean.DepartListBean> mDatas;

    /**
     * Title captured at the end of init(). moveBack() compares against this copy, while click()
     * reads the live TextView.
     */
    private String title;
    /**
     * Department to preselect and also the current choice. It stays 0 when no departId argument is
     * given.
     */
    private int departmentId;
    /**
     * Default "" is what partInId() returns outside move mode.
     */
    private String partInId = "";
    private DepartmentTreeBean.DepartListBean departBean;
    private String departmentName;
    private boolean multiChoice = false;
    /**
     * Raw id string from the notice caller, such as "3,7" or a single "3".
     */
    private String departIds;
    /**
     * Filled only when departIds contains a comma. Arrays.asList makes it fixed-size.
     */
    private List<String> list;
    /**
     * Id of the department being edited. Its subtree is removed from the list once the tree
     * arrives.
     */
    private String editDepartId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AllDepartmentPresenter();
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
        mDatas = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter is built before the arguments are read, around the still-empty mDatas it
        // will later display.
        adapter = new AllDepartmentAdapter(mDatas, getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            if ("AddOrEditDepartmentFragment".equals(from)) {
                editDepartId = arguments.getString("editDepart");
                tvTitle.setText("请选择部门");
            } else if ("AddCustomerInformationFragment".equals(from)) {
                tvTitle.setText("请选择部门");
                String departId = arguments.getString("departId");
                if (departId != null) {
                    // departId is optional here, but when present it must be numeric or parseInt
                    // throws NumberFormatException.
                    departmentId = Integer.parseInt(departId);
                }
            } else if ("AddEditEmployeeFragment".equals(from)) {
                multiChoice = true;
                tvTitle.setText("请选择部门");
                // Unlike the customer branch, departId is parsed with no null check, so this
                // caller must always pass a numeric id.
                departmentId = Integer.parseInt(arguments.getString("departId"));
                departmentName = arguments.getString("departName");


            } else if ("AddNoticeFragment".equals(from)) {
                multiChoice = true;
                tvTitle.setText("请选择发送范围");
                departIds = arguments.getString("departIds");
                if (departIds != null) {
                    if (departIds.contains(",")) {
                        // A limit of -1 keeps trailing empty strings; "3,5," gives ["3","5",""],
                        // and the empty entry matches no department.
                        String[] splite = departIds.split(",", -1);
                        list = Arrays.asList(splite);
                    }

                }
            } else if ("AddGradingApproveFragment".equals(from) || "EditGradingApproveFragment".equals(from)) {
                tvTitle.setText("请选择部门");
            } else {
                // Any other or missing "from" value means move mode, with partInId supplied by the
                // caller.
                tvTitle.setText("请选择移动的位置");
                partInId = arguments.getString("partInId");
            }
        }
        title = tvTitle.getText().toString();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // Until dataDepartmentTreeArrived runs, the list is empty and no item click listener is
        // installed.
        presenter.getDepartmentTree();
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                String title = tvTitle.getText().toString();
                // Four callers share this title, so "multiChoice" separates the employee editor
                // from the single-choice callers.
                if ("请选择部门".equals(title)) {
                    if (multiChoice) {
                        ArrayList<DepartmentTreeBean.DepartListBean> multiClickedList = getMultiClickedList();
                        // Multi-choice outcome depends on the count: none shows a toast, one is
                        // posted directly as a DefaultDepartBean(id, name), and two or more are
                        // handed to NowDepartmentFragment.
                        if (multiClickedList.size() == 0) {
                            ToastUtil.showToast(getActivity(), "请选择部门");
                        } else if (multiClickedList.size() == 1) {
                            DepartmentTreeBean.DepartListBean departListBean = multiClickedList.get(0);
                            EventBus.getDefault().post(new DefaultDepartBean(departListBean.getId(),departListBean.getName()));
                            moveBack();
                        } else {
                            NowDepartmentFragment nowDepartmentFragment = new NowDepartmentFragment();
                            Bundle departBundle = new Bundle();
                            departBundle.putParcelableArrayList("list", multiClickedList);
                            departBundle.putString("from", "AllDepartmentFragment");
                            nowDepartmentFragment.setArguments(departBundle);
                            FragmentFactory.addFragmentByTag(nowDepartmentFragment, "NowDepartmentFragment");
                            // This fragment is hidden rather than deleted, so it stays available
                            // behind NowDepartmentFragment.
                            FragmentFactory.hideFragment(this);
                        }
                    } else {
                        if (departBean == null) {
                            ToastUtil.showToast(getActivity(), "请选择部门");
                        } else {
                            EventBus.getDefault().post(departBean);
                            moveBack();
                        }
                    }
                } else if ("请选择发送范围".equals(title)) {
                    if (multiChoice) {
                        ArrayList<DepartmentTreeBean.DepartListBean> multiClickedList = getMultiClickedList();
                        if (multiClickedList.size() == 0) {
                            ToastUtil.showToast(getActivity(), "请选择部门");
                        } else {
                            // The selection is recomputed and joined into ids; selecting
                            // departments 3 and 7 posts the String "3,7".
                            EventBus.getDefault().post(getIds(getMultiClickedList()));
                            moveBack();
                        }
                    } else {
                        if (departBean == null) {
                            ToastUtil.showToast(getActivity(), "请选择部门");
                        } else {
                            EventBus.getDefault().post(departBean);
                            moveBack();
                        }
                    }
                } else {
                    // Move mode: the presenter performs the move, and the outcome arrives in
                    // dataRemoveEmployeeList.
                    presenter.removeEmployee();
                }
                break;
        }
    }

    /**
     * Joins ids in list order with commas between them and none at the end; [3,7,9] gives "3,7,9"
     * and an empty list gives "".
     */
    private String getIds(List<DepartmentTreeBean.DepartListBean> clickedItems) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < clickedItems.size(); i++) {
            sb.append(clickedItems.get(i).getId());
            if (i != (clickedItems.size() - 1)) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Returns a new list of every bean whose select flag is set, in mDatas order; empty when
     * nothing is loaded.
     */
    private ArrayList<DepartmentTreeBean.DepartListBean> getMultiClickedList() {
        ArrayList<DepartmentTreeBean.DepartListBean> clickedList = new ArrayList<>();
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                boolean select = mDatas.get(i).isSelect();
                if (select) {
                    clickedList.add(mDatas.get(i));
                }
            }
        }
        return clickedList;
    }

    @Override
    protected void setCodeBack() {
        // The activity's back key is routed to moveBack, so it returns to the same fragment as the
        // back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Uses the title saved in init(). Among the "请选择部门" callers,
        // AddCustomerInformationFragment is the fallback, including when "from" is null.
        if ("请选择部门".equals(title)) {
            if ("AddOrEditDepartmentFragment".equals(from)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddOrEditDepartmentFragment"));
            } else if ("AddEditEmployeeFragment".equals(from)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddEditEmployeeFragment"));
            } else if ("AddGradingApproveFragment".equals(from)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddGradingApproveFragment"));
            } else if ("EditGradingApproveFragment".equals(from)) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("EditGradingApproveFragment"));
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddCustomerInformationFragment"));
            }
        } else if ("请选择发送范围".equals(title)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddNoticeFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("EmployeeListRemoveFragment"));
        }
        // This picker is always deleted after the caller is reshown, so each visit builds a fresh
        // instance.
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String error) {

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
    public void dataDepartmentTreeArrived(DepartmentTreeBean backRes) {
        // When editing, drop the edited department and its sub-departments so it can't be moved under itself
        if (editDepartId != null && editDepartId.length() > 0) {
            // Removes the edited department and its subtree, treated as a run in the flat list.
            // The run starts at the edited entry and ends just before the next entry with the same
            // orderId, or at the list end. Example: orderIds [1,2,3,3,2,3] with the edited entry
            // at index 1 gives start=1, a match at index 4, end=3, so indices 1 to 3 are removed.
            // If the edited id is not found, nothing is removed.
            List<DepartmentTreeBean.DepartListBean> departList = backRes.getDepartList();
            if (departList != null && departList.size() > 0) {
                int start=-1;
                int startOrderId=-1;
                // size works as "no later match": nothing is decremented, and removal then runs to
                // the last element.
                int end=departList.size();
                for (int i = 0; i < departList.size(); i++) {
                    DepartmentTreeBean.DepartListBean departListBean = departList.get(i);
                    if (editDepartId.equals(String.valueOf(departListBean.getId()))){
                         start=i;
                         startOrderId=departListBean.getOrderId();
                         break;
                    }
                }
                if (start >=0){
                    for (int i = start+1; i < departList.size(); i++) {
                        DepartmentTreeBean.DepartListBean departListBean = departList.get(i);
                        if (startOrderId ==(departListBean.getOrderId())) {
                            end=i;
                            break;
                        }

                    }
                    // Turns the index of the next matching entry into an inclusive end just before
                    // it.
                    if (end!=departList.size()){
                        end--;
                    }

                     int tag=0;
                    // Removal goes through the iterator so the list can shrink during the walk;
                    // tag counts positions in the original order.
                    for (Iterator<DepartmentTreeBean.DepartListBean> it = departList.iterator();it.hasNext();) {
                        it.next();
                        if (tag>=start&&tag<=end){
                            it.remove();
                        }
                        tag++;
                        if (tag>end){
                            break;
                        }
                    }

                }

            }
        }
        // mDatas is not cleared first, so every call appends the delivered list.
        mDatas.addAll(backRes.getDepartList());
        for (int i = 0; i < mDatas.size(); i++) {
            // Preselects the incoming departmentId and fills departBean, so confirm works without
            // a tap. With the default 0 this only matches a department whose id is 0.
            if (departmentId == mDatas.get(i).getId()) {
                mDatas.get(i).setSelect(true);
                DepartmentTreeBean.DepartListBean departListBean = mDatas.get(i);
                departBean = departListBean;
                departmentName = mDatas.get(i).getName();
                departmentId = mDatas.get(i).getId();
            }
        }
        // Restores the notice caller's earlier choice: a comma string is matched through list, a
        // single id directly.
        if (departIds != null) {
            if (departIds.contains(",")) {
                for (DepartmentTreeBean.DepartListBean mData : mDatas) {
                    for (String id : list) {
                        if (id.toString().equals(String.valueOf(mData.getId()))) {
                            mData.setSelect(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (departIds.equals(String.valueOf(mDatas.get(i).getId()))) {
                        mDatas.get(i).setSelect(true);
                    }
                }
            }
        }
        // Confirm text is set only after the data has arrived.
        tvRight.setText("确定");
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AllDepartmentAdapter.AllDepartmentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                DepartmentTreeBean.DepartListBean departListBean = mDatas.get(postion);
                boolean select = departListBean.isSelect();
                // Multi-choice toggles the tapped item only. departmentId and departmentName
                // follow the last item tapped, even when the tap deselects it.
                if (multiChoice) {
                    if (select) {
                        departListBean.setSelect(false);
                    } else {
                        departListBean.setSelect(true);
                    }
                    departmentId = mDatas.get(postion).getId();
                    departmentName = mDatas.get(postion).getName();
                } else {
                    // Single choice: tapping the selected item clears everything and hides
                    // confirm, and tapping another selects only it and reshows confirm. Both cases
                    // store the tapped bean as departBean.
                    if (select) {
                        clearAll();
                    } else {
                        clearAll();
                        mDatas.get(postion).setSelect(true);
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setEnabled(true);
                    }
                    departBean = departListBean;
                    departmentId = departBean.getId();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deselects every item and hides and disables the confirm text until a new single choice is
     * made.
     */
    private void clearAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelect(false);
        }
        tvRight.setVisibility(View.GONE);
        tvRight.setEnabled(false);
    }

    @Override
    public void dataRemoveEmployeeList(FeedBackRes backRes) {
        // Only status "1" posts a WorkUpdateBean("delete"), returns to OrganizeListFragment and
        // deletes this fragment. Any other status leaves the picker open with no message.
        if ("1".equals(backRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "批量移动成功");
            EventBus.getDefault().post(new WorkUpdateBean("delete"));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OrganizeListFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public int getDimdepartId() {
        return departmentId;
    }

    @Override
    public String getDepartIds() {
        return departIds;
    }

    @Override
    public String partInId() {
        return partInId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; fields are bound only afterwards, so they are null
        // until onCreateView returns.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

}
