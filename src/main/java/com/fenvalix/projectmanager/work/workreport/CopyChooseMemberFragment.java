/*
 * Shows a searchable contact list grouped into A–Z plus '#' sections and lets the user pick
 * members, then returns to the screen named by the "type" argument. init reads the arguments and
 * asks the presenter for the list, which comes back through getListDataRequest. initListData then
 * sorts the contacts by first letter, counts each section into sectionArray, marks members that
 * should start checked, and builds the adapter from the slices fillResource cuts. Typing in the
 * search box reloads the list, and the side bar turns a letter into a list position through
 * getNumber. On completion, single-pick types post the one chosen person over EventBus, while
 * "part" hands the selection to a new partner fragment in moveBack.
 */
package com.fenvalix.projectmanager.work.workreport;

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
import com.fenvalix.projectmanager.mask.AddMaskFragment;
import com.fenvalix.projectmanager.mask.AddScheduleFragment;
import com.fenvalix.projectmanager.mask.MaskDetailsFragment;
import com.fenvalix.projectmanager.mask.ScheduleDetailsFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.CommonUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.workreport.adapter.CopyChoosePinnedLvAdapter;
import com.fenvalix.projectmanager.work.workreport.presenter.CopyContactPresenter;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CopyChooseMemberFragment extends BaseFragment implements ContactContract.View, TextWatcher, MySideBar.OnSelectIndexItemListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Side-bar index letters. Position i matches sectionArray[i] and section i of resource, with
     * '#' last at 26 for names whose first letter is not A–Z.
     */
    private char[] number = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * Number of contacts in each section, filled by initListData. fillResource and getNumber both
     * assume the sorted contact list follows exactly these counts in this order.
     */
    private int[] sectionArray = new int[27];
    private CopyContactPresenter presenter;
    private ContactListBean contactListBean;
    @BindView(R.id.search)
    ClearEditText search;

    @BindView(R.id.pinnedListView)
    PinnedHeaderListView pinnedListView;
    /**
     * Current selection. It is handed to the adapter, checked for size when the user finishes, and
     * passed on in moveBack for "part".
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private CopyChoosePinnedLvAdapter adapter;
    /**
     * One list per index letter, 27 in all, including empty ones, as built by fillResource.
     */
    private List<ArrayList<ContactListBean.PersonalInfoBean>> resource;
    @BindView(R.id.sideBar)
    MySideBar sideBar;
    private int managerId;
    private String manager;
    private String playerIds;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CopyContactPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every edit to the search text reloads the list through onTextChanged.
        search.addTextChangedListener(this);
        // The fragment itself is the click listener, and those clicks are handled in click.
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
        resource = new ArrayList<>();
        // Only "part" brings an incoming selection to pre-check. Every other type starts with an
        // empty selection.
        if (null != getArguments() && "part".equals(getArguments().getString("type"))) {
            list = getArguments().getParcelableArrayList("list");
        } else {
            list = new ArrayList<>();
        }
        // The answer arrives asynchronously in getListDataRequest, or in onFailed.
        presenter.requestListData();
    }

    @Override
    protected void setCodeBack() {
        // The system back action takes the same path as the back icon, so the return screen is
        // chosen in one place.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                // Single-pick types need exactly one chosen member. For example, with two chosen a
                // toast is shown and the method returns without leaving, and with none a different
                // toast asks for a choice.
                switch (getArguments().getString("type")) {
                    case "person":
                    case "person1":
                    case "person2":
                    case "person3":
                    case "person4":
                    case "person5":
                    case "person6":
                    case "person7":
                    case "person8":
                    case "person9":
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
                        }
                        // Sends the id and name of the single choice to whichever screen
                        // subscribes on the shared EventBus.
                        EventBus.getDefault().post(new ContactPassPersonIdevent(managerId, manager));
                        break;
                    // "part" posts nothing, because moveBack passes the selection in a bundle
                    // instead.
                    case "part":
                        break;
                }
                // Hides the keyboard before leaving so it does not stay over the screen being
                // returned to.
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();

                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        KeyBoardUtils.closeKeybord(search, getActivity());
        moveBack();
    }

    private void moveBack() {
        Log.i("TAG", "ok");
        // "part" opens a new partner fragment carrying the selection, copyTag 1 and the incoming
        // titleType. Every other branch shows a fragment that already exists, found by its tag,
        // and then removes this one.
        if ("part".equals(getArguments().getString("type"))) {
            CopyMaskPartnerFragment fragment = new CopyMaskPartnerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putInt("copyTag", 1);
            bundle.putInt("titleType", getArguments().getInt("titleType"));
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment);
            FragmentFactory.delFragment(this);
        } else if ("person".equals(getArguments().getString("type")))
        {
            AddScheduleFragment addScheduleFragment = (AddScheduleFragment) FragmentFactory.findFragmentByTag("28");
            FragmentFactory.showFragment(addScheduleFragment);
            FragmentFactory.delFragment(this);
        } else if ("person1".equals(getArguments().getString("type")))
        {
            AddMaskFragment addScheduleFragment = (AddMaskFragment) FragmentFactory.findFragmentByTag("29");
            FragmentFactory.showFragment(addScheduleFragment);
            FragmentFactory.delFragment(this);
        } else if ("person2".equals(getArguments().getString("type")))
        {
            ScheduleDetailsFragment scheduleDetailsFragment = (ScheduleDetailsFragment) FragmentFactory.findFragmentByTag("27");
            FragmentFactory.showFragment(scheduleDetailsFragment);
            FragmentFactory.delFragment(this);
        } else if ("person3".equals(getArguments().getString("type")))
        {
            MaskDetailsFragment maskDetailsFragment = (MaskDetailsFragment) FragmentFactory.findFragmentByTag("MASK_DETAILS_FRAGMENT");
            FragmentFactory.showFragment(maskDetailsFragment);
            FragmentFactory.delFragment(this);
        } else if ("person4".equals(getArguments().getString("type")) |
                "person5".equals(getArguments().getString("type"))) {
            TaskAddFragment taskAddFragment = (TaskAddFragment) FragmentFactory.findFragmentByTag("TaskAddFragment");
            FragmentFactory.showFragment(taskAddFragment);
            FragmentFactory.delFragment(this);
        } else if ("person6".equals(getArguments().getString("type")))
        {
            AddWorkReportFragment addWorkReportFragment = (AddWorkReportFragment) FragmentFactory.findFragmentByTag("AddWorkReportFragment");
            FragmentFactory.showFragment(addWorkReportFragment);
            FragmentFactory.delFragment(this);
        } else if ("person7".equals(getArguments().getString("type"))) {
            WorkReportDraftFragment workReportDraftFragment = (WorkReportDraftFragment) FragmentFactory.findFragmentByTag("WorkReportDraftFragment");
            FragmentFactory.showFragment(workReportDraftFragment);
            FragmentFactory.delFragment(this);
        } else if ("person8".equals(getArguments().getString("type"))) {
            BargainPlanAddFragment bargainPlanAddFragment = (BargainPlanAddFragment) FragmentFactory.findFragmentByTag("BargainPlanAddFragment");
            FragmentFactory.showFragment(bargainPlanAddFragment);
            FragmentFactory.delFragment(this);
        } else if ("person9".equals(getArguments().getString("type"))) {
            BargainPlanUpdateFragment bargainPlanUpdateFragment = (BargainPlanUpdateFragment) FragmentFactory.findFragmentByTag("BargainPlanUpdateFragment");
            FragmentFactory.showFragment(bargainPlanUpdateFragment);
            FragmentFactory.delFragment(this);
        } else if ("addFeeApply".equals(getArguments().getString("type"))) {
            AddFeeApplyFragment addFeeApplyFragment = (AddFeeApplyFragment) FragmentFactory.findFragmentByTag("AddFeeApplyFragment");
            FragmentFactory.showFragment(addFeeApplyFragment);
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public String getSearchName() {
        // Returns "" rather than null when the box is empty, so the request always has a string.
        return TextUtils.isEmpty(search.getText()) ? "" : search.getText().toString();
    }

    @Override
    public void getListDataRequest(ContactListBean bean) {
        contactListBean = bean;
        initListData();
    }

    /**
     * True when the whole string is digits. "123" gives true and "12a" gives false, and "" gives
     * true because the pattern allows zero digits.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each change re-requests the data with the current search text, and initListData rebuilds
        // the sections from the answer.
        presenter.requestListData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Unchecks every member in every section and redraws. The selection list itself is left
     * unchanged.
     */
    public void refreshData() {
        // 刷新数据，清空listview上的选中
        for (int i = 0; i < resource.size(); i++) {
            List<ContactListBean.PersonalInfoBean> list1 = resource.get(i);
            for (int j = 0; j < list1.size(); j++) {
                ContactListBean.PersonalInfoBean header = list1.get(j);
                header.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void initListData() {
        List<ContactListBean.PersonalInfoBean> members = contactListBean.getPersonalInfo();
        // With no contacts it returns early, so the adapter and sections from the previous load
        // stay on screen.
        if (null == members || members.size() == 0) {
            return;
        }

        for (int i = 0; i < members.size(); i++) {
            ContactListBean.PersonalInfoBean bean = members.get(i);
            // Stores the first letter on each bean, and both the sort and the section counts below
            // use it.
            String letter = CommonUtil.getLetter(bean.getName());
            bean.setFirstletter(letter);
        }

        // Letters sort by String.compareTo, with '#' after all of them; for example B, #, A
        // becomes A, B, #. fillResource later indexes contactListBean.getPersonalInfo() by
        // position, so it relies on that call returning this same sorted list.
        Collections.sort(members, new Comparator<ContactListBean.PersonalInfoBean>() {
            @Override
            public int compare(ContactListBean.PersonalInfoBean lhs, ContactListBean.PersonalInfoBean rhs) {
                if ("#".equals(lhs.getFirstletter()) && "#".equals(rhs.getFirstletter())) {
                    return 0;
                } else if ("#".equals(lhs.getFirstletter()) && !"#".equals(rhs.getFirstletter())) {
                    return 1;
                } else if (!"#".equals(lhs.getFirstletter()) && "#".equals(rhs.getFirstletter())) {
                    return -1;
                } else {
                    if (lhs.getFirstletter().compareTo(rhs.getFirstletter()) > 0) {
                        return 1;
                    } else if (lhs.getFirstletter().compareTo(rhs.getFirstletter()) == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            }
        });
        // One counter per index letter, and num counts everything that is not a–z.
        int A = 0, B = 0, C = 0, D = 0, E = 0, F = 0, G = 0, H = 0, I = 0, J = 0, K = 0,
                L = 0, M = 0, N = 0, O = 0, P = 0, Q = 0, R = 0, S = 0, T = 0, U = 0, V = 0,
                W = 0, X = 0, Y = 0, Z = 0, num = 0;

        for (ContactListBean.PersonalInfoBean bean : contactListBean.getPersonalInfo()) {
            // Beans with an empty first letter are neither pre-checked nor counted in any section.
            if (TextUtils.isEmpty(bean.getFirstletter())){
                continue;
            }
            // Single-pick types pre-check the member whose id matches the "id" argument. "part"
            // and "part1" pre-check every member whose id appears in the incoming selection.
            switch (getArguments().getString("type")) {
                case "person":
                case "person1":
                case "person2":
                case "person3":
                case "person4":
                case "person5":
                case "person6":
                case "person7":
                case "person8":
                case "person9":
                case "addFeeApply"://费用申请
                    // An id of 0 means nothing is pre-checked.
                    if (getArguments().getInt("id") != 0) {
                        if (bean.getId() == getArguments().getInt("id")) {
                            bean.setChecked(true);
                        }
                    }
                    break;
                case "part":
                    if (null != list) {
                        for (ContactListBean.PersonalInfoBean i : list) {
                            if (bean.getId() == i.getId()) {
                                bean.setChecked(true);
                                break;
                            }
                        }
                    }
                    break;
                case "part1":
                    if (null != list) {
                        for (ContactListBean.PersonalInfoBean i : list) {
                            if (bean.getId() == i.getId()) {
                                bean.setChecked(true);
                                break;
                            }
                        }
                    }
                    break;
            }


            // Lowercasing makes "A" and "a" fall into the same section. '#' and any other value go
            // into num.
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
                    R++;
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
            }
        }
        // The '#' count goes last, matching '#' at index 26 of number.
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
        sectionArray[17] = R;
        sectionArray[18] = S;
        sectionArray[19] = T;
        sectionArray[20] = U;
        sectionArray[21] = V;
        sectionArray[22] = W;
        sectionArray[23] = X;
        sectionArray[24] = Y;
        sectionArray[25] = Z;


        resource = fillResource();
        boolean isSimpleCheck = true;
        // "part" and "part1" let the user check several members, and all other types use
        // single-check mode in the adapter.
        if ("part".equals(getArguments().getString("type")) | "part1".equals(getArguments().getString("type"))) {
            isSimpleCheck = false;
        } else {
            isSimpleCheck = true;
        }
        adapter = new CopyChoosePinnedLvAdapter(getContext(), resource, list, isSimpleCheck, this);
        pinnedListView.setAdapter(adapter);
    }

    /**
     * Cuts the sorted list into consecutive runs, using flag as the running offset. For example,
     * counts A=2, B=0, C=1 give [0,1], [] and [2]. The counts must not add up to more than the
     * list length.
     */
    public List<ArrayList<ContactListBean.PersonalInfoBean>> fillResource() {
        int flag = 0;
        List<ArrayList<ContactListBean.PersonalInfoBean>> resource = new ArrayList<>();
        for (int i = 0; i < sectionArray.length; i++) {
            final ArrayList<ContactListBean.PersonalInfoBean> list = new ArrayList<>();
            for (int j = 0; j < sectionArray[i]; j++) {

                list.add(contactListBean.getPersonalInfo().get(flag + j));
            }
            flag += sectionArray[i];
            resource.add(list);
        }
        return resource;
    }

    @Override
    public void onSelectIndexItem(String index) {
        // Moves the list to the header of the chosen letter's section.
        pinnedListView.setSelection(getNumber(index));
    }

    /**
     * Adds each earlier section's size plus one for its header. For example, with A=2 and B=0, "C"
     * gives (2+1)+(0+1)=4. An unknown letter leaves num at 0 and returns 0, the top of the list.
     */
    private int getNumber(String target) {

        char tar = target.toCharArray()[0];

        int num = 0, total = 0;

        for (int i = 0; i < number.length; i++) {
            if (number[i] == tar) {
                num = i;
            }
        }

        for (int i = 0; i < num; i++) {
            total += sectionArray[i] + 1;
        }

        return total;

    }

}
