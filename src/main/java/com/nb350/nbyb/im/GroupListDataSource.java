package com.nb350.nbyb.im;

import com.nb350.nbyb.util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The study groups the group screens list. The backend has no group list yet, so this is the
 * groups the user created (kept on the device), then one page of sample groups; every call returns
 * a new page.
 */
public class GroupListDataSource {

    private static final int PAGE_SIZE = 10;
    private static final String KEY_CREATED_GROUPS = "createdGroups";

    public static List<String> getGroupList() {
        List<String> groups = new ArrayList<>();
        String created = SpUtils.getString2(KEY_CREATED_GROUPS, "");
        if (!created.isEmpty()) {
            groups.addAll(Arrays.asList(created.split("\n")));
        }
        for (int i = 1; i <= PAGE_SIZE; i++) {
            groups.add("学习群" + i);
        }
        return groups;
    }

    /** Keeps a group the user created: the lists show it first from now on. */
    public static void addCreatedGroup(String name) {
        String created = SpUtils.getString2(KEY_CREATED_GROUPS, "");
        SpUtils.putString(KEY_CREATED_GROUPS, created.isEmpty() ? name : name + "\n" + created);
    }
}
