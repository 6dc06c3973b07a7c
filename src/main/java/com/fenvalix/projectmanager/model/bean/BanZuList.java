/*
 * Pages rows of id, name, dutyName, creator and created strings, reached as
 * getData().getPager().getData(), with count as a string beside them.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BanZuList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds no fields and only encloses the row class, which is distinct from the outer DataBean
     * declared below.
     */
    public static class DataBeanX {

        public static class PagerBean {

            public static class DataBean {

                private String id;
                private String name;
                private String dutyName;
                private String creator;
                private String created;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDutyName() {
                    return dutyName;
                }

                public String getCreator() {
                    return creator;
                }

                public String getCreated() {
                    return created;
                }
            }
        }
    }

    public static class DataBean {

        /**
         * Bare PagerBean resolves to DataBean.PagerBean, the class holding count, not to
         * DataBeanX.PagerBean.
         */
        private PagerBean pager;

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {

            private String count;
            /**
             * Qualified so the elements are the row class; a bare DataBean here would resolve to
             * the enclosing wrapper.
             */
            private List<BanZuList.DataBeanX.PagerBean.DataBean> data;

            public String getCount() {
                return count;
            }

            public List<BanZuList.DataBeanX.PagerBean.DataBean> getData() {
                return data;
            }
        }
    }
}
