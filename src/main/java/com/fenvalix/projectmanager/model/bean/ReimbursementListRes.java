/*
 * Wraps a paged list of reimbursement rows plus an int total count. Each row has a state, an id,
 * an applicant name, a creation date string, a BigDecimal total and a red string.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursementListRes {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;
        /**
         * This int total is a different field from each row's BigDecimal total, even though both
         * share the name.
         */
        private int total;

        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String state;
            private int id;
            private String applicantName;
            private String createAt;
            private BigDecimal total;
            /**
             * The red value is kept as a plain string; nothing here limits it to a fixed set of
             * values.
             */
            private String red;

            public String getState() {
                return state;
            }

            public int getId() {
                return id;
            }

            public String getApplicantName() {
                return applicantName;
            }

            public String getCreateAt() {
                return createAt;
            }

            public BigDecimal getTotal() {
                return total;
            }

            public String getRed() {
                return red;
            }
        }
    }
}
