/*
 * Defines what the profile-editing screen and its presenter exchange. The View supplies each form
 * field as a string plus an optional logo file, and shows loading, save results and check answers.
 * The Presenter offers the save and the phone and e-mail checks.
 */
package com.fenvalix.projectmanager.personalinformation.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonalMsgCheckBean;

import java.io.File;

public interface  EditPersonalMsgContract {

    interface View extends BaseView<Presenter> {

        String getPhoneNumber();

        String getName();

        String getEmail();

        String getDuty();

        String getPositionName();

        String getBusiness();

        String getWorkDate();

        String getSex();

        String getBirthday();

        String getHometown();

        String getLove();

        String getIntroduce();

        /**
         * Null means no new logo was chosen; the presenter then sends only the form fields.
         */
        File getLogoFile();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void updateRes(String update);

        void checkPhoneNubmer(PersonalMsgCheckBean bean);

        void checkEmial(PersonalMsgCheckBean bean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void update();

        public abstract void checkPhoneNumber();

        public abstract void checkEMail();
    }
}
