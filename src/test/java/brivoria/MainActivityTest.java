/*
 * Drives MainActivity through one session: tapping login registers a channel callback that the
 * test then answers itself, and the back key starts an exit that ends in a confirm dialog.
 */
package brivoria;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.ralvalix.util.ResourceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loginThenExitThroughTheConfirmDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(ResourceHelper.getId(activity, "bt_login")).performClick();
        // Answering code 0 with a uid makes the SDK call onLoginChannelCallback, whose toast must
        // contain the uid as JSON text.
        ChannelInterface.callbacks.get("login").onFinished(0, new JSONObject().put("uid", "u42"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"uid\":\"u42\""));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Code 26 shows a confirm dialog instead of exiting at once; pressing its positive button
        // and idling the main looper lets onExiGameCallback(true) call finish().
        ChannelInterface.callbacks.get("exit").onFinished(26, new JSONObject());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
