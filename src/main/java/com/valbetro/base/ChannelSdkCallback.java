/*
 * Answers the SDK gives the game: login info, logout, exit decision and OAID.
 */
package com.valbetro.base;

/**
 * 游戏实现的SDK回调接口
 */
public interface ChannelSdkCallback {

	void onLoginChannelCallback(String loginInfo);

	void onLogOutCallback(String msg);

	void onExiGameCallback(boolean isExit, String msg);

	void onGetOaidCallback(boolean isSupport, String oaid);
}
