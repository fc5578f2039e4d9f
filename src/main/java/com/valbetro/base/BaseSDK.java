/*
 * Base channel layer: SDKInit stores the activity and callback that getActivity and getSdkCallback
 * return, and most other hooks are empty or fixed defaults for a channel subclass to override. The
 * defaults that act are SDKGetOaid and SDKLogout, which report straight to the stored callback,
 * and SDKExit, which asks the player to confirm through a dialog. SDKInit must run before the
 * callback-using defaults, or getSdkCallback returns null and they throw NullPointerException.
 */
package com.valbetro.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralvalix.constant.RoleInfo;
import com.ralvalix.util.ResourceHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 核心抽象类
 * 在这个类中定义SDK核心接口
 *
 */
public class BaseSDK {

	private ChannelSdkCallback sdkCallback;
	private Activity activity;

	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected BaseSDK() {
	}

	public void SDKInit(Activity activity, ChannelSdkCallback sdkCallback) {
		this.activity = activity;
		this.sdkCallback = sdkCallback;
	}

	/**
	 * 返回渠道初始化状态，默认false
	 */
	public boolean SDKGetPstatus() {
		// Default reports the channel as not initialised.
		return false;
	}

	/**
	 *  初始化接口结果回调，如果有其他平台需要注册的请调用此接口
	 * @param data     负载数据
	 */
	public void SDKInitSuccess(String data) {
	}

	/**
	 * 初始化接口结果回调，如果有其他平台需要注册的请调用此接口
	 * @param data	 负载数据
	 */
	public void SDKInitFail(String data) {

	}

	/**
	 * 调用遊戲SDK登入界面
	 */
	public void SDKLogin(Activity activity, ChannelSdkCallback sdkCallback) {
	}

	/**
	 * 	玩家渠道账号登陆成功回调
	 * @param loginInfo 登入信息
	 */
	public void SDKLoginChannelSuccess(String loginInfo) {
	}


	/**
	 * 	玩家渠道账号登陆失败回调
	 * @param loginInfo 登入信息
	 */
	public void SDKLoginChannelFail (String loginInfo) {
	}


	/**
	 * 	获取渠道实名认证信息.
	 */
	public void  onGetChannelRealNameInfo(Activity activity){}


	/**
	 * 渠道额外的参数，默认为空
	 */
	public String SDKGetPkgExt(Context context) {
		// Empty strings mean no channel-specific extras, here and in SDKGetOrderExt.
		return "";
	}


	/**
	 * 渠道订单额外信息，默认为空
	 */
	public String SDKGetOrderExt(){
		return "";
	}

	/**
	 * Oaid 获取接口，默认不获取
	 */
	public void SDKGetOaid() {
		//进行回调通知不支持获取oaid
		getSdkCallback().onGetOaidCallback(false,"");
	}

	/**
	 * 	调用登出接口
	 */
	public void SDKLogout() {
		// Default logout has no channel round trip and tells the game at once.
		getSdkCallback().onLogOutCallback("game logout");
	}


	/**
	 * 	发起支付
	 * @param params 参数合集
	 * @param sdkCallback 回调接口
	 */
	public void SDKPay(Activity activity, HashMap<String, Object> params, ChannelSdkCallback sdkCallback) {
	}


	/**
	 * 	广播接口，把要上传的广播信息传入
	 */
	public void SDKReportAdInfo(String actionType, JSONObject data) {
	}


	/**
	 * 	上传信息，内含角色等级信息
	 */
	public void SDKUploadInfo(String uploadtype,Activity activity, RoleInfo roleInfo) {
	}



	/**
	 * Texts come from the yyrh_ string resources; only the positive button reports, through the
	 * sdkCallback argument rather than the stored one, while cancel just closes the dialog.
	 */
	public void SDKExit(Activity activity, ChannelSdkCallback sdkCallback){
		String sTitle = activity.getString(ResourceHelper.getString(activity, "yyrh_exit_tip"));
		String sInfo = activity.getString(ResourceHelper.getString(activity, "yyrh_issure_exit"));
		String sOK = activity.getString(ResourceHelper.getString(activity, "yyrh_sure"));
		String sCancel = activity.getString(ResourceHelper.getString(activity, "yyrh_cancel"));
		new AlertDialog.Builder(activity)
				.setTitle(sTitle).setMessage(sInfo)
				.setPositiveButton(sOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						sdkCallback.onExiGameCallback(true, "");
					}
				}).setNegativeButton(sCancel, null).show();
	}

	public void setSDKLogoutListener(Activity activity, ChannelSdkCallback sdkCallback){}
// 以下生命周期回调方法在对接各个平台的SDK时需要进行实现调用

	public void onCreate(Activity activity, Bundle bundle) {

	}

	/**
	 * This and the lifecycle hooks below are empty here, so a subclass override that calls super
	 * adds nothing from this class.
	 */
	public void onConfigurationChanged(Configuration newConfig) {

	}

	public void onStart(Activity activity) {

	}

	public void onResume(Activity activity) {

	}

	public void onRestart(Activity activity) {

	}

	public void onPause(Activity activity) {

	}

	public void onStop(Activity activity) {

	}

	public void onDestroy(Activity activity) {

	}

	public void onNewIntent(Activity activity, Intent intent) {

	}

	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {

	}

	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

	}

	public void onActivityResult(Activity activity, int requestCode,
								 int resultCode, Intent data) {


	}

	/**
	 * Final, so subclasses read the activity stored by SDKInit but cannot change how it is
	 * returned.
	 */
	public final Activity getActivity() {
		return activity;
	}

	public final ChannelSdkCallback getSdkCallback() {
		return sdkCallback;
	}
}
