/*
 * Drives UnityPlayerNativeActivity through startGame, given a login button id, and checks what the
 * activity sets up and how it answers the game. The tests cover the SD directories and the player
 * view, the splash timing, the shared handler and the start info. They also cover a cancelled
 * payment reaching the game and the toasts that onActivityResult shows for channel results.
 */
package com.elnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elnovex.asdk.R;
import com.elnovex.shiyan.laiyouxi.UnityPlayerNativeActivity;
import com.elnovex.u3dpackage.dialog.Dialog_Splash;
import com.elnovex.u3dpackage.pay.PayMent;
import com.elnovex.u3dpackage.utils.U3dUtils;
import com.elnovex.utils.MyConstant;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class GameActivityTest extends GameHost {

	@Test
	public void gameStartsWithPlayerSplashAndGuestLogin() {
		UnityPlayerNativeActivity game = startGame(R.id.login_youke);
		for (String dir : new String[] { MyConstant.SDPATH, MyConstant.SDPATH_PIC, MyConstant.SDPATH_APP }) {
			assertTrue(dir, new File(dir).isDirectory());
		}
		assertTrue(game.findViewById(android.R.id.content).getClass().getName(),
				((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// Advancing the main looper's clock by SHOW_MILLIS runs the splash's delayed dismiss.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dialog_Splash.SHOW_MILLIS));
		assertFalse(splash.isShowing());
		// Because it is the same handler object, results that PayMent sends, such as message 1004,
		// go to the activity's handler.
		assertSame(UnityPlayerNativeActivity.handler, PayMent.getUnityHandler());
		// After a guest login, type 2 returns null, as does the unknown type 99.
		assertNull(UnityPlayerNativeActivity.doAndroidMessage(2, null));
		assertNull(UnityPlayerNativeActivity.doAndroidMessage(99, null));
	}

	@Test
	public void startInfoTellsHowTheGameWasStarted() throws Exception {
		startGame(R.id.login_zhanghao);
		JSONObject info = new JSONObject(UnityPlayerNativeActivity.doAndroidMessage(3, null));
		// The account login gives startType 2; sp and qdid are the config's values, and isThird is
		// the 0 that parserXML sets.
		assertEquals("2", info.getString("startType"));
		assertEquals("1001", info.getString("sp"));
		assertEquals("2001", info.getString("qdid"));
		assertEquals("0", info.getString("isThird"));
	}

	@Test
	public void payResultReachesTheGameAsMessage1004() throws Exception {
		startGame(R.id.login_youke);
		// doAndroidMessage runs on another thread, as it does when the game calls it; the dialog
		// appears only after the main looper runs the task it posted.
		Thread gameThread = new Thread(() -> UnityPlayerNativeActivity.doAndroidMessage(1, PAY_REQUEST));
		gameThread.start();
		gameThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog payDialog = ShadowDialog.getLatestDialog();
		payDialog.findViewById(R.id.pay_list_exit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(payDialog.isShowing());
		// UnityPlayer.received records each UnitySendMessage call as class.method(message).
		assertEquals(U3dUtils.unityClass + "." + U3dUtils.unityFunName + "(取消支付)", UnityPlayer.received.get(0));
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void channelResultsAreToasted() {
		UnityPlayerNativeActivity game = startGame(R.id.login_youke);
		String[][] codes = { { "00", "支付请求已发送,请稍后刷新用户信息查看结果" }, { "01", "支付失败" }, { "02", "支付取消" }, { "03", "支付异常" } };
		for (String[] code : codes) {
			shadowOf(game).callOnActivityResult(10, 0, new Intent().putExtra("respCode", code[0]));
			assertEquals(code[1], ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		// An unknown respCode shows no toast; the reset keeps the earlier toasts from counting.
		shadowOf(game).callOnActivityResult(10, 0, new Intent().putExtra("respCode", "99"));
		assertNull(ShadowToast.getTextOfLatestToast());
		// A type extra that is not JSON is reported with the same text as code 03.
		shadowOf(game).callOnActivityResult(88560, 0, new Intent().putExtra("type", "not json"));
		assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
	}
}
