/*
 * Lists project records in a RecyclerView using item_project_msg rows that show the project name,
 * the creator and the creation date. Row taps are reported as a view and a position through
 * SelectProjectNameVH.MyItemClickListener. Each holder receives the listener when it is created,
 * so the adapter's setOnItemClickListener must be called before any rows are made.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectProjectNameAdapter extends RecyclerView.Adapter<SelectProjectNameAdapter.SelectProjectNameVH> {
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference. Changes to it show only after the caller notifies the
     * adapter.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> mDatas ;
    private Context mContext;
    private SelectProjectNameVH.MyItemClickListener mItemClickListener;


    public SelectProjectNameAdapter(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> datas, Context context, RecyclerView rv){
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectProjectNameVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_project_msg,parent, false);
        SelectProjectNameVH holder = new SelectProjectNameVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectProjectNameVH holder, int position){
        holder.projectName.setText(mDatas.get(position).getProjectName());
        // The views held in startTime and endTime show the creator and the creation date, each
        // placed after a fixed caption string.
        holder.startTime.setText("创建人："+mDatas.get(position).getCreateName());
        holder.endTime.setText("创建日期："+mDatas.get(position).getCreateAt());

    }

    @Override
    public int getItemCount() {
        // There are zero rows while the list is null; otherwise there is one row per project
        // record.
        return mDatas == null || mDatas == null?0:mDatas.size();
    }
    public void setOnItemClickListener(SelectProjectNameVH.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    public static class SelectProjectNameVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView startTv;
        private TextView endTv;
        private TextView projectName;

        private TextView startTime;
        private TextView endTime;


        /**
         * Fixed at construction from the adapter's field, so a later setOnItemClickListener does
         * not reach holders that already exist.
         */
        private MyItemClickListener mListener;

        public SelectProjectNameVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // 适配
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            projectName = (TextView) itemView.findViewById(R.id.tv_project);

            startTime = (TextView) itemView.findViewById(R.id.tv_start_time_show);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time_show);
        }

        @Override
        public void onClick(View v){
            if (mListener != null){
                // Passes getPosition() so the caller can index its own list. Nothing happens when
                // the holder was built without a listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener{
            void onItemClick(View mView,int position);
        }
    }
}
