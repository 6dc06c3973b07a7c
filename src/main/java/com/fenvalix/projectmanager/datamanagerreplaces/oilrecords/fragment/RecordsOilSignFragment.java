/*
 * Shows a paged, filterable list of oil-consumption sign-off records and opens a record's detail
 * or a search screen from it. The user narrows the list by project, bill or quota item, start and
 * end stake or construction position, storage-type checkboxes, and a date tab: today, 7 days, 30
 * days, 365 days or a custom range. Almost every filter change follows one pattern: reset the
 * paging offset limitStart to 0, clear mDatas and notify the adapter, then call getRecords(),
 * which asks RecordOilPresenter to load. The RecordsOilContract.View getters expose the current
 * project, bill, dates and offset, and each page comes back through dataToday(), which appends it
 * and advances the offset. init() takes its starting filters from the arguments when tag is "yl",
 * otherwise from the first stored User, and the back key is routed to moveBack() through
 * MainActivity.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.adapter.RecordOilTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordOilPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp.RecordsOilContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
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
 * 耗油记录fragment（耗油签认的数据管理）
 * 数据管理界面替换
 */

public class RecordsOilSignFragment extends BaseFragment implements PopUpItemClickedListener, RecordsOilContract.View, SelectZhuanghaoListener, RadioGroup.OnCheckedChangeListener, NewTimeDialog.sureClick, SelectPlacePointListener {

