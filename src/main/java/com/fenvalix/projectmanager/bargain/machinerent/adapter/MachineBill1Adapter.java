/*
 * Shows one editable row per equipment contract material entry, with fields for model, quantity,
 * price and lease period and a delete control. onBindViewHolder fills each field from the list
 * item, then attaches a fresh TextWatcher that reports each edit, with the row position, to
 * MyItemClickListener so the caller can write the value back. The type string given at
 * construction switches rows between read-only "detail" mode and editable "add" mode.
 * setOnItemClickListener has to be called before rows are edited or deleted, because the watchers
 * and the delete click call the listener directly.
 */
package com.fenvalix.projectmanager.bargain.machinerent.adapter;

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
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MachineBill1Adapter extends RecyclerView.Adapter<MachineBill1Adapter.CarMessageVH> {

    /**
     * Holds the caller's list itself rather than a copy, so the caller's later changes show after
     * the next notify.
     */
    private List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Compared with "detail" and "add" on every bind, so it must not be null; any other value
     * leaves enabled state, hint and delete visibility as the layout or an earlier bind left them
     * on a recycled holder.
     */
    private String type;

    private MyItemClickListener mItemClickListener;

    /**
     * The cast is unchecked, so a list of another element type is accepted here and fails only
     * when onBindViewHolder reads an element.
     */
    public MachineBill1Adapter(List<?> datas, Context context, String type) {
        //type, detail or add
        mDatas = (List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList>) datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<?> datas) {
        mDatas = (List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList>) datas;
        // Rebinds every row, which also re-attaches every field watcher with the current
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_machine_bill1, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {


        //型号
        if (holder.tv_text1.getTag() != null && holder.tv_text1.getTag() instanceof TextWatcher) {
            // A recycled holder still carries the watcher from its previous row in its tag;
            // removing it before setText stops the new row's value from being reported to the old
            // row's position.
            holder.tv_text1.removeTextChangedListener((TextWatcher) holder.tv_text1.getTag());
        }

        // setText runs before the new watcher is attached, so loading the stored model does not
        // echo back through onModelClick.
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
                // position is fixed at bind time, so a row bound at index 2 reports (2, full
                // current text) on each change until it is bound again.
                mItemClickListener.onModelClick(position, s.toString());
            }
        };
        holder.tv_text1.addTextChangedListener(textWatcher1);
        // Kept in the tag so the next bind of this holder can find and remove exactly this
        // watcher.
        holder.tv_text1.setTag(textWatcher1);

        //数量
        if (holder.tv_text2.getTag() != null && holder.tv_text2.getTag() instanceof TextWatcher) {
            holder.tv_text2.removeTextChangedListener((TextWatcher) holder.tv_text2.getTag());
        }

        // Quantity follows the same remove, set, attach order as the model field, sending changes
        // through onNumClick.
        holder.tv_text2.setText(mDatas.get(position).getNum());

        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItemClickListener.onNumClick(position, s.toString());
            }
        };
        holder.tv_text2.addTextChangedListener(textWatcher2);
        holder.tv_text2.setTag(textWatcher2);

        //Price
        if (holder.tv_text3.getTag() != null && holder.tv_text3.getTag() instanceof TextWatcher) {
            holder.tv_text3.removeTextChangedListener((TextWatcher) holder.tv_text3.getTag());
        }

        // Price uses the same sequence and reports through onPriceClick.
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
                mItemClickListener.onPriceClick(position, s.toString());
            }
        };
        holder.tv_text3.addTextChangedListener(textWatcher3);
        holder.tv_text3.setTag(textWatcher3);

        //leasePeriod
        if (holder.tv_text4.getTag() != null && holder.tv_text4.getTag() instanceof TextWatcher) {
            holder.tv_text4.removeTextChangedListener((TextWatcher) holder.tv_text4.getTag());
        }

        // Lease period uses the same sequence and reports through onLeasePeriodClick.
        holder.tv_text4.setText(mDatas.get(position).getLeasePeriod());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItemClickListener.onLeasePeriodClick(position, s.toString());
            }
        };
        holder.tv_text4.addTextChangedListener(textWatcher);
        holder.tv_text4.setTag(textWatcher);

        // Read-only mode: the delete control and its divider are hidden, all four fields are
        // disabled and the lease period hint is cleared.
        if (type.equals("detail")) {
            holder.tv_line6.setVisibility(View.GONE);
            holder.tv_text6.setVisibility(View.GONE);
            holder.tv_text1.setEnabled(false);
            holder.tv_text2.setEnabled(false);
            holder.tv_text3.setEnabled(false);
            holder.tv_text4.setEnabled(false);
            holder.tv_text4.setHint("");

        } else if (type.equals("add")) {
            holder.tv_line6.setVisibility(View.VISIBLE);
            holder.tv_text6.setVisibility(View.VISIBLE);

            holder.tv_text1.setEnabled(true);
            holder.tv_text2.setEnabled(true);
            holder.tv_text3.setEnabled(true);
            holder.tv_text4.setEnabled(true);
            // Editable mode restores the hint and shows the delete control that "detail" may have
            // hidden on this recycled holder.
            holder.tv_text4.setHint("请输入");


            // Replaced on each bind so the click reports the position the holder now shows.
            holder.tv_text6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemDeleteClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null, since its size is read directly.
        return mDatas.size();
    }


    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private EditText tv_text1;
        private SecondEditText tv_text2;
        private EditText tv_text3;
        private EditText tv_text4;
        private TextView tv_text6;
        private TextView tv_line6;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //适配
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = ((EditText) itemView.findViewById(R.id.tv_text1));
            tv_text2 = ((SecondEditText) itemView.findViewById(R.id.tv_text2));
            tv_text3 = ((EditText) itemView.findViewById(R.id.tv_text3));
            tv_text4 = ((EditText) itemView.findViewById(R.id.tv_text4));
            tv_text6 = ((TextView) itemView.findViewById(R.id.tv_text6));
            tv_line6 = ((TextView) itemView.findViewById(R.id.tv_line6));

        }
    }

    //接口
    public interface MyItemClickListener {
        /**
         * Each edit callback receives the field's whole current text, not only the changed part.
         */
        void onModelClick(int position, String s);

        void onNumClick(int position, String s);

        void onPriceClick(int position, String s);

        void onLeasePeriodClick(int position, String s);

        void onItemDeleteClick(int position);
    }
}
