/*
 * Contract for loading a group's members. The view supplies groupId and accepts a GroupMemberBean
 * through onGroupMemberArrived, and the presenter exposes groupMembers.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;

public interface AllGroupMemberContract {

    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String groupId();

        void onGroupMemberArrived(GroupMemberBean memberBean);

    }

    abstract class Presenter extends BasePresenter{

        public abstract void groupMembers();

    }
}
