package com.nb350.nbyb.im;

import java.util.ArrayList;
import java.util.List;

/**
 * The study groups the group screens list. The backend has no group list yet, so this is one page
 * of sample groups; every call returns a new page.
 */
public class GroupListDataSource {

    private static final int PAGE_SIZE = 10;

    public static List<String> getGroupList() {
        List<String> groups = new ArrayList<>();
        for (int i = 1; i <= PAGE_SIZE; i++) {
            groups.add("学习群" + i);
        }
        return groups;
    }
}
