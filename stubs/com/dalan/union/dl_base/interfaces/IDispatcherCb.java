// Stand-in for the channel SDK (com.dalan.union.dl_base), which no registry serves: the result
// callback that the channel answers through.
package com.dalan.union.dl_base.interfaces;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int code, JSONObject result);
}
