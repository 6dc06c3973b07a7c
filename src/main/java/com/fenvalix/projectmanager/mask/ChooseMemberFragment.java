/*
 * Shows the contact list as letter sections with a side index, lets the user pick one person or
 * several, and hands the choice back to the screen that opened it. The presenter is asked for data
 * in init and again on each search edit. Each result reaches getListDataRequest, which runs
 * initListData: it assigns first letters, sorts, pre-checks earlier choices, counts members per
 * section and builds a new adapter. The "type" argument decides which entries start checked,
 * whether the adapter checks one or many, what the done button posts and where moveBack returns.
 * The list field carries the selection between adapter, click and moveBack, and sectionArray
 * carries section counts from initListData to fillResource and getNumber.
 */
package com.fenvalix.projectmanager.mask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargainplan.BargainPlanAddFragment;
import com.fenvalix.projectmanager.bargainplan.BargainPlanUpdateFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.presenter.contract.ContactContract;
import com.fenvalix.projectmanager.financialmanage.closeaccount.CloseAccountAddFragment;
import com.fenvalix.projectmanager.mask.adapter.ChoosePinnedLvAdapter;
import com.fenvalix.projectmanager.mask.presenter.ChooseContactPresenter;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.AddOrEditDepartmentFragment;
import com.fenvalix.projectmanager.pettycash.fragment.AddPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.fragment.EditPettyCashFragment;
import com.fenvalix.projectmanager.sign.AddCheckingTeamFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.CommonUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;
import com.fenvalix.projectmanager.work.approve.AddApproveFragment;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

