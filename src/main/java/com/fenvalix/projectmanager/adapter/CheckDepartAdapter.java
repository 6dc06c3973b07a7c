/*
 * Shows a list of departments as a single-choice RecyclerView and remembers the id and name of the
 * chosen one. Each row's check image is bound from the bean's check flag. Tapping the image clears
 * every flag, marks that row, copies its id and name into the adapter, then redraws the whole
 * list. Tapping elsewhere on a row is forwarded by the view holder to an optional item listener.
 * Callers read the choice through getId and getDepartName, which stay at -1 and an empty string
 * until a row is picked or the setters change them.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartBean;

import java.util.List;

/**
 * <pre>
 *     @desc : 部门单选列表RecyclerView适配器
 * </pre>
 */

public class CheckDepartAdapter extends
        RecyclerView.Adapter<CheckDepartAdapter.MessageVH> {
    private List<DepartBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Id of the department last picked, or -1 when none has been picked or setId put it back.
     */
    private int id;
    private String departName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    /**
     * The list is kept by reference, so the check flags written on click change the caller's beans
     * too.
     */
    public CheckDepartAdapter(Context context, List<DepartBean.BodyBean.ListBean> datas) {
        this.id = -1;
        this.departName = "";
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_depart, parent, false);
        // The listener is handed to each holder as it is created, so setOnItemClickListener must
        // be called before the list lays out its rows; holders built earlier keep the listener
        // they got.
        MessageVH holder = new MessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, final int position) {
        final DepartBean.BodyBean.ListBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());

        // The selected state is used rather than swapping images, so the row layout decides how a
        // picked item looks.
        if (bean.isCheck()) {
            holder.cb.setSelected(true);
        } else {
            holder.cb.setSelected(false);
        }

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setCheck(false);
                }

                // After the loop this item's flag is false, so the toggle always sets it true and
                // the branch below always runs; a second tap on the same row keeps it picked.
                mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                if (mDatas.get(position).isCheck()) {
                    id = mDatas.get(position).getId();
                    departName = mDatas.get(position).getName();
                }
                // A full refresh is needed because the previously picked row, wherever it is in
                // the list, must be redrawn as unselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /***
     * RecyclerView点击事件监听
     */
    private MessageVH.MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class MessageVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView name;
        private ImageView cb;
        //声明接口回调
        private MyItemClickListener mListener;

        public MessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);

            this.cb = (ImageView) itemView.findViewById(R.id.rb);
            this.name = (TextView) itemView.findViewById(R.id.tv_depart_name);
        }

        //将点击事件传递出去
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's current position so the listener can look up the bean in the
                // adapter's list.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
