/*
 * Shows a list of screening conditions as check boxes, with at most one checked at a time. The
 * checked row is held as a position, and setChecked stores it and redraws all rows. Each bind
 * checks or unchecks the box and writes the same state back into the bean. Taps on the box go to
 * the adapter's current listener with the row's bind position, while taps elsewhere on the row go
 * through the listener the holder received when it was created.
 */
package com.fenvalix.projectmanager.newqualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenConditionBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TagChooseStringAdapter extends RecyclerView.Adapter<TagChooseStringAdapter.ScreenChooseString> {
    private Context mContext;
    private LayoutInflater mInflater;
    private TagChooseStringAdapter.ScreenChooseString.MyItemClickListener mItemClickListener;
    private List<ScreenConditionBean> mDatas;
    /**
     * -1 means no row is checked, since no bind position equals it.
     */
    private int mChoosedPosition = -1;

    public TagChooseStringAdapter(List<ScreenConditionBean> datas, Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    /**
     * Any position is accepted; one outside the list just leaves every row unchecked, so
     * setChecked(-1) clears the selection.
     */
    public void setChecked(int pos) {
        this.mChoosedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public TagChooseStringAdapter.ScreenChooseString onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_screen_choose_string, parent, false);
        ScreenChooseString holder = new TagChooseStringAdapter.ScreenChooseString(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TagChooseStringAdapter.ScreenChooseString holder, final int position) {
        holder.checkBox.setText(mDatas.get(position).getTypeName());
        if (mChoosedPosition == position) {
            holder.checkBox.setChecked(true);
            // The bean's checked flag follows the single selection only for rows bound since the
            // last setChecked; beans of rows not yet redrawn keep their old flag.
            mDatas.get(position).setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
            mDatas.get(position).setChecked(false);
        }
        // Every bind sets a new listener holding that bind's position, and mItemClickListener is
        // read at tap time, so a listener set later still receives box taps.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(TagChooseStringAdapter.ScreenChooseString.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ScreenChooseString extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private TagChooseStringAdapter.ScreenChooseString.MyItemClickListener mListener;

        public ScreenChooseString(View itemView, TagChooseStringAdapter.ScreenChooseString.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb);
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
