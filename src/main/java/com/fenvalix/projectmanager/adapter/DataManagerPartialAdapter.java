/*
 * Shows a flat list of Function entries as rows with a name and an icon loaded from a base string
 * plus the entry's relative url. Tapping a row reports that entry's function name to the
 * DataManagerItemClickListener given at construction.
 */
package com.fenvalix.projectmanager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.DataManagerItemClickListener;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

public class DataManagerPartialAdapter extends RecyclerView.Adapter<DataManagerPartialAdapter.MaterialViewHolder> {

    private Activity mActivity;
    private List<Function> list;
    private DataManagerItemClickListener clickListener;

    public DataManagerPartialAdapter(Activity activity, List<Function> list, DataManagerItemClickListener clickListener) {
        this.mActivity = activity;
        // The list is used by reference. It must be non-null, because getItemCount and both
        // lookups use it without a check.
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialViewHolder holder = new MaterialViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_data_manager, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {
        Function function = list.get(position);
        holder.tvItemTitle.setText(function.getFunctionName());
        // The base is the SPTool string under MANAGE_URL, with HYConstant.DEFAULT_WEB as the
        // default argument, joined directly to getUrl() with no separator added.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+function.getUrl();
        Glide.with(mActivity).load(url).into(holder.ivItemTitle);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout linearLayout;
        TextView tvItemTitle;
        ImageView ivItemTitle;

        public MaterialViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            linearLayout = view.findViewById(R.id.ll_labour);
            tvItemTitle = view.findViewById(R.id.tv_manager);
            ivItemTitle = view.findViewById(R.id.iv_manager);
            // The click is wired once per holder. At tap time it looks up the entry at the
            // holder's current adapter position, so it follows the item now bound instead of the
            // one bound when the holder was made. The listener is not null-checked.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onMaterialItemClicked(list.get(getAdapterPosition()).getFunctionName());
                }
            });
        }
    }
}
