/*
 * Shows one card per project, with its name, its predicted profit prefixed with ¥, and three bar
 * views for the bid, plan and earned amounts. All three bars are scaled against the largest of the
 * three values. Tapping a card hands that project's bean to the listener given to setListener.
 */
package com.fenvalix.projectmanager.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.CommonClickedListener;
import com.fenvalix.projectmanager.model.bean.ProjectCountDataBean;
import com.fenvalix.projectmanager.view.PColumnBlue;
import com.fenvalix.projectmanager.view.PColumnPink;
import com.fenvalix.projectmanager.view.PColumnYellow;

import java.util.List;

public class MyRvAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<ProjectCountDataBean.DataBean.PBean> mList;
    private CommonClickedListener mCommonClickedListener;

    /**
     * The listener is read at click time, so setting it later also affects cards already on
     * screen.
     */
    public void setListener(CommonClickedListener listener) {
        this.mCommonClickedListener = listener;
    }

    public MyRvAdapter(Activity activity, List<ProjectCountDataBean.DataBean.PBean> projectCountDataBean) {
        this.mActivity = activity;
        // The list is kept by reference; a null list shows no cards.
        this.mList = projectCountDataBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.project_count_item, parent, false);
        MyRvViewHolder myRvViewHolder = new MyRvViewHolder(view);
        return myRvViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyRvViewHolder myRvViewHolder = (MyRvViewHolder) holder;
        myRvViewHolder.setData(position);
        ProjectCountDataBean.DataBean.PBean pBean = mList.get(position);
        // A null bean leaves a recycled card showing the previous project's values.
        if (pBean != null) {
            myRvViewHolder.mTv_project_name.setText(pBean.getName());
            myRvViewHolder.mTv_plan_profit.setText("¥" + pBean.getPredict());
            //柱状图设置数据
            String bid = pBean.getBid();
            String plan = pBean.getPlan();
            String earn = pBean.getEarn();
            double bidDouble = 0;
            double planDouble = 0;
            double earnDouble = 0;
            // Null or empty strings count as 0. A string that is not a number makes Double.valueOf
            // throw NumberFormatException.
            if (bid != null && bid.length() > 0) {
                bidDouble = Double.valueOf(bid);
            }
            if (plan != null && plan.length() > 0) {
                planDouble = Double.valueOf(plan);
            }
            if (earn != null && earn.length() > 0) {
                earnDouble = Double.valueOf(earn);
            }
            // All three bars share one maximum so they compare on one scale. For example, bid 80,
            // plan 100 and earn 50 give max 100, so the pink bar gets (80, 100), yellow (100, 100)
            // and blue (50, 100). Casting to int drops fractions, so 99.9 becomes 99.
            double max = Math.max(Math.max(bidDouble, planDouble), earnDouble);

            myRvViewHolder.pink.setData((int) bidDouble, (int) max);
            myRvViewHolder.yellow.setData((int) planDouble, (int) max);
            myRvViewHolder.blue.setData((int) earnDouble, (int) max);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    //自定义ViewHolder
    private class MyRvViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_project_name, mTv_plan_profit;
        private PColumnPink pink;
        private PColumnYellow yellow;
        private PColumnBlue blue;
        private CardView mCardView;
        private int position;

        public MyRvViewHolder(View view) {
            super(view);
            mTv_project_name = (TextView) view.findViewById(R.id.project_pro_name);
            mTv_plan_profit = (TextView) view.findViewById(R.id.tv_plan_profit);
            pink = (PColumnPink) view.findViewById(R.id.pcolumn_pink);
            yellow = (PColumnYellow) view.findViewById(R.id.pcolumn_yellow);
            blue = (PColumnBlue) view.findViewById(R.id.pcolumn_blue);
            mCardView = (CardView) view.findViewById(R.id.card_pro_count_item);
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCommonClickedListener != null) {
                        // getAdapterPosition is read when the card is clicked, so the bean matches
                        // the current list even if rows have shifted since binding.
                        mCommonClickedListener.sorryIAmClicked(mList.get(getAdapterPosition()));
                    }
                }
            });
        }

        public void setData(int position) {
            this.position = position;
        }
    }

}
