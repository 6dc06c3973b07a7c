/*
 * Shows a read-only list of advance summaries using NewFinanceSecondListBean entries. setDates
 * stores the list and rebinds it, and each bound row fills a numbered title and five text fields
 * from its bean. Only the arrow icon is interactive: tapping it reports the row's position to an
 * optional onListener, and the caller handles what follows.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AdvanceJSAddDetailAdapter extends RecyclerView.Adapter<AdvanceJSAddDetailAdapter.AdvanceJSshowDetailVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is null until setDates is called. getItemCount treats null as an empty list, so the
     * adapter can be attached first.
     */
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> mDatas;

    private onListener mListener;

    public void setOnItemClickListener(onListener listener) {
        mListener = listener;
    }


    public AdvanceJSAddDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDates(List<NewFinanceSecondListBean.DataBeanX.DataBean> beans) {
        mDatas = beans;
        notifyDataSetChanged();
    }

    @Override
    public AdvanceJSshowDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_advance_detail_js_show, parent, false);
        AdvanceJSshowDetailVH holder = new AdvanceJSshowDetailVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdvanceJSshowDetailVH holder, final int position) {
        NewFinanceSecondListBean.DataBeanX.DataBean item = mDatas.get(position);
        // The title number is 1-based, so the first item is shown as advance 1.
        holder.tv_advance_title.setText("预支款" + (position + 1));
        // Only the arrow reacts to taps, not the whole row. The position is captured at bind time,
        // so the caller should rebind after changing the list.
        holder.iv_advance_title_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        // The values are shown as the bean returns them, with no formatting or fallback text for
        // missing data.
        holder.tv_advance_code_show.setText(item.getCode());
        holder.tv_advance_charger_show.setText(item.getLegalPerson());
        holder.tv_advance_charger_department_show.setText(item.getDepartName());
        holder.tv_fee_type_show.setText(item.getContent());
        holder.tv_advance_money_show.setText(item.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never attempted before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * This uses the same row layout and view ids as the other settlement-display adapter, which
     * binds a different bean type.
     */
    public static class AdvanceJSshowDetailVH extends RecyclerView.ViewHolder {

        TextView tv_advance_title;
        ImageView iv_advance_title_arrow;
        TextView tv_advance_code_show;
        TextView tv_advance_charger_show;
        TextView tv_advance_charger_department_show;
        TextView tv_fee_type_show;
        TextView tv_advance_money_show;

        public AdvanceJSshowDetailVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_advance_title = (TextView) itemView.findViewById(R.id.tv_advance_title);
            iv_advance_title_arrow = (ImageView) itemView.findViewById(R.id.iv_advance_title_arrow);
            tv_advance_code_show = (TextView) itemView.findViewById(R.id.tv_advance_code_show);
            tv_advance_charger_show = (TextView) itemView.findViewById(R.id.tv_advance_charger_show);
            tv_advance_charger_department_show = (TextView) itemView.findViewById(R.id.tv_advance_charger_department_show);
            tv_fee_type_show = (TextView) itemView.findViewById(R.id.tv_fee_type_show);
            tv_advance_money_show = (TextView) itemView.findViewById(R.id.tv_advance_money_show);
        }
    }


    /**
     * This reports only the tapped row's adapter position. Looking up the bean is up to the
     * implementer.
     */
    public interface onListener {
        void onItemClick(int position);
    }
}
