/*
 * Fills one row of a home page detail list from whichever of four record types is bound. setData
 * tests the record's class, then passes each label and value to set, which writes the label
 * followed by the value. A row layout may have only some of the six text views, and set skips the
 * ones that initView could not find.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

/**
 * One record of the home page detail lists: worker days (item_fpage_day), completed quantities
 * (item_fpage_amount), vehicles (item_fpage_car) and machines (item_fpage_machine). The row type
 * decides what goes into the name, type, bill, amount, time and creator texts; a layout leaves out
 * the texts its record does not have.
 */
public class FPageDetailHolder extends BaseHolder<Object> {

    /**
     * Any of these stays null when the row's layout has no view with that id.
     */
    private TextView tvName;
    private TextView tvType;
    private TextView tvBill;
    private TextView tvAmount;
    private TextView tvTime;
    private TextView tvCreator;

    public FPageDetailHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        tvName = (TextView) v.findViewById(R.id.tv_fpage_name);
        tvType = (TextView) v.findViewById(R.id.tv_fpage_type);
        tvBill = (TextView) v.findViewById(R.id.tv_fpage_bill);
        tvAmount = (TextView) v.findViewById(R.id.tv_fpage_amount);
        tvTime = (TextView) v.findViewById(R.id.tv_fpage_time);
        tvCreator = (TextView) v.findViewById(R.id.tv_fpage_creator);
    }

    /**
     * "姓名：" with the value "Li" gives "姓名：Li"; a null value leaves only the label; a missing view
     * is skipped.
     */
    private static void set(TextView textView, String label, Object value) {
        if (textView != null) {
            textView.setText(label + (value == null ? "" : value));
        }
    }

    @Override
    public void setData(Object mData) {
        // The base class keeps the record in mData before the texts are filled.
        super.setData(mData);
        // The checks run in this order and only the first matching type is written; any other type
        // leaves the texts as the last bind left them.
        if (mData instanceof WorkDayStatisticsData.BodyBean.ListsBean) {
            WorkDayStatisticsData.BodyBean.ListsBean bean = (WorkDayStatisticsData.BodyBean.ListsBean) mData;
            set(tvName, "姓名：", bean.getName());
            set(tvType, "工种：", bean.getWorkType());
            set(tvBill, "清单项：", bean.getBillname());
            set(tvAmount, "金额：", bean.getActualtotal());
            set(tvTime, "签到时间：", bean.getSigneddate());
            set(tvCreator, "签到人：", bean.getCreatename());
        } else if (mData instanceof WorkAmountRecordData.BodyBean.ListsBean) {
            // Quantity records have no bill item, so tvBill is not touched here.
            WorkAmountRecordData.BodyBean.ListsBean bean = (WorkAmountRecordData.BodyBean.ListsBean) mData;
            set(tvName, "清单项：", bean.getName());
            set(tvType, "单位：", bean.getUnit());
            set(tvAmount, "完成量：", bean.getCompletquanty());
            set(tvTime, "时间：", bean.getSigneddate());
            set(tvCreator, "负责人：", bean.getCreatename());
        } else if (mData instanceof CarRecordRes.BodyBean.VehicleSignedsBean) {
            // Vehicle records have no amount, so tvAmount is not touched here.
            CarRecordRes.BodyBean.VehicleSignedsBean bean = (CarRecordRes.BodyBean.VehicleSignedsBean) mData;
            set(tvName, "车辆：", bean.getVehiclename());
            set(tvType, "车牌号：", bean.getVehiclenumber());
            set(tvBill, "清单项：", bean.getBillName());
            set(tvTime, "签到时间：", bean.getSigneddate());
            set(tvCreator, "签到人：", bean.getCreateName());
        } else if (mData instanceof EquipmentStatisticsData.BodyBean.ListsBean) {
            // Machine records fill all six texts, using the model number as the type.
            EquipmentStatisticsData.BodyBean.ListsBean bean = (EquipmentStatisticsData.BodyBean.ListsBean) mData;
            set(tvName, "机械：", bean.getName());
            set(tvType, "规格型号：", bean.getMaterialmodel());
            set(tvBill, "清单项：", bean.getBillname());
            set(tvAmount, "完成量：", bean.getComplete());
            set(tvTime, "签到时间：", bean.getSigneddate());
            set(tvCreator, "签到人：", bean.getCreateName());
        }
    }
}
