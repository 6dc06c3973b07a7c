/*
 * Renders a fixed array of label strings as a RecyclerView list in which at most one row is
 * selected by tapping, using the type highlight style for that row. Selection lives in judgeList,
 * one boolean per label, and drives the style chosen at bind time. A tap inverts the tapped row's
 * flag on a freshly cleared array, refreshes every row and passes the view and position to the
 * item click listener. setPosition and getArray let callers set and read the flags.
 */
package com.fenvalix.projectmanager.customerinformation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LebelsTypeAdapter extends RecyclerView.Adapter<LebelsTypeAdapter.LebelsVH> {
    private String[] labels = null;
    private LebelsListener listener;
    private Context mContext;
    private LayoutInflater mInflater;
    private LebelsTypeAdapter.LebelsVH.MyItemClickListener mItemClickListener;
    /**
     * Parallel to labels; the flag at index i selects the highlighted look for label i.
     */
    private boolean[] judgeList;

    public LebelsTypeAdapter(String[] labels, Context context) {
        this.labels = labels;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Requires a non-null labels array; an empty one yields an adapter with no rows.
        judgeList = new boolean[labels.length];
    }

    /**
     * Only sets this flag and does not clear the rest, so more than one row can look selected
     * until the next tap. The index must lie within 0..length-1.
     */
    public void setPosition(int position) {
        judgeList[position] = true;
        notifyDataSetChanged();
    }

    @Override
    public LebelsTypeAdapter.LebelsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lebels, parent, false);
        // The holder keeps whatever listener is set at this moment.
        LebelsTypeAdapter.LebelsVH holder = new LebelsTypeAdapter.LebelsVH(view, mItemClickListener);
        return holder;
    }

    public void setListener(LebelsTypeAdapter.LebelsListener listener) {
        this.listener = listener;
    }

    /**
     * RecyclerView calls the three-argument version below, which is overridden, so this body is
     * never reached through normal binding.
     */
    @Override
    public void onBindViewHolder(LebelsVH holder, int position) {

    }

    /**
     * Each tap assigns a new array, so a reference obtained earlier does not reflect later taps.
     */
    public boolean[] getArray() {
        return judgeList;
    }

    @Override
    public void onBindViewHolder(final LebelsTypeAdapter.LebelsVH holder, final int position, List payloads) {
        // Bind the data efficiently with the holder.
        holder.imageView.setVisibility(View.GONE);
        // "" + converts each entry to text, showing null as "null".
        holder.nameButton.setText("" + labels[position]);
        // Every style property is reset in both branches so recycled holders do not keep stale
        // highlighting.
        if (judgeList[position]) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.nameButton.setBackgroundResource(R.drawable.shape_add_type);
            holder.nameButton.setTextColor(mContext.getResources().getColor(R.color.color_f19149));
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.nameButton.setBackgroundResource(R.drawable.shape_add_lebles_rb);
            holder.nameButton.setTextColor(mContext.getResources().getColor(R.color.color_898989));
        }

        // Overrides the holder's constructor listener; the position captured here is refreshed
        // because each tap triggers a full rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection: toggle this item and clear all others
                boolean o = judgeList[position];
                o = !o;
                // With four labels and row 3 selected, tapping row 3 clears every flag. Tapping
                // row 0 gives [true, false, false, false].
                judgeList = new boolean[labels.length];
                judgeList[position] = o;
                // All rows rebind so the previously highlighted row returns to the plain style.
                notifyDataSetChanged();
                // Uses the adapter's current listener, which may have been set after the holder
                // was built.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setOnItemClickListener(LebelsTypeAdapter.LebelsVH.MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class LebelsVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView nameButton;
        private ImageView imageView;
        private CheckBox checkBox;



        public LebelsVH(View itemView, MyItemClickListener mItemClickListener) {
            super(itemView);
            // The autolayout library adjusts the item's dimensions, and a new layout pass is
            // requested afterwards.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = mItemClickListener;
            itemView.setOnClickListener(this);
            nameButton = (TextView) itemView.findViewById(R.id.btn1);
            imageView = (ImageView) itemView.findViewById(R.id.iv1);
            checkBox = (CheckBox) itemView.findViewById(R.id.cx);


        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's current position to the listener captured when the holder
                // was created.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    public interface LebelsListener {
        void click(Object obj);
    }
}
