/*
 * Drives an editable form of second-level material rows, each backed by a MaterialSecondAddBean
 * from the list passed to setDates. Row 0 carries an Add action and every later row a Delete
 * action. These actions, and taps on the name field, go to the onListener owner when one is set.
 * The quantity field writes straight back into its bean through a TextWatcher, so the list holds
 * typed values without a separate save step. setOuterUnit relabels every row's per-unit caption
 * with the parent material's unit.
 */
package com.fenvalix.projectmanager.projectmessage.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.projectmessage.material.bean.MaterialSecondAddBean;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MaterialSecondAddAdapter extends RecyclerView.Adapter<MaterialSecondAddAdapter.MaterialSecondAddVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Must be set through setDates before the adapter is shown, because getItemCount reads its
     * size directly.
     */
    private List<MaterialSecondAddBean> mDatas;
    private onListener mListener;
    /**
     * Unit of the parent material, shown as 每<unit> ("per <unit>") beside each quantity.
     */
    private String mOuterUnit;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public MaterialSecondAddAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list by reference, so values typed into rows land in the caller's beans.
     */
    public void setDates(List<MaterialSecondAddBean> dates) {
        this.mDatas = dates;
        notifyDataSetChanged();
    }

    /**
     * Notifies so every bound row repaints its per-unit caption with the new unit.
     */
    public void setOuterUnit(String outerUnit) {
        mOuterUnit = outerUnit;
        notifyDataSetChanged();
    }

    @Override
    public MaterialSecondAddVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_material_second_add, parent, false);
        MaterialSecondAddVH holder = new MaterialSecondAddVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MaterialSecondAddVH holder, final int position) {
        final MaterialSecondAddBean item = mDatas.get(position);
        // Titles are 1-based: position 0 reads 二级材料1, position 2 reads 二级材料3.
        holder.tv_material_title.setText("二级材料" + (position + 1));

        // Only the first row adds. Each later row deletes itself by reporting the position it had
        // at this bind, so rows must be rebound after a removal to report their new indices.
        if (position == 0) {
            holder.tv_add_or_delete.setText("添加 +");
            holder.tv_add_or_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAdd();
                    }
                }
            });
        } else {
            holder.tv_add_or_delete.setText("删除 -");
            holder.tv_add_or_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(position);
                    }
                }
            });
        }

        holder.rl_material_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNameClick(position);
                }
            }
        });
        // A blank name shows the 请选择 ("please select") prompt. A blank unit clears the field, so a
        // recycled row shows no leftover unit.
        if (TextUtils.isEmpty(item.getName())) {
            holder.tv_material_name_show.setText("请选择");
        } else {
            holder.tv_material_name_show.setText(item.getName());
        }
        if (TextUtils.isEmpty(item.getUnit())) {
            holder.tv_material_unit_show.setText("");
        } else {
            holder.tv_material_unit_show.setText(item.getUnit());
        }

        // The tag holds the watcher from this holder's previous bind. Removing it before setText
        // stops the text change from writing this item's total into the previously bound bean.
        if (holder.et_material_zb.getTag() instanceof TextWatcher) {
            holder.et_material_zb.removeTextChangedListener((TextWatcher) holder.et_material_zb.getTag());
        }
        holder.et_material_zb.setText(item.getTotal());

        // Added only after setText, so filling the field from the bean does not echo back into it.
        // Later typing updates the item's total, and an emptied field is stored as "".
        TextWatcher textWatcher_material_zb = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    item.setTotal("");
                } else {
                    item.setTotal(s.toString());
                }
            }
        };
        holder.et_material_zb.addTextChangedListener(textWatcher_material_zb);

        // Saved on the view so the next bind of this recycled holder can detach it.
        holder.et_material_zb.setTag(textWatcher_material_zb);
        // An empty or null outer unit falls back to 每单位 ("per unit"); otherwise a unit of box
        // reads 每box.
        if (TextUtils.isEmpty(mOuterUnit)) {
            holder.tv_material_mdw.setText("每单位");
        } else {
            holder.tv_material_mdw.setText("每" + mOuterUnit);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class MaterialSecondAddVH extends RecyclerView.ViewHolder {
        TextView tv_material_title;
        TextView tv_add_or_delete;
        TextView tv_material_name_show;
        RelativeLayout rl_material_name;
        TextView tv_material_unit_show;
        SecondEditText et_material_zb;
        TextView tv_material_mdw;

        public MaterialSecondAddVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            tv_material_title = (TextView) itemView.findViewById(R.id.tv_material_title);
            tv_add_or_delete = (TextView) itemView.findViewById(R.id.tv_add_or_delete);
            tv_material_name_show = (TextView) itemView.findViewById(R.id.tv_material_name_show);
            rl_material_name = (RelativeLayout) itemView.findViewById(R.id.rl_material_name);
            tv_material_unit_show = (TextView) itemView.findViewById(R.id.tv_material_unit_show);
            et_material_zb = (SecondEditText) itemView.findViewById(R.id.et_material_zb);
            tv_material_mdw = (TextView) itemView.findViewById(R.id.tv_material_mdw);
        }
    }

    /**
     * Callbacks fire only when a listener is set; the positions passed are the indices from the
     * row's most recent bind.
     */
    public interface onListener {
        void onAdd();

        void onDelete(int position);

        void onNameClick(int position);
    }
}
