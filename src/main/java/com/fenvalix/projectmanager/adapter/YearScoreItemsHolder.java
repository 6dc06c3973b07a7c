/*
 * Binds one month's performance entry to a row: a title made from the month, the total score, and
 * a 3-column grid of sub-scores. setData needs the view fields that initView sets. It reformats
 * the "yyyy-MM" month and hands the sub-score list to a BaseRecyclerAdapter that builds
 * YearSubScoreItemsHolder cells. Touches on the grid go to the outer ll_year_item layout. Clicks
 * on that layout report the bound item and adapter position to mOnItemClickListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.YearScoresBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.utils.GridItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YearScoreItemsHolder extends BaseHolder<YearScoresBean.DataBean.PBean> implements View.OnClickListener, OnRecyclerViewItemClickListener {
    private ImageView iv_score;
    private TextView tv_item_title;
    private TextView tv_item_score;
    private RecyclerView rv_year_item;
    private BaseRecyclerAdapter mRecyclerAdapter;
    private LinearLayout ll_year_item;
    /**
     * Each holder has its own parser and formatter. The M pattern prints the month without a
     * leading zero, so month "07" gives a title starting with "7".
     */
    private SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat destiSDF = new SimpleDateFormat("M月份绩效：");

    public YearScoreItemsHolder(View view) {
        super(view);
    }

    @Override
    public void setData(YearScoresBean.DataBean.PBean mData) {
        super.setData(mData);
        mData.getName();
        String month = mData.getMonth();
        String score = mData.getScore();
        try {
            // If the month does not match "yyyy-MM", ParseException skips the rest of the block.
            // The title, score and grid then keep whatever this recycled holder showed before.
            Date originDate = originSDF.parse(month);
            month = destiSDF.format(originDate);
            tv_item_title.setText(month);
            // The score string is shown as it arrives, followed by "分".
            tv_item_score.setText(score + "分");
            mData.getS();
            // The grid is set up only on the first bind, so the decoration is not added twice.
            // Later binds of this holder hand the new item's sub-scores to the grid through a new adapter.
            if (mRecyclerAdapter == null) {
                mRecyclerAdapter = new BaseRecyclerAdapter(mContext, mData.getS(), R.layout.item_year_sub_scores, YearSubScoreItemsHolder.class, this);
                rv_year_item.setLayoutManager(new GridLayoutManager(mContext, 3));
                // The span of 3 here must match the GridLayoutManager's 3 columns. The gap comes
                // from the wheel_gap dimension.
                rv_year_item.addItemDecoration(new GridItemDecoration(3, mContext.getResources().getDimensionPixelSize(R.dimen.wheel_gap), false));
                rv_year_item.setHasFixedSize(true);
                rv_year_item.setAdapter(mRecyclerAdapter);
            } else {
                mRecyclerAdapter = new BaseRecyclerAdapter(mContext, mData.getS(), R.layout.item_year_sub_scores, YearSubScoreItemsHolder.class, this);
                rv_year_item.setAdapter(mRecyclerAdapter);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View v) {
        tv_item_title = (TextView) v.findViewById(R.id.tv_item_title);
        tv_item_score = (TextView) v.findViewById(R.id.tv_item_score);
        rv_year_item = (RecyclerView) v.findViewById(R.id.rv_year_item);
        ll_year_item = (LinearLayout) v.findViewById(R.id.ll_year_item);
        ll_year_item.setOnClickListener(this);
        // 子列表的触摸事件交给外层条目处理
        rv_year_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns what ll_year_item's onTouchEvent returns. When that is
                // true, the grid's own touch handling is not called, so it does not consume the
                // gesture.
                return YearScoreItemsHolder.this.ll_year_item.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_year_item:
            case R.id.rv_year_item:
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the holder is being
                    // removed or the adapter is being updated.
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
}
