/*
 * Binds contract records to rows showing the contract name, first party and signer, and reports
 * the tapped record to a listener set by the owner. The list passed in is kept by reference, so
 * the owner can change it and call notifyDataSetChanged to refresh the rows.
 */
package com.fenvalix.projectmanager.income.changeofvisa.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectContractAdapter extends RecyclerView.Adapter<SelectContractAdapter.SelectContractVH> {

    private Context mContext;
    private List<VisaContractListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    public interface OnItemClickListener{
        void onItemClick(VisaContractListBean.DataBean item);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * mListener starts as null, so taps are ignored until setOnItemClickListener is called.
     */
    public SelectContractAdapter(Context context, List<VisaContractListBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectContractVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_select_contract , parent , false);
        SelectContractVH holder = new SelectContractVH(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(SelectContractVH holder, final int position) {

        VisaContractListBean.DataBean item = mDatas.get(position);
        holder.tv_contract_name.setText(item.getContractName());
        // The first-party and signer values get fixed Chinese labels for "first-party unit:" and
        // "signer:" put in front of them.
        holder.tv_first_party.setText("甲方单位："+item.getFirstParty());
        holder.tv_user.setText("签订人："+item.getUserName());

        // The listener sits on the whole row layout rl and is set again on every bind, so a
        // recycled holder always reports the record at the position it currently shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public static class SelectContractVH extends RecyclerView.ViewHolder{

        private RelativeLayout rl;
        private TextView tv_contract_name;
        private TextView tv_first_party;
        private TextView tv_user;

        public SelectContractVH(View itemView) {
            super(itemView);
            // Uses the AutoLayout library to rescale the inflated row's dimensions for the screen,
            // then requestLayout so the new sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tv_contract_name = (TextView) itemView.findViewById(R.id.tv_contract_name);
            tv_first_party = (TextView) itemView.findViewById(R.id.tv_first_party);
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
        }
    }
}
