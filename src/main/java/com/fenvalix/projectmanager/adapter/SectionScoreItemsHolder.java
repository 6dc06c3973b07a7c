/*
 * Binds one section score entry to a row: its name, its score with 分 appended, and an icon picked
 * by position from a fixed set of six. initView looks up the views and routes taps on the row
 * layout to onClick. onClick logs the click and, when a listener is set, forwards the view, the
 * item and the adapter position to mOnItemClickListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

import java.util.Random;

public class SectionScoreItemsHolder extends BaseHolder<PersonPerformanceBean.DataBean.SBean.SectionScoreListBean> implements OnRecyclerViewItemClickListener<PersonPerformanceBean.DataBean.SBean.SectionScoreListBean>, View.OnClickListener {



    private TextView tv_score;
    private RelativeLayout rl_item;
    private TextView tv_score_show;
    private ImageView iv_score;
    /**
     * Icons cycle through this array by adapter position, so neighbouring rows get different icons
     * whatever their data.
     */
    private int[] imgs = {R.mipmap.jx_icon_1, R.mipmap.jx_icon_2, R.mipmap.jx_icon_3, R.mipmap.jx_icon_4, R.mipmap.jx_icon_5, R.mipmap.jx_icon_6};
    private static final String TAG = "TAG";
    private Random random = new Random();

    public SectionScoreItemsHolder(View view) {
        super(view);
    }

    @Override
    public void onItemClick(View view, PersonPerformanceBean.DataBean.SBean.SectionScoreListBean data, int position) {

    }

    @Override
    public void setData(PersonPerformanceBean.DataBean.SBean.SectionScoreListBean mData) {
        super.setData(mData);
        String name = mData.getName();
        String score = mData.getSectionScore();
        // A null name or score shows as empty text, and a score of "85" shows as 85分.
        tv_score.setText(name == null ? "" : name);
        tv_score_show.setText(score == null ? "" : score + "分");
        // Position 7 gives 7 % 6 = 1, which selects jx_icon_2. The icon depends only on the row
        // position, not on the score.
        int i = getAdapterPosition() % imgs.length;
        iv_score.setImageResource(imgs[i]);

    }


    @Override
    public void initView(View v) {
        tv_score = (TextView) v.findViewById(R.id.tv_score);
        tv_score_show = (TextView) v.findViewById(R.id.tv_score_show);
        iv_score = (ImageView) v.findViewById(R.id.iv_score);
        rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);
        rl_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        switch (v.getId()) {
            case R.id.rl_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }


}
