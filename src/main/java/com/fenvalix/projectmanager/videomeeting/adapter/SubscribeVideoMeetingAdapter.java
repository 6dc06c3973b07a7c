/*
 * Shows a RecyclerView of contacts, each row holding a name and a circle-cropped avatar loaded
 * with Glide. After the contacts comes one extra row, the invite entry. getItemCount reports one
 * more than the list size, and onBindViewHolder treats the index equal to that size as the extra
 * row. Clicks are handled in the holder, which reports the view and position to the listener
 * copied in when the holder was created. setDates swaps the list and rebinds every row.
 */
package com.fenvalix.projectmanager.videomeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SubscribeVideoMeetingAdapter extends RecyclerView.Adapter<SubscribeVideoMeetingAdapter.CarMessageVH> {
    /**
     * Must not be null, because getItemCount and onBindViewHolder both read its size; an empty
     * list still yields one row, the invite entry.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public SubscribeVideoMeetingAdapter(ArrayList<ContactListBean.PersonalInfoBean> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }
    public void setDates(ArrayList<ContactListBean.PersonalInfoBean> datas) {
        this.mDatas = datas;
        // notifyDataSetChanged rebinds all rows, including moving the invite entry to the new last
        // index.
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_people, parent, false);
        // The listener is copied into the holder here, so setOnItemClickListener must run before
        // holders are created for it to reach them.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {

        // the extra last item is the "invite members" entry
        if(position==mDatas.size()){
            // Example: with 3 contacts the count is 4; positions 0 to 2 are contacts, and position
            // 3 gets the add icon cropped to a circle, with the default photo shown if loading
            // fails.
            Glide.with(mContext).load(R.mipmap.zdy_icon_tj).transform(new GlideCircleTransform(mContext)).error(R.mipmap.userdefaultphoto).crossFade().into(holder.iv_image);
            holder.tv_name.setText("邀请成员");

        }else {
            holder.tv_name.setText(mDatas.get(position).getName());
            // The avatar URL is the stored MANAGE_URL setting, falling back to
            // HYConstant.DEFAULT_WEB, with the contact's portrait path appended; a failed load
            // shows the default photo.
            Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+mDatas.get(position).getWebheadportrait()).transform(new GlideCircleTransform(mContext)).error(R.mipmap.userdefaultphoto).crossFade().into(holder.iv_image);

        }

    }

    @Override
    public int getItemCount() {
        // The +1 reserves the trailing invite row, so a list of n contacts yields n+1 rows.
        return mDatas.size()+1;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_image;
        private TextView tv_name;
        private MyItemClickListener mListener;

        public CarMessageVH(final View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener=listener;
            itemView.setOnClickListener(this);
            iv_image= (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // A holder created before a listener was set keeps a null listener, and its clicks are
            // ignored.
            if(mListener!=null){
                // The position is taken from the holder at click time, so clicking the last row
                // reports an index equal to mDatas.size(), the invite entry.
                mListener.onItemClick(v, getPosition());

            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    public void setOnItemClickListener(CarMessageVH.MyItemClickListener listener) {

        this.mItemClickListener = listener;

    }

}
