/*
 * Lets the user pick employees from one department and add them to the current project. init reads
 * the project id from preferences and the department from the stored User, then asks the presenter
 * for that department's employees. Tapping the department row opens a popup, and choosing an entry
 * swaps the department and reloads the list. Row taps toggle each employee's isSelect flag and
 * update selectCount. The confirm button joins the selected ids into partInId before asking the
 * presenter to save; the View getters expose the department, ids and project id. A successful save
 * posts a WorkUpdateBean and returns to the member list.
 */
package com.fenvalix.projectmanager.projectmember;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDepartmentHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.projectmember.adapter.AddProjectMemberAdapter;
import com.fenvalix.projectmanager.projectmember.presenter.AddProjectMemberContract;
import com.fenvalix.projectmanager.projectmember.presenter.AddProjectMemberPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 项目成员添加员工
 */
public class AddProjectMemberFragment extends BaseFragment implements AddProjectMemberContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_department_name_show)
    TextView tvDepartmentNameShow;
    @BindView(R.id.iv_select_deparment_name)
    ImageView ivSelectDeparmentName;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_sure_sign)
    Button btnSureSign;
    private AddProjectMemberPresenter presenter;
    /**
     * Handed to the adapter in init and afterwards only cleared and appended to, never reassigned.
     */
    private List<EmployeeListBean.BodyBean> mDatas;
    private AddProjectMemberAdapter adapter;
    /**
     * 当前选择项目id
     */
    private int mProjectId;
    /**
     * 部门id
     */
    private int departId;
    /**
     * 选择成员总数
     */
    private int selectCount;
    /**
     * Created anew each time department data arrives. onItemClicked dismisses it, so a popup must
     * exist before a selection is reported.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * 已选成员ID，以逗号分隔
     */
    private String partInId = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddProjectMemberPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlDepartment.setOnClickListener(this);
        btnSureSign.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_project_member;
    }

    @Override
    protected void init() {
        tvTitle.setText("添加成员");
        tvRight.setText("创建员工");
        EventBus.getDefault().register(this);
        // The project id comes from the preference key "id" and defaults to 0 when unset.
        mProjectId = SPTool.getInt("id", 0);
        mDatas = new ArrayList<>();
        adapter = new AddProjectMemberAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // greenDAO's unique() returns null when no User is stored and throws when more than one
        // is.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            // departId stays 0 when the user has no department, and getDimdepartId returns that
            // value.
            if (user.getDepartId() != null) {
                departId = user.getDepartId();
            }
            String departName = user.getDepartName();
            // A missing or empty department name only shows a prompt; the employee list is still
            // requested below.
            if (departName == null || departName.length() == 0) {
                ToastUtil.showToast(getActivity(), "请选择部门名称");
            } else tvDepartmentNameShow.setText(departName);
        }
        presenter.getEmployeeList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_department:
                // The department response arrives in initDepartmentData, which opens the selection
                // popup.
                presenter.requestDepartmentData();
                break;
            case R.id.tv_right:
                /**
                 * 创建员工
                 */
                FragmentFactory.addFragmentByTag(new AddEditEmployeeFragment(), AddEditEmployeeFragment.class.getSimpleName());
                // This fragment is hidden rather than removed, so it stays registered for the
                // WorkUpdateBean event that refreshes its list.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.btn_sure_sign:
                // partInId is rebuilt on every confirm by appending each selected id and a comma,
                // e.g. ids 3 and 7 give "3,7,".
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect) {
                        partInId = partInId + mDatas.get(i).getId() + ",";
                    }
                }
                // Both the tap counter and the built string must be non-empty. If either is empty,
                // the prompt shows instead of a save.
                if (selectCount == 0 || partInId.length() == 0) {
                    ToastUtil.showToast(getActivity(), "请至少选择一个成员");
                } else if (selectCount > 0) {
                    // Drops the trailing comma, turning "3,7," into "3,7", before the presenter is
                    // asked to save.
                    partInId = partInId().substring(0, partInId.length() - 1);
                    presenter.getProjectMembers();
                }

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
     * 退回上个界面
     */
    private void moveBack() {
        // Shows the fragment tagged "BanZuMemberFragment" and deletes this one. The back arrow,
        // the device back key and a successful save all return this way.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BanZuMemberFragment"));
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
    public void initDepartmentData(DepartmentDataBean bean) {
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_depart_names, R.layout.item_depart_name,
                this, PopupSelectDepartmentHolder.class, bean.getData());
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataEmployeeListArrived(EmployeeListBean bean) {
        // Results are appended, so callers clear mDatas first when switching department or
        // refreshing.
        mDatas.addAll(bean.getBody());
        adapter.notifyDataSetChanged();
        // The click listener is set again each time employee data arrives.
        adapter.setOnItemClickListener(new AddProjectMemberAdapter.AddProjectMemberVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDatas.get(position).isSelect) {
                    // selectCount is taken from the adapter's count before the flag flips: one
                    // less when deselecting, one more when selecting. It is then passed back to
                    // the adapter with the list.
                    AddProjectMemberFragment.this.selectCount = adapter.getCount() - 1;
                } else {
                    AddProjectMemberFragment.this.selectCount = adapter.getCount() + 1;
                }
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect);
                adapter.notifyAdapter(mDatas, selectCount);
            }
        });
    }

    @Override
    public void dataSaveMembersArrived(BackResultBean bean) {
        String code = bean.getCode();
        // Only code "1" counts as success; any other code, including null, shows the failure
        // toast.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "添加成功");
            // With EventBus's default thread mode this post is delivered at once to this
            // fragment's own onEventMainThread, which clears and reloads the list before moveBack
            // runs.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    /**
     * Registered in init and unregistered in onDestroy. A "success" event clears the list and
     * reloads employees for the current departId.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        if ("success".equals(type)) {
            mDatas.clear();
            presenter.getEmployeeList();
        }
    }

    /**
     * 获取部门id
     *
     * @return
     */
    @Override
    public int getDimdepartId() {
        return departId;
    }

    /**
     * 已选的成员ID
     *
     * @return
     */
    @Override
    public String partInId() {
        return partInId;
    }

    /**
     * 获取当前项目ID
     *
     * @return
     */
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 201: {
                // Type 201 is the department choice. The id is parsed as an int, so a non-numeric
                // id throws NumberFormatException before the popup is dismissed.
                departId = Integer.parseInt(id);
                tvDepartmentNameShow.setText(content);
                mDatas.clear();
                presenter.getEmployeeList();
                break;
            }
            default:
                break;
        }
        // Dismisses the popup for every type, including unknown ones.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps the event subscription alive while the fragment is merely
        // hidden.
        EventBus.getDefault().unregister(this);
    }
}
