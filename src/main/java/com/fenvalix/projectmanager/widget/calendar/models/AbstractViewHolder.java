/*
 * Declares the two callbacks an animated calendar view implements; no behaviour is defined here.
 */
package com.fenvalix.projectmanager.widget.calendar.models;

/**
 * 日历展开、收起动画中的一个视图：onAnimate 收到 0 到 1 的进度，动画结束或取消时调用 onFinish。
 */
public abstract class AbstractViewHolder {

    protected abstract void onAnimate(float progress);

    public abstract void onFinish(boolean canceled);
}
