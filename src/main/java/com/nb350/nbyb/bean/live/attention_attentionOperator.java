/*
 * An answer holding one public string field, operator, which is null until set.
 */
package com.nb350.nbyb.bean.live;

public class attention_attentionOperator {
    public String operator;
}
