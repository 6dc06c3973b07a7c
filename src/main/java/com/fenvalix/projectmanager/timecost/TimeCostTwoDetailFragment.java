/*
 * Shows one cost category's day-by-day amounts for a single month of a project, as a list and as a
 * combined chart, and opens a per-day detail screen when a row is tapped. init reads the category
 * label, project id, chosen month and month total from the arguments, builds a first-of-month
 * string, wires the adapter to mDatas and asks the presenter for the first page. The contract
 * getters expose that month string, the category, the paging offset and the project id.
 * dataArrived appends non-empty pages to mDatas, advances the offset and redraws the chart from
 * every row loaded so far. The type label picks which cost getter of each row is read, both for
 * the chart and for the detail screen's arguments, and a label that a chain does not list is
 * passed over there.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostTwoDetailAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostTwoDetailContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostTwoDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.Markerview;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeCostTwoDetailFragment extends BaseFragment implements TimeCostTwoDetailContract.View {
    /**
     * Shows "<month>月<type>", set once in init from the chosen month and the category label.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.chart)
    CombinedChart chart;
    @BindView(R.id.rv_amount)
    MyRecyclerView rv_amount;
    /**
     * Filled in init from the "totalPrice" argument as given; it is not summed from the loaded
     * rows.
     */
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * Kept with its concrete type so init can call getDetail; createPresenter also returns it to
     * the base class.
     */
    private TimeCostTwoDetailPresenter presenter;
    private BarDataSet set;
    /**
     * Replaced by a new marker on every initChart call and attached to the chart there.
     */
    private Markerview mmv;
    /**
     * msv_scroll and ll_no_data are always toggled in opposite directions by dataArrived, so
     * exactly one of them is visible after a load.
     */
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Holds the first day of the chosen month as "year-month-01", built in init; getDaysOfMonth
     * parses it and getSearchStartTime returns it.
     */
    private String searchYear;
    /**
     * Category label from the "type" argument. The click and chart chains call type.equals on it,
     * so a null label throws NullPointerException there.
     */
    private String type;
    private TimeCostTwoDetailAdapter adapter;
    /**
     * Paging offset: reset to 0 in init and raised by 10 for each non-empty page. A value above 0
     * is what lets dataArrived tell "no more rows" apart from "no rows at all".
     */
    private int limitStart;
    private int projectId;
    /**
     * The same list instance is handed to the adapter in init and is changed in place with addAll
     * and clear. Replacing it with a new list would leave the adapter showing the old one.
     */
    private List<ShowMemberCostDetailListBean.BodyBean> mDatas;

    /**
     * Stores the presenter before returning it, so the field is set by the time init calls
     * getDetail.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new TimeCostTwoDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener; clicks on the back row are dispatched by id in
        // click.
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_two_detail;
    }

    @Override
    protected void init() {
        // Resets the offset so the first request asks for rows from position 0.
        limitStart = 0;
        // Without arguments, type, projectId and searchYear keep their defaults, and the later
        // chains and getDaysOfMonth then meet a null label or a null month string.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            projectId = arguments.getInt("projectId");
            String choseTime = arguments.getString("choseTime");
            // choseTime must contain both "年" and "月". Text before "年" is the year and text
            // between "年" and "月" is the month, so a month part "03" gives "year-03-01". Without
            // "年" the split has one element and s[1] throws ArrayIndexOutOfBoundsException.
            String[] s = choseTime.split("年");
            String s1 = s[1].split("月")[0];
            searchYear = s[0] + "-" + s1 + "-01";
            // Integer.parseInt drops a leading zero for the title, so month part "03" with type
            // "人工费" shows "3月人工费", while searchYear keeps "03".
            tv_title.setText(Integer.parseInt(s1) + "月" + type);
            // The amount is inserted as given; a missing "totalPrice" key concatenates as the text
            // "null".
            tv_total_price.setText("本月产生成本：" + arguments.getString("totalPrice") + "元");
        }

        // The list and adapter must exist before getDetail runs, because dataArrived writes into
        // both.
        mDatas = new ArrayList<>();
        adapter = new TimeCostTwoDetailAdapter(mDatas, getContext(), type);
        rv_amount.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_amount.setAdapter(adapter);
        adapter.setOnItemClickListener(new TimeCostTwoDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every branch builds the same five arguments and differs only in the cost getter
                // and the label. A type missing from this chain, such as "总价措施", opens nothing on
                // tap.
                if (type.equals("人工费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    // searchTime passes the row's showDate unchanged to the detail screen.
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    // Month and day are the second and third "-" parts of showDate, used as text
                    // without parsing, so parts "03" and "12" give "03月12日人工费". showDate needs at
                    // least three parts or index 2 throws.
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日人工费");
                    // An empty cost becomes "0.00" so the detail screen always gets a number; a
                    // null cost throws NullPointerException at equals.
                    if (mDatas.get(position).getMemberCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getMemberCost());
                    }
                    bundle.putString("type", "人工费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    // Built fresh on each tap, so tapping two rows in turn hands FragmentFactory
                    // two separate detail fragments.
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("材料费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日材料费");
                    if (mDatas.get(position).getMaterialPrice().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getMaterialPrice());
                    }
                    bundle.putString("type", "材料费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("机械费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日机械费");
                    if (mDatas.get(position).getMechanicPrice().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getMechanicPrice());
                    }
                    bundle.putString("type", "机械费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("车辆费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日车辆费");
                    if (mDatas.get(position).getVehiclePrice().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getVehiclePrice());
                    }
                    bundle.putString("type", "车辆费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("油料费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日油料费");
                    if (mDatas.get(position).getOilPrice().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getOilPrice());
                    }
                    bundle.putString("type", "油料费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("专业分包")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日专业分包");
                    if (mDatas.get(position).getProfessionCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getProfessionCost());
                    }
                    bundle.putString("type", "专业分包");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("劳务分包")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日劳务分包");
                    if (mDatas.get(position).getLaborCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getLaborCost());
                    }
                    bundle.putString("type", "劳务分包");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("清单措施")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    // From here the title and the type argument add "费" to the label ("清单措施"
                    // becomes "清单措施费"), and the same holds for "单价措施" and "其他项目".
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日清单措施费");
                    if (mDatas.get(position).getMeasureBillCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getMeasureBillCost());
                    }
                    bundle.putString("type", "清单措施费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("单价措施")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日单价措施费");
                    if (mDatas.get(position).getUnitPriceMeasureCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getUnitPriceMeasureCost());
                    }
                    bundle.putString("type", "单价措施费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("其他项目")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日其他项目费");
                    if (mDatas.get(position).getItemOtherCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getItemOtherCost());
                    }
                    bundle.putString("type", "其他项目费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("管理费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日管理费");
                    if (mDatas.get(position).getManageCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getManageCost());
                    }
                    bundle.putString("type", "管理费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("规费")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日规费");
                    if (mDatas.get(position).getFeesCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getFeesCost());
                    }
                    bundle.putString("type", "规费");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                } else if (type.equals("税金")) {
                    TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTime", mDatas.get(position).getShowDate());
                    bundle.putString("title", mDatas.get(position).getShowDate().split("-")[1] + "月" +
                            mDatas.get(position).getShowDate().split("-")[2] + "日税金");
                    if (mDatas.get(position).getTaxCost().equals("")) {
                        bundle.putString("mainCost", "0.00");
                    } else {
                        bundle.putString("mainCost", mDatas.get(position).getTaxCost());
                    }
                    bundle.putString("type", "税金");
                    bundle.putInt("projectId", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
                }
            }

            // Handles a tap on an inner entry of a row's statistical measures list: firstPosition
            // picks the row and secondPosition picks the entry. The title ends with that entry's
            // name and the type is always "总价措施费", whatever this.type holds.
            @Override
            public void onItemtTwoClick(int firstPosition, int secondPosition) {
                TimeCostLastDetailFragment fragment = new TimeCostLastDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTime", mDatas.get(firstPosition).getShowDate());
                bundle.putString("title", mDatas.get(firstPosition).getShowDate().split("-")[1] + "月" +
                        mDatas.get(firstPosition).getShowDate().split("-")[2] + "日" + mDatas.get(firstPosition).getStatisticalMeasures().get(secondPosition).getName());
                // Same empty-to-"0.00" rule as the outer rows, applied to the entry's own measure
                // cost.
                if (mDatas.get(firstPosition).getStatisticalMeasures().get(secondPosition).getMeasureCost().equals("")) {
                    bundle.putString("mainCost", "0.00");
                } else {
                    bundle.putString("mainCost", mDatas.get(firstPosition).getStatisticalMeasures().get(secondPosition).getMeasureCost());
                }
                bundle.putString("type", "总价措施费");
                bundle.putInt("projectId", projectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TimeCostTwoDetailFragment.this);
            }
        });
        // Starts the first load with offset 0; results come back through dataArrived.
        presenter.getDetail();
    }

    /**
     * Rebuilds the whole month chart from every row in mDatas, so each new page redraws all days,
     * not only the rows that just arrived.
     */
    private void initChart() {
        ArrayList<String> xValues = new ArrayList<>();
        // One slot per calendar day: 31 for a 31-day month, 28 or 29 for February.
        int daysOfMonth = getDaysOfMonth(searchYear);
        for (int i = 0; i < daysOfMonth; i++) {
            // Only days 1, 5, 10, 15, 20, 25 and 30 get a number and every other day shows ".". A
            // 31-day month therefore reads "1", ".", ".", ".", "5", … "30", ".", and day 30 has no
            // label in February.
            if (i + 1 == 1) {
                xValues.add("1");
            } else if (i + 1 == 5) {
                xValues.add("5");
            } else if (i + 1 == 10) {
                xValues.add("10");
            } else if (i + 1 == 15) {
                xValues.add("15");
            } else if (i + 1 == 20) {
                xValues.add("20");
            } else if (i + 1 == 25) {
                xValues.add("25");
            } else if (i + 1 == 30) {
                xValues.add("30");
            } else {
                xValues.add(".");
            }
        }

        List<Double> yVals1 = new ArrayList<>();
        List<Float> yVals2 = new ArrayList<>();
        int[] colors = new int[daysOfMonth];
        // Zero-filling every day first gives set(index - 1) a slot to overwrite and leaves days
        // without a row at 0.
        for (int i = 0; i < daysOfMonth; i++) {
            yVals1.add(Double.parseDouble("0"));
            yVals2.add(Float.parseFloat("0"));
            colors[i] = ContextCompat.getColor(getContext(), R.color.color_f8b551);
        }
        for (int i = 0; i < mDatas.size(); i++) {
            // The day of month is taken from the third "-" part of showDate and used as a
            // zero-based slot, so day 12 fills slot 11. It must lie between 1 and the month's
            // length, and each category's cost text must parse as a number here once an empty
            // string is replaced by "0.00", as in the click handler.
            int index = Integer.parseInt(mDatas.get(i).getShowDate().split("-")[2]);
            // Unlike the click chain, this one also handles "总价措施" through getMeasureCost. If two
            // rows share a day, the later row in mDatas overwrites the earlier one, and an
            // unmatched label leaves every day at 0.
            if (type.equals("人工费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getMemberCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getMemberCost())));
            } else if (type.equals("材料费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getMaterialPrice())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getMaterialPrice())));
            } else if (type.equals("机械费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getMechanicPrice())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getMechanicPrice())));
            } else if (type.equals("车辆费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getVehiclePrice())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getVehiclePrice())));
            } else if (type.equals("油料费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getOilPrice())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getOilPrice())));
            } else if (type.equals("专业分包")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getProfessionCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getProfessionCost())));
            } else if (type.equals("劳务分包")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getLaborCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getLaborCost())));
            } else if (type.equals("清单措施")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getMeasureBillCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getMeasureBillCost())));
            } else if (type.equals("单价措施")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getUnitPriceMeasureCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getUnitPriceMeasureCost())));
            } else if (type.equals("总价措施")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getMeasureCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getMeasureCost())));
            } else if (type.equals("其他项目")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getItemOtherCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getItemOtherCost())));
            } else if (type.equals("管理费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getManageCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getManageCost())));
            } else if (type.equals("规费")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getFeesCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getFeesCost())));
            } else if (type.equals("税金")) {
                yVals1.set(index - 1, Double.parseDouble(costOrZero(mDatas.get(i).getTaxCost())));
                yVals2.set(index - 1, Float.parseFloat(costOrZero(mDatas.get(i).getTaxCost())));
            }
        }
        mmv = new Markerview(getContext());
        chart.setMarker(mmv);

        TimeCostTwoDetailChartManager combineChartManager = new TimeCostTwoDetailChartManager(chart, getContext());
        // Only the day labels and the float series reach the chart manager, drawn in the
        // color_f8b551 resource with an empty legend label.
        combineChartManager.showCombinedChart(xValues, yVals2, "", getContext().getResources().getColor(R.color.color_f8b551));
    }

    /**
     * Maps an empty cost to "0.00" so the parse calls get a number; a null cost throws
     * NullPointerException at equals.
     */
    private static String costOrZero(String cost) {
        return cost.equals("") ? "0.00" : cost;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        // The dialog comes from BaseFragment; showLoading and hideLoading are expected to be
        // called in pairs around a request.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // cancel rather than dismiss, so any cancel listener on the base dialog also runs.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Worked path: first page of 10 rows moves the offset from 0 to 10, shows the list and draws
     * the chart. A later empty page with offset 10 only shows "无更多数据" and leaves list and chart as
     * they were. An empty first page clears the list and shows the empty view.
     */
    @Override
    public void dataArrived(ShowMemberCostDetailListBean data) {
        // The offset check keeps an empty later page from wiping rows that were already shown.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            if (data.getBody().size() != 0) {
                // Raised by 10 whatever the page size, so a page of 4 rows still moves the offset
                // from 0 to 10.
                limitStart += 10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
                msv_scroll.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            } else {
                // Reached only when the offset is still 0, meaning the month has no rows at all.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                msv_scroll.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
            // Also runs after an empty first page, drawing every day at 0; it does not run in the
            // "no more rows" case.
            initChart();
        }
    }

    @Override
    public String getSearchStartTime() {
        // The "year-month-01" string built in init, unchanged by paging.
        return searchYear;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getLimitStart() {
        // Grows by 10 per non-empty page, so each call to getDetail after a page sees the next
        // start position.
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void click(View v) {
        // Only the back row is handled; clicks from any other id fall through without effect.
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which supplies the inflated root. Until bind
        // runs, every @BindView field is null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        butterknife.ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 返回
     */
    private void moveBack() {
        // Shared by the back row and the system back callback, so both leave this screen through
        // FragmentFactory.backFragment.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen is shown again, for example after a detail screen is closed, the
        // back-press callback is set back to this fragment's moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Hands MainActivity a callback whose onBackPressed runs moveBack for this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Parses a "yyyy-MM-dd" string and returns that month's real length from Calendar, for example
     * 30 for a string whose month part is 4.
     */
    public static int getDaysOfMonth(String strDateTime) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
        try {
            // If parsing fails, date stays null and a.setTime(null) throws NullPointerException,
            // so a malformed string ends in that exception and no length is returned.
            date = df.parse(strDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar a = Calendar.getInstance();
        a.setTime(date);
        return a.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
