package com.torvetra.virtual.helper.proto;

/**
 * An ad as stored for showing: its id (or ids), show limit, own-ad flag, sort and online state.
 */
public class AdInfo {

    private int adId;
    private int[] adIds;
    private int display_number;
    private int isTorvetra;
    private int sort;
    private int virtualStatus;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int[] getAdIds() {
        return adIds;
    }

    public void setAdIds(int[] adIds) {
        this.adIds = adIds;
    }

    public int getDisplay_number() {
        return display_number;
    }

    public void setDisplay_number(int display_number) {
        this.display_number = display_number;
    }

    /**
     * 1 for the product's own ad, 0 for a third-party one.
     */
    public int getIsTorvetra() {
        return isTorvetra;
    }

    public void setIsTorvetra(int isTorvetra) {
        this.isTorvetra = isTorvetra;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getVirtualStatus() {
        return virtualStatus;
    }

    public void setVirtualStatus(int virtualStatus) {
        this.virtualStatus = virtualStatus;
    }
}
