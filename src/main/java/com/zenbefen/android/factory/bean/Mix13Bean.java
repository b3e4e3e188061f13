/*
 * Extends NewsBean, so id, title, imgUrl, outlink and module_id come from there. This class adds
 * the row's style, paging offset, refresh flag, subscription fields, child lists, text details and
 * card marks. Each field here has both a getter and a setter, and no method has logic. commentList
 * and marqueeList hold Mix13Beans, so rows can nest other rows.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the mix list (style 13) and its children. child_list_datas is a raw List: it holds Mix13Beans, which
 * the component rows hand on as NewsBeans.
 */
public class Mix13Bean extends NewsBean {
    private String style; // the row style: "2", "3", ... "26" or "headline"
    /**
     * offset is kept as a String, not a number.
     */
    private String offset;
    /**
     * needRefresh is false until it is set.
     */
    private boolean needRefresh;
    private String subscribe_id;
    /**
     * isSubscribe holds the flag as text, not as a boolean.
     */
    private String isSubscribe;
    private List<String> child_datas; // picture URLs
    /**
     * Because the list is raw, the compiler checks no element type. Code that reads it must cast
     * each element itself, and a wrong cast fails only at run time with ClassCastException.
     */
    private List child_list_datas; // child items
    /**
     * commentList and marqueeList are null until set. Their getters return the stored list, so
     * changes through them change this bean.
     */
    private ArrayList<Mix13Bean> commentList;
    private ArrayList<Mix13Bean> marqueeList;
    private String channelTag;
    private String source;
    private String keywords;
    private String publish_time;
    private String video; // video URL
    private String card_mark;
    private String card_mark_color;
    private String cssid;
    private String column_id;
    private String content_fromid;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * The getter returns the stored list, not a copy, and returns null if it was never set.
     */
    public List<String> getChild_datas() {
        return child_datas;
    }

    public void setChild_datas(List<String> child_datas) {
        this.child_datas = child_datas;
    }

    public List getChild_list_datas() {
        return child_list_datas;
    }

    public void setChild_list_datas(List child_list_datas) {
        this.child_list_datas = child_list_datas;
    }

    public ArrayList<Mix13Bean> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<Mix13Bean> commentList) {
        this.commentList = commentList;
    }

    public ArrayList<Mix13Bean> getMarqueeList() {
        return marqueeList;
    }

    public void setMarqueeList(ArrayList<Mix13Bean> marqueeList) {
        this.marqueeList = marqueeList;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCard_mark() {
        return card_mark;
    }

    public void setCard_mark(String card_mark) {
        this.card_mark = card_mark;
    }

    public String getCard_mark_color() {
        return card_mark_color;
    }

    public void setCard_mark_color(String card_mark_color) {
        this.card_mark_color = card_mark_color;
    }

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }
}
