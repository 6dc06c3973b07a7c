/*
 * Shows search results as rows, each with a name, an optional work-content line, a selection icon
 * and a location area. setData replaces the rows and builds a parallel list of selection flags,
 * all false. onBindViewHolder reads those flags to choose the icon, and forwards taps on the
 * selection and location areas by position to the registered MyItemClickListener.
 * setSelectedPosition updates the flags in multi-select or single-select mode, depending on
 * canChoseAll, then redraws. selectedPosition is created only in setData, so setData must run
 * before rows are bound or setSelectedPosition is called.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;

import java.util.ArrayList;
import java.util.List;

public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.NewFinancePayVH> {

    private List<ItemBillVoActionBean.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds one flag per entry in mDatas, matched by index; it is rebuilt whenever setData
     * replaces the rows.
     */
    private List<Boolean> selectedPosition;
    private boolean canChoseAll;
    private MyItemClickListener mItemClickListener;

    /**
     * The constructor stores the rows but builds no selection flags; those come only from setData.
     */
    public SearchDataAdapter(List<ItemBillVoActionBean.BodyBean> datas, Context context, boolean canChoseAll) {
        this.mDatas = datas;
        this.mContext = context;
        this.canChoseAll = canChoseAll;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_search_data, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, final int position) {

        holder.tv_name.setText(mDatas.get(position).getName());
        // Only an exact empty string hides the remark; any other text, including blanks, is shown.
        if ("".equals(mDatas.get(position).getWorkContent()) ) {
            holder.tv_remark.setVisibility(View.GONE);
        } else {
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(mDatas.get(position).getWorkContent());
        }
        if (selectedPosition.get(position)) {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
        }
        // Each listener captures the position at bind time. Every setData and setSelectedPosition
        // calls notifyDataSetChanged, so rows are rebound with current positions.
        holder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onImageClick(position);
            }
        });
        holder.ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onLocationClick(position);
            }
        });


    }

    public void setData(List<ItemBillVoActionBean.BodyBean> datas) {
        mDatas = datas;
        // Clearing all selections on every data change keeps flag indexes from pointing at rows of
        // the previous list.
        selectedPosition = new ArrayList<>();
        for (int x = 0; x < mDatas.size(); x++) {
            selectedPosition.add(false);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * With canChoseAll true, only the tapped flag flips, so several rows can be selected.
     * Otherwise at most one flag is true. For example, from [true,false,false], tapping 2 gives
     * [false,false,true], and tapping 0 instead gives all false.
     */
    public void setSelectedPosition(int position) {
        if (canChoseAll) {
            if (selectedPosition.get(position)) {
                selectedPosition.set(position, false);
            } else {
                selectedPosition.set(position, true);
            }
        } else {
            if (selectedPosition.get(position)) {
                selectedPosition.set(position, false);
            } else {
                // Rewriting every flag clears any earlier single selection while marking the
                // tapped row.
                for (int x = 0; x < selectedPosition.size(); x++) {
                    if (x == position) {
                        selectedPosition.set(x, true);
                    } else {
                        selectedPosition.set(x, false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see later selection changes, and any edits they
     * make affect what is drawn.
     */
    public List<Boolean> getSelectedPosition() {
        return selectedPosition;
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_remark;
        private ImageView iv_chose;
        private LinearLayout ll_location;
        private LinearLayout ll_chose;

        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            ll_chose = itemView.findViewById(R.id.ll_chose);
            iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
            ll_location=(LinearLayout) itemView.findViewById(R.id.ll_location);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped row; onImageClick fires from the
     * selection area and onLocationClick from the location area.
     */
    public interface MyItemClickListener {
        public void onImageClick(int position);
        public void onLocationClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
