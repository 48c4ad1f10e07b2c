package com.nb350.nbyb.v150.attention;

import com.nb350.nbyb.bean.user.attention_attentionList;

/**
 * One followed teacher and whether the follow button shows followed.
 */
class AttentionItem {

    attention_attentionList.ListBean bean;
    boolean followed;
}
