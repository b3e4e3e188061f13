/*
 * A callback with no arguments that runs the next step.
 */
package com.zenbefen.android.factory.interfaces;

public interface DoNextListener {

    void doNext();
}
