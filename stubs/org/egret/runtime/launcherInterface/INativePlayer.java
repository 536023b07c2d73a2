// Stand-in for the Egret native runtime's INativePlayer: only the nested callback type that the app uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
