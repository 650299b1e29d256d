/*
 * Debug logging under the tag "wechat", plus a dump of the current call stack.
 */
package com.torvetra.virtual.helper.utils;

public class WeChatLOG {
    public static void i(String msg,Object... args){
        VLog.d("wechat",msg,args);
    }
    public static void printCallStatck(){
        // A fresh Throwable captures the current thread's stack; its first entry is
        // printCallStatck itself, then its callers, each written as class->method on its own line.
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        StringBuffer strbufLog = new StringBuffer();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length; i++) {
                strbufLog.append(stackElements[i].getClassName() + "->");
                strbufLog.append(stackElements[i].getMethodName());
                strbufLog.append("\n");
            }
            strbufLog.append("-----------------------------------\n");
            i(strbufLog.toString());
        }
    }
}
