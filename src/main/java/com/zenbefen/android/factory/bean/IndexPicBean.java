package com.zenbefen.android.factory.bean;

/**
 * The index picture of a cloud favorite (FavorBean.getIndexpic()), sent to the server as JSON.
 */
public class IndexPicBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
