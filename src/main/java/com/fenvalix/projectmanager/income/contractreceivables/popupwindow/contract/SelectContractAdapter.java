/*
 * Binds contract rows to the shared item layout, showing the contract name, first party and
 * signer. A tapped row is reported to the listener that the popup sets. The adapter keeps the list
 * it was given, so the owner edits that list and calls notifyDataSetChanged to refresh.
 */
package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract;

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

/**
 * 类的作用：选择合同列表的Adapter
 */

public class SelectContractAdapter extends RecyclerView.Adapter<SelectContractAdapter.SelectContractVH> {

    //上下文
    private Context mContext;
    private LayoutInflater mInflater;
    //数据
    private List<CollectContractListBean.DataBean> mDatas;
    //监听器
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(CollectContractListBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The list is held, not copied, so the owner's later edits show on the next notify.
     */
    public SelectContractAdapter(Context context, List<CollectContractListBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectContractVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_select_contract,parent,false);
        SelectContractVH holder = new SelectContractVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectContractVH holder, final int position) {
        // The name is shown as is; the other two fields get a fixed label prefix.
        CollectContractListBean.DataBean item = mDatas.get(position);
        holder.tv_contract_name.setText(item.getContractName());
        holder.tv_first_party.setText("甲方单位："+item.getFirstParty());
        holder.tv_user.setText("签订人："+item.getUserName());

        // A fresh listener is set on each bind and captures this position; the item is read from
        // mDatas again when the row is tapped.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClick(mDatas.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Zero when the list is null, otherwise its size.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    public static class SelectContractVH extends RecyclerView.ViewHolder{

        private RelativeLayout rl;
        private TextView tv_contract_name;
        private TextView tv_first_party;
        private TextView tv_user;


        public SelectContractVH(View itemView) {
            super(itemView);

            // AutoUtils adjusts the row's dimensions before the child views are looked up, and
            // requestLayout re-measures with them.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();


            rl = itemView.findViewById(R.id.rl);
            tv_contract_name = itemView.findViewById(R.id.tv_contract_name);
            tv_first_party = itemView.findViewById(R.id.tv_first_party);
            tv_user = itemView.findViewById(R.id.tv_user);
        }


    }
}
