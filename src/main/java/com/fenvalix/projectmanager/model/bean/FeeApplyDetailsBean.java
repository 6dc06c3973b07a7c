/*
 * Models one fee application under body: applicant and department, use time, titles, remark and
 * details text, a state and code, an advice string, and lists of fee lines, image links and file
 * models. Callers read the header fields directly and iterate the three lists. Each list is null
 * when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class FeeApplyDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<FeeReimburseDetailsListBean> feeReimburseDetailsList;
        /**
         * id and applicantId are ints, so unset values read as 0.
         */
        private int id;
        private String applicantName;
        private String departName;
        private String useTime;
        private String title;
        private String subtitle;
        private String title_id;
        private String remark;
        private String details;
        /**
         * Each image entry wraps a single fileUrl string.
         */
        private List<ImgUrlsBean> imgUrls;
        private List<FileModels> fileModels;
        /**
         * state and isShowApproval are strings, so test them with equals against the expected
         * text, not with ==, which compares references.
         */
        private String state;
        private String isShowApproval;
        private int applicantId;
        private String code;
        private String advice;

        public List<FeeReimburseDetailsListBean> getFeeReimburseDetailsList() {
            return feeReimburseDetailsList;
        }

        public int getId() {
            return id;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle_id() {
            return title_id;
        }

        public String getRemark() {
            return remark;
        }

        public String getDetails() {
            return details;
        }

        public List<ImgUrlsBean> getImgUrls() {
            return imgUrls;
        }

        public List<FileModels> getFileModels() {
            return fileModels;
        }

        public String getState() {
            return state;
        }

        public String getIsShowApproval() {
            return isShowApproval;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public String getCode() {
            return code;
        }

        public String getAdvice() {
            return advice;
        }

        public static class ImgUrlsBean {

            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }

        /**
         * Each fee line has a type name, an int type id, a money amount as text and a purpose.
         */
        public static class FeeReimburseDetailsListBean {

            private String feeTypeName;
            /**
             * feeTypeId reads as 0 when unset.
             */
            private int feeTypeId;
            /**
             * Summing lines, for example "12.50" and "7.50" to 20.00, needs each money string
             * parsed; new BigDecimal(String) keeps the cents exact where double may not.
             */
            private String money;
            private String purpose;

            public String getFeeTypeName() {
                return feeTypeName;
            }

            public int getFeeTypeId() {
                return feeTypeId;
            }

            public String getMoney() {
                return money;
            }

            public String getPurpose() {
                return purpose;
            }
        }
    }
}
