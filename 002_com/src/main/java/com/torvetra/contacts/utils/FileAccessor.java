package com.torvetra.contacts.utils;

public class FileAccessor {
    /**
     * get the server address, which depends on whether is online.
     * @param isOnline Whether is it the online mode.
     * @return the address of the server;
     */
    public static String getServerAddress(boolean isOnline){
        if (isOnline){
            return "203.0.113.10:8888";
        }else{
            return "203.0.113.20";
        }
    }
}
