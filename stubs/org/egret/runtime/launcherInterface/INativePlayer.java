// Stand-in for the Egret native runtime's player interface (the real engine can't be had here):
// only the nested callback type that the project registers with the runtime.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
