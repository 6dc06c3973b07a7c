/*
 * Lets the user pick a single person in charge from a list of people, where each row shows a name,
 * a round avatar and a radio button. The selection is a single index held by the adapter, and
 * setSelection stores it and rebinds every row so that only the matching row is checked. Avatars
 * are loaded with Glide from the stored base URL plus the person's portrait path. When a load
 * fails, up to the last two characters of the name are shown instead. Row clicks go to the
 * listener set before the holder was created, along with the row's position at click time.
 */
package com.fenvalix.projectmanager.sign.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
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

/**
 * description：签到负责人
 */
public class SignChargeAdapter extends RecyclerView.Adapter<SignChargeAdapter.SignChargeVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AllSignPeopleBean.ListBean> mDatas;
    private SignChargeVH.MyItemClickListener mItemClickListener;


    public SignChargeAdapter(List<AllSignPeopleBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * -1 matches no position, so nothing is checked until setSelection is called.
     */
    private int selected = -1;

    //Item的选中
    public void setSelection(int position) {
        selected = position;
        // A full rebind is needed so that the previously checked row is unchecked as well.
        notifyDataSetChanged();
    }


    @Override
    public SignChargeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sign_charge, parent, false);
        // The holder captures the listener current at creation, so later changes do not reach it.
        SignChargeVH holder = new SignChargeVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SignChargeVH holder, int position) {
        // Both avatar views are reset to visible because a recycled holder may still have one
        // hidden by an earlier load callback.
        holder.headIv.setVisibility(View.VISIBLE);
        holder.headBtn.setVisibility(View.VISIBLE);
        AllSignPeopleBean.ListBean bean = mDatas.get(holder.getAdapterPosition());
        // The radio button and the row's selected state are set together in both branches, so
        // recycled holders do not carry over a stale check.
        if (selected == position) {
            holder.checkBox.setChecked(true);
            holder.itemView.setSelected(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.itemView.setSelected(false);
        }
        final String name = mDatas.get(position).getName();
        holder.employeeName.setText(name);


        String webHeadPortrait = mDatas.get(position).getWebHeadPortrait();
        // The base URL is the MANAGE_URL preference, falling back to HYConstant.DEFAULT_WEB, and
        // the portrait path is concatenated directly after it.
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        Glide.with(mContext).load(preUrl + webHeadPortrait).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(new GlideDrawableImageViewTarget(holder.headIv) {
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // text设置
                if (name != null && name.length() > 0) {
                    // A name longer than two characters is cut to its last two, so "ABCD" becomes
                    // "CD". A null or empty name leaves headBtn's existing text in place.
                    if (name.length() > 2) {
                        holder.headBtn.setText(name.substring(name.length() - 2, name.length()));
                    } else {
                        holder.headBtn.setText(name);
                    }
                }
                // With headIv gone, the visible headBtn stands in as the avatar.
                holder.headIv.setVisibility(View.GONE);
            }


            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                holder.headIv.setImageDrawable(resource);
                // The loaded image replaces the text fallback, which is hidden.
                holder.headBtn.setVisibility(View.GONE);

            }

        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }


    public static class SignChargeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView employeeName;
        private ImageView headIv;
        private TextView headBtn;
        /**
         * The radio button's checked state is set from the adapter's selected index on each bind.
         */
        private RadioButton checkBox;
        private SignChargeVH.MyItemClickListener mListener;

        public SignChargeVH(View itemView, SignChargeVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // A click anywhere on the row goes to onClick.
            itemView.setOnClickListener(this);
            employeeName = (TextView) itemView.findViewById(R.id.tv_employee_name);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head);
            headBtn = (TextView) itemView.findViewById(R.id.btn_head);
            checkBox = (RadioButton) itemView.findViewById(R.id.cx);

        }


        @Override
        public void onClick(View v) {
            // The position is taken from getPosition() when the click happens. Nothing is reported
            // if no listener was set.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }


    /**
     * Only holders created after this call use the new listener.
     */
    public void setOnItemClickListener(SignChargeVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
