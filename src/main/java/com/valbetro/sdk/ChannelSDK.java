/*
 * Adapts the BaseSDK hooks to ChannelInterface through a single lazily created instance. Init,
 * login, logout, pay and exit each start a ChannelInterface call and turn its IDispatcherCb result
 * into calls on the callback stored by SDKInit, so SDKInit must come first. Role data from
 * RoleInfo is mapped into a HashMap with an action code and uploaded; the last uploaded map is
 * kept in dl_role_params and reused by SDKReportAdInfo. Login is two-step: SDKLogin passes channel
 * session data to the game, and SDKLoginChannelSuccess hands the verified uid and token back to
 * the channel.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;
import com.ralvalix.constant.RoleInfo;
import com.ralvalix.util.ResourceHelper;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK具体实现类
 */
public class ChannelSDK extends BaseSDK {
    /**
     * Set by the first getInstance call; the private constructor means no other code path creates
     * one.
     */
    private static ChannelSDK instance;
    /**
     * Becomes the very map last sent by SDKUploadInfo, so edits in SDKReportAdInfo change that
     * map; starts empty.
     */
    private HashMap<String, Object> dl_role_params = new HashMap<>();

    private ChannelSDK() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static ChannelSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelSDK.class) {
                if (instance == null) {
                    instance = new ChannelSDK();
                }
            }
        }
        return instance;
    }

    @Override
    public void SDKInit(final Activity activity, final ChannelSdkCallback sdkCallback) {
        super.SDKInit(activity, sdkCallback);



        ChannelInterface.init(activity, true, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                // Any non-zero code shows a dialog that cannot be cancelled, and its only button
                // asks the game to exit; success does nothing here.
                if (code != 0) {
                    new AlertDialog.Builder(activity).setTitle("提示").setCancelable(false).setMessage("初始化失败，即将退出游戏。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getSdkCallback().onExiGameCallback(true, "init fail,exit game.");
                        }
                    }).show();
                }
            }
        });


    }


    @Override
    public void SDKLogin(final Activity activity, final ChannelSdkCallback sdkCallback) {
        super.SDKLogin(activity, sdkCallback);

        ChannelInterface.login(activity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int code, JSONObject jsonObject) {
                        if (code == 0) {
                            // optString yields "" for a missing key, so an absent session_id is
                            // still sent, as an empty value.
                            String sessionid = jsonObject.optString("session_id");
                            String uid = jsonObject.optString("uid");
                            // A blank uid ends the attempt silently; the game also gets no login
                            // callback for any non-zero code.
                            if (judgeStrNull(uid)) {
                                return;
                            }

                            // Game and channel identifiers are read from ChannelInterface when the
                            // callback fires, not cached.
                            String gameId = ChannelInterface.getGameId();
                            String channelId = ChannelInterface.getChannelID();
                            String gameName = ChannelInterface.getGameName();
                            String gameVersion = ChannelInterface.getGameVersion();
                            String gameChannelId = ChannelInterface.getGameChannelId();

                            JSONObject params = new JSONObject();
                            try {
                                params.put("game_id", gameId);
                                params.put("channel_id", channelId);
                                params.put("game_name", gameName);
                                params.put("game_ver", gameVersion);
                                params.put("session_id", sessionid);
                                params.put("uid", uid);
                                params.put("game_channel_id", gameChannelId);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs even if a put threw, carrying whichever of game_id, channel_id,
                            // game_name, game_ver, session_id, uid and game_channel_id were added
                            // before it.
                            getSdkCallback().onLoginChannelCallback(params.toString());
                        }
                    }
                },
                new ActionListenerAdapter() {
                    // Logout started on the channel side reaches the game as onLogOutCallback.
                    @Override
                    public void onAccountLogout() {
                        super.onAccountLogout();
                        getSdkCallback().onLogOutCallback("Game Logout.");
                    }

                });
    }

    @Override
    public void SDKLoginChannelSuccess(String loginResult) {
        super.SDKLoginChannelSuccess(loginResult);
        try {
            // Expects loginResult shaped like {"login_ext":{"loginInfo":{"uid":...,"token":...}}};
            // getJSONObject throws if either object is missing, and then onLoginRsp is never
            // called.
            JSONObject json = new JSONObject(loginResult);
            JSONObject json_login_ext = json.getJSONObject("login_ext");
            JSONObject jsonLoginInfo = json_login_ext.getJSONObject("loginInfo");

            String uid = jsonLoginInfo.optString("uid");
            String token = jsonLoginInfo.optString("token");
            JSONObject response = new JSONObject();
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("uid", uid);
            loginInfo.put("token", token);
            // The reply to the channel always carries code 0, with uid and token nested under
            // loginInfo.
            response.put("code", 0);
            response.put("loginInfo", loginInfo);
            ChannelInterface.onLoginRsp(response.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void SDKReportAdInfo(String actionType, JSONObject data) {
        super.SDKReportAdInfo(actionType, data);

        // Only mini_game_level is handled; other action types do nothing beyond the base no-op.
        if (actionType.equals("mini_game_level")) {
            String gameTaskNum = data.optString("num");

            // Writes into the kept role map, so the action from the last upload is replaced by 17
            // and miniGameLevel stays in that map afterwards; before any upload only these two
            // keys are sent.
            dl_role_params.put("action", 17);   //迷你游戏完成某一关卡
            dl_role_params.put("miniGameLevel", gameTaskNum);

            Log.i("dl_event:", dl_role_params.toString());

            ChannelInterface.uploadUserData(getActivity(), dl_role_params);
        }

    }


    @Override
    public void SDKUploadInfo(String uploadtype, Activity activity, RoleInfo roleInfo) {
        super.SDKUploadInfo(uploadtype, activity, roleInfo);

        HashMap<String, Object> dl_params = new HashMap<>();

        // getNumbers keeps the first digit run, e.g. "gold 350" gives "350"; a string with no
        // digits gives "" and Integer.valueOf throws NumberFormatException. Role and VIP levels
        // must be plain integer strings for the same reason.
        int goldNum = Integer.valueOf(getNumbers(roleInfo.getHasGold()));
        int roleLevel = Integer.valueOf(roleInfo.getRoleLevel());
        int vipLevel = Integer.valueOf(roleInfo.getVipLevel());

        dl_params.put("roleType", roleInfo.getProfession());
        // Any gender value other than "女" is sent as male.
        if (roleInfo.getGender().equals("女")) {
            dl_params.put("roleGender", "female");
        } else {
            dl_params.put("roleGender", "male");
        }

        // Camp and zone fields are sent as fixed "-1" values.
        dl_params.put("roleCampName", "-1");
        dl_params.put("roleCampId", "-1");
        dl_params.put("zoneId", "-1");
        dl_params.put("zoneName", "-1");
        // Parsed to Long here; the later put of the same key replaces it with the getter's value
        // unchanged.
        dl_params.put("role_create_time", Long.valueOf(roleInfo.getRoleCreateTime()));
        // Milliseconds divided by 1000 give whole seconds, e.g. 1700000000123 becomes 1700000000.
        dl_params.put("role_update_time", System.currentTimeMillis() / 1000);    //当前时间戳
        dl_params.put("serverID", roleInfo.getServerId());
        dl_params.put("serverName", roleInfo.getServerName());
        dl_params.put("roleID", roleInfo.getRoleId());
        dl_params.put("roleName", roleInfo.getRoleName());
        dl_params.put("roleLevel", roleLevel);
        dl_params.put("vipLevel", vipLevel);
        dl_params.put("balance", goldNum);
        dl_params.put("roleAssociationId", roleInfo.getPartyId());
        dl_params.put("roleAssociationName", roleInfo.getPartyName());
        dl_params.put("role_create_time", roleInfo.getRoleCreateTime());


        // Stored before the action is set, but as the same map, so the action put below is kept in
        // it too.
        dl_role_params = dl_params;

        // An upload type other than these three sends the map with no action key.
        if (uploadtype.equals("UPLOADTYPE_CREATEROLE")) {
            dl_params.put("action", 2); //创建游戏角色

        } else if (uploadtype.equals("UPLOADTYPE_ENTERGAME")) {
            dl_params.put("action", 1);  //选择角色开始游戏
        } else if (uploadtype.equals("UPLOADTYPE_LEVELUP")) {
            dl_params.put("action", 3); //游戏角色升级

        }


        // Uploaded with the activity argument, not the one stored by SDKInit.
        ChannelInterface.uploadUserData(activity, dl_params);
    }

    @Override
    public void SDKLogout() {
        // The game is told of logout first through the base callback; the channel's logout result
        // is ignored.
        super.SDKLogout();

        ChannelInterface.logout(getActivity(), new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {

            }
        });
    }

    @Override
    public void SDKPay(final Activity activity, HashMap<String, Object> params, final ChannelSdkCallback sdkCallback) {
        super.SDKPay(activity, params, sdkCallback);

        // Each value here is cast to String, so a non-String entry throws ClassCastException,
        // while a missing key gives null.
        String roleId = (String) params
                .get("role_id");
        String roleName = (String) params
                .get("role_name");
        String roleLevel = (String) params
                .get("role_level");
        String serverId = (String) params
                .get("server_id");
        String serverName = (String) params
                .get("server_name");
        String pay_money = (String) params
                .get("pay_money");
        String proName = (String) params
                .get("product_name");
        // pay_money and count must be integer strings or Integer.valueOf throws; e.g. "6" becomes
        // 6.
        int price = Integer.valueOf(pay_money);
        String quantity = (String) params
                .get("count");
        int count = Integer.valueOf(quantity);
        String orderId = (String) params
                .get("order_id");
        String productId = (String) params
                .get("productId");

        String orderDesc = (String) params
                .get("order_desc");

        String ext = (String) params
                .get("3rdext");

        // notifyUrl stays "" when 3rdext is not JSON or lacks the key, and the purchase still
        // starts.
        String notifyUrl = "";
        try {
            JSONObject jsonPayParams = new JSONObject(ext);
            notifyUrl = jsonPayParams.getString("notifyUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // orderId fills two argument slots; the purchase outcome is not passed on to the game
        // here.
        ChannelInterface.buy(activity, orderId, roleId, roleName, roleLevel, serverId, serverName, proName, productId, orderDesc, count, price, notifyUrl, orderId, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
            }
        });
    }


    @Override
    public void SDKExit(Activity activity, ChannelSdkCallback sdkCallback) {

        // super is not called, so the base confirmation dialog is skipped and the channel's result
        // code decides what happens.
        ChannelInterface.exit(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                switch (code) {
                    case 25:
                        //content 为33时不处理，否则通知游戏退出
                        int content = jsonObject.optInt("content", 33);
                        // content defaults to 33 when absent, so code 25 without content does
                        // nothing; any other content value exits the game.
                        if (content == 33) {
                            break;
                        }
                        getSdkCallback().onExiGameCallback(true, "Exit Game.");
                        break;
                    // Shows the same confirmation dialog as BaseSDK.SDKExit, reporting through the
                    // sdkCallback argument.
                    case 26: {
                        //自定义退出界面
                        String sTitle = activity.getString(ResourceHelper.getString(activity, "yyrh_exit_tip"));
                        String sInfo = activity.getString(ResourceHelper.getString(activity, "yyrh_issure_exit"));
                        String sOK = activity.getString(ResourceHelper.getString(activity, "yyrh_sure"));
                        String sCancel = activity.getString(ResourceHelper.getString(activity, "yyrh_cancel"));
                        new AlertDialog.Builder(activity).setTitle(sTitle).setMessage(sInfo).setPositiveButton(sOK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                sdkCallback.onExiGameCallback(true, "");
                            }
                        }).setNegativeButton(sCancel, null).show();
                        break;
                    }
                    // All other codes are ignored.
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onGetChannelRealNameInfo(Activity activity) {
        super.onGetChannelRealNameInfo(activity);
    }

    @Override
    public void SDKGetOaid() {
        // A fresh handler per call, so no OAID state carries over between calls; the result goes
        // to the callback stored by SDKInit.
        MsaDeviceIdsHandler msaHandler = new MsaDeviceIdsHandler();
        msaHandler.getOaid(getActivity(), new MsaDeviceIdsHandler.IMsaDeviceIdsCallback() {
            @Override
            public void onIdsRead(boolean isSupport, String oaid) {

                getSdkCallback().onGetOaidCallback(isSupport, oaid);

            }
        });
    }

    /**
     * Only null and "" count as blank; a string of spaces does not.
     */
    public static boolean judgeStrNull(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }


    // 以下声明周期在对接各个平台SDK时需要进行调用
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // Each lifecycle override runs the base no-op and then forwards the same arguments to
        // ChannelInterface, so the channel sees only the events the host activity passes in.
        super.onCreate(activity, bundle);
        ChannelInterface.onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        ChannelInterface.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        ChannelInterface.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        ChannelInterface.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        ChannelInterface.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        ChannelInterface.onDestroy(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        ChannelInterface.onStart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        ChannelInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        ChannelInterface.onActivityResult(activity, requestCode, resultCode, data);
    }


    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        ChannelInterface.onWindowFocusChanged(activity, hasFocus);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded with the activity stored by SDKInit, since no activity is passed in.
        ChannelInterface.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }


    public String getNumbers(String content) {
        Pattern pattern = Pattern
                .compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        // Returns on the first match, so only the first digit run counts; e.g. "Lv12a34" gives
        // "12".
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }


}
