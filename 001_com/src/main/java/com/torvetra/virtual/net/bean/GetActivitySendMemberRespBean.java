package com.torvetra.virtual.net.bean;

/**
 * Reply of the five-star endpoint. No field of it is read or set in the tree.
 */
public class GetActivitySendMemberRespBean {
}
