// Stand-in for the game's order and user servers, on 127.0.0.1. The code's URLs keep their host names:
// startAsProxy() points the JVM's proxy setting (http.proxyHost/http.proxyPort) at this server.
// Answers are computed from the posted fields; a missing field gives a non-zero status.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
	public static final int MISSING_FIELD = 1;
	public static final int UNKNOWN_ADDRESS = 2;
	private static final AtomicInteger orders = new AtomicInteger();

	public static HttpServer startAsProxy() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", GameServer::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			answer = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody())).toString();
		} catch (JSONException e) {
			answer = "{\"status\":" + UNKNOWN_ADDRESS + "}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static JSONObject answer(String path, Map<String, String> form) throws JSONException {
		JSONObject answer = new JSONObject();
		boolean register = path.endsWith("/api/thirdregist.html");
		String[] needed = register ? new String[] { "tuid", "type", "sp", "qdid" }
				: new String[] { "paytype", "userid", "price", "unlockid", "sp", "qdid" };
		for (String field : needed) {
			if (form.get(field) == null || form.get(field).isEmpty()) {
				return answer.put("status", MISSING_FIELD).put("msg", "missing " + field);
			}
		}
		answer.put("status", 0);
		if (register) {
			String userId = UUID.nameUUIDFromBytes((form.get("type") + ":" + form.get("tuid")).getBytes(StandardCharsets.UTF_8)).toString();
			return answer.put("userid", userId).put("tuid", form.get("tuid")).put("nickname", form.get("tnick"));
		}
		String orderId = form.get("paytype") + System.currentTimeMillis() + String.format("%04d", orders.incrementAndGet() % 10000);
		if (path.endsWith("/xqt/addorders.html")) {
			String amount = String.valueOf(Math.round(Double.parseDouble(form.get("price")) * 100));
			String[][] fields = { { "xqtPay.mhtOrderNo", orderId }, { "XqtPay.payChannelType", "13" },
					{ "XqtPay.consumerId", form.get("userid") }, { "XqtPay.mhtOrderName", form.get("unlockid") },
					{ "XqtPay.mhtOrderDetail", form.get("unlockid") }, { "XqtPay.mhtOrderAmt", amount },
					{ "XqtPay.notifyUrl", "http://pay.example/xqt/notify.html" }, { "XqtPay.superid", form.get("sp") } };
			StringBuilder signed = new StringBuilder();
			for (String[] field : fields) {
				answer.put(field[0], field[1]);
				signed.append(field[1]).append('&');
			}
			return answer.put("XqtPay.sign", md5(signed.toString()));
		} else if (path.endsWith("/SwiftPass/addorders")) {
			answer.put("token_id", md5(orderId));
		} else if (!path.endsWith("/addorders.html")) {
			return answer.put("status", UNKNOWN_ADDRESS);
		}
		return answer.put("orderid", orderId);
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
