/*
 * Adapter for a selectable employee list. onBindViewHolder reads each DataBean for its name,
 * avatar path and selection flag, drawing a selected or unselected check icon and loading the
 * avatar through Glide from a stored base URL. The adapter shares its live list with callers
 * through getAddList. Callers also store a separate count through notifyAdapter, which redraws
 * every row. Row taps reach a MyItemClickListener, which must be set before holders are created.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有checkBox的添加负责人列表Adapter
 * 员工Adapter
 */

public class AddPrincipalListAdapter extends RecyclerView.Adapter<AddPrincipalListAdapter.AddPrincipalListVH> {


    private List<AddPrincipalListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private AddPrincipalListVH.MyItemClickListener mItemClickListener;
    private Context mContext;

    /**
     * Written only by notifyAdapter and read back by getCount; no method here derives it from the
     * list.
     */
    public int count = 0;

    public AddPrincipalListAdapter(List<AddPrincipalListBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores count and calls notifyDataSetChanged, so every visible row is bound again and picks
     * up changed selection flags in the shared list.
     */
    public void notifyAdapter(List<AddPrincipalListBean.DataBean> myLiveList,int count) {
        this.count=count;
        notifyDataSetChanged();
    }

    /**
     * Swaps a null list for an empty ArrayList, so callers always get a non-null list. The field
     * itself is returned, so adding to it or toggling flags changes what the adapter shows after
     * the next refresh.
     */
    public List<AddPrincipalListBean.DataBean> getAddList(){
        if (mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    public int getCount() {
        return count;
    }



    @Override
    public AddPrincipalListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_employee_list, parent, false);
        // The listener is passed in when the holder is built, so setOnItemClickListener must run
        // before the RecyclerView creates its first rows; holders made earlier keep a null
        // listener and ignore taps.
        AddPrincipalListVH holder = new AddPrincipalListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddPrincipalListVH holder, int position) {

            // Set on every bind so recycled rows always show the avatar image and never the text
            // button.
            holder.headIv.setVisibility(View.VISIBLE);
            holder.headBtn.setVisibility(View.GONE);

        //解决ViewHolder错乱问题
        final AddPrincipalListBean.DataBean bean = mDatas.get(holder.getAdapterPosition());
        if (bean.isSelect()) {//设置在选中状态时，为打钩的图标
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        }

        // Name and avatar are read with the bind position, while the selection flag above uses
        // getAdapterPosition; the two agree whenever the bind is current.
        String avatar=mDatas.get(position).getAvatar();

        String name=  mDatas.get(position).getName();
        holder.employeeName.setText(name);

        // The avatar path is appended to this base: a base ending in a slash plus a path such as
        // "img/a.png" gives the full load address. If nothing is stored under MANAGE_URL,
        // HYConstant.DEFAULT_WEB is the fallback argument.
        String preUrl=SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);



            // If the load fails, Glide shows the userdefaultphoto placeholder.
            Glide.with(mContext)
                    .load(preUrl + avatar)
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.userdefaultphoto)
                    .crossFade()
                    .into(holder.headIv);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }


    public void setOnItemClickListener(AddPrincipalListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class AddPrincipalListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView employeeName;
        private ImageView checkBox;
        private ImageView headIv;
        private TextView headBtn;

        public AddPrincipalListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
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
                // Reports the holder's position at the moment of the tap, which the listener can
                // use to index the shared list.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }



}
