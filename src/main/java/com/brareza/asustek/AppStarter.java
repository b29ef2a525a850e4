/*
 * Holds state shared by the screens: whether MainActivity exists and which address row is
 * selected.
 */
package com.brareza.asustek;

import android.app.Application;

public class AppStarter extends Application {

    public boolean mainActivityinMemory;
    public int activeAddressPosition;
}
