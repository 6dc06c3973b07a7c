/*
 * Shows a paged list of attendance records, filtered by group, date range and a name search. On
 * start it sets the range to a single day and asks the presenter for groups; once groups arrive,
 * the first one is selected and page 1 is loaded. Every filter change (group popup, date dialog,
 * search text after a pause, pull-to-refresh) resets limitStart to 1, clears mData and reloads,
 * while load-more requests the next page. The presenter reads the filters back through the getters
 * and hands each page to ListSuccessd, which appends rows and advances limitStart.
 */
package com.fenvalix.projectmanager.work.check;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectGroupHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonnelCheckListFragment extends BaseFragment implements PersonnelCheckListContract.View,  PopUpItemClickedListener, NewTimeDialog.sureClick {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.ll_chose_site)
    LinearLayout ll_chose_site;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_chose)
    LinearLayout ll_chose;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * The same list object is given to the adapter in init, so clearing or appending here and then
     * notifying updates the rows on screen.
     */
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mData;
    private PersonnelCheckListAdapter billAdapter;

    /**
     * Sent as startTime and endTime, and shown in tv_time joined by "~".
     */
    private String searchStartTime,searchEndTime;
    /**
     * Page number sent as pageNum, starting at 1. It rises only after a non-empty page arrives, so
     * a failed or empty load asks for the same page again.
     */
    private int limitStart;
    /**
     * Set from the first group in dataGroupList or from a popup choice; the first list load waits
     * until this has a value.
     */
    private String groupId;

    private PersonnelCheckListPresenter presenter;

    /**
     * Name filter sent as searchName; it is null until the search box is first edited.
     */
    private String mSearchName;
    /**
     * Time of the last keystroke, read by splashhandler to delay searching until typing pauses.
     */
    private long mill;


    /**
     * Created only when a non-null group list arrives; until then the site chooser shows a toast
     * instead.
     */
    private HYPopupWindow hyPopupWindow;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new PersonnelCheckListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_chose_time.setOnClickListener(this);
        ll_chose_site.setOnClickListener(this);
        ll_chose.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts again from page 1 and clears the rows first, so new
                // results are not appended to old ones.
                limitStart = 1;
                mData.clear();
                billAdapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, which ListSuccessd has already moved one past the
                // last page it received.
                presenter.getList();
            }

        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSearchName = "";
                } else {
                    mSearchName = et_search.getText().toString();
                }
                // 记录最后一次输入的时间，用于延时搜索
                mill = System.currentTimeMillis();
                Handler handler=new Handler();
                handler.postDelayed(new splashhandler(), 1000);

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
        return R.layout.fragment_personnel_check_list;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 1;
        tv_title.setText("考勤记录");
        // The default range is one day: start and end both take the value from
        // TimeUtil.getSystemTime3.
        searchStartTime = TimeUtil.getSystemTime3();
        searchEndTime = searchStartTime;

        tv_time.setText(searchStartTime + "~" + searchEndTime);
        mData = new ArrayList<>();

        billAdapter = new PersonnelCheckListAdapter(mData, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(billAdapter);

        // The list is not loaded here; dataGroupList starts it once a group id is known.
        presenter.getGroupMobileList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_chose_time:
                // The dialog returns the chosen range through click(String, String).
                NewTimeDialog timeDialog = new NewTimeDialog(getContext(), getActivity(), this,0);
                timeDialog.showPop(tv_title);
                break;
            case R.id.ll_chose_site:
                // hyPopupWindow exists only after dataGroupList has received a non-null group
                // list.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                } else {
                    ToastUtil.showToast(getContext(), "暂无数据！");
                }
                break;
            case R.id.ll_chose:
                // Switching between the title bar and the search bar does not clear et_search or
                // mSearchName, so a name filter stays in effect after cancelling.
                rl_title.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                rl_title.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(PersonnelCheckListFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back-key handler again each time this fragment is shown, so back goes
        // through moveBack while this screen is visible.
        if (!hidden) {
            setCodeBack();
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

    @Override
    public void onFailed(String errorMsg) {
        // Ends both refresh animations so the spinner stops after a failed load; limitStart is
        // unchanged, so the next attempt asks for the same page.
        toastException(errorMsg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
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
    public void ListSuccessd(SelectUserReportByMonthBean data) {
        // Three cases. An empty page after page 1 shows "no more data" and keeps the rows. An
        // empty first page clears the rows and shows the no-data view. A non-empty page is
        // appended and limitStart advances. With 23 records and pages of 10, pages 1 to 3 hold 10,
        // 10 and 3 rows; limitStart then reaches 4, and the next load-more gets an empty page.
        if (data.getBody().getData().size() == 0) {
            if (limitStart > 1) {
                ToastUtil.showToast(getContext(), "无更多数据");
                refresh.finishRefreshLoadMore();
                return;
            }
        }

        if (data.getBody().getData().size() != 0) {
            limitStart++;
            mData.addAll(data.getBody().getData());
            billAdapter.notifyDataSetChanged();
            refresh.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        } else {
            // Reached only when limitStart is 1, so an empty first result replaces whatever was
            // shown before.
            mData.clear();
            billAdapter.notifyDataSetChanged();
            refresh.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

    }

    @Override
    public void dataGroupList(GroupMobileListBean banZuDetails) {
        // A null list leaves hyPopupWindow null and loads nothing. An empty list creates the popup
        // but selects no group and loads nothing.
        if(banZuDetails.getList0() != null){
            List<GroupMobileListBean.List0Bean> groupList = banZuDetails.getList0();
            hyPopupWindow = new HYPopupWindow(getActivity(), this, PopupSelectGroupHolder.class, groupList);
            if(banZuDetails.getList0().size() > 0){
                tv_site.setText(banZuDetails.getList0().get(0).getName());
                // The group id is stored as a string built by concatenation.
                groupId = banZuDetails.getList0().get(0).getId()+"";
                limitStart = 1;
                mData.clear();
                billAdapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }

    @Override
    public int getPageNum() {
        return limitStart;
    }

    @Override
    public String getStartTime() {
        return searchStartTime;
    }

    @Override
    public String getEndTime() {
        return searchEndTime;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void click(String time1, String time2) {
        // Called by NewTimeDialog with the chosen start and end; the list then reloads from page 1
        // with the new range.
        searchStartTime = time1;
        searchEndTime = time2;
        tv_time.setText(time1 + "~" + time2);
        limitStart = 1;
        mData.clear();
        billAdapter.notifyDataSetChanged();
        presenter.getList();
    }

    /**
     * Parses a yyyy-MM-dd string and returns the date six days earlier in the same format. Setting
     * DATE to day - 6 can go below 1, for example 3 becomes -3, and the lenient Calendar moves
     * that into the last days of the previous month.
     */
    public String getDay(String dat) {

        Calendar c = Calendar.getInstance();

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        c.setTime(date);

        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 6);

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String endDate1 = dft.format(c.getTime());
        return endDate1;

    }

    @Override
    public void onItemClicked(int type, String mMessage, String mPosition, String errorMsg, String placeOrderBtn) {
        // Going by how they are used here, mMessage carries the group id and mPosition the group
        // name shown in tv_site.
        groupId = mMessage;
        tv_site.setText(mPosition);
        hyPopupWindow.dimiss();
        limitStart = 1;
        mData.clear();
        billAdapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String str) {

    }
    /**
     * Runs one second after a keystroke and reloads from page 1 only if no newer keystroke has
     * updated mill since then.
     */
    class splashhandler implements Runnable{
        @Override
        public void run() {
            if(System.currentTimeMillis()-mill>=1000){
                //初始化数据
                limitStart = 1;
                mData.clear();
                billAdapter.notifyDataSetChanged();
                presenter.getList();
            }
        }
    }

}
