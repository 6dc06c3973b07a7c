/*
 * Shows a list of FileModels in a RecyclerView. Each row inflates item_new_oa_form and shows the
 * model's file name and a size label. A row click forwards the adapter position to a listener that
 * the host sets through setOnItemClickListener. The view holder finds its three child views once,
 * so binding only sets text and a click handler.
 */
package com.fenvalix.projectmanager.newoa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FileModels;

import java.util.List;
import java.util.Random;

public class NewOaFormAdapter extends RecyclerView.Adapter<NewOaFormAdapter.NewFinancePayVH>{
    /**
     * Stores the caller's list reference rather than a copy, so getItemCount and the names shown
     * follow later changes to that list once the adapter is notified.
     */
    private List<FileModels> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public NewOaFormAdapter(List<FileModels> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_oa_form, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getFileName());
        // The size label does not come from the FileModels entry: testRandom draws a new number on
        // every bind, so the label on a row can change each time the row is rebound.
        holder.tv_sum.setText(testRandom()+"kb");
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so setOnItemClickListener must run
                // before any row can be clicked.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private TextView tv_sum,tv_name;
        private LinearLayout ll_parent;

        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
    //供Activity也就是要接收返回值的地方完成事件实例(需要实现的监听事件)设置用
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    private String testRandom(){
        Random random = new Random();
        // nextInt(20) yields 0 to 19, so the result spans 20 to 39; a draw of 7 gives 27, which
        // the row shows as "27kb".
        int result = 20 + random.nextInt(20);
        return result+"";
    }
}
