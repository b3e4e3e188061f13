/*
 * Checks that HealthKitUtils.readData answers only after two things have happened: the
 * privacy-policy version stored in preferences matches the app's version name, and
 * initHealthKitSDK has run after that consent. Readings come from values put into
 * HealthDataService at the start, and each answer reaches the callback as a JSON string.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.util.SharedPreferenceService;
import com.zenbefen.stub.health.HealthDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The health kit bridge reaches CompHealthKitUtils once the privacy policy was shown. */
@RunWith(RobolectricTestRunner.class)
public class HealthKitUtilsTest {

    @Test
    public void readsThroughTheHealthKitOnlyAfterThePrivacyPolicy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ArrayList<String> fields = new ArrayList<>(Arrays.asList("count"));
        HealthDataService.put("step", "count", 4200);

        // Before consent is stored, neither init nor read produces any answer.
        HealthKitUtils.initHealthKitSDK(activity);
        HealthKitUtils.readData(activity, "step", fields, answers::add);
        assertTrue(answers.isEmpty());

        // Storing the current version name under SP_VERSION_FOR_PRIVACY marks the privacy policy
        // as shown.
        SharedPreferenceService.getInstance(activity).put(Constants.SP_VERSION_FOR_PRIVACY, Util.getVersionName(activity));
        // An empty field list yields no answer, even after consent.
        HealthKitUtils.readData(activity, "step", new ArrayList<String>(), answers::add);
        assertTrue(answers.isEmpty());
        // The earlier init ran before consent, so this read reports code -1 ("not initialized").
        HealthKitUtils.readData(activity, "step", fields, answers::add);
        assertEquals("{\"code\":-1,\"msg\":\"health service not initialized\"}", answers.get(0));
        HealthKitUtils.initHealthKitSDK(activity);
        // After a fresh init the read answers code 0 with the 4200 steps put into
        // HealthDataService above.
        HealthKitUtils.readData(activity, "step", fields, answers::add);
        assertEquals("{\"code\":0,\"dataType\":\"step\",\"data\":{\"count\":4200}}", answers.get(1));
    }
}
