/*
 * Binds contract material rows to a numbered list in which only the name field can be edited. Each
 * bind shows a one-based row number and the row's name. A TextWatcher reports every name change to
 * MyItemClickListener.onNameClick with the row position. The type string passed at construction
 * makes the name read-only for "detail" and editable for "add".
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BuyBillAdapter extends RecyclerView.Adapter<BuyBillAdapter.CarMessageVH> {

    private List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean> mDatas;
    private String type;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public BuyBillAdapter(List<?> datas, Context context, String type) {
        // Unchecked cast: the elements of datas must be MaterialContractMaterialListBean, or the
        // first bind that reads a row fails.
        mDatas = (List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean>) datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }


    public void setData(List<?> datas) {
        mDatas = (List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean>) datas;
        notifyDataSetChanged();
    }

    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_buy_bill, parent, false);
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarMessageVH holder, final int position) {

        // The row number is the position plus one, so position 0 shows "1"; it is not taken from
        // the bean.
        holder.tv_text1.setText((position + 1)+"");

        // Drop the watcher left by this holder's previous row before setting text. Otherwise
        // setText would report this row's name to the old position, and watchers would stack on
        // the view.
        if (holder.tv_text2.getTag() != null && holder.tv_text2.getTag() instanceof TextWatcher) {
            holder.tv_text2.removeTextChangedListener((TextWatcher) holder.tv_text2.getTag());
        }

        // The name is set before the new watcher is attached, so binding fires no onNameClick.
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
                // Reads mItemClickListener at the moment the text changes, so the listener must be
                // set by then.
                mItemClickListener.onNameClick(position,s.toString());

            }
        };
        holder.tv_text2.addTextChangedListener(textWatcher);
        holder.tv_text2.setTag(textWatcher);

        // Any type other than these two leaves the field's enabled state as the recycled holder
        // had it.
        if (type.equals("detail")) {
            holder.tv_text2.setEnabled(false);
        }else if (type.equals("add")){
            holder.tv_text2.setEnabled(true);
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback here.
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_text1;
        private EditText tv_text2;


        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (EditText) itemView.findViewById(R.id.tv_text2);

        }

    }

    public interface MyItemClickListener {
        void onNameClick(int postion,String str);
    }
}
