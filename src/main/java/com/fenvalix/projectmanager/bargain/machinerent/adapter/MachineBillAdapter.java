/*
 * Lists equipment contract material entries as numbered rows, each with an editable name field.
 * onBindViewHolder writes the row number, fills in the name, and attaches a TextWatcher that
 * reports each name change, with the row position, to MyItemClickListener.onNameClick. The type
 * string set at construction makes the name read-only for "detail" and editable for "add". The
 * listener has to be set before any name is edited.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MachineBillAdapter extends RecyclerView.Adapter<MachineBillAdapter.CarMessageVH> {

    private List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private String type;

    private MyItemClickListener mItemClickListener;

    public MachineBillAdapter(List<?> datas, Context context, String type) {
        //type, detail or add
        mDatas = (List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList>) datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<?> datas) {
        mDatas = (List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList>) datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_machine_bill, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {
        // Evaluated left to right, so the addition happens before the string join: position 4
        // shows "5", not "41".
        holder.tv_text1.setText(position + 1 + "");

        //设备名称
        if (holder.tv_text2.getTag() != null && holder.tv_text2.getTag() instanceof TextWatcher) {
            // Drops the watcher left by this holder's previous row before setText, so refilling
            // the name is not reported to that earlier position.
            holder.tv_text2.removeTextChangedListener((TextWatcher) holder.tv_text2.getTag());
        }

        holder.tv_text2.setText(mDatas.get(position).getName());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full current name with the position captured at bind time.
                mItemClickListener.onNameClick(position, s.toString());
            }
        };
        holder.tv_text2.addTextChangedListener(textWatcher);
        // Stored in the tag so the next bind can remove this exact watcher.
        holder.tv_text2.setTag(textWatcher);

        // type must not be null; values other than "detail" and "add" leave the enabled state from
        // the layout or an earlier bind.
        if (type.equals("detail")) {
            holder.tv_text2.setEnabled(false);

        } else if (type.equals("add")) {
            holder.tv_text2.setEnabled(true);
        }


    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return mDatas.size();
    }


    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private EditText tv_text2;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            //适配
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = ((TextView) itemView.findViewById(R.id.tv_text1));
            tv_text2 = ((EditText) itemView.findViewById(R.id.tv_text2));

        }
    }

    //接口
    public interface MyItemClickListener {
        void onNameClick(int position, String s);

    }
}
