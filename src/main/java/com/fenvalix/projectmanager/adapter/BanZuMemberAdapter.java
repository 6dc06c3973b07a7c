/*
 * Binds a list of team members to item_banzu_member rows, showing each member's name and duty.
 * Views are looked up once in BanZuMemberVH and written directly here on each bind.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BanZuList;

import java.util.List;

public class BanZuMemberAdapter extends RecyclerView.Adapter<BanZuMemberVH> {

    private List<BanZuList.DataBeanX.PagerBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public BanZuMemberAdapter(List<BanZuList.DataBeanX.PagerBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BanZuMemberVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_banzu_member, parent, false);
        // The data list is handed to the holder at creation, along with the inflated row.
        BanZuMemberVH holder = new BanZuMemberVH(view, mDatas);
        return holder;
    }

    @Override
    public void onBindViewHolder(BanZuMemberVH holder, int position) {
        //绑定数据
        holder.memberName.setText(mDatas.get(position).getName());
        // A null duty name shows the bare label with nothing after it.
        holder.positonName.setText(mDatas.get(position).getDutyName()==null ? "职务：":"职务："+mDatas.get(position).getDutyName());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }
}
