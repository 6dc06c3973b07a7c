/*
 * Shows a list of contact records in a RecyclerView, one row per record, with name, job and
 * telephone text and a phone icon whose image depends on whether the record has a number. Tapping
 * the icon reads the number back from the row's telephone text and hands it to the registered
 * CommonListener. The callback only fires for rows that show a non-empty number. The listener may
 * be set after construction because it is read at tap time.
 */
package com.fenvalix.projectmanager.customerinformation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.CommonListener;
import com.fenvalix.projectmanager.model.bean.ContactBean;

import java.util.List;

public class ContactMessageAdapter extends RecyclerView.Adapter<ContactMessageAdapter.ContactMessageVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ContactBean.DataBeanX.DataBean> mDatas;
    /**
     * Read by the inner holder when the icon is tapped; while it is null, icon taps do nothing.
     */
    public CommonListener commonListener;

    public ContactMessageAdapter(List<ContactBean.DataBeanX.DataBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ContactMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer, parent, false);
        ContactMessageVH holder = new ContactMessageVH(view,mDatas);
        return holder;
    }

    public void setCommonListener(CommonListener commonListener){
        this.commonListener = commonListener;
    }

    @Override
    public void onBindViewHolder(ContactMessageVH holder, int position) {
        ContactBean.DataBeanX.DataBean dataBean = mDatas.get(position);
        // Null fields become empty strings so that a recycled row never keeps text from the record
        // it showed before.
        holder.tv_name.setText(dataBean.getName() == null ? "" : dataBean.getName());
        holder.tv_position.setText(dataBean.getJob() == null ? "" : dataBean.getJob());
        holder.tv_telephone.setText(dataBean.getTel() == null ? "" : dataBean.getTel());
        String tel = dataBean.getTel();
        // A number of at least one character gets the blue icon; a null or empty number gets the
        // gray one.
        if (tel!=null&&tel.length()>0){
            holder.iv_phone.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.phone_blue));
        } else{
            holder.iv_phone.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.phone_gray));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no binding is attempted.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ContactMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_position;
        private TextView tv_telephone;
        private ImageView iv_phone;

        public ContactMessageVH(View itemView,List<ContactBean.DataBeanX.DataBean> mDatas) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.holder_tv_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_telephone = (TextView) itemView.findViewById(R.id.tv_telephone);
            iv_phone = (ImageView) itemView.findViewById(R.id.iv_phone);
            // Only the phone icon is made clickable, not the whole row.
            iv_phone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_phone:if(commonListener!=null){
                    // Uses the text shown in the row rather than the list, so the number sent
                    // matches what onBindViewHolder last wrote here; a missing number was written
                    // as "" and so produces no callback.
                    String phone = tv_telephone.getText().toString();
                    if (phone!=null&&phone.length()>0){
                        commonListener.commonClick(phone);
                    }
                }
                break;
            }

        }
    }
}
