/*
 * Contract for a main screen: the Presenter declares version checking and download, a default
 * project name check, a schedule notification request and three lookups that each take an id
 * string. The View has callbacks for the matching result beans and for a raw download body.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import okhttp3.ResponseBody;

public interface SimpleMainContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Despite its action-like name, this View method takes a CheckVersionBean, while the
         * Presenter declares its own downLoadAPK that takes no arguments.
         */
        void downLoadAPK(CheckVersionBean checkVersion);

        String getVersionCode();

        /**
         * Receives the raw OkHttp ResponseBody rather than a parsed bean.
         */
        void downComplete(ResponseBody body);

        void dataPersonalMsg(PersonalMsgBean personalMsg);

        void dataArrived(DefaultProjectNameBean defaultProjectName);

        void setNotify(MessageMaskBean maskBean);

        void onGroupInfoArrived(GroupInfoBean groupInfo);

        void onGroupMemberArrived(GroupMemberBean groupMember);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void checkVersion();

        public abstract void downLoadAPK();

        public abstract void checkDefaultProjectName();

        public abstract void getScheduleNotify();

        /**
         * groupInfo and getGroupMembers take an easemob id string, and getPersonalMsg takes a
         * tenant id.
         */
        public abstract void groupInfo(String easemobId);

        public abstract void getGroupMembers(String easemobId);

        public abstract void getPersonalMsg(String tenantId);
    }
}
