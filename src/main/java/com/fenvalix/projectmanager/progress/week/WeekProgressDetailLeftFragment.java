/*
 * Shows one plan as a horizontal timeline in which every day is a 140 px column, with a
 * RecyclerView below listing the entries of the plan's getWeekProgressBill list. init reads planId
 * from the arguments, hands mDatas to the adapter and only then asks the presenter for data.
 * getPlanId and showDetail implement the contract's View side. showDetail labels one column per
 * planned day, then sizes a set of text strips and containers by day counts. Those sizes depend on
 * the bean's state, on how the actual start compares with the planned start, and on whether the
 * counted span runs past the planned one. The date helpers all work on yyyy-MM-dd strings and turn
 * parse failures into 0, false or an empty string.
 */
package com.fenvalix.projectmanager.progress.week;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.progress.week.adapter.WeekProgressDetailLeftAdapter;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressDetailLeftContract;
import com.fenvalix.projectmanager.progress.week.presenter.WeekProgressDetailLeftPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Widths passed as -1 and -2 are LinearLayout.LayoutParams MATCH_PARENT and WRAP_CONTENT. Every
 * other width is a day count times 140 px, the same width as each date column, so the bar segments
 * line up with the date labels under them.
 */
public class WeekProgressDetailLeftFragment extends BaseFragment implements WeekProgressDetailLeftContract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the arguments under "planId" in init and returned by getPlanId.
     */
    private int planId;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * tv_text1 to tv_text4 form the bar. tv_text1 is the gap before a late actual start and
     * tv_text2 the counted days. tv_text3 or tv_text4 hold the planned days still left. In state
     * 1, tv_text3 alone takes the full width.
     */
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    /**
     * tv_text4 is always given a height of 1 px, so the remainder it holds is drawn as a thin line
     * rather than a full strip.
     */
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    /**
     * tv_top1 and tv_top2 split the header: tv_top1 covers the planned days and tv_top2 any days
     * beyond them. tv_top2 gets zero width when nothing runs over.
     */
    @BindView(R.id.tv_top1)
    TextView tv_top1;
    @BindView(R.id.tv_top2)
    TextView tv_top2;
    /**
     * Set to the MM-dd of the last counted day (actual end or today), and only in the branches
     * where that day lies past the planned span.
     */
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    /**
     * Receives one inflated date column per planned day; ll_bottom2 is sized to the days past the
     * plan.
     */
    @BindView(R.id.ll_bottom1)
    LinearLayout ll_bottom1;
    @BindView(R.id.ll_bottom2)
    LinearLayout ll_bottom2;
    /**
     * ll_parent and ll_parent1 are made visible and sized only when the actual start is before the
     * planned start. Their width then covers the days before the plan begins.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    /**
     * Shown instead of rv when the bean carries no list entries.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private WeekProgressDetailLeftPresenter presenter;
    /**
     * The list handed to the adapter in init; showDetail appends the bean's entries to it and then
     * notifies the adapter.
     */
    private List<ProgressMonthDetailBean.DataBean.WeekProgressBillBean> mDatas;
    private WeekProgressDetailLeftAdapter adapter;
    /**
     * Created in init and used by showDetail to inflate the date columns, so init must have run
     * before showDetail.
     */
    private LayoutInflater inflater;

    /**
     * Keeps the presenter in a field as well as returning it, because init calls getDetail on it
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new WeekProgressDetailLeftPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_week_progress_detail_left;
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected void init() {
        // A missing "planId" key gives 0, the Bundle.getInt default; a null arguments Bundle makes
        // this line throw.
        planId = getArguments().getInt("planId");
        inflater = LayoutInflater.from(getActivity());
        mDatas = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WeekProgressDetailLeftAdapter(mDatas, getActivity(), rv);
        rv.setAdapter(adapter);
        // Called last so that the adapter, mDatas and inflater already exist by the time any
        // result reaches showDetail.
        presenter.getDetail();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * showLoading and hideLoading show and cancel whatever getDialog returns.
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {


    }

    /**
     * Only the first DataBean is used, and an empty data list makes get(0) throw. allDay counts
     * the planned days inclusively: a start and an end four days apart give 5.
     */
    @Override
    public void showDetail(ProgressMonthDetailBean ProgressMonthDetailBean) {
        ProgressMonthDetailBean.DataBean bean = ProgressMonthDetailBean.getData().get(0);
        tv_name.setText(bean.getPlanName());

        int allDay = getDateDays(bean.getPlanStartDate(), bean.getPlanEndDate()) + 1;

        // one 140px column per planned day
        for (int x = 0; x < allDay; x++) {
            // Explicit params are needed because inflating with a null parent drops the item's own
            // layout_ attributes. Each column is 140 px wide and wraps its height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(140, -2);
            RelativeLayout relativeLayout = (RelativeLayout) inflater
                    .inflate(R.layout.item_progeress_time,
                            null);
            relativeLayout.setLayoutParams(layoutParams);
            // Columns are appended to whatever ll_bottom1 already holds.
            ll_bottom1.addView(relativeLayout);

            TextView tv_time = (TextView) relativeLayout.findViewById(R.id.tv_time);
            // Column x is labelled with the plan start plus x days as MM-dd. With allDay 5, the
            // labels run from the start day to four days later.
            tv_time.setText(getOldDate(x, bean.getPlanStartDate()));

        }

        // State 0 measures the bar up to the actual end date. State 2 repeats the same branches
        // with today's date, and state 1 hands the whole width to tv_text3.
        if (bean.getState() == 0) {
            // Plain string equality: the same day written in another form falls through to the
            // else branch.
            if (bean.getActualStartDate().equals(bean.getPlanStartDate())) {
                // Inclusive count of actual days: a start and an end two days apart give 3.
                int actualDay = getDateDays(bean.getActualStartDate(), bean.getActualEndDate()) + 1;
                if (actualDay > allDay) {


                    // The span runs past the plan, so tv_text2 fills the width and the other three
                    // strips collapse to zero.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            0, -2);
                    tv_text1.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            -1, -2);
                    tv_text2.setLayoutParams(layoutParams2);

                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                            0, -2);
                    tv_text3.setLayoutParams(layoutParams4);

                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                            0, 1);
                    tv_text4.setLayoutParams(layoutParams5);


                    // The planned span keeps its allDay columns: with allDay 5 the width is
                    // 5 * 140 = 700 px, and the extra days go to tv_top2 and ll_bottom2.
                    tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                    // With allDay 5 and actualDay 7, tv_top2 and ll_bottom2 get (7 - 5) * 140 =
                    // 280 px.
                    tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                    ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                    ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                    // getOldDate with offset 0 just reformats the actual end as MM-dd.
                    tv_bottom.setText(getOldDate(0, bean.getActualEndDate()));
                } else {
                    // Within the plan, tv_text2 takes actualDay columns and the 1 px tv_text4
                    // takes the rest, so the widths add up to allDay * 140. For example, actualDay
                    // 3 of 5 gives 420 px and 280 px.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            0, -2);
                    tv_text1.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            actualDay * 140, -2);
                    tv_text2.setLayoutParams(layoutParams2);


                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                            0, -2);
                    tv_text3.setLayoutParams(layoutParams4);

                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                            (allDay - actualDay) * 140, 1);
                    tv_text4.setLayoutParams(layoutParams5);

                    // Header and date row return to full width and the parts for days past the
                    // plan collapse to zero.
                    tv_top1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                    ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                }
            } else {
                // Taken only when the actual start is strictly before the planned start.
                if (getDateDays1(bean.getPlanStartDate(), bean.getActualStartDate())) {
                    ll_parent.setVisibility(View.VISIBLE);
                    ll_parent1.setVisibility(View.VISIBLE);
                    // For an actual start two days early, getDateDays(actual, plan) is 2, so both
                    // containers become 280 px wide.
                    ll_parent.setLayoutParams(new LinearLayout.LayoutParams(getDateDays(bean.getActualStartDate(), bean.getPlanStartDate()) * 140, -2));
                    ll_parent1.setLayoutParams(new LinearLayout.LayoutParams(getDateDays(bean.getActualStartDate(), bean.getPlanStartDate()) * 140, -2));
                    // Counted from the planned start, not the actual start, so the early days stay
                    // in ll_parent and are not added to the bar.
                    int actualDay = getDateDays(bean.getPlanStartDate(), bean.getActualEndDate()) + 1;
                    if (actualDay > allDay) {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                -1, -2);
                        tv_text2.setLayoutParams(layoutParams2);


                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text3.setLayoutParams(layoutParams4);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                0, 1);
                        tv_text4.setLayoutParams(layoutParams5);

                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                        tv_bottom.setText(getOldDate(0, bean.getActualEndDate()));
                    } else {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                (getDateDays(bean.getPlanStartDate(), bean.getActualEndDate()) + 1) * 140, -2);
                        tv_text2.setLayoutParams(layoutParams2);


                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text3.setLayoutParams(layoutParams4);


                        // With allDay 5 and the actual end two days after the plan start, tv_text2
                        // is 3 * 140 = 420 px and tv_text4 is (5 - 2 - 1) * 140 = 280 px.
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                (allDay - getDateDays(bean.getPlanStartDate(), bean.getActualEndDate()) - 1) * 140, 1);
                        tv_text4.setLayoutParams(layoutParams5);

                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                    }
                } else {
                    // Reached when the actual start is after the planned start. It is also reached
                    // when either date fails to parse, because getDateDays1 then returns false.
                    int actualDay = getDateDays(bean.getPlanStartDate(), bean.getActualEndDate()) + 1;
                    // actualDay1 is the offset of the actual start from the plan start and becomes
                    // tv_text1's leading gap; a one-day delay gives 140 px.
                    int actualDay1 = getDateDays(bean.getPlanStartDate(), bean.getActualStartDate());
                    if (actualDay > allDay) {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                (actualDay1) * 140, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                (actualDay - actualDay1) * 140, -2);
                        tv_text2.setLayoutParams(layoutParams2);


                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text3.setLayoutParams(layoutParams4);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                0, 1);
                        tv_text4.setLayoutParams(layoutParams5);

                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));
                        tv_bottom.setText(getOldDate(0, bean.getActualEndDate()));
                    } else {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                actualDay1 * 140, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                (getDateDays(bean.getActualStartDate(), bean.getActualEndDate()) + 1) * 140, -2);
                        tv_text2.setLayoutParams(layoutParams2);


                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text3.setLayoutParams(layoutParams4);

                        // With allDay 5, actualDay1 1 and an actual span two days long, tv_text2
                        // is 3 * 140 = 420 px and tv_text4 is (5 - 2 - 1 - 1) * 140 = 140 px.
                        // Adding tv_text1's 140 px gives the planned 700 px.
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                (allDay - getDateDays(bean.getActualStartDate(), bean.getActualEndDate()) - actualDay1 - 1) * 140, 1);
                        tv_text4.setLayoutParams(layoutParams5);

                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                    }
                }
            }
        } else if (bean.getState() == 1) {
            // tv_text3 takes the full width and the other three strips collapse. The header, date
            // row and containers keep their layout-file widths.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    0, -2);
            tv_text1.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    0, -2);
            tv_text2.setLayoutParams(layoutParams2);


            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                    -1, -2);
            tv_text3.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                    0, 1);
            tv_text4.setLayoutParams(layoutParams5);
        } else if (bean.getState() == 2) {

            // With no actual start, state 2 is drawn the same way as state 1.
            if (bean.getActualStartDate() == null) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        0, -2);
                tv_text1.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        0, -2);
                tv_text2.setLayoutParams(layoutParams2);


                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                tv_text3.setLayoutParams(layoutParams4);

                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                        0, 1);
                tv_text4.setLayoutParams(layoutParams5);
            } else {
                if (bean.getActualStartDate().equals(bean.getPlanStartDate())) {
                    // Counts up to today instead of an actual end, so starting today gives 1.
                    int actualDay = getDateDays(bean.getActualStartDate(), getTodayDate()) + 1;
                    if (actualDay > allDay) {


                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                -1, -2);
                        tv_text2.setLayoutParams(layoutParams2);

                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text3.setLayoutParams(layoutParams4);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                0, 1);
                        tv_text4.setLayoutParams(layoutParams5);


                        // As in the actual-end case, the planned span keeps its allDay columns:
                        // allDay 5 gives 700 px.
                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                        // Labels the header's far end with today's date as MM-dd.
                        tv_bottom.setText(getOldDate(0, getTodayDate()));
                    } else {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                0, -2);
                        tv_text1.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                actualDay * 140, -2);
                        tv_text2.setLayoutParams(layoutParams2);


                        // Unlike state 0, the remaining planned days go to tv_text3, which wraps
                        // its height, and not to the 1 px tv_text4. For example, actualDay 2 of 5
                        // leaves 420 px.
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                (allDay - actualDay) * 140, -2);
                        tv_text3.setLayoutParams(layoutParams4);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                0, 1);
                        tv_text4.setLayoutParams(layoutParams5);


                        tv_top1.setLayoutParams(new LinearLayout.LayoutParams((-1), -2));
                        tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                        ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((-1), -2));
                        ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                    }
                } else {
                    if (getDateDays1(bean.getPlanStartDate(), bean.getActualStartDate())) {
                        ll_parent.setVisibility(View.VISIBLE);
                        ll_parent1.setVisibility(View.VISIBLE);
                        ll_parent.setLayoutParams(new LinearLayout.LayoutParams(getDateDays(bean.getActualStartDate(), bean.getPlanStartDate()) * 140, -2));
                        ll_parent1.setLayoutParams(new LinearLayout.LayoutParams(getDateDays(bean.getActualStartDate(), bean.getPlanStartDate()) * 140, -2));
                        // Counted from the planned start up to today, inclusively; the days before
                        // the plan sit in ll_parent.
                        int actualDay = getDateDays(bean.getPlanStartDate(), getTodayDate()) + 1;
                        if (actualDay > allDay) {
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    (0), -2);
                            tv_text1.setLayoutParams(layoutParams1);

                            // Here tv_text2 takes exactly actualDay columns, whereas the matching
                            // state 0 branch makes it match the parent.
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                    (actualDay) * 140, -2);
                            tv_text2.setLayoutParams(layoutParams2);


                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                    0, -2);
                            tv_text3.setLayoutParams(layoutParams4);

                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                    0, 1);
                            tv_text4.setLayoutParams(layoutParams5);

                            tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                            tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                            ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                            ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                            tv_bottom.setText(getOldDate(0, getTodayDate()));
                        } else {
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    0, -2);
                            tv_text1.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                    (getDateDays(bean.getPlanStartDate(), getTodayDate()) + 1) * 140, -2);
                            tv_text2.setLayoutParams(layoutParams2);

                            // With allDay 5 and today two days after the plan start, tv_text2 is 3
                            // * 140 = 420 px and tv_text3 is (5 - 2 - 1) * 140 = 280 px.
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                    (allDay - getDateDays(bean.getPlanStartDate(), getTodayDate()) - 1) * 140, -2);
                            tv_text3.setLayoutParams(layoutParams4);

                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                    (0), 1);
                            tv_text4.setLayoutParams(layoutParams5);

                            tv_top1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                            ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                        }
                    } else {
                        // actualDay runs from the planned start to today, and actualDay1 is the
                        // late start's offset, which becomes tv_text1's width.
                        int actualDay = getDateDays(bean.getPlanStartDate(), getTodayDate()) + 1;
                        int actualDay1 = getDateDays(bean.getPlanStartDate(), bean.getActualStartDate());

                        if (actualDay > allDay) {
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    actualDay1 * 140, -2);
                            tv_text1.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                    (actualDay - actualDay1) * 140, -2);
                            tv_text2.setLayoutParams(layoutParams2);


                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                    (0), -2);
                            tv_text3.setLayoutParams(layoutParams4);


                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                    0, 1);
                            tv_text4.setLayoutParams(layoutParams5);

                            tv_top1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                            tv_top2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));

                            ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((allDay) * 140, -2));
                            ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams((actualDay - allDay) * 140, -2));
                            tv_bottom.setText(getOldDate(0, getTodayDate()));
                        } else {
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                    actualDay1 * 140, -2);
                            tv_text1.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                    (getDateDays(bean.getActualStartDate(), getTodayDate()) + 1) * 140, -2);
                            tv_text2.setLayoutParams(layoutParams2);

                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                    (allDay - getDateDays(bean.getActualStartDate(), getTodayDate()) - actualDay1 - 1) * 140, -2);
                            tv_text3.setLayoutParams(layoutParams4);

                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                    (0), 1);
                            tv_text4.setLayoutParams(layoutParams5);

                            tv_top1.setLayoutParams(new LinearLayout.LayoutParams((-1), -2));
                            tv_top2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));

                            ll_bottom1.setLayoutParams(new LinearLayout.LayoutParams((-1), -2));
                            ll_bottom2.setLayoutParams(new LinearLayout.LayoutParams(0, -2));
                        }

                    }
                }
            }
        }
        List<ProgressMonthDetailBean.DataBean.WeekProgressBillBean> list = bean.getWeekProgressBill();
        // An empty list shows ll_no_data and hides rv; otherwise the reverse.
        if (list.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Entries are added to the existing contents of mDatas, the list the adapter was built
            // with in init.
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the value read from the arguments in init, or 0 if that has not run yet.
     */
    @Override
    public int getPlanId() {
        return planId;
    }

    /**
     * Passes the failure message straight to toastException.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** Whole days from date1 to date2 (yyyy-MM-dd); 0 if either can't be parsed. */
    public int getDateDays(String date1, String date2) {
        // Stays 0 when either date fails to parse, so callers that add 1 then draw a single
        // column.
        long day = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The result is date2 minus date1, so the later date belongs in the second argument.
            Date date = simpleDateFormat.parse(date2);
            Date mydate = simpleDateFormat.parse(date1);
            // Milliseconds to whole days, rounded to the nearest day so a daylight-saving change
            // does not lose or add one; the result is negative when date2
            // is before date1. Any exception, including a null or unparsable string, leaves day at
            // 0.
            day = Math.round((date.getTime() - mydate.getTime()) / 1000.0 / 60 / 60 / 24);
        } catch (Exception e) {
        }
        // The cast loses nothing for any span of days a plan can realistically cover.
        return (int) day;
    }

    /** True when date2 lies before date1. */
    public boolean getDateDays1(String date1, String date2) {
        // Remains false when either string fails to parse, which sends callers to their
        // later-start branch.
        boolean isDate = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = simpleDateFormat.parse(date1);
            Date mydate = simpleDateFormat.parse(date2);
            // Strict comparison: equal dates return false.
            if (mydate.getTime() < date.getTime()) {
                isDate = true;
            } else {
                isDate = false;
            }
        } catch (Exception e) {
        }
        return isDate;
    }

    /**
     * Today's date in the default time zone, using the same yyyy-MM-dd pattern the other helpers
     * parse, so it can take the place of an actual end date.
     */
    public String getTodayDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = simpleDateFormat.format(date);

        return todayDate;
    }

    /** The date distanceDay days after startData, formatted as MM-dd. */
    public static String getOldDate(int distanceDay, String startData) {
        // Stays empty when startData cannot be parsed; only ParseException is caught here.
        String returnData = "";
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dft1 = new SimpleDateFormat("MM-dd");
        Date beginDate = null;
        try {
            beginDate = dft.parse(startData);
            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            // Calendar is lenient by default, so a day of the month past the month's end rolls
            // over. Day 30 plus 3 in a 31-day month becomes day 2 of the next month, and MM-dd
            // shows that month.
            date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
            returnData = dft1.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnData;
    }
}
