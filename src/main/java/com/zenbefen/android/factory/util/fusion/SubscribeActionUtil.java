package com.zenbefen.android.factory.util.fusion;

import java.util.HashMap;
import java.util.Map;

/**
 * The subscribe state the app knows: subscribe id to subscribed. Whoever changes it bumps
 * Variable.Mix12SubscribeRefreshTime, so the lists rebuild their flags.
 */
public class SubscribeActionUtil {

    public static Map<String, Boolean> subscribeMap = new HashMap<>();
}
