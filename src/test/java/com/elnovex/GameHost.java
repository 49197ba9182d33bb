package com.elnovex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elnovex.shiyan.laiyouxi.UnityPlayerNativeActivity;
import com.elnovex.u3dpackage.activity.Activity_Login;
import com.elnovex.u3dpackage.pay.PayMent;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The host's part for the tests: the server stand-in, the launcher and the game's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/** A pay request as the game sends it with doAndroidMessage(1, …): MM and eStore have charging points. */
	static final String PAY_REQUEST = "{\"gameID\":\"g1\",\"userID\":\"u100\",\"userSP\":\"1001\",\"goodsID\":\"gold60\","
			+ "\"unLockID\":\"7\",\"goodsDes\":\"60金币\",\"goodsDes1\":\"60金币\",\"goodsDes2\":\"立即到账\",\"goodsDes3\":\"\","
			+ "\"goodsDes4\":\"60金币礼包\",\"goodsPrice\":\"6\",\"payTypes\":[{\"payType\":1,\"payName\":\"移动话费\",\"payPointID\":1},"
			+ "{\"payType\":4,\"payName\":\"天翼\",\"payPointID\":1},{\"payType\":6,\"payName\":\"支付宝\"},"
			+ "{\"payType\":7,\"payName\":\"银联\"},{\"payType\":8,\"payName\":\"神州付\"},{\"payType\":24,\"payName\":\"微信\"},"
			+ "{\"payType\":42,\"payName\":\"微信H5\"}],\"chargingPoints\":[{\"payType\":1,\"price\":\"6\",\"pointID\":1,"
			+ "\"code1\":\"30000881234501\"},{\"payType\":4,\"price\":\"6\",\"pointID\":1,\"code1\":\"TOOL1\",\"appCid\":\"cid4\"}]}";

	static HttpServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null) {
			server = GameServer.startAsProxy();
		}
	}

	@Before
	public void newGame() throws Exception {
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		UnityPlayer.received.clear();
		System.clearProperty("sharesdk.Wechat.userId");
		// PayMent keeps its first activity for the life of the process; each test starts the app anew.
		Field instance = PayMent.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper, as work from other threads reaches it, until done holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens the launcher's login screen and clicks one of its buttons. */
	static Activity_Login clickLogin(int button) {
		Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
		login.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	/** Logs in with the button and starts the game with the intent that login sent. */
	static UnityPlayerNativeActivity startGame(int button) {
		Intent intent = shadowOf(clickLogin(button)).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent).setup().get();
	}

	/** Runs the channel activity that the game started and hands its answer back to the game. */
	static void answer(Activity game, Intent started) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		ShadowActivity channel = shadowOf(Robolectric.buildActivity(type, started).setup().get());
		shadowOf(game).receiveResult(started, channel.getResultCode(), channel.getResultIntent());
	}
}
