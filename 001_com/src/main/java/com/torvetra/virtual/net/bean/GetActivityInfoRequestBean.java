package com.torvetra.virtual.net.bean;

/**
 * Request of the activity endpoint. No field of it is read or set in the tree.
 */
public class GetActivityInfoRequestBean {
}
