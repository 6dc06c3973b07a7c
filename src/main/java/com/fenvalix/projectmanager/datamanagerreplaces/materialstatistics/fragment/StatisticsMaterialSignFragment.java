/*
 * Shows a paged list of material statistics that can be filtered by project, bill or quota item,
 * start and end stake, date range and a set of storage-type checkboxes. Filter changes reset the
 * paging offset, empty the shared list and call getRecords, which asks the presenter's today() for
 * a page. Pages arrive in dataToday and are appended. The contract getters hand the current
 * project, bill item, date range and offset to the contract side. Project and bill-item popups
 * report back through onItemClicked, the stake picker through setStartString and setEndString, and
 * the custom date dialog through click(String, String). Search and detail screens get the current
 * filters in a Bundle, and back navigation returns to DatasManagerFragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.adapter.StatisticsMaterialTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatistcsMaterialPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatisticsMaterialContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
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
 * One instance serves as the view for the presenter contract and as the listener for popup item
 * picks, stake picks, date tabs and the custom time dialog, so each of those sources writes into
 * the same filter fields below.
 */
public class StatisticsMaterialSignFragment extends
        BaseFragment implements
        PopUpItemClickedListener,
        StatisticsMaterialContract.View,
        SelectZhuanghaoListener,//选择桩号
        RadioGroup.OnCheckedChangeListener, NewTimeDialog.sureClick {

    private static final String TAG = "TAG";
    private StatisticsMaterialTodayAdapter adapter;
    /**
     * mOtherDate is the start of the date range and mNowDate its end, both formatted yyyy-MM-dd by
     * the tab methods or set to whatever strings the custom dialog returns.
     */
    private String mOtherDate;
    private String mNowDate;
    private TextView title;
    private RadioGroup mRg;
    private ImageView back;
    private ImageView search;
    private ImageView ivSelectProjectName;
    private ImageView ivSelectQingdanName;
    private RelativeLayout projectNameRl;
    private ImageView startZhuanghaoIv;//起始桩号
    private ImageView ivSelectEndZhuanghao;//结束桩号
    private RecyclerView rv;
    private TextView startTimeTv;
    /**
     * Comma-terminated list of storage-type codes built by updateStoreType, for example "0,5,". An
     * empty string means no checkbox is checked. It is passed to the search screen under the key
     * "list".
     */
    private String storageType = "";

    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private StatistcsMaterialPresenter statistcsMaterialPresenter;
    /**
     * Backing list for the adapter. today() builds the adapter over this same list object, so the
     * code clears and fills it in place and then calls notifyDataSetChanged instead of replacing
     * the reference.
     */
    private List<MaterialStatisticRes.BodyBean.ListsBean> mDatas;
    /**
     * Paging offset that getStartLimit reports as a string. Zero requests the first page, and
     * dataToday adds 10 for each non-empty page it appends.
     */
    private int limitStart;
    /**
     * Holds the most recent popup built in dataArrived or dataBack; onItemClicked dismisses it
     * after handling a pick.
     */
    private HYPopupWindow hyPopupWindow;
    private TextView tvProjectNameShow;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    private TextView tvQingdanNameShow;
    private TextView startZhuanghaoTv;//起始桩号
    private TextView endZhuanghaoTv;//结束桩号
    private ImageView ivProject;
    private CheckBox cbToDb;//拨入
    private CheckBox cbOutDb;//拨出
    private CheckBox cbJustOutDb;//直接出库
    private CheckBox cbExchangeDb;//换算入库
    private CheckBox cbExitDb;//退场入库
    private CheckBox cbExchangeOutDb;//换算出库
    private MaterialRefreshLayout mRefresh;
    private User user;
    //需要传递的数据
    private String mProjectId;//编号
    private String mProjectName;//名称
    /**
     * Selected bill or quota item id, returned by getBuildDepartId. It is null until an item is
     * picked and an empty string after the selection is cleared or the project changes.
     */
    private String mQingDanId;//清单标段id
    //清除已选条件的图标
    private ImageView ivNoQingdan;
    private ImageView ivNoStartStack;
    private ImageView ivNoEndStack;
    /**
     * Equal to "2" when the quota wording applies. It comes from the stored user in init and is
     * replaced by the pricing code of any project picked later.
     */
    private String pricingCodeState;
    private SelectZhuangHaoUtils utils;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so setLoading can be called directly. The rest of the class
        // reaches the presenter by casting mPresenter.
        statistcsMaterialPresenter = new StatistcsMaterialPresenter();
        return statistcsMaterialPresenter;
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
        mRtn5.setOnClickListener(this);

        // Each storage-type checkbox maps to one code: cbToDb 0, cbOutDb 1, cbExitDb 2,
        // cbExchangeOutDb 3, cbExchangeDb 4, cbJustOutDb 5. Toggling one updates storageType and
        // then reloads from the first page.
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
                updateStoreType(isChecked, 5);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });

        cbExchangeDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 4);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });

        cbExchangeOutDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 3);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });

        cbExitDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 2);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }
        });

        // A pull-to-refresh restarts from offset 0 with an empty list. These handlers pass false
        // to setLoading, while the date tab methods pass true.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                statistcsMaterialPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current list and offset, so the request continues from the
                // offset that dataToday last advanced.
                statistcsMaterialPresenter.setLoading(false);
                getRecords();
            }
        });


    }

    /**
     * Adds or removes the code token for one checkbox. Example: checking 0 and then 5 takes "" to
     * "0," and then "0,5,", and unchecking 0 leaves "5,". Each code is a single digit followed by
     * a comma, so contains and replace match only that code's token. A type outside 0 to 5 leaves
     * tmp empty, and storageType stays unchanged.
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
        }
        // The contains check keeps a repeated check event from adding the same code twice.
        if (checked) {
            if (!storageType.contains(tmp)) {
                storageType += tmp;
            }
        } else if (storageType.contains(tmp)) {
            storageType = storageType.replace(tmp, "");
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.tv_select_start_time);
        mRg = ((RadioGroup) rootView.findViewById(R.id.rg));
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_search);
        // ivProject and ivSelectProjectName look up the same id, so both fields point to one view;
        // setListeners attaches the click listener through ivSelectProjectName.
        ivProject = rootView.findViewById(R.id.iv_select_project_name);
        cbToDb = rootView.findViewById(R.id.cb_to_db);
        cbOutDb = rootView.findViewById(R.id.cb_out_db);
        cbJustOutDb = rootView.findViewById(R.id.cb_just_out_db);
        cbExchangeDb = rootView.findViewById(R.id.cb_exchange_db);
        cbExitDb = rootView.findViewById(R.id.cb_exit_db);
        cbExchangeOutDb = rootView.findViewById(R.id.cb_exchange_db_out);
        ivSelectProjectName = rootView.findViewById(R.id.iv_select_project_name);
        ivSelectQingdanName = rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        ivSelectEndZhuanghao = rootView.findViewById(R.id.iv_select_end_zhuanghao);
        projectNameRl = rootView.findViewById(R.id.rl_select_project_name);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        tvProjectNameShow = rootView.findViewById(R.id.tv_project_name_show);
        tvQingdanNameShow = rootView.findViewById(R.id.tv_qingdan_name_show);
        // mRtn1 to mRtn5 are bound to ids button to button4. changeDateTab indexes them 0 to 4,
        // the radio handler switches on the first four ids, and click handles button4.
        mRtn1 = rootView.findViewById(R.id.button);
        mRtn2 = rootView.findViewById(R.id.button1);
        mRtn3 = rootView.findViewById(R.id.button2);
        mRtn4 = rootView.findViewById(R.id.button3);
        mRtn5 = rootView.findViewById(R.id.button4);

        rv = rootView.findViewById(R.id.rv);

        ivNoQingdan = rootView.findViewById(R.id.iv_no_qingdan);
        ivNoStartStack = rootView.findViewById(R.id.iv_no_start_stack);
        ivNoEndStack = rootView.findViewById(R.id.iv_no_end_stack);
        mRefresh = rootView.findViewById(R.id.refresh);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_sign_statistics;
    }


    @Override
    protected void init() {
        // Takes the first stored User row, so at least one must exist; with an empty table get(0)
        // throws. The user's default project becomes the initial project filter.
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectId = String.valueOf(user.getDefaultProjectId());
        mProjectName = user.getDefaultProjectName();
        tvProjectNameShow.setText(mProjectName);
        pricingCodeState = user.getPricingCode();
        // The label set here is read back in dataBack, where its text decides the popup title and
        // which empty-list message appears.
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }

        utils = new SelectZhuangHaoUtils();
        title.setText(getString(R.string.material_sign_statistics));
        search.setBackgroundResource(R.mipmap.search);
        mRefresh.setLoadMore(true);
        // mDatas must exist before today() runs, because today() builds the adapter around it. The
        // checkbox, clear and refresh handlers then call notifyDataSetChanged on that adapter.
        mDatas = new ArrayList<>();
        today();
        getRecords();
    }


    @Override
    protected void setCodeBack() {
        // The hardware back press is routed to moveBack, which opens DatasManagerFragment.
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
            case R.id.iv_back:
                moveBack();//关闭当前fragment
                break;
            case R.id.iv_search:
                //跳转到搜索fragment
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 18);
                // The project id string is parsed to an int, so it must hold digits here. The
                // current date range, bill item, stake texts, storageType and pricing state go
                // along with it.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));//编号
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                // Stake filters are not kept in fields; their current values are read from the
                // text views that setStartString and setEndString fill.
                bundle.putString("startpilenum", startZhuanghaoTv.getText().toString());//开始桩号
                bundle.putString("endpilenum", endZhuanghaoTv.getText().toString());//结束桩号
                bundle.putString("list", storageType);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                ((StatistcsMaterialPresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // A bill or quota item belongs to a project, so selection is refused with a toast
                // until mProjectId is valid.
                if (!StringUtil.isValid(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    return;
                }

                ((StatistcsMaterialPresenter) mPresenter).selectQingdanName();
                break;
            case R.id.iv_select_start_zhuanghao:
                String result = tvProjectNameShow.getText().toString();
                // An empty project-name view blocks stake selection and turns the row into a red
                // warning whose text replaces the name.
                if (result.equals("")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    tvProjectNameShow.setText("请必须选择项目名称");
                    tvProjectNameShow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    utils.setListener(this);
                    utils.showStartZhuanghao(getActivity());

                }
                break;
            case R.id.iv_select_end_zhuanghao:
                utils.setListener(this);
                utils.showEndZhuanghao(getActivity());
                break;

            // The three clear icons each remove one filter, hide themselves and restart paging
            // from an empty list.
            case R.id.iv_no_qingdan:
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
            // The custom range button is handled here rather than in the RadioGroup handler. It
            // highlights the fifth tab and opens the date dialog.
            case R.id.button4:
                //自定义
                changeDateTab(4);
                custom();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the back handler is registered once more so back presses
        // return to moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * 请求列表数据
     */

    private void getRecords() {
        ((StatistcsMaterialPresenter) mPresenter).today();
    }

    /**
     * Resets paging and sets both range ends to today's date. It also creates a fresh adapter over
     * mDatas and attaches it, and week, month and year rely on that adapter already existing.
     */
    public void today() {
        statistcsMaterialPresenter.setLoading(true);
        limitStart = 0;
        // The adapter is rebuilt on each call, so any item click listener set earlier in dataToday
        // is lost until the next page arrives.
        adapter = new StatisticsMaterialTodayAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = mNowDate;
        startTimeTv.setText(mNowDate);

    }


    public void week() {
        statistcsMaterialPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());


        Calendar curr = Calendar.getInstance();
        // The Calendar is lenient, so a negative day rolls back into the previous month. On day 3,
        // for example, 3 - 6 gives -3, which resolves to six days earlier. Today plus the six days
        // before it make a 7-day range.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);

    }

    public void month() {
        statistcsMaterialPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());

        Calendar curr = Calendar.getInstance();
        // Subtracting 29 days gives a 30-day range that includes today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);

    }

    public void year() {
        statistcsMaterialPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());

        Calendar curr = Calendar.getInstance();
        // Subtracting 364 days gives a 365-day range that includes today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long millis = date.getTime();
        mOtherDate = sdf.format(new Date(millis));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /**
     * 自定义
     */
    public void custom() {
        // Paging is reset and the list emptied before the dialog opens. The callback click(String,
        // String) therefore only stores the chosen dates and fetches.
        statistcsMaterialPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // The dialog is anchored to the title view, and its result comes back through this
        // fragment's sureClick implementation.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }


    /**
     * 获取系统时间
     *
     * @return
     */
    private String getSystemTime() {
        // Produces the current time as five hyphen-separated fields: year, month, day, hour in
        // 24-hour form, and minute.
        long time = System.currentTimeMillis();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String d = format.format(time);
        return d;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset tab highlights itself, recomputes the date range with the list already
        // emptied, and then fetches the first page.
        switch (checkedId) {
            case R.id.button:
                //今天
                changeDateTab(0);
                today();
                getRecords();
                break;
            case R.id.button1:
                //近一周
                changeDateTab(1);
                week();
                getRecords();
                break;

            case R.id.button2:
                //近一月
                changeDateTab(2);
                month();
                getRecords();
                break;

            case R.id.button3:
                //近一年
                changeDateTab(3);
                year();
                getRecords();
                break;
        }

    }


    /**
     * All five tabs are reset to color_1777cb and only the chosen index, 0 to 4, is repainted
     * color_f. Any other id leaves every tab in the reset color.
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

    /**
     * Called back by SelectZhuangHaoUtils with the picked start stake. It shows the clear icon and
     * reloads from the first page.
     */
    @Override
    public void setStartString(String zhuanghao) {
        startZhuanghaoTv.setText(zhuanghao);
        ivNoStartStack.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    /**
     * Same flow as setStartString for the end stake.
     */
    @Override
    public void setEndString(String zhuanghao) {
        ivNoEndStack.setVisibility(View.VISIBLE);
        endZhuanghaoTv.setText(zhuanghao);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Both methods act on the shared dialog from BaseFragment: show opens it and hide cancels it.
     */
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
     * Receives the project list and shows it in a popup. A pick comes back through onItemClicked
     * with type 2.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this,
                PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    /**
     * Receives the bill or quota items for the current project. A null or empty list gets a toast
     * instead of a popup, worded by the current label.
     */
    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this,
                    QingDanHolder.class, list);
            // Only the quota wording changes the popup title, and init is called again so the new
            // title takes effect.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // The popup is given the current project id and time before it is shown.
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

    /**
     * Appends one page of results. Example with total 25: offsets go 0, 10, 20 and then 30. The
     * next load-more sees 25 <= 30 and stops with the "no more data" toast.
     */
    @Override
    public void dataToday(MaterialStatisticRes list) {
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            return;
        }
        // A total of zero shows the "no data" toast and leaves the offset unchanged, so a later
        // load-more asks for the same first page.
        if (list.getBody().getTotal() != 0) {
            limitStart = limitStart + 10;
            mDatas.addAll(list.getBody().getLists());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        // Both refresh indicators are finished here. The early return above finishes only the
        // load-more indicator.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // The click listener is set again after every page. It opens the detail screen with the
        // clicked row's fields plus the current project, date range and pricing state.
        adapter.setOnItemClickListener(new StatisticsMaterialTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //跳转到详情
                adapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                StatisticsMaterialDetailFragment materialStatisticDetailFragment = new StatisticsMaterialDetailFragment();
                // postion indexes mDatas directly, so it relies on the adapter showing mDatas in
                // the same order.
                bundle.putInt("materialInfoId", mDatas.get(postion).getMaterialInfoId());
                bundle.putInt("storagetype", mDatas.get(postion).getStoragetype());
                bundle.putInt("projectId", Integer.valueOf(mProjectId));
                bundle.putString("buildDepartId", mDatas.get(postion).getBuildDepartId() + "");
                bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("searchName", mDatas.get(postion).getName());
                bundle.putString("code", mDatas.get(postion).getCode());
                bundle.putString("pricingCodeState", pricingCodeState);
                materialStatisticDetailFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(materialStatisticDetailFragment, "StatisticsMaterialDetailFragment");
                // Hides the fragment registered under the tag StatisticsMaterialSignFragment after
                // the detail fragment is added.
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("StatisticsMaterialSignFragment"));

            }
        });
    }


    /**
     * These contract getters expose the current filter state: project id, bill item id, range
     * start (mOtherDate), range end (mNowDate) and the paging offset.
     */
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
    public String getOtherTime() {
        return mNowDate;
    }

    /**
     * The offset is sent as a decimal string, "0" for the first page.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }


    /**
     * Failure messages are passed to toastException from the base class.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Type 2 is a project pick and type 3 a bill or quota item pick. For any type, the popup is
     * dismissed afterwards.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                //项目
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                // The pricing label always follows the picked project. The bill item is cleared
                // and data reloaded only when the id differs from the current project, so picking
                // the same project again does not refetch.
                if (!id.equals(mProjectId)) {
                    tvQingdanNameShow.setText("");
                    mQingDanId = "";
                    mProjectId = id;
                    tvProjectNameShow.setText(content);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRecords();
                }
                break;
            case 3:
                //清单标段
                ivNoQingdan.setVisibility(View.VISIBLE);
                mQingDanId = id;
                tvQingdanNameShow.setText(content);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Stores the dialog's start and end strings and fetches. Paging was already reset in custom()
     * before the dialog opened.
     */
    @Override
    public void click(String time1, String time2) {
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecords();
    }
}
