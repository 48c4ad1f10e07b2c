/*
 * Holds a single operator String from a reply.
 */
package com.nb350.nbyb.model.user.bean;

public class OperatorBean {

    public String operator;
}
