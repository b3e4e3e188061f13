package com.zenbefen.android.factory.util.json;

import org.json.JSONObject;

/**
 * Reads widget replies.
 */
public class WidgetJsonUtil {

    /** The member's rank in a member_credits_rank reply ({"rank": N}); 0 when unranked or unreadable. */
    public static int getMyCreditRank(String response) {
        try {
            return new JSONObject(response).optInt("rank");
        } catch (Exception e) {
            return 0;
        }
    }
}
