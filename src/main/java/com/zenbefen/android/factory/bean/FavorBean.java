/*
 * Holds the data of one favorite as plain fields: ids, times, display text, three picture slots,
 * links, and the nested IndexPicBean and ExtraBean. No method has logic; each getter or setter
 * reads or writes one field. member_id, save_time, introduce, content_count, pic2, pic3,
 * comment_count and tuji_Count have setters only. child_num and m3u8 have getters only. Code can
 * read or fill those fields only by accessing them directly.
 */
package com.zenbefen.android.factory.bean;

/**
 * A favorite: a local FinalDb row scoped by member_id, or a cloud item typed by app_uniqueid with its
 * extra and index picture.
 */
public class FavorBean {

    /**
     * id is an int, so it is 0 until set and never null, unlike the String ids below.
     */
    private int id;
    private String content_id;
    /**
     * This module_id is a separate field from ExtraBean's module_id, so setting one does not
     * change the other.
     */
    private String module_id;
    private String member_id;
    private String create_time;
    private String update_time;
    private String save_time;
    private String title;
    private String introduce;
    /**
     * content_count defaults to 0, while comment_count is a String. The two counts are stored in
     * different forms.
     */
    private int content_count;
    private String brief;
    private String pic1;
    private String pic2;
    private String pic3;
    private String comment_count;
    /**
     * content_url and outlink are separate from ExtraBean's content_url and outLink (capital L).
     * Setting one does not change the other.
     */
    private String content_url;
    private String outlink;
    /**
     * This tuji_Count is a separate field from ExtraBean's tuji_Count, and neither one is ever
     * copied to the other here.
     */
    private String tuji_Count;
    private String data_id;
    private String app_uniqueid;
    private String mod_uniqueid;
    private String child_num;
    private String m3u8;
    private String mark1;
    private String mark2;
    /**
     * indexpic and extra are null until set. Their getters return the stored objects, so changes
     * made through them change this bean.
     */
    private IndexPicBean indexpic;
    private ExtraBean extra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public void setTuji_Count(String tuji_Count) {
        this.tuji_Count = tuji_Count;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getApp_uniqueid() {
        return app_uniqueid;
    }

    public void setApp_uniqueid(String app_uniqueid) {
        this.app_uniqueid = app_uniqueid;
    }

    public String getMod_uniqueid() {
        return mod_uniqueid;
    }

    public void setMod_uniqueid(String mod_uniqueid) {
        this.mod_uniqueid = mod_uniqueid;
    }

    public String getChild_num() {
        return child_num;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getMark1() {
        return mark1;
    }

    public void setMark1(String mark1) {
        this.mark1 = mark1;
    }

    public String getMark2() {
        return mark2;
    }

    public void setMark2(String mark2) {
        this.mark2 = mark2;
    }

    public IndexPicBean getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(IndexPicBean indexpic) {
        this.indexpic = indexpic;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }
}
