/*
 * Holds a body list of strings that only its getter exposes.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UploadFileBean {

    private List<String> body;

    public List<String> getBody() {
        return body;
    }
}
