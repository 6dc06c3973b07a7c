package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the person picked from the contacts (id, name and head portrait url); the approval
 * screens also keep their approver nodes as these. type names the picker's caller, e.g.
 * "choseApprove_homeData", and is "" otherwise.
 */
public class ContactPassPersonIdevent {

    private String type = "";

    private int ids;

    private String name;

    private String url;

    public ContactPassPersonIdevent(int ids, String name) {
        this.ids = ids;
        this.name = name;
    }

    public ContactPassPersonIdevent(int ids, String name, String url) {
        this.ids = ids;
        this.name = name;
        this.url = url;
    }

    public ContactPassPersonIdevent(String type, int ids, String name, String url) {
        this.type = type;
        this.ids = ids;
        this.name = name;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
