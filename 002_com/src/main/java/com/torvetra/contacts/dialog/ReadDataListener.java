package com.torvetra.contacts.dialog;

public interface ReadDataListener {
    /**
     * 字节进度<br>
     *
     * @param totalByte
     * @param readByte
     */
    void notifyByteProgress(int totalByte, int readByte);

}
