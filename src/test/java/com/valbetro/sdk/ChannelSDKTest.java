/*
 * Tests ChannelSDK against the recording ChannelInterface: each test calls the SDK, reads
 * ChannelInterface.calls to see what reached the channel, and answers through
 * ChannelInterface.callbacks as the channel would, while a fake ChannelSdkCallback writes each
 * answer to the game as one line in got. setUp clears only the call record and runs SDKInit on a
 * fresh activity, so the "init" callback is current; callbacks is not cleared, so a test answers a
 * callback only after making the call that registers it. Dialog buttons are clicked and the main
 * looper idled so posted work runs before asserting.
 */
package com.valbetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * Each answer to the game becomes a line such as "exit true msg", so a test compares the whole
     * sequence with one list.
     */
    private final List<String> got = new ArrayList<>();
    private final ChannelSdkCallback callback = new ChannelSdkCallback() {
        public void onLoginChannelCallback(String loginInfo) { got.add("login " + loginInfo); }
        public void onLogOutCallback(String msg) { got.add("logout " + msg); }
        public void onExiGameCallback(boolean isExit, String msg) { got.add("exit " + isExit + " " + msg); }
        public void onGetOaidCallback(boolean isSupport, String oaid) { got.add("oaid " + isSupport + " " + oaid); }
    };
    private Activity activity;
    private final ChannelSDK sdk = ChannelSDK.getInstance();

    @Before
    public void setUp() {
        ChannelInterface.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.SDKInit(activity, callback);
    }

    /**
     * Scans every recorded call and keeps the last one with that name; null when the name was
     * never called, which lets a test assert that a call did not happen.
     */
    private static Object[] last(String name) {
        Object[] found = null;
        for (Object[] call : ChannelInterface.calls) {
            if (call[0].equals(name)) found = call;
        }
        return found;
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * Presses the positive button of the most recent dialog and runs pending main-looper tasks, so
     * anything the click posts is done before the next assert.
     */
    private void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initFailureShowsAnUncancellableDialogWhoseButtonExits() {
        // Init code 0 is success and shows no dialog.
        ChannelInterface.callbacks.get("init").onFinished(0, null);
        assertNull(ShadowDialog.getLatestDialog());

        // Code 1 shows a dialog that cannot be cancelled; its button reports exit true with the
        // message "init fail,exit game.".
        ChannelInterface.callbacks.get("init").onFinished(1, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        clickOk();
        assertEquals(Arrays.asList("exit true init fail,exit game."), got);
    }

    @Test
    public void loginPassesTheSessionOnAndTheChannelCanLogOut() throws Exception {
        // These game fields of ChannelInterface, with the channel's session_id and uid, make up
        // the login result the game receives.
        ChannelInterface.gameId = "g1";
        ChannelInterface.channelId = "c1";
        ChannelInterface.gameName = "game";
        ChannelInterface.gameVersion = "1.0";
        ChannelInterface.gameChannelId = "gc1";
        sdk.SDKLogin(activity, callback);
        // A nonzero code, or code 0 with only session_id and no uid, sends nothing to the game.
        ChannelInterface.callbacks.get("login").onFinished(1, json("{\"uid\":\"u1\"}"));
        ChannelInterface.callbacks.get("login").onFinished(0, json("{\"session_id\":\"s1\"}"));
        assertTrue(got.isEmpty());

        ChannelInterface.callbacks.get("login").onFinished(0, json("{\"session_id\":\"s1\",\"uid\":\"u1\"}"));
        JSONObject login = json(got.get(0).substring("login ".length()));
        // Comparing toString checks key order as well as values: game ids first, then session_id
        // and uid, then game_channel_id.
        assertEquals("{\"game_id\":\"g1\",\"channel_id\":\"c1\",\"game_name\":\"game\",\"game_ver\":\"1.0\","
                + "\"session_id\":\"s1\",\"uid\":\"u1\",\"game_channel_id\":\"gc1\"}", login.toString());

        // A logout the channel starts through the listener given at login reaches the game as
        // "Game Logout.", unlike the game's own "game logout".
        ChannelInterface.actionListener.onAccountLogout();
        assertEquals("logout Game Logout.", got.get(1));
    }

    @Test
    public void verifiedLoginIsAnsweredToTheChannel() throws Exception {
        // Only a login_ext.loginInfo object is answered; a bare uid sends no onLoginRsp.
        sdk.SDKLoginChannelSuccess("{\"uid\":\"u1\"}");
        assertNull(last("onLoginRsp"));

        sdk.SDKLoginChannelSuccess("{\"login_ext\":{\"loginInfo\":{\"uid\":\"u1\",\"token\":\"t1\"}}}");
        // The answer is JSON with code 0 and the loginInfo object copied back, uid and token
        // included.
        JSONObject rsp = json((String) last("onLoginRsp")[1]);
        assertEquals(0, rsp.getInt("code"));
        assertEquals("u1", rsp.getJSONObject("loginInfo").getString("uid"));
        assertEquals("t1", rsp.getJSONObject("loginInfo").getString("token"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roleUploadsCarryTheActionAndLevelReportsResendTheLastRole() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setVipLevel("3");
        role.setServerId("s1");
        role.setServerName("one");
        role.setHasGold("1200 gold");
        role.setProfession("mage");
        role.setGender("女");
        role.setRoleCreateTime("1700000000");
        role.setPartyId("p1");
        role.setPartyName("party");
        // Each upload type maps to a channel action: create role 2, enter game 1, level up 3.
        String[] types = {"UPLOADTYPE_CREATEROLE", "UPLOADTYPE_ENTERGAME", "UPLOADTYPE_LEVELUP"};
        int[] actions = {2, 1, 3};
        for (int i = 0; i < types.length; i++) {
            sdk.SDKUploadInfo(types[i], activity, role);
            Map<String, Object> data = (Map<String, Object>) last("uploadUserData")[2];
            assertEquals(actions[i], data.get("action"));
        }
        Map<String, Object> data = (Map<String, Object>) last("uploadUserData")[2];
        // Number text in the role is sent as ints: "1200 gold" gives balance 1200 and "12" gives
        // roleLevel 12, while "女" is sent as "female".
        assertEquals(1200, data.get("balance"));
        assertEquals(12, data.get("roleLevel"));
        assertEquals("female", data.get("roleGender"));

        // An ad report of type "other" reaches the channel not at all, so the call count stays the
        // same.
        int count = ChannelInterface.calls.size();
        sdk.SDKReportAdInfo("other", json("{\"num\":\"5\"}"));
        assertEquals(count, ChannelInterface.calls.size());
        // mini_game_level resends the last uploaded role with action 17 and the report's num as
        // miniGameLevel, so roleID r1 comes from the earlier upload.
        sdk.SDKReportAdInfo("mini_game_level", json("{\"num\":\"5\"}"));
        data = (Map<String, Object>) last("uploadUserData")[2];
        assertEquals(17, data.get("action"));
        assertEquals("5", data.get("miniGameLevel"));
        assertEquals("r1", data.get("roleID"));
    }

    @Test
    public void logoutTellsTheGameThenTheChannel() {
        // SDKLogout answers the game first and then calls the channel's logout, which is the
        // latest call recorded.
        sdk.SDKLogout();
        assertEquals(Arrays.asList("logout game logout"), got);
        assertEquals("logout", ChannelInterface.calls.get(ChannelInterface.calls.size() - 1)[0]);
    }

    @Test
    public void payBuysWithIntsAndTheNotifyUrl() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", "o1");
        params.put("pay_money", "600");
        params.put("count", "2");
        params.put("productId", "p1");
        params.put("3rdext", "{\"notifyUrl\":\"https://pay.test/n\"}");
        // The SDK turns pay_money and count into ints and reads notifyUrl out of the 3rdext JSON.
        sdk.SDKPay(activity, params, callback);
        Object[] buy = last("buy");
        // Positions in the recorded buy call: 2 order id, 9 product id, 11 count, 12 price, 13
        // notify URL, 14 ext, which here is the order id again; pay_money "600" arrives as price
        // 600, unscaled.
        assertEquals(Arrays.asList("o1", 2, 600, "https://pay.test/n", "o1"),
                Arrays.asList(buy[2], buy[11], buy[12], buy[13], buy[14]));
        assertEquals("p1", buy[9]);

        // 3rdext that is not JSON gives an empty notify URL instead of an error.
        params.put("3rdext", "not json");
        sdk.SDKPay(activity, params, callback);
        assertEquals("", last("buy")[13]);
    }

    @Test
    public void exitFollowsTheChannelsAnswer() throws Exception {
        sdk.SDKExit(activity, callback);
        // Code 25 exits only when content is 1: content 33, no content, and code 0 all leave the
        // game running with no answer.
        ChannelInterface.callbacks.get("exit").onFinished(25, json("{\"content\":33}"));
        ChannelInterface.callbacks.get("exit").onFinished(25, new JSONObject());
        ChannelInterface.callbacks.get("exit").onFinished(0, new JSONObject());
        assertTrue(got.isEmpty());
        ChannelInterface.callbacks.get("exit").onFinished(25, json("{\"content\":1}"));
        assertEquals(Arrays.asList("exit true Exit Game."), got);

        // Code 26 shows a dialog whose positive button reports exit true with an empty message.
        ChannelInterface.callbacks.get("exit").onFinished(26, new JSONObject());
        clickOk();
        assertEquals("exit true ", got.get(1));
    }

    /**
     * The OAID answer can come only after real time passes, so this polls up to 60 times at 100
     * ms, about 6 s at most, idling the main looper each time and stopping once got has a line.
     */
    private void waitForCallback() throws InterruptedException {
        for (int i = 0; i < 60 && got.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void oaidComesFromTheChannelOrFailsAfterTheWait() throws Exception {
        sdk.SDKGetOaid();
        // A code 0 answer carrying OAID gives isSupport true and that id.
        ChannelInterface.callbacks.get("getOAID").onFinished(0, json("{\"OAID\":\"id-1\"}"));
        waitForCallback();
        assertEquals(Arrays.asList("oaid true id-1"), got);

        got.clear();
        long start = System.currentTimeMillis();
        // With no channel answer the SDK gives up and reports false with an empty id, and not
        // before 2.9 s have passed.
        sdk.SDKGetOaid();
        waitForCallback();
        assertEquals(Arrays.asList("oaid false "), got);
        assertTrue(System.currentTimeMillis() - start >= 2900);

        // One handler makes two requests: the first is left to time out, and the second must still
        // deliver the channel's later answer, so a timed-out request does not block the next one.
        MsaDeviceIdsHandler handler = new MsaDeviceIdsHandler();
        MsaDeviceIdsHandler.IMsaDeviceIdsCallback toGot = (isSupport, oaid) -> got.add("oaid " + isSupport + " " + oaid);
        got.clear();
        handler.getOaid(activity, toGot);
        waitForCallback();
        got.clear();
        handler.getOaid(activity, toGot);
        ChannelInterface.callbacks.get("getOAID").onFinished(0, json("{\"OAID\":\"id-2\"}"));
        waitForCallback();
        assertEquals(Arrays.asList("oaid true id-2"), got);
    }

    @Test
    public void lifecycleIsForwardedToTheChannel() {
        // Clearing again drops the init call, so only the forwarded lifecycle calls are compared.
        ChannelInterface.calls.clear();
        Intent intent = new Intent();
        sdk.onCreate(activity, null);
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);
        sdk.onNewIntent(activity, intent);
        sdk.onActivityResult(activity, 1, 2, intent);
        sdk.onWindowFocusChanged(activity, true);
        // No activity is passed here, yet every recorded call, this one too, must carry the setUp
        // activity.
        sdk.onRequestPermissionsResult(3, new String[0], new int[0]);
        List<Object> names = new ArrayList<>();
        for (Object[] call : ChannelInterface.calls) {
            names.add(call[0]);
            assertEquals(activity, call[1]);
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onActivityResult", "onWindowFocusChanged", "onRequestPermissionsResult"), names);
        // Request code, result code and intent pass through unchanged as positions 2 to 4 of the
        // record.
        assertEquals(Arrays.asList(1, 2, intent), Arrays.asList(last("onActivityResult")).subList(2, 5));
    }

    @Test
    public void baseDefaultsNeedNoChannel() {
        // An empty subclass uses only BaseSDK's defaults: pstatus false, empty package and order
        // ext, OAID answered at once as false with an empty id, logout answered straight to the
        // game, and exit true after the dialog's button.
        BaseSDK base = new BaseSDK() {
        };
        base.SDKInit(activity, callback);
        assertFalse(base.SDKGetPstatus());
        assertEquals("", base.SDKGetPkgExt(activity));
        assertEquals("", base.SDKGetOrderExt());
        base.SDKGetOaid();
        base.SDKLogout();
        base.SDKExit(activity, callback);
        clickOk();
        assertEquals(Arrays.asList("oaid false ", "logout game logout", "exit true "), got);
    }
}
