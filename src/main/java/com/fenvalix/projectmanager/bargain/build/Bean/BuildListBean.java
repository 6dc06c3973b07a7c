/*
 * Holds a response whose data object wraps a list of build projects, each with a status, id,
 * engineering name, employer and creator name, read as data.data[i]. There are only getters, and
 * each returns null, or 0 for id, when its field was never filled.
 */
package com.fenvalix.projectmanager.bargain.build.Bean;

import java.util.List;

public class BuildListBean {

    /**
     * The name DataBean resolves to the member class BuildListBean.DataBean here, not to the one
     * inside DataBeanX.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String status;
            private int id;
            private String engineeringName;
            private String employer;
            private String createName;

            public String getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }

            public String getEngineeringName() {
                return engineeringName;
            }

            public String getEmployer() {
                return employer;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }

    public static class DataBean {

        private List<BuildListBean.DataBeanX.DataBean> data;

        public List<BuildListBean.DataBeanX.DataBean> getData() {
            return data;
        }
    }
}
