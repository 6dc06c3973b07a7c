/*
 * Binds a list of settlement line items to RecyclerView rows and chooses the row labels and values
 * with two string switches. contractType picks an itemized layout for "LX" and a contract-level
 * layout for any other value. from picks which bean fields fill that contract layout, either "add"
 * or "detail". setData replaces the list and both switches together, then redraws every row. Each
 * row holder caches the two label texts it was inflated with, so the "LX" path can put back labels
 * that the contract path overwrites. A row click goes through its holder to the listener that was
 * set before that holder was created.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;

import java.util.List;

public class NewFinancePayFormAdapter extends RecyclerView.Adapter<NewFinancePayFormAdapter.NewFinancePayVH> {
    /**
     * Held by reference rather than copied; getItemCount reads its size, so it must not be null.
     */
    private List<AddFinancePaySettleListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private NewFinancePayVH.MyItemClickListener mItemClickListener;
    /**
     * Neither may be null, because onBindViewHolder calls equals on both for every row.
     */
    private String contractType, from;

    public NewFinancePayFormAdapter(List<AddFinancePaySettleListBean.DataBean> mDatas,
                                    Context mContext, String contractType, String from) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.contractType = contractType;
        this.from = from;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_finance_pay_form, parent, false);
        // The listener is captured here, so setOnItemClickListener reaches only holders created
        // after it is called, not rows already on screen.
        NewFinancePayVH holder = new NewFinancePayVH(view, mItemClickListener);
        return holder;
    }

    public void setData(List<AddFinancePaySettleListBean.DataBean> mDatas, String contractType, String from) {
        this.mDatas = mDatas;
        this.contractType = contractType;
        this.from = from;
        // Every row is rebound, not only changed items, because a new contractType or from changes
        // the labels of all rows as well as their values.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NewFinancePayVH holder, int position) {
        // The itemized path hides the total-price row and shows one line item per row.
        if (contractType.equals("LX")) {
            holder.tv_price_all_line.setVisibility(View.GONE);
            holder.rl_price_all.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.VISIBLE);
            // These two labels are restored because the contract path writes its own captions into
            // tv_qingdan1 and tv_price1, and setData can switch modes while holders are recycled.
            holder.tv_qingdan1.setText(holder.qingdan1Default);
            holder.tv_price1.setText(holder.price1Default);

            // The type code decides both the caption on tv_all_name and which field fills tv_all.
            if (mDatas.get(position).getType().equals("R")) {
                holder.tv_name.setText(mDatas.get(position).getName());
                holder.tv_all_name.setText("总工日:");
                holder.tv_all.setText(mDatas.get(position).getTotal());
            } else if (mDatas.get(position).getType().equals("M")) {
                // A non-empty model is joined to the name with "+", so name "A" and model "B" show
                // "A+B". getModel must not be null, because equals is called on it.
                if (mDatas.get(position).getModel().equals("")) {
                    holder.tv_name.setText(mDatas.get(position).getName());
                } else {
                    holder.tv_name.setText(mDatas.get(position).getName() + "+" + mDatas.get(position).getModel());
                }
                holder.tv_all_name.setText("总用量:");
                holder.tv_all.setText(mDatas.get(position).getTotal());
            } else if (mDatas.get(position).getType().equals("O")) {
                if (mDatas.get(position).getModel().equals("")) {
                    holder.tv_name.setText(mDatas.get(position).getName());
                } else {
                    holder.tv_name.setText(mDatas.get(position).getName() + "+" + mDatas.get(position).getModel());
                }
                holder.tv_all_name.setText("总用量:");
                holder.tv_all.setText(mDatas.get(position).getTotal());
            } else if (mDatas.get(position).getType().equals("C")) {
                holder.tv_name.setText(mDatas.get(position).getName());
                holder.tv_all_name.setText("总运距:");
                // For type "C" the distance is shown in place of a total.
                holder.tv_all.setText(mDatas.get(position).getDistance());
            } else if (mDatas.get(position).getType().equals("J")) {
                if (mDatas.get(position).getModel().equals("")) {
                    holder.tv_name.setText(mDatas.get(position).getName());
                } else {
                    holder.tv_name.setText(mDatas.get(position).getName() + "+" + mDatas.get(position).getModel());
                }
                holder.tv_all_name.setText("总台班:");
                holder.tv_all.setText(mDatas.get(position).getTotal());
            }
            holder.tv_qingdan.setText(mDatas.get(position).getBillName());
            holder.tv_price.setText(mDatas.get(position).getPrice());
        } else {
            // The contract path shows the price in the separate total-price row and uses tv_price
            // for a date range.
            holder.tv_price_all_line.setVisibility(View.VISIBLE);
            holder.rl_price_all.setVisibility(View.VISIBLE);
            holder.tv_price_all.setText(mDatas.get(position).getPrice());
            holder.iv_image.setVisibility(View.VISIBLE);

            holder.tv_all_name.setText("合同编码：");
            holder.tv_all.setText(mDatas.get(position).getContractCode());
            holder.tv_price1.setText("费用产生时间：");
            // Each timestamp keeps only the text before its first space, so a value that holds a
            // day and a time shows just the day part. The two days are joined with "~".
            holder.tv_price.setText(mDatas.get(position).getStartCreateTime().split(" ")[0] + "~" + mDatas.get(position).getEndCreateTime().split(" ")[0]);

            // "add" rows read type-specific contract fields. Any from value other than "add" or
            // "detail" leaves tv_name and tv_qingdan untouched.
            if (from.equals("add")) {
                if (mDatas.get(position).getType().equals("R")) {
                    holder.tv_name.setText(mDatas.get(position).getContractName());
                    holder.tv_qingdan1.setText("分包范围:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("Z")) {
                    holder.tv_name.setText(mDatas.get(position).getZyName());
                    holder.tv_qingdan1.setText("分包范围:");
                    // Professional-subcontract rows join the contract scope and the subcontract
                    // type with "-".
                    holder.tv_qingdan.setText(mDatas.get(position).getZyContractScope()+"-"+mDatas.get(position).getZyType());
                } else if (mDatas.get(position).getType().equals("M") || mDatas.get(position).getType().equals("O")) {
                    holder.tv_name.setText(mDatas.get(position).getSubjectName());
                    holder.tv_qingdan1.setText("规格型号:");
                    holder.tv_qingdan.setText(mDatas.get(position).getHtModel());
                } else if (mDatas.get(position).getType().equals("J")) {
                    holder.tv_name.setText(mDatas.get(position).getEquipmentName());
                    holder.tv_qingdan1.setText("规格型号:");
                    holder.tv_qingdan.setText(mDatas.get(position).getHtModel());
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.tv_name.setText(mDatas.get(position).getScope());
                    holder.tv_qingdan1.setText("运输距离:");
                    holder.tv_qingdan.setText(mDatas.get(position).getDistance());
                }
            } else if (from.equals("detail")) {
                // "detail" rows fill the name from getContent and the second line from getScope
                // for every type. Only the caption on tv_qingdan1 differs between types.
                if (mDatas.get(position).getType().equals("R")) {
                    holder.tv_name.setText(mDatas.get(position).getContent());
                    holder.tv_qingdan1.setText("分包范围:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("Z")) {
                    holder.tv_name.setText(mDatas.get(position).getContent());
                    holder.tv_qingdan1.setText("分包范围:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("M") || mDatas.get(position).getType().equals("O")) {
                    holder.tv_name.setText(mDatas.get(position).getContent());
                    holder.tv_qingdan1.setText("规格型号:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("J")) {
                    holder.tv_name.setText(mDatas.get(position).getContent());
                    holder.tv_qingdan1.setText("规格型号:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                } else if (mDatas.get(position).getType().equals("C")) {
                    holder.tv_name.setText(mDatas.get(position).getContent());
                    holder.tv_qingdan1.setText("运输距离:");
                    holder.tv_qingdan.setText(mDatas.get(position).getScope());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the current list, so a list swapped in by setData takes effect on the
        // next layout pass.
        return mDatas.size();
    }

    public void setOnItemClickListener(NewFinancePayVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Caches view lookups once per inflated row and turns whole-row clicks into position
     * callbacks.
     */
    public static class NewFinancePayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_id, tv_name, tv_qingdan, tv_all, tv_price, tv_all_name,tv_qingdan1,tv_price1;
        private ImageView iv_image;
        private TextView tv_price_all_line, tv_price_all;
        private CharSequence qingdan1Default, price1Default;
        private RelativeLayout rl_price_all;

        private MyItemClickListener mListener;

        public NewFinancePayVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_qingdan = itemView.findViewById(R.id.tv_qingdan);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_all_name = itemView.findViewById(R.id.tv_all_name);
            tv_qingdan1 = itemView.findViewById(R.id.tv_qingdan1);
            tv_price1 = itemView.findViewById(R.id.tv_price1);
            // Read before any bind changes them, so these keep the layout's own caption texts for
            // the itemized path to restore.
            qingdan1Default = tv_qingdan1.getText();
            price1Default = tv_price1.getText();
            iv_image = itemView.findViewById(R.id.iv_image);

            tv_price_all_line = itemView.findViewById(R.id.tv_price_all_line);
            tv_price_all = itemView.findViewById(R.id.tv_price_all);

            rl_price_all = itemView.findViewById(R.id.rl_price_all);

            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is looked up at click time, so it reflects where the holder sits
                // now, not where it was first bound.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
