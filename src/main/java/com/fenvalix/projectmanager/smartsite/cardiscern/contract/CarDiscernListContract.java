/*
 * Defines the view and presenter pair for the vehicle record list. The view supplies the query
 * inputs (project id, page number, query type and date) and receives the loading state and the
 * parsed result, while the presenter exposes a single getList call that fetches one page.
 */
package com.fenvalix.projectmanager.smartsite.cardiscern.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;

/**
 * 描述：车辆识别列表
 */

public interface CarDiscernListContract {

    /**
     * Besides its callbacks, the view is the source of every request parameter the presenter
     * sends.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * 请求返回的list消息
         */
        void dataArrived(CarDiscernListBean resultList);

        /**
         * 获取项目id
         *
         * @return
         */
        int getProject();

        /**
         * 获取页码
         *
         * @return
         */
        int getStartLimit();
        /**
         * 获取查询项
         *
         * @return
         */
        int getType();
        /**
         * 获取时间
         *
         * @return
         */
        String getDataTime();
    }

    /**
     * Extends BasePresenter, which supplies getView and subscription tracking to concrete
     * presenters.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getList();

    }
}
