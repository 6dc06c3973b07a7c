/*
 * Contract for adding a member: the View exposes name, sex, card id and work type as strings, and
 * addRes takes a result string for the single addProjectMember action.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ProjectMemberAddContract{
    interface View extends BaseView<Presenter>{
        String getName();
        String getSex();
        String getCardId();
        String getWorkType();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void addRes(String result);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void addProjectMember();
    }
}
