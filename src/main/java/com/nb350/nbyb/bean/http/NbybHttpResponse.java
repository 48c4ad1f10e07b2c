/*
 * Plain response envelope: success flag, status code, message and a payload of the caller's chosen
 * type.
 */
package com.nb350.nbyb.bean.http;

public class NbybHttpResponse<T> {
  public boolean ok;
  public int code;
  public String msg;
  public T data;
}
