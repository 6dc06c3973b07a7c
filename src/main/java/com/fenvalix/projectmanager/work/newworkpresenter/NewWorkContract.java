/*
 * Declares the work screen's contract. The presenter fetches the work entries and the red-dot
 * state, and the view receives each through its own callback and shows loading, success and error
 * states.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;

public interface NewWorkContract {

    abstract class Presenter extends BasePresenter {
        /**
         * 获取新工作
         */
        public abstract void getNewWork();

        /**
         * Its result comes through onRedDotArrived, separate from dataNewWorkArrived.
         */
        public abstract void getRedDot();
    }

    interface View extends BaseView<Presenter> {
        /**
         * 刷新新工作界面
         *
         * @param headBean 传递的数据
         */
        void dataNewWorkArrived(NewWorkBean headBean);

        void onRedDotArrived(RedDotBean headBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }
}
