/*
 * Shows a form that creates a department under a chosen parent or edits an existing one, chosen by
 * the "type" argument ("add" or "edit"). A CreateNewDepartPresenter does the server calls and
 * reads its inputs back through this view's getters (parent id, name, order id, owner id,
 * creator). It answers through callbacks that fill the form, open a list screen or finish the
 * save. Picks made on the list screens come back as EventBus events handled in onEventMainThread.
 * Navigation uses FragmentFactory to hide, show and delete fragments, and returns to the screen
 * named by the "from" argument.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DepartDetailInfo;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CreateNewDepartContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CreateNewDepartPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class AddOrEditDepartmentFragment extends BaseFragment implements CreateNewDepartContract.View {


    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.create_sure)
    Button btCreateSure;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.ll_set_department_admin)
    LinearLayout llSetDepartmentAdmin;
    @BindView(R.id.iv_charger)
    ImageView iv_charger;
    @BindView(R.id.ll_charger)
    RelativeLayout ll_charger;
    @BindView(R.id.tv_charger)
    TextView tv_charger;
    @BindView(R.id.tv_line)
    TextView tv_line;
    /**
     * Confirmation dialog for removing the current charger; it is built once in initDialog and
     * reopened each time iv_charger is tapped.
     */
    private Dialog mDeletePhotoDialog;

    private CreateNewDepartPresenter createNewDepartPresenter;
    /**
     * departId and orderId belong to the selected parent department, editId and editParentId to
     * the department being edited. Each is held as a string because the presenter reads them as
     * strings.
     */
    private String departId, orderId, editId, type, editParentId;
    /**
     * Starts as an empty string, which matches none of the cases in moveBack.
     */
    private String from = "";
    private String chargeName;
    /**
     * Integer.MAX_VALUE means no charger is set, so ownerId() then returns "2147483647".
     */
    private int chargeId = Integer.MAX_VALUE;
    /**
     * Id of the edited department as a string, set only by onDepartmentInfoArrived; it stays null
     * in add mode and is passed to AllDepartmentFragment as "editDepart".
     */
    private String constantDepart;
    /**
     * Stays 0 until the edited department's details arrive.
     */
    private int currentDepartmentId;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so this class can call presenter methods that BasePresenter does
        // not declare.
        createNewDepartPresenter = new CreateNewDepartPresenter();
        return createNewDepartPresenter;
    }

    @Override
    protected void setListeners() {
        // Every listener is this fragment, so all taps end up in click(View).
        llBack.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        btCreateSure.setOnClickListener(this);
        llSetDepartmentAdmin.setOnClickListener(this);
        iv_charger.setOnClickListener(this);
    }

    /**
     * Shows the dialog, replaces its window content with the custom layout and dismisses it right
     * away. Showing first lets the AlertDialog build its own layout, which setContentView then
     * overrides; the dialog stays hidden until iv_charger is tapped.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView text = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        text.setText("确认删除当前选中负责人？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });
        // Confirming only clears the charger locally by resetting chargeId and hiding its row; the
        // server sees the change on the next save through ownerId().
        sure.setOnClickListener(new View.OnClickListener() {//删除负责人操作
            @Override
            public void onClick(View v) {
                chargeId = Integer.MAX_VALUE;
                ll_charger.setVisibility(View.GONE);
                mDeletePhotoDialog.dismiss();
            }
        });
    }
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_create_new_department;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            from = getArguments().getString("from");
            if (type != null && type.length() > 0) {
                switch (type) {
                    case "add":
                        tvTitle.setText("创建部门");
                        // Bundle.getInt returns 0 for a missing key, so a missing "departId" gives
                        // departId "0".
                        departId = String.valueOf(getArguments().getInt("departId"));
                        orderId = String.valueOf(getArguments().getInt("orderId"));
                        String departName = getArguments().getString("departName");
                        tvDepartmentName.setText(departName);
                        //创建部门时隐藏 负责人
                        llSetDepartmentAdmin.setVisibility(View.GONE);
                        ll_charger.setVisibility(View.GONE);
                        tv_line.setVisibility(View.GONE);
                        break;
                    case "edit":
                        tvTitle.setText("编辑部门");
                        btCreateSure.setText("保存");
                        editId = String.valueOf(getArguments().getInt("id"));
                        editParentId = String.valueOf(getArguments().getInt("parentId"));
                        //编辑读取信息页面显示 负责人
                        llSetDepartmentAdmin.setVisibility(View.VISIBLE);
                        ll_charger.setVisibility(View.VISIBLE);
                        tv_line.setVisibility(View.VISIBLE);
                        // The reply arrives in onDepartmentInfoArrived, which fills the parent,
                        // charger and name fields.
                        createNewDepartPresenter.getDepartmentInfo();
                        break;
                }
            }
        }
        initDialog();
        // Registering lets onEventMainThread receive the department and employee picks made on the
        // list screens.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null) {
            // A picked department becomes the new parent: its id, name and order id replace the
            // current ones.
            if (event instanceof DepartmentTreeBean.DepartListBean) {
                DepartmentTreeBean.DepartListBean departBean = (DepartmentTreeBean.DepartListBean) event;
                departId = String.valueOf(departBean.getId());
                tvDepartmentName.setText(departBean.getName());
                orderId = String.valueOf(departBean.getOrderId());
            }
            // A picked employee becomes the charger, and the charger row is shown with their name.
            if (event instanceof EmployeeListBean.BodyBean) {
                EmployeeListBean.BodyBean employeeBean = (EmployeeListBean.BodyBean) event;
                chargeName = employeeBean.getName();
                ll_charger.setVisibility(View.VISIBLE);
                tv_charger.setText(chargeName);
                chargeId = employeeBean.getId();
            }
        }
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before every tap is handled, whichever view was clicked.
        KeyBoardUtils.closeKeybord(etDepartment, getActivity());
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_select:
                AllDepartmentFragment allDepartmentFragment = new AllDepartmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "AddOrEditDepartmentFragment");
                // constantDepart holds the edited department's id, and is null when adding.
                bundle.putString("editDepart", constantDepart);
                allDepartmentFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(allDepartmentFragment, "AllDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.create_sure:
                // Once judge() passes, the button's label decides the action: "确认创建" creates and
                // "保存" edits. A label matching neither does nothing.
                if (judge()) {
                    String btnTitle = btCreateSure.getText().toString();
                    switch (btnTitle) {
                        case "确认创建":
                            createNewDepartPresenter.createDepartment();
                            break;
                        case "保存":
                            if (!"".equals(etDepartment.getText().toString())) {
                                createNewDepartPresenter.editDepartment();
                            }else {
                                ToastUtil.showToast(getActivity(), "请输入部门名称");
                            }
                            break;
                    }
                }
                break;
            case R.id.ll_set_department_admin:
                // The presenter's reply arrives in onEmployeeListArrived, which opens the pick
                // list.
                createNewDepartPresenter.getEmployeeList();
                break;
            case R.id.iv_charger:
                mDeletePhotoDialog.show();
                break;
        }
    }

    /**
     * Passes only when the name and the parent department's name are non-empty. A name made only
     * of spaces still passes, because the check is exact equality with "".
     */
    private boolean judge() {
        if ("".equals(getName())) {
            ToastUtil.showToast(getActivity(), "请输入部门名称");
            return false;
        } else if ("".equals(tvDepartmentName.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请选择所属部门");
            return false;
        }
        return true;
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through moveBack, so the same "from" rules apply as for the
        // on-screen back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        hideSoftMethod(tvTitle);
        // WorkUpdateBean("delete") is posted on every back move, before the switch below decides
        // whether to leave.
        EventBus.getDefault().post(new WorkUpdateBean("delete"));
        // For any "from" value other than these three, the fragment stays on screen and only the
        // keyboard hide and the event post take effect.
        switch (from) {
            case "OrganizationalStructureFirstFragment":
                OrganizationalStructureFirstFragment organizationalStructureFirstFragment = (OrganizationalStructureFirstFragment) FragmentFactory.findFragmentByTag("OrganizationalStructureFirstFragment");
                FragmentFactory.showFragment(organizationalStructureFirstFragment);
                FragmentFactory.delFragment(AddOrEditDepartmentFragment.this);
                break;
            case "OrganizeListFragment":
                OrganizeListFragment organizeListFragment = (OrganizeListFragment) FragmentFactory.findFragmentByTag("OrganizeListFragment");
                FragmentFactory.showFragment(organizeListFragment);
                FragmentFactory.delFragment(AddOrEditDepartmentFragment.this);
                break;
            case "TelBookFragment":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TelBookFragment"));
                FragmentFactory.delFragment(AddOrEditDepartmentFragment.this);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife then fills the @BindView fields from
        // that root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public String getParentId() {
        // This is the parent department's id. It comes from the arguments, a department pick or
        // the loaded details, whichever came last.
        return departId;
    }

    @Override
    public String getEditDepartmentId() {
        return editId;
    }

    @Override
    public String getEditParentId() {
        return editParentId;
    }

    @Override
    public void createResArrived(BackData backData) {
        // A status code of "1" counts as success. The "编辑部门" title marks edit mode, where the new
        // name is also posted as an "updateTitle" event.
        if ("1".equals(backData.getStatusCode())) {
            if ("编辑部门".equals(tvTitle.getText().toString())) {
                WorkUpdateBean workUpdateBean = new WorkUpdateBean("updateTitle", etDepartment.getText().toString());
                EventBus.getDefault().post(workUpdateBean);
            }
            ToastUtil.showToast(getActivity(), "保存成功");
            hideSoftMethod(tvTitle);
            EventBus.getDefault().post(new WorkUpdateBean("delete"));
            // On success this returns to OrganizationalStructureFirstFragment, whatever "from" was,
            // where that is open; else (in 通讯录) to the screen named by "from".
            OrganizationalStructureFirstFragment organizationalStructureFirstFragment = (OrganizationalStructureFirstFragment) FragmentFactory.findFragmentByTag("OrganizationalStructureFirstFragment");
            FragmentFactory.showFragment(organizationalStructureFirstFragment != null ? organizationalStructureFirstFragment : FragmentFactory.findFragmentByTag(from));
            FragmentFactory.delFragment(AddOrEditDepartmentFragment.this);
        } else {
            // On failure the server's message is shown and the form stays open for another try.
            ToastUtil.showToast(getActivity(), backData.getMsg());
        }
    }

    @Override
    public void dataDepartmentsArrived(List<DepartmentTreeBean.DepartListBean> departmentBeanList) {
        // An empty list shows a toast and opens nothing. The cast to ArrayList needs the
        // presenter's list to be an ArrayList at runtime.
        int size = departmentBeanList.size();
        if (size == 0) {
            ToastUtil.showToast(getActivity(), "暂无部门");
        } else {
            CommonListFragment commonListFragment = new CommonListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "分配部门");
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) departmentBeanList);
            commonListFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
            FragmentFactory.hideFragment(this);
        }
    }

    @Override
    public void onEmployeeListArrived(List<EmployeeListBean.BodyBean> bodyBeans) {
        int size = bodyBeans.size();
        if (size == 0) {
            ToastUtil.showToast(getActivity(), "该部门暂无成员");
        } else {
            CommonListFragment commonListFragment = new CommonListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "分配部门内负责人");
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) bodyBeans);
            commonListFragment.setArguments(bundle);
            FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
            FragmentFactory.hideFragment(this);
        }
    }

    @Override
    public void onDepartmentInfoArrived(DepartDetailInfo departDetailInfo) {
        DepartDetailInfo.BodyBean bodyBean = departDetailInfo.getBody();
        DepartDetailInfo.BodyBean.ChildrenModelBean childrenModelBean = bodyBean.getChildrenModel();
        DepartDetailInfo.BodyBean.ParentModelBean parentModelBean = bodyBean.getParentModel();
        DepartDetailInfo.BodyBean.UserModelBean userModelBean = bodyBean.getUserModel();

        if (parentModelBean != null) {
            departId = String.valueOf(parentModelBean.getId());
            orderId = String.valueOf(parentModelBean.getOrderId());
            tvDepartmentName.setText(parentModelBean.getName());
        }
        if (userModelBean != null) {
            chargeId = userModelBean.getId();
            llSetDepartmentAdmin.setVisibility(View.VISIBLE);
            ll_charger.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            tv_charger.setText(userModelBean.getName());
        } else {
            llSetDepartmentAdmin.setVisibility(View.VISIBLE);
            ll_charger.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }
        if (childrenModelBean != null) {
            etDepartment.setText(childrenModelBean.getName());
            currentDepartmentId = childrenModelBean.getId();
            constantDepart=currentDepartmentId+"";
            orderId = String.valueOf(childrenModelBean.getOrderId());
            // A department with order id 1 cannot be saved. The button stops taking taps and turns
            // grey.
            if (childrenModelBean.getOrderId() == 1) {
                btCreateSure.setClickable(false);
                btCreateSure.setBackgroundColor(getActivity().getResources().getColor(R.color.cal_line_grey));
            }
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getName() {
        return etDepartment.getText().toString();
    }

    @Override
    public String createBy() {
        // The creator is the single User stored in the local greenDAO table. It becomes an empty
        // string when there is no such row or it has no user id.
        User realUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (realUser != null && realUser.getUserId() != null) {
            return String.valueOf(realUser.getUserId());
        }
        return "";
    }

    @Override
    public String ownerId() {
        return String.valueOf(chargeId);
    }

    @Override
    public int getCurrentDepartmentId() {
        return currentDepartmentId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }

    }
}
