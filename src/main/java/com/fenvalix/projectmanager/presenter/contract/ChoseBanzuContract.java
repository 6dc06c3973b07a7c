/*
 * Defines a paged, searchable Banzu list. Presenter.getData takes no arguments, and the View
 * supplies page number, project id, search text and type as its only declared inputs. The whole
 * WorkTypesBean is passed to dataArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;

public interface ChoseBanzuContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        //页码
        int getPageNum();

        //所属项目
        String getProjectId();

        //搜索
        String getSearchName();

        //种类
        String getType();

        void dataArrived(WorkTypesBean workTypesBean);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();
    }
}
