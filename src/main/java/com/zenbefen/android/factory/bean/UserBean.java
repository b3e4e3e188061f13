/*
 * Holds the signed-in member as plain fields: a local int id, the member's string id, names,
 * token, mobile number, credit1 and type. Each field has a getter and setter with no checks, and
 * no method has logic.
 */
package com.zenbefen.android.factory.bean;

/**
 * The signed-in member, as the member info reply gives it and as it is kept in the database.
 */
public class UserBean {
    /**
     * id is an int that defaults to 0. It is separate from the String member_id, so the two are
     * never kept in step here.
     */
    private int id;
    private String member_id;
    private String member_name;
    private String nick_name;
    /**
     * This access_token is a separate field from XYLoginResult's access_token. Setting one does
     * not change the other.
     */
    private String access_token;
    private String mobile;
    /**
     * credit1 is stored as a String, so callers that need a number must parse it.
     */
    private String credit1;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
