/*
 * Shows the oil usage of one vehicle or machine as a chart of totals for a chosen week, month or
 * year, plus a paged list of individual records. The period tabs and arrows change choseType and
 * an offset, then call one of the getTimes methods, which compute the period fields and ask the
 * presenter for chart data. Pull-to-refresh and load-more change limitStart and ask for list data.
 * The contract getters expose this state for those requests. Results come back through
 * timeRecordArrived, recordArrived or onFailed.
 */
package com.fenvalix.projectmanager.oilrecord;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageGroupByMonthBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.adapter.RecordDetailListAdapter;
import com.fenvalix.projectmanager.oilrecord.contract.RecordDetailContract;
import com.fenvalix.projectmanager.oilrecord.presenter.RecordDetailPresenter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialDetailsFragment;
import com.fenvalix.projectmanager.smartsite.SiteMarkerview;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailChartManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * describe :
 * 记录详细
 */
public class RecordDetailFragment extends BaseFragment implements RecordDetailContract.View {
    /**
     * Right arrow that moves the period forward; it is hidden whenever the current offset is 0, so
     * the period can never move past the present one.
     */
    @BindView(R.id.ll_time_right)
    LinearLayout ll_time_right;
    @BindView(R.id.ll_time_left)
    LinearLayout ll_time_left;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;
    @BindView(R.id.rl_week)
    RelativeLayout rl_week;
    @BindView(R.id.rl_year)
    RelativeLayout rl_year;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.chart)
    CombinedChart combinedChart;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv_record)
    MyRecyclerView rv_record;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * choseType picks the period kind (0 week, 1 month, 2 year); weekNumber, monthNumber and
     * yearNumber are offsets from the current period, 0 meaning now and negatives meaning earlier.
     * limitStart is the 1-based page number of the record list.
     */
    private int choseId,limitStart,type = 0,choseType = 0,weekNumber = 0,monthNumber =0,yearNumber = 0;
    private SimpleDateFormat weekFormat, monthFormat, yearFormat, format;
    /**
     * year and month are set only by getTimesMonth and getTimesYear. getTimesYear leaves month at
     * whatever the last month selection put there.
     */
    private String month, year,project,from,oilType,supplierName,pricingCodeState,industryTypeCode;
    /**
     * Week range in yyyy-MM-dd form, set only by getTimesWeek.
     */
    private String searchStartTime, searchEndTime;
    private RecordDetailPresenter presenter;
    private Date date;
    /**
     * Set while scanning a chart response and reset to false at the end of timeRecordArrived, so
     * each response is judged on its own.
     */
    private boolean isHaveData;
    /**
     * True while a load-more page request is pending, so onFailed knows whether to step limitStart
     * back.
     */
    private boolean loadingMore;
    private List<OilMechanicUsageRecordsBean.DataBean> mDatas;
    private RecordDetailListAdapter adapter;
    Unbinder unbinder;
    /**
     * Keeps a typed reference to the presenter so that getRecord and getTimeRecord can be called
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecordDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        rl_week.setOnClickListener(this);
        rl_month.setOnClickListener(this);
        rl_year.setOnClickListener(this);
        ll_time_left.setOnClickListener(this);
        ll_time_right.setOnClickListener(this);
        ll_detail.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh starts again from page 1 and empties the list, and notifies the
                // adapter before the request so old rows vanish at once.
                limitStart = 1;
                loadingMore = false;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the next page; if it fails, onFailed undoes this increment.
                limitStart = limitStart+1;
                loadingMore = true;
                presenter.getRecord();
            }
        });
    }

    @Override
    protected void initViews() {
        // This screen runs with the navigation hidden.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_record_detail;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        // The fragment must be created with an arguments Bundle; type, choseId, project, from,
        // supplierName and oilType all come from it.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        choseId = arguments.getInt("choseId");
        project = arguments.getString("project");
        from = arguments.getString("from");
        supplierName = arguments.getString("supplierName");
        tv_name.setText(arguments.getString("name"));
        tv_code.setText(arguments.getString("code"));
        tv_text1.setText(arguments.getString("text1"));
        tv_text2.setText(arguments.getString("text2"));
        oilType = arguments.getString("oilType");
        // Uses the first stored User row for the pricing and industry codes passed on to record
        // details, so at least one user must be stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        pricingCodeState = user.getPricingCode();
        industryTypeCode = user.getIndustryTypeCode();
        // type 0 means a vehicle; any other value means a machine.
        if (type==0){
            tv_title.setText("车辆油料使用记录");
        }else{
            tv_title.setText("机械油料使用记录");
        }
        date = new Date();
        weekFormat = new SimpleDateFormat("MM-dd");
        monthFormat = new SimpleDateFormat("yyyy-MM");
        yearFormat = new SimpleDateFormat("yyyy");
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Starts on the current week. This computes the range, sets tv_time and asks for chart
        // data, so the date formats above must be created first.
        getTimesWeek(weekNumber);
        mDatas = new ArrayList<>();
        // Page numbering starts at 1, the value the refresh handler also resets to.
        limitStart = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_record.setLayoutManager(linearLayoutManager);
        adapter = new RecordDetailListAdapter(mDatas,getActivity());
        rv_record.setAdapter(adapter);
        // Both type branches act alike. For an "waibu" oilType the tapped record's financialId is
        // sent as a string to AdvanceDetailFragment; otherwise it is sent as an int "id" to
        // RecordOilDetailFragment together with the user's codes.
        adapter.setOnItemClickListener(new RecordDetailListAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (type ==0){//车辆
                    if (oilType.equals("waibu")){
                        AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("proId",project);
                        bundle.putString("supplierName",supplierName);
                        bundle.putString("financialId",mDatas.get(postion).getFinancialId()+"");
                        bundle.putString("status","");
                        advanceDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(advanceDetailFragment,RecordDetailFragment.this);
                    }else{
                        RecordOilDetailFragment approvePickCarDetailsFragment = new RecordOilDetailFragment();
                        Bundle bundlePickCar = new Bundle();
                        bundlePickCar.putInt("id",mDatas.get(postion).getFinancialId());
                        bundlePickCar.putString("from","RecordDetailFragment");
                        bundlePickCar.putString("pricingCodeState",pricingCodeState);
                        bundlePickCar.putString("industryTypeCodeState",industryTypeCode);
                        approvePickCarDetailsFragment.setArguments(bundlePickCar);
                        FragmentFactory.addFragment(approvePickCarDetailsFragment, RecordDetailFragment.this);
                    }

                }else{//设备
                    if (oilType.equals("waibu")){
                        AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("proId",project);
                        bundle.putString("supplierName",supplierName);
                        bundle.putString("financialId",mDatas.get(postion).getFinancialId()+"");
                        bundle.putString("status","");
                        advanceDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(advanceDetailFragment,RecordDetailFragment.this);
                    }else{
                        RecordOilDetailFragment approvePickCarDetailsFragment = new RecordOilDetailFragment();
                        Bundle bundlePickCar = new Bundle();
                        bundlePickCar.putInt("id",mDatas.get(postion).getFinancialId());
                        bundlePickCar.putString("from","RecordDetailFragment");
                        bundlePickCar.putString("pricingCodeState",pricingCodeState);
                        bundlePickCar.putString("industryTypeCodeState",industryTypeCode);
                        approvePickCarDetailsFragment.setArguments(bundlePickCar);
                        FragmentFactory.addFragment(approvePickCarDetailsFragment, RecordDetailFragment.this);
                    }
                }
            }
        });
        // Loads the first page of records once the adapter and mDatas exist, because recordArrived
        // appends to mDatas.
        presenter.getRecord();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back button to this fragment. onHiddenChanged registers it again
        // each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields after the base class has inflated the layout; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Opens the details of the item whose records are shown. haveFuction is true only when
            // project equals the user's default project id as text; for example a default id of 12
            // matches only the string "12".
            case R.id.ll_detail:
                if (type ==0){//车辆
                    NewCarMessageDetailsFragment monthMachineDetailsFragment = new NewCarMessageDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", choseId);
                    bundle.putString("from", "RecordDetailFragment");
                    if (project.equals(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId()+"")){
                        bundle.putBoolean("haveFuction",true);
                    }else {
                        bundle.putBoolean("haveFuction",false);
                    }
                    monthMachineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(monthMachineDetailsFragment, RecordDetailFragment.this);
                }else {//设备
                    NewMaterialDetailsFragment materialDetailsFragment = new NewMaterialDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", choseId);
                    bundle.putString("from", "RecordDetailFragment");
                    if (project.equals(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId()+"")){
                        bundle.putBoolean("haveFuction",true);
                    }else {
                        bundle.putBoolean("haveFuction",false);
                    }
                    // Only the machine branch tells the detail screen its kind through "type".
                    bundle.putString("type", "设备");
                    materialDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialDetailsFragment, RecordDetailFragment.this);
                }
                break;
            // Switching tabs resets that period's offset to 0 and hides the right arrow, so each
            // tab starts at the current period.
            case R.id.rl_week:
                //周
                choseType = 0;
                tv_week.setBackgroundResource(R.color.handle_now);
                tv_month.setBackgroundResource(R.color.white);
                tv_year.setBackgroundResource(R.color.white);
                weekNumber = 0;
                ll_time_right.setVisibility(View.GONE);
                getTimesWeek(weekNumber);
                break;
            case R.id.rl_month:
                //月
                choseType = 1;
                tv_week.setBackgroundResource(R.color.white);
                tv_month.setBackgroundResource(R.color.handle_now);
                tv_year.setBackgroundResource(R.color.white);
                tv_time.setText(monthFormat.format(date));
                monthNumber = 0;
                ll_time_right.setVisibility(View.GONE);
                getTimesMonth(monthNumber);
                break;
            case R.id.rl_year:
                //年
                choseType = 2;
                tv_week.setBackgroundResource(R.color.white);
                tv_month.setBackgroundResource(R.color.white);
                tv_year.setBackgroundResource(R.color.handle_now);
                tv_time.setText(yearFormat.format(date));
                yearNumber = 0;
                ll_time_right.setVisibility(View.GONE);
                getTimesYear(yearNumber);
                break;
            // Moves one period back for the selected kind, then shows the right arrow unless the
            // offset is back at 0. Example: in week mode, 0 becomes -1 and the arrow appears;
            // pressing right then returns to 0 and hides it.
            case R.id.ll_time_left:
                if (choseType ==0){//周
                    weekNumber--;
                    getTimesWeek(weekNumber);
                    if (weekNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }else if (choseType ==1){
                    monthNumber--;
                    getTimesMonth(monthNumber);
                    if (monthNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }else{
                    yearNumber--;
                    getTimesYear(yearNumber);
                    if (yearNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Reachable only while the offset is negative, because the arrow is hidden at 0.
            case R.id.ll_time_right:
                if (choseType ==0){//周
                    weekNumber++;
                    getTimesWeek(weekNumber);
                    if (weekNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }else if (choseType ==1){
                    monthNumber++;
                    getTimesMonth(monthNumber);
                    if (monthNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }else{
                    yearNumber++;
                    getTimesYear(yearNumber);
                    if (yearNumber == 0){
                        ll_time_right.setVisibility(View.GONE);
                    }else{
                        ll_time_right.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves this fragment through FragmentFactory; both the back arrow and the hardware back
     * handler use this.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // getDialog is used to show and to cancel the loading indicator.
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
     * Shows the chart only if at least one total is not the exact string "0"; a total such as
     * "0.0" still counts as data. Otherwise the no-data view replaces the chart.
     */
    @Override
    public void timeRecordArrived(OilMechanicUsageGroupByMonthBean data) {
        List<OilMechanicUsageGroupByMonthBean.DataBean> list = data.getData();
        for (int x =0;x<list.size();x++){
            if (!list.get(x).getTotal().equals("0")){
                isHaveData = true;
            }
        }
        if (isHaveData){
            ll_no_data.setVisibility(View.GONE);
            combinedChart.setVisibility(View.VISIBLE);
            ArrayList<String> xData = new ArrayList<>();
            List<Float> yData = new ArrayList<>();
            for (int x =0;x<list.size();x++){
                // Each time is split on "-" and read as year-month-day parts: week mode labels a
                // bar with the month, 月 and the day, month mode with the day alone, and year mode
                // with the month and 月. Week and month mode need three parts and year mode needs
                // two.
                String[] split = list.get(x).getTime().split("-");
                if (choseType==0){
                    xData.add(split[1]+"月"+split[2]);
                }else if (choseType ==1){
                    xData.add(split[2]);
                }else{
                    xData.add(split[1]+"月");
                }
                // Each total must parse as a float, so it must hold a plain number.
                yData.add(Float.parseFloat(list.get(x).getTotal()));
            }
            // The marker gets the same label and value lists as the chart, so a tapped bar shows
            // its own label and total.
            combinedChart.setMarker(new SiteMarkerview(getContext(),"油料记录", xData, yData));
            TimeCostTwoDetailChartManager combineChartManager1 = new TimeCostTwoDetailChartManager(combinedChart, getContext()); //创建管理类
            combineChartManager1.showCombinedChart(xData, yData, getContext().getResources().getColor(R.color.handle_now));
        }else{
            ll_no_data.setVisibility(View.VISIBLE);
            combinedChart.setVisibility(View.GONE);
        }
        // Cleared for the next response; otherwise one period with data would make every later
        // empty period draw a chart.
        isHaveData = false;
    }

    @Override
    public void recordArrived(OilMechanicUsageRecordsBean data) {
        List<OilMechanicUsageRecordsBean.DataBean> list = data.getData();
        // The "no more data" toast appears only for an empty page after the first one; an empty
        // first page only hides tv_text below.
        if (list.size() < 1 && limitStart > 1) {
            ToastUtil.showToast(getContext(),"无更多数据");
        }
        // Both the refresh and the load-more animations are stopped, since either kind of request
        // may have led here.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        loadingMore = false;
        // Pages are appended; only the refresh handler empties mDatas.
        mDatas.addAll(list);
        // The adapter is told of the list either way, so an emptied list shows no stale rows. When
        // nothing has been accumulated, the header text is hidden too.
        if (mDatas.size()<1){
            tv_text.setVisibility(View.GONE);
        }else{
            tv_text.setVisibility(View.VISIBLE);
        }
        adapter.setData(mDatas);
    }

    /**
     * The page number for the list request, as text.
     */
    @Override
    public String getStartLimit() {
        return limitStart+"";
    }

    @Override
    public void onFailed(String msg) {
        // Both animations are stopped so neither spinner stays up after a failure.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Only a failed load-more rolls the page back. Example: if page 3 fails, limitStart
        // returns to 2, so the next load-more asks for page 3 again instead of skipping it.
        if (loadingMore) {
            loadingMore = false;
            limitStart = limitStart-1;
        }
    }

    @Override
    public String getProjects() {
        return project;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getChoseType() {
        return choseType;
    }

    @Override
    public String getYear() {
        return year;
    }

    @Override
    public String getMonth() {
        return month;
    }

    @Override
    public int getItemId() {
        return choseId;
    }

    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    @Override
    public String getOilType() {
        return oilType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    public void getTimesWeek(int weekNumber) {
        StringBuffer sb = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, weekNumber * 7);
        cal.set(Calendar.DAY_OF_WEEK, 1);
        sb.append(weekFormat.format(cal.getTime()));
        searchStartTime = format.format(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, 7);
        sb.append(" ~ " + weekFormat.format(cal.getTime()));
        searchEndTime = format.format(cal.getTime());
        tv_time.setText(sb.toString());
        presenter.getTimeRecord();
    }

    @SuppressLint("WrongConstant")
    public void getTimesMonth(int number) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, number);
        String format = monthFormat.format(cal.getTime());
        String[] split = format.split("-");
        year = split[0];
        month = split[1];
        tv_time.setText(format);
        presenter.getTimeRecord();
    }

    @SuppressLint("WrongConstant")
    public void getTimesYear(int number) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, number);
        year = yearFormat.format(cal.getTime());
        tv_time.setText(yearFormat.format(cal.getTime()));
        presenter.getTimeRecord();
    }
}
