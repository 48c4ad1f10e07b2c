/*
 * Plain record of public fields, with no accessors or derived values.
 */
package com.nb350.nbyb.bean.live;

public class GuessUserResultBean {

    public double winrate;
    public double wincoin;
    public int uid;
    public int status;
    public String title;
    public String content;
}
