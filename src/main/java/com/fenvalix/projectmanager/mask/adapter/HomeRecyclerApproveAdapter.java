/*
 * Feeds a RecyclerView from a list of message items and shows at most the first five. Each row
 * holder finds its four text views and passes taps, with the row position, to a listener given by
 * the caller.
 */
package com.fenvalix.projectmanager.mask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;

import java.util.List;

public class HomeRecyclerApproveAdapter extends RecyclerView.Adapter<HomeRecyclerApproveAdapter.MessageVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes the caller makes to this list affect the count on the next
     * refresh.
     */
    private List<MessageMaskBean.BodyBean.ListBean> mDatas;
    private MessageVH.MyItemClickListener mItemClickListener;

    public HomeRecyclerApproveAdapter(Context context, List<MessageMaskBean.BodyBean.ListBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the RecyclerView attaches the row
        // itself.
        View view = mInflater.inflate(R.layout.item_message_home_rv, parent, false);
        // The listener is given to each holder as it is created, so holders made before
        // setOnItemClickListener keep the old listener, possibly null.
        MessageVH holder = new MessageVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageVH holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Caps the count at five: 3 items give 3 rows, 8 items give 5, and a null list gives 0.
        return mDatas == null ? 0 : (mDatas.size() <= 5 ? mDatas.size() : 5);
    }


    public void setOnItemClickListener(MessageVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class MessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * May be null; onClick checks it before use.
         */
        private MyItemClickListener mListener;
        private TextView name;
        private TextView text1;
        private TextView text2;
        private TextView endText;

        public MessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.name);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            endText = itemView.findViewById(R.id.end_text);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition returns the position in the layout, which the listener gets as the
                // index of the tapped row.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
