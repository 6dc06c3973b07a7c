/*
 * Binds declared-payment rows to the item layout that the contract list also uses. Its three text
 * views show the declaration name, declared amount and uncollected amount. Amounts arrive as
 * strings and go through getBigDecimalNumber for two-decimal display. The adapter holds the
 * owner's list, so the owner edits it and calls notifyDataSetChanged to refresh. A tapped row is
 * passed to the listener.
 */
package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 类的作用：选择申报款项列表的Adapter
 */

public class SelectContractDecalarAdapter extends RecyclerView.Adapter<SelectContractDecalarAdapter.SelectContractVH> {

    //上下文
    private Context mContext;
    private LayoutInflater mInflater;
    //数据
    private List<ContractDecalarListBean.DataBean> mDatas;
    //监听器
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ContractDecalarListBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The list is kept by reference, so changes the owner makes appear after the next notify.
     */
    public SelectContractDecalarAdapter(Context context, List<ContractDecalarListBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SelectContractVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row.
        View view = mInflater.inflate(R.layout.item_select_contract,parent,false);
        SelectContractVH holder = new SelectContractVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectContractVH holder, final int position) {
        ContractDecalarListBean.DataBean item = mDatas.get(position);
        // The name view shows the declaration name, and the first-party and signer views are
        // reused for the two amounts.
        holder.tv_contract_name.setText(item.getDeclareName());
        // Example: money "1234.5" is shown as the label followed by 1234.50; an unparsable value
        // leaves only the label.
        holder.tv_first_party.setText("申报金额："+getBigDecimalNumber(item.getMoney()));
        holder.tv_user.setText("申报未收金额："+getBigDecimalNumber(item.getUncollectedMoney()));

        // Rebound on each bind with this position captured; the item is looked up again from
        // mDatas on tap.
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
        // Zero for a null list, otherwise its size.
        return mDatas != null && mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 保留两位小数（四舍五入），无法解析时返回空串
     */
    private String getBigDecimalNumber(String number){

        // Null or empty becomes "", which BigDecimal rejects, so it reaches the catch and also
        // yields "".
        if (TextUtils.isEmpty(number)){
            number = "";
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            // HALF_UP rounds "2.345" to 2.35 and "2.344" to 2.34; scale 2 also pads "7" to 7.00.
            number  = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP)+"";
        } catch (Exception e) {
            // Any parse failure, for example text with a grouping comma such as "1,000", yields an
            // empty amount rather than an exception.
            number = "";
            e.printStackTrace();
        }
        return number;
    }

    public static class SelectContractVH extends RecyclerView.ViewHolder{

        private RelativeLayout rl;
        private TextView tv_contract_name;
        private TextView tv_first_party;
        private TextView tv_user;


        public SelectContractVH(View itemView) {
            super(itemView);

            // AutoUtils adjusts the row's dimensions before the children are found, and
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
