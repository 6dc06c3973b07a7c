/*
 * Renames a group. editName takes no arguments. The View supplies the group id as a String, an int
 * groupOwner value and the name from getGroupName. The BackData result goes to onEditArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface EditGroupNameContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void showErrorMsg();

        void hideLoading();

        void showSuccessMsg();

        void onEditArrived(BackData editRes);

        String groupId();

        int groupOwner();

        String getGroupName();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void editName();

    }

}
