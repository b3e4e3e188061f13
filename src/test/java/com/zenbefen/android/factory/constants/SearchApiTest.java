/*
 * Checks that SearchApi.getSearchList, given the configuration's API map, returns the configured
 * API host followed by /search/list.
 */
package com.zenbefen.android.factory.constants;

import static org.junit.Assert.assertEquals;

import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {

    @Test
    public void gettersReadTheShippedConfiguration() {
        String host = ConfigureUtils.api_host;
        assertEquals(host + "/search/list", SearchApi.getSearchList(ConfigureUtils.api_map));
    }
}
