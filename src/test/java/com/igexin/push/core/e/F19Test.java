/*
 * Builds f$19 with true and "on", then false and "off", calls a_() on each, and expects f.values
 * to hold the UTF-8 bytes of "on" at 50 and "off" at 49.
 */
package com.igexin.push.core.e;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class F19Test {

    @Test
    public void theFlagPicksTheIdTheValueIsWrittenUnder() throws Exception {
        new f$19(f.a(), true, "on").a_();
        new f$19(f.a(), false, "off").a_();
        assertEquals("on", new String(f.values.get(50), StandardCharsets.UTF_8));
        assertEquals("off", new String(f.values.get(49), StandardCharsets.UTF_8));
    }
}
