/*
 * Pairs an ip string with an int port, as plain public fields.
 */
package com.nb350.nbyb.bean.live;

public class ImServerBean {

    public String ip;
    public int port;
}
