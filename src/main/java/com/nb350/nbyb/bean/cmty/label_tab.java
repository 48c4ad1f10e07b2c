package com.nb350.nbyb.bean.cmty;

/**
 * Label tabs of the attention page. No caller reads its fields yet.
 */
public class label_tab {
}
