/*
 * Demo game screen that starts the channel SDK, wires four buttons (login, logout, pay, role
 * upload) to it, and forwards the activity's lifecycle and system callbacks to the same ChannelSDK
 * singleton. The activity passes itself as the ChannelSdkCallback, so the SDK's answers come back
 * to the four callback methods here, which show toasts or finish the activity. SDKInit is called
 * before the SDK's onCreate and before any button listener exists. The back key never closes the
 * activity itself: it asks the SDK, and only onExiGameCallback with isExit true calls finish().
 */
package brivoria;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.constant.RoleInfo;
import com.ralvalix.util.ResourceHelper;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import java.util.HashMap;

/**
 * 示例游戏：启动SDK，并用按钮和返回键调用各接口
 */
public class MainActivity extends Activity implements ChannelSdkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at run time, so renaming a resource also needs
        // the name string here changed; getIdentifier gives 0 for a name it cannot find.
        setContentView(ResourceHelper.getLayout(this, "activity_main"));
        // The activity is both the context and the callback, so the SDK's login, logout, exit and
        // OAID answers arrive at the overrides below.
        ChannelSDK.getInstance().SDKInit(this, this);
        ChannelSDK.getInstance().onCreate(this, savedInstanceState);

        findViewById(ResourceHelper.getId(this, "bt_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelSDK.getInstance().SDKLogin(MainActivity.this, MainActivity.this);
            }
        });
        findViewById(ResourceHelper.getId(this, "bt_logout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelSDK.getInstance().SDKLogout();
            }
        });
        findViewById(ResourceHelper.getId(this, "bt_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is a String, amounts included: pay_money "6" and count "1" go in as
                // digit text, and ChannelSDKTest expects the SDK to turn such text into ints for
                // the channel.
                HashMap<String, Object> params = new HashMap<>();
                params.put("role_id", "10001");
                params.put("role_name", "勇者");
                params.put("role_level", "10");
                params.put("server_id", "1");
                params.put("server_name", "一服");
                params.put("pay_money", "6");
                params.put("product_name", "60钻石");
                params.put("count", "1");
                // The current time in milliseconds makes each tap's order id differ from the one
                // before.
                params.put("order_id", "order" + System.currentTimeMillis());
                params.put("productId", "diamond_60");
                params.put("order_desc", "60钻石");
                // 3rdext is JSON text; ChannelSDKTest expects the SDK to pass its notifyUrl to the
                // channel and to use an empty URL when the text is not JSON.
                params.put("3rdext", "{\"notifyUrl\":\"https://game.example/pay/notify\"}");
                ChannelSDK.getInstance().SDKPay(MainActivity.this, params, MainActivity.this);
            }
        });
        findViewById(ResourceHelper.getId(this, "bt_upload_user_info")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setRoleId("10001");
                roleInfo.setRoleName("勇者");
                roleInfo.setRoleLevel("10");
                roleInfo.setVipLevel("1");
                roleInfo.setServerId("1");
                roleInfo.setServerName("一服");
                // Gold is free text; ChannelSDKTest expects the SDK to send the leading number,
                // 1200 for this same string, as the balance.
                roleInfo.setHasGold("1200 gold");
                roleInfo.setProfession("warrior");
                roleInfo.setGender("男");
                roleInfo.setRoleCreateTime("1700000000");
                roleInfo.setPartyId("0");
                roleInfo.setPartyName("none");
                // The upload type is a plain string; ChannelSDKTest expects UPLOADTYPE_ENTERGAME
                // to reach the channel as action 1.
                ChannelSDK.getInstance().SDKUploadInfo("UPLOADTYPE_ENTERGAME", MainActivity.this, roleInfo);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system's default finish never runs; closing
        // depends on the SDK's later exit answer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChannelSDK.getInstance().SDKExit(this, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginChannelCallback(String loginInfo) {
        // loginInfo is the JSON text the SDK builds; MainActivityTest checks that this toast
        // contains the uid.
        Toast.makeText(this, loginInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogOutCallback(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExiGameCallback(boolean isExit, String msg) {
        // When isExit is false nothing happens and the game keeps running.
        if (isExit) {
            finish();
        }
    }

    @Override
    public void onGetOaidCallback(boolean isSupport, String oaid) {
        // When isSupport is false the id can be empty, which gives an empty toast.
        Toast.makeText(this, oaid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This and each lifecycle override below call super first and then hand the same event to
        // the SDK, so the SDK sees events in the order the system sends them.
        ChannelSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelSDK.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // No activity is passed here; ChannelSDKTest still expects the channel's permission call
        // to carry the activity given earlier.
        ChannelSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ChannelSDK.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
