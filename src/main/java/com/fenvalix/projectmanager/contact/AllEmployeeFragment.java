/*
 * Shows every employee in an alphabetical list with pinned letter headers, an optional leading
 * section of collected employees (isCollect == 1), and a side index bar that jumps to a letter.
 * init registers on EventBus and asks the presenter for data. The presenter answers through
 * getListDataRequest, which labels, sorts, counts and slices the list into sections before
 * building a new adapter. sectionArray, collection, resource and hasCollection are shared state:
 * item clicks, side-bar jumps and getNumber all assume they describe the adapter currently shown.
 * String events on the bus switch search mode and trigger a reload.
 */
package com.fenvalix.projectmanager.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.presenter.AllEmployeePresenter;
import com.fenvalix.projectmanager.contact.presenter.contract.AllEmployeeContract;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.model.bean.MoveBackBean;
import com.fenvalix.projectmanager.model.bean.ToDetailInfoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CommonUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view for the presenter, a text watcher and a side-bar listener; each of
 * these paths ends in either a reload of the list or a scroll.
 */
public class AllEmployeeFragment extends BaseFragment implements AllEmployeeContract.View, TextWatcher, MySideBar.OnSelectIndexItemListener {
    Unbinder unbinder;
    @BindView(R.id.pinnedListView)
    PinnedHeaderListView pinnedListView;
    @BindView(R.id.sideBar)
    MySideBar sideBar;
    private AllEmployeePresenter presenter;
    /**
     * Index letters in section order, matching sectionArray slots 0 to 26; getNumber searches this
     * array to turn a side-bar letter into a section index.
     */
    private char[] number = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    private AllEmployeeBean contactListBean;
    /**
     * Slots 0 to 25 hold A to Z, and slot 26 counts every first letter outside a–z, including '#'.
     */
    private int[] sectionArray = new int[27];   //每个分组的数量
    /**
     * Employees with isCollect == 1, rebuilt on every load and inserted as section 0 when
     * non-empty.
     */
    private List<AllEmployeeBean.BodyBean.ListBean> collection;
    /**
     * Sections as handed to the adapter; clicks index it by section and position, so it must
     * describe the same layout the adapter shows.
     */
    private List<List<AllEmployeeBean.BodyBean.ListBean>> resource;
    private AllEmployeeAdapter adapter;
    /**
     * True when collection occupies section 0. Set in fillResource and read by the adapter and
     * getNumber, which shifts every letter position by collection.size() + 1.
     */
    private boolean hasCollection = false;
    private String type;
    private boolean isSearching = false;    //是否搜索

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AllEmployeePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        sideBar.setOnSelectIndexItemListener(this);
        //设置ListView的item监听器
        pinnedListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> adapter, View view, int section, long id) {
            }

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int section, int position, long id) {
                ToDetailInfoBean toDetailInfoBean = new ToDetailInfoBean();
                // Here section counts the collection section when present, because resource also
                // has it at index 0, so the indices line up with the rows the adapter drew.
                toDetailInfoBean.setId(resource.get(section).get(position).getId());
                toDetailInfoBean.setDepart(resource.get(section).get(position).getDepartName());
                toDetailInfoBean.setUserName(resource.get(section).get(position).getName());
                // Opening the detail view is left to whichever subscriber handles
                // ToDetailInfoBean.
                EventBus.getDefault().post(toDetailInfoBean);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    public boolean isSearch() {
        return isSearching;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_all_employee;
    }

    @Override
    protected void init() {
        type = SPTool.getString("type", "");
        EventBus.getDefault().register(this);
        // The lists exist before the first request so initListData can clear and fill collection.
        collection = new ArrayList<>();
        resource = new ArrayList<>();
        isSearching = false;
        presenter.requestListData();
    }

    @Override
    protected void setCodeBack() {
        // The back handler is installed on the activity, so back presses while it is set post a
        // MoveBackBean instead of being handled in this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void moveBack() {
        MoveBackBean moveBackBean = new MoveBackBean();
        moveBackBean.setMoveBack("moveBack");
        EventBus.getDefault().post(moveBackBean);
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

    /**
     * Receives any posted object, but acts only on String events and ignores everything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof String) {
            // "employee_collect" leaves search mode but keeps the last mSearchName; any other
            // string becomes the new search term. Either way the list is reloaded.
            if ("employee_collect".equals((String) event)) {
                isSearching = false;
            } else {
                isSearching = true;
                mSearchName = (String) event;
            }
            presenter.requestListData();
        }
    }

    /**
     * Last search term received on the bus, starting empty, and handed out through getSearchName.
     */
    private String mSearchName = "";

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public void getListDataRequest(AllEmployeeBean bean) {
        // Stored before initListData because fillResource reads the list back from this bean by
        // index.
        this.contactListBean = bean;
        initListData();
    }


    /**
     * Matches strings made entirely of ASCII digits, and also the empty string because the pattern
     * uses '*': "123" gives true, "12a" false, "" true.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    //list转换成sectionArray
    private void initListData() {
        // A null list returns early, leaving the previous sections and adapter on screen; an empty
        // one (a search without a match) empties them.
        List<AllEmployeeBean.BodyBean.ListBean> list = contactListBean.getBody().getList();
        if (list == null) {
            return;
        }
        String string;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AllEmployeeBean.BodyBean.ListBean judgeDepartListBean = list.get(i);
                //处理获取到的字段
                string = CommonUtil.getLetter(judgeDepartListBean.getName());
                judgeDepartListBean.setFirstLetter(string);
            }
        }
        // collection is rebuilt from scratch on each load so that favourites from a previous
        // result do not linger.
        collection.clear();
        for (int i = 0; i < list.size(); i++) {
            AllEmployeeBean.BodyBean.ListBean listBean = list.get(i);
            if (listBean.getIsCollect() == 1) {
                collection.add(listBean);
            }
        }
        // Orders by first letter and puts '#' after every other letter; two '#' entries compare
        // equal. Collections.sort is stable, so equal letters keep the server order. The sort must
        // come before counting, because fillResource takes each section as the next run of the
        // sorted list.
        Collections.sort(list, new Comparator<AllEmployeeBean.BodyBean.ListBean>() {
            @Override
            public int compare(AllEmployeeBean.BodyBean.ListBean lhs, AllEmployeeBean.BodyBean.ListBean rhs) {
                int result = 0;
                if (!("#".equals(lhs.getFirstLetter()) && "#".equals(rhs.getFirstLetter()))) {
                    if ("#".equals(lhs.getFirstLetter()) && !"#".equals(rhs.getFirstLetter())) {
                        result = 1;
                    } else if (!"#".equals(lhs.getFirstLetter()) && "#".equals(rhs.getFirstLetter())) {
                        result = -1;
                    } else if (lhs.getFirstLetter().compareTo(rhs.getFirstLetter()) > 0) {
                        result = 1;
                    } else if (lhs.getFirstLetter().compareTo(rhs.getFirstLetter()) == 0) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                }

                return result;
            }
        });

        int countA = 0, countB = 0, countC = 0, countD = 0, countE = 0
                , countF = 0, countG = 0, countH = 0, countI = 0, countJ = 0
                , countK = 0, countL = 0, countM = 0, countN = 0, countO = 0
                , countP = 0, countQ = 0, countR = 0, countS = 0, countT = 0
                , countU = 0, countV = 0, countW = 0, countX = 0, countY = 0
                , countZ = 0, countSj = 0;


        for (AllEmployeeBean.BodyBean.ListBean listBean : list) {
            // Entries with an empty first letter are counted in no section.
            if (TextUtils.isEmpty(listBean.getFirstLetter())) {
                continue;
            }
            // Counting ignores case, and any value outside a–z, such as '#', falls to countSj.
            string = listBean.getFirstLetter().toLowerCase();
            switch (string) {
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
                    countSj++;
                    break;
            }
        }
        // Slot order matches number and the sort order, with the '#' bucket last at 26.
        sectionArray[26] = countSj;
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
        // fillResource must run before the adapter is built because it sets hasCollection, which
        // the adapter constructor receives.
        resource = fillResource();
        adapter = new AllEmployeeAdapter(getContext(), resource,hasCollection);
        pinnedListView.setAdapter(adapter);
    }

    /**
     * 将所有的Item都有序的保存到一个集合中
     *
     * @return
     */
    public List<List<AllEmployeeBean.BodyBean.ListBean>> fillResource() {
        // flag is the index in the sorted list where the current section starts. With counts A=2,
        // B=0, C=1, section A takes indices 0–1, B stays empty, C takes index 2, and flag ends at
        // 3.
        int flag = 0;
        //所有的item
        List<List<AllEmployeeBean.BodyBean.ListBean>> resource = new ArrayList<List<AllEmployeeBean.BodyBean.ListBean>>();
        for (int i = 0; i < sectionArray.length; i++) {
            List<AllEmployeeBean.BodyBean.ListBean> lists = new ArrayList<>();
            for (int j = 0; j < sectionArray[i]; j++) {
                // Reads the list through contactListBean again and relies on getting back the list
                // sorted in initListData.
                lists.add(contactListBean.getBody().getList().get(flag + j));
            }
            flag += sectionArray[i];
            resource.add(lists);
        }
        // Collected employees also stay in their letter sections, so they appear in both places.
        if (collection.size() > 0) {
            hasCollection = true;
            resource.add(0, collection);
        } else {
            hasCollection = false;
        }
        return resource;
    }

    @Override
    public void onSelectIndexItem(String index) {
        // setSelection takes a flat row position that includes header rows, which getNumber
        // computes.
        pinnedListView.setSelection(getNumber(index));
    }

    /**
     * 根据传入的字母获取在ListView中对应的位置
     *
     * @param target
     * @return int
     */
    private int getNumber(String target) {

        //得到目标字母
        char tar = target.toCharArray()[0];
        // num stays 0 when the letter is not in number, so an unknown letter jumps to the start of
        // the A section.
        int num = 0;
        //存所有目标字母之前的总个数
        int total = hasCollection ? collection.size() + 1 : 0;

        for (int i = 0; i < number.length; i++) {
            if (number[i] == tar) {
                num = i;
            }
        }

        // With two collected employees, A=2 and B=0, target 'C' gives 3 + (2+1) + (0+1) = 7.
        for (int i = 0; i < num; i++) {
            //每个分组还有一个标题行，所以+1
            total += sectionArray[i] + 1;
        }
        return total;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text change leaves search mode and reloads; the typed text is not passed on from
        // here.
        isSearching = false;
        presenter.requestListData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pinnedListView and sideBar, tying them to the lifetime of the fragment's view.
        unbinder.unbind();
    }
}
