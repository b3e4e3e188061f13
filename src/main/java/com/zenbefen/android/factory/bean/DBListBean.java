package com.zenbefen.android.factory.bean;

/**
 * A cached list reply: the raw reply of a request, stored in the DB under its URL.
 */
public class DBListBean {

    private String url;
    private String data;
    private String save_time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSave_time() {
        return save_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }
}
