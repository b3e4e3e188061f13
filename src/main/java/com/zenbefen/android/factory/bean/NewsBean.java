/*
 * Holds the five string fields that Mix13Bean inherits: id, title, picture URL, outbound link and
 * module id. Each field has a plain getter and setter, and each value is null until it is set.
 */
package com.zenbefen.android.factory.bean;

/**
 * A news item as the list components show it.
 */
public class NewsBean {
    private String id;
    private String title;
    private String imgUrl;
    private String outlink;
    private String module_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }
}
