/*
 * Shows a paged list of material stock for one project, filtered by an optional qingdan item
 * (mQingDanId) and a date range, and opens search or per-item detail screens. init reads the first
 * stored User to seed the project and pricing mode, then today() builds the adapter over the
 * shared mDatas list and fetches the first page. Every filter change (date tab, custom dialog,
 * project or item picked from a popup) resets limitStart to 0, clears mDatas and calls
 * getRepertory(). The presenter reads the filters back through the getters and answers in
 * dataMaterialRepertory, which appends the page; pull-to-refresh restarts at offset 0, load-more
 * continues from limitStart.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.MaterialRepertoryPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract.MaterialRepertoryContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * Serves as the presenter's view, the date RadioGroup listener, the popup selection listener and
 * the custom date dialog's callback, so all these routes write the same filter fields and end in
 * getRepertory().
 */
public class MaterialRepertoryFragment extends BaseFragment implements MaterialRepertoryContract.View, RadioGroup.OnCheckedChangeListener, PopUpItemClickedListener, NewTimeDialog.sureClick {
    View rootView;
    private TextView title;
    private ImageView back, search;
    private ImageView projectNameIv, qingdanNameIv, delectQingdanIv;
    // 筛选条件
    private String mProjectId;
    /**
     * Null means no item filter; set by a type 3 popup pick, cleared by the delete icon or by
     * picking a different project.
     */
    private String mQingDanId;
    /**
     * mNowDate is the end of the range and mOtherDate the start; presets write them as yyyy-MM-dd,
     * the custom dialog writes its own strings directly.
     */
    private String mNowDate, mOtherDate;
    /**
     * The same list instance is handed to every adapter built here, so clearing or adding to it
     * and then calling notifyDataSetChanged is how the screen updates; it is never reassigned
     * after init.
     */
    private List<MaterialRepertoryBean.BodyBean.ListsBean> mDatas;
    private MaterialRefreshLayout mRefresh;
    private RecyclerView rv;
    private MaterialRepertoryPresenter materialRepertoryPresenter;
    /**
     * Offset of the next page, sent as a string through getStartLimit; grows by 10 per non-empty
     * response and is reset to 0 on every filter change or pull-to-refresh.
     */
    private int limitStart;
    /**
     * Comes from the user at start and from the picked project later; "2" labels the field 定额项 and
     * retitles the popup, any other value labels it 清单项.
     */
    private String pricingCodeState;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * Holds whichever picker popup was opened last; onItemClicked dismisses it, so it must have
     * been shown before a pick arrives.
     */
    private HYPopupWindow hyPopupWindow;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startTimeTv;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private RadioGroup mRg;
    private RelativeLayout projectNameRl;
    private MaterialRepertoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills only tvQingdanName, while every
        // other view is looked up in initViews.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference in materialRepertoryPresenter while returning it to the base
        // class, so setLoading can be called without the cast used elsewhere on mPresenter.
        return materialRepertoryPresenter = new MaterialRepertoryPresenter();
    }


    @Override
    protected void setListeners() {
        // Needs initViews to have run; all clicks land in click(View). mRtn5 gets a click listener
        // because clicking an already checked radio button fires no check change, so the custom
        // range can be reopened.
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        mRtn5.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over at offset 0 and empties the list before fetching; it
                // passes false to setLoading, unlike the filter changes, which pass true.
                materialRepertoryPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and mDatas, so the next page is appended to what is
                // shown.
                materialRepertoryPresenter.setLoading(false);
                getRepertory();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        search = (ImageView) rootView.findViewById(R.id.iv_search);
        mRg = (RadioGroup) rootView.findViewById(R.id.rg);
        mRtn1 = (RadioButton) rootView.findViewById(R.id.rtn_1);
        mRtn2 = (RadioButton) rootView.findViewById(R.id.rtn_2);
        mRtn3 = (RadioButton) rootView.findViewById(R.id.rtn_3);
        mRtn4 = (RadioButton) rootView.findViewById(R.id.rtn_4);
        mRtn5 = (RadioButton) rootView.findViewById(R.id.rtn_5);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_pro_name);
        qingdanNameTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_start_time);
        projectNameIv = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        projectNameRl = (RelativeLayout) rootView.findViewById(R.id.pro_rl);
        delectQingdanIv = (ImageView) rootView.findViewById(R.id.iv_delect_qingdan_name);
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_repertory;
    }

    @Override
    protected void init() {
        title.setText("材料库存");
        search.setBackgroundResource(R.mipmap.search);
        // Reads every stored User row and uses the first; an empty table makes list.get(0) throw
        // IndexOutOfBoundsException.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = list.get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();
        if ("2".equals(pricingCodeState)) {
            tvQingdanName.setAlingText("定额项");
        } else {
            tvQingdanName.setAlingText("清单项");
        }
        mRefresh.setLoadMore(true);
        // The lists must exist before today(), which also creates the adapter that the other range
        // methods, refresh callbacks and presenter answers rely on.
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        // The today range is the default view and loads the first page.
        today();
    }

    //设置返回监听
    @Override
    protected void setCodeBack() {
        // A back press on MainActivity leads to DatasManagerFragment instead of the default back
        // behavior.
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
            case R.id.iv_search: {
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 16);
                // parseInt needs mProjectId to be numeric, otherwise NumberFormatException is
                // thrown; the qingdan id may be passed as null.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                // Hidden rather than removed, so filters and loaded rows survive; onHiddenChanged
                // reinstalls the back handler on return.
                FragmentFactory.hideFragment(this);
                break;
            }
            case R.id.iv_back: {
                moveBack();
                break;
            }
            //选择项目名称
            case R.id.iv_select_project_name: {
                ((MaterialRepertoryPresenter) mPresenter).selectProjectName();
                break;
            }
            //选择清单名称
            case R.id.iv_select_qingdan_name: {
                // Either an empty project name or the warning placeholder blocks the qingdan
                // picker and paints the project row in the warning style instead.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    ((MaterialRepertoryPresenter) mPresenter).selectQingdanName();
                }
                break;
            }
            //清空清单名称
            case R.id.iv_delect_qingdan_name: {
                // Clearing the item filter hides the delete icon and reloads from offset 0 with
                // mQingDanId null.
                qingdanNameTv.setText("");
                delectQingdanIv.setVisibility(View.GONE);
                mQingDanId = null;
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
                break;
            }
            case R.id.rtn_5: {
                // Index 4 highlights the fifth tab; custom() clears the list and opens the dialog,
                // and the fetch waits for click(String, String).
                changeDateTab(4);
                custom();
                break;
            }
        }
    }

    private void moveBack() {
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the back handler is registered once more on
        // MainActivity.
        if (!hidden)
            setCodeBack();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rtn_5 has no case here; it is handled in click(View).
        switch (checkedId) {
            case R.id.rtn_1: {
                changeDateTab(0);
                today();
                break;
            }
            case R.id.rtn_2: {
                changeDateTab(1);
                week();
                break;
            }
            case R.id.rtn_3: {
                changeDateTab(2);
                month();
                break;
            }
            case R.id.rtn_4: {
                changeDateTab(3);
                year();
                break;
            }

        }
    }

    /**
     * Resets all five tabs to the base color, then paints only the tab at index 0 to 4; any other
     * value leaves none highlighted.
     */
    public void changeDateTab(int id) {
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        switch (id) {
            case 0: {
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            }
            case 1: {
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            }
            case 2: {
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            }
            case 3: {
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            }
            case 4: {
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            }
        }
    }

    // 今天
    public void today() {
        // Builds a fresh adapter over mDatas and binds it before the first fetch; start and end
        // are both today, so the range is a single day.
        materialRepertoryPresenter.setLoading(true);
        limitStart = 0;
        adapter = new MaterialRepertoryAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getRepertory();
    }

    // 近7天
    public void week() {
        materialRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        // The old adapter is told about the cleared list before it is replaced by a new one over
        // the same list.
        adapter.notifyDataSetChanged();
        adapter = new MaterialRepertoryAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Calendar is lenient, so a day below 1 rolls into the previous month: after a 31-day
        // month, the 3rd gives 3 − 6 = −3, which lands on the 28th, and the 28th through the 3rd
        // covers 7 days.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    // 近30天
    public void month() {
        materialRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new MaterialRepertoryAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 gives a 30-day range counting today.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    // 近365天
    public void year() {
        materialRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new MaterialRepertoryAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 gives a 365-day range counting today; leniency carries the date across
        // months and into the previous year.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long l = date.getTime();
        mOtherDate = sdf.format(new Date(l));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    // 自定义
    public void custom() {
        materialRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new MaterialRepertoryAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The dialog reports the chosen range back through this fragment's click(String, String);
        // it is anchored at the title view.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    /**
     * The presenter reads the project, qingdan id, dates and offset back through the getters, so
     * those fields must be set before this call.
     */
    public void getRepertory() {
        ((MaterialRepertoryPresenter) mPresenter).repertory();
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
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Opens the project picker over the returned list; the choice comes back through
        // onItemClicked with type 2.
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        // Reads the first entry only when the list has one.
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        String viewText = tvQingdanName.getText().toString();
        // A null or empty list shows a toast naming 清单项 or 定额项, matching the current label,
        // instead of a popup.
        if (list != null && list.size() > 0){
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, QingDanHolder.class, list);
            // The label contains 定额 only in pricing mode "2", so the popup is retitled and
            // re-initialized before it is shown.
            if (viewText.contains("定额")){
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the current project id and current time into the popup.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        }else {
            if (viewText.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            }else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void dataMaterialRepertory(MaterialRepertoryBean list) {
        // With a total of 25, loads at offsets 0, 10 and 20 append rows and move the offset to 30;
        // the next load-more sees 25 <= 30 and only shows the no-more-data toast. The limitStart >
        // 0 test keeps a first page with total 0 out of this branch.
        if ((list.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            // A total of 0 leaves the list and offset unchanged and shows the no-data toast.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both finish calls run so the spinner stops whether a refresh or a load-more started
            // the fetch.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // Registered again on every response; the position indexes mDatas, and the item's code
            // and pricing state go to the detail fragment while this fragment, found by its tag,
            // is hidden.
            adapter.setOnItemClickListener(new MaterialRepertoryAdapter.MaterialRepertoryVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    MaterialRepertoryDetailsFragment materialRepertoryDetailsFragment = new MaterialRepertoryDetailsFragment();
                    bundle.putString("code", mDatas.get(postion).getCode());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    materialRepertoryDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialRepertoryDetailsFragment, "MaterialRepertoryDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MaterialRepertoryFragment"));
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

    /**
     * Returns the end of the range; getOtherTime returns the start.
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    /**
     * The offset is sent as a decimal string, for example "20" for the third page.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Type 2 is a project pick: the same project keeps the qingdan filter, a different one clears
     * it. Type 3 sets the qingdan filter. Both reload from offset 0, and the popup is dismissed
     * for any type.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                // The picked project's pricing code replaces the user's default and relabels the
                // field.
                pricingCodeState = pricingCode;
                if ("2".equals(pricingCodeState)) {
                    tvQingdanName.setAlingText("定额项");
                } else {
                    tvQingdanName.setAlingText("清单项");
                }
                if (mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRepertory();
                } else {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRepertory();
                }
                break;
            case 3:
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    // 自定义返回的时间值
    @Override
    public void click(String time1, String time2) {
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRepertory();
    }

    /**
     * The only view bound through ButterKnife; init, dataBack and onItemClicked use it, so the
     * bind in onCreateView must come before init.
     */
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
}
