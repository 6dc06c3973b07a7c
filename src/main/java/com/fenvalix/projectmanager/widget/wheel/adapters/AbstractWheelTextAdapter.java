/*
 * Implements WheelViewAdapter for text wheels and leaves getItemsCount and getItemText to
 * subclasses. Item views are built on demand in getItem as the wheel asks for them, and the
 * observer list is created on the first registration.
 */
package com.fenvalix.projectmanager.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器的基类。
 * Each item is inflated from itemResource; its text, from getItemText, goes into the TextView
 * itemTextResource (or the item itself when that id is 0). The current item is drawn at maxsize,
 * the others at minsize. Every view made is kept in getTestViews, so a dialog can resize the texts
 * when the selection moves.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Fixed at construction, so only the item at this index gets maxsize.
     */
    private int currentIndex;
    private int maxsize;
    private int minsize;
    /**
     * Grows by each distinct TextView that getItem sees; the contains() check keeps a reused view
     * from being added twice.
     */
    private ArrayList<View> arrayList = new ArrayList<>();
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                       int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 返回指定索引项的文字
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Affects only items bound after the change.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 已创建的所有条目视图
     */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null, so the wheel shows no view at that place.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is replaced by an empty one.
            textView.setText(text == null ? "" : text);
            // The one-argument setTextSize takes sp, so maxsize and minsize are sp values.
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
        }
        return convertView;
    }

    private TextView getTextView(View view) {
        // With id 0 the item root must itself be a TextView; otherwise no text is set.
        if (itemTextResourceId == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (itemTextResourceId != 0) {
            // Gives null when the inflated layout lacks that id, and getItem then leaves the
            // view's text untouched.
            return (TextView) view.findViewById(itemTextResourceId);
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns the given view unchanged, which may be null.
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Created on the first registration. An observer registered twice is stored twice, and
        // each remove drops one copy.
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
