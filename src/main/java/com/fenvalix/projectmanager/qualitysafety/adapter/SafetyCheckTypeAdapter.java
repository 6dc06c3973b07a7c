/*
 * Lists safety check type entries as single text rows showing each bean's content, and reports
 * taps, with the row position, through a listener. The adapter keeps the caller's list by
 * reference, so the caller must call a notify method after changing it for the rows to update.
 */
package com.fenvalix.projectmanager.qualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/*
 * 安全检查类型适配器
 */
public class SafetyCheckTypeAdapter extends RecyclerView.Adapter<SafetyCheckTypeAdapter.SafetyCheckTypeVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    //定义和作用：用来传入数据的
    private List<CheckedTypeBean.BodyBean> mDatas;

    /**
     * Read only when a holder is created. Setting it after rows exist does not affect holders that
     * were already built.
     */
    private SafetyCheckTypeVH.MyItemClickListener mItemClickListener;

    /**
     * 定义方法：传递数据
     */
    public SafetyCheckTypeAdapter(List<CheckedTypeBean.BodyBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public SafetyCheckTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_safety_check_type, parent, false);
        SafetyCheckTypeVH holder = new SafetyCheckTypeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SafetyCheckTypeVH holder, int position) {
        holder.signTypeTv.setText(mDatas.get(position).getContent());

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(SafetyCheckTypeVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /*
     * ViewHolder类：编写VH内部类实现viewholder的功能
     */
    public static class SafetyCheckTypeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView signTypeTv;

        public SafetyCheckTypeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            signTypeTv = (TextView) itemView.findViewById(R.id.tv_sign_type);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // With no listener set, a tap is ignored.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
