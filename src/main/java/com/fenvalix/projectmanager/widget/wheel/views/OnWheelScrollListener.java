package com.fenvalix.projectmanager.widget.wheel.views;

/**
 * Wheel scrolling listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts scrolling.
 * </p>
 * <p>
 * The onScrollingFinished() method is called when the wheel completely stopped
 * its scrolling.
 * </p>
 */
public interface OnWheelScrollListener {
	/**
	 * 当滚轮开始滚动时调用的回调方法。
	 * 
	 * @param wheel
	 *            滚轮视图，它的状态已经改变了
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 当滚轮完成滚动时调用的回调方法。
	 * 
	 * @param wheel
	 *            滚轮视图，它的状态已经改变了
	 */
	void onScrollingFinished(WheelView wheel);
}
