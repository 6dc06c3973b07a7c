/*
 * Shows a list of departments in a RecyclerView, one row per ListBean with a name, a radio button
 * and a leave button. A row's checked state and the leave button's visibility come only from the
 * bean's isDefault flag, so a default row shows both and every other row hides the button. Row
 * taps go through the view holder to the listener given to setOnItemClickListener. That listener
 * is copied into each holder when the holder is created, so it has to be set before the list first
 * builds its rows.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NowDepartmentAdapter extends RecyclerView.Adapter<NowDepartmentAdapter.NewDepartmentVH> {

    private Context mContext;
    private List<CurrentDepartmentListBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private NewDepartmentVH.MyItemClickListener mItemClickListener;
    private int selected = -1;

    public NowDepartmentAdapter(List<CurrentDepartmentListBean.ListBean> datas, Context context){
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public NewDepartmentVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_now_depart_ment, parent, false);
        NewDepartmentVH holder = new NewDepartmentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewDepartmentVH holder, int position) {
        CurrentDepartmentListBean.ListBean listBean = mDatas.get(position);
        boolean aDefault = listBean.isDefault();
        holder.departmentName.setText(listBean.getName());
        // Both branches set the checked state and the button visibility because a recycled holder
        // keeps whatever the previous row left in its views.
        if(aDefault){
            holder.checkBox.setChecked(true);
            holder.btnLeave.setVisibility(View.VISIBLE);
        }else {
            holder.btnLeave.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class NewDepartmentVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView departmentName;
        private RadioButton checkBox;
        private Button btnLeave;
        private MyItemClickListener mListener;

        public NewDepartmentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target, and the position is read when the tap happens
            // rather than when the row is bound.
            itemView.setOnClickListener(this);

            departmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            checkBox = (RadioButton) itemView.findViewById(R.id.cx);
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
     * Only holders created after this call get the new listener; existing holders keep the one
     * they were built with.
     */
    public void setOnItemClickListener(NewDepartmentVH.MyItemClickListener listener){
        this.mItemClickListener = listener;
    }

}
