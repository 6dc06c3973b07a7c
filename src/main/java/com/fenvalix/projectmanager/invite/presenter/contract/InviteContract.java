/*
 * Pairs the view and presenter for the invite info screen. The presenter's getInfo reads getUserId
 * from the view and calls showInfo only on a status "1" reply, with showLoading and hideLoading
 * around the request.
 */
package com.fenvalix.projectmanager.invite.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.InviteMsgBean;

public interface InviteContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        void showInfo(InviteMsgBean inviteMsgBean);
        String getUserId();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void getInfo();
    }

}
