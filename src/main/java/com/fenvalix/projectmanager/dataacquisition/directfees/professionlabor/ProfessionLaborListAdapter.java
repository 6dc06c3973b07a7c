/*
 * Shows a list of ProLaborsBean records as cards in a RecyclerView and fills each card's labels
 * and values from the bean at that position. The type and fromDataBill flags given at construction
 * pick one of four label layouts in onBindViewHolder. The adapter reads the caller's list on every
 * bind, so the caller edits that list and then calls notifyDataSetChanged. A tap on a card goes
 * through BranchWorkVH to the listener set with setOnItemClickListener, which receives the adapter
 * position.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;

import java.util.List;

public class ProfessionLaborListAdapter extends RecyclerView.Adapter<ProfessionLaborListAdapter.BranchWorkVH> {
  /**
   * This is the caller's list itself, kept by reference; a null list shows as zero items.
   */
  private List<ProfessionLaborListBean.ProLaborsBean> mDatas;
  private LayoutInflater mInflater;
  private Context mContext;
  /**
   * Handed to each holder when it is created, so it must be set before holders exist; holders
   * already made keep the listener they were given.
   */
  private BranchWorkVH.MyItemClickListener mItemClickListener;
  /**
   * 1 and 3 take the quantity-only layouts in onBindViewHolder; any other value takes the
   * work-days-or-quantity layouts.
   */
  private int type;
  private boolean fromDataBill;

  public ProfessionLaborListAdapter(List<ProfessionLaborListBean.ProLaborsBean> datas, Context context, int type, boolean fromDataBill) {
    this.mDatas = datas;
    this.mContext = context;
    this.type = type;
    this.fromDataBill = fromDataBill;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_profession_labor_list, parent, false);
    BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
    return holder;
  }

  @Override
  public void onBindViewHolder(BranchWorkVH holder, final int position) {
    ProfessionLaborListBean.ProLaborsBean bean = mDatas.get(position);

    // For a type such as 2, a bean with workDays 5 shows the label "工日：" with 5, while workDays 0
    // shows "工程量：" with proAmount instead.
    if (type != 1 && type != 3) {
      if (fromDataBill) {
        // In the data-bill layout the image is hidden, the title carries the total money and the
        // last value row shows the creator's name instead of the money.
        holder.iv_img.setVisibility(View.GONE);
        holder.title.setText("金额: " + bean.getTotalMoney());
        //工日数
        if (bean.getWorkDays() != 0) {
          holder.tv_type.setText("工日：");
        } else {//工程量
          holder.tv_type.setText("工程量：");
        }
        holder.tv_unit.setText("单价：");
        holder.tv_supplier.setText("负责人：");

        if (bean.getWorkDays() != 0) {
          holder.money.setText(bean.getWorkDays() + "");
        } else {
          holder.money.setText(bean.getProAmount() + "");
        }
        holder.person.setText(bean.getUnitPrice() + "");
        holder.time.setText(bean.getCreateName());
        holder.remark.setText("采集时间：" + bean.getUpdateAt());
      } else {
        holder.title.setText("分包项名称: " + bean.getName());
        //工日数
        if (bean.getWorkDays() != 0) {
          holder.tv_type.setText("工日：");
        } else {//工程量
          holder.tv_type.setText("工程量：");
        }
        holder.tv_unit.setText("单价：");
        holder.tv_supplier.setText("金额：");

        if (bean.getWorkDays() != 0) {
          holder.money.setText(bean.getWorkDays() + "");
        } else {
          holder.money.setText(bean.getProAmount() + "");
        }
        holder.person.setText(bean.getUnitPrice() + "");
        holder.time.setText(bean.getTotalMoney() + "");
        holder.remark.setText("采集时间：" + bean.getUpdateAt());
      }
    } else {
      if (fromDataBill) {
        holder.iv_img.setVisibility(View.GONE);
        holder.title.setText("金额: " + bean.getTotalMoney());
        holder.tv_type.setText("工程量：");
        holder.tv_unit.setText("单价：");
        holder.tv_supplier.setText("负责人：");
        holder.money.setText(bean.getProAmount() + "");
        holder.person.setText(bean.getUnitPrice() + "");
        holder.time.setText(bean.getCreateName());
        holder.remark.setText("采集时间：" + bean.getUpdateAt());
      } else {
        // Non-bill layout for types 1 and 3: the three value rows show the unit, the quantity and
        // the total money, with no unit price.
        holder.title.setText("分包项名称: " + bean.getName());
        holder.tv_type.setText("计量单位：");
        holder.tv_unit.setText("工程量：");
        holder.tv_supplier.setText("金额：");
        holder.money.setText(bean.getUnit());
        holder.person.setText(bean.getProAmount() + "");
        holder.time.setText(bean.getTotalMoney() + "");
        holder.remark.setText("采集时间：" + bean.getUpdateAt());
      }
    }

  }

  @Override
  public int getItemCount() {
    // Returns 0 when the list is null, so the adapter can be attached before any data arrives.
    return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
  }

  public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
    this.mItemClickListener = listener;
  }

  /**
   * Field names do not follow the ids: money shows tv_type_show, person tv_unit_show, time
   * tv_supplier_show, title tv_approve_name and remark tv_reason.
   */
  public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView tv_supplier, tv_unit, tv_type;

    private TextView title;
    private TextView time;
    private TextView person;

    private TextView remark, money;
    private ImageView iv_img;

    private BranchWorkVH.MyItemClickListener mListener;

    public BranchWorkVH(View itemView, BranchWorkVH.MyItemClickListener listener) {
      super(itemView);
      itemView.requestLayout();
      this.mListener = listener;
      // Makes the whole card clickable and routes taps to onClick below.
      itemView.setOnClickListener(this);

      tv_supplier = itemView.findViewById(R.id.tv_supplier);
      tv_unit = itemView.findViewById(R.id.tv_unit);
      tv_type = itemView.findViewById(R.id.tv_type);
      money = itemView.findViewById(R.id.tv_type_show);
      person = itemView.findViewById(R.id.tv_unit_show);
      title = itemView.findViewById(R.id.tv_approve_name);
      time = itemView.findViewById(R.id.tv_supplier_show);

      remark = itemView.findViewById(R.id.tv_reason);
      iv_img = itemView.findViewById(R.id.iv_img);
    }

    @Override
    public void onClick(View v) {
      if (mListener != null) {
        // getPosition gives the holder's adapter position, which the fragment uses as an index
        // into its own data list.
        mListener.onItemClick(v, getPosition());
      }
    }

    public interface MyItemClickListener {
      public void onItemClick(View view, int postion);
    }

  }

}
