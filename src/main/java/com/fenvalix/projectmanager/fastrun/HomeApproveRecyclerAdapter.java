/*
 * Shows at most five approval entries on the home screen, each row displaying a title and two text
 * lines. Every bound field passes through CheckNullUtil.checkStringNull before it is set. Each
 * holder is given the click listener when it is created and forwards taps with the row position.
 */
package com.fenvalix.projectmanager.fastrun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ApproveAllTopBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;

import java.util.List;

/**
 * 首页消息栏adapter
 */
public class HomeApproveRecyclerAdapter extends RecyclerView.Adapter<HomeApproveRecyclerAdapter.MessageVH> {
  private List<ApproveAllTopBean> mDatas;
  /**
   * Holders capture this listener when created, so it must be set before the RecyclerView builds
   * its rows.
   */
  private HomeApproveRecyclerAdapter.MessageVH.MyItemClickListener mItemClickListener;
  private Context mContext;
  private LayoutInflater mInflater;

  public HomeApproveRecyclerAdapter(Context context, List<ApproveAllTopBean> datas) {
    this.mDatas = datas;
    this.mContext = context;
    this.mInflater = LayoutInflater.from(mContext);
  }


  @Override
  public HomeApproveRecyclerAdapter.MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_message_home_rv, parent, false);
    HomeApproveRecyclerAdapter.MessageVH holder = new HomeApproveRecyclerAdapter.MessageVH(view, mItemClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(HomeApproveRecyclerAdapter.MessageVH holder, int position) {
    // Only positions 0 to 4 are ever bound, because getItemCount caps the count at five.
    ApproveAllTopBean approveAllTopBean = mDatas.get(position);
    holder.name.setText(CheckNullUtil.checkStringNull(approveAllTopBean.getTitle()));
    holder.text1.setText(CheckNullUtil.checkStringNull(approveAllTopBean.getText1()));
    holder.text2.setText(CheckNullUtil.checkStringNull(approveAllTopBean.getText2()));
  }

  @Override
  public int getItemCount() {
    // Caps the count at five: 8 entries give 5, 3 entries give 3, and a null list gives 0.
    return mDatas == null ? 0 : (mDatas.size() > 5 ? 5 : mDatas.size());
  }

  public void setOnItemClickListener(MessageVH.MyItemClickListener listener) {
    this.mItemClickListener = listener;
  }

  public static class MessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView name;
    private TextView text1;
    private TextView text2;
    private TextView endtext;
    private MyItemClickListener mListener;

    /**
     * Clicks are handled by the holder itself and forwarded only when a listener was supplied.
     */
    public MessageVH(View itemView, MyItemClickListener listener) {
      super(itemView);
      itemView.requestLayout();
      mListener = listener;
      itemView.setOnClickListener(this);
      name = (TextView) itemView.findViewById(R.id.name);
      text1 = (TextView) itemView.findViewById(R.id.text1);
      text2 = (TextView) itemView.findViewById(R.id.text2);
      endtext = (TextView) itemView.findViewById(R.id.end_text);
    }

    @Override
    public void onClick(View v) {
      // The position comes from getPosition and is passed on without checking for
      // RecyclerView.NO_POSITION.
      if (mListener != null)
        mListener.onItemClick(v, getPosition());
    }

    public interface MyItemClickListener {
      void onItemClick(View view, int postion);
    }
  }
}
