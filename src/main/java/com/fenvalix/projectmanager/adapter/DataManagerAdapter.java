/*
 * Shows groups of Function entries as cards. Each card has a title and icon chosen by keyword from
 * the group's first entry, and a nested vertical list of the group's entries rendered by
 * DataManagerSubAdapter. The click listener given at construction is passed down to every nested
 * adapter, so taps on inner rows reach it by function name.
 */
package com.fenvalix.projectmanager.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.DataManagerItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import www.hy.com.Function;

public class DataManagerAdapter extends RecyclerView.Adapter<DataManagerAdapter.MaterialViewHolder> {

    private Activity mActivity;
    private List<List<Function>> list;
    private DataManagerItemClickListener clickListener;

    public DataManagerAdapter(Activity activity, List<List<Function>> list, DataManagerItemClickListener clickListener) {
        this.mActivity = activity;
        // The outer list and each inner list are used by reference. The outer list must not be
        // null, because getItemCount reads its size directly.
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialViewHolder holder = new MaterialViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_data_manage_recyclerview, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {
        //获取子list集合
        List<Function> functions = list.get(position);
        // A null or empty group skips the title step but still gets a nested adapter. Its title
        // and icon stay as the holder last had them.
        if(functions!=null&&functions.size()>0){
            fillTitle(holder,functions.get(0));
        }
        // A new layout manager and a new nested adapter are made on every bind, so a recycled card
        // always shows exactly the group at this position.
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        holder.recyclerview.setAdapter(new DataManagerSubAdapter(clickListener,mActivity,list.get(position)));
    }

    /**
     * The keywords are checked in a fixed order and the first one found wins. A name containing
     * both 工日 and 材料 gets the 工日 title. With a null name or no keyword match, the title is empty
     * and the 工日 icon stays as the default.
     */
    private void fillTitle(MaterialViewHolder holder, Function function) {
        if (function!=null){
            String functionName = function.getFunctionName();
            String titleName="";
            //设置对应图标,名称
            int src = R.mipmap.icon_sjgl_gr;
            if (functionName!=null){
                if(functionName.contains("工日")){
                    titleName = "工日";
                    src = R.mipmap.icon_sjgl_gr;
                }else if(functionName.contains("车辆")){
                    titleName = "车辆";
                    src = R.mipmap.icon_sjgl_cl;
                }else if(functionName.contains("机械")){
                    titleName = "机械";
                    src = R.mipmap.icon_sjgl_jx;
                }else if(functionName.contains("工程量")){
                    titleName = "工程量";
                    src = R.mipmap.icon_sjgl_gcl;
                }else if(functionName.contains("材料")){
                    titleName = "材料";
                    src = R.mipmap.icon_sjgl_cal;
                }else if(functionName.contains("油料")){
                    titleName = "油料";
                    src = R.mipmap.icon_sjgl_yl;
                }
            }
            holder.tvItemTitle.setText(titleName);
            // Glide loads the local mipmap resource id the same way it would load a URL.
            Glide.with(mActivity).load(src).into(holder.ivItemTitle);
        }
    }

    @Override
    public int getItemCount() {
        // No null check, so a null outer list fails here.
        return list.size();
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerview;
        TextView tvItemTitle;
        ImageView ivItemTitle;

        public MaterialViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            recyclerview = view.findViewById(R.id.item_recyclerview);
            tvItemTitle = view.findViewById(R.id.tv_item_title);
            ivItemTitle = view.findViewById(R.id.iv_item_title);
        }
    }
}
