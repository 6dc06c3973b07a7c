/*
 * Declares the work-editing contract. The presenter loads the work entries and saves their
 * arrangement using ids read from the view. The view gets the loaded list and the save result
 * through separate callbacks.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;

public interface NewWorkEditContract {

    abstract class Presenter extends BasePresenter {
        /**
         * 获取新工作
         */
        public abstract void getNewWork();

        /**
         * Sends the string from getWorkIds; the result arrives through dataUpdateArrived.
         */
        public abstract void updateNewWork();
    }

    interface View extends BaseView<Presenter> {
        /**
         * 刷新新工作界面
         *
         * @param headBean 传递的数据
         */
        void dataNewWorkArrived(NewWorkBean headBean);

        void dataUpdateArrived(FeedBackRes headBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getWorkIds();//排列id

    }
}
