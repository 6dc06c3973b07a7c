/*
 * Shows one plan's month progress as a horizontal bar measured in days, above a list of progress
 * bill rows. init reads planId from the fragment arguments, binds the RecyclerView to an adapter
 * built on mDatas, and asks the presenter for the detail; getPlanId exposes that id through the
 * view contract. showDetail uses the first data entry and counts days between the plan, actual and
 * today's dates with getDateDays. It sizes the bar segments at 140 pixels per day, depending on
 * state and on whether work began on, before or after the planned start. It then fills the list,
 * or shows the empty placeholder when there are no rows.
 */
package com.fenvalix.projectmanager.progress.month;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.progress.month.adapter.MonthProgressDetailLeftAdapter;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressDetailLeftContract;
import com.fenvalix.projectmanager.progress.month.presenter.MonthProgressDetailLeftPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of the month progress detail contract: the presenter created in
 * createPresenter delivers results to showDetail and onFailed, and reads getPlanId.
 */
public class MonthProgressDetailLeftFragment extends BaseFragment implements MonthProgressDetailLeftContract.View{

    /**
     * Lists the month progress bill rows; init binds it to the adapter, and showDetail hides it
     * when no rows come back.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * First bar segment. showDetail sets it to actualDay*140 pixels when actual work started after
     * the plan start, and to zero width in every other case it handles.
     */
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    /**
     * Bar segment for the elapsed or actual span: stopDay*140 pixels, or the full width once the
     * span runs past the plan.
     */
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * Remainder segment. It fills the full width in state 1, or in state 2 when there is no actual
     * start. Otherwise state 2 gives it the days left until the plan end.
     */
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    /**
     * Remainder segment for state 0, always sized with a height of 1 pixel, so it draws as a thin
     * line for the days left after the actual end.
     */
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    /**
     * Shown only when the actual start precedes the plan start. Its width is the number of early
     * days times 140. No code in this class hides it again.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * Paired with ll_parent: made visible together and given the same early-days width.
     */
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;

    /**
     * Receives the end date (the actual end, or today in state 2) only in branches where the span
     * runs past the plan end.
     */
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    /**
     * Plan part of the top bar: allDay*140 pixels when there is an overrun, otherwise the full
     * width.
     */
    @BindView(R.id.tv_top1)
    TextView tv_top1;
    /**
     * Overrun part of the top bar: (span - allDay)*140 pixels, or zero when there is no overrun.
     */
    @BindView(R.id.tv_top2)
    TextView tv_top2;

