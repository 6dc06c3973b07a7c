/*
 * Lists sign-in users with name and duty and highlights one of them as the chosen person. The
 * chosen index is kept in selected, where -1 means none. setSelection stores the index and redraws
 * the whole list. onBindViewHolder then styles each row by comparing its position with that index.
 * Row taps go to the listener the holder received when it was created; the adapter never changes
 * the selection on a tap, only setSelection does.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SignPeopleAdapter extends RecyclerView.Adapter<SignPeopleAdapter.SignPeopleVH> {
    private List<WorkStateSignUserBean.DataBean> mDatas;
    private Context mContext;
    private SignPeopleAdapter.SignPeopleVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * -1 matches no position, so no row is highlighted until setSelection is called.
     */
    private int selected = -1;

    public SignPeopleAdapter(List<WorkStateSignUserBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setSelection(int position) {
        selected = position;
        // A full redraw is needed because both the old and the new selected rows must be restyled.
        notifyDataSetChanged();
    }

    @Override
    public SignPeopleAdapter.SignPeopleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sign_people, parent, false);
        SignPeopleAdapter.SignPeopleVH holder = new SignPeopleAdapter.SignPeopleVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(SignPeopleAdapter.SignPeopleVH holder, final int position) {
        // A null name is shown as empty text.
        if (mDatas.get(position).getUname() == null) {
            holder.name.setText("");
        } else {
            holder.name.setText(mDatas.get(position).getUname());
        }
        // A null duty shows a fixed label text in its place.
        holder.position.setText(mDatas.get(position).getDutyName() == null ? "职务：" : mDatas.get(position).getDutyName());
        // Both branches set every styled property: check state, selected state, background, head
        // icon and text colours. A recycled holder therefore never keeps the look of the row it
        // showed before. With selected at 2, only the row at position 2 gets the color_48a0ec
        // background and color_f text.
        if (selected == position) {
            holder.checkBox.setChecked(true);
            holder.itemView.setSelected(true);
            holder.llName.setBackgroundResource(R.color.color_48a0ec);
            holder.ivHead.setImageResource(R.mipmap.dt_icon_renb);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_f));
            holder.position.setTextColor(mContext.getResources().getColor(R.color.color_f));
        } else {
            holder.checkBox.setChecked(false);
            holder.itemView.setSelected(false);
            holder.llName.setBackgroundResource(R.drawable.btn_work);
            holder.ivHead.setImageResource(R.mipmap.dt_icon_renl);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_313131));
            holder.position.setTextColor(mContext.getResources().getColor(R.color.color_313131));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(SignPeopleAdapter.SignPeopleVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class SignPeopleVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView name;
        private LinearLayout llName;
        private TextView position;
        private RadioButton checkBox;
        private ImageView ivHead;

        public SignPeopleVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            llName = (LinearLayout) itemView.findViewById(R.id.ll_name);
            checkBox = (RadioButton) itemView.findViewById(R.id.cx);
        }

        @Override
        public void onClick(View v) {
            // Taps are reported with the holder position; nothing here changes the selection.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {

            void onItemClick(View view, int postion);
        }
    }
}
