/*
 * Binds a list of contract material rows to editable item views, each showing model, unit, price
 * and quantity fields plus a delete control. Edits flow back to the host through
 * MyItemClickListener. Every field carries its own TextWatcher, which reports the row position and
 * the field's full text after each change; the delete control reports the position alone. The type
 * string given at construction decides whether the fields are editable and whether the delete
 * control is shown. The watchers and the delete handler call the listener directly, so
 * setOnItemClickListener must have been called before the user edits or deletes.
 */
package com.fenvalix.projectmanager.bargain.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BuyBill1Adapter extends RecyclerView.Adapter<BuyBill1Adapter.CarMessageVH> {

    /**
     * Rows are read from this list on every bind; setData only swaps the reference.
     */
    private List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean> mDatas;
    /**
     * Mode string compared with "detail" and "add" in onBindViewHolder; any other value leaves
     * each view's enabled and visibility state as the holder already had it.
     */
    private String type;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    /**
     * The list is cast unchecked, so the elements of datas must be
     * MaterialContractMaterialListBean; a wrong element type only fails when a bind reads a row.
     */
    public BuyBill1Adapter(List<?> datas, Context context, String type) {
        mDatas = (List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean>) datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Replaces the backing list and redraws every row; the same element-type rule as the
     * constructor applies.
     */
    public void setData(List<?> datas) {
        mDatas = (List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean>) datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_buy_bill1, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {

        // A recycled holder still carries the watcher added for its previous row, kept in the
        // view's tag. Removing it before setText stops the new row's text from being reported to
        // the old position, and stops watchers from piling up on the view.
        if (holder.tv_text1.getTag() != null && holder.tv_text1.getTag() instanceof TextWatcher) {
            holder.tv_text1.removeTextChangedListener((TextWatcher) holder.tv_text1.getTag());
        }
        // The text is set before the new watcher is attached, so binding itself fires no callback;
        // only later edits do.
        holder.tv_text1.setText(mDatas.get(position).getModel());
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the whole current text, not the change, together with the position
                // captured at bind time.
                mItemClickListener.onModelClick(position,s.toString());

            }
        };
        holder.tv_text1.addTextChangedListener(textWatcher1);
        holder.tv_text1.setTag(textWatcher1);

        if (holder.tv_text2.getTag() != null && holder.tv_text2.getTag() instanceof TextWatcher) {
            holder.tv_text2.removeTextChangedListener((TextWatcher) holder.tv_text2.getTag());
        }
        holder.tv_text2.setText(mDatas.get(position).getUnit());
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItemClickListener.onUnitClick(position,s.toString());
            }
        };
        holder.tv_text2.addTextChangedListener(textWatcher2);
        holder.tv_text2.setTag(textWatcher2);

        if (holder.tv_text3.getTag() != null && holder.tv_text3.getTag() instanceof TextWatcher) {
            holder.tv_text3.removeTextChangedListener((TextWatcher) holder.tv_text3.getTag());
        }
        holder.tv_text3.setText(mDatas.get(position).getPrice());
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItemClickListener.onPriceClick(position,s.toString());
            }
        };
        holder.tv_text3.addTextChangedListener(textWatcher3);
        holder.tv_text3.setTag(textWatcher3);

        if (holder.tv_text4.getTag() != null && holder.tv_text4.getTag() instanceof TextWatcher) {
            holder.tv_text4.removeTextChangedListener((TextWatcher) holder.tv_text4.getTag());
        }
        // The quantity field reports through onSumClick; the same remove, set, add and tag order
        // as the other three fields applies.
        holder.tv_text4.setText(mDatas.get(position).getNum());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItemClickListener.onSumClick(position,s.toString());
            }
        };
        holder.tv_text4.addTextChangedListener(textWatcher);
        holder.tv_text4.setTag(textWatcher);

        // Detail mode makes all four fields read-only, hides the two mode-dependent views and
        // clears the quantity hint. Add mode enables each field, shows those views, sets a hint
        // and wires the delete control.
        if (type.equals("detail")) {
            holder.tv_line6.setVisibility(View.GONE);
            holder.tv_text6.setVisibility(View.GONE);
            holder.tv_text1.setEnabled(false);
            holder.tv_text2.setEnabled(false);
            holder.tv_text3.setEnabled(false);
            holder.tv_text4.setEnabled(false);
            holder.tv_text4.setHint("");

        }else if (type.equals("add")){
            holder.tv_line6.setVisibility(View.VISIBLE);
            holder.tv_text6.setVisibility(View.VISIBLE);
            holder.tv_text1.setEnabled(true);
            holder.tv_text2.setEnabled(true);
            holder.tv_text3.setEnabled(true);
            holder.tv_text4.setEnabled(true);
            holder.tv_text4.setHint("请输入");
            // The delete handler is only attached in add mode, where the control is visible.
            holder.tv_text6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemDeleteClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, so the list must be non-null.
        return mDatas.size();
    }

    /**
     * The watchers read this field when text changes, not when they are created, so setting it
     * after binding still takes effect for later edits.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Holds the four editable fields, two of them SecondEditText, and the two text views whose
     * visibility follows the mode.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private EditText tv_text1;
        private EditText tv_text2;
        private SecondEditText tv_text3;
        private SecondEditText tv_text4;
        private TextView tv_text6;
        private TextView tv_line6;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated item with the AutoLayout helper before its child views are
            // looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (EditText) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (EditText) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (SecondEditText) itemView.findViewById(R.id.tv_text3);
            tv_text4 = (SecondEditText) itemView.findViewById(R.id.tv_text4);
            tv_text6 = (TextView) itemView.findViewById(R.id.tv_text6);
            tv_line6 = (TextView) itemView.findViewById(R.id.tv_line6);

        }

    }

    /**
     * Callbacks from the item views: four carry the position and the edited field's full text, and
     * onItemDeleteClick carries only the position.
     */
    public interface MyItemClickListener {
        void onModelClick(int postion,String str);
        void onUnitClick(int postion,String str);
        void onPriceClick(int postion,String str);
        void onSumClick(int postion,String str);
        void onItemDeleteClick(int postion);
    }
}
