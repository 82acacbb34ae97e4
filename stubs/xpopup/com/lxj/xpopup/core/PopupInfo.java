/* Stand-in for XPopup (com.lxj.xpopup), not served here: options the builder hands to a popup. */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether a popup closes itself after its confirm/select action. */
    public boolean autoDismiss = true;
}
