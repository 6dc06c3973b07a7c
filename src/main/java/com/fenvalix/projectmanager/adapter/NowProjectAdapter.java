/*
 * Lists projects in a RecyclerView and marks one of them as chosen by its position rather than by
 * any data field. setSelection stores the index and rebinds every row. onBindViewHolder then gives
 * the matching row the selected icon, the view's selected state and a visible button labelled with
 * the default-project string. All other rows get the unselected icon and a hidden button. Taps go
 * to the listener copied into each holder at creation time, so setOnItemClickListener must be
 * called before rows are first built.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NowProjectAdapter extends RecyclerView.Adapter<NowProjectAdapter.NowProjectVH> {

    private Context mContext;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> mDatas;
    private LayoutInflater mInflater;
    private NowProjectVH.MyItemClickListener mItemClickListener;
    /**
     * Index of the chosen row; -1 matches no position, so no row starts out selected.
     */
    private int selected = -1;

    public NowProjectAdapter(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> datas, Context context){
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setSelection(int position) {
        selected = position;
        // A full refresh is used because the previously selected row also needs redrawing and its
        // index is not kept anywhere.
        notifyDataSetChanged();
    }

    @Override
    public NowProjectVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_now_project, parent, false);
        NowProjectVH holder = new NowProjectVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NowProjectVH holder, int position) {
        holder.departmentName.setText(mDatas.get(position).getProjectName());

        // Every branch resets the icon, the selected state and the button, since recycled holders
        // keep values from their last row. For example, after setSelection(2) row 2 shows bg_s and
        // the button, while rows 0 and 1 show bg_uns with the button gone.
        if(selected == position){
            holder.checkBox.setImageResource(R.drawable.bg_s);
            holder.itemView.setSelected(true);
            holder.btnLeave.setVisibility(View.VISIBLE);
            holder.btnLeave.setText(mContext.getString(R.string.default_project_name));
        }else {
            holder.checkBox.setImageResource(R.drawable.bg_uns);
            holder.itemView.setSelected(false);
            holder.btnLeave.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class NowProjectVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView departmentName;
        private ImageView checkBox;
        private Button btnLeave;
        private MyItemClickListener mListener;

        public NowProjectVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            checkBox = (ImageView) itemView.findViewById(R.id.cx);
            btnLeave = (Button) itemView.findViewById(R.id.btn_leave);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener{
            void  onItemClick(View view,int postion);
        }
    }

    /**
     * Only holders created after this call see the new listener.
     */
    public void setOnItemClickListener(NowProjectVH.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }

}
