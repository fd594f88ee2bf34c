// Stand-in for the Baidu location SDK (not served here): only what this app calls.
package com.baidu.location;

/** Receives the fixes of a LocationClient it is registered with. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
