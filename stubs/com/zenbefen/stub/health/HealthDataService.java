/* Stand-in for the device's health data service (a phone platform service that cannot be had here).
   Plain: once connected it answers with the readings it was given, by data type and field. */
package com.zenbefen.stub.health;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HealthDataService {

    private static final Map<String, Map<String, Object>> readings = new HashMap<>();
    private static boolean connected;

    public static void connect(Context context) {
        connected = true;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** Gives the service a reading, e.g. ("step", "count", 4200). */
    public static void put(String dataType, String field, Object value) {
        if (!readings.containsKey(dataType)) {
            readings.put(dataType, new HashMap<String, Object>());
        }
        readings.get(dataType).put(field, value);
    }

    /** The reading of the field, null when there is none. */
    public static Object read(String dataType, String field) {
        Map<String, Object> type = readings.get(dataType);
        return type == null ? null : type.get(field);
    }
}
