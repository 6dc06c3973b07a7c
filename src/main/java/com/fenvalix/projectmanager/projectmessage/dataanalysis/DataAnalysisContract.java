/*
 * Defines the view and presenter pair for the data-analysis screen. The view exposes loading,
 * error and data-arrival callbacks plus getters for the query values. The presenter offers one
 * fetch method, getDatail, which the fragment calls to start each load.
 */
package com.fenvalix.projectmanager.projectmessage.dataanalysis;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkSignAnalysisBean;

/**
 * <pre>
 *     desc  : MVP 规定 P,V的操作接口,规范操作
 * </pre>
 */
public interface DataAnalysisContract {
    interface View extends BaseView<Presenter> {
        /**
         * 发起网络请求之前操作,此时可展示进度条等操作
         */
        void showLoading();

        /**
         * 请求完成操作
         */
        void hideLoading();

        /**
         * 请求出错
         */
        void showErrorMsg();

        /**
         * 请求的数据到达
         */
        void dataArrived(WorkSignAnalysisBean bean);

        /**
         * 请求成功后调用
         */
        void showSuccessMsg();

        /**
         * Query values the view supplies: in the fragment these are the project id as text, a
         * yyyy-MM-dd day and a year number as text.
         */
        String getProjects();
        String getDayTime();
        String getYeatTime();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDatail();
    }
}
