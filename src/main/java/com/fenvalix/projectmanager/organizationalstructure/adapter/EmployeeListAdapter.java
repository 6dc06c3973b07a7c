/*
 * Lists employees from EmployeeListBean.BodyBean items. Each row shows a round avatar loaded with
 * Glide, the name, and a select icon that follows the bean's isSelect flag. Apart from the list
 * size, the adapter keeps a separate count: callers set it with notifyAdapter, which also redraws
 * every row, and read it back with getCount. Clicks on a row go to the listener its holder was
 * given when it was created.
 */
package com.fenvalix.projectmanager.organizationalstructure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.EmployeeListVH> {

    /**
     * Passed into each holder when the holder is created. Call setOnItemClickListener before the
     * first layout, because existing holders keep the listener they were given.
     */
    private EmployeeListVH.MyItemClickListener mItemClickListener;

    private List<EmployeeListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This value is set by notifyAdapter or directly, since the field is public. It is not tied to
     * mDatas.size().
     */
    public int count = 0;

    public EmployeeListAdapter(List<EmployeeListBean.BodyBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    // 提供给Activity刷新数据
    public void notifyAdapter(List<EmployeeListBean.BodyBean> myLiveList, int count) {
        // Stores the count and redraws the whole list. Rows are rebuilt from mDatas, the list
        // given to the constructor.
        this.count = count;
        notifyDataSetChanged();
    }


    public int getCount() {
        return count;
    }

    @Override
    public EmployeeListAdapter.EmployeeListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_employee_list, parent, false);
        EmployeeListAdapter.EmployeeListVH holder = new EmployeeListVH(view, mItemClickListener);

        return holder;

    }

    @Override
    public void onBindViewHolder(EmployeeListAdapter.EmployeeListVH holder, int position) {
        //判断是否显示头像
        holder.headIv.setVisibility(View.VISIBLE);
        holder.headBtn.setVisibility(View.GONE);
        // A recycled holder may still show the other icon, so both branches set the image on every
        // bind.
        EmployeeListBean.BodyBean bodyBean = mDatas.get(holder.getAdapterPosition());
        if (bodyBean.isSelect()) {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        }

        //人名字
        String name = mDatas.get(position).getName();
        holder.employeeName.setText(name);

        String webHeadPortrait = mDatas.get(position).getWebHeadPortrait();  // 头像URL地址
        // The avatar address is this base URL joined directly to the bean's path, with
        // HYConstant.DEFAULT_WEB used when nothing is stored under MANAGE_URL. For example, a base
        // ending in "/" and the path "a.png" give that base followed by "a.png".
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // 设置头像
        Glide.with(mContext)
                .load(preUrl + webHeadPortrait)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.userdefaultphoto)  // 加载中的图片
                .error(R.mipmap.userdefaultphoto)  // 加载失败时的图片
                .crossFade()
                .into(holder.headIv);
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    // 自定义监听器
    public void setOnItemClickListener(EmployeeListVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class EmployeeListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView employeeName;
        private ImageView headIv;
        private TextView headBtn;
        private ImageView checkBox;

        public EmployeeListVH(View itemView, MyItemClickListener listener) {
            super(itemView);

            AutoUtils.autoSize(itemView);  //这里加上下面一句才行   （这里itemView是子类的地方）
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            employeeName = (TextView) itemView.findViewById(R.id.tv_employee_name);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head);
            headBtn = (TextView) itemView.findViewById(R.id.btn_head);


            checkBox = (ImageView) itemView.findViewById(R.id.cx);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at the moment of the click, which indexes mDatas.
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }
}
