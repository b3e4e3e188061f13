package com.zenbefen.android.statistics.util;

import android.text.TextUtils;

import com.zenbefen.android.statistics.bean.StatsEventType;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs page_start and page_end events of one page: the page is known by its module sign, module id
 * and page tag. On page_end the time spent since the matching page_start is put into the event as
 * data_duration (seconds), unless the event brings its own.
 */
public class EventPageActionUtil {

    public interface OnPageAction {
        void onPageStart(String curPagePath, HashMap<String, Object> datas);

        void onPageEnd(String curPagePath, HashMap<String, Object> datas);
    }

    private static final Map<String, Long> enterTimes = new HashMap<>();

    public static void dealPageStartEnd(String opType, HashMap<String, Object> datas, OnPageAction onPageAction) {
        String curPagePath = NewsReportUtil.toString(datas.get(StatsConstants.KEY_DATA_MODULE_SIGN)) + "/"
                + NewsReportUtil.toString(datas.get(StatsConstants.KEY_DATA_MODULE_ID)) + "/"
                + NewsReportUtil.toString(datas.get(StatsConstants.KEY_EVENT_PAGE_TAG));
        long now = System.currentTimeMillis();
        if (TextUtils.equals(opType, String.valueOf(StatsEventType.page_start))) {
            enterTimes.put(curPagePath, now);
            datas.put(StatsConstants.KEY_DATA_ENTER_PAGE_TIME, String.valueOf(now / 1000));
            onPageAction.onPageStart(curPagePath, datas);
        } else if (TextUtils.equals(opType, String.valueOf(StatsEventType.page_end))) {
            Long enterTime = enterTimes.remove(curPagePath);
            datas.put(StatsConstants.KEY_DATA_LEAVE_PAGE_TIME, String.valueOf(now / 1000));
            if (enterTime != null) {
                datas.put(StatsConstants.KEY_DATA_ENTER_PAGE_TIME, String.valueOf(enterTime / 1000));
                if (TextUtils.isEmpty(NewsReportUtil.toString(datas.get(StatsConstants.KEY_DATA_DURATION)))) {
                    datas.put(StatsConstants.KEY_DATA_DURATION, String.valueOf((now - enterTime) / 1000));
                }
            }
            onPageAction.onPageEnd(curPagePath, datas);
        }
    }
}
