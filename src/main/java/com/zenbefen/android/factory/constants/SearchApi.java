/*
 * Maps each kind of search request to a fixed key and passes that key, with the caller's parameter
 * map, to ConfigureUtils.getUrl, returning its String result unchanged. The class holds no state,
 * and every getter is a one-line delegation, so the constants below alone decide which entry is
 * read.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

public class SearchApi {

    /**
     * These keys carry no "attrs/" prefix, unlike the attribute keys in SearchConstants, and each
     * getter passes its key as the second argument to getUrl.
     */
    public static final String SEARCH_TYPE = "search_type";

    public static final String SEARCH_ALL_INTER = "all_interpreter";

    public static final String SEARCH_LIST = "search_list";

    public static final String TEXTSEARCH = "textsearch";

    public static final String SEARCH_ABOUT = "aboutsearch";

    public static final String SEARCH_POST = "search_post";

    public static final String HOT_WORD = "hot_word";

    public static final String SEARCH_SPOT = "search_spot";

    public static String getSearchType(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, SEARCH_TYPE);
    }

    public static String getSearchList(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, SEARCH_LIST);
    }

    public static String getSearchText(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, TEXTSEARCH);
    }

    public static String getSearchAbout(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, SEARCH_ABOUT);

    }

    public static String getSearchPostList(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, SEARCH_POST);

    }

    public static String getSearchPostHotWordList(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, HOT_WORD);

    }

    public static String getSearchSpotList(Map<String, String> tempP) {

        return ConfigureUtils.getUrl(tempP, SEARCH_SPOT);
    }

}
