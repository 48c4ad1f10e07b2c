package com.nb350.nbyb.bean.cmty;

/**
 * Topic detail. No caller reads its fields yet.
 */
public class cbo_topicInfo {
}
