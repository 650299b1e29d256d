package com.torvetra.virtual.net.bean;

/**
 * Request of the user validation endpoint. No field of it is read or set in the tree.
 */
public class ValidateRequestBean {
}
