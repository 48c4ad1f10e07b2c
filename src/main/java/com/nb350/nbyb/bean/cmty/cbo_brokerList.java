package com.nb350.nbyb.bean.cmty;

/**
 * One page of brokers. No caller reads its fields yet.
 */
public class cbo_brokerList {
}
