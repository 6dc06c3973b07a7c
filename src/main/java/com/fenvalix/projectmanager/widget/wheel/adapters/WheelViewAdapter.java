package com.fenvalix.projectmanager.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器。
 * 它返回一个WheelView中的项目视图。
 */
public interface WheelViewAdapter {
	/**
	 * 根据项目索引获取视图
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 *返回项目的数目。
	 */
	public int getItemsCount();

	/**
	 *返回指定的滚轮空项视图
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个观察者
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 注销一个观察者
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
