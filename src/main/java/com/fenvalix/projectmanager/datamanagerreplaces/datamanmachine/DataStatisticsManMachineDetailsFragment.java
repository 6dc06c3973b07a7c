/*
 * Shows the detail screen for one labour, material or machinery cost entry. init reads the bundle
 * arguments, relabels the shared rows for the chosen type and calls the presenter's
 * getRecord(type). The presenter answers through one of the three dataRecordResponse callbacks,
 * and each of them fills the same seven value rows. The View getters hand the stored arguments
 * back as strings. Type 2 also fills a second-level material list that does not scroll on its own,
 * and type 3 can hide rows 4 and 5 and shows the vehicle volume and trip count.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter.DataStatisticsDetailPresenter;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  数据统计(人材机)详情fragment
 */

public class DataStatisticsManMachineDetailsFragment extends BaseFragment implements
        DataStatisticsDetailContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.text1)
    AlignTextView text1;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.text2)
    AlignTextView text2;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.text3)
    AlignTextView text3;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.text4)
    AlignTextView text4;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.text5)
    AlignTextView text5;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    /**
     * Not bound like the other views: initViews looks it up by hand, so init can use it only after
     * initViews has set it.
     */
    private TextView title;
    @BindView(R.id.tv_line4)
    TextView tv_line4;
    @BindView(R.id.tv_line5)
    TextView tv_line5;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_material_second)
    LinearLayout mLlMaterialSecond;
    @BindView(R.id.rv_material_second)
    RecyclerView mRvMaterialSecond;
    /**
     * The adapter and its backing list are created only by initSecondRv, which init calls only
     * when type is 2.
     */
    private DataStatisticsMachineMaterialSecondDetailAdapter mMaterialSecondAdapter;
    private List<StatisticsMaterialDetailBean.BodyBean.ChildrenBean> mMaterialSecondList;
    @BindView(R.id.ll_new_car)
    LinearLayout ll_new_car;
    @BindView(R.id.tv_zairong)
    TextView tv_zairong;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * 1 means labour, 2 means material, and any other value means machinery; it picks the row
     * labels and is passed to getRecord.
     */
    private int type;
    private String name;
    private DataStatisticsDetailPresenter workerPresenter;
    private String mStartTime;
    private String mEndTime;
    private String materialModel;
    private String materialLevel;
    private String mProjectId;
    /**
     * Kept apart from type and used only by getType, which reports it as a decimal string.
     */
    private int myType;

    /**
     * Fills the rows for a labour record; rows 1 to 7 hold the team, project, time span, head
     * count, work days, total amount and the joined item names.
     */
    @Override
    public void dataRecordResponse1(StatisticsMemberDetailBean list) {
        StatisticsMemberDetailBean.BodyBean datas = list.getBody();
        tv_text1.setText(datas.getName());
        tv_text2.setText(datas.getProjectName());

        //  时间有可能出现空的情况
        try {
            // If either timestamp is null or not a number, parseLong throws, and the empty catch
            // leaves tv_text3 with whatever text it already had.
            tv_text3.setText(getTime(Long.parseLong(datas.getSearchStartTime())) + "~" + DataStatisticsManMachineDetailsFragment.this.getTime(Long.parseLong(datas.getSearchEndTime())));
        } catch (Exception e) {

        }

        //  总人数
        tv_text4.setText(""+datas.getMemberCount());

        //  实际工故有可能会是空的
        if (datas.getActualNumber() == null) {
            tv_text5.setText("");
        } else {
            tv_text5.setText(datas.getActualNumber().toString());
        }
        //  总金额也可能是空的情况
        if (datas.getActualTotal() == null) {
            tv_text6.setText("");
        } else {
            tv_text6.setText(datas.getActualTotal().toString());
        }

        //  所属分项有个列表
        StringBuffer sb = new StringBuffer();
        // Joins the item names with commas and no trailing comma: [A, B, C] gives "A,B,C", a
        // single item gives just that item, and an empty list gives an empty string.
        for (int x = 0; x < datas.getItemBillNameList().size(); x++) {
            if (x == datas.getItemBillNameList().size() - 1) {
                sb.append(datas.getItemBillNameList().get(x));
            } else {
                sb.append(datas.getItemBillNameList().get(x) + ",");
            }
        }
        tv_text7.setText(sb.toString());

    }

    /**
     * Fills the rows for a material record; rows 4 and 5 carry unit and quantity instead of head
     * count and work days.
     */
    @Override
    public void dataRecordResponse2(StatisticsMaterialDetailBean list) {
        StatisticsMaterialDetailBean.BodyBean datas = list.getBody();

        //  型号可能是空的情况
        if(datas.getMaterialModel() == null){
            tv_text1.setText(datas.getName());
        }else if("".equals(datas.getMaterialModel())){
            tv_text1.setText(datas.getName());
        }else{
            tv_text1.setText(datas.getName()+"_"+datas.getMaterialModel());
        }

        tv_text2.setText(datas.getProjectName());

        //  时间有可能出现空的情况
        try {
            tv_text3.setText(getTime(Long.parseLong(datas.getSearchStartTime())) + "~" + DataStatisticsManMachineDetailsFragment.this.getTime(Long.parseLong(datas.getSearchEndTime())));
        } catch (Exception e) {

        }

        //  单位
        if (datas.getUnit() == null) {
            tv_text4.setText("");
        } else {
            tv_text4.setText(datas.getUnit());
        }

        //  用量有可能是空的情况
        if (datas.getQuantity() == null) {
            tv_text5.setText("");
        } else {
            tv_text5.setText(datas.getQuantity().toString());
        }
        //  总金额也可能是空的情况
        if (datas.getTotalPrice() == null) {
            tv_text6.setText("");
        } else {
            tv_text6.setText(datas.getTotalPrice().toString());
        }

        //  所属分项有个列表
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < datas.getItemBillNameList().size(); x++) {
            if (x == datas.getItemBillNameList().size() - 1) {
                sb.append(datas.getItemBillNameList().get(x));
            } else {
                sb.append(datas.getItemBillNameList().get(x) + ",");
            }
        }
        tv_text7.setText(sb.toString());

        //  type为2的时候会有二级材料的数据
        if (datas.getChildren() == null || datas.getChildren().size() == 0) {
        } else {
            mLlMaterialSecond.setVisibility(View.VISIBLE);
            // Replaces the list contents in place, so the adapter keeps the same list instance;
            // this needs initSecondRv to have run first, or mMaterialSecondList is still null.
            mMaterialSecondList.clear();
            mMaterialSecondList.addAll(datas.getChildren());
            mMaterialSecondAdapter.setData(mMaterialSecondList);
        }
    }

    /**
     * Fills the rows for a machinery record; rows 4 and 5 carry shifts and haul distance, and the
     * vehicle block adds volume and trip count.
     */
    @Override
    public void dataRecordResponse3(StatisticsVehicleDetailBean list) {
        StatisticsVehicleDetailBean.BodyBean datas = list.getBody();

        //  型号可能是空的情况
        if(datas.getMaterialModel() == null){
            tv_text1.setText(datas.getName());
        }else if("".equals(datas.getMaterialModel())){
            tv_text1.setText(datas.getName());
        }else{
            tv_text1.setText(datas.getName()+"_"+datas.getMaterialModel());
        }

        tv_text2.setText(datas.getProjectName());

        //  时间有可能出现空的情况
        try {
            tv_text3.setText(getTime(Long.parseLong(datas.getSearchStartTime())) + "~" + DataStatisticsManMachineDetailsFragment.this.getTime(Long.parseLong(datas.getSearchEndTime())));
        } catch (Exception e) {

        }

        //  台班
        if (datas.getComplete() == null) {
            tv_line4.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.GONE);
        } else {
            tv_text4.setText(datas.getComplete().toString());
        }

        //  运距有可能是空的情况
        if (datas.getHaulDistance() == null) {
            tv_line5.setVisibility(View.GONE);
            ll_parent5.setVisibility(View.GONE);

            ll_new_car.setVisibility(View.VISIBLE);
            tv_zairong.setText(datas.getAccumulatedVolume());
            tv_number.setText(datas.getTranportTimes());
        } else {
            tv_text5.setText(datas.getHaulDistance().toString());

            ll_new_car.setVisibility(View.VISIBLE);
            tv_zairong.setText(datas.getAccumulatedVolume());
            tv_number.setText(datas.getTranportTimes());
        }

        //  总金额也可能是空的情况
        if (datas.getTotalPrice() == null) {
            tv_text6.setText("");
        } else {
            tv_text6.setText(datas.getTotalPrice().toString());
        }

        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < datas.getItemBillNameList().size(); x++) {
            if (x == datas.getItemBillNameList().size() - 1) {
                sb.append(datas.getItemBillNameList().get(x));
            } else {
                sb.append(datas.getItemBillNameList().get(x) + ",");
            }
        }
        tv_text7.setText(sb.toString());

    }

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in workerPresenter as well as returning it, so init can call
        // getRecord on it.
        return workerPresenter = new DataStatisticsDetailPresenter();
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_title);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_data_statistics_man_machine_details;
    }

    @Override
    protected void init() {
        // The arguments bundle must be set; note that the start time is read from the key
        // "statTime".
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        mProjectId = arguments.getString("mProjectId");
        type = arguments.getInt("type");
        myType = arguments.getInt("myType");
        mStartTime = arguments.getString("statTime");
        mEndTime = arguments.getString("endTime");
        materialModel = arguments.getString("materialModel");
        materialLevel = arguments.getString("materialLevel");

        // Only the label texts change per type; the value rows stay the same and are filled by the
        // matching response callback.
        if(type == 1){
            title.setText("人工费详情");
            text1.setText("施工队:");
            text4.setText("总人数:");
            text5.setText("累计工日:");
        }else if(type == 2){
            title.setText("材料费详情");
            text1.setText("材料:");
            text4.setText("单位:");
            text5.setText("用量:");

            initSecondRv();
        }else{
            title.setText("机械费详情");
            text1.setText("进场设备:");
            // The time label is replaced only for machinery, through AlignTextView's own setter.
            text3.setAlingText("时间：");
            text4.setText("台班:");
            text5.setText("运距:");
        }
        // Called last, after the arguments are stored, so the getters below already return this
        // screen's values.
        workerPresenter.getRecord(type);
    }

    /**
     * Sets up the second-level material list; its layout manager turns off vertical scrolling, so
     * the RecyclerView does not scroll on its own.
     */
    private void initSecondRv() {
        mMaterialSecondList = new ArrayList<>();
        mMaterialSecondAdapter = new DataStatisticsMachineMaterialSecondDetailAdapter(mMaterialSecondList, getContext());
        mRvMaterialSecond.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvMaterialSecond.setAdapter(mMaterialSecondAdapter);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same exit as the on-screen back button.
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
            case com.fenvalix.projectmanager.R.id.ll_back:
                moveBack();
                break;
        }
    }
    /**
     * Both the back button and the back-press hook leave the screen through this method.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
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
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getStartTime() {
        return mStartTime;
    }

    @Override
    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public String getMaterialModel() {
        // Returns the text "null" instead of a null reference when no model was passed.
        return materialModel == null ? "null" : materialModel;
    }

    @Override
    public String getType() {
        // Converts myType to text, e.g. 2 becomes "2".
        return myType + "";
    }

    @Override
    public String getMaterialLevel() {
        return materialLevel;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers this fragment's back handler again each time it becomes visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    //  时间戳转字符串
    public String getTime(long time) {
        // Reads time as milliseconds since the epoch, in the device's default time zone, and
        // formats it as year, month and day with Chinese unit characters.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
