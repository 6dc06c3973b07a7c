/*
 * Shows one priced bill item with its name, code, unit and work content in a row of a paged list.
 * initView finds the row's views and makes the RelativeLayout clickable. setData fills in the
 * item's text. A tap sends two callbacks in order to the inherited mSignItemClickedListener:
 * onItemClicked with 3 as the leading argument, then onUnitComing with the item's unit.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

/**
 * 造价分页清单定额项目 holder
 *
 */

public class QinDanGongChengLiangHolder extends BaseHolder<SelectQingDanNameData.BodyBean.ItemBillModelsBean> implements View.OnClickListener {
    private TextView tvQingdanName;
    private TextView tvQingdanCode;
    private TextView tvQingdanCodeShow;
    private TextView tvQingdanDanwei;
    private TextView tvQingdanDanweiShow;
    private TextView tvProjectFeature;
    private TextView tvContent;
    private TextView tvLine;
    private RelativeLayout rl;

    public QinDanGongChengLiangHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View v) {
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        tvQingdanName = (TextView) v.findViewById(R.id.tv_qingdan_name);
        tvQingdanCode = (TextView) v.findViewById(R.id.tv_qingdan_code);
        tvQingdanCodeShow = (TextView) v.findViewById(R.id.tv_qingdan_code_show);
        tvQingdanDanwei = (TextView) v.findViewById(R.id.tv_qingdan_danwei);
        tvQingdanDanweiShow = (TextView) v.findViewById(R.id.tv_qingdan_danwei_show);
        tvProjectFeature = (TextView) v.findViewById(R.id.tv_project_feature);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvLine = (TextView) v.findViewById(R.id.tv_line);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SelectQingDanNameData.BodyBean.ItemBillModelsBean mData) {
        super.setData(mData);
        //先显示条目中的
        tvQingdanName.setText(mData.getName());
        tvQingdanCodeShow.setText(mData.getCode());
        tvQingdanDanweiShow.setText(mData.getUnit());
        tvContent.setText(mData.getWorkContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // The second argument places the unit right after the id, so with a text unit, id
                // 12 and unit "m3" give "12m3". The name is passed both third and fourth, and the
                // fifth argument is empty.
                mSignItemClickedListener.onItemClicked(3, String.valueOf(mData.getId() + mData.getUnit()), mData.getName(), mData.getName(), "");
                // Sent after onItemClicked, giving the listener the unit separately from the
                // combined id string.
                mSignItemClickedListener.onUnitComing(mData.getUnit());
                break;
        }
    }
}
