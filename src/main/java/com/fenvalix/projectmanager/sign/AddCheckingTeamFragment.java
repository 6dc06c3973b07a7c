/*
 * Screen for creating or editing an attendance group: it collects a group name, departments,
 * chosen members and a group leader, and hands them to AddCheckingTeamPresenter. The arguments'
 * "type" selects the mode in init, and edit mode also asks the presenter for the group's details,
 * which come back through getCheckingDetails. Each selection opens a separate fragment through
 * FragmentFactory and hides this one. The choices return as EventBus events that update the
 * private state fields, which the presenter can read back through the contract getters such as
 * getDepartmentIds and getGroupHead. Saving in add mode continues to CheckingRuleFragment, while a
 * successful edit or leaving returns to the fragment tagged SignFragment.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CheckingGroupEventBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupDetailsBean;
import com.fenvalix.projectmanager.model.bean.NoCheckingPersonEventBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.SignChargeEventBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.presenter.AddCheckingTeamContract;
import com.fenvalix.projectmanager.sign.presenter.AddCheckingTeamPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.workreport.CopyMaskPartnerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 创建考勤组fragment
 *
 */
public class AddCheckingTeamFragment extends BaseFragment implements AddCheckingTeamContract.View{


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_checking_member)
    TextView tvCheckingMember;
    @BindView(R.id.tv_set_principal)
    TextView tvSetPrincipal;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.ll_no_checking_member)
    LinearLayout llNoCheckingMember;
    @BindView(R.id.ll_set_principal)
    LinearLayout llSetPrincipal;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    /**
     * Kept as the concrete type so init and click can call its details, save, edit and delete
     * requests; the same object is returned to the base class.
     */
    private AddCheckingTeamPresenter presenter;
    /**
     * "add" or "edit", read from the arguments in init and forwarded to the member and leader
     * pickers.
     */
    private String type;
    /**
     * Ids of the members picked on NocheckingPersonFragment, stored as received; the empty string
     * means none, and a count of "0" resets it to empty.
     */
    private String partInId = "";
    /**
     * Empty until departments are picked or loaded; the member picker, the leader picker and judge
     * all refuse to go on while it is empty.
     */
    private String departmentIds =  "";
    /**
     * Updated only when exactly one department is picked, and passed back to the department
     * picker.
     */
    private String departmentName =  "";
    /**
     * -1 in add mode; in edit mode it holds the "groupId" argument, and getRulesId reports it.
     */
    private int ruleId;
    /**
     * Set only by a successful dataArrived; until then getGroupId returns 0.
     */
    private int groupId;
    private int noAttendanceCount;
    /**
     * Leader id and name, set by SignChargeEventBean or by the loaded details. chargeId is 0 and
     * charger is null until one of them arrives, and both are forwarded to SignChargeFragment.
     */
    private int chargeId;
    private String charger;
    private ArrayList<ContactListBean.PersonalInfoBean> referList;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is stored before it is returned, so init and the click handlers can call
        // it directly.
        presenter = new AddCheckingTeamPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Each listener is this fragment; the handling is in click, switched on the view id.
        llBack.setOnClickListener(this);
        llSelectDepartment.setOnClickListener(this);
        llNoCheckingMember.setOnClickListener(this);
        llSetPrincipal.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_checking_team;
    }

    @Override
    protected void init() {

        // Without arguments the mode stays null, and no title, button text or ruleId is set.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            switch (type) {
                case "add":
                    // In add mode the button reads "save and next", because a successful save
                    // continues to the rule screen in dataArrived.
                    tvTitle.setText("添加考勤组");
                    btnSurePrinter.setText("保存并下一步");
                    ruleId = -1;
                    break;
                case "edit":
                    tvTitle.setText("编辑考勤组");
                    btnSurePrinter.setText("保存");
                    // The details request passes no id; the view exposes it through getRulesId, so
                    // ruleId is set before this call.
                    ruleId = getArguments().getInt("groupId");
                    presenter.getDetails();
                    break;
                default:
                    break;
            }
        }
        // Registered after the arguments are read and unregistered only in onDestroy, so picker
        // results still arrive while this fragment is hidden behind the picker.
        EventBus.getDefault().register(this);
    }

    @Override
    public void click(View v) {
        // Hides the soft keyboard from the name field before any action, including leaving the
        // screen.
        KeyBoardUtils.closeKeybord(etName, getActivity());
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_select_department:
                // The current ids and name are passed so the picker can show the existing choice.
                // This fragment is hidden, not removed, so its state survives until the
                // WorkUpdateBean result comes back.
                SelectCheckingDepartmentFragment selectCheckingDepartmentFragment = new SelectCheckingDepartmentFragment();
                Bundle bundleAdd = new Bundle();
                bundleAdd.putString("departmentIds", departmentIds);
                bundleAdd.putString("departmentName", departmentName);
                bundleAdd.putInt("ruleId", ruleId);
                selectCheckingDepartmentFragment.setArguments(bundleAdd);
                FragmentFactory.addFragmentByTag(selectCheckingDepartmentFragment,"SelectCheckingDepartmentFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_no_checking_member:
                // The member and leader pickers both need departmentIds first; without it they
                // only show a toast asking to choose departments.
                if (TextUtils.isEmpty(departmentIds)) {
                    ToastUtil.showToast(getActivity(), "请先选择考勤部门");
                    break;
                }
                NocheckingPersonFragment nocheckingPersonFragment = new NocheckingPersonFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("departmentIds", departmentIds);
                bundle1.putString("partInId", partInId);
                bundle1.putString("type", type);
                // chargeId and ruleId are sent only when an existing group is being edited.
                if ("edit".equals(type)) {
                    bundle1.putInt("chargeId", chargeId);
                    bundle1.putInt("ruleId", ruleId);
                }
                nocheckingPersonFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(nocheckingPersonFragment, "NocheckingPersonFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_set_principal:
                if (TextUtils.isEmpty(departmentIds)) {
                    ToastUtil.showToast(getActivity(), "请先选择考勤部门");
                    break;
                }
                SignChargeFragment signChargeFragment = new SignChargeFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("departmentIds", departmentIds);
                bundle2.putString("charger", charger);
                bundle2.putInt("chargeId", chargeId);
                if ("edit".equals(type)) {
                    bundle2.putInt("ruleId", ruleId);
                }
                bundle2.putString("type", type);
                signChargeFragment.setArguments(bundle2);
                FragmentFactory.addFragmentByTag(signChargeFragment, "SignChargeFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.btn_sure_printer:
                // judge checks only the name and the departments; add mode creates the group, and
                // any other mode edits it.
                if (judge()) {
                    if("add".equals(type)) {
                        presenter.saveGroup();
                    } else {
                        presenter.editGroup();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // A null type carries no department selection, so the event is ignored. The title holds
        // the count as text: for "3" the label becomes "共3个部门" (three departments in total), while
        // for "1" the single department's name is shown and kept in departmentName.
        if (event.getType() != null) {
            departmentIds = event.getType();
            if (!"1".equals(event.getTitle())) {
                tvDepartment.setText("共" + event.getTitle() + "个部门");
            } else {
                departmentName = event.getName();
                tvDepartment.setText(event.getName());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(NoCheckingPersonEventBean event) {
        // A count of "0" clears the choice and restores the "选择" (select) label; any other count
        // stores the ids and shows, for example, "共5人" for five people.
        if ("0".equals(event.getTitle())) {
            tvCheckingMember.setText("选择");
            partInId = "";
        } else {
            partInId = event.getType();
            tvCheckingMember.setText("共" + event.getTitle() + "人");
        }
    }

    @Subscribe
    public void onEventMainThread(SignChargeEventBean event) {
        // Overwrites the leader unconditionally and shows the name sent with the event.
        chargeId = event.getChargeId();
        charger = event.getChargeName();
        tvSetPrincipal.setText(charger);
    }

    @Subscribe
    public void onEventMainThread(CheckingGroupEventBean event) {
        // Deletion is requested through this event; the result comes back in deleteCheckingTeam,
        // which does nothing.
        if ("delete".equals(event.getDelete())) {
            presenter.deleteGroup();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so hardware back acts like the on-screen
        // back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Shows the fragment found under the tag SignFragment before removing this one, so that
        // fragment must still be held under that tag.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SignFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the layout inflated by the base class; the fields are null
        // before this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back handler each time this fragment is shown again after being hidden.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only this exact message (failed to get people) is shown as a plain toast; every other
        // failure goes through toastException.
        if ("获取人员失败".equals(msg)) {
            ToastUtil.showToast(getActivity(), msg);
        } else {
            toastException(msg);
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class dialog, which hideLoading cancels.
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
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dataArrived(FeedBackRes bean) {
        // Status "1" means the group was created: its id is kept, and the rule screen opens in add
        // mode with the returned roles id and group id. Any other status shows the server message.
        if ("1".equals(bean.getStatusCode())) {
            groupId = bean.getGroupId();
            CheckingRuleFragment checkingRuleFragment = new CheckingRuleFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("id", bean.getRolesId());
            bundle1.putInt("groupId", bean.getGroupId());
            bundle1.putString("type", "add");
            checkingRuleFragment.setArguments(bundle1);
            FragmentFactory.addFragmentByTag(checkingRuleFragment, "CheckingRuleFragment");
            FragmentFactory.hideFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    private boolean judge() {
        // The checks run in order and only the first failure is reported, so an empty name hides a
        // missing department.
        boolean flag = false;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请输入考勤组名称");
        } else if (TextUtils.isEmpty(departmentIds)) {
            ToastUtil.showToast(getActivity(), "请添加考勤部门");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void editCheckingTeam(FeedBackRes bean) {
        // On status "1" a toast confirms the edit, a WorkUpdateBean is posted and the view returns
        // to SignFragment; any other status shows no message.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success_ok"));
            SignFragment signFragment = new SignFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("signTag", 2);
            signFragment.setArguments(bundle);
            moveBack();
        }
    }

    @Override
    public void getCheckingDetails(GroupDetailsBean bean) {
        // Fills the form from the loaded group and also restores the ids and the leader's id and
        // name, so later pickers and the edit request see the saved values.
        etName.setText(bean.getAttendanceGroup().getName());
        // One department shows its name; any other count shows the total, for example 4 gives
        // "共4个部门".
        if (bean.getDepartModelCount() == 1) {
            tvDepartment.setText(bean.getDepartModelName());
        } else {
            tvDepartment.setText("共" + bean.getDepartModelCount() + "个部门");
        }
        noAttendanceCount = bean.getUserModelCount();
        tvCheckingMember.setText("共" + noAttendanceCount + "人");
        partInId = bean.getUserModelString();
        departmentIds = bean.getDepartModelString();
        tvSetPrincipal.setText(bean.getGroupHeader().getName());
        chargeId = bean.getGroupHeader().getId();
        charger = bean.getGroupHeader().getName();
    }

    @Override
    public void deleteCheckingTeam(FeedBackRes bean) {
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Converts the returned people and opens CopyMaskPartnerFragment with titleType 1; a null
        // or empty list is passed on as null.
        CopyMaskPartnerFragment maskPartnerFragment = new CopyMaskPartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", convert(referNamesRes.getBody().getPersonalInfos()));
        bundle.putInt("titleType", 1);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(maskPartnerFragment, "CopyMaskPartnerFragment");
        FragmentFactory.hideFragment(this);
    }

    //数据转换
    private ArrayList<ContactListBean.PersonalInfoBean> convert(List<ReferNamesRes.BodyBean.PersonalInfosBean> origins) {
        ArrayList<ContactListBean.PersonalInfoBean> goals;
        // Copies each entry's name, web head portrait and id into a
        // ContactListBean.PersonalInfoBean in the same order, so two people give a two-element
        // list. Null or empty input yields null rather than an empty list.
        if (origins != null && (origins.size() > 0)) {
            goals = new ArrayList<>();
            for (int i = 0; i < origins.size(); i++) {
                ReferNamesRes.BodyBean.PersonalInfosBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        } else {
            goals = null;
        }
        return goals;
    }

    @Override
    public String partInId() {
        // Empty string when no members have been picked.
        return partInId;
    }

    @Override
    public String getDepartmentIds() {
        return departmentIds;
    }

    @Override
    public int getGroupHead() {
        // The leader's id, which is 0 until a leader is picked or loaded.
        return chargeId;
    }

    @Override
    public String getName() {
        // Read live from the field, so it includes edits made after the details were loaded.
        return etName.getText().toString();
    }

    @Override
    public int getRulesId() {
        // -1 while a new group is being added.
        return ruleId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }
}
