/*
 * Four string constants, each holding a key name that other code uses to look up a value.
 */
package com.zenbefen.android.factory.constants;

/**
 * Shared key names.
 */
public class Constants {
    public static final String ITEM_PHP_HOST = "item_php_host";
    public static final String Type = "type";
    public static final String SP_VERSION_FOR_PRIVACY = "sp_version_for_privacy";
    public static final String RefreshData = "refresh_data";
}
