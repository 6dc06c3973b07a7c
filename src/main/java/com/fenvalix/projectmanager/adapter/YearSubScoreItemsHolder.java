/*
 * Binds one sub-score cell in the yearly performance grid, showing the item's name and section
 * score.
 */
package com.fenvalix.projectmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;

public class YearSubScoreItemsHolder extends BaseHolder<YearScoresBean.DataBean.PBean.SBean> implements View.OnClickListener {
    private TextView tv_sub_title;
    private TextView tv_sub_score;
    private BaseRecyclerAdapter mRecyclerAdapter;

    public YearSubScoreItemsHolder(View view) {
        super(view);
    }

    @Override
    public void setData(YearScoresBean.DataBean.PBean.SBean mData) {
        super.setData(mData);
        String name = mData.getName();
        String sectionScore = mData.getSectionScore();
        // A null name shows as an empty title.
        tv_sub_title.setText(name == null ? "" : name);
        // A null section score shows "0分", and "85" shows "85分".
        tv_sub_score.setText((sectionScore == null) ? "0分" : sectionScore + "分");
    }

    @Override
    public void initView(View v) {
        tv_sub_title = (TextView) v.findViewById(R.id.tv_sub_title);
        tv_sub_score = (TextView) v.findViewById(R.id.tv_sub_score);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_year_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
        }
    }

}
