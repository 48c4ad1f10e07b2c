package com.nb350.nbyb.wxapi;

/**
 * State shared between the screens that start a WeChat payment and the WeChat result screen: the
 * text shown on success, and whether an order screen waits for the result broadcast
 * ("com.nb350.nbyb.wxapi.WXPayEntryActivity").
 */
public class WXPayState {

    public static String payDescription;

    public static boolean awaitingPayResult;

    private WXPayState() {
    }
}
