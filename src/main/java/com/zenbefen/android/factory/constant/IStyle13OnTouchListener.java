package com.zenbefen.android.factory.constant;

/**
 * Lets a horizontal widget of the mix list keep its drag from the refresh view.
 */
public interface IStyle13OnTouchListener {

    void setDisallowInterceptTouchEvent(boolean disallowIntercept);
}
