/*
 * Describes one office report in detail, reached through the outer bean, then the body, then
 * officeReport. The report carries its period fields, the text of the previous report, the current
 * report, the next plan and the problems, plus submitter, reviewer, department, copy recipients,
 * attached files and the review opinion. Attachments and documents are two separate nested list
 * types: an attachment carries only a URL, and a document carries a name and a URL. The shown code
 * gives read access only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class WorkReportDetailsBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the body carries no report, so callers must guard it before calling any getter
         * on the report.
         */
        private OfficeReportBean officeReport;

        public OfficeReportBean getOfficeReport() {
            return officeReport;
        }

        public static class OfficeReportBean {

            private String type;
            private String startdate;
            private String enddate;
            private String year;
            private String month;
            /**
             * Holds the text of the previous report, while lastreportid below holds its numeric
             * id. The two are stored side by side and neither is derived from the other.
             */
            private String lastReport;
            private String report;
            private String nextPlan;
            private String problem;
            private String reviewName;
            private String submitName;
            private String departName;
            /**
             * copyToCount is stored apart from copyToIds, so nothing keeps the count equal to the
             * number of ids held in that string.
             */
            private int copyToCount;
            private String copyToIds;
            /**
             * Either list may be null or empty. attachmentList elements expose only a URL, while
             * docUrls elements also carry a display name.
             */
            private List<AttachmentListBean> attachmentList;
            private List<DocUrlsBean> docUrls;
            private int lastreportid;
            /**
             * reviewId and lastreportid are primitives that read 0 when absent, so a 0 cannot be
             * told apart from a missing id.
             */
            private int reviewId;
            private String opinion;

            public String getType() {
                return type;
            }

            public String getStartdate() {
                return startdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getLastReport() {
                return lastReport;
            }

            public String getReport() {
                return report;
            }

            public String getNextPlan() {
                return nextPlan;
            }

            public String getProblem() {
                return problem;
            }

            public String getReviewName() {
                return reviewName;
            }

            public String getSubmitName() {
                return submitName;
            }

            public String getDepartName() {
                return departName;
            }

            public int getCopyToCount() {
                return copyToCount;
            }

            public String getCopyToIds() {
                return copyToIds;
            }

            public List<AttachmentListBean> getAttachmentList() {
                return attachmentList;
            }

            public List<DocUrlsBean> getDocUrls() {
                return docUrls;
            }

            public int getLastreportid() {
                return lastreportid;
            }

            public int getReviewId() {
                return reviewId;
            }

            public String getOpinion() {
                return opinion;
            }

            public static class AttachmentListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class DocUrlsBean {

                private String docName;
                private String url;

                public String getDocName() {
                    return docName;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
