package com.fenvalix.projectmanager.widget.wheel.views;

/**
 * 滚轮项目适配器。
 */
public interface WheelAdapter {
	/**
	 * 根据项目的索引返回项目。
	 */
	public String getItem(int index);

	/**
	 * Returns the number of items
	 */
	public int getItemsCount();

	/**
	 *返回可以用滚轮中的项显示的最大文本长度。
	 */
	public int getMaximumLength();
}
