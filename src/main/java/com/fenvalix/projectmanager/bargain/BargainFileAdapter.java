/*
 * Shows a list of strings as rows of item_new_finance_form, each with the string as its name, a
 * random size label and a divider that is hidden on the last row. The caller passes in the list
 * and a context, then registers a MyItemClickListener. onBindViewHolder fills each NewFinancePayVH
 * and forwards row taps to that listener with the row's position.
 */
package com.fenvalix.projectmanager.bargain;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

import java.util.List;
import java.util.Random;

public class BargainFileAdapter extends RecyclerView.Adapter<BargainFileAdapter.NewFinancePayVH> {
    /**
     * This is the caller's list itself, not a copy, so getItemCount and binding read it live and a
     * change to it needs a notify call to appear.
     */
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public BargainFileAdapter(List<String> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_finance_form,parent,false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {
        // Only the final row hides its divider; with 3 items, position 2 gets GONE. The else
        // branch must set VISIBLE back because a recycled holder keeps its previous state.
        if (position==mDatas.size()-1){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(mDatas.get(position));
        holder.tv_sum.setText(testRandom()+"kb");
        // The listener field is read at tap time, so setOnItemClickListener must have been called
        // before any row is tapped. The position passed is the one captured when the row was
        // bound.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder{
        private TextView tv_sum;
        private TextView tv_name;
        private TextView tv_line;
        private LinearLayout ll_parent;

        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            tv_sum=itemView.findViewById(R.id.tv_sum);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_line=itemView.findViewById(R.id.tv_line);
            ll_parent=itemView.findViewById(R.id.ll_parent);
        }
    }



    public void setOnItemClickListener(MyItemClickListener itemClickListener){
        mItemClickListener=itemClickListener;
    }


    public interface MyItemClickListener{
        public void onItemClick(int pos);
    }
    /**
     * 返回一个随机数
     *
     * @return
     */
    private String testRandom() {
        Random random = new Random();
        // Integer addition runs before the string concatenation, so a draw of 7 gives "27", not
        // "207". nextInt(20) yields 0 to 19, so the label runs from 20 to 39 and changes on every
        // bind.
        return 20 + random.nextInt(20) + "";
    }
}
