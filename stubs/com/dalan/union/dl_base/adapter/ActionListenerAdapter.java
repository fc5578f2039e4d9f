// Stand-in for the channel SDK (com.dalan.union.dl_base), which no registry serves: the listener
// for actions the channel starts itself; each does nothing until the game overrides it.
package com.dalan.union.dl_base.adapter;

public class ActionListenerAdapter {
    public void onAccountLogout() {
    }
}
