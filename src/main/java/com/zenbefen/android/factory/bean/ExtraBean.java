/*
 * Holds ten string fields with no logic. tuji_Count, brief, content_url and m3u8 have only
 * setters, and title and imgUrl have only getters. Code can therefore set title and imgUrl only by
 * writing the fields directly, for example through reflection-based JSON parsing. It can read the
 * four setter-only fields only the same way.
 */
package com.zenbefen.android.factory.bean;

/**
 * The routing and display extras of a cloud favorite, sent to the server as JSON and read back with the list.
 */
public class ExtraBean {

    private String tuji_Count;
    private String module_id;
    private String outLink;
    private String special_outlink;
    private String brief;
    private String content_url;
    private String m3u8;
    private String item_php_url;
    private String title;
    private String imgUrl;

    public void setTuji_Count(String tuji_Count) {
        this.tuji_Count = tuji_Count;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getSpecial_outlink() {
        return special_outlink;
    }

    public void setSpecial_outlink(String special_outlink) {
        this.special_outlink = special_outlink;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getItem_php_url() {
        return item_php_url;
    }

    public void setItem_php_url(String item_php_url) {
        this.item_php_url = item_php_url;
    }

    /**
     * No setter exists for title or imgUrl, so both stay null unless the field is written
     * directly.
     */
    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
