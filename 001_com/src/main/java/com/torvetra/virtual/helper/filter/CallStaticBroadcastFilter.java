/*
 * Answers whether a broadcast action is one of two fixed call actions, outgoing call and phone
 * state, kept in a list filled once when the class loads.
 */
package com.torvetra.virtual.helper.filter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *静态广播白名单
 *
 */

public class CallStaticBroadcastFilter {
    //去电
    private static final String NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL";
    //电话呼叫
    private static final String PHONE_STATE = "android.intent.action.PHONE_STATE";


    private static List<String> whiteListAction = new ArrayList<>();

    static {
        whiteListAction.add(NEW_OUTGOING_CALL);
        whiteListAction.add(PHONE_STATE);
    }

    /**
     * Exact string match, so null or any other action gives false.
     */
    public static boolean contains(String action){
        return whiteListAction.contains(action);
    }




}
