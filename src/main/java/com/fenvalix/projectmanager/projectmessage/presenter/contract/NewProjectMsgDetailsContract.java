/*
 * Pairs a view and presenter for a project details screen: the presenter loads the project's
 * function permissions and sends a delete request, while the view shows loading state and receives
 * the permission data and the delete result.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewProjectMsgDetailsContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        int getItemId();

        public void showSuccessMsg();

        public void showErrorMsg();

        public void dataFuctionFlag( PlatformAuthoBean data);

        public void deleteResponse(BackData backData);
    }

    public static abstract class Presenter extends BasePresenter {

        //项目功能权限
        public abstract void getFuctionFlag();

        //删除项目
        public abstract void sendDeleteRequest();
    }

}
