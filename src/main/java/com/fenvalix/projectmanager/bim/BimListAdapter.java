/*
 * Binds a list of BIM model files to rows showing file name, uploader and upload time, with a
 * swipe delete button that is shown only when canDelete is true. A tap on the row or the delete
 * button is passed to the single MyItemClickListener, along with the row's position. setData swaps
 * in a new list and delete flag and redraws every row.
 */
package com.fenvalix.projectmanager.bim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
import com.fenvalix.projectmanager.view.SwipeLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BimListAdapter extends RecyclerView.Adapter<BimListAdapter.NewFinancePayVH> {

    private List<BimModelActionBean.DataBean.ListBean> mDatas;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private boolean canDelete;

    public BimListAdapter(List<BimModelActionBean.DataBean.ListBean> mDatas, Context mContext, boolean canDelete) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.canDelete = canDelete;
        // The inflater comes from the constructor's Context and is reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<BimModelActionBean.DataBean.ListBean> mDatas, boolean canDelete) {
        this.mDatas = mDatas;
        this.canDelete = canDelete;
        // A full refresh is needed because the delete flag can change the appearance of every row,
        // not just the changed items.
        notifyDataSetChanged();
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bim_list, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewFinancePayVH holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getFileName());
        holder.tv_people.setText("上传人：" + mDatas.get(position).getCreateName());
        holder.tv_time.setText("上传时间：" + mDatas.get(position).getCreateAt());
        if (canDelete) {
            holder.swipe_delete.setVisibility(View.VISIBLE);
        } else {
            holder.swipe_delete.setVisibility(View.GONE);
        }
        // Both click handlers call mItemClickListener directly, so setOnItemClickListener must be
        // called before the user can tap a row. The position is captured at bind time and passed
        // on unchanged.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除，先把界面恢复至收缩大小
                SwipeLayoutManager.getInstance().closeOpenInstance();
                mItemClickListener.onDeleteClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_people;
        private TextView tv_time;
        private TextView swipe_delete;
        private RelativeLayout rl;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Row dimensions are scaled by AutoUtils before the child views are looked up, and
            // requestLayout applies the new sizes.
            AutoUtils.autoSize(itemView); // 需要在调用此方法
            itemView.requestLayout();
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_people = itemView.findViewById(R.id.tv_people);
            tv_time = itemView.findViewById(R.id.tv_time);
            swipe_delete = itemView.findViewById(R.id.swipe_delete);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 自己创建接口
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position);

        void onDeleteClick(int position);
    }

}
