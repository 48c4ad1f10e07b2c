/*
 * Persists search history as a single JSON array of strings under one SpUtils key, overwriting it
 * on each save. A missing value loads as a new empty list rather than null.
 */
package com.nb350.nbyb.v150.search.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nb350.nbyb.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {

    private static String searchHistoryKey = "KEY_SEARCH_HISTORY_WORDS";

    public static void saveHistory(List<String> lst) {
        String asString = new Gson().toJson(lst);
        SpUtils.putString(searchHistoryKey, asString);
    }

    public static List<String> loadHistory() {
        String asString = SpUtils.getString2(searchHistoryKey, null);
        if (null == asString) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(asString, new TypeToken<List<String>>() {
            }.getType());
        }
    }
}
