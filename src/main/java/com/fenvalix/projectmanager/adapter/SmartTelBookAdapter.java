/*
 * Lets AllEmployeeAdapter build the sectioned contact rows, passing false as its third constructor
 * argument, and adds tap handling on top. getItemView takes the parent's row, built fresh or
 * reused, and gives it a new click listener that captures the section and position. The listener
 * field is read only at tap time, so setOnItemClickListener works whether it is called before or
 * after rows are shown.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.contact.AllEmployeeAdapter;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;

import java.util.List;

/**
 * The site phone book: employees grouped by initial as in AllEmployeeAdapter, without favourites.
 * A tap on a contact reports its section and position.
 */
public class SmartTelBookAdapter extends AllEmployeeAdapter {

    private MyItemClickListener mListener;

    public SmartTelBookAdapter(Context context, List<List<AllEmployeeBean.BodyBean.ListBean>> resource) {
        super(context, resource, false);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        View view = super.getItemView(section, position, convertView, parent);
        // The handler is replaced on every call, so a reused convertView always reports its latest
        // section and position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(section, position);
                }
            }
        });
        return view;
    }

    public interface MyItemClickListener {
        void onItemClick(int section, int postion);
    }
}
