/*
 * Drives the launcher's login screen under Robolectric and checks where each of its three buttons
 * leads: the game activity, started with the matching start type, and for WeChat a user registered
 * through the local GameServer whose JSON the game reads back later. GameHost's @Before points the
 * proxy at the local server and clears the WeChat user id before each test, so properties a test
 * sets do not leak into the next.
 */
package com.elnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.elnovex.asdk.R;
import com.elnovex.shiyan.laiyouxi.UnityPlayerNativeActivity;
import com.elnovex.shiyan.laiyouxi.ZXApplication;
import com.elnovex.u3dpackage.activity.Activity_Login;
import com.elnovex.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class LoginTest extends GameHost {
	private static final String GAME = "com.elnovex.shiyan.laiyouxi.UnityPlayerNativeActivity";

	@Test
	public void appStartsOnLoginScreenWithConfig() {
		Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZXApplication);
		assertNotNull(login.findViewById(R.id.login_layout).getBackground());
		for (int id : new int[] { R.id.login_youke, R.id.login_weixin, R.id.login_zhanghao }) {
			assertNotNull(((ImageView) login.findViewById(id)).getDrawable());
		}
		// By the time the login screen is up, Utils.objLaiyouxi holds these configured values; the
		// login tests below check how each button changes them.
		assertEquals("1001", Utils.objLaiyouxi.getSdk_sp());
		assertEquals("MM_APP_ID", Utils.objLaiyouxi.getSdk_mmAppid());
		assertEquals("com.elnovex.shiyan.laiyouxi", Utils.objLaiyouxi.getApp_packageName());
	}

	@Test
	public void guestLoginStartsGameWithStartType1() {
		Activity_Login login = clickLogin(R.id.login_youke);
		Intent game = shadowOf(login).getNextStartedActivity();
		assertEquals(GAME, game.getComponent().getClassName());
		// Guest login passes no user JSON; only the WeChat path adds TUserJson to the start
		// intent.
		assertNull(game.getStringExtra("TUserJson"));
		assertEquals("1", Utils.objLaiyouxi.getSdk_startType());
		assertTrue(login.isFinishing());
	}

	@Test
	public void accountLoginStartsGameWithStartType2() {
		Activity_Login login = clickLogin(R.id.login_zhanghao);
		assertEquals(GAME, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", Utils.objLaiyouxi.getSdk_startType());
	}

	@Test
	public void wechatLoginRegistersUserAndGameReadsIt() throws Exception {
		// The ShareSDK stub signs in whoever these properties name; without a userId it reports a
		// cancel instead.
		System.setProperty("sharesdk.Wechat.userId", "wx-openid-1");
		System.setProperty("sharesdk.Wechat.userName", "小明");
		Activity_Login login = clickLogin(R.id.login_weixin);
		// Registration with the server finishes off the main thread, so the start intent appears
		// only after polling the looper.
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent intent = shadowOf(login).getNextStartedActivity();
		JSONObject user = new JSONObject(intent.getStringExtra("TUserJson"));
		assertEquals("wx-openid-1", user.getString("tuid"));
		assertEquals("小明", user.getString("nickname"));
		// 36 is the length of the UUID string that GameServer derives from type and tuid.
		assertEquals(36, user.getString("userid").length());
		// A third-party login switches sp from the configured 1001 to 1002 and also sets qdid and
		// isThird.
		assertEquals("1002", Utils.objLaiyouxi.getSdk_sp());
		assertEquals("2002", Utils.objLaiyouxi.getSdk_qdid());
		assertEquals("1", Utils.objLaiyouxi.getSdk_isThird());
		assertTrue(login.isFinishing());
		// Starting the game with that same intent lets doAndroidMessage(2, null) return the stored
		// user JSON unchanged.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent).setup();
		assertEquals(intent.getStringExtra("TUserJson"), UnityPlayerNativeActivity.doAndroidMessage(2, null));
	}

	@Test
	public void wechatLoginWithoutServerShowsNetError() throws Exception {
		System.setProperty("sharesdk.Wechat.userId", "wx-openid-2");
		// Binding port 0 picks a free port, and closing it at once leaves a port with no listener,
		// so the proxied request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		Activity_Login login = clickLogin(R.id.login_weixin);
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// Any other dialog shown during login must already be closed, so only the error alert is
		// still visible.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog() || !dialog.isShowing());
		}
	}
}
