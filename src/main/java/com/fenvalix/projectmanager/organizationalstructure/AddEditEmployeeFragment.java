/*
 * Builds a form for creating a new employee or, when the arguments carry type "edit", editing an
 * existing one. The entered values live in the widgets and in id fields, and the contract's View
 * getters such as getName, getRoleId and getDepartIds expose them. Role, function, department and
 * position choices are made in picker fragments opened through FragmentFactory while this fragment
 * is hidden, and they return through EventBus events or onItemClicked. Saving runs in two steps:
 * addEmployee or editEmployee, then, on status "1", commitEmployees or updateEmployees, whose
 * callbacks either leave the screen or clear the form. EventBus registration in init is balanced
 * by unregistering in onDestroy.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddEmployeeBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DefaultDepartBean;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeInfoBean;
import com.fenvalix.projectmanager.model.bean.FunctionBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.bean.RoleBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CreateNewEmployeeContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CreateNewEmployeePresenter;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.InPutUtils;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 创建新的员工的界面
 * 这个界面中2个方法，一个是添加新的员工，一个是编辑员工信息
 */
public class AddEditEmployeeFragment extends BaseFragment implements CreateNewEmployeeContract.View,
        PopUpItemClickedListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btn_save_and_add)
    Button btnSaveAndAdd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_role_show)
    TextView tvRoleShow;
    @BindView(R.id.ll_select_role)
    LinearLayout llSelectRole;
    @BindView(R.id.tv_function_show)
    TextView tvFunctionShow;
    @BindView(R.id.ll_select_function)
    LinearLayout llSelectFunction;
    @BindView(R.id.tv_department_show)
    TextView tvDepartmentShow;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.et_e_mail)
    EditText etEMail;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tb_push_message_music)
    ToggleButton tbPushMessageMusic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_no_use)
    LinearLayout ll_no_use;
    @BindView(R.id.tb_no_use)
    ToggleButton tb_no_use;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Created in createPresenter. init calls getEmployee on it in edit mode, so it must be set
     * before init runs.
     */
    private CreateNewEmployeePresenter mCreateNewEmployeePresenter;
    /**
     * An empty string means nothing is chosen yet, and judge refuses to save while roleId,
     * functionId or departId is empty.
     */
    private String roleId = "";
    private String functionId = "";
    private String departId = "";
    /**
     * Read from the "id" argument, which is 0 when the key is absent. It is replaced by the
     * server's id in addResArrived and in employeeInfoArrived, and the presenter reads it through
     * getEmployeeId.
     */
    private int employeeId;//员工id
    /**
     * A comma-separated id list, for example "3,7,9". It is filled by employeeInfoArrived or an
     * EventBugBean and reset to "" by a DefaultDepartBean; getDepartIds turns null into "".
     */
    private String departIds;//遍历查出来的部门id
    /**
     * Set only from the add-mode arguments or from the loaded employee. It is handed to the
     * department picker and stays null in the no-arguments path.
     */
    private String departName;//部门名称
    @BindView(R.id.ll_select_pos)
    LinearLayout ll_select_pos;
    @BindView(R.id.et_position)
    TextView et_position;
    /**
     * Not checked by judge, so an employee can be saved without a position.
     */
    private String positionId = "";

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field with its concrete type so click and the result callbacks can call the
        // presenter's own methods.
        mCreateNewEmployeePresenter = new CreateNewEmployeePresenter();
        return mCreateNewEmployeePresenter;
    }

    @Override
    protected void setListeners() {
        // tb_no_use gets no listener; its state is read only when getNoUser is called.
        llBack.setOnClickListener(this);
        llSelectRole.setOnClickListener(this);
        llSelectFunction.setOnClickListener(this);
        llSelectDepartment.setOnClickListener(this);
        tbPushMessageMusic.setOnCheckedChangeListener(this);
        btnSaveAndAdd.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ll_select_pos.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_create_new_employee;
    }

    @Override
    protected void init() {
        // Must come before any picker is opened, because the picker results arrive as events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            employeeId = getArguments().getInt("id");
            if ("edit".equals(type)) {
                // In edit mode the enable toggle row is shown, and the top-right action is blanked
                // and made unclickable, so only the bottom button saves. That button's label "保存"
                // is what click checks to call editEmployee.
                ll_no_use.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.GONE);
                tvTitle.setText("编辑员工");
                tvRight.setText("");
                tvRight.setClickable(false);
                btnSaveAndAdd.setText("保存");
                //获取员工详细信息
                mCreateNewEmployeePresenter.getEmployee();
            } else {
                tvTitle.setText("添加新员工");
                tvRight.setText("完成");
                // An int converted to a String is never empty, so an absent key gives "0" and
                // still passes judge's department check.
                departId = String.valueOf(getArguments().getInt("departId"));
                departName = getArguments().getString("departName");
                tvDepartmentShow.setText(departName);
            }
        } else {
            tvTitle.setText("添加新员工");
            tvRight.setText("完成");
            // With no arguments the default department comes from the single stored User row. The
            // departName field stays null in this path.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
            departId = user.getDepartId() + "";
            tvDepartmentShow.setText(user.getDepartName());
        }

    }

    /**
     * Subscribes to Object, so it receives every event posted on the default bus while registered,
     * including the WorkUpdateBean this fragment posts itself, which matches no branch. With no
     * threadMode given, EventBus uses POSTING and calls this on the poster's thread. Each
     * instanceof check is independent, and events of other types are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            //选择角色后返回
            if (event instanceof RoleBean.BodyBean) {
                RoleBean.BodyBean body = (RoleBean.BodyBean) event;
                roleId = String.valueOf(body.getId());
                tvRoleShow.setText(body.getName());
            }
            //选择职能后返回
            if (event instanceof FunctionBean.BodyBean) {
                FunctionBean.BodyBean body = (FunctionBean.BodyBean) event;
                functionId = String.valueOf(body.getId());
                tvFunctionShow.setText(body.getName());
            }
            //选择部门后返回
            if (event instanceof DepartmentTreeBean.DepartListBean) {
                DepartmentTreeBean.DepartListBean bean = (DepartmentTreeBean.DepartListBean) event;
                departId = String.valueOf(bean.getId());
                tvDepartmentShow.setText(bean.getName());
            }
            //分配职务回调
            if (event instanceof PositionListBean.DataBeanX.DataBean) {
                PositionListBean.DataBeanX.DataBean body = (PositionListBean.DataBeanX.DataBean) event;
                positionId = String.valueOf(body.getId());
                et_position.setText(body.getName());
            }
            //选择公司情况后返回
            if (event instanceof DefaultDepartBean) {
                DefaultDepartBean departBean = (DefaultDepartBean) event;
                departId = String.valueOf(departBean.getId());
                tvDepartmentShow.setText(departBean.getName());
                departIds = "";
            }
            //选择公司的部门回调
            if (event instanceof EventBugBean) {
                // getBean must hold a String; any other type throws ClassCastException here.
                departIds = (String) ((EventBugBean) event).getBean();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before every click is handled, including the position picker,
        // which has no hideSoftMethod call of its own.
        KeyBoardUtils.closeKeybord(etEMail, getActivity());
        switch (v.getId()) {
            case R.id.ll_select_role:
                hideSoftMethod(llSelectRole);
                // Only starts the request. The picker opens in rolesArrived once the list arrives,
                // and only when that list is not empty.
                mCreateNewEmployeePresenter.getRoles();
                break;
            case R.id.ll_select_function:
                hideSoftMethod(llSelectFunction);
                mCreateNewEmployeePresenter.getFunctions();
                break;
            case R.id.ll_select_department: //选择部门
                hideSoftMethod(llSelectDepartment);
                // The department picker opens straight away with the current departId and
                // departName. This fragment is hidden, not removed, so the form keeps its state
                // until the choice comes back as an event.
                AllDepartmentFragment allDepartmentFragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "AddEditEmployeeFragment");
                bundle.putString("departId", departId);
                bundle.putString("departName", departName);
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDepartmentFragment, "AllDepartmentFragment");
                FragmentFactory.hideFragment(AddEditEmployeeFragment.this);
                break;
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // isRightTop records which control started the save. onCommitEmployeesArrived
                // reads it after both requests finish to decide between leaving and clearing.
                isRightTop = true;
                if (judge())
                    mCreateNewEmployeePresenter.addEmployee();
                break;
            case R.id.btn_save_and_add:
                isRightTop = false;
                //在添加新员工时统一处理
                if (judge()) {
                    // The mode is inferred from the button label, which init sets to "保存" only in
                    // edit mode. Changing that text in one place but not the other would send
                    // edits through addEmployee.
                    String btnName = btnSaveAndAdd.getText().toString();
                    if ("保存".equals(btnName)) {
                        mCreateNewEmployeePresenter.editEmployee();
                    } else {
                        mCreateNewEmployeePresenter.addEmployee();
                    }
                }
                break;
            case R.id.ll_select_pos:
                // Unlike the role and function pickers, no list is passed. The choice returns as a
                // PositionListBean.DataBeanX.DataBean event.
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "分配职务");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
                FragmentFactory.hideFragment(AddEditEmployeeFragment.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back handler is installed on MainActivity, and onHiddenChanged installs it
        // again each time this fragment is shown after a picker.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回到来源界面并移除当前界面
     */
    private void moveBack() {
        hideSoftMethod(tvTitle);
        // All four lookups run on every call, even though each path uses at most one of them.
        OrganizationalStructureFirstFragment organizationalStructureFirstFragment=(OrganizationalStructureFirstFragment)FragmentFactory.findFragmentByTag("OrganizationalStructureFirstFragment");
        OrganizeListFragment organizeListFragment = (OrganizeListFragment) FragmentFactory.findFragmentByTag("OrganizeListFragment");
        TelBookFragment telBookFragment = (TelBookFragment) FragmentFactory.findFragmentByTag("TelBookFragment");
        AddProjectMemberFragment addProjectMemberFragment = (AddProjectMemberFragment) FragmentFactory.findFragmentByTag("AddProjectMemberFragment");
        // With arguments, the fragment named by "from" is shown if it is found. This fragment is
        // removed whenever "from" is non-null, even for an unknown value. With arguments but no
        // "from", only the keyboard is hidden. Without arguments, the screen returns to
        // AddProjectMemberFragment.
        if (getArguments() != null) {
            String from = getArguments().getString("from");
            if(from!=null){

            switch (from) {
                case "OrganizeListFragment":
                    if (organizeListFragment != null)
                        FragmentFactory.showFragment(organizeListFragment);
                    break;

                case "TelBookFragment":
                    if (telBookFragment != null)
                        FragmentFactory.showFragment(telBookFragment);
                    break;
                case "OrganizationalStructureFirstFragment":
                    if (organizationalStructureFirstFragment != null)
                        FragmentFactory.showFragment(organizationalStructureFirstFragment);
                    break;
                default:
                    break;
            }
                FragmentFactory.delFragment(AddEditEmployeeFragment.this);
            }
        } else {
            FragmentFactory.showFragment(addProjectMemberFragment);
            FragmentFactory.delFragment(AddEditEmployeeFragment.this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to the layout the base class inflates; the @BindView fields stay null
        // until this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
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
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public String getParentId() {
        // The parent id is always the constant "-1".
        return "-1";
    }

    @Override
    public void rolesArrived(List<RoleBean.BodyBean> body) {
        int size = body.size();
        if (size == 0) {
            ToastUtil.showToast(getActivity(), "暂无角色");
        } else {
            CommonListFragment commonListFragment = new CommonListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "分配角色");
            bundle.putParcelableArrayList("list", (ArrayList) body);
            commonListFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
            FragmentFactory.hideFragment(this);
        }
    }

    @Override
    public void functionsArrived(List<FunctionBean.BodyBean> body) {
        int size = body.size();
        if (size == 0) {
            ToastUtil.showToast(getActivity(), "暂无职能");
        } else {
            CommonListFragment commonListFragment = new CommonListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "分配职能");
            bundle.putParcelableArrayList("list", (ArrayList) body);
            commonListFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
            FragmentFactory.hideFragment(this);
        }
    }

    @Override
    public void dataEmployeeArrived(List<DepartmentTreeBean.DepartListBean> body) {
        int size = body.size();
        if (size == 0) {
            ToastUtil.showToast(getActivity(), "暂无部门");
        } else {
            CommonListFragment commonListFragment = new CommonListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "分配部门");
            bundle.putParcelableArrayList("list", (ArrayList) body);
            commonListFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
            FragmentFactory.hideFragment(this);
        }
    }

    @Override
    public void addResArrived(AddEmployeeBean body) {
        String code = body.getStatusCode();
        // Status "1" is success. The new id is stored before commitEmployees so the second request
        // can read it through getEmployeeId. The form is only cleared or left once that second
        // call answers.
        if ("1".equals(code)) {
            employeeId = body.getId();
            mCreateNewEmployeePresenter.commitEmployees(); //保存部门
        } else {
            ToastUtil.showToast(getActivity(), body.getMsg());
        }
    }

    @Override
    public void editResArrived(BackData body) {
        String code = body.getStatusCode();
        if ("1".equals(code)) {
            // The department update's result arrives in onModifyArrived, which is where the screen
            // is left.
            mCreateNewEmployeePresenter.updateEmployees(); //保存部门
        } else {
            ToastUtil.showToast(getActivity(), body.getMsg());
        }
    }

    @Override
    public void employeeInfoArrived(final EmployeeInfoBean.BodyBean body) {
        employeeId = body.getUserModel().getId();
        if (0 == body.getUserModel().getEnableStatus()) {
            tb_no_use.setChecked(false);
        } else {
            tb_no_use.setChecked(true);
        }
        String name = body.getUserModel().getName();
        String telphone = body.getUserModel().getTelphone();
        String position = body.getUserModel().getDutyName();
        positionId = body.getUserModel().getDuty();
        // Only the first responsibility and the first role are shown and kept as ids, so any
        // further entries are dropped on save.
        if (body.getUserModel().getResponsibilitys() != null && body.getUserModel().getResponsibilitys().size() > 0) {
            String functionName = body.getUserModel().getResponsibilitys().get(0).getName();
            tvFunctionShow.setText(functionName);
            int funcId = body.getUserModel().getResponsibilitys().get(0).getId();
            functionId = String.valueOf(funcId);
        }
        if (body.getUserModel().getRoles() != null && body.getUserModel().getRoles().size() > 0) {
            String roleName = body.getUserModel().getRoles().get(0).getName();
            tvRoleShow.setText(roleName);
            int rolId = body.getUserModel().getRoles().get(0).getId();
            roleId = String.valueOf(rolId);
        }
        if (body.getUserModel().getDepartModel() != null) {
            int deparId = body.getUserModel().getDepartModel().getId();
            departId = String.valueOf(deparId);
            // The field is set as well as the label, because the department picker receives
            // this.departName in click.
            this.departName = body.getUserModel().getDepartModel().getName();
            String departName = body.getUserModel().getDepartModel().getName();
            tvDepartmentShow.setText(departName);
        }
        if (body.getList() != null && body.getList().size() > 0) {
            StringBuffer sb = new StringBuffer();
            // Each id is followed by a comma except the last. For ids 3, 7 and 9 this gives
            // "3,7,9".
            for (int i = 0; i < body.getList().size(); i++) {
                EmployeeInfoBean.BodyBean.ListBean bean = body.getList().get(i);
                if (i == body.getList().size() - 1) {
                    sb.append(bean.getId());
                } else {
                    sb.append(bean.getId());
                    sb.append(",");
                }
            }
            departIds = sb.toString();
        }
        String email = body.getUserModel().getEmail();
        String JobNumber = body.getUserModel().getJobNumber();
        int isShow = body.getUserModel().getIsShow();
        etName.setText(name);
        // The phone number is made non-focusable, so it can't be changed while editing.
        etPhoneNumber.setFocusable(false);
        etPhoneNumber.setFocusableInTouchMode(false);
        etPhoneNumber.setText(telphone);
        etEMail.setText(email);
        etCard.setText(JobNumber);
        et_position.setText(position);
        positionId = body.getUserModel().getDuty();
        // isShow 0 turns the push toggle off and 2 turns it on, the same codes isShow() sends. Any
        // other value leaves the toggle as it was.
        switch (isShow) {
            case 0: //关闭
                tbPushMessageMusic.setChecked(false);
                break;
            case 2: //打开
                tbPushMessageMusic.setChecked(true);
                break;
        }
    }

    @Override
    public int getNoUser() {
        // Checked means 1 and unchecked means 0, the reverse of how employeeInfoArrived reads
        // enableStatus 0.
        return tb_no_use.isChecked() ? 1 : 0;
    }

    /**
     * Set in click before each save and read only in onCommitEmployeesArrived.
     */
    private boolean isRightTop = false;//判断点击的右上角保存，在保存后有不同的操作

    @Override
    public void onCommitEmployeesArrived(BackData body) {
        String code = body.getStatusCode();
        if ("1".equals(code)) {
            //添加员工回调
            ToastUtil.showToast(getActivity(), "添加成功");
            // The top-right "完成" leaves the screen and posts WorkUpdateBean("success"). The bottom
            // button stays and clears the form so another employee can be added.
            if (isRightTop) {
                moveBack();
                EventBus.getDefault().post(new WorkUpdateBean("success"));
            } else {
                clearViews();
            }
        } else {
            ToastUtil.showToast(getActivity(), body.getMsg());
        }
    }

    @Override
    public void onModifyArrived(BackData body) {
        String code = body.getStatusCode();
        if ("1".equals(code)) {
            //修改成功后更新用户表中数据
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
            user.setDepartId(body.getDepartModel().getId());
            user.setDepartName(body.getDepartModel().getName());
            HongYouApplication.getDaoSession().getUserDao().update(user);
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), body.getMsg());
        }
    }

    @Override
    public String getDepartIds() {
        return departIds == null ? "" : departIds;
    }

    @Override
    public int getEmployeeId() {
        return employeeId;
    }

    //清空界面上保存过的数据
    private void clearViews() {
        // The visible fields and the stored role, function and position ids are emptied. The
        // department, id and name, and the enable toggle are left as they are, so the next
        // employee joins the same department.
        roleId = "";
        functionId = "";
        positionId = "";
        et_position.setText("");
        etName.setText("");
        etPhoneNumber.setText("");
        tvRoleShow.setText("");
        tvFunctionShow.setText("");
        etEMail.setText("");
        etCard.setText("");
        // Off matches the "0" that isShow() reports, so a cleared form sends the push setting as
        // off.
        tbPushMessageMusic.setChecked(false);
    }

    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public String getTelephone() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getDepartId() {
        return departId;
    }

    @Override
    public String getResponsibilityId() {
        return functionId;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public String isShow() {
        // The toggle maps to "2" when on and "0" when off, matching the values employeeInfoArrived
        // reads.
        return tbPushMessageMusic.isChecked() ? "2" : "0";
    }

    @Override
    public String createBy() {
        // Returns the stored user's id as text, or "" when there is no row or the id is null.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (unique != null) {
            Integer userId = unique.getUserId();
            if (userId != null) {
                return String.valueOf(userId);
            }
        }
        return "";
    }

    @Override
    public String email() {
        String tmpEmail = etEMail.getText().toString();
        // A value equal to the literal "选填" is sent as "", so typing exactly that text also clears
        // it.
        if ("选填".equals(tmpEmail)) {
            tmpEmail = "";
        }
        return tmpEmail;
    }

    @Override
    public String jobNumber() {
        String tmpJobNum = etCard.getText().toString();
        // Same rule as email for the job number field.
        if ("选填".equals(tmpJobNum)) {
            tmpJobNum = "";
        }
        return tmpJobNum;
    }

    @Override
    public String getPosition() {
        return positionId;
    }

    @Override
    public void onItemClicked(int which, String id, String info, String pricingCode, String industryTypeCode) {
        // Codes 202, 203 and 204 set role, function and department; any other code is ignored.
        // Positions never come through here, only through events.
        switch (which) {
            case 202: //角色
                roleId = id;
                tvRoleShow.setText(info);
                break;
            case 203: //职能
                functionId = id;
                tvFunctionShow.setText(info);
                break;
            case 204: //部门
                departId = id;
                tvDepartmentShow.setText(info);
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * 保存数据前进行判空
     */
    private boolean judge() {
        // The checks run in order and stop at the first failure, which shows its own toast. For
        // example, a name with an empty phone shows "请填写手机号" and returns false, so no request is
        // sent. Position, email and job number are never required.
        boolean flag = false;
        if ("".equals(getName())) {
            ToastUtil.showToast(getActivity(), "请填写姓名");
        } else if ("".equals(getTelephone())) {
            ToastUtil.showToast(getActivity(), "请填写手机号");
        } else if (!InPutUtils.isMobilePhone(getTelephone())) {
            ToastUtil.showToast(getActivity(), "请填写有效手机号");
        } else if ("".equals(getRoleId())) {
            ToastUtil.showToast(getActivity(), "请选择角色");
        } else if ("".equals(getResponsibilityId())) {
            ToastUtil.showToast(getActivity(), "请选择职能");
        } else if ("".equals(getDepartId())) {
            ToastUtil.showToast(getActivity(), "请选择部门");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after a picker closes, back presses once more go to
        // moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

}
