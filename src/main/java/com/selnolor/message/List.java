package com.selnolor.message;

import java.io.Serializable;

/**
 * An entry of a picker list: an id, the title shown, and the id of its parent (the category of a
 * call description). Passed between screens in a Bundle.
 */
public class List implements Serializable {

    private String id;
    private String title;
    private String parentid;

    public List(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public List(String id, String title, String parentid) {
        this(id, title);
        this.parentid = parentid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParentid() {
        return parentid;
    }
}
