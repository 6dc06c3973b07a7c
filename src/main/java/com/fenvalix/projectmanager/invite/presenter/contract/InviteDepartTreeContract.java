/*
 * Defines the view and presenter for the department-tree screen. getData reads getTenantId from
 * the view, wraps the request between showLoading and hideLoading, and delivers the parsed tree
 * through dataArrived.
 */
package com.fenvalix.projectmanager.invite.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.invite.bean.InviteDepartBean;

public interface InviteDepartTreeContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        /**
         * 当请求数据返回时
         * @param backData 请求的数据
         */
        void dataArrived(InviteDepartBean backData);

        int projectId();

        int getTenantId();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void getData();
    }

}
