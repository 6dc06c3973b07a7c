/*
 * Declares the contract for the main kanban screen. The presenter offers three independent loads:
 * the board summary, a project list filtered by the view's search name, and a function permission
 * flag. The view receives each result through its own callback and supplies the search text and
 * start limit.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

public interface ProjectKanBanContract {

    /**
     * presenter抽象类
     */
    abstract class Presenter  extends BasePresenter {
        public abstract void getDatas();

        public abstract void getProjectMsgList();

        public abstract void getFuctionFlag();
    }

    interface View extends BaseView<Presenter> {

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * 数据请求成功
         */
        void showSuccessMsg();

        /**
         * 失败的处理
         */
        void showErrorMsg();

        void setDatas(ProjectBoardMainBean data);

        void dataArrived(ProjectInfo obj);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        String getSearchName();

        String getStartLimit();
    }
}