    private static final String TAG = "TAG";
    /**
     * End date of the query range, formatted yyyy-MM-dd; getEndTime() returns it and it is shown
     * after the separator in startTimeTv.
     */
    private String mNowDate;
    /**
     * Start date of the query range, in the same format; it equals mNowDate on the today tab, and
     * getStartTime() returns it.
     */
    private String mOtherDate;
    /**
     * Selected project id as a string; getPorjectId() returns it, the search screen receives it
     * through Integer.parseInt, and onItemClicked compares against it to decide whether the
     * project really changed.
     */
    private String mProjectId;
    /**
     * Selected bill or quota item id; empty means no item filter, and choosing a different project
     * clears it.
     */
    private String mQingDanId;
    private TextView startTimeTv;
    private RecordOilTodayAdapter adapter;
    /**
     * Backing list shared with RecordOilTodayAdapter; dataToday() appends pages here and item
     * clicks index into it by position, so it is cleared together with limitStart whenever the
     * filter changes.
     */
    private List<OilRecordsRes.BodyBean.ListsBean> mDatas;
    /**
     * Paging offset returned by getStartLimit(); starts at 0 and grows by 10 per non-empty
     * response, e.g. 0, 10, 20 while the server total stays above it.
     */
    private int limitStart;
    /**
     * Set to "Y" in the "yl" mode and to empty otherwise.
     */
    private String approve;
    private RadioGroup mRg;
    private TextView title;
    private ImageView back, search;
    private ImageView ivProject;
    private CheckBox cbToDb, cbOutDb,cbJustOutDb, cbExchangeDb,cbExchangeOutDb, cbExitDb;
    private ImageView ivSelectProjectName, ivSelectQingdanName, startZhuanghaoIv, ivSelectEndZhuanghao;
    private TextView startZhuanghaoTv, endZhuanghaoTv;
    private TextView tvProjectNameShow, tvQingdanNameShow;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    private RecyclerView rv;
    private HYPopupWindow hyPopupWindow;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private MaterialRefreshLayout mRefresh;
    private SelectZhuangHaoUtils utils;
    private ImageView ivNoQingdan, ivNoStartStack, ivNoEndStack;
    /**
     * Label switches: pricing code "2" shows the quota-item label, and industry codes 1, 4, 5 or 6
     * switch stake selection to a construction-position picker.
     */
    private String pricingCodeState,industryTypeCodeState;
    private RecordOilPresenter recordOilPresenter;
    /**
     * Initial date tab index read from the arguments in the "yl" mode; it is -1 when absent, and
     * then updateView() selects no tab but still loads.
     */
    private int type = 0;
    private SelectProjectPointUtils proPointUtils;
    /**
     * Mode marker from the arguments: "yl" means opened with preset filters and leaving by
     * removing itself; any other value uses the stored user's defaults and leaves to
     * DatasManagerFragment.
     */
    private String tag;
    private String mProjectName;
    private RelativeLayout projectNameRl;
    private User user;
    /**
     * Comma-terminated list of checked storage-type codes, e.g. "0,3,"; updateStoreType() rebuilds
     * it and it is passed as "list" to the search screen.
     */
    private String  storageType = "";

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference to the presenter as well as returning it, so the loading flag
        // can be set without casting mPresenter.
        return recordOilPresenter = new RecordOilPresenter();
    }

    @Override
    protected void setListeners() {
        // Most views send their clicks to this fragment, whose click(View) switches on the view
        // id.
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
        mRtn5.setOnClickListener(this);
        // Each storage-type checkbox maps to a fixed code: this one to 0, then 1, 4, 3 and 2 for
        // the boxes below. The listener updates storageType, then restarts paging from an empty
        // list and reloads.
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
        // Pull to refresh restarts from offset 0 with an empty list. Pull to load more keeps both
        // the list and the offset, so dataToday() appends the next page. Both turn the presenter's
        // loading flag off before fetching.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                recordOilPresenter.setLoading(false);
                limitStart =0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                recordOilPresenter.setLoading(false);
                getRecords();
            }
        });
    }

    /**
     * Toggles one code token in storageType. The trailing comma keeps the tokens apart, and the
     * contains checks stop duplicates. Checking 0 then 3 gives "0,3,", checking 3 again changes
     * nothing, and unchecking 0 leaves "3,". An index outside 0 to 5 yields an empty token, which
     * leaves storageType unchanged.
     */
    private void updateStoreType(boolean isChecked, int i) {
        String tmp = "";
        switch (i){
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
    }
        if (isChecked){
            if (!storageType.contains(tmp)){
               storageType += tmp;
            }
        }else {
            if (storageType.contains(tmp)){
                storageType = storageType.replace(tmp,"");
            }
        }
    }

    @Override
    protected void initViews() {
        // Hides the navigation bar and binds every view used later; init() and setListeners()
        // dereference these references, so they must be bound first.
        isShowNavigation(false);
        // The title id comes from the io.rong.imkit library's R class rather than from the app's
        // own.
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.tv_start_time_and_end_time);
        mRg = rootView.findViewById(R.id.rg);
        back = rootView.findViewById(R.id.image_back);
        search = rootView.findViewById(R.id.iv_image_right1);
        ivProject = rootView.findViewById(R.id.iv_select_project_name);
        cbToDb = rootView.findViewById(R.id.cb_to_db);
        cbOutDb = rootView.findViewById(R.id.cb_out_db);
        cbJustOutDb = rootView.findViewById(R.id.cb_just_out_db);
        cbExchangeDb = rootView.findViewById(R.id.cb_exchange_db);
        cbExchangeOutDb = rootView.findViewById(R.id.cb_exchange_db_out);
        ivSelectProjectName = rootView.findViewById(R.id.iv_select_project_name);
        ivSelectQingdanName = rootView.findViewById(R.id.iv_select_qingdan_name);
        // 起始
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        // 终止
        ivSelectEndZhuanghao = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        projectNameRl = (RelativeLayout) rootView.findViewById(R.id.rl_project);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        // 项目名称
        tvProjectNameShow = rootView.findViewById(R.id.tv_project_name_show);
        // 清单名称

        tvQingdanNameShow = rootView.findViewById(R.id.tv_qingdan_name_show);
        mRtn1 = rootView.findViewById(R.id.rtn1);
        mRtn2 = rootView.findViewById(R.id.rtn2);
        mRtn3 = rootView.findViewById(R.id.rtn3);
        mRtn4 = rootView.findViewById(R.id.rtn4);
        mRtn5 = rootView.findViewById(R.id.rtn5);
        rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化各个叉叉
        ivNoQingdan = rootView.findViewById(R.id.iv_no_qingdan);
        ivNoStartStack = rootView.findViewById(R.id.iv_no_start_stack);
        ivNoEndStack = rootView.findViewById(R.id.iv_no_end_stack);

        mRefresh = rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_record_oil;
    }

    /**
     * Applies a preset date tab in the "yl" mode. Index 0 shows a single date, 1 to 4 show the
     * range taken from the arguments, and the matching tab is highlighted. Unlike week() or
     * month(), this does not recompute the dates, and any index, -1 included, still triggers one
     * load.
     */
    private void updateView(int type) {
        switch (type) {
            case 0:
                startTimeTv.setText(mOtherDate);
                changeDateTab(0);
                break;
            case 1:
                startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
                changeDateTab(1);
                break;
            case 2:
                startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
                changeDateTab(2);
                break;
            case 3:
                startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
                changeDateTab(3);
                break;
            case 4:
                startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
                changeDateTab(4);
                break;
        }
        getRecords();
    }


    @Override
    protected void init() {
        // The arguments are dereferenced without a null check, so this fragment must be created
        // with a Bundle; a missing tag defaults to empty, which selects the default mode.
        Bundle arguments = getArguments();
        tag = arguments.getString("tag", "");
        // Preset mode: the dates, project, bill and labels come from the caller's arguments. The
        // adapter is attached here because today() is not called in this branch.
        if ("yl".equals(tag)) {
            mOtherDate = arguments.getString("startTime", "");
            mNowDate = arguments.getString("endTime", "");
            mProjectId = arguments.getString("proId", "");
            mQingDanId = arguments.getString("buildId", "");
            approve = "Y";
            type = arguments.getInt("type", -1);
            tvProjectNameShow.setText(arguments.getString("proName", ""));
            tvQingdanNameShow.setText(arguments.getString("qingDanName", ""));

            pricingCodeState = arguments.getString("pricingCodeState");
            // Pricing code "2" relabels the item filter as a quota item; any other value, null
            // included, keeps the bill label.
            if ("2".equals(pricingCodeState)) {
                tvQingdanName.setAlingText("定额项");
            } else {
                tvQingdanName.setAlingText("清单项");
            }

            industryTypeCodeState = getArguments().getString("industryTypeCodeState");
            // Industry codes 1, 4, 5 and 6 relabel the start filter as a construction position;
            // click() uses the same test to choose the position picker over the stake picker.
            if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
                tvStartZhuanghao.setAlingText("施工部位");
            }else {
                tvStartZhuanghao.setAlingText("起始桩号");
            }

            utils = new SelectZhuangHaoUtils();
            title.setText(getString(R.string.oil_sign_record));
            search.setBackgroundResource(R.mipmap.search);
            mRefresh.setLoadMore(true);

            mDatas = new ArrayList<>();
            adapter = new RecordOilTodayAdapter(getContext(), mDatas);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(adapter);
            updateView(type);
        } else {
            approve = "";
            // Default mode: the first row of the local User table supplies the project id, name
            // and label codes, so at least one user must be stored.
            user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = String.valueOf(user.getDefaultProjectId());
            mProjectName = user.getDefaultProjectName();
            tvProjectNameShow.setText(mProjectName);
            pricingCodeState = user.getPricingCode();
            if("2".equals(pricingCodeState)){
                tvQingdanName.setAlingText("定额项");
            }else {
                tvQingdanName.setAlingText("清单项");
            }
            industryTypeCodeState = user.getIndustryTypeCode();
            if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
                tvStartZhuanghao.setAlingText("施工部位");
            }else {
                tvStartZhuanghao.setAlingText("起始桩号");
            }

            utils = new SelectZhuangHaoUtils();

            title.setText(getString(R.string.oil_sign_record));
            search.setBackgroundResource(R.mipmap.search);
            mRefresh.setLoadMore(true);
            mDatas = new ArrayList<>();
            adapter = new RecordOilTodayAdapter(getContext(), mDatas);
            // today() attaches the adapter and sets both dates to the current day before the first
            // load.
            today();
            getRecords();
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers the back handler on MainActivity; onHiddenChanged re-registers it each time
        // this fragment is shown again, so back presses reach moveBack() after returning from the
        // search or detail screens.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Preset mode returns to HomeReplaceFragment if it exists, otherwise to
        // IndexStatisticsFragment, and then deletes this fragment; default mode starts
        // DatasManagerFragment instead.
        if ("yl".equals(tag)) {
            HomeReplaceFragment homeReplaceFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag("HomeReplaceFragment");
            if (homeReplaceFragment != null) {
                FragmentFactory.showFragment(homeReplaceFragment);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("IndexStatisticsFragment"));
            }
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.startFragment(DatasManagerFragment.class);
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                moveBack();
                break;
            case R.id.rtn5:
                // The custom tab highlights itself and opens the date dialog, whose result arrives
                // in click(String, String). It is handled here because the RadioGroup listener
                // only covers rtn1 to rtn4.
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_image_right1:
                // Hands the current filters to SearchFragment with tag 21, including the raw stake
                // texts and the storage-type list, then hides this fragment so its state is still
                // there on return.
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 21);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", startZhuanghaoTv.getText().toString());
                bundle.putString("endpilenum", endZhuanghaoTv.getText().toString());
                bundle.putString("list", storageType);
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("industryTypeCodeState", industryTypeCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                ((RecordOilPresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // A bill item can only be picked once a valid project id exists; the presenter's
                // result arrives in dataBack().
                if (!StringUtil.isValid(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    ((RecordOilPresenter) mPresenter).selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                //加入判断 并提示用户 请先选择项目名称
                if (tvProjectNameShow.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    // 请必须选择项目名称
                    tvProjectNameShow.setText("请必须选择项目名称");
                    tvProjectNameShow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    // Same industry-code test as for the labels: codes 1, 4, 5 or 6 open the
                    // construction-position picker, which answers through setPlacePoint(); any
                    // other code opens the stake picker, which answers through setStartString().
                    if("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
                        proPointUtils = new SelectProjectPointUtils();
                        proPointUtils.setListener(this);
                        proPointUtils.showPlacePoint(getActivity());
                    }else {
                        utils.setListener(this);
                        utils.showStartZhuanghao(getActivity());
                    }
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                // The end stake picker opens only after a start value is shown; it answers through
                // setEndString().
                if (startZhuanghaoTv.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请先选择起始桩号");
                } else {
                    utils.setListener(this);
                    utils.showEndZhuanghao(getActivity());
                }
                break;
            case R.id.iv_no_qingdan:
                // Each clear icon empties its filter, hides itself, and restarts paging with a
                // reload.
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
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Single load entry point. Filter changes call it after resetting limitStart and mDatas, while
     * load-more calls it with both kept.
     */
    private void getRecords() {
        ((RecordOilPresenter) mPresenter).today();
    }

    public void today() {
        // Resets paging and rebinds the adapter so the RecyclerView redraws from the emptied list,
        // then sets the start and end dates to the current day. It does not load by itself;
        // callers follow it with getRecords().
        recordOilPresenter.setLoading(true);
        limitStart = 0;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = mNowDate;
        startTimeTv.setText(mNowDate);
    }


    public void week() {
        recordOilPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Range covering today and the six days before it. The day of month minus 6 can drop below
        // 1, e.g. day 3 becomes -3, which the lenient Calendar rolls back into the previous month.
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    public void month() {
        recordOilPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Same as week() but 29 days back, giving a 30-day range that includes today.
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    public void year() {
        recordOilPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        // Same pattern with 364 days back, a 365-day range that includes today; Calendar
        // normalizes the large negative day across months and years.
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    public void custom() {
        // Clears the list and offset before the dialog opens, so click(String, String) can set the
        // chosen dates and load without resetting again.
        recordOilPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        NewTimeDialog dialog = new NewTimeDialog(getContext(), getActivity(), RecordsOilSignFragment.this, 0);
        dialog.showPop(title);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // Current time formatted with hyphens throughout, including between the hour and minute
        // fields.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String time_Date = sdf.format(time);
        return time_Date;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rtn1 to rtn4 map to tab indexes 0 to 3: each highlights its tab, recomputes the range,
        // then loads.
        switch (checkedId) {
            case R.id.rtn1:
                changeDateTab(0);
                today();
                getRecords();
                break;
            case R.id.rtn2:
                changeDateTab(1);
                week();
                getRecords();
                break;
            case R.id.rtn3:
                changeDateTab(2);
                month();
                getRecords();
                break;
            case R.id.rtn4:
                changeDateTab(3);
                year();
                getRecords();
                break;
        }
    }

    public void changeDateTab(int id) {
        // Paints all five tabs as unselected, with a blue background and white text, then inverts
        // the colors of the chosen one; an id outside 0 to 4 leaves every tab unselected.
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));

        mRtn1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f));
        mRtn5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f));
        switch (id) {
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                mRtn1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                mRtn2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                mRtn3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                mRtn4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
            case 4:
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                mRtn5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                break;
        }
    }

    @Override
    public void setStartString(String startString) {
        //实现各个叉叉
        ivNoStartStack.setVisibility(View.VISIBLE);
        // Shows the picked start stake together with its clear icon, then reloads from an empty
        // list.
        startZhuanghaoTv.setText(startString);
        limitStart = 0;//无论是重新选择起始还是终止桩号都要将此置为0
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    @Override
    public void setEndString(String endString) {
        //实现各个叉叉
        ivNoEndStack.setVisibility(View.VISIBLE);
        // Mirror of setStartString() for the end stake.
        endZhuanghaoTv.setText(endString);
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
        // Uses the dialog from getDialog(); hideLoading() cancels it again.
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> dataList) {
        // The presenter's project list becomes a popup with this fragment as its item listener, so
        // the pick comes back through onItemClicked().
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(
                getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, dataList);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> dataList) {
        // The current label, quota or bill, decides the popup title and which empty-list message
        // is shown.
        String viewText = tvQingdanName.getText().toString();
        if (dataList != null && dataList.size() > 0) {

            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, dataList);
            // Quota mode retitles the popup and calls init() on it after the title is set.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the project id and the current time to the popup before it is shown.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            } else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }

    }

    @Override
    public void dataToday(OilRecordsRes obj) {
        // End of paging: with a total of 23, the loads at offsets 0, 10 and 20 each append and
        // advance limitStart, which reaches 30. The next load-more finds 23 <= 30 and only shows a
        // toast. The limitStart > 0 part lets a fresh load with a total of 0 fall through to the
        // empty-result message.
        if (obj.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (obj.getBody().getTotal() != 0) {
                // Advances by a fixed 10 per response, independent of how many items came back.
                limitStart += 10;
                mDatas.addAll(obj.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both refresh indicators are stopped here, whereas the no-more-data branch stops only
            // the load-more one.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The click listener is reattached on each response. It opens the detail for the
            // record at the tapped position in mDatas, passing the label codes, and hides this
            // fragment, which it finds by tag.
            adapter.setOnItemClickListener(new RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    RecordOilDetailFragment materialRecordsDetailFragment = new RecordOilDetailFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    materialRecordsDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialRecordsDetailFragment, "RecordOilDetailFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("RecordsOilSignFragment"));
                }
            });

        }
    }

    @Override
    public String getPorjectId() {
        // These getters expose the current query state through RecordsOilContract.View.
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

    @Override
    public String getStartLimit() {
        // Offset as a decimal string, e.g. "20" when the third page is requested.
        return "" + limitStart;
    }

    @Override
    public String getApprovestatus() {
        return null;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    //业务逻辑的重要入口
    @Override
    public void onItemClicked(int tag, String id, String content, String pricingCode,String industryType) {
        // Tag 2 is handled as a project choice and tag 3 as a bill item choice; the popup is
        // dismissed after either one, and any other tag only dismisses it.
        switch (tag) {
            case 2:
                // The labels follow the picked project's codes even when the same project is
                // picked again.
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                }else {
                    tvQingdanName.setAlingText("清单项");
                }
                industryTypeCodeState = industryType;
                if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|"5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
                    tvStartZhuanghao.setAlingText("施工部位");
                }else {
                    tvStartZhuanghao.setAlingText("起始桩号");
                }
                // Only a different project id clears the bill filter, resets paging and reloads;
                // picking the same project again does not load.
                if (!TextUtils.equals(mProjectId, id)) {
                    //重新选择项目名称，一定要把清单名称重置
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
                //实现各个叉叉
                ivNoQingdan.setVisibility(View.VISIBLE);
                // A chosen bill item shows its clear icon and reloads from offset 0.
                mQingDanId = id;
                tvQingdanNameShow.setText(content);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;
        }
        // hyPopupWindow is the popup that produced this callback, created in dataArrived() or
        // dataBack().
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String s) {

    }

    @Override
    public void click(String firstDetail, String lastDetail) {
        // Result of the custom date dialog. The range text here uses " - " as its separator, while
        // the preset tabs use " ~ ".
        mOtherDate = firstDetail;
        mNowDate = lastDetail;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecords();
    }

    // 选择施工部位的时候
    @Override
    public void setPlacePoint(String placePoint) {
        // Construction-position counterpart of setStartString(): the position text fills the start
        // field, so the search screen receives it as startpilenum.
        startZhuanghaoTv.setText(placePoint);
        ivNoStartStack.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }
    @Override
    public void setPlacePointIn(String placePoint) {
    }
}
