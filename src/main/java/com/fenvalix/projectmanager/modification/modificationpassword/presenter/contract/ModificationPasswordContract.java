/*
 * Pairs the view interface with the abstract presenter for the password-change screen. The
 * presenter pulls the two passwords through the view getters and pushes the server reply back
 * through password(BackData).
 */
package com.fenvalix.projectmanager.modification.modificationpassword.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

public interface ModificationPasswordContract {

    interface View extends BaseView<Presenter>{
        String getOldPassword();

        String getNewPassword();

        void password(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void msgDataArrived(MsgCheckBean msgCheckBean);

    }

    abstract class Presenter extends BasePresenter{

        /**
         * Implementations read their inputs from the attached view rather than taking parameters.
         */
        public abstract void changePassword();

    }
}
