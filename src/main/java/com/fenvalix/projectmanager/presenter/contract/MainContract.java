/*
 * Pairs a View typed to this contract's Presenter with an abstract Presenter extending
 * BasePresenter. The View receives one bean per callback, covering notification masks, approval
 * switches, group info and members, a default project name, version checks, a downloaded OkHttp
 * ResponseBody, alarm info, personal messages and function flags. It also supplies an int project
 * id and a String version code. The Presenter's eleven requests mostly take no arguments. Three
 * take a String id, so callers must pass it in.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalSwitchBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import okhttp3.ResponseBody;

public interface MainContract {

    interface View extends BaseView<Presenter>{

        void setNotify(MessageMaskBean bean);
        /**
         * Returns int here, while MachineWorkSignContract's View returns a String from a getter of
         * the same name, so one class cannot implement both views with a single getProjectId.
         */
        int getProjectId();

        void onApprovalSwitch(ApprovalSwitchBean mBean);

        void onGroupInfoArrived(GroupInfoBean bean);

        void onGroupMemberArrived(GroupMemberBean bean);

        void dataArrived(DefaultProjectNameBean bean);
        void downLoadAPK(CheckVersionBean versionInfo);
        /**
         * An OkHttp ResponseBody can be read only once and must be closed by whoever consumes it,
         * or the underlying connection stays held.
         */
        void downComplete(ResponseBody response);
        void setCheckAlarmInfo(CheckAlarmInfoBean bean);
        void setCheckAlarmInfoStarus(BackData bean);
        void dataPersonalMsg(PersonalMsgBean msgBean);
        void dataFuctionFlag(GeneralFunctionBean bean);

        String getVersionCode();
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getFuctionFlag();
        /**
         * getPersonalMsg, groupInfo and getGroupMembers take their id as a String argument; all
         * other presenter requests take none.
         */
        public abstract void getPersonalMsg(String userid);
        public abstract void groupInfo(String groupId);
        public abstract void getGroupMembers(String groupId);
        public abstract  void getApprovalSwitch();
        public abstract void getScheduleNotify();
        public abstract void checkDefaultProjectName();
        public abstract void checkVersion();
        /**
         * Unlike the View's downLoadAPK, which takes a CheckVersionBean, this one takes no
         * arguments.
         */
        public abstract void downLoadAPK();
        public abstract void getCheckAlarmInfo();
        public abstract void saveCheckAlarmInfoSatus();

    }
}
