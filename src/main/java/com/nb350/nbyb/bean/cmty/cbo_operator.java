package com.nb350.nbyb.bean.cmty;

/**
 * Answer of a dynamic operation (like, pin, delete); callers only check ok.
 */
public class cbo_operator {
}
