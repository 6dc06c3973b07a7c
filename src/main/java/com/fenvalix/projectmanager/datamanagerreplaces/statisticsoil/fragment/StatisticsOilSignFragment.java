/*
 * Shows a paged list of oil statistics and lets the user narrow it by project, bill or quota item,
 * start and end pile number, storage type and date range. Every filter change follows the same
 * path: reset the offset limitStart to 0, clear mDatas, notify the adapter, then call getRecords
 * to ask the presenter for a page. The filter values are handed out through getPorjectId,
 * getBuildDepartId, getStartTime, getEndTime and getStartLimit, and each page comes back in
 * dataToday, which appends the rows and advances the offset. Popup choices arrive in
 * onItemClicked, pile numbers in setStartString and setEndString, and custom dates in
 * click(String, String). init has to run before any other path, because today() creates the
 * adapter that the rest of the code notifies.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.adapter.StatisticsOilTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilTodayContract;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilTodayPresenter;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SelectProjectPointUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * Serves at once as the presenter's view, the popup item listener, the pile-number listener, the
 * date radio group listener and the custom date dialog's confirm callback, so all of these inputs
 * land in one object and share its filter fields.
 */
public class StatisticsOilSignFragment extends BaseFragment implements PopUpItemClickedListener, StatisticsOilTodayContract.View, SelectZhuanghaoListener, RadioGroup.OnCheckedChangeListener, NewTimeDialog.sureClick {

    private static final String TAG = "TAG";

    private TextView title;
    private TextView startTimeTv;
    private RadioGroup mRg;
    private ImageView back;
    private ImageView search;
    private ImageView ivProject;
    private ImageView ivSelectProjectName;
    private ImageView ivSelectQingdanName;
    private ImageView startZhuanghaoIv;
    private ImageView ivSelectEndZhuanghao;
    private ImageView ivNoQingdan;
    private ImageView ivNoStartStack;
    private ImageView ivNoEndStack;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;

    private TextView tvProjectNameShow;
    private TextView tvQingdanNameShow;
    private RecyclerView rv;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private RelativeLayout projectNameRl;
    private CheckBox cbToDb;
    private CheckBox cbOutDb;
    private CheckBox cbExchangeDb;
    private CheckBox cbExchangeOutDb;
    private CheckBox cbJustOutDb;

    private StatisticsOilTodayAdapter adapter;
    /**
     * Rows shown by the list; today() hands this same list instance to the adapter, so the code
     * clears and appends it in place rather than replacing it.
     */
    private List<OilStatisticRes.BodyBean.ListsBean> mDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * Start of the queried range, formatted yyyy-MM-dd by the preset ranges or taken from the
     * custom dialog; for the one-day range it equals mNowDate.
     */
    private String mOtherDate;
    /**
     * End of the queried range; every preset range sets it to today's date.
     */
    private String mNowDate;
    private String mProjectId;
    private String mProjectName;
    /**
     * Id of the selected bill or quota item, returned as the build depart id; an empty string
     * means no item filter is applied.
     */
    private String mQingDanId;
    private StatisticsOilTodayPresenter statisticsOilTodayPresenter;
    /**
     * Paging offset: it is 0 for a fresh query and rises by 10 for each non-empty response
     * received in dataToday.
     */
    private int limitStart;
    private User user;
    private SelectProjectPointUtils proPointUtils;

