/*
 * Shows a list of work types in a RecyclerView, one row per element displaying its work type text,
 * and reports row clicks through a nested listener interface. It reuses the team-list row layout.
 * Each holder copies the listener when it is created, so setOnItemClickListener must be called
 * before rows are laid out.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoseDirectFeesWorkAdapter extends RecyclerView.Adapter<ChoseDirectFeesWorkAdapter.WorkStateGCLVH> {


  private LayoutInflater mInflater;
  private Context mContext;
  private List<DirectFeesWorkBean.WorkTypesBean> statisticsDatasMan;
  /**
   * Handed to each new holder. A null value means clicks on that holder do nothing.
   */
  private WorkStateGCLVH.MyItemClickListener mItemClickListener;


  public ChoseDirectFeesWorkAdapter(Context context, List<DirectFeesWorkBean.WorkTypesBean> datas) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(mContext);
    // The list is kept by reference, so getItemCount and onBindViewHolder read the caller's list
    // as it currently is.
    this.statisticsDatasMan = datas;
  }


  @Override
  public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = mInflater.inflate(R.layout.item_chose_people_direct_fees_team_list, parent, false);
    WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(WorkStateGCLVH holder, final int position) {
    // The position indexes straight into the list; only getWorkType is shown.
    holder.tv_name.setText(statisticsDatasMan.get(position).getWorkType());
  }

  @Override
  public int getItemCount() {
    return statisticsDatasMan.size();
  }

  public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
    this.mItemClickListener = listener;
  }

  public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private MyItemClickListener mListener;
    private TextView tv_name;


    public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
      super(itemView);
      //要调用requestLayout()才会生效
      AutoUtils.autoSize(itemView);
      itemView.requestLayout();

      mListener = listener;
      itemView.setOnClickListener(this);
      tv_name = (TextView) itemView.findViewById(R.id.tv_name);

    }

    @Override
    public void onClick(View v) {
      //接口不为空的时候，就调用接口的方法，将被点击的position传出去
      if (mListener != null)
        mListener.onItemClick(v, getPosition());
    }

    /**
     * Implemented by the screen that hosts the list; it receives the clicked row view and its
     * index.
     */
    public interface MyItemClickListener {
      void onItemClick(View view, int postion);
    }
  }
}
