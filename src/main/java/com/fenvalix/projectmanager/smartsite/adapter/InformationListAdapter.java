/*
 * Shows one card per person from PeopleInformationDataBean: the name, the worker category and
 * group, the work type and post, plus three status icons. Each bound row gets two tap areas,
 * ll_parent1 and ll_parent2. They report to the adapter's listener as a left click or a right
 * click, with the position the row was bound at. The listener is read from the adapter when a tap
 * happens, not when the row is bound.
 */
package com.fenvalix.projectmanager.smartsite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PeopleInformationDataBean;

import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.NewFinancePayVH> {
    private List<PeopleInformationDataBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    public InformationListAdapter(List<PeopleInformationDataBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public InformationListAdapter.NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_information_list, parent, false);
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(InformationListAdapter.NewFinancePayVH holder, final int position) {
            // Name, work type and work post get fixed label prefixes, while category and group are
            // shown without one.
            holder.tv_name.setText("姓名："+mDatas.get(position).getName());
            // Only a hat status of exactly 1 shows iv_status; every other value hides it with
            // GONE.
            if (mDatas.get(position).getHatStatus()==1){
                holder.iv_status.setVisibility(View.VISIBLE);
            }else {
                holder.iv_status.setVisibility(View.GONE);
            }
            // An entry value of 1 picks the zh_icon_bqjc image and any other value picks
            // zh_icon_bqcc, so the icon is replaced on every bind.
            if (mDatas.get(position).getEntry()==1){
                holder.iv_state.setImageResource(R.mipmap.zh_icon_bqjc);
            }else {
                holder.iv_state.setImageResource(R.mipmap.zh_icon_bqcc);
            }
            // iv_type is shown only when getIsLeader() returns 0; any other value hides it.
            if (mDatas.get(position).getIsLeader()==0){
                holder.iv_type.setVisibility(View.VISIBLE);
            }else {
                holder.iv_type.setVisibility(View.GONE);
            }
            holder.tv_text1.setText(mDatas.get(position).getWorkerCategory());
            holder.tv_text2.setText(mDatas.get(position).getWorkerGroupName());
            holder.tv_text3.setText("工种名称："+mDatas.get(position).getWorkerTypeName());
            holder.tv_text4.setText("工作岗位："+mDatas.get(position).getWorkPostName());
        // Both tap listeners are attached again on every bind, so a reused row reports the
        // position it was bound to most recently.
        holder.ll_parent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mItemClickListener is used without a null check, so setOnItemClickListener must
                // be called before the first tap on either area.
                mItemClickListener.onItemLeftClick(v, position);
            }
        });
        holder.ll_parent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemRightClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public static class NewFinancePayVH extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_text1,tv_text2,tv_text3, tv_text4;
        private ImageView iv_state,iv_type,iv_status;
        private LinearLayout ll_parent1, ll_parent2;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (TextView) itemView.findViewById(R.id.tv_text4);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            // ll_parent1 and ll_parent2 rely on the generic return type of findViewById, so no
            // cast is written for them.
            ll_parent1 =  itemView.findViewById(R.id.ll_parent1);
            ll_parent2 =  itemView.findViewById(R.id.ll_parent2);
        }

    }

    /**
     * onItemLeftClick is called for taps on ll_parent1 and onItemRightClick for taps on
     * ll_parent2; each receives the tapped view and the row's bound position.
     */
    public static interface MyItemClickListener {
        public void onItemLeftClick(View view, int postion);

        public void onItemRightClick(View view, int postion);
    }

}
