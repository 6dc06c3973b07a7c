package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;

/**
 * Row of a BaseRecyclerAdapter. Subclasses look up their views in initView, which runs from this
 * constructor, and fill them in setData. The adapter sets the context, the row position and the
 * click listener it was given before each setData.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected T mData;
    protected int position;
    protected OnRecyclerViewItemClickListener mOnItemClickListener;
    protected PopUpItemClickedListener mSignItemClickedListener;

    public BaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView(itemView);
    }

    public abstract void initView(View v);

    public void setData(T mData) {
        this.mData = mData;
    }
}
