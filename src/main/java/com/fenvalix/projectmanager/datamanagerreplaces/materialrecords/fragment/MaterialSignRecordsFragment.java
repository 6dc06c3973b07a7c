/*
 * Shows a paged list of material sign records for one project, filtered by date range, qingdan
 * item, start/end zhuanghao or place point, and a set of storage-type checkboxes. The "tag"
 * argument picks the mode: "cl" takes every filter from the fragment arguments, while any other
 * value starts from the stored user's default project with today's date. Each filter change resets
 * limitStart, clears mDatas and calls getRecords, which asks MaterialRecordsPresenter.today() for
 * a page. The page arrives in dataToday, which appends it and moves the offset forward by 10.
 * Picker popups and dialogs report back through the listener callbacks at the end, which update
 * the filter fields and reload.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.adapter.MaterialRecordsTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsContract;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsPresenter;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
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

public class MaterialSignRecordsFragment extends BaseFragment implements PopUpItemClickedListener,
        MaterialRecordsContract.View, SelectZhuanghaoListener, RadioGroup.OnCheckedChangeListener, NewTimeDialog.sureClick, SelectPlacePointListener
{

    private static final String TAG = "TAG";
    private MaterialRecordsTodayAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and notified before every fresh query so
     * pages from an old filter never mix with new ones.
     */
    private List<MaterialRecordRes.BodyBean.ListsBean> mDatas;
    /**
     * Start of the date range, as "yyyy-MM-dd" when set by the period buttons; getStartTime
     * returns it.
     */
    private String mOtherDate;
    /**
     * End of the date range; getEndTime returns it. For the "today" period it equals mOtherDate.
     */
    private String mNowDate;
    private String mProjectId, mQingDanId;
    private MaterialRefreshLayout mRefresh;
    /**
     * Paging offset sent as the start limit; 0 means first page, and dataToday raises it by 10
     * after each non-empty page.
     */
    private int limitStart;
    /**
     * Period tab index passed in "cl" mode: 0 today, 1 to 3 the fixed ranges, 4 custom; it
     * defaults to -1 when the argument is absent.
     */
    private int type = 0;
    private MaterialRecordsPresenter materialRecordsPresenter;
    private TextView title, startTimeTv;
    private RadioGroup mRg;
    private ImageView back, search, ivProject;
    private CheckBox cbToDb, cbOutDb, cbExchangeDb, cbExchangeOutDb, cbExitDb, cbJustOutDb;
    private TextView qingdanNameTv, startZhuanghaoTv, endZhuanghaoTv;
    private ImageView ivSelectProjectName, ivSelectQingdanName, ivSelectEndZhuanghao, startZhuanghaoIv;
    private RecyclerView rv;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private HYPopupWindow hyPopupWindow;
    private User user;
    /**
     * Mode switch read from the arguments; "cl" changes how init fills the filters and where
     * moveBack goes.
     */
    private String tag;
    private SelectZhuangHaoUtils utils;
    private TextView tvProjectNameShow, tvQingdanNameShow;
    private ImageView ivNoQingdan, ivNoStartStack, ivNoEndStack;
    private String mProjectName;
    private RelativeLayout projectNameRl;
    /**
     * Pricing code that decides the qingdan label: "2" gives the definite-item label, anything
     * else including null gives the other label.
     */
    private String pricingCodeState;
    /**
     * Industry code; "1", "4", "5" or "6" switch the start row to the place-point wording and hide
     * the end zhuanghao row.
     */
    private String industryTypeCodeState;
    private SelectProjectPointUtils proPointUtils;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    /**
     * "Y" in "cl" mode and "" otherwise, exposed through getApprove.
     */
    private String approve;

    /**
     * Always returns null; the approval value this fragment keeps is read through getApprove
     * instead.
     */
    @Override
    public String getApprovestatus() {
        return null;
    }

    /**
     * The assignment stores a typed reference in materialRecordsPresenter for the setLoading calls
     * and also hands the same object back to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return materialRecordsPresenter = new MaterialRecordsPresenter();
    }

    /**
     * Comma-terminated list of checked storage codes, such as "0,4,"; it is passed to the search
     * screen as "list".
     */
    private String storageType = "";

    /**
     * Adds or removes the code for one checkbox. For example, checking 0 and then 4 gives "0,4,",
     * and unchecking 0 then leaves "4,". Each code ends with a comma, so "1," cannot match inside
     * a longer code. An unknown type leaves tmp empty; every string contains "", so nothing is
     * appended, and replacing "" with "" leaves the list unchanged.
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
                storageType = storageType + tmp;
            }
        } else {
            if (storageType.contains(tmp)) {
                storageType = storageType.replace(tmp, "");
            }
        }
    }


    /**
     * Wires every control to click(), the radio group to onCheckedChanged, and each storage
     * checkbox and the refresh layout to inline listeners that reload from offset 0.
     */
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
        // rtn5 is routed through click() rather than the radio group, so tapping it again reopens
        // the custom-date dialog even when it is already checked; the group only reports a change
        // of checked button.
        mRtn5.setOnClickListener(this);
        // Checkbox-to-code mapping: cbToDb 0, cbOutDb 1, cbExitDb 2, cbExchangeOutDb 3,
        // cbExchangeDb 4, cbJustOutDb 5. The listeners are not registered in code order.
        cbToDb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStoreType(isChecked, 0);
                // Any filter change restarts paging: reset the offset, empty the list and refresh
                // the adapter before fetching, or the new results would be appended after stale
                // rows.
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
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh reloads page one with the current filters. It passes false to
                // setLoading, unlike the period methods, which pass true.
                materialRecordsPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                materialRecordsPresenter.setLoading(false);

                getRecords();
            }
        });

    }

    @Override
    protected void initViews() {
        // Hides the navigation bar and looks up all views by id; the adapter is attached later, by
        // init or by the period methods.
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        startTimeTv = rootView.findViewById(R.id.tv_start_time);
        mRg = rootView.findViewById(R.id.rg_bottom);
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_search);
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
        projectNameRl = rootView.findViewById(R.id.rl_project_name);
        startZhuanghaoTv = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = rootView.findViewById(R.id.tv_end_zhuanghao_show);
        tvProjectNameShow = rootView.findViewById(R.id.tv_project_name_show);
        tvQingdanNameShow = rootView.findViewById(R.id.tv_qingdan_name_show);
        mRtn1 = rootView.findViewById(R.id.rtn1);
        mRtn2 = rootView.findViewById(R.id.rtn2);
        mRtn3 = rootView.findViewById(R.id.rtn3);
        mRtn4 = rootView.findViewById(R.id.rtn4);
        mRtn5 = rootView.findViewById(R.id.rtn5);
        rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivNoQingdan = rootView.findViewById(R.id.iv_no_qingdan);
        ivNoStartStack = rootView.findViewById(R.id.iv_no_start_stack);
        ivNoEndStack = rootView.findViewById(R.id.iv_no_end_stack);
        mRefresh = rootView.findViewById(R.id.material_crm_refresh_lay);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_sign_record;
    }

    /**
     * Requires arguments to be set, because getArguments() is dereferenced without a null check.
     * Both branches set the labels from the two codes and create the adapter. They differ in how
     * the filters are filled and how the first fetch is started.
     */
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        tag = arguments.getString("tag", "");
        if ("cl".equals(tag)) {
            mOtherDate = arguments.getString("startTime", "");
            mNowDate = arguments.getString("endTime", "");
            mProjectId = arguments.getString("proId", "");
            mQingDanId = arguments.getString("buildId", "");
            // "cl" mode trusts the caller for the project, qingdan id and date range. type selects
            // which period tab is highlighted and how the date text is shown.
            approve = "Y";
            type = arguments.getInt("type", -1);
            tvProjectNameShow.setText(arguments.getString("proName", ""));
            tvQingdanNameShow.setText(arguments.getString("qingDanName", ""));
            pricingCodeState = arguments.getString("pricingCodeState");
            if ("2".equals(pricingCodeState)) {
                tvQingdanName.setAlingText("定额项");
            } else {
                tvQingdanName.setAlingText("清单项");
            }
            industryTypeCodeState = getArguments().getString("industryTypeCodeState");
            if ("1".equals(industryTypeCodeState) | ("4".equals(industryTypeCodeState)) | ("5".equals(industryTypeCodeState)) | ("6".equals(industryTypeCodeState))) {
                tvStartZhuanghao.setAlingText("施工部位");
                rlEndZhuanghao.setVisibility(View.GONE);
            } else {
                tvStartZhuanghao.setAlingText("起始桩号");
                rlEndZhuanghao.setVisibility(View.VISIBLE);
            }
            utils = new SelectZhuangHaoUtils();
            title.setText(getString(R.string.material_sign_record));
            search.setBackgroundResource(R.mipmap.search);
            // Here the adapter is attached right away; updateView then highlights the tab and
            // fetches page one.
            mRefresh.setLoadMore(true);
            mDatas = new ArrayList<>();
            adapter = new MaterialRecordsTodayAdapter(getContext(), mDatas);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(adapter);
            updateView(type);
        } else {
            approve = "";
            // Takes the first stored User row, so at least one user must be saved before this
            // fragment opens, or get(0) throws.
            user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = String.valueOf(user.getDefaultProjectId());
            mProjectName = user.getDefaultProjectName();
            tvProjectNameShow.setText(mProjectName);
            pricingCodeState = user.getPricingCode();
            if ("2".equals(pricingCodeState)) {
                tvQingdanName.setAlingText("定额项");
            } else {
                tvQingdanName.setAlingText("清单项");
            }
            industryTypeCodeState = user.getIndustryTypeCode();
            if ("1".equals(industryTypeCodeState) | ("4".equals(industryTypeCodeState)) | ("5".equals(industryTypeCodeState)) | ("6".equals(industryTypeCodeState))) {
                tvStartZhuanghao.setAlingText("施工部位");
                rlEndZhuanghao.setVisibility(View.GONE);
            } else {
                tvStartZhuanghao.setAlingText("起始桩号");
                rlEndZhuanghao.setVisibility(View.VISIBLE);
            }
            utils = new SelectZhuangHaoUtils();
            title.setText(getString(R.string.material_sign_record));
            search.setBackgroundResource(R.mipmap.search);
            mRefresh.setLoadMore(true);
            mDatas = new ArrayList<>();
            adapter = new MaterialRecordsTodayAdapter(getContext(), mDatas);
            // today() attaches the adapter and sets both dates to the current day. getRecords must
            // come after it so the request reads those dates.
            today();
            getRecords();
        }

    }

    /**
     * Shows the passed-in range without recomputing it: type 0 shows only the start date, 1 to 4
     * show "start ~ end", and any other value leaves the text unchanged. The fetch runs in every
     * case.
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
            default:
                break;
        }
        getRecords();
    }

    public String getApprove() {
        return approve;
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

    /**
     * In "cl" mode it shows HomeReplaceFragment if that fragment exists, otherwise
     * IndexStatisticsFragment, and then removes this fragment. Other modes open
     * DatasManagerFragment.
     */
    private void moveBack() {
        if ("cl".equals(tag)) {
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

            case R.id.iv_back:
                moveBack();
                break;
            // Hands the current filters to SearchFragment with tag 19 and hides this fragment, so
            // it keeps its state for when it is shown again.
            case R.id.iv_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 19);
                // mProjectId must hold a decimal integer here, or parseInt throws
                // NumberFormatException.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", startZhuanghaoTv.getText().toString());
                bundle.putString("endpilenum", endZhuanghaoTv.getText().toString());
                // The checkbox selection is sent as the raw comma-terminated storageType string.
                bundle.putString("list", storageType);
                bundle.putString("pricingCodeState", pricingCodeState);
                bundle.putString("industryTypeCodeState", industryTypeCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                ((MaterialRecordsPresenter) mPresenter).selectProjectName();
                break;
            // A qingdan item can only be chosen once a project id is set; the presenter answers
            // through dataBack.
            case R.id.iv_select_qingdan_name:
                if (!StringUtil.isValid(mProjectId)) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                } else {
                    ((MaterialRecordsPresenter) mPresenter).selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                // With no project shown, the project row is flagged by changing its background,
                // writing the prompt text into the name field and colouring it.
                if (tvProjectNameShow.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    tvProjectNameShow.setText("请必须选择项目名称");
                    tvProjectNameShow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    // Industry codes 1, 4, 5 and 6 use the place-point picker, which answers
                    // through setPlacePoint. Other codes use the zhuanghao picker, which answers
                    // through setStartString.
                    if ("1".equals(industryTypeCodeState) | ("4".equals(industryTypeCodeState)) | ("5".equals(industryTypeCodeState)) | ("6".equals(industryTypeCodeState))) {
                        proPointUtils = new SelectProjectPointUtils();
                        proPointUtils.setListener(this);
                        proPointUtils.showPlacePoint(getActivity());
                    } else {
                        utils.setListener(this);
                        utils.showStartZhuanghao(getActivity());
                    }

                }
                break;
            case R.id.iv_select_end_zhuanghao:
                utils.setListener(this);
                utils.showEndZhuanghao(getActivity());
                break;
            // The three clear buttons drop one filter each, hide themselves and reload from page
            // one.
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
            case R.id.rtn5:
                // Highlights the custom tab first; the range is applied and fetched only when the
                // dialog returns through click(time1, time2).
                changeDateTab(4);
                custom();
                break;
            default:
                break;
        }
    }

    /**
     * Re-registers this fragment's back handler each time it becomes visible again, for example
     * after the search or detail fragment that hid it is closed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Single entry point for every query; the paging and filter state it uses is exposed through
     * the contract getters below.
     */
    private void getRecords() {
        ((MaterialRecordsPresenter) mPresenter).today();
    }

    /**
     * Resets paging, re-attaches the adapter and sets both ends of the range to the current date;
     * the caller fetches afterwards.
     */
    public void today() {
        materialRecordsPresenter.setLoading(true);
        limitStart = 0;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = mNowDate;
        startTimeTv.setText(mNowDate);
    }

    /**
     * Builds a 7-day range that includes today: the start is today minus 6 days. Calendar is
     * lenient by default, so day 3 minus 6 gives -3, which resolves into the previous month.
     */
    public void week() {
        materialRecordsPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 6 days gives a 7-day span, for example day 4 to day 10 when today is day 10.
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /**
     * Same scheme as week(), but over 30 days including today, so the start is today minus 29.
     */
    public void month() {
        materialRecordsPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /**
     * Same scheme over 365 days including today, so the start is today minus 364.
     */
    public void year() {
        materialRecordsPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.DATE, curr.get(Calendar.DATE) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
    }

    /**
     * Resets paging and the list, then opens a NewTimeDialog anchored on the title; the dates are
     * set later in click(time1, time2).
     */
    public void custom() {
        materialRecordsPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    private String getSystemTime() {
        //先拿到当前时间的millis
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String date = format.format(timeMillis);
        return date;
    }


    /**
     * rtn1 to rtn4 map to tab indexes 0 to 3 and their period methods. Each method sets the dates
     * before getRecords runs, so the request sees the new range.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
            default:
                break;
        }
    }

    /**
     * Paints all five tabs unselected (blue background, white text), then inverts the colours on
     * the chosen one. Indexes 0 to 4 map to rtn1 to rtn5; any other value leaves all five
     * unselected.
     */
    public void changeDateTab(int id) {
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
                mRtn1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 1:
                mRtn2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 2:
                mRtn3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 3:
                mRtn4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 4:
                mRtn5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the zhuanghao picker: shows the start value, reveals its clear button and
     * reloads from page one.
     */
    @Override
    public void setStartString(String str) {
        startZhuanghaoTv.setText(str);
        ivNoStartStack.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getRecords();
    }

    /**
     * Callback from the zhuanghao picker for the end value; it follows the same reset-and-reload
     * sequence as the start value.
     */
    @Override
    public void setEndString(String str) {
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

    /**
     * Shows and hides the base class dialog while a request runs.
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
     * Presenter result for the project picker; the popup reports the choice through onItemClicked
     * with type 2.
     */
    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    /**
     * The label text decides which wording is used, since it was set from pricingCodeState. An
     * empty or null list shows a message instead of the popup.
     */
    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        String viewText = tvQingdanName.getText().toString();
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // The title is replaced and the popup re-initialised only for the definite-item label;
            // the other label keeps the popup's own title.
            if (viewText.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the current project id and time to the popup before it is shown; the choice
            // comes back through onItemClicked with type 3.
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
     * Both refresh indicators are stopped first so either gesture ends, whichever one started the
     * request.
     */
    @Override
    public void dataToday(MaterialRecordRes list) {
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        // A later page is treated as past the end once total is at most the current offset. With
        // total 23, pages at offsets 0, 10 and 20 are appended (the offset becomes 30); the next
        // load-more sends 30, and 23 <= 30 gives "no more data". The "limitStart > 0" check keeps
        // the first page out of this branch even when total is 0.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset grows by a fixed 10 after each non-empty page, whatever the page size
                // was.
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The click listener is re-set on every successful page. It opens the detail fragment
            // for the record at the tapped position of mDatas and hides this fragment by its tag.
            adapter.setOnItemClickListener(new MaterialRecordsTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    MaterialRecordsDetailFragment materialRecordsDetailFragment =  new MaterialRecordsDetailFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    materialRecordsDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialRecordsDetailFragment, "MaterialRecordsDetailFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MaterialSignRecordsFragment"));
                }
            });
        }

    }

    /**
     * These getters expose the current filter and paging state through
     * MaterialRecordsContract.View.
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
    public String getEndTime() {
        return mNowDate;
    }

    @Override
    public String getStartLimit() {
        // limitStart is sent as text, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Type 2 is a project choice: the labels are updated from the chosen item's codes on every
     * pick. Type 3 is a qingdan choice, which always reloads.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                industryTypeCodeState = industryType;
                if ("1".equals(industryTypeCodeState) | ("4".equals(industryTypeCodeState)) | ("5".equals(industryTypeCodeState)) | ("6".equals(industryTypeCodeState))) {
                    tvStartZhuanghao.setAlingText("施工部位");
                    rlEndZhuanghao.setVisibility(View.GONE);
                } else {
                    tvStartZhuanghao.setAlingText("起始桩号");
                    rlEndZhuanghao.setVisibility(View.VISIBLE);
                }
                // Picking the same project again keeps the current qingdan and list. A different
                // project clears the qingdan, because it belonged to the old project, and reloads
                // from page one.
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
                ivNoQingdan.setVisibility(View.VISIBLE);
                mQingDanId = id;
                tvQingdanNameShow.setText(content);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRecords();
                break;
            default:
                break;
        }
        // The popup is dismissed for any type, including ones that change nothing.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Result of the custom-date dialog. Paging was already reset when custom() opened it, so this
     * only stores the two dates and fetches.
     */
    @Override
    public void click(String time1, String time2) {
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRecords();
    }

    /**
     * Callback from the place-point picker; the value goes into the start zhuanghao field, so the
     * same clear button and the same getter path apply.
     */
    @Override
    public void setPlacePoint(String placePoint) {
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
