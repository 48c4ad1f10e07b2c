package com.nb350.nbybimclient.body;

/**
 * Empty supertype. Every message body in this package extends it.
 */
public class BaseBody {
}
