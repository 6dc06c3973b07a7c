/*
 * Shows a list of people as rows with a name, a round avatar and a selected or unselected icon,
 * and counts the selected rows as they are bound. Each avatar is loaded with Glide from a base URL
 * stored in preferences followed by the person's portrait path. If that load fails, the avatar
 * image is hidden and up to the last two characters of the name are shown in its place. A row
 * passes clicks to the listener it was given when its holder was created, so
 * setOnItemClickListener has to be called before the list first lays out rows. notifyAdapter sets
 * the count back to zero and rebinds every row, and the rebinding rebuilds the count.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NoCheckingPersonAdapter extends RecyclerView.Adapter<NoCheckingPersonAdapter.NoCheckingPersonVH> {
    private Context mContext;
    /**
     * Counts binds of rows whose bean reports isSelect() since the last notifyAdapter;
     * onBindViewHolder adds one per such bind, and the field is public, so callers can read it
     * directly as well as through getCount.
     */
    public int count = 0;
    private LayoutInflater mInflater;
    private List<AllSignPeopleBean.ListBean> mDatas;
    private NoCheckingPersonVH.MyItemClickListener mItemClickListener;

    public NoCheckingPersonAdapter(List<AllSignPeopleBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The count is cleared before notifyDataSetChanged so that the rebind pass that follows counts
     * selected rows from zero.
     */
    public void notifyAdapter() {
        count = 0;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    @Override
    public NoCheckingPersonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_employee_list, parent, false);
        // Each holder keeps the listener that is current at this moment, so a listener set later
        // never reaches holders that already exist.
        NoCheckingPersonVH holder = new NoCheckingPersonVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NoCheckingPersonVH holder, int position) {
        // Both avatar views are made visible again because a recycled holder may have had one of
        // them hidden by a load callback from its previous row.
        holder.headIv.setVisibility(View.VISIBLE);
        holder.headBtn.setVisibility(View.VISIBLE);
        AllSignPeopleBean.ListBean bean = mDatas.get(holder.getAdapterPosition());
        if (bean.isSelect()) {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_select);
            count++;
        } else {
            holder.checkBox.setImageResource(R.mipmap.zzjg_icon_unselect);
        }
        final String name = mDatas.get(position).getName();
        holder.employeeName.setText(name);

        String webHeadPortrait = mDatas.get(position).getWebHeadPortrait();
        // The base is the stored MANAGE_URL preference, or HYConstant.DEFAULT_WEB when none is
        // stored, and the portrait path is appended to it with no separator added.
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        Glide.with(mContext).load(preUrl + webHeadPortrait).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(new GlideDrawableImageViewTarget(holder.headIv) {
            // This empty override stops Glide from putting a placeholder into headIv while the
            // request is running.
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // text设置
                if (name != null && name.length() > 0) {
                    // A name longer than two characters is cut to its last two, so "ABCD" shows
                    // "CD". A null or empty name leaves headBtn's text as it was.
                    if (name.length() > 2) {
                        holder.headBtn.setText(name.substring(name.length() - 2, name.length()));
                    } else {
                        holder.headBtn.setText(name);
                    }
                }
                // Once headIv is hidden, headBtn (made visible at bind time) is the only avatar
                // left on screen.
                holder.headIv.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                holder.headIv.setImageDrawable(resource);
                // The image has arrived, so the text fallback is hidden.
                holder.headBtn.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class NoCheckingPersonVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView employeeName;
        private ImageView headIv;
        private TextView headBtn;
        private ImageView checkBox;
        private MyItemClickListener mListener;

        public NoCheckingPersonVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // A click anywhere on the row goes to this holder's onClick.
            itemView.setOnClickListener(this);
            employeeName = (TextView) itemView.findViewById(R.id.tv_employee_name);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head);
            headBtn = (TextView) itemView.findViewById(R.id.btn_head);
            checkBox = (ImageView) itemView.findViewById(R.id.cx);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position comes from getPosition() at click time, so it follows the holder's
                // current place in the list. Nothing happens when no listener was set.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(NoCheckingPersonVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
