/*
 * Fetches the device OAID from ChannelInterface and delivers it once to a callback, waiting up to
 * about three seconds when the answer is not immediate. The ChannelInterface callback and a
 * polling thread share oaid and hasIdsRead, which are volatile for that reason; the thread sleeps
 * in one-second steps until the flag is set or three steps pass, then posts the result to the UI
 * thread.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 *
 * 用于获取oaid的方法
 *
 */
public class MsaDeviceIdsHandler{

    private volatile String oaid = "";
    private volatile boolean hasIdsRead = false;
    private AtomicInteger timeCount = null;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private void initMsaDeviceIds(Context context) {
        ChannelInterface.getOAID((Activity) context, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                // The flag turns true only when the reply holds an OAID key; otherwise the poller
                // runs to its limit.
                if(code!=0) {
                    hasIdsRead = false;
                }

                if(jsonObject!=null && jsonObject.has("OAID")) {
                    oaid = jsonObject.optString("OAID");
                    hasIdsRead = true;
                }
            }
        });
    }


    public void getOaid(Context context, IMsaDeviceIdsCallback callback) {
        // Reset first so a synchronous reply shows up: if the callback ran inside
        // initMsaDeviceIds, the flag is already true at the check below.
        hasIdsRead = false;
        initMsaDeviceIds(context);
        if (!hasIdsRead) {
            //没有拿到值，去循环等待赋值
            Log.i("oaid", "开始等待oaid循环执行操作");
            Activity activity = (Activity) context;
            timeCount = new AtomicInteger(0);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //循环看值有无赋值，没有就休眠1秒执行，
                    while (!hasIdsRead) {
                        try {
                            // With no reply, the counter reaches 1, 2, 3 after three sleeps and
                            // the loop ends itself by setting the flag; an interrupt skips that
                            // step's count and lengthens the wait.
                            Thread.sleep(1000);
                            timeCount.getAndIncrement();
                            Log.i("oaid", "循环" + timeCount.get() + "次");
                            //失败超过3次就自动停止循环查找
                            if (timeCount.get() >= 3) {
                                //超过3次 需通知失败 不然会一直开启线程
                                hasIdsRead = true;
                                Log.i("oaid", "循环" + timeCount.get() + "次，停止循环");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //当值获取完成后一定执行回调拿数据
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success is judged by a non-empty oaid, not by the flag, because a
                            // timeout sets the flag too.
                            if (judgeStrNull(oaid)) {//获取不到oaid
                                Log.i("oaid", "获取oaid 失败");
                                callback.onIdsRead(false, "");
                            } else {//成功
                                Log.i("oaid", "获取oaid 成功" + oaid);
                                callback.onIdsRead(true, oaid);
                            }
                        }
                    });
                }
            }).start();
        } else {
            //获取到值了直接回调
            Log.i("oaid", "获取oaid成功，无需循环查询。 + ：" + oaid);
            callback.onIdsRead(true, oaid);
        }
    }


    public interface IMsaDeviceIdsCallback {
        void onIdsRead(boolean bValid, String oaid);
    }

    public static boolean judgeStrNull(String str) {
        if (str == null || str.equals("")) {
            return true;
        } else {
            return false;
        }
    }


}
