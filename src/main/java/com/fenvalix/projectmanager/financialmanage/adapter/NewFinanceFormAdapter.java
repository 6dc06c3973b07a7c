/*
 * Lists form names in a RecyclerView, pairing each with a size text and reporting taps by
 * position. onBindViewHolder sets the name, a freshly drawn size and a click handler on the row's
 * container, and that handler looks up the adapter's listener only when a tap happens.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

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

public class NewFinanceFormAdapter extends RecyclerView.Adapter<NewFinanceFormAdapter.NewFinancePayVH> {
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Read at tap time, not at bind time, so it can be set at any point as long as it is set
     * before the first row is tapped.
     */
    private MyItemClickListener mItemClickListener;

    public NewFinanceFormAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_finance_form, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position));
        // testRandom runs on every bind, so a row's size can change each time it scrolls back into
        // view; nextInt returning 7 gives "27kb".
        holder.tv_sum.setText(testRandom()+"kb");
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null; there is no empty fallback here.
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    // Placeholder size between 20 and 39
    private String testRandom(){
        Random random = new Random();
        int res = 20+random.nextInt(20);
        return ""+res;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder{
        private LinearLayout ll_parent;
        private TextView tv_name, tv_sum;


        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

}
