/*
 * Holds a list of rows, each with an id, a function name, an image URL and a setting flag, all
 * editable through setters.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class SignMessageData {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Both numeric fields in the row are boxed Integer, so either can be null; unboxing a null
         * one, as in int f = getSettingFunctionFlg(), throws NullPointerException.
         */
        private Integer id;
        private String functionName;
        private String imgUrl;
        private Integer settingFunctionFlg;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Integer getSettingFunctionFlg() {
            return settingFunctionFlg;
        }

        public void setSettingFunctionFlg(Integer settingFunctionFlg) {
            this.settingFunctionFlg = settingFunctionFlg;
        }
    }
}
