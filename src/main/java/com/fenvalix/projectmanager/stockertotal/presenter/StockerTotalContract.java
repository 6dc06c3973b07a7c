/*
 * Pairs a view and presenter for project selection: the presenter's selectProjectName request is
 * answered through the view's dataArrived callback with a list of project info beans, next to
 * loading and result-message hooks.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface StockerTotalContract {
    interface View extends BaseView<Presenter> {
        /*显示刷新成功*/
        void showSuccessMsg();

        /*显示刷新失败*/
        void showErrorMsg();

        /*显示加载进度*/
        void showLoading();

        /*隐藏加载进度*/
        void hideLoading();

        /*数据到达*/
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> body);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void selectProjectName();
    }
}
