/*
 * Shows a list of file names in a RecyclerView, one row per string, each with the name and a size
 * label, and reports row taps by position to one registered listener. The caller's list is held by
 * reference and read at bind time, so the row count and text follow it. The tap handler calls the
 * listener without a null check, so setOnItemClickListener must be called before any row can be
 * tapped.
 */
package com.fenvalix.projectmanager.income.adapter;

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

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.NewFinancePayVH> {
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private MyItemClickListener mItemClickListener;
 
    private Context mContext;

    /**
     * Caches the row's three views, looked up once when the row is inflated, so binding does no
     * further lookups.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder  {
        private TextView tv_sum;
        private TextView tv_name;
        private LinearLayout ll_parent;

        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            tv_sum=itemView.findViewById(R.id.tv_sum);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    public FileListAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.item_income_file,
                parent, false);
        final NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position));
        // The size label does not come from the file: it is testRandom() plus "kb", for example 20
        // + 7 gives "27kb", and a new value is drawn on every bind, so a row can show a different
        // size after it scrolls back into view.
        holder.tv_sum.setText(testRandom()+"kb");
        // The listener captures the position given at bind time; each rebind installs a fresh one
        // with the new position.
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


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        public void onItemClick(int position);
    }
    /**
     * nextInt(20) yields 0..19, so the result is always a decimal string from 20 to 39.
     */
    private String testRandom() {
        Random random = new Random();
        int x = random.nextInt(20);
        int y =20+ x;
        return y +"";
    }

}
