/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.common.ui.drop.DropManager), not served here. The
 * stand-in DropFake badges cannot be dragged away, so the manager holds no drag overlay; destroy() releases
 * the instance so the next getInstance() starts afresh. */
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    private static DropManager instance;

    public static synchronized DropManager getInstance() {
        if (instance == null) {
            instance = new DropManager();
        }
        return instance;
    }

    public void destroy() {
        synchronized (DropManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
