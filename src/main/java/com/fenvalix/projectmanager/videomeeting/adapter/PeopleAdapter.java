/*
 * Supplies a RecyclerView with rows from item_people, each CarMessageVH holding a name view and an
 * image view. Clicks are handled inside the holder. It registers itself as the row's click
 * listener and reports the view and its position to the nested MyItemClickListener. The adapter
 * hands that listener over when it creates each holder. Because the listener is copied at
 * creation, setOnItemClickListener should be called before the list first builds its rows.
 * getItemCount sets the row count, and binding leaves each row as inflated.
 */
package com.fenvalix.projectmanager.videomeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.CarMessageVH> {
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private CarMessageVH.MyItemClickListener mItemClickListener;

    public PeopleAdapter(List<String> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }
    public void setDates(List<String> datas) {
        // Replaces the list and triggers notifyDataSetChanged so that all visible rows are
        // rebound.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_people, parent, false);
        // The current listener is copied into the holder here, so a listener set later only
        // reaches holders created afterwards.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return 8;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private ImageView iv_image;
        private MyItemClickListener mListener;

        public CarMessageVH(final View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The holder itself is the click listener for the whole row, so a tap anywhere on the
            // row goes to onClick below.
            itemView.setOnClickListener(this);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // A holder created before any listener was set has a null listener, and its clicks are
            // dropped here.
            if (mListener != null) {
                // The position is read from the holder at click time instead of being captured at
                // bind time.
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
