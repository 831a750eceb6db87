// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
