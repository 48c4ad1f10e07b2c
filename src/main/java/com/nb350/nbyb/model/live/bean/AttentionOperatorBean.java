package com.nb350.nbyb.model.live.bean;

public class AttentionOperatorBean {
    /**
     * Holds the operator value from the getAttentionOperator response.
     */
    public String operator;
}
