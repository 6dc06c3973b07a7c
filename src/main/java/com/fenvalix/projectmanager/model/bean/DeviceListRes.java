/*
 * Wraps a status code, a message and a body holding a list of material entries, each with a name,
 * id and price. The entries have setters and use wrapper types, so id and price are null when
 * unset rather than 0.
 */
package com.fenvalix.projectmanager.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class DeviceListRes {

    private String statusCode;
    private String msg;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<MaterialInfoListBean> materialInfoList;

        public List<MaterialInfoListBean> getMaterialInfoList() {
            return materialInfoList;
        }

        public static class MaterialInfoListBean {

            private String name;
            /**
             * Integer, not int: assigning a null getId() result to an int throws
             * NullPointerException.
             */
            private Integer id;
            /**
             * BigDecimal keeps the price as an exact decimal; compare with compareTo, because
             * equals also checks scale, so 1.0 and 1.00 are not equal.
             */
            private BigDecimal price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }
        }
    }
}
