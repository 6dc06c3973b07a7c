/*
 * Binds a list of contract entries to rows that show the contract name, first party and signer,
 * and reports a tapped row's entry to one listener. The list is kept by reference, so its owner
 * can change the contents and call notifyDataSetChanged instead of building a new adapter.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow;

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
    /**
     * Shared with the caller and never copied here; the rows always reflect its current contents.
     */
    private List<DecalarContractListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(DecalarContractListBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public SelectContractAdapter(Context context, List<DecalarContractListBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectContractVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_contract,parent,false);
        SelectContractVH holder = new SelectContractVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectContractVH holder,final int position) {
        // The entry is read once at bind time to fill the three text views.
        final DecalarContractListBean.DataBean bean = mDatas.get(position);
        holder.tv_contract_name.setText(bean.getContractName());
        holder.tv_first_party.setText("甲方单位：" + bean.getFirstParty());
        holder.tv_user.setText("签订人：" + bean.getUserName());
        // The whole row layout takes the tap, and a new listener replaces the old one each time a
        // recycled holder is rebound.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Looks the entry up again at tap time by the bound position, so it reads
                    // whatever the shared list holds at that index when tapped.
                    mListener.onItemClick(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Yields 0 for a null list and the list size otherwise, so a null list shows no rows
        // instead of failing.
        return mDatas == null ? 0 : mDatas != null ? mDatas.size() : 0;
    }

    public static class SelectContractVH extends RecyclerView.ViewHolder {
        private TextView tv_contract_name;
        private TextView tv_first_party;
        private TextView tv_user;
        private RelativeLayout rl;

        public SelectContractVH(View itemView) {
            super(itemView);
            // AutoUtils.autoSize adjusts the inflated item's dimensions, and requestLayout makes
            // the view lay out again with them before the child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tv_contract_name = (TextView) itemView.findViewById(R.id.tv_contract_name);
            tv_first_party = (TextView) itemView.findViewById(R.id.tv_first_party);
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
        }
    }
}
