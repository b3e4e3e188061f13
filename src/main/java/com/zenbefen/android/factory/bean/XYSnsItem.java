package com.zenbefen.android.factory.bean;

/**
 * One third-party login platform of the sns list (config_key: sina, weixin, qq, ...).
 */
public class XYSnsItem {
    private final String config_key;
    private final String name;

    public XYSnsItem(String config_key, String name) {
        this.config_key = config_key;
        this.name = name;
    }

    public String getConfig_key() {
        return config_key;
    }

    public String getName() {
        return name;
    }
}
