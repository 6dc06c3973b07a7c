/*
 * Defines the view and presenter pair for a group-member lookup. groupMember() starts the request,
 * the view supplies the group id through getGroupId, and it receives the result in
 * onGroupMemberArrived, with loading and message hooks around the request.
 */
package com.fenvalix.projectmanager.presenter.rongyun;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;

public interface ConversationContract {

    interface View extends BaseView<ConversationContract.Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void onGroupMemberArrived(GroupMemberBean cooks);

        String getGroupId();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void groupMember();
    }
}
