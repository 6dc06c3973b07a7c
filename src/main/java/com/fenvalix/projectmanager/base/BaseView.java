package com.fenvalix.projectmanager.base;

/**
 * The error callback shared by every contract View.
 */
public interface BaseView<T> {

    /**
     * 请求出现错误时调用
     *
     * @param error 错误的信息，
     */
    void onFailed(String error);
}
