/*
 * Empty common supertype extended by the message body classes, giving them one shared type.
 */
package com.nb350.imclient.bean.body;

public class BaseBody {
}
