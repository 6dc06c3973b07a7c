/*
 * Shows approvers as rows whose name changes colour when chosen. The choice is kept as row
 * positions in a sorted set, which setSeclection toggles and onBindViewHolder reads to paint each
 * row. getArrays turns that set into a comma-separated id string. Because the choice is stored by
 * position, a list that is replaced or reordered keeps the same positions chosen.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ExamersRes;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the approvers to choose from. setSeclection toggles a row; getArrays gives the chosen
 * approvers' user ids, in list order, joined by ",", or "" when none is chosen.
 */
public class ExamersChooseAdapter extends RecyclerView.Adapter<ExamersChooseAdapter.LoginAddressVH> {
    private List<ExamersRes.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private LoginAddressVH.ExamerClickListener mListener;
    /**
     * The TreeSet keeps positions in ascending order, so getArrays lists ids in the order of the
     * list.
     */
    private final Set<Integer> mSelected = new TreeSet<>();

    public ExamersChooseAdapter(List<ExamersRes.BodyBean> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only changes the selection; the caller notifies the adapter to redraw.
     */
    public void setSeclection(int position) {
        // remove returns false when the position is not yet chosen, and then it is added; calling
        // twice on row 2 chooses it and then clears it.
        if (!mSelected.remove(position)) {
            mSelected.add(position);
        }
    }

    /**
     * For chosen positions {0, 2} whose ids are 7 and 9, the result is "7,9"; the comma goes in
     * only before the second and later ids.
     */
    public String getArrays() {
        StringBuilder sb = new StringBuilder();
        for (int position : mSelected) {
            // Positions past the end of the current list are skipped, such as after the list has
            // shrunk.
            if (position < mDatas.size()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(mDatas.get(position).getId());
            }
        }
        return sb.toString();
    }

    public void setOnItemClickListener(LoginAddressVH.ExamerClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public LoginAddressVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginAddressVH(mInflater.inflate(R.layout.item_examer_choose, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(LoginAddressVH holder, int position) {
        holder.name.setText(mDatas.get(position).getName());
        // Each bind paints both states, so a recycled row never keeps the colours from its earlier
        // position.
        boolean chosen = mSelected.contains(position);
        // The selected flag is set too, for any state-based drawable on the text.
        holder.name.setSelected(chosen);
        holder.name.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        holder.name.setBackgroundColor(chosen ? Color.parseColor("#1777CB") : Color.parseColor("#EEEEEE"));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class LoginAddressVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private ExamerClickListener mListener;

        public LoginAddressVH(View itemView, ExamerClickListener listener) {
            super(itemView);
            // The listener is fixed when the holder is made, so setOnItemClickListener has to come
            // before the rows are created.
            mListener = listener;
            name = (TextView) itemView.findViewById(R.id.tv_examer_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Only reports the click; the listener toggles through setSeclection and then
                // notifies the adapter.
                mListener.onExamerClicked(v, getPosition());
            }
        }

        public interface ExamerClickListener {
            void onExamerClicked(View view, int postion);
        }
    }
}