    /**
     * Pricing code of the current project; "2" switches the label and the popup title to quota
     * items (定额), and any other value selects bill items (清单).
     */
    private String pricingCodeState;
    private String industryTypeCodeState;
    private MaterialRefreshLayout mRefresh;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    private SelectZhuangHaoUtils utils;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    /**
     * Comma-terminated list of the checked storage type codes, such as "0,3,", built by
     * updateStoreType and passed to the search fragment under the key "list".
     */
    private String storageType = "";


    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference to the presenter besides returning it, so the listeners here can
        // call setLoading without casting mPresenter.
        return statisticsOilTodayPresenter = new StatisticsOilTodayPresenter();
    }


    /**
     * Adds or removes one "n," token. Example: checking type 0 and then type 3 gives "0,3,", and
     * unchecking 0 afterwards leaves "3,". The contains check stops a repeated check from adding a
     * duplicate token. A type outside 0–5 leaves tmp empty, and every string contains "", so the
     * checked branch adds nothing and the unchecked branch replaces "" with "", which leaves
     * storageType unchanged.
     */
    private void updateStoreType(boolean checked, int type) {
        String tmp = "";
        switch (type) {
            case 0:
                tmp = "0,";
                break;
            case 1:
                tmp = "1,";
                break;
            case 2:
                tmp = "2,";
                break;
            case 3:
                tmp = "3,";
                break;
            case 4:
                tmp = "4,";
                break;
            case 5:
                tmp = "5,";
                break;
            default:
                break;
        }
        if (checked) {
            if (!storageType.contains(tmp)) {
                storageType += tmp;
            }
        } else {
            if (storageType.contains(tmp)) {
                storageType = storageType.replace(tmp, "");
            }
        }
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        ivSelectQingdanName.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        ivSelectEndZhuanghao.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        ivSelectEndZhuanghao.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        ivNoStartStack.setOnClickListener(this);
        ivNoEndStack.setOnClickListener(this);
        // rbt_5 gets a click listener and has no case in onCheckedChanged, so the custom range is
        // handled on each tap through the rbt_5 case in click(View), not only when the checked
        // state changes.
        mRtn5.setOnClickListener(this);

        // Each storage-type checkbox maps to its own code: to_db is 0, out_db is 1,
        // exchange_db_out is 2, exchange_db is 3 and just_out_db is 4. Each one updates
        // storageType and restarts paging from an empty list before fetching again.
        cbToDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 0);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });
        cbOutDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 1);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });
        cbJustOutDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 4);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });
        cbExchangeDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 3);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });
        cbExchangeOutDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 2);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });
        // 刷新以及加载
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // A pull-down restarts from offset 0 with an empty list. The gestures pass false to
            // setLoading, while the preset date ranges pass true.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                statisticsOilTodayPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }

            // A pull-up keeps limitStart and mDatas, so the next page is appended after the rows
            // already shown; dataToday ends the load-more animation.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载
                statisticsOilTodayPresenter.setLoading(false);
                getRecords();
            }
        });
    }

    @Override
    protected void initViews() {
        // Views are looked up by id, and rbt_1 to rbt_5 map to changeDateTab indexes 0 to 4. The
        // title id comes from the io.rong.imkit R class, not from this app's R.
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_time_show);
        mRg = (RadioGroup) rootView.findViewById(R.id.rg);
        back = (ImageView) rootView.findViewById(R.id.menu_back);
        search = (ImageView) rootView.findViewById(R.id.iv_search);
        ivProject = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        cbToDb = (CheckBox) rootView.findViewById(R.id.cb_to_db);
        cbOutDb = (CheckBox) rootView.findViewById(R.id.cb_out_db);
        cbJustOutDb = (CheckBox) rootView.findViewById(R.id.cb_just_out_db);
        cbExchangeDb = (CheckBox) rootView.findViewById(R.id.cb_exchange_db);
        cbExchangeOutDb = (CheckBox) rootView.findViewById(R.id.cb_exchange_db_out);

        ivSelectProjectName = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        ivSelectQingdanName = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        ivSelectEndZhuanghao = (ImageView) rootView.findViewById(R.id.iv_select_end_zhuanghao);
        projectNameRl = (RelativeLayout) rootView.findViewById(R.id.rl_project_name);
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
        tvProjectNameShow = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        tvQingdanNameShow = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rbt_1);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rbt_2);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rbt_3);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rbt_4);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rbt_5);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivNoQingdan = (ImageView) rootView.findViewById(R.id.iv_no_qingdan);
        ivNoStartStack = (ImageView) rootView.findViewById(R.id.iv_no_start_stack);
        ivNoEndStack = (ImageView) rootView.findViewById(R.id.iv_no_end_stack);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_oil;
    }

    @Override
    protected void init() {
        //数据库获取当前用户
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // The user's default project sets the starting project filter, and its pricing code picks
        // the item label.
        mProjectId = String.valueOf(user.getDefaultProjectId());
        mProjectName = user.getDefaultProjectName();
        tvProjectNameShow.setText(mProjectName);
        pricingCodeState = user.getPricingCode();
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        utils = new SelectZhuangHaoUtils();
        title.setText(getString(R.string.oil_sign_statistics));
        search.setBackgroundResource(R.mipmap.search);
        // Enables pull-up loading, so onRefreshLoadMore can fetch further pages.
        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        // today() must come before getRecords and before any listener fires, because it creates
        // the adapter over mDatas and sets both dates to today, which the first fetch uses.
        today();
        getRecords();
    }

    @Override
    protected void setCodeBack() {
        // Registers the back handler on MainActivity; onHiddenChanged registers it again whenever
        // this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                moveBack();
                break;
            case R.id.iv_search:
                // Opens the search fragment with tag 20 and the current filters, including
                // storageType as "list" and both pile numbers as they appear in the text views. It
                // then hides this fragment rather than removing it.
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 20);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", startZhuanghaoTv.getText().toString());
                bundle.putString("endpilenum", endZhuanghaoTv.getText().toString());
                bundle.putString("list", storageType);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rbt_5:
                // The custom tab only sets the highlight and opens the dialog; the fetch waits for
                // the dialog's confirm callback, click(String, String).
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_select_project_name:
                ((StatisticsOilTodayPresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // Bill and quota items belong to a project, so a project id that passes
                // StringUtil.isValid is required; the presenter's answer comes back in dataBack.
                if (!StringUtil.isValid(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    break;
                }
                ((StatisticsOilTodayPresenter) mPresenter).selectQingdanName();
                break;
            case R.id.iv_select_start_zhuanghao:
                // Checks the shown project name; when it is empty, the project row turns into a
                // red warning instead of opening the picker.
                if (tvProjectNameShow.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    tvProjectNameShow.setText("请必须选择项目名称");
                    tvProjectNameShow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    // The listener is set before each show, so setStartString receives the picked
                    // value.
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                // An end pile number can only be picked after a start pile number has been chosen.
                if (startZhuanghaoTv.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请先选择起始桩号");
                } else {
                    utils.setListener(this);
                    utils.showEndZhuanghao(getActivity());
                }
                break;
            case R.id.iv_no_qingdan:
                // Each of the three clear icons drops one filter, hides itself and fetches again
                // from offset 0.
                mQingDanId = "";
                tvQingdanNameShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;
            case R.id.iv_no_start_stack:
                startZhuanghaoTv.setText("");
                ivNoStartStack.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;
            case R.id.iv_no_end_stack:
                endZhuanghaoTv.setText("");
                ivNoEndStack.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is registered again each time this fragment is shown after being
        // hidden, for example on return from the search or detail fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * 根据当前数据类型：当日，七天，一月，一年，自定义时间的不同而变化地获取相应时间段内的记录
     *
     **/
    private void getRecords() {
        ((StatisticsOilTodayPresenter) mPresenter).today();
    }


    /***********************************************************************
     * 当日记录
     ***************************************************************************/
    public void today() {
        // Builds a new adapter over mDatas on each call. This is the only place the adapter is
        // created, so week, month, year and custom depend on it having run from init. Both dates
        // become today, which gives a one-day range.
        statisticsOilTodayPresenter.setLoading(true);
        limitStart = 0;
        adapter = new StatisticsOilTodayAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = mNowDate;
        startTimeTv.setText(mNowDate);
    }

    /************************************************************************************
     * 一周记录
     ************************************************************************************/
    public void week() {
        statisticsOilTodayPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        /****************************获取某日前几天的具体日期****************************/
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient, so a day below 1 rolls back into the previous month. On the 3rd, 3
        // − 6 = −3, which lands on the 27th when the previous month has 30 days. Going back 6 days
        // covers seven days including today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /*********************************************************************************
     * 一个月记录
     *********************************************************************************/
    public void month() {
        statisticsOilTodayPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        /***************************************获取某日前几天的具体日期*************************/
        Calendar curr = Calendar.getInstance();
        // Going back 29 days covers 30 days including today, and the same lenient roll-over
        // carries the date into earlier months.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /******************************************
     * 一年记录
     *******************************************/
    public void year() {
        statisticsOilTodayPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        /****************************获取某日前几天的具体日期**********************************/
        Calendar curr = Calendar.getInstance();
        // Going back 364 days covers 365 days including today; the lenient Calendar carries the
        // negative day count back across months and into the previous year.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /********************************************************************
     * 自定义时间段
     ********************************************************************/
    public void custom() {
        // The old rows and the offset are cleared as soon as the custom tab opens, before any
        // range has been chosen.
        statisticsOilTodayPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The dialog is anchored on the title view and reports the chosen range through
        // click(String, String).
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    /***********************************************************************************************
     * 获取系统时间
     *************************************************************************************************/
    private String getSystemTime() {
        //获取系统时间
        long l = System.currentTimeMillis();
        // Formats the current time as the date followed by hour and minute, with all parts
        // separated by dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(l);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rbt_5 has no case here because its click listener handles it. Each preset sets the tab
        // highlight, recomputes the range and resets the list, then fetches.
        switch (checkedId) {
            case R.id.rbt_1:
                changeDateTab(0);
                today();
                // getRecords always calls the presenter's today(), whatever range is selected; the
                // range itself is held in mOtherDate and mNowDate and returned by getStartTime and
                // getEndTime.
                getRecords();
                break;
            case R.id.rbt_2:
                changeDateTab(1);
                week();
                getRecords();
                break;
            case R.id.rbt_3:
                changeDateTab(2);
                month();
                getRecords();
                break;
            case R.id.rbt_4:
                changeDateTab(3);
                year();
                getRecords();
                break;
        }
    }

    /**
     * Resets all five tabs to the unselected color, then highlights index 0 to 4 (rbt_1 to rbt_5);
     * any other index leaves all five unselected.
     */
    public void changeDateTab(int id) {
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));

        switch (id) {
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 4:
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
        }
    }

    @Override
    public void setStartString(String str) {
        // Receives the start pile number chosen in the picker opened from click(View), shows its
        // clear icon and restarts paging.
        ivNoStartStack.setVisibility(View.VISIBLE);
        startZhuanghaoTv.setText(str);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    @Override
    public void setEndString(String str) {
        // Same as the start pile number, but for the end pile number and its clear icon.
        ivNoEndStack.setVisibility(View.VISIBLE);
        endZhuanghaoTv.setText(str);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading both act on the one dialog returned by getDialog.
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Shows the project list popup; the chosen row arrives in onItemClicked with type 2.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(
                getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this,
                PopupSelectProjectNameHolder.class,
                list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // The label text, set from pricingCodeState, decides both the empty-list message and the
        // popup title.
        String viewText = tvQingdanName.getText().toString();
        // A null or empty list only shows a toast and returns, so no popup opens.
        if (list == null || list.size() <= 0) {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
            return;
        }
        hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(
                getActivity(),
                R.layout.dialog_select_qian_dan_name,
                R.layout.item_select_qingdan_name,
                this,
                QingDanHolder.class,
                list);
        // Quota mode retitles the popup before init() runs; bill mode keeps the popup's own title.
        if (viewText.contains("定额")) {
            hyPopupWindow.setTitle("请选择定额名称");
            hyPopupWindow.init();
        }
        // The popup receives the current project id and the current time along with the list.
        hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
        hyPopupWindow.showPopWindow();
    }


    @Override
    public void dataToday(OilStatisticRes list) {
        // Stops paging once the offset has reached the total. Example with a total of 23: the
        // pages at offsets 0, 10 and 20 raise limitStart to 30, and the next load-more response
        // has 23 <= 30 with limitStart > 0, so it shows 无更多数据 (no more data). A first query has
        // limitStart 0 and never takes this branch, so a total of 0 goes to the 查询无数据 (no results)
        // toast.
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset rises by a fixed 10 for each non-empty response, not by the number of
                // rows received.
                limitStart += 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The row click listener is set again on every response. A tapped row opens the detail
            // fragment with that row's storage type, material id, build depart id, codes and name
            // plus the current date range, then hides the fragment tagged
            // StatisticsOilSignFragment.
            adapter.setOnItemClickListener(new StatisticsOilTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    StatisticOilDetailFragment materialStatisticDetailFragment = new StatisticOilDetailFragment();
                    bundle.putInt("storagetype", mDatas.get(postion).getStoragetype());
                    bundle.putInt("projectId", Integer.valueOf(mProjectId));
                    bundle.putInt("materialInfoId", mDatas.get(postion).getMaterialInfoId());
                    bundle.putString("buildDepartId", "" + mDatas.get(postion).getBuildDepartId());
                    bundle.putString("searchStartTime", mOtherDate);
                    bundle.putString("searchEndTime", mNowDate);
                    bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                    bundle.putString("searchName", mDatas.get(postion).getName());
                    bundle.putString("code", mDatas.get(postion).getCode());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    materialStatisticDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialStatisticDetailFragment, "StatisticOilDetailFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StatisticsOilSignFragment"));
                }
            });
        }
    }

    @Override
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartTime() {
        return mOtherDate;
    }

    @Override
    public String getEndTime() {
        return mNowDate;
    }

    /**
     * Returns the offset as a string, for example "20" when the third page is requested.
     */
    @Override
    public String getStartLimit() {
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        // Passes the failure message to toastException.
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 2 is handled as a project choice and type 3 as a bill or quota item choice; the
        // popup is dismissed after any type.
        switch (type) {
            case 2:
                // The pricing code and label are updated even when the same project is picked
                // again.
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }

                // Only a different project id triggers a new fetch, and that path also drops the
                // item filter, because items are loaded per project id.
                if (!TextUtils.equals(mProjectId, id)) {
                    mQingDanId = "";
                    tvQingdanNameShow.setText("");
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    mProjectId = id;
                    tvProjectNameShow.setText(content);
                    getRecords();
                }
                break;
            case 3:
                // An item choice shows the item's clear icon, stores the id used as the build
                // depart id and fetches again from offset 0.
                ivNoQingdan.setVisibility(View.VISIBLE);
                mQingDanId = id;
                tvQingdanNameShow.setText(content);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;

        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }


    @Override
    public void click(String time1, String time2) {
        // Confirms a custom range by storing the dialog's two values as start and end, then
        // fetching; custom() has already reset the offset and the list.
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view, and ButterKnife then binds the @BindView fields
        // (tvQingdanName, rlEndZhuanghao, tvStartZhuanghao) to it; initViews finds all other views
        // by id.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
