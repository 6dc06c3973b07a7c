package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Shows a list with one layout and one BaseHolder class for every row. The holder is made by
 * reflection through its (View) constructor. The listener is handed to each holder: an
 * OnRecyclerViewItemClickListener as mOnItemClickListener, a PopUpItemClickedListener as
 * mSignItemClickedListener. The list is held, not copied, so callers change it and notify.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    private Context mContext;
    private List<T> mList;
    private int mLayoutId;
    private Class<? extends BaseHolder> mHolderClass;
    private Object mListener;

    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId, Class<? extends BaseHolder> holderClass, Object listener) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
        this.mHolderClass = holderClass;
        this.mListener = listener;
    }

    /**
     * The pricing and industry codes are already set on each row's data by the caller.
     */
    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId, Class<? extends BaseHolder> holderClass, Object listener,
                               String pricingCode, String industryTypeCode) {
        this(context, list, layoutId, holderClass, listener);
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        try {
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + mHolderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.mContext = mContext;
        holder.position = position;
        if (mListener instanceof OnRecyclerViewItemClickListener) {
            holder.mOnItemClickListener = (OnRecyclerViewItemClickListener) mListener;
        }
        if (mListener instanceof PopUpItemClickedListener) {
            holder.mSignItemClickedListener = (PopUpItemClickedListener) mListener;
        }
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