    /**
     * Bottom row under the plan part: one day (140 pixels) wider than tv_top1 when there is an
     * overrun, otherwise the full width.
     */
    @BindView(R.id.ll_bottom1)
    LinearLayout ll_bottom1;
    /**
     * Bottom row under the overrun part, matching tv_top2's width of (span - allDay)*140.
     */
    @BindView(R.id.ll_bottom2)
    LinearLayout ll_bottom2;


    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_end)
    TextView tv_end;

    /**
     * Placeholder made visible in place of rv when the detail has no bill rows.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private LayoutInflater inflater;
    /**
     * The same list instance is handed to the adapter in init, so showDetail can append to it and
     * then call notifyDataSetChanged to refresh the rows.
     */
    private List<ProgressMonthDetailBean.DataBean.MonthProgressBillBean> mDatas;
    private MonthProgressDetailLeftAdapter adapter;
    private MonthProgressDetailLeftPresenter presenter;
    /**
     * Read once in init from the "planId" argument. Bundle.getInt yields 0 when that key is
     * absent.
     */
    private int planId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because init calls presenter.getDetail() directly
        // through it.
        presenter = new MonthProgressDetailLeftPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_month_progress_detail_left;
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        planId = getArguments().getInt("planId");
        mDatas = new ArrayList<>();
        // The layout manager is set before the adapter, so the RecyclerView can lay out rows as
        // soon as data arrives.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes mDatas by reference: the adapter and this fragment share the list that showDetail
        // appends to.
        adapter = new MonthProgressDetailLeftAdapter(mDatas,getActivity(),rv);
        rv.setAdapter(adapter);
        // Called last, after the adapter exists, so that a detail delivered to showDetail can fill
        // mDatas and notify the adapter.
        presenter.getDetail();

    }

    @Override
    public void showDetail(ProgressMonthDetailBean bean) {
        // Only the first data entry is used. An empty data list makes get(0) throw
        // IndexOutOfBoundsException.
        ProgressMonthDetailBean.DataBean bean_state = bean.getData().get(0);
        tv_name.setText(bean_state.getPlanName());
        tv_start.setText(bean_state.getPlanStartDate());
        tv_end.setText(bean_state.getPlanEndDate());

        //计算总天数
        int allDay = getDateDays(bean_state.getPlanStartDate(),bean_state.getPlanEndDate()) + 1;
        // allDay counts plan days inclusively: a plan end 9 days after its start gives 10, for a
        // full plan bar of 1400 pixels. In state 0 the measured span ends at the actual end date.
        // getActualStartDate() must be non-null here, because equals is called on it.
        if(bean_state.getState()==0){
            //实际开始日期与计划开始日期相同
            if(bean_state.getActualStartDate().equals(bean_state.getPlanStartDate())){
                //实时时间计算
                int stopDay = getDateDays(bean_state.getActualStartDate(),bean_state.getActualEndDate()) + 1;

                // Overrun case: the actual span is longer than the plan. With allDay 10 and
                // stopDay 13, the bar splits into a 1400-pixel plan part and a 420-pixel overrun
                // part.
                if(stopDay > allDay){
                    LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    tv_text1.setLayoutParams(params_tv1);
                    // tv_text2 takes the whole row and the other three segments collapse to zero
                    // width, so the bar looks fully elapsed.
                    LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    tv_text2.setLayoutParams(params_tv2);
                    LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    tv_text3.setLayoutParams(params_tv3);
                    LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                    tv_text4.setLayoutParams(params_tv4);

                    // The plan bar spans allDay days: with allDay 10 the width is 10*140 = 1400
                    // pixels, whatever stopDay is.
                    LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(allDay*140,  LayoutParams.WRAP_CONTENT);
                    tv_top1.setLayoutParams(params_top1);

                    // Extra days beyond the plan end, times 140. With the example numbers this is
                    // 3*140 = 420.
                    LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((stopDay - allDay)*140,  LayoutParams.WRAP_CONTENT);
                    tv_top2.setLayoutParams(params_top2);
                    // Adds one day (140 pixels) to the plan width, e.g. 10*140 + 140 = 1540 for
                    // allDay 10.
                    LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(allDay*140 + 140,  LayoutParams.WRAP_CONTENT);
                    ll_bottom1.setLayoutParams(params_bo1);

                    LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams(  (stopDay - allDay)*140,  LayoutParams.WRAP_CONTENT);
                    ll_bottom2.setLayoutParams(params_bo2);
                    // getOldDate with a zero offset only parses and re-formats the actual end as
                    // yyyy-MM-dd. On a parse failure it returns an empty string.
                    tv_bottom.setText(getOldDate(0,bean_state.getActualEndDate()));
                }else {
                    // Within-plan case: elapsed days on tv_text2 and the rest on tv_text4. With
                    // allDay 10 and stopDay 6 they are 840 and 560 pixels, together filling 1400.
                    LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    tv_text1.setLayoutParams(params_tv1);
                    LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(stopDay*140, LayoutParams.WRAP_CONTENT);
                    tv_text2.setLayoutParams(params_tv2);
                    LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    tv_text3.setLayoutParams(params_tv3);
                    // The height of 1 pixel draws the remaining plan days as a thin line instead
                    // of a full-height bar.
                    LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams((allDay - stopDay)*140, 1);
                    tv_text4.setLayoutParams(params_tv4);


                    // With no overrun, the top and bottom rows go back to the full width, and
                    // their overrun parts collapse to zero.
                    LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                    tv_top1.setLayoutParams(params_top1);
                    LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                    tv_top2.setLayoutParams(params_top2);
                    LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                    ll_bottom1.setLayoutParams(params_bo1);

                    LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                    ll_bottom2.setLayoutParams(params_bo2);
                }
            }else {
                //比对开始日期  实时早于计划  true  否则 false
                if(getDateDays1(bean_state.getPlanStartDate(),bean_state.getActualStartDate())){
                    // Early start (getDateDays1 is true only when the actual start is strictly
                    // before the plan start): both leading views become visible to show the days
                    // before the plan.
                    ll_parent.setVisibility(View.VISIBLE);
                    ll_parent1.setVisibility(View.VISIBLE);
                    // getDateDays(actualStart, planStart) is positive here. Starting 3 days early
                    // gives a leading width of 3*140 = 420 pixels.
                    LinearLayout.LayoutParams params_pa = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),bean_state.getPlanStartDate()))*140,  LayoutParams.WRAP_CONTENT);
                    ll_parent.setLayoutParams(params_pa);
                    LinearLayout.LayoutParams params_pa1 = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),bean_state.getPlanStartDate()))*140,  LayoutParams.WRAP_CONTENT);
                    ll_parent1.setLayoutParams(params_pa1);
                    //实时时间天数计算
                    int stopDay = getDateDays(bean_state.getPlanStartDate(),bean_state.getActualEndDate()) + 1;
                    // stopDay is counted from the plan start, not the actual start, so the early
                    // days drawn by ll_parent are not counted again in the main bar.
                    if(stopDay > allDay){
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                        tv_text4.setLayoutParams(params_tv4);

                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams((allDay) * 140, LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);
                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((stopDay-allDay) * 140, LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams((allDay) * 140 + 140, LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);
                        LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams((stopDay-allDay) * 140,   LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                        tv_bottom.setText(getOldDate(0,bean_state.getActualEndDate()));
                    }else {
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        // Recomputes the same value as stopDay: days from the plan start to the
                        // actual end, plus one, times 140.
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((getDateDays(bean_state.getPlanStartDate(),bean_state.getActualEndDate()) + 1)*140, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        // allDay - (stopDay - 1) - 1, i.e. allDay - stopDay days. With allDay 10
                        // and stopDay 7 that is 3*140 = 420 pixels.
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams((allDay-getDateDays(bean_state.getPlanStartDate(),bean_state.getActualEndDate()) - 1)*140, 1);
                        tv_text4.setLayoutParams(params_tv4);

                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);
                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);

                        LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                    }

                }else {
                    // Late start: planDay is the inclusive span from the plan start to the actual
                    // end, and actualDay is how many days after the plan start work began. A start
                    // 2 days late ending on plan day 7 gives actualDay 2 and planDay 7.
                    int planDay = getDateDays(bean_state.getPlanStartDate(),bean_state.getActualEndDate()) + 1;
                    int actualDay = getDateDays(bean_state.getPlanStartDate(),bean_state.getActualStartDate());

                    // The overrun test uses planDay, which includes the late-start gap, so a late
                    // start followed by a short actual span can still run past the plan end.
                    if(planDay > allDay){
                        // The leading gap is actualDay*140: the plan days that passed before work
                        // began.
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams((actualDay)*140, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        // planDay - actualDay is the inclusive actual span: 7 - 2 = 5 days, or 700
                        // pixels.
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((planDay-actualDay)*140, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams( 0, 1);
                        tv_text4.setLayoutParams(params_tv4);

                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams((allDay) * 140, LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);
                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((planDay-allDay) * 140, LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams((allDay) * 140 + 140, LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);
                        LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams((planDay-allDay) * 140,   LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                        tv_bottom.setText(getOldDate(0,bean_state.getActualEndDate()));

                    }else {
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams((actualDay)*140, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        // Inclusive actual span, from the actual start to the actual end plus one.
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),bean_state.getActualEndDate())+1)*140, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        // Remainder = allDay - (span - 1) - actualDay - 1. With allDay 10,
                        // actualDay 2 and a span of 5 days: 10 - 4 - 2 - 1 = 3, so 280 + 700 + 420
                        // = 1400 pixels, matching the plan width.
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams((allDay- getDateDays(bean_state.getActualStartDate(),bean_state.getActualEndDate())-actualDay-1)*140, 1);
                        tv_text4.setLayoutParams(params_tv4);

                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);
                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);

                        LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                    }

                }
            }
        }else if(bean_state.getState()==1){
            // State 1 uses no dates: tv_text3 fills the row and the other segments collapse to
            // zero.
            LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams( 0,LayoutParams.WRAP_CONTENT);
            tv_text1.setLayoutParams(params_tv1);
            LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams( 0,LayoutParams.WRAP_CONTENT);
            tv_text2.setLayoutParams(params_tv2);
            LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
            tv_text3.setLayoutParams(params_tv3);
            LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
            tv_text4.setLayoutParams(params_tv4);

        }else if(bean_state.getState()==2){
            // State 2 with no actual start draws the same as state 1. The null check comes first
            // because the branches below call equals on this value.
            if(bean_state.getActualStartDate()==null){
                LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams( 0,LayoutParams.WRAP_CONTENT);
                tv_text1.setLayoutParams(params_tv1);
                LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams( 0,LayoutParams.WRAP_CONTENT);
                tv_text2.setLayoutParams(params_tv2);
                LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                tv_text3.setLayoutParams(params_tv3);
                LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                tv_text4.setLayoutParams(params_tv4);
            }else {

                // State 2 repeats the state 0 layout, but measures the span up to today's date
                // (getTodayDate) instead of an actual end date.
                if(bean_state.getActualStartDate().equals(bean_state.getPlanStartDate())){
                    //实时时间计算
                    int stopDay = getDateDays(bean_state.getActualStartDate(),getTodayDate()) + 1;

                    // Overrun by today: with allDay 10 and today as day 15 of the plan, stopDay is
                    // 15.
                    if(stopDay > allDay){
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                        tv_text4.setLayoutParams(params_tv4);

                        // Same width as the state 0 branch, with today's date as the end. With
                        // allDay 10 and stopDay 15, the width is 10*140 = 1400 pixels, and
                        // tv_top2 gets 5*140 = 700.
                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(allDay*140,  LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);

                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((stopDay - allDay)*140,  LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(allDay*140 + 140,  LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);

                        LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams(  (stopDay - allDay)*140,  LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                        // Shows today's date in yyyy-MM-dd format as the end label of the overrun.
                        tv_bottom.setText(getOldDate(0,getTodayDate()));
                    }else {
                        LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        tv_text1.setLayoutParams(params_tv1);
                        // Elapsed days so far: stopDay 4 within a 10-day plan gives 560 pixels.
                        LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(stopDay*140, LayoutParams.WRAP_CONTENT);
                        tv_text2.setLayoutParams(params_tv2);
                        // Unlike state 0, the days left go to tv_text3 at full height, while
                        // tv_text4 is collapsed: (10 - 4)*140 = 840 pixels.
                        LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams((allDay - stopDay)*140, LayoutParams.WRAP_CONTENT);
                        tv_text3.setLayoutParams(params_tv3);
                        LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                        tv_text4.setLayoutParams(params_tv4);


                        LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                        tv_top1.setLayoutParams(params_top1);
                        LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        tv_top2.setLayoutParams(params_top2);
                        LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                        ll_bottom1.setLayoutParams(params_bo1);

                        LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                        ll_bottom2.setLayoutParams(params_bo2);
                    }
                }else {
                    //比对开始日期  实时早于计划  true  否则 false
                    if(getDateDays1(bean_state.getPlanStartDate(),bean_state.getActualStartDate())){
                        // Early start in state 2: the same leading views and widths as the state 0
                        // early-start case.
                        ll_parent.setVisibility(View.VISIBLE);
                        ll_parent1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params_pa = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),bean_state.getPlanStartDate()))*140,  LayoutParams.WRAP_CONTENT);
                        ll_parent.setLayoutParams(params_pa);
                        LinearLayout.LayoutParams params_pa1 = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),bean_state.getPlanStartDate()))*140,  LayoutParams.WRAP_CONTENT);
                        ll_parent1.setLayoutParams(params_pa1);
                        //实时时间天数计算
                        int stopDay = getDateDays(bean_state.getPlanStartDate(),getTodayDate()) + 1;
                        // In this overrun case tv_text2 gets a fixed width of stopDay*140 rather
                        // than the full row. Counted from the plan start, that width already
                        // includes the overrun days.
                        if(stopDay > allDay){

                            LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                            tv_text1.setLayoutParams(params_tv1);
                            LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams(stopDay*140, LayoutParams.WRAP_CONTENT);
                            tv_text2.setLayoutParams(params_tv2);
                            LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                            tv_text3.setLayoutParams(params_tv3);
                            LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                            tv_text4.setLayoutParams(params_tv4);

                            LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams((allDay) * 140, LayoutParams.WRAP_CONTENT);
                            tv_top1.setLayoutParams(params_top1);
                            LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((stopDay-allDay) * 140, LayoutParams.WRAP_CONTENT);
                            tv_top2.setLayoutParams(params_top2);
                            LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams((allDay) * 140 + 140, LayoutParams.WRAP_CONTENT);
                            ll_bottom1.setLayoutParams(params_bo1);
                            LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams((stopDay-allDay) * 140,   LayoutParams.WRAP_CONTENT);
                            ll_bottom2.setLayoutParams(params_bo2);
                            tv_bottom.setText(getOldDate(0,getTodayDate()));
                        }else {
                            LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                            tv_text1.setLayoutParams(params_tv1);
                            // Days from the plan start through today, inclusive, times 140; the
                            // same value as stopDay.
                            LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((getDateDays(bean_state.getPlanStartDate(),getTodayDate()) + 1)*140, LayoutParams.WRAP_CONTENT);
                            tv_text2.setLayoutParams(params_tv2);
                            // Days left until the plan end: allDay - stopDay. With allDay 10 and
                            // today as plan day 4, that is 6*140 = 840 pixels.
                            LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams((allDay-getDateDays(bean_state.getPlanStartDate(),getTodayDate()) - 1)*140, LayoutParams.WRAP_CONTENT);
                            tv_text3.setLayoutParams(params_tv3);
                            LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                            tv_text4.setLayoutParams(params_tv4);

                            LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                            tv_top1.setLayoutParams(params_top1);
                            LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                            tv_top2.setLayoutParams(params_top2);
                            LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                            ll_bottom1.setLayoutParams(params_bo1);

                            LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                            ll_bottom2.setLayoutParams(params_bo2);
                        }

                    }else {
                        // planDay runs from the plan start through today, and actualDay is the
                        // late-start offset: a start 3 days late with today as plan day 8 gives
                        // actualDay 3 and planDay 8.
                        int planDay = getDateDays(bean_state.getPlanStartDate(),getTodayDate()) + 1;
                        int actualDay = getDateDays(bean_state.getPlanStartDate(),bean_state.getActualStartDate());

                        // The overrun is measured from the plan start, so the late-start gap
                        // counts toward going past allDay.
                        if(planDay > allDay){
                            LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams((actualDay)*140, LayoutParams.WRAP_CONTENT);
                            tv_text1.setLayoutParams(params_tv1);
                            // Span actually worked so far: planDay - actualDay, e.g. 8 - 3 = 5
                            // days, or 700 pixels.
                            LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((planDay-actualDay)*140, LayoutParams.WRAP_CONTENT);
                            tv_text2.setLayoutParams(params_tv2);
                            LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                            tv_text3.setLayoutParams(params_tv3);
                            LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                            tv_text4.setLayoutParams(params_tv4);

                            LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams((allDay) * 140, LayoutParams.WRAP_CONTENT);
                            tv_top1.setLayoutParams(params_top1);
                            LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams((planDay-allDay) * 140, LayoutParams.WRAP_CONTENT);
                            tv_top2.setLayoutParams(params_top2);
                            LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams((allDay) * 140 + 140, LayoutParams.WRAP_CONTENT);
                            ll_bottom1.setLayoutParams(params_bo1);
                            LinearLayout.LayoutParams params_bo2 = new LinearLayout.LayoutParams((planDay-allDay) * 140,   LayoutParams.WRAP_CONTENT);
                            ll_bottom2.setLayoutParams(params_bo2);
                            tv_bottom.setText(getOldDate(0,getTodayDate()));

                        }else {
                            LinearLayout.LayoutParams params_tv1 = new LinearLayout.LayoutParams((actualDay)*140, LayoutParams.WRAP_CONTENT);
                            tv_text1.setLayoutParams(params_tv1);
                            // Inclusive days from the actual start through today, times 140.
                            LinearLayout.LayoutParams params_tv2 = new LinearLayout.LayoutParams((getDateDays(bean_state.getActualStartDate(),getTodayDate())+1)*140, LayoutParams.WRAP_CONTENT);
                            tv_text2.setLayoutParams(params_tv2);
                            // Remaining plan days after the gap and the worked span. With allDay
                            // 10, actualDay 3 and a 5-day span: 10 - 4 - 3 - 1 = 2, or 280 pixels.
                            LinearLayout.LayoutParams params_tv3 = new LinearLayout.LayoutParams((allDay- getDateDays(bean_state.getActualStartDate(),getTodayDate())-actualDay-1)*140, LayoutParams.WRAP_CONTENT);
                            tv_text3.setLayoutParams(params_tv3);
                            LinearLayout.LayoutParams params_tv4 = new LinearLayout.LayoutParams(0, 1);
                            tv_text4.setLayoutParams(params_tv4);

                            LinearLayout.LayoutParams params_top1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                            tv_top1.setLayoutParams(params_top1);
                            LinearLayout.LayoutParams params_top2 = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                            tv_top2.setLayoutParams(params_top2);
                            LinearLayout.LayoutParams params_bo1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);
                            ll_bottom1.setLayoutParams(params_bo1);

                            LinearLayout.LayoutParams params_bo2= new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT);
                            ll_bottom2.setLayoutParams(params_bo2);
                        }

                    }
                }

            }
        }

        // The bill rows come from the same first data entry as the dates.
        List<ProgressMonthDetailBean.DataBean.MonthProgressBillBean> data= bean_state.getMonthProgressBill();

        // A list with no rows shows the placeholder and hides the RecyclerView.
        if(data.size()<1){
            ll_no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Rows are appended to the shared list and not cleared first; notifyDataSetChanged
            // then makes the adapter redraw from mDatas.
            mDatas.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the dialog supplied by the base fragment while the presenter is loading.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Cancels the same base-fragment dialog that showLoading displayed.
        getDialog().cancel();

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public int getPlanId() {
        // Returns the id read from the arguments in init, or 0 if init has not run yet.
        return planId;
    }

    @Override
    public void onFailed(String msg) {
        // Passes the failure message on to the base fragment's toastException.
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Whole days from date1 to date2 in yyyy-MM-dd, rounded to the nearest day. It is negative when
     * date2 is earlier. Any parse failure is swallowed and returns 0, which callers then treat as
     * a same-day span.
     */
    public   int getDateDays(String date1, String date2) {
        long betweenTime=0;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Dividing by a double day length and rounding means a 23- or 25-hour day across a
            // daylight-saving change still counts as 1. For example, 23 hours is about 0.958 days,
            // which rounds to 1.
            betweenTime = Math.round((sdf.parse(date2).getTime() - sdf.parse(date1).getTime())/(1000d*60*60*24));
        } catch (Exception e) {

        }
        // Narrowing to int cannot lose precision for any date span that fits the yyyy-MM-dd
        // format.
        return (int)betweenTime;
    }

    /**
     * Returns true only when date2 is strictly earlier than date1. Equal dates, a later date2, or
     * a parse failure all give false. showDetail passes the plan start as date1 and the actual
     * start as date2.
     */
    public boolean  getDateDays1(String date1, String date2) {
        boolean  isDate=false;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // date2 is parsed first; if either parse throws, the catch leaves isDate false.
            long   x  = sdf.parse(date2).getTime();
            long  y  = sdf.parse(date1).getTime();
            if(x<y){
                isDate=true;
            }else {
                isDate=false;
            }
        } catch (Exception e) {

        }
        return isDate;
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the device's default time zone, so the state 2
     * day counts follow the local calendar day.
     */
    public  String getTodayDate() {
        String str = "";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        str = sdf.format(date);
        return str;
    }

    /**
     * Returns startData shifted by distanceDay days, formatted as yyyy-MM-dd. With an offset of 0,
     * as every call in showDetail uses, it only normalises the format; for example, single-digit
     * months and days come back zero-padded.
     */
    public static String getOldDate(int distanceDay,String startData) {
        String returnData = "";
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dft1 = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate;
        try {
            beginDate = dft.parse(startData);
            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            // Setting DATE beyond the month's length relies on the lenient default Calendar to
            // roll over: day 30 of a 31-day month plus 5 lands on day 4 of the next month.
            date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
            returnData = dft1.format(date.getTime());
        } catch (ParseException e) {
            // Only ParseException is caught. The stack trace is printed, and the method returns an
            // empty string, which callers place into the label unchanged.
            e.printStackTrace();
        }
        return returnData;
    }


}
