/*
 * Shows the project's contact directory as an alphabetical list with pinned letter headers and a
 * side index bar. init registers on EventBus and asks the presenter for the employee list. The
 * presenter answers through getListDataRequest, which stores the response and calls initListData.
 * initListData sorts contacts by first letter, counts them into 27 buckets in sectionArray, and
 * slices them into the per-section lists held in resource for the adapter. Typing in the search
 * box is debounced by 500 ms before the list is requested again, and a WorkUpdateBean of type
 * "success" also triggers a reload.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.SmartTelBookAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.ToDetailInfoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.presenter.SmartTelBookPresenter;
import com.fenvalix.projectmanager.presenter.contract.SmartTelBookContract;
import com.fenvalix.projectmanager.utils.CommonUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//项目里面通讯录页面
public class SmartTelBookFragment extends BaseFragment implements SmartTelBookContract.View, MySideBar.OnSelectIndexItemListener {
    @BindView(R.id.pinnedListView)
    PinnedHeaderListView pinnedListView;
    @BindView(R.id.sideBar)
    MySideBar sideBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_search)
    EditText et_search;
    private List<EmployeeListBean.BodyBean> mDatas;
    /**
     * Index letters in section order, with '#' last at index 26; position i here is the same index
     * used in sectionArray and in resource.
     */
    private char[] number = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * Contact count per section, filled by initListData and read by fillResource and getNumber;
     * its 27 slots line up one-to-one with number.
     */
    private int[] sectionArray = new int[27];
    private SmartTelBookPresenter presenter;
    /**
     * One inner list per section (27 after fillResource), indexed by the section and position that
     * the list view reports on clicks.
     */
    private List<List<AllEmployeeBean.BodyBean.ListBean>> resource;
    private AllEmployeeBean contactListBean;
    /**
     * Current search text, reset to empty when the box is cleared, handed out through
     * getSearchName.
     */
    private String searchName = "";
    private SmartTelBookAdapter adapter;
    /**
     * Time of the latest keystroke in milliseconds, which splashhandler compares against to decide
     * whether typing has paused.
     */
    private long mill;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SmartTelBookPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        sideBar.setOnSelectIndexItemListener(this);
        // Row taps post a ToDetailInfoBean with the contact's id, department and name on EventBus.
        // Section and position index straight into resource, so resource must have been built from
        // the same data the adapter shows.
        pinnedListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section,
                                    int position, long id) {
                ToDetailInfoBean toDetailInfoBean = new ToDetailInfoBean();
                toDetailInfoBean.setId(resource.get(section).get(position).getId());
                toDetailInfoBean.setDepart(resource.get(section).get(position).getDepartName());
                toDetailInfoBean.setUserName(resource.get(section).get(position).getName());
                EventBus.getDefault().post(toDetailInfoBean);

            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

            }

        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    searchName = "";
                } else {
                    searchName = et_search.getText().toString();
                }
                // Each keystroke restamps mill and schedules a check 500 ms later, and only a
                // check that finds no newer keystroke sends a request. For keystrokes at 0 and 300
                // ms, the check at 500 ms sees 200 ms elapsed and does nothing, while the check at
                // 800 ms sees 500 ms and requests.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_smart_tel_book;
    }

    @Override
    protected void init() {
        tvTitle.setText("通讯录");
        // Registered here and unregistered in onDestroy, so WorkUpdateBean events reach this
        // fragment for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        resource = new ArrayList<>();
        // The result arrives later through getListDataRequest, not as a return value.
        presenter.requestListData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Opens the add-employee screen on top of this one.
                FragmentFactory.addFragment(new AddEditEmployeeFragment(), SmartTelBookFragment.this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back button through MainActivity to the same moveBack used by the
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind call has run against the inflated root.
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

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only a "success" update reloads; other types are ignored.
        if ("success".equals(event.getType())) {
            mDatas.clear();
            presenter.requestListData();
        }
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    /**
     * Presenter callback; it replaces the previous response, so fillResource reads the new list.
     */
    @Override
    public void getListDataRequest(AllEmployeeBean bean) {
        contactListBean = bean;
        initListData();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onSelectIndexItem(String index) {
        // Jumps the list to the header row of the chosen letter.
        pinnedListView.setSelection(getNumber(index));
    }

    /**
     * Converts an index letter to the flat row position of its header. Only the first character of
     * target is matched against number; if nothing matches, num stays 0 and the result is 0, the
     * top of the list. Example: for "C", num is 2, and with 3 contacts under A and 2 under B the
     * total is (3+1)+(2+1)=7.
     */
    private int getNumber(String target) {
        char tar = target.toCharArray()[0];
        int num = 0;
        int total = 0;
        for (int i = 0; i < number.length; i++) {
            if (number[i] == tar) {
                num = i;
            }
        }
        // 每个分组占用一行标题加上其中的条目数
        for (int i = 0; i < num; i++) {
            total += sectionArray[i] + 1;
        }

        return total;

    }

    /**
     * Builds the grouped data from the last response. An empty or null list resets the counts and
     * shows an empty list, then returns early.
     */
    private void initListData() {
        // contactListBean and its body are dereferenced without a check here; only the inner list
        // is tested for null.
        List<AllEmployeeBean.BodyBean.ListBean> list = contactListBean.getBody().getList();
        if (list == null || list.size() == 0) {
            // Zeroed counts make fillResource produce 27 empty sections without touching the list.
            Arrays.fill(sectionArray, 0);
            resource = fillResource();
            adapter = new SmartTelBookAdapter(getContext(), resource);
            pinnedListView.setAdapter(adapter);
            return;
        }
        //为每个联系人计算姓名首字母
        for (int i = 0; i < list.size(); i++) {
            AllEmployeeBean.BodyBean.ListBean bean = list.get(i);
            String letter = CommonUtil.getLetter(bean.getName());
            bean.setFirstLetter(letter);
        }
        // Sorts the response's own list in place, and fillResource later reads that list by
        // offset. "#" entries go after every letter, and any other pair compares by
        // String.compareTo of their first letters. So "A" comes before "B", and two contacts with
        // the same letter compare equal.
        Collections.sort(list, new Comparator<AllEmployeeBean.BodyBean.ListBean>() {
            @Override
            public int compare(AllEmployeeBean.BodyBean.ListBean lhs, AllEmployeeBean.BodyBean.ListBean rhs) {
                if (("#".equals(lhs.getFirstLetter()) && "#".equals(rhs.getFirstLetter()))) {
                    return 0;
                } else if ("#".equals(lhs.getFirstLetter()) && !"#".equals(rhs.getFirstLetter())) {
                    return 1;
                } else if (!"#".equals(lhs.getFirstLetter()) && "#".equals(rhs.getFirstLetter())) {
                    return -1;
                } else if (lhs.getFirstLetter().compareTo(rhs.getFirstLetter()) > 0) {
                    return 1;
                } else if (lhs.getFirstLetter().compareTo(rhs.getFirstLetter()) == 0) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });

        // Counts contacts per letter without regard to case. Anything other than a to z goes to
        // others, which becomes the '#' section at index 26. Contacts whose first letter is null
        // or empty are skipped and counted in no section.
        int A = 0;
        int B = 0;
        int C = 0;
        int D = 0;
        int E = 0;
        int F = 0;
        int G = 0;
        int H = 0;
        int I = 0;
        int J = 0;
        int K = 0;
        int L = 0;
        int M = 0;
        int N = 0;
        int O = 0;
        int P = 0;
        int Q = 0;
        int R = 0;
        int S = 0;
        int T = 0;
        int U = 0;
        int V = 0;
        int W = 0;
        int X = 0;
        int Y = 0;
        int Z = 0;
        int others = 0;
        for (AllEmployeeBean.BodyBean.ListBean bean : list) {

            if (TextUtils.isEmpty(bean.getFirstLetter())) {
                continue;
            }
            switch (bean.getFirstLetter().toLowerCase()) {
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
                    others++;
                    break;
            }

        }
        // Copies the tallies into sectionArray in the same order as number.
        sectionArray[26] = others;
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
        // Rebuilt after sectionArray is filled, so the slice sizes match the new counts.
        resource = fillResource();
        adapter = new SmartTelBookAdapter(getContext(), resource);
        pinnedListView.setAdapter(adapter);
        // Adapter-level taps open EmployeeInfoFragment with the contact's id and department, plus
        // "from" set to this fragment's name. The pinned list's listener set earlier posts an
        // event instead.
        adapter.setOnItemClickListener(new SmartTelBookAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int section, int postion) {
                EmployeeInfoFragment fragment = new EmployeeInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", resource.get(section).get(postion).getId());
                bundle.putString("depart", resource.get(section).get(postion).getDepartName());
                bundle.putString("from", "SmartTelBookFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, SmartTelBookFragment.this);
            }
        });

    }


    /**
     * Cuts the sorted list into consecutive slices, taking sectionArray[i] items for section i
     * starting at offset flag. Example: counts A=2, B=0, C=1 give section 0 items 0 and 1, an
     * empty section 1, and section 2 item 2. The counts must not add up to more than the list
     * size, or get throws IndexOutOfBoundsException.
     */
    public List<List<AllEmployeeBean.BodyBean.ListBean>> fillResource() {
        int flag = 0;
        List<List<AllEmployeeBean.BodyBean.ListBean>> resource = new ArrayList<>();
        for (int i = 0; i < sectionArray.length; i++) {
            List<AllEmployeeBean.BodyBean.ListBean> list = new ArrayList<>();
            for (int j = 0; j < sectionArray[i]; j++) {
                list.add(contactListBean.getBody().getList().get(flag + j));
            }
            flag += sectionArray[i];
            resource.add(list);
        }

        return resource;
    }

    /**
     * Delayed search check posted by the text watcher. It reads mill only when it runs, so a later
     * keystroke cancels its effect without removing it from the queue.
     */
    class splashhandler implements Runnable {

        public void run() {
            System.currentTimeMillis();
            // Requests only when at least 500 ms have passed since the latest keystroke.
            if ((System.currentTimeMillis() - mill) >= 500) {
                presenter.requestListData();
            }
        }
    }
}
