/*
 * Reply whose body is a list of strings, with a getter only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddBuilderDiaryActionImageBean {

    private List<String> body;

    public List<String> getBody() {
        return body;
    }
}