//选择负责人
@SuppressWarnings("ALL")
public class ChooseMemberFragment extends BaseFragment implements ContactContract.View, TextWatcher, MySideBar.OnSelectIndexItemListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Its text is read back through getSearchName, and each edit starts a new presenter request
     * through onTextChanged.
     */
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.pinnedListView)
    PinnedHeaderListView pinnedListView;
    /**
     * Letter picks from this index arrive in onSelectIndexItem once setListeners has registered
     * this fragment.
     */
    @BindView(R.id.sideBar)
    MySideBar sideBar;

    /**
     * The latest presenter result. initListData sorts its member list, and fillResource then takes
     * members from it by position, so the counts and the sorted order must come from the same
     * result.
     */
    private ContactListBean contactListBean;
    private ChooseContactPresenter presenter;
    /**
     * A new adapter is built for every result. It is null until the first result arrives, so
     * refreshData must not run before that.
     */
    private ChoosePinnedLvAdapter adapter;
    /**
     * One list per section, in the order of number: indexes 0 to 25 for A to Z and 26 for '#'.
     * fillResource builds it.
     */
    private List<ArrayList<ContactListBean.PersonalInfoBean>> resource;
    /**
     * The selection shared with the adapter. init replaces it with the passed list for part and
     * subscribe; otherwise it starts empty. click counts it for single picks or posts it whole for
     * multiplechoice and subscribe, and moveBack puts it in the bundle for part.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    /**
     * Labels of the 27 sections in section order. getNumber looks up a side-bar letter here to get
     * its section index.
     */
    private char[] number = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * Member count per section, using the same indexes as number. Only initListData writes it;
     * fillResource and getNumber read it.
     */
    private int[] sectionArray = new int[27];
    private String playerIds;
    /**
     * Id and name of the last single pick, set just before the pick is posted as an event.
     */
    private int managerId;
    private String manager;


    @Override
    protected BasePresenter createPresenter() {

        // Also kept in a field so that init and onTextChanged can call requestListData on the
        // concrete presenter.
        presenter = new ChooseContactPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        // Every text change triggers a fresh list request, and each result rebuilds the sections
        // and the adapter from scratch.
        search.addTextChangedListener(this);
        // The done button is handled in click under R.id.tv_right.
        tvRight.setOnClickListener(this);
        sideBar.setOnSelectIndexItemListener(this);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        tvTitle.setText("通讯录");
        tvRight.setText("完成");
        // Both lists are created before the arguments are read, so they exist even when there are
        // no arguments or the type does not match.
        resource = new ArrayList<>();
        list = new ArrayList<>();
        String type;
        // Only part and subscribe start with a preselection list. For the other types, list stays
        // empty and a preset single pick comes from the id argument in initListData. If the list
        // extra is missing, getParcelableArrayList returns null, which is why initListData tests
        // list for null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            if ("part".equals(type)||"subscribe".equals(type)) {
                list = getArguments().getParcelableArrayList("list");//合伙人、订阅的
            }
        }
        // The request comes last, after list is set, because the result is pre-checked against
        // list.
        presenter.requestListData();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack, so hardware back leaves the way the
        // back icon does, except that the keyboard is not closed first.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Only the done button is handled here.
        switch (v.getId()) {
            case R.id.tv_right:
                // Switching on a null String throws NullPointerException, so every caller must
                // pass a type. Each single-pick case needs exactly one selected entry. With zero
                // or several, it shows a toast and returns before the keyboard is closed and
                // before moveBack, so the screen stays open for correction.
                switch (getArguments().getString("type")) {
                    // Posts the one selected person's id, name and head portrait. EventBus finds
                    // subscribers by event class, so the type string itself is not sent here.
                    case "person":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            // Size is exactly 1 at this point, so index 0 is the only pick.
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();


                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    // Same rule and same event as person. The single-pick cases differ only in
                    // where moveBack returns afterwards.
                    case "person1":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();


                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    case "person2":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();


                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;
                    case "person3":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();


                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    // taskPerson and person5 post the same event and both return to the
                    // task-adding fragment in moveBack.
                    case "taskPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "person5":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "collectPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;
                    case "payPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();


                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "closeAccountPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "person6":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "person7":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "person8":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;

                    case "person9":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;
                    case "addFeeApply":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();
                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }

                        break;
                    case "addApprovePerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    case "AddCheckingTeamFragment":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    case "pettyCashPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;
                    case "EditPettyCashPerson":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;

                    case "choseApprove":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;
                    //首页审批
                    case "choseApprove_homeData":
                        if (list.size() > 1) {
                            ToastUtil.showToast(getContext(), "负责人不多于1位");
                            return;
                        } else if (list.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择负责人");
                            return;
                        } else {
                            managerId = list.get(0).getId();
                            manager = list.get(0).getName();

                            // Unlike the other single picks, this event also carries the type
                            // string as its first value.
                            EventBus.getDefault().post(new ContactPassPersonIdevent("choseApprove_homeData",managerId, manager, list.get(0).getWebheadportrait()));
                        }
                        break;
                    // default sits before the two multi-pick cases, but Java matches case labels
                    // by value, not position, so multiplechoice and subscribe still reach their
                    // own branches. department, part and unknown types post nothing and go
                    // straight on to moveBack.
                    default:
                        break;


                    case "multiplechoice":
                        // The whole selection list is posted as the event object, so subscribers
                        // receive an ArrayList of PersonalInfoBean. An empty list is posted as
                        // well, because there is no size check here.
                        EventBus.getDefault().post(list);
                        break;
                    case "subscribe":
                        EventBus.getDefault().post(list);
                        break;

                }
                // Reached by every type that did not return early. The keyboard is closed before
                // the screen changes.
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();
                break;

        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // The back icon never posts an event, so the opening screen keeps its earlier value.
        KeyBoardUtils.closeKeybord(search, getActivity());
        moveBack();

    }

    /**
     * Leaves this screen in one of three ways. It can re-show the opening fragment, found by a tag
     * equal to that fragment's class name, and delete this one. It can add a new
     * MaskPartnerFragment that carries the selection. Or it can call backFragment. Types that
     * match no branch do nothing. getArguments() is read without a null check, so arguments are
     * required.
     */
    private void moveBack() {
        Log.i("TAG", "ok");
        if ("department".equals(getArguments().getString("type"))) {
            // The fragment found by this tag is cast to AddOrEditDepartmentFragment, so the tag
            // must name a fragment of that class.
            AddOrEditDepartmentFragment addOrEditDepartmentFragment = (AddOrEditDepartmentFragment) FragmentFactory.findFragmentByTag("AddOrEditDepartmentFragment");
            FragmentFactory.showFragment(addOrEditDepartmentFragment);
            FragmentFactory.delFragment(this);
        } else if ("part".equals(getArguments().getString("type"))) {
            // A fresh MaskPartnerFragment is added rather than an earlier one shown, so the
            // selection reaches it only through this bundle.
            MaskPartnerFragment fragment = new MaskPartnerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            // copyTag is 0 when the from argument is "task", and 1 for any other or missing from
            // value.
            if ("task".equals(getArguments().getString("from"))) {
                bundle.putInt("copyTag", 0);

            } else {
                bundle.putInt("copyTag", 1);
            }

            fragment.setArguments(bundle);

            FragmentFactory.addFragment(fragment);
            FragmentFactory.delFragment(this);
        } else if ("person".equals(getArguments().getString("type"))) {

            // The plain single-pick types, the approval types and the multi-pick types all go back
            // through backFragment instead of a tag lookup.
            FragmentFactory.backFragment(this);

        } else if ("person1".equals(getArguments().getString("type"))) {

            FragmentFactory.backFragment(this);

        } else if ("person2".equals(getArguments().getString("type"))) {
            FragmentFactory.backFragment(this);

        } else if ("person3".equals(getArguments().getString("type"))) {
            FragmentFactory.backFragment(this);

        } else if ("taskPerson".equals(getArguments().getString("type"))
                || "person5".equals(getArguments().getString("type"))) {
            // Both types return to the fragment tagged TaskAddFragment. Each tag-based branch
            // casts to the class its tag names.
            TaskAddFragment taskAddFragment = (TaskAddFragment) FragmentFactory.findFragmentByTag("TaskAddFragment");
            FragmentFactory.showFragment(taskAddFragment);
            FragmentFactory.delFragment(this);
        } else if ("collectPerson".equals(getArguments().getString("type"))) {

            FragmentFactory.backFragment(this);

        } else if ("payPerson".equals(getArguments().getString("type"))) {
            FragmentFactory.backFragment(this);

        } else if ("closeAccountPerson".equals(getArguments().getString("type"))) {
            CloseAccountAddFragment closeAccountAddFragment = (CloseAccountAddFragment) FragmentFactory
                    .findFragmentByTag("CloseAccountAddFragment");
            FragmentFactory.showFragment(closeAccountAddFragment);
            FragmentFactory.delFragment(this);

        } else if ("person6".equals(getArguments().getString("type"))) {
            // person6 to person9 each return to a different fragment by tag, following the same
            // show-then-delete order as the other tag branches.
            AddWorkReportFragment addWorkReportFragment = (AddWorkReportFragment) FragmentFactory
                    .findFragmentByTag("AddWorkReportFragment");
            FragmentFactory.showFragment(addWorkReportFragment);
            FragmentFactory.delFragment(this);

        } else if ("person7".equals(getArguments().getString("type"))) {
            WorkReportDraftFragment workReportDraftFragment = (WorkReportDraftFragment) FragmentFactory
                    .findFragmentByTag("WorkReportDraftFragment");
            FragmentFactory.showFragment(workReportDraftFragment);
            FragmentFactory.delFragment(this);
            //编写报价方案
        } else if ("person8".equals(getArguments().getString("type"))) {
            BargainPlanAddFragment bargainPlanAddFragment = (BargainPlanAddFragment) FragmentFactory
                    .findFragmentByTag("BargainPlanAddFragment");
            FragmentFactory.showFragment(bargainPlanAddFragment);
            FragmentFactory.delFragment(this);
        } else if ("person9".equals(getArguments().getString("type"))) {
            BargainPlanUpdateFragment bargainPlanUpdateFragment = (BargainPlanUpdateFragment) FragmentFactory
                    .findFragmentByTag("BargainPlanUpdateFragment");
            FragmentFactory.showFragment(bargainPlanUpdateFragment);
            FragmentFactory.delFragment(this);
        } else if ("addFeeApply".equals(getArguments().getString("type"))) {
            AddFeeApplyFragment addFeeApplyFragment = (AddFeeApplyFragment) FragmentFactory
                    .findFragmentByTag("AddFeeApplyFragment");
            FragmentFactory.showFragment(addFeeApplyFragment);
            FragmentFactory.delFragment(this);
        } else if ("addApprovePerson".equals(getArguments().getString("type"))) {
            AddApproveFragment addApproveFragment = (AddApproveFragment) FragmentFactory
                    .findFragmentByTag("AddApproveFragment");
            FragmentFactory.showFragment(addApproveFragment);
            FragmentFactory.delFragment(this);

        } else if ("AddCheckingTeamFragment".equals(getArguments().getString("type"))) {
            AddCheckingTeamFragment addCheckingTeamFragment = (AddCheckingTeamFragment) FragmentFactory
                    .findFragmentByTag("AddCheckingTeamFragment");
            FragmentFactory.showFragment(addCheckingTeamFragment);
            FragmentFactory.delFragment(this);

        } else if ("pettyCashPerson".equals(getArguments().getString("type"))) {//新建备用金
            // Like the other tag branches, the opening fragment is shown before this one is
            // deleted.
            AddPettyCashFragment addPettyCashFragment = (AddPettyCashFragment) FragmentFactory
                    .findFragmentByTag("AddPettyCashFragment");
            FragmentFactory.showFragment(addPettyCashFragment);
            FragmentFactory.delFragment(this);

        } else if ("EditPettyCashPerson".equals(getArguments().getString("type"))) {//编辑备用金
            EditPettyCashFragment editPettyCashFragment = (EditPettyCashFragment) FragmentFactory
                    .findFragmentByTag("EditPettyCashFragment");
            FragmentFactory.showFragment(editPettyCashFragment);
            FragmentFactory.delFragment(this);

        } else if ("choseApprove".equals(getArguments().getString("type"))) {
            FragmentFactory.backFragment(this);
        }else if ("choseApprove_homeData".equals(getArguments().getString("type"))) {
            FragmentFactory.backFragment(this);
        } else if ("multiplechoice".equals(getArguments().getString("type"))) {

            FragmentFactory.backFragment(this);
        } else if ("subscribe".equals(getArguments().getString("type"))) {

            FragmentFactory.backFragment(this);
        }
    }


    @Override
    public void onFailed(String msg) {
        // Failures are only shown as a message. The list keeps whatever adapter it had before.
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The base class provides the dialog. hideLoading closes it with cancel().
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
    public String getSearchName() {

        // Supplies the search term for the View contract. Empty text becomes an empty string,
        // never null.
        return TextUtils.isEmpty(search.getText()) ? "" : search.getText().toString();
    }

    @Override
    public void getListDataRequest(ContactListBean contactListBean1) {
        // Stored in a field because fillResource reads the sorted member list from this field
        // rather than from a parameter.
        contactListBean = contactListBean1;
        initListData();

    }

    /**
     * Matches the whole string against [0-9]*. "123" gives true, "12a" gives false, and an empty
     * string also gives true because * allows zero digits.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    /**
     * Unchecks every member in every section and redraws. The list field is not touched, so the
     * selection it holds is not cleared here. It needs adapter, which exists only after a first
     * result.
     */
    public void refreshData() {
        for (int i = 0; i < resource.size(); i++) {
            List<ContactListBean.PersonalInfoBean> list = resource.get(i);
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the sectioned adapter from contactListBean in five steps: give each member a first
     * letter, sort by it with # last, mark members that should start checked, count members per
     * section, then cut the sorted list into sections and build a new adapter. The counts must
     * match the sorted order, because fillResource takes members in that order, section by
     * section.
     */
    private void initListData() {
        // One counter per section, with R1 for R. num collects every first letter outside a to z,
        // and these go to the # section.
        int A = 0, B = 0, C = 0, D = 0, E = 0, F = 0, G = 0, H = 0, I = 0, J = 0, K = 0, L = 0, M = 0, N = 0, O = 0, P = 0,
                Q = 0, R1 = 0, S = 0, T = 0, U = 0, V = 0, W = 0, X = 0, Y = 0, Z = 0, num = 0;

        List<ContactListBean.PersonalInfoBean> members = contactListBean.getPersonalInfo();

        // A null or empty result clears the section counts and shows an adapter with only empty
        // sections, so no earlier result stays listed.
        if (members == null || members.size() == 0) {
            Arrays.fill(sectionArray, 0);
            resource = fillResource();
            adapter = new ChoosePinnedLvAdapter(getContext(), resource, list, true, this);
            pinnedListView.setAdapter(adapter);
            return;
        } else {
            // The first letter is stored on each bean, so the comparator, the pre-check step and
            // the counting all read the same value.
            for (int i = 0; i < members.size(); i++) {

                ContactListBean.PersonalInfoBean bean = members.get(i);
                //得到首字母
                String letter = CommonUtil.getLetter(bean.getName());

                bean.setFirstletter(letter);


            }
            // Sorts the members in place. Any bean whose letter is # goes after all others, and
            // the rest compare by String.compareTo, so letters A, #, C, B end up as A, B, C, #.
            // Collections.sort is stable, so members with the same letter keep the order the
            // presenter gave them.
            Collections.sort(members, new Comparator<ContactListBean.PersonalInfoBean>() {

                @Override
                public int compare(ContactListBean.PersonalInfoBean lhs, ContactListBean.PersonalInfoBean rhs) {
                    int comper = 0;
                    if ("#".equals(lhs.getFirstletter()) && "#".equals(rhs.getFirstletter())) {
                        return 0;
                    } else if ("#".equals(lhs.getFirstletter()) && !"#".equals(rhs.getFirstletter())) {
                        return 1;
                    } else if (!"#".equals(lhs.getFirstletter()) && "#".equals(rhs.getFirstletter())) {
                        return -1;
                    } else {
                        // Only the sign is kept: the compareTo result is reduced to 1, 0 or -1.
                        if (lhs.getFirstletter().compareTo(rhs.getFirstletter()) > 0) {
                            return 1;
                        } else if (lhs.getFirstletter().compareTo(rhs.getFirstletter()) == 0) {
                            comper = 0;
                        } else {
                            comper = -1;
                        }
                        return comper;
                    }

                }

            });
            for (int i = 0; i < contactListBean.getPersonalInfo().size(); i++) {
                ContactListBean.PersonalInfoBean bean = contactListBean.getPersonalInfo().get(i);

                // Members with an empty first letter are neither pre-checked nor counted in any
                // section.
                if (!TextUtils.isEmpty(bean.getFirstletter())) {
                    // The type decides how entries start checked. Single-pick types check the
                    // member whose id equals the id argument. Bundle.getInt returns 0 when id is
                    // missing, so 0 means no preset pick. The multi-pick types check every member
                    // whose id appears in list. A null type throws here as it does in click.
                    switch (getArguments().getString("type")) {
                        case "person":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    //判断有没有负责人
                                    bean.setChecked(true);

                                }
                            }

                            break;

                        case "person1":

                            if (getArguments().getInt("id") != 0) {

                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "person2":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "person3":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "taskPerson":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }


                            break;

                        case "person5":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }


                            break;

                        case "collectPerson":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "payPerson":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }

                            break;
                        case "closeAccountPerson":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);

                                }
                            }

                            break;
                        case "person6":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "person7":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "person8":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "person9":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {

                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "addFeeApply":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "addApprovePerson":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;

                        case "AddCheckingTeamFragment":
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "choseApprove_homeData"://审批负责人
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;
                        case "choseApprove"://审批负责人
                            if (getArguments().getInt("id") != 0) {
                                if (bean.getId() == getArguments().getInt("id")) {
                                    bean.setChecked(true);
                                }
                            }
                            break;
                        // department has no statements of its own and falls through into part, so
                        // it uses the same id matching against list.
                        case "department":

                        case "part":
                            // list is null when part or subscribe opened this screen without a
                            // list extra, and then the loop is skipped.
                            if (list != null) {

                                for (ContactListBean.PersonalInfoBean info : list) {
                                    if (bean.getId() == info.getId()) {
                                        bean.setChecked(true);
                                    }
                                }
                            }
                            break;
                        // For multiplechoice, list starts empty from init, so entries are checked
                        // here only if list gained entries before a later result, such as one
                        // triggered by a search edit.
                        case "multiplechoice":
                            if (list != null) {
                                for (ContactListBean.PersonalInfoBean info : list) {
                                    if (bean.getId() == info.getId()) {
                                        bean.setChecked(true);
                                    }
                                }
                            }
                            break;
                        case "subscribe":
                            if (list != null) {
                                for (ContactListBean.PersonalInfoBean info : list) {
                                    if (bean.getId() == info.getId()) {
                                        bean.setChecked(true);
                                    }
                                }
                            }
                            break;

                    }

                    // The letter is lower-cased before counting, so "a" and "A" land in the same
                    // section. Any other value, including #, is counted in num.
                    switch (bean.getFirstletter().toLowerCase()) {
                        case "a":
                            A++;
                            break;
                        case "b":
                            B++;
                            break;
                        case "c":
                            C++;
                            break;
                        case "d":
                            D++;
                            break;
                        case "e":
                            E++;
                            break;
                        case "f":
                            F++;
                            break;
                        case "g":
                            G++;
                            break;
                        case "h":
                            H++;
                            break;
                        case "i":
                            I++;
                            break;
                        case "j":
                            J++;
                            break;
                        case "k":
                            K++;
                            break;
                        case "l":
                            L++;
                            break;
                        case "m":
                            M++;
                            break;
                        case "n":
                            N++;
                            break;
                        case "o":
                            O++;
                            break;
                        case "p":
                            P++;
                            break;
                        case "q":
                            Q++;
                            break;
                        case "r":
                            R1++;
                            break;
                        case "s":
                            S++;
                            break;
                        case "t":
                            T++;
                            break;
                        case "u":
                            U++;
                            break;
                        case "v":
                            V++;
                            break;
                        case "w":
                            W++;
                            break;
                        case "x":
                            X++;
                            break;
                        case "y":
                            Y++;
                            break;
                        case "z":
                            Z++;
                            break;
                        default:
                            num++;
                            break;
                    }
                }


            }
            // Index 26 is the # section. This matches the last entry of number and the
            // comparator's placing of # members last.
            sectionArray[26] = num;
            sectionArray[0] = A;
            sectionArray[1] = B;
            sectionArray[2] = C;
            sectionArray[3] = D;
            sectionArray[4] = E;
            sectionArray[5] = F;
            sectionArray[6] = G;
            sectionArray[7] = H;
            sectionArray[8] = I;
            sectionArray[9] = J;
            sectionArray[10] = K;
            sectionArray[11] = L;
            sectionArray[12] = M;
            sectionArray[13] = N;
            sectionArray[14] = O;
            sectionArray[15] = P;
            sectionArray[16] = Q;
            sectionArray[17] = R1;
            sectionArray[18] = S;
            sectionArray[19] = T;
            sectionArray[20] = U;
            sectionArray[21] = V;
            sectionArray[22] = W;
            sectionArray[23] = X;
            sectionArray[24] = Y;
            sectionArray[25] = Z;


            // Sections are rebuilt from the counts just written. fillResource reads position flag
            // + j of the member list, so the counts must add up to no more than its size.
            resource = fillResource();
            boolean isSimpleCheck;
            // Multi-select is used for department, part, part1, multiplechoice and subscribe.
            // Every other type, including an unknown one, gets single check. The empty-result path
            // always passes true.
            if ("department".equals(getArguments().getString("type"))) {
                isSimpleCheck = false;
            } else if ("part".equals(getArguments().getString("type"))) {
                isSimpleCheck = false;
            } else if ("part1".equals(getArguments().getString("type"))) {
                isSimpleCheck = false;
            } else if ("multiplechoice".equals(getArguments().getString("type"))) {
                isSimpleCheck = false;
            } else if ("subscribe".equals(getArguments().getString("type"))) {
                isSimpleCheck = false;
            } else {
                isSimpleCheck = true;
            }
            // The new adapter gets the sections, the shared selection list, the check mode and
            // this fragment.
            adapter = new ChoosePinnedLvAdapter(getContext(), resource, list, isSimpleCheck, this);

            pinnedListView.setAdapter(adapter);
        }


    }


    /**
     * Cuts the member list into 27 consecutive runs, using sectionArray as the run lengths and
     * flag as the start of the next run. For counts A=2, B=0, C=1, the first three sections get
     * members 0 and 1, nothing, and member 2, and flag ends at 3, ready for D. If every count is
     * 0, it returns 27 empty lists without reading the member list.
     */
    public List<ArrayList<ContactListBean.PersonalInfoBean>> fillResource() {


        List<ArrayList<ContactListBean.PersonalInfoBean>> resource1 = new ArrayList<>();
        int flag = 0;
        for (int i = 0; i < sectionArray.length; ++i) {
            ArrayList<ContactListBean.PersonalInfoBean> list1 = new ArrayList<>();
            for (int j = 0; j < sectionArray[i]; ++j) {
                list1.add(contactListBean.getPersonalInfo().get(flag + j));

            }
            flag += sectionArray[i];

            resource1.add(list1);
        }
        return resource1;
    }

    @Override
    public void onSelectIndexItem(String index) {
        // Jumps the list to the row where the chosen section starts, as computed by getNumber.
        pinnedListView.setSelection(getNumber(index));
    }

    /**
     * Turns a side-bar letter into a list position. For every section before the chosen one, it
     * adds that section's member count plus one extra row, whether the section is empty or not.
     * With A=2, B=0, C=3, picking C gives index 2 and position (2+1) + (0+1) = 4. A letter not
     * found in number leaves num at 0, which returns position 0, the top of the list.
     */
    private int getNumber(String target) {
        char tar = target.toCharArray()[0];
        int num = 0;
        for (int i = 0; i < number.length; i++) {
            if (number[i] == tar)
                num = i;
        }
        int total = 0;
        for (int i = 0; i < num; i++) {
            total = total + sectionArray[i] + 1;
        }
        return total;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change starts a new request. The result rebuilds the sections and adapter, and
        // entries are re-checked from the id argument and list.
        presenter.requestListData();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
