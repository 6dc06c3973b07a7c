/*
 * Holds a plain list of fee entries, each with an applicant, department, fee name, creation time,
 * use time, a total kept as a string, and two int ids.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ManagerTypeListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * total is a string, not a number; callers must parse it themselves before summing or
         * comparing.
         */
        private String total;
        private String applicantName;
        private String departName;
        private String feeName;
        private String createAt;
        private String useTime;
        /**
         * id and detailsId are separate ints; both read 0 unless assigned, so 0 cannot be told
         * apart from a missing id.
         */
        private int id;
        private int detailsId;

        public String getTotal() {
            return total;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getUseTime() {
            return useTime;
        }

        public int getId() {
            return id;
        }

        public int getDetailsId() {
            return detailsId;
        }
    }
}
