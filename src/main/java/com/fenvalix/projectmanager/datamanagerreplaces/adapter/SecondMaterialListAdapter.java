/*
 * Shows a list of MaterialChildrenBean entries in a RecyclerView, one item_secod_material_list row
 * per entry. onCreateViewHolder builds a NewFinancePayVH, which looks up its six text views once
 * and keeps the click listener. onBindViewHolder then writes a numbered label, the name, the total
 * and the actual total into those views for each position. A tap goes from the item view to the
 * holder's onClick, and from there to the listener set through setOnItemClickListener.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialChildrenBean;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

public class SecondMaterialListAdapter extends RecyclerView.Adapter<SecondMaterialListAdapter.NewFinancePayVH>  {
    private List<MaterialChildrenBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each holder copies this at construction, so it must be set before rows are first created.
     * Holders built earlier keep the value from that moment, which may be null.
     */
    private NewFinancePayVH.MyItemClickListener mItemClickListener;
    private String type;
    /**
     * type is later compared with equals, so it must not be null.
     */
    public SecondMaterialListAdapter(List<MaterialChildrenBean> mDatas, Context mContext, String type) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.type=type;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_secod_material_list,
                parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view,
                mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewFinancePayVH holder, int position) {
        // Both branches write the same labels and values, so rows look alike for "record" and for
        // any other type. The label number is 1-based: position 0 shows "二级材料1：".
        if (type.equals("record")) {
            holder.tv_name1.setAlingText("二级材料" + (position+1)+ "：");
            holder.tv_name.setText(mDatas.get(position).getName());
            holder.tv_text11.setAlingText("材料量：");
            holder.tv_text1.setText(mDatas.get(position).getTotal());
            holder.tv_text22.setAlingText("金额：");
            holder.tv_text2.setText(mDatas.get(position).getActualtotal());
        }else {
            holder.tv_name1.setAlingText("二级材料" + (position+1)+ "：");
            holder.tv_name.setText(mDatas.get(position).getName());
            holder.tv_text11.setAlingText("材料量：");
            holder.tv_text1.setText(mDatas.get(position).getTotal());
            holder.tv_text22.setAlingText("金额：");
            holder.tv_text2.setText(mDatas.get(position).getActualtotal());
        }
    }

    @Override
    public int getItemCount() {
        // There is no header row here, so the count equals the list size, one row per entry.
        return mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener lis) {
        this.mItemClickListener = lis;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView tv_name,tv_text1,tv_text2 ;
        private AlignTextView tv_name1,tv_text11,tv_text22;

        public NewFinancePayVH(View itemView,
                               MyItemClickListener lis) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = lis;
            itemView.setOnClickListener(this);
            tv_name1 = (AlignTextView) itemView.findViewById(R.id.tv_name1);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text11 = (AlignTextView) itemView.findViewById(R.id.tv_text11);
            tv_text22 = (AlignTextView) itemView.findViewById(R.id.tv_text22);
        }

        @Override
        public void onClick(View v) {
            // Reports the position from getPosition. Nothing happens if no listener was supplied
            // when the holder was built.
            if (mListener != null)
                mListener.onItemClick(v, getPosition());
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }
}
