/*
 * Shows a list of work-volume rows in which only the first row can be edited, and keeps that row's
 * current text for callers. setStatisticsDatas seeds both the current value and the previous value
 * from the first bean's avatar field. Binding fills each row, and a watcher on the first row's
 * field keeps the current value in step with typing and notifies the TextChangeListener.
 * getCompletquanty and getPrevCompletquanty return those two values cut to at most two decimals.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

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
import com.fenvalix.projectmanager.model.bean.EngineerSignedActionBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataWorkVolumeAdapter extends RecyclerView.Adapter<DataWorkVolumeAdapter.WorkStateGCLVH> {
    /**
     * Latest text of the first row, or "0" when that row is empty.
     */
    private String text;
    /**
     * The first row's value as of the last setStatisticsDatas call; edits never change it.
     */
    private String prevCompletquanty;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<EngineerSignedActionBean.BodyBean> datas;

    private TextChangeListener textChangeListener;

    public DataWorkVolumeAdapter(Context context, List<EngineerSignedActionBean.BodyBean> datas, TextChangeListener textChangeListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.datas = datas;
        this.textChangeListener = textChangeListener;
    }

    /**
     * The list must be non-empty, because its first bean seeds both stored values. An avatar
     * string of "null" counts as 0.
     */
    public void setStatisticsDatas(List<EngineerSignedActionBean.BodyBean> datas) {
        this.datas = datas;
        if (datas.get(0).getAvatar().equals("null")) {
            text="0";
            prevCompletquanty="0";
        } else {
            text=datas.get(0).getAvatar();
            prevCompletquanty=datas.get(0).getAvatar();
        }
        notifyDataSetChanged();
    }
    public void clearData()
    {
        // Clears the list object that was passed in, not a copy, so the caller's list is emptied
        // too. The list must be non-null.
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public DataWorkVolumeAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_work_volume, parent, false);
        DataWorkVolumeAdapter.WorkStateGCLVH holder = new DataWorkVolumeAdapter.WorkStateGCLVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataWorkVolumeAdapter.WorkStateGCLVH holder, int position) {
        holder.tv_name.setText(datas.get(position).getName());
        // Detaching the old watcher before setText means that filling a recycled row neither fires
        // the callback nor overwrites the current value.
        if (holder.watcher != null) {
            holder.et_sum.removeTextChangedListener(holder.watcher);
            holder.watcher = null;
        }
        if (datas.get(position).getAvatar().equals("null")) {
            holder.et_sum.setText("0");
        } else {
            holder.et_sum.setText(datas.get(position).getAvatar());
        }
        // Later rows are read-only and show the extra tv_text label.
        if (position == 0) {
            holder.tv_text.setVisibility(View.GONE);
            holder.et_sum.setEnabled(true);
        } else {
            holder.tv_text.setVisibility(View.VISIBLE);
            holder.et_sum.setEnabled(false);
        }
        // Only the first row gets a watcher; the holder's previous one is removed on each bind.
        // Changes to the first row update text and call the listener.
        if (position == 0) {
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textChangeListener.textChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() > 0) {
                        text = s.toString();
                    } else {
                        text = "0";
                    }
                }
            };
            holder.et_sum.addTextChangedListener(holder.watcher);
        }
    }

    @Override
    public int getItemCount() {

        return datas == null ? 0 : datas.size();
    }

    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private EditText et_sum;
        private TextView tv_text;
        private TextWatcher watcher;

        public WorkStateGCLVH(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_name = itemView.findViewById(R.id.tv_name);
            et_sum = itemView.findViewById(R.id.et_sum);
        }
    }


    public String getPrevCompletquanty() {
        // Cuts the value to two decimals in the same way as getCompletquanty. It needs
        // setStatisticsDatas to have run first.
        return prevCompletquanty.toString().contains(".") && prevCompletquanty.length() - 1 - prevCompletquanty.toString().indexOf(".") > 2 ? prevCompletquanty.subSequence(0, prevCompletquanty.indexOf(".") + 3).toString()
                : prevCompletquanty;
    }


    public String getCompletquanty() {
        // Truncates to two decimals without rounding: "12.3456" has four digits after the point,
        // so the result is "12.34", while "12.3" is returned unchanged. It needs
        // setStatisticsDatas or an edit to have set the value.
        return text.toString().contains(".") && text.length() - 1 - text.toString().indexOf(".") > 2 ? text.subSequence(0, text.indexOf(".") + 3).toString() : text;
    }


    /**
     * Called on every change to the first row's text, before afterTextChanged updates the stored
     * value.
     */
    public interface TextChangeListener {
        public void textChanged();
    }
}
