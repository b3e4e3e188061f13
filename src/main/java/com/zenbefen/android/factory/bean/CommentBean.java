/*
 * Holds one comment's writer name and text with no logic. The video comment rows read these
 * through getUsername and getContent.
 */
package com.zenbefen.android.factory.bean;

/**
 * One comment: who wrote it and what.
 */
public class CommentBean {
    private String username;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
