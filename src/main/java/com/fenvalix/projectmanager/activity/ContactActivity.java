/*
 * Lets the user pick people for a group chat, and its behaviour depends on the "from" extra. From
 * RongIMActivity and GroupInfoActivity_ADD it loads the contact list through the presenter, sorts
 * it into 27 letter sections for a pinned list with a side index, and submits the ticked contacts
 * to create a group or add members. From GroupInfoActivity_MINUS and GroupManageActivity it lists
 * only the given group members: the chosen ones are either removed from the group or, with single
 * choice, posted on EventBus. The presenter reads the search text, the joined ids and names, and
 * the group fields back through the public getters.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.ContactActivityAdapter;
import com.fenvalix.projectmanager.adapter.SelectUserAdapter;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.CommonUpdateListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.GroupCreatedBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.presenter.ContactActivityPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.CommonUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.CopyContactContract;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：rongyun融聊天室群中转界面
 */

public class ContactActivity extends BaseActivity implements CopyContactContract.View,
        TextWatcher, MySideBar.OnSelectIndexItemListener, CommonUpdateListener {
    @BindView(R.id.rv_users)
    RecyclerView rv_users;
    @BindView(R.id.fl_users)
    FrameLayout fl_users;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pinnedListView)
    PinnedHeaderListView pinnedListView;
    /**
     * Labels of the 27 side-bar sections in list order, A to Z and then '#'; index i here matches
     * index i of sectionArray.
     */
    private char[] number = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * Number of contacts in each section, filled by initListData. fillResource slices the sorted
     * list with it, and getNumber turns it into scroll positions.
     */
    private int[] sectionArray = new int[27];
    @BindView(R.id.sideBar)
    MySideBar sideBar;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * One list per section, 27 in all, built by fillResource; the adapter shows it and
     * commonUpdate walks it.
     */
    private List<ArrayList<ContactListBean.PersonalInfoBean>> resource;
    private ContactListBean contactListBean;
    /**
     * Members passed in for the MINUS and GroupManageActivity modes; they are shown directly
     * instead of loading contacts.
     */
    private ArrayList<GroupMemberBean.BodyBean> membersMinus;
    /**
     * Existing group members in ADD mode; they are taken out of the loaded contacts so they cannot
     * be added twice.
     */
    private ArrayList<GroupMemberBean.BodyBean> membersAdded;
    private ContactActivityPresenter contactPresenter;
    private ContactActivityAdapter adapter;
    private SelectUserAdapter selectUserAdapter;
    private String from;
    private String type;
    /**
     * Current selection, read by getUserIds and getUserNames; it comes from the contact adapter
     * or, in MINUS mode, from convertItems.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> clickedItems;
    /**
     * Id of a contact to pre-tick for the "person" family of types; 0 means none is pre-ticked.
     */
    private int id;
    /**
     * Contacts already chosen, used to pre-tick entries for the part types and handed to the
     * adapter; init makes sure it is never null.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    private String playerIds;
    private String manager;
    private int managerId;
    private String groupId;
    private String groupOwner;
    private String groupName;

    /**
     * Set only in the ADD and MINUS modes, with "" as default when the extra is absent; in the
     * other modes it stays null. The same holds for groupName and groupOwner.
     */
    public String groupId() {
        return groupId;
    }

    public String groupName() {
        return groupName;
    }

    public String groupOwner() {
        return groupOwner;
    }


    @Override
    protected void initDialog() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post("1");
                finish();
                break;
            // The confirm action does something different for each "from" mode; any other mode
            // does nothing.
            case R.id.tv_right:
                if ("RongIMActivity".equals(from)) {
                    // The adapter exists only after initListData has run on a loaded contact list,
                    // so this branch needs the data to have arrived.
                    clickedItems = adapter.getClickedItems();
                    int size = clickedItems.size();
                    if (size == 0) {
                        ToastUtil.showToast(this, "请选择群组人员");
                    } else {
                        contactPresenter.createGroupChat();
                    }
                } else if ("GroupInfoActivity_ADD".equals(from)) {
                    clickedItems = adapter.getClickedItems();
                    int size = clickedItems.size();
                    if (size == 0) {
                        ToastUtil.showToast(this, "请选择群组人员");
                    } else {
                        contactPresenter.addGroupMembers();
                    }
                } else if ("GroupInfoActivity_MINUS".equals(from)) {
                    // This local list shadows the field; convertItems copies it into the field,
                    // because getUserIds and getUserNames read only the field.
                    ArrayList<GroupMemberBean.BodyBean> clickedItems = selectUserAdapter.getClickedItems();
                    if (clickedItems == null || clickedItems.size() == 0) {
                        ToastUtil.showToast(this, "请选择群组人员");
                    } else {
                        convertItems(clickedItems);
                        contactPresenter.exitGroupMembers();
                    }
                } else if ("GroupManageActivity".equals(from)) {
                    ArrayList<GroupMemberBean.BodyBean> clickedItems = selectUserAdapter.getClickedItems();
                    if (clickedItems == null || clickedItems.size() == 0) {
                        ToastUtil.showToast(this, "请选择群组人员");
                    } else {
                        // GroupManageActivity turns on single choice, so the first clicked item is
                        // the only one; it is posted on EventBus instead of sent to the presenter.
                        GroupMemberBean.BodyBean bodyBean = clickedItems.get(0);
                        EventBus.getDefault().post(bodyBean);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Replaces the selection with new contact beans that carry only the id and name of each group
     * member, which is all that getUserIds and getUserNames read.
     */
    private void convertItems(ArrayList<GroupMemberBean.BodyBean> items) {
        clickedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            GroupMemberBean.BodyBean remote = items.get(i);
            ContactListBean.PersonalInfoBean contactUser = new ContactListBean.PersonalInfoBean();
            contactUser.setId(remote.getId());
            contactUser.setName(remote.getName());
            this.clickedItems.add(contactUser);
        }
    }

    @Override
    protected void init() {
        // The title and confirm labels are set first, so they show even when the intent carries no
        // extras.
        tvTitle.setText("选择群组成员");
        tvRight.setText("确定");
        resource = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            type = extras.getString("type");
            from = extras.getString("from");
            id = extras.getInt("id");
            // The contact-loading modes only store their inputs and ask the presenter for data;
            // the list is built later, in getListDataRequest.
            if ("RongIMActivity".equals(from)) {
                list = extras.getParcelableArrayList("list");
                contactPresenter.requestListData();
            } else if ("GroupInfoActivity_ADD".equals(from)) {
                membersAdded = extras.getParcelableArrayList("members");
                groupId = extras.getString("groupId", "");
                groupName = extras.getString("groupName", "");
                groupOwner = extras.getString("groupOwner", "");
                contactPresenter.requestListData();
            } else if ("GroupInfoActivity_MINUS".equals(from)) {
                membersMinus = extras.getParcelableArrayList("members");
                groupId = extras.getString("groupId", "");
                groupName = extras.getString("groupName", "");
                groupOwner = extras.getString("groupOwner", "");
                // MINUS and GroupManageActivity modes never load contacts: the letter list frame
                // is hidden and the passed members go into the recycler view instead.
                fl_users.setVisibility(View.GONE);
                selectUserAdapter = new SelectUserAdapter(membersMinus, this);
                rv_users.setLayoutManager(new LinearLayoutManager(this));
                rv_users.setAdapter(selectUserAdapter);
            } else if ("GroupManageActivity".equals(from)) {
                membersMinus = extras.getParcelableArrayList("members");
                fl_users.setVisibility(View.GONE);
                selectUserAdapter = new SelectUserAdapter(membersMinus, this);
                selectUserAdapter.isSingleChoice(true);
                rv_users.setLayoutManager(new LinearLayoutManager(this));
                rv_users.setAdapter(selectUserAdapter);
            }
            // Ensures list is never null, because the part-type matching in initListData and the
            // adapter both use it.
            if (list == null) {
                list = new ArrayList<ContactListBean.PersonalInfoBean>();
            }
        }
    }

    @Override
    protected void setListeners() {
        // Every edit of the search field starts a new list request; the presenter gets the filter
        // text through getSearchName.
        search.addTextChangedListener(this);
        tvRight.setOnClickListener(this);
        sideBar.setOnSelectIndexItemListener(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected BasePresenter createPresenter() {
        contactPresenter = new ContactActivityPresenter();
        return contactPresenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refetches on each character typed, so the list always reflects the current search text.
        contactPresenter.requestListData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(this, msg);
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
        // Returns "" instead of null when the field is empty, so an empty search text reaches the
        // presenter.
        return TextUtils.isEmpty(search.getText()) ? "" : search.getText().toString();
    }

    /**
     * Deletes from list every contact whose id equals the id of any member. The inner loop runs
     * backwards so that a removal does not skip the next element: with ids [3,5,5] and member 5,
     * j=2 and then j=1 are removed, leaving [3]. Null or empty inputs leave the list unchanged.
     */
    private void removeMemberFromServerUsers(List<ContactListBean.PersonalInfoBean> list, ArrayList<GroupMemberBean.BodyBean> members) {
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {//更新群组成员列表,剔除已经是群组成员的人员
                GroupMemberBean.BodyBean bodyBean = members.get(i);
                int memberId = bodyBean.getId();
                if (list != null && list.size() > 0) {
                    for (int j = list.size() - 1; j >= 0; j--) {
                        ContactListBean.PersonalInfoBean personalInfoBean = list.get(j);
                        int remoteId = personalInfoBean.getId();
                        if (remoteId == memberId) {
                            list.remove(j);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getListDataRequest(ContactListBean bean) {
        this.contactListBean = bean;
        List<ContactListBean.PersonalInfoBean> list = bean.getPersonalInfo();
        // Only membersAdded is filtered out; in modes other than ADD it is null, so nothing is
        // removed. initListData reads getPersonalInfo() from the bean again.
        removeMemberFromServerUsers(list, membersAdded);
        initListData();
    }

    /**
     * Only status code "1" shows the success toast, opens ConversationActivity and closes this
     * screen; any other code leaves the screen as it is.
     */
    public void onAddMemberArrived(BackData backResultBean) {
        if ("1".equals(backResultBean.getStatusCode())) {
            ToastUtil.showToast(this, "添加成功");
            Intent intent = new Intent(this, ConversationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void onExitMemberArrived(BackData backResultBean) {
        if ("1".equals(backResultBean.getStatusCode())) {
            ToastUtil.showToast(this, "删除成功");
            Intent intent = new Intent(this, ConversationActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Joins the selected names with commas and no spaces, e.g. "Li" and "Wang" give "Li,Wang"; it
     * returns null when nothing is selected.
     */
    public String getUserNames() {
        StringBuffer sb = new StringBuffer();
        String userNames = null;
        if (clickedItems != null && clickedItems.size() > 0) {
            for (int i = 0; i < clickedItems.size(); i++) {
                ContactListBean.PersonalInfoBean personalInfoBean = clickedItems.get(i);
                String name = personalInfoBean.getName();
                sb.append(name);
                if (i != clickedItems.size() - 1) {
                    sb.append(",");
                }
            }
            userNames = sb.toString();
        }
        return userNames;
    }

    /**
     * Joins the selected ids with commas, e.g. 12 and 7 give "12,7"; it returns null, not "", when
     * nothing is selected.
     */
    @Override
    public String getUserIds() {
        StringBuffer sb = new StringBuffer();
        String ids = null;
        if (clickedItems != null && clickedItems.size() > 0) {
            for (int i = 0; i < clickedItems.size(); i++) {
                ContactListBean.PersonalInfoBean personalInfoBean = clickedItems.get(i);
                int id = personalInfoBean.getId();
                sb.append(id);
                if (i != clickedItems.size() - 1) {
                    sb.append(",");
                }
            }
            ids = sb.toString();
        }
        return ids;
    }

    public boolean isNumeric(String str) {
        // The pattern must match the whole string and uses *, so a string of zero digits matches
        // as well as one of all digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public void onCreateGroupSucceed(GroupCreatedBean bean) {
        // Only status "1" opens the group chat, with the returned group id turned into a string,
        // and closes this screen.
        if ("1".equals(bean.getStatusCode())) {
            RongIM.getInstance().startGroupChat(this, String.valueOf(bean.getGroupId()), "群聊");
            finish();
        }
    }

    /**
     * Builds the sectioned list. It sets each contact's first letter, sorts so the '#' entries
     * come last and the rest follow the order of their letter strings, counts the contacts per
     * section, slices them with fillResource and installs a new adapter. The slicing holds only if
     * the sort order matches the section order, A to Z and then everything else. An empty or
     * missing contact list returns before the adapter is made.
     */
    private void initListData() {
        List<ContactListBean.PersonalInfoBean> members = contactListBean.getPersonalInfo();
        if (members == null || members.size() == 0) {
            return;
        }
        for (int i = 0; i < members.size(); i++) {
            ContactListBean.PersonalInfoBean entity = members.get(i);
            String firstLetter = CommonUtil.getLetter(entity.getName());
            entity.setFirstletter(firstLetter);
        }
        //排序：第一个字符，如果符合下面的则添加到最后面
        Collections.sort(members, new Comparator<ContactListBean.PersonalInfoBean>() {
            @Override
            public int compare(ContactListBean.PersonalInfoBean o1, ContactListBean.PersonalInfoBean o2) {
                // Two '#' entries compare equal; a '#' entry against a lettered one sorts after
                // it, whichever argument it is.
                if ("#".equals(o1.getFirstletter()) && "#".equals(o2.getFirstletter())) {
                    return 0;
                }
                if ("#".equals(o1.getFirstletter()) && !"#".equals(o2.getFirstletter())) {
                    return 1;
                }
                if (!"#".equals(o1.getFirstletter()) && "#".equals(o2.getFirstletter())) {
                    return -1;
                }
                if (o1.getFirstletter().compareTo(o2.getFirstletter()) > 0) {
                    return 1;
                } else if (o1.getFirstletter().compareTo(o2.getFirstletter()) == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        int countA = 0;
        int countB = 0;
        int countC = 0;
        int countD = 0;
        int countE = 0;
        int countF = 0;
        int countG = 0;
        int countH = 0;
        int countI = 0;
        int countJ = 0;
        int countK = 0;
        int countL = 0;
        int countM = 0;
        int countN = 0;
        int countO = 0;
        int countP = 0;
        int countQ = 0;
        int countR = 0;
        int countS = 0;
        int countT = 0;
        int countU = 0;
        int countV = 0;
        int countW = 0;
        int countX = 0;
        int countY = 0;
        int countZ = 0;
        int countOther = 0;
        List<ContactListBean.PersonalInfoBean> personalInfo = contactListBean.getPersonalInfo();
        for (ContactListBean.PersonalInfoBean entity : personalInfo) {
            String firstletter = entity.getFirstletter();
            if (!TextUtils.isEmpty(firstletter)) {
                // Pre-ticks entries: the part types tick every contact whose id appears in list,
                // and the person types and addFeeApply tick the one contact whose id equals id.
                // Other types tick nothing.
                switch (type) {//设置选中状态
                    case "part":
                    case "part1":
                        if (list != null) {
                            for (ContactListBean.PersonalInfoBean personalInfoBean : list) {
                                int id = personalInfoBean.getId();
                                int id1 = entity.getId();
                                if (id1 == id) {
                                    entity.setChecked(true);
                                    break;
                                }
                            }
                        }
                        break;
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
                        if (id != 0) {
                            if (entity.getId() == id) {
                                entity.setChecked(true);
                            }
                        }
                        break;
                }
                // Lower-casing makes 'A' and 'a' count in the same section; any first letter
                // outside a to z goes to countOther.
                switch (firstletter.toLowerCase()) {
                    case "a":
                        countA++;
                        break;
                    case "b":
                        countB++;
                        break;
                    case "c":
                        countC++;
                        break;
                    case "d":
                        countD++;
                        break;
                    case "e":
                        countE++;
                        break;
                    case "f":
                        countF++;
                        break;
                    case "g":
                        countG++;
                        break;
                    case "h":
                        countH++;
                        break;
                    case "i":
                        countI++;
                        break;
                    case "j":
                        countJ++;
                        break;
                    case "k":
                        countK++;
                        break;
                    case "l":
                        countL++;
                        break;
                    case "m":
                        countM++;
                        break;
                    case "n":
                        countN++;
                        break;
                    case "o":
                        countO++;
                        break;
                    case "p":
                        countP++;
                        break;
                    case "q":
                        countQ++;
                        break;
                    case "r":
                        countR++;
                        break;
                    case "s":
                        countS++;
                        break;
                    case "t":
                        countT++;
                        break;
                    case "u":
                        countU++;
                        break;
                    case "v":
                        countV++;
                        break;
                    case "w":
                        countW++;
                        break;
                    case "x":
                        countX++;
                        break;
                    case "y":
                        countY++;
                        break;
                    case "z":
                        countZ++;
                        break;
                    default:
                        countOther++;
                        break;
                }
            }
        }
        // The other-count goes to slot 26, the '#' position in number, and A to Z go to slots 0 to
        // 25.
        sectionArray[26] = countOther;
        sectionArray[0] = countA;
        sectionArray[1] = countB;
        sectionArray[2] = countC;
        sectionArray[3] = countD;
        sectionArray[4] = countE;
        sectionArray[5] = countF;
        sectionArray[6] = countG;
        sectionArray[7] = countH;
        sectionArray[8] = countI;
        sectionArray[9] = countJ;
        sectionArray[10] = countK;
        sectionArray[11] = countL;
        sectionArray[12] = countM;
        sectionArray[13] = countN;
        sectionArray[14] = countO;
        sectionArray[15] = countP;
        sectionArray[16] = countQ;
        sectionArray[17] = countR;
        sectionArray[18] = countS;
        sectionArray[19] = countT;
        sectionArray[20] = countU;
        sectionArray[21] = countV;
        sectionArray[22] = countW;
        sectionArray[23] = countX;
        sectionArray[24] = countY;
        sectionArray[25] = countZ;
        resource = fillResource();
        boolean isSimpleCheck;
        // isSimpleCheck is false only for part and part1, the types that pre-tick several contacts
        // from list.
        if ("part".equals(type) || "part1".equals(type)) {
            isSimpleCheck = false;
        } else {
            isSimpleCheck = true;
        }
        adapter = new ContactActivityAdapter(this, resource, list, isSimpleCheck);
        adapter.setListener(this);
        pinnedListView.setAdapter(adapter);
    }

    /**
     * 得到数据源
     */
    public List<ArrayList<ContactListBean.PersonalInfoBean>> fillResource() {
        List<ArrayList<ContactListBean.PersonalInfoBean>> data = new ArrayList<ArrayList<ContactListBean.PersonalInfoBean>>();
        // Running offset into the sorted list where the current section starts. For example, with
        // counts A=2, B=0, C=1, section 0 gets items 0 and 1, section 1 is empty and section 2
        // gets item 2, after which flag is 3. Empty sections are kept, so the result always has 27
        // lists.
        int flag = 0;
        for (int i = 0; i < sectionArray.length; i++) {
            ArrayList<ContactListBean.PersonalInfoBean> array = new ArrayList<ContactListBean.PersonalInfoBean>();
            for (int j = 0; j < sectionArray[i]; j++) {
                array.add(contactListBean.getPersonalInfo().get(flag + j));
            }
            flag += sectionArray[i];
            data.add(array);
        }
        return data;
    }

    /**
     * 根据出现的字母来返回列表中的位置
     */
    private int getNumber(String string) {
        // Only the first character of the index label is used.
        char[] toCharArray = string.toCharArray();
        char c = toCharArray[0];
        // Stays 0 when the character is not in number, so an unknown label scrolls to the top.
        int position = 0;
        for (int i = 0; i < number.length; i++) {
            if (number[i] == c) {
                position = i;
            }
        }
        int sumdata = 0;
        //计算该字母之前各分组的条数（含分组标题）
        for (int j = 0; j < position; j++) {
            // Each earlier section takes its row count plus one header row; e.g. with A=2 and B=0,
            // label "C" gives (2+1)+(0+1)=4.
            sumdata = sumdata + sectionArray[j] + 1;
        }
        return sumdata;
    }

    @Override
    public void onSelectIndexItem(String index) {
        // Scrolls the pinned list so that the chosen letter's header is at the position computed
        // from the section counts.
        pinnedListView.setSelection(getNumber(index));
    }

    @Override
    public void commonUpdate() {
        // Called back by the adapter through the listener set in initListData; it unticks every
        // contact in every section and then redraws the list.
        for (int i = 0; i < resource.size(); i++) {
            List<ContactListBean.PersonalInfoBean> list = resource.get(i);
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts "1" and closes the screen; other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Posts the same "1" event as the back icon in onClick before closing.
        EventBus.getDefault().post("1");
        finish();
        // Returns false after finishing, so the back key is reported as not consumed even though
        // this screen is already closing.
        return false;
    }

}
