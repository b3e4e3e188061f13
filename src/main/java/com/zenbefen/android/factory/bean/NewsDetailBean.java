package com.zenbefen.android.factory.bean;

/**
 * A news item's detail; comm_num is its comment count as the server sends it.
 */
public class NewsDetailBean {
    private String comm_num;

    public String getComm_num() {
        return comm_num;
    }

    public void setComm_num(String comm_num) {
        this.comm_num = comm_num;
    }
}
