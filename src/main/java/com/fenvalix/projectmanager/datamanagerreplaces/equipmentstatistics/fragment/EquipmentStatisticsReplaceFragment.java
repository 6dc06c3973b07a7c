/*
 * Shows a paged list of equipment consumption statistics for one project, filtered by a date
 * range, an optional bill or quota item and optional start and end pile numbers. Filter state
 * lives in fields that the presenter reads back through the getters near the end of the class.
 * Each filter change resets the page offset, clears the shared list and calls getStatistic(); the
 * presenter then delivers rows to dataToday(), which appends them and advances the offset. Project
 * and item choices come back from popup windows through onItemClicked(), and pile numbers come
 * back through setStartString()/setEndString(). init() must run today() before any other handler,
 * because today() creates the adapter that every later reset notifies.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment;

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
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.adapter.EquipmentStatisticsReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.EquipmentConsumptionStatisticsReplacePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract.EquipmentConsumptionStatisticsReplaceContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 *  设备消耗量统计
 */

public class EquipmentStatisticsReplaceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, EquipmentConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener, SelectZhuanghaoListener, NewTimeDialog.sureClick {

    /**
     * Inflated root view; initViews() looks up every widget except tvQingdanName through it.
     */
    View rootView;
    private TextView title;
    private ImageView back;
    private ImageView search;
    private RadioGroup mRg;
    private RadioButton mRtn1, mRtn2, mRtn3, mRtn4, mRtn5;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startZhuanghaoTv;
    private TextView endZhuanghaoTv;
    private TextView startTimeTv;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private ImageView startZhuanghaoIv;
    private ImageView endZhuanghaoIv;
    /**
     * End of the date range as yyyy-MM-dd. Despite the name, this is what getStartTime() hands to
     * the presenter.
     */
    private String mNowDate;
    /**
     * Start of the date range as yyyy-MM-dd, returned by getOtherTime(); it equals mNowDate for
     * the single-day tab.
     */
    private String mOtherDate;
    /**
     * Selected project id, kept as a string; the search and detail navigation parse it with
     * Integer.parseInt, so it must hold a number by then.
     */
    private String mProjectId;
    /**
     * Selected bill or quota item id; null means no item filter. Reported to the presenter as the
     * build-depart id.
     */
    private String mQingDanId;
    /**
     * Start pile number filter; null when cleared.
     */
    private String mStartZhuanghao;
    /**
     * End pile number filter; null when cleared.
     */
    private String mEndZhuanghao;
    private RecyclerView rv;
    /**
     * Rows shown in the list. It is handed to the adapter, so every reset mutates this list and
     * then calls notifyDataSetChanged().
     */
    private List<EquipmentStatisticsData.BodyBean.ListsBean> mDatas;

    private EquipmentStatisticsReplaceAdapter adapter;

    /**
     * Paging offset sent as the start limit. It is reset to 0 on every filter change and grows by
     * 10 after each non-empty response.
     */
    private int limitStart;

    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;

    /**
     * Most recently created popup, either the project list or the item list; onItemClicked()
     * dismisses whichever one this holds.
     */
    private HYPopupWindow hyPopupWindow;
    private RelativeLayout projectNameRl;
    private ImageView delectQingdanIv;
    private ImageView delectStartZhuanghaoIv;
    private ImageView delectEndZhuanghaoIv;
    private MaterialRefreshLayout mRefresh;
    /**
     * Typed reference to the same presenter that createPresenter() returns, used for setLoading()
     * without a cast.
     */
    private EquipmentConsumptionStatisticsReplacePresenter equipmentConsumptionStatisticsReplacePresenter;

    /**
     * Pricing code of the current project. "2" switches the item label to the quota wording; any
     * other value, null included, uses the bill wording.
     */
    private String pricingCodeState;

    public EquipmentStatisticsReplaceFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without a parent. ButterKnife binding here fills tvQingdanName, the only field
        // declared with @BindView.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }


    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the presenter in one step, so the typed field and the base
        // class's presenter refer to the same new instance.
        return equipmentConsumptionStatisticsReplacePresenter = new EquipmentConsumptionStatisticsReplacePresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        startZhuanghaoIv.setOnClickListener(this);
        endZhuanghaoIv.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        delectStartZhuanghaoIv.setOnClickListener(this);
        delectEndZhuanghaoIv.setOnClickListener(this);
        // The custom-range button also gets a click listener. A RadioGroup only reports changes in
        // checked state, so tapping an already-checked custom button would otherwise never reopen
        // the date dialog; onCheckedChanged() has no case for it at all.
        mRtn5.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull gestures pass false to setLoading, while tab and date changes pass true.
                equipmentConsumptionStatisticsReplacePresenter.setLoading(false);
                // A pull-down refresh restarts from offset 0 with an empty list, whereas load-more
                // keeps the offset and the list so the next page is appended.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                equipmentConsumptionStatisticsReplacePresenter.setLoading(false);
                getStatistic();
            }
        });
    }

    @Override
    protected void initViews() {
        // Hides the navigation before the views are looked up.
        isShowNavigation(false);
        title          = (TextView) rootView.findViewById(R.id.tv_title);
        back           = (ImageView) rootView.findViewById(R.id.iv_back);
        search         = (ImageView) rootView.findViewById(R.id.iv_search);
        mRg            = (RadioGroup) rootView.findViewById(R.id.rg);
        mRtn1          = (RadioButton)rootView.findViewById(R.id.rtn1);
        mRtn2          = (RadioButton)rootView.findViewById(R.id.rtn2);
        mRtn3          = (RadioButton)rootView.findViewById(R.id.rtn3);
        mRtn4          = (RadioButton)rootView.findViewById(R.id.rtn4);
        mRtn5          = (RadioButton)rootView.findViewById(R.id.rtn5);
        projectNameTv  = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv  = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv  = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv  = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
        startTimeTv    = (TextView) rootView.findViewById(R.id.tv_statistics_time);
        projectNameIv  = (ImageView) rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv  = (ImageView) rootView.findViewById(R.id.iv_select_qingdan_name);
        startZhuanghaoIv  = (ImageView) rootView.findViewById(R.id.iv_select_start_zhuanghao);
        endZhuanghaoIv  = (ImageView) rootView.findViewById(R.id.iv_select_end_zhuanghao);
        rv             = (RecyclerView) rootView.findViewById(R.id.rv_work_amount_consumption_statistics);
        projectNameRl  = (RelativeLayout) rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = (ImageView) rootView.findViewById(R.id.iv_delect_qingdan_name);
        delectStartZhuanghaoIv  = (ImageView) rootView.findViewById(R.id.iv_delect_start_zhuanghao);
        delectEndZhuanghaoIv  = (ImageView) rootView.findViewById(R.id.iv_delect_end_zhuanghao);
        mRefresh        = (MaterialRefreshLayout)rootView.findViewById(R.id.refresh);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_statistics_replace;
    }

    @Override
    protected void init() {
        title.setText("设备消耗量统计");
        search.setBackgroundResource(R.mipmap.search);

        // Takes the first stored user as the current one; this throws if the user table is empty.
        List<User> users  = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        // Starts with the user's default project, so the first query runs without the user opening
        // the project popup.
        mProjectId = String.valueOf(user.getDefaultProjectId());

        pricingCodeState = user.getPricingCode();
        // The item label text chosen here is what dataBack() later inspects for the words "清单" and
        // "定额".
        if("2".equals(pricingCodeState)){
            tvQingdanName.setAlingText("定额项");
        }else {
            tvQingdanName.setAlingText("清单项");
        }

        // Load-more is switched on, and the lists are created before today(), which builds the
        // adapter on mDatas and fires the first query.
        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        today();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack(); onHiddenChanged() registers this
        // again whenever the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(() -> moveBack());
    }

    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;

    @Override
    public void click(View v) {
        // One pile-number helper is built per click and only used by the two pile-number cases.
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // Search opens with tag 10 and the current filters; start and end times are passed
                // as mOtherDate and mNowDate respectively.
                bundle.putInt("tag", 10);
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime",mOtherDate);
                bundle.putString("searchEndTime",mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("startpilenum", mStartZhuanghao);
                bundle.putString("endpilenum",mEndZhuanghao);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                // Hides rather than removes this fragment, so its filters and list remain when the
                // user returns.
                FragmentFactory.hideFragment(EquipmentStatisticsReplaceFragment.this);
                break;
            case R.id.rtn5:
                // Index 4 highlights the custom button; custom() then clears the list and opens
                // the date dialog.
                changeDateTab(4);
                custom();
                break;
            case R.id.iv_select_project_name:
                ((EquipmentConsumptionStatisticsReplacePresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // The project is treated as missing when its text is empty or still shows the
                // prompt. The non-short-circuit | evaluates both equals calls, which gives the
                // same result here. On failure the row is restyled and the prompt is written into
                // the field.
                if(projectNameTv.getText().toString().equals("")|projectNameTv.getText().toString().equals("请必须选择项目名称")){
                    ToastUtil.showToast(getActivity(),"请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff0));
                }else {
                    ((EquipmentConsumptionStatisticsReplacePresenter) mPresenter).selectQingdanName();
                }
                break;
            case R.id.iv_select_start_zhuanghao:
                // The same project check as above guards pile-number selection, because pile
                // numbers are chosen within a project.
                if(projectNameTv.getText().toString().equals("")|projectNameTv.getText().toString().equals("请必须选择项目名称")){
                    ToastUtil.showToast(getActivity(),"请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff0));
                }else {
                    // The helper reports the chosen value back through setStartString().
                    utils.setListener(EquipmentStatisticsReplaceFragment.this);
                    utils.showStartZhuanghao(getActivity());
                }
                break;
            case R.id.iv_select_end_zhuanghao:
                if(projectNameTv.getText().toString().equals("")|projectNameTv.getText().toString().equals("请必须选择项目名称")){
                    ToastUtil.showToast(getActivity(),"请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff0));
                }else {
                    // The chosen value comes back through setEndString().
                    utils.setListener(EquipmentStatisticsReplaceFragment.this);
                    utils.showEndZhuanghao(getActivity());
                }
                break;
            case R.id.iv_delect_qingdan_name:
                // Clearing a filter blanks its text, nulls its field so the presenter sends no
                // value, hides the clear icon and reloads from offset 0.
                qingdanNameTv.setText("");
                mQingDanId = null;
                delectQingdanIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            case R.id.iv_delect_start_zhuanghao:
                startZhuanghaoTv.setText("");
                mStartZhuanghao = null;
                delectStartZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            case R.id.iv_delect_end_zhuanghao:
                endZhuanghaoTv.setText("");
                mEndZhuanghao = null;
                delectEndZhuanghaoIv.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            default:break;
        }
    }

    private void moveBack() {
        // Back always returns to DatasManagerFragment rather than popping a stack.
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment is shown again is the back handler re-registered, pointing back
        // navigation at this fragment's moveBack().
        if(!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset tab highlights itself and recomputes the range; the custom button is handled
        // in click() instead.
        switch (checkedId){
            case R.id.rtn1:
                changeDateTab(0);
                today();
                break;
            case R.id.rtn2:
                changeDateTab(1);
                week();
                break;
            case R.id.rtn3:
                changeDateTab(2);
                month();
                break;
            case R.id.rtn4:
                changeDateTab(3);
                year();
                break;
            default:break;
        }
    }

    public void changeDateTab(int tabIndex){
        // Resets all five buttons to the unselected color, then paints only the chosen one. An
        // index outside 0 to 4 leaves every button unselected.
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1777cb));
        switch (tabIndex){
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f));
                break;
            case 4:
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f));
                break;
            default:break;
        }
    }

    /**
     * Builds the adapter on mDatas and attaches it to the list, which is why init() must reach
     * this method before any other method calls adapter.notifyDataSetChanged().
     */
    public void today(){
        equipmentConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        adapter = new EquipmentStatisticsReplaceAdapter(getContext(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The list is cleared after being given to the adapter. No notify is needed, because the
        // adapter was attached in the step just before.
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        // Both range ends are today, so the query covers a single day.
        mOtherDate = sdf.format(new Date());
        getStatistic();
    }

    public void week(){
        // Same reset as the other tabs: loading flag on, offset 0, empty list, and the existing
        // adapter re-attached with a fresh layout manager.
        equipmentConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracts 6 days so the range covers 7 days including today. Calendar is lenient by
        // default, so on day 3 the value 3 - 6 = -3 rolls back into the previous month. For
        // example, day 2 after a 31-day month lands on day 27, giving 27, 28, 29, 30, 31, 1 and 2.
        curr.set(Calendar.DAY_OF_MONTH,   curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        // Preset ranges are shown as "start ~ end", while the custom range uses " - ".
        startTimeTv.setText(mOtherDate+" ~ "+mNowDate);
        getStatistic();
    }


    public void month(){
        equipmentConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 days gives a 30-day span including today, relying on the same lenient
        // roll-over into earlier months.
        curr.set(Calendar.DAY_OF_MONTH,   curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate+" ~ "+mNowDate);
        getStatistic();
    }

    public void year(){
        equipmentConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 days gives a 365-day span including today; the day-of-month roll-over
        // carries back across months and into the previous year.
        curr.set(Calendar.DAY_OF_MONTH,   curr.get(Calendar.DAY_OF_MONTH) -364);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate+" ~ "+mNowDate);
        getStatistic();
    }

    public void custom(){
        // Clears the list before the dialog is even answered. The new range and the query arrive
        // later through click(String, String).
        equipmentConsumptionStatisticsReplacePresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(),getActivity(),this,0);
        // The dialog is anchored to the title view.
        newTimeDialog.showPop(title);
    }
    /**
     * Single entry point for a query. The presenter pulls the filters, the date range and
     * limitStart through the getters below.
     */
    public void getStatistic(){
        ((EquipmentConsumptionStatisticsReplacePresenter) mPresenter).statistics();
    }




    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows and hides the base class dialog when the presenter asks for it.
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
        projectNameDatas = list;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this,PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
        if (!projectNameDatas.isEmpty()) {
            projectNameDatas.get(0).getId();
        }
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Stores the item list for the current project and reads the label to decide between bill
        // and quota wording.
        qingdanNameDatas = list;
        String viewText = tvQingdanName.getText().toString().trim();
        if (list != null&&list.size()>0) {
            hyPopupWindow = new HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,this, QingDanHolder.class,qingdanNameDatas);
            // Only the quota case changes the popup title and re-initialises the popup after that.
            if(viewText.contains("定额")){
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            // Passes the project id and the current time to the popup before it is shown; a choice
            // returns through onItemClicked() with type 3.
            hyPopupWindow.injectParams(mProjectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else {
            // An empty or null list shows a toast instead of a popup; the wording depends on
            // whether the label contains "清单".
            if(viewText.contains("清单")){
                ToastUtil.showToast(getActivity(), "该项目下没有清单项");
            }else {
                ToastUtil.showToast(getActivity(), "该项目下没有定额项");
            }
        }
    }

    @Override
    public void dataToday(EquipmentStatisticsData data) {
        // Reports the end of data when the total is not above the offset on a page after the
        // first. Example: with total 25, successive responses move the offset 0 to 10, 10 to 20
        // and 20 to 30; the next load-more sees 25 <= 30 and stops. The non-short-circuit &
        // evaluates both sides, which does not change the result here.
        if(data.getBody().getTotal()<=limitStart&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
            // Only the load-more spinner is finished in this branch; the refresh spinner is
            // finished only in the else branch.
            mRefresh.finishRefreshLoadMore();
        }else {
            // A total of zero shows "no data" and leaves the offset unchanged, so a later
            // load-more asks for offset 0 again.
            if (data.getBody().getTotal() != 0) {
                // The offset advances by a fixed 10 per response regardless of how many rows
                // actually arrived.
                limitStart += 10;
                mDatas.addAll(data.getBody().getLists());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The item click listener is re-set on every successful response. It reads rows from
            // mDatas by position, so the adapter's positions must match that list.
            adapter.setOnItemClickListener(new EquipmentStatisticsReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();

                    Bundle bundle = new Bundle();
                    EquipmentStatisticsDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new EquipmentStatisticsDetailsFragment();
                    // The detail screen gets the clicked row's material id, contract code, name
                    // and code plus every current filter, so its query matches this list.
                    bundle.putInt("projectId", Integer.parseInt(mProjectId));
                    bundle.putString("materialInfoId", mDatas.get(postion).getMaterialInfoId() + "");
                    bundle.putString("searchStartTime",mOtherDate);
                    bundle.putString("searchEndTime",mNowDate);
                    bundle.putString("buildDepartId", mQingDanId);
                    bundle.putString("startpilenum", mStartZhuanghao);
                    bundle.putString("endpilenum",mEndZhuanghao);
                    bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                    bundle.putString("searchName", mDatas.get(postion).getName());
                    bundle.putString("code", mDatas.get(postion).getCode());
                    workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workAmountConsumptionStatisticsDetailsFragment, "EquipmentStatisticsDetailsFragment");
                    // Hides this fragment by looking up the tag
                    // "EquipmentStatisticsReplaceFragment", so it must have been added under that
                    // tag.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("EquipmentStatisticsReplaceFragment"));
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
     * Returns the end of the range; getOtherTime() below returns the start.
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
     * Sent as a string and read by the presenter for each request; dataToday() is what advances
     * it.
     */
    @Override
    public String getStartLimit() {
        return  limitStart+"";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content,String pricingCode,String industryType) {
        // Type 2 is a project chosen from the project popup and type 3 is a bill or quota item;
        // other types only dismiss the popup.
        switch (type){
            case 2:
                // Takes the chosen project's pricing code and relabels the item field to match.
                pricingCodeState = pricingCode;
                if("2".equals(pricingCodeState)){
                    tvQingdanName.setAlingText("定额项");
                }else {
                    tvQingdanName.setAlingText("清单项");
                }
                // Re-selecting the same project keeps the item filter and just reloads.
                if(mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getStatistic();
                }else {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3));
                    // A different project drops the item filter along with its text and clear
                    // icon, then reloads from offset 0.
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getStatistic();
                }
                break;
            case 3:
                // Sets the item filter, shows its clear icon and reloads from the first page.
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getStatistic();
                break;
            default:break;
        }
        // Runs for every type, dismissing whichever popup was created last.
        hyPopupWindow.dimiss();
    }



    @Override
    public void onUnitComing(String unit) {

    }


    @Override
    public void setStartString(String zhuanghao) {
        // Callback from the pile-number helper: stores the start pile, shows its clear icon and
        // reloads from offset 0.
        startZhuanghaoTv.setText(zhuanghao);
        mStartZhuanghao = zhuanghao;
        delectStartZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getStatistic();
    }

    @Override
    public void setEndString(String zhuanghao) {
        // Callback for the end pile, with the same reset and reload as the start pile.
        endZhuanghaoTv.setText(zhuanghao);
        mEndZhuanghao = zhuanghao;
        delectEndZhuanghaoIv.setVisibility(View.VISIBLE);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getStatistic();
    }

    @Override
    public void click(String time1, String time2) {
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate+" - "+mNowDate);
        getStatistic();
    }
}
