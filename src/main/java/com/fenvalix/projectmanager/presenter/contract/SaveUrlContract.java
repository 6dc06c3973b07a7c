/*
 * Contract for saving company details: the View exposes a name, a url and a logo File, and is told
 * of success through onSuccess or of an absent value by its name through absentParam.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

import java.io.File;

public interface SaveUrlContract {

    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        String getCompanyName();

        String getCompanyUrl();

        File getLogoFile();
        void onSuccess();
        void absentParam(String paramName);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void saveCompanyInfo();
    }
}
