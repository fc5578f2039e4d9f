// Stand-in for the channel SDK (com.dalan.union.dl_base), which no registry serves. It signs nobody
// in, takes no payment, uploads nothing, reads no device id and answers nothing by itself: it records
// each call (name, then arguments, in order) and keeps each callback by call name, so that whoever
// plays the channel (a test, or a person trying the app) answers later through them.
package com.dalan.union.dl_base.channelapi;

import android.app.Activity;
import android.content.Intent;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelInterface {
    public static final List<Object[]> calls = new ArrayList<>();
    public static final Map<String, IDispatcherCb> callbacks = new HashMap<>();
    public static ActionListenerAdapter actionListener;

    public static String gameId = "";
    public static String channelId = "";
    public static String gameName = "";
    public static String gameVersion = "";
    public static String gameChannelId = "";

    private static void record(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        for (Object arg : args) {
            if (arg instanceof IDispatcherCb) {
                callbacks.put(name, (IDispatcherCb) arg);
            }
        }
    }

    public static void init(Activity activity, boolean landscape, IDispatcherCb cb) {
        record("init", activity, landscape, cb);
    }

    public static void login(Activity activity, IDispatcherCb cb, ActionListenerAdapter listener) {
        actionListener = listener;
        record("login", activity, cb, listener);
    }

    public static void onLoginRsp(String response) {
        record("onLoginRsp", response);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        record("logout", activity, cb);
    }

    public static void uploadUserData(Activity activity, HashMap<String, Object> data) {
        record("uploadUserData", activity, data);
    }

    public static void buy(Activity activity, String orderId, String roleId, String roleName, String roleLevel,
                           String serverId, String serverName, String productName, String productId, String orderDesc,
                           int count, int price, String notifyUrl, String ext, IDispatcherCb cb) {
        record("buy", activity, orderId, roleId, roleName, roleLevel, serverId, serverName, productName, productId,
                orderDesc, count, price, notifyUrl, ext, cb);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        record("exit", activity, cb);
    }

    public static void getOAID(Activity activity, IDispatcherCb cb) {
        record("getOAID", activity, cb);
    }

    public static String getGameId() {
        return gameId;
    }

    public static String getChannelID() {
        return channelId;
    }

    public static String getGameName() {
        return gameName;
    }

    public static String getGameVersion() {
        return gameVersion;
    }

    public static String getGameChannelId() {
        return gameChannelId;
    }

    public static void onCreate(Activity activity) {
        record("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        record("onStart", activity);
    }

    public static void onResume(Activity activity) {
        record("onResume", activity);
    }

    public static void onRestart(Activity activity) {
        record("onRestart", activity);
    }

    public static void onPause(Activity activity) {
        record("onPause", activity);
    }

    public static void onStop(Activity activity) {
        record("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        record("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent", activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        record("onWindowFocusChanged", activity, hasFocus);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        record("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }
}
