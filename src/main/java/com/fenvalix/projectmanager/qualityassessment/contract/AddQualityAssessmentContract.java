/*
 * Defines the contract between the screen that creates, edits and deletes a single quality
 * evaluation record and its presenter. The View supplies the form values (project, unit project,
 * part project, location, evaluator, result, date, remark, attachment, creator, department, state)
 * and receives one callback per request type. The Presenter methods start the requests, and
 * AddQualityAssessmentPresenter implements them. The selectors cascade: the project list comes
 * first, then the unit projects of the chosen project, then the part projects of the chosen unit.
 */
package com.fenvalix.projectmanager.qualityassessment.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationFileBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;

import java.util.List;

/**
 * Description:质量评估
 */
public interface AddQualityAssessmentContract {
    interface View extends BaseView<Presenter> {
        /**
         * Sent as evaluationId by the details, update and delete requests, so it must identify an
         * existing record for those three calls.
         */
        int getItemId();

        int getProjectId();//项目ID

        int getUnit();//单位工程ID

        int getFenbu();//分部工程ID

        String getBuwei();//部位　

        String getProvideId();//评估人ID

        String getResult();//评估结果

        String getTime();//评估日期

        String getRemark();//备注

        /**
         * Sent unchanged as fileUrl by both add and update; uploading with postFileList does not
         * fill this value by itself.
         */
        String getFile();//附件

        int getCreateBy();//创建人信息

        int getDepartId();//创建人部门信息

        String getState(); //状态

        /**
         * Called only with a non-null result.
         */
        void getDetailsSuccess(QualityEvaluationByIdBean result);

        /**
         * Local file paths to upload; a null list makes the presenter skip the upload and hide the
         * loading indicator.
         */
        List<String>getFilePathList();//批量上传质量评估的图片

        void postFileListSuccess(QualityEvaluationFileBean backData);//批量上传质量评估的图片成功

        void addQualitySafetySuccess(BaseBean baseBean);//质量评估添加成功

        /**
         * Success callback for an edit, despite sharing its name with the Presenter's update
         * request.
         */
        void updateQualitySafety(BaseBean baseBean);//质量评估修改成功

        /**
         * Receives the server's reply to a delete; the presenter calls it for any non-null reply
         * without checking its content.
         */
        void deleteArrived(BackData backData);//删除质量评估的记录

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);

        void dataUnitProjectList(UnitProjectListBean result);

        void dataPartProjectList(UnitProjectListBean result);

    }

    abstract static class Presenter extends BasePresenter {
        public abstract void selectProjectName();//项目的所有名称

        public abstract void getDetails();//质量评估的详情页

        public abstract void postFileList();//批量上传质量评估的图片

        public abstract void addQualitySafety();//质量评估添加

        public abstract void updateQualitySafety();//质量评估修改

        public abstract void delete();//删除质量评估的记录

        public abstract void getUnitProjectList();//根据项目获取单位工程列表（用于做查询条件）：

        public abstract void getPartProjectList();//根据单位工程获取分部工程列表：

    }
}
