/*
 * Renders an editable form row for each advance-payment detail bean and writes every edit straight
 * back into that bean. The caller's list is shown with setDates, and a row is laid out in
 * onBindViewHolder. Text fields copy user input into the bean through TextWatchers. Selector rows,
 * the add/delete button and price edits are passed to the onListener, which does the actual
 * selection, insertion or removal and must then refresh the adapter. The bean's type code decides
 * which optional rows are visible.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceAddDetailBean;
import com.fenvalix.projectmanager.utils.DataUtils;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AdvanceAddDetailAdapter extends RecyclerView.Adapter<AdvanceAddDetailAdapter.AdvanceAddDetailVH> {

    /**
     * The caller's own list reference is kept rather than copied, so the caller reads the edited
     * form state from the same beans. getItemCount does not null-check it, so setDates must run
     * before the RecyclerView asks for the item count.
     */
    private List<AdvanceAddDetailBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This may be null; every callback site checks for it before calling.
     */
    private onListener mListener;
    public void setOnAddDeleteListener(onListener listener) {
        mListener = listener;
    }

    public AdvanceAddDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and rebinds every row. The caller calls this again, or a notify method,
     * after the listener adds or removes items.
     */
    public void setDates(List<AdvanceAddDetailBean> beans) {
        mDatas = beans;
        notifyDataSetChanged();
    }


    @Override
    public AdvanceAddDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_advance_detail_add, parent, false);
        AdvanceAddDetailVH holder = new AdvanceAddDetailVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdvanceAddDetailVH holder, final int position) {
        // This is final so the anonymous watchers created below write into this exact bean, not
        // into whatever position the holder shows later.
        final AdvanceAddDetailBean item = mDatas.get(position);
        // The title number is 1-based, so position 0 is shown as detail 1.
        holder.tv_advance_title.setText("预支款明细"+(position+1));
        // Only the first row can add, and only while the list has fewer than six items. For
        // example, with 5 items row 0 shows add; once a sixth exists, row 0 shows delete like
        // every other row.
        if (position==0 && mDatas.size()<6){
            holder.tv_add_or_delete.setText("添加 +");
            holder.tv_add_or_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null){
                        mListener.onAdd();
                    }
                }
            });
        }else {
            // Any other row, or row 0 when the list is full, gets the delete label and reports its
            // position.
            holder.tv_add_or_delete.setText("删除 -");
            holder.tv_add_or_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null){
                        // The position is captured when the row is bound. After an item is
                        // removed, the rows must be rebound, or the later rows would report
                        // indices that are now out of date.
                        mListener.onDelete(position);
                    }
                }
            });
        }

        // The four selector rows only report their position. Picking a value, storing it in the
        // bean and refreshing the row is left to the listener.
        holder.rl_fee_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onTypeClick(position);
                }
            }
        });
        holder.rl_oil_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onOilNameClick(position);
                }
            }
        });
        holder.rl_equipment_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onEquipmentClick(position);
                }
            }
        });
        holder.rl_use_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onTimeClick(position);
                }
            }
        });


        // The type code picks the label and which optional rows show. A null type would throw here
        // because switch on a String dereferences it. An empty or unknown code falls to default,
        // which hides every optional row.
        switch (item.getType()){
            // This is the only type that shows the oil row and the use-amount row.
            case "JY":
                holder.tv_fee_type_show.setText("加油");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.VISIBLE);
                holder.rl_use_amount.setVisibility(View.VISIBLE);
                holder.rl_equipment_name.setVisibility(View.VISIBLE);
                break;
            case "WX":
                holder.tv_fee_type_show.setText("维修");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                // The equipment row is shown for this type and for JY.
                holder.rl_equipment_name.setVisibility(View.VISIBLE);
                break;
            case "CL":
                holder.tv_fee_type_show.setText("材料费");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            case "RG":
                holder.tv_fee_type_show.setText("人工费");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            case "QT":
                holder.tv_fee_type_show.setText("其他");
                // This is the only type that shows the free-text name row.
                holder.rl_advance_name.setVisibility(View.VISIBLE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
            default:
                holder.tv_fee_type_show.setText("请选择");
                holder.rl_advance_name.setVisibility(View.GONE);
                holder.rl_oil_name.setVisibility(View.GONE);
                holder.rl_use_amount.setVisibility(View.GONE);
                holder.rl_equipment_name.setVisibility(View.GONE);
                break;
        }
        // Whether an oil is chosen is judged by its id, not its name. The label joins name and
        // model with a space.
        if (TextUtils.isEmpty(item.getOilId())){
            holder.tv_oil_name_show.setText("请选择");
        }else {
            holder.tv_oil_name_show.setText(item.getOilName()+" "+item.getOilModel());
        }

        // If both a car id and an equipment id are set, the car wins and the equipment fields are
        // ignored.
        if (TextUtils.isEmpty(item.getCarId())&&TextUtils.isEmpty(item.getEquipmentId())){
            holder.tv_equipment_name_show.setText("请选择");
        }else {
            if (!TextUtils.isEmpty(item.getCarId())){
                holder.tv_equipment_name_show.setText(item.getCarName()+" "+item.getCarCode());
            }else {
                holder.tv_equipment_name_show.setText(item.getEquipmentName()+" "+item.getJxModel());
            }
        }
        // A missing date is filled with today's date, and that date is also stored in the bean.
        // After one bind, the bean always carries a date even if the user never picks one.
        if (TextUtils.isEmpty(item.getCreateTime())){
            holder.tv_use_time_show.setText(DataUtils.getCurrDate("yyyy-MM-dd"));
            item.setCreateTime(DataUtils.getCurrDate("yyyy-MM-dd"));
        }else {
            holder.tv_use_time_show.setText(item.getCreateTime());
        }

        // A recycled holder still holds the watcher from its previous bean. If it were not
        // removed, the setText below would fire it and copy this bean's value into the old bean.
        if (holder.et_advance_name_show.getTag() instanceof TextWatcher) {
            holder.et_advance_name_show.removeTextChangedListener((TextWatcher) holder.et_advance_name_show.getTag());
        }
        // This is set after the old watcher is removed and before the new one is added, so the
        // bind itself changes no bean.
        holder.et_advance_name_show.setText(item.getName());
        TextWatcher textWatcher_advance_name = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Cleared input is stored as an empty string, not null. The same rule applies to
                // every text field below.
                if (TextUtils.isEmpty(s)){
                    item.setName("");
                }else {
                    item.setName(s.toString());
                }
            }
        };
        holder.et_advance_name_show.addTextChangedListener(textWatcher_advance_name);
        // The watcher is saved in the view's tag so the next bind of this holder can find it and
        // remove it.
        holder.et_advance_name_show.setTag(textWatcher_advance_name);

        if (holder.et_use_amount_show.getTag() instanceof TextWatcher) {
            holder.et_use_amount_show.removeTextChangedListener((TextWatcher) holder.et_use_amount_show.getTag());
        }
        holder.et_use_amount_show.setText(item.getTotal());
        TextWatcher textWatcher_use_amount = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    item.setTotal("");
                }else {
                    item.setTotal(s.toString());
                }
            }
        };
        holder.et_use_amount_show.addTextChangedListener(textWatcher_use_amount);
        holder.et_use_amount_show.setTag(textWatcher_use_amount);

        if (holder.et_money_show.getTag() instanceof TextWatcher) {
            holder.et_money_show.removeTextChangedListener((TextWatcher) holder.et_money_show.getTag());
        }
        holder.et_money_show.setText(item.getPrice());
        TextWatcher textWatcher_money = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    item.setPrice("");
                }else {
                    item.setPrice(s.toString());
                }
                // This fires on every edit of the price, one call per keystroke, but not during
                // binding, because the watcher is attached after setText.
                if (mListener!=null){
                    mListener.onMoneyChanged(position);
                }
            }
        };
        holder.et_money_show.addTextChangedListener(textWatcher_money);
        holder.et_money_show.setTag(textWatcher_money);


        if (holder.et_remark_show.getTag() instanceof TextWatcher) {
            holder.et_remark_show.removeTextChangedListener((TextWatcher) holder.et_remark_show.getTag());
        }
        holder.et_remark_show.setText(item.getRemark());
        TextWatcher textWatcher_remark = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    item.setRemark("");
                }else {
                    item.setRemark(s.toString());
                }
            }
        };
        holder.et_remark_show.addTextChangedListener(textWatcher_remark);
        holder.et_remark_show.setTag(textWatcher_remark);

    }

    @Override
    public int getItemCount() {
        // This throws if setDates has not been called yet, since mDatas starts out null.
        return mDatas.size();
    }

    /**
     * Holds direct references to a row's views so binding does not look them up again. The same
     * holder, and the watcher stored in each field's tag, is reused across beans.
     */
    public static class AdvanceAddDetailVH extends RecyclerView.ViewHolder {

        TextView tv_advance_title,tv_add_or_delete;
        RelativeLayout rl_fee_type;
        TextView tv_fee_type_show;
        RelativeLayout rl_advance_name;
        SecondEditText et_advance_name_show;
        RelativeLayout rl_oil_name;
        TextView tv_oil_name_show;
        RelativeLayout rl_use_amount;
        SecondEditText et_use_amount_show;
        RelativeLayout rl_money;
        SecondEditText et_money_show;
        RelativeLayout rl_equipment_name;
        TextView tv_equipment_name_show;
        RelativeLayout rl_use_time;
        TextView tv_use_time_show;
        RelativeLayout rl_remark;
        SecondEditText et_remark_show;

        public AdvanceAddDetailVH(View itemView) {
            super(itemView);
            // AutoLayout scales the inflated row's sizes before the child views are looked up, and
            // requestLayout applies the new sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_advance_title = (TextView) itemView.findViewById(R.id.tv_advance_title);
            tv_add_or_delete = (TextView) itemView.findViewById(R.id.tv_add_or_delete);
            tv_fee_type_show = (TextView) itemView.findViewById(R.id.tv_fee_type_show);
            rl_fee_type = (RelativeLayout) itemView.findViewById(R.id.rl_fee_type);
            et_advance_name_show = (SecondEditText) itemView.findViewById(R.id.et_advance_name_show);
            rl_advance_name = (RelativeLayout) itemView.findViewById(R.id.rl_advance_name);
            tv_oil_name_show = (TextView) itemView.findViewById(R.id.tv_oil_name_show);
            rl_oil_name = (RelativeLayout) itemView.findViewById(R.id.rl_oil_name);
            et_use_amount_show = (SecondEditText) itemView.findViewById(R.id.et_use_amount_show);
            // rl_money and rl_remark are looked up but are never hidden or shown by the adapter,
            // so they keep the visibility set in the layout for every type.
            rl_money = (RelativeLayout) itemView.findViewById(R.id.rl_money);
            et_money_show = (SecondEditText) itemView.findViewById(R.id.et_money_show);
            rl_use_amount = (RelativeLayout) itemView.findViewById(R.id.rl_use_amount);
            tv_equipment_name_show = (TextView) itemView.findViewById(R.id.tv_equipment_name_show);
            rl_equipment_name = (RelativeLayout) itemView.findViewById(R.id.rl_equipment_name);
            tv_use_time_show = (TextView) itemView.findViewById(R.id.tv_use_time_show);
            rl_use_time = (RelativeLayout) itemView.findViewById(R.id.rl_use_time);
            et_remark_show = (SecondEditText) itemView.findViewById(R.id.et_remark_show);
            rl_remark = (RelativeLayout) itemView.findViewById(R.id.rl_remark);
        }
    }

    /**
     * The callbacks receive the adapter position at bind time. onAdd has no position because only
     * row 0 ever offers it.
     */
    public interface onListener{
        void onEquipmentClick(int position);

        void onOilNameClick(int position);

        void onTypeClick(int position);

        void onAdd();

        void onDelete(int position);

        void onTimeClick(int position);

        void onMoneyChanged(int position);
    }
}
