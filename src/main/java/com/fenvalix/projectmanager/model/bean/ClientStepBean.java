/*
 * Holds a reply with a code, a message and nested data: the outer data object wraps the list of
 * entries. Each entry records a creator, a name, a phone number, content text and a created time.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class ClientStepBean {

    private String code;
    private DataBeanX data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * DataBeanX is only a wrapper level, so callers reach the entries with getData().getData(),
     * and either level may be null.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String creator;
            private String name;
            private String tel;
            /**
             * created is a primitive long and reads 0 when it was never set.
             */
            private long created;
            private String content;

            public String getCreator() {
                return creator;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public long getCreated() {
                return created;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
