package com.zenbefen.android.factory.bean;

/**
 * The number of rows the mix list has received since its last refresh (the fallback load-more offset).
 */
public class Mix13CountBean {

    private int loadedCount;

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }
}
