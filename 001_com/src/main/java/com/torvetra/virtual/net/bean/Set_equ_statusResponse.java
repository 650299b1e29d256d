package com.torvetra.virtual.net.bean;

/**
 * Reply of the device status endpoint. No field of it is read or set in the tree.
 */
public class Set_equ_statusResponse {
}
