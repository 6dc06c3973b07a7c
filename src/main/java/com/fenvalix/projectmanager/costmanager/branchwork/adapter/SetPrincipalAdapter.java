/*
 * Shows a list of principals in a RecyclerView, one row per entry of the list given to the
 * constructor, each with a name and a circular avatar. onCreateViewHolder inflates a row and hands
 * its holder the same list, and onBindViewHolder fills it, loading the avatar through Glide from a
 * base URL kept in preferences plus the entry's avatar path.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.List;

public class SetPrincipalAdapter extends RecyclerView.Adapter<SetPrincipalViewHolder>{

    private List<PrincipalListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public SetPrincipalAdapter(List<PrincipalListBean.DataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SetPrincipalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_set_principal, parent, false);
        SetPrincipalViewHolder holder = new SetPrincipalViewHolder(view,mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(SetPrincipalViewHolder holder, int position) {
        // Holders are recycled, so the switch between the image and the text head is reset on
        // every bind, not only when the holder is created.
        holder.ivHead.setVisibility(View.VISIBLE);
        holder.head.setVisibility(View.GONE);
        String imgUrl = mDatas.get(position).getAvatar();
        String name = mDatas.get(position).getName();
        holder.name.setText(name);

        // The base URL is read on each bind, so a changed MANAGE_URL preference applies to rows
        // bound later; the avatar path is appended as is, e.g. base "p/" and avatar "a.png" load
        // "p/a.png".
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);

        Glide.with(mContext)
                .load(preUrl+imgUrl)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.userdefaultphoto)
                .crossFade()
                .into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}
