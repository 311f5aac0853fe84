package com.caldetro.zhihuiwuye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldetro.stub.StubServer;
import com.caldetro.zhinengwuye.Bean.LoginObject;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server with a fresh copy of its seed data and points the JVM's HTTP proxy at it, so that the
 * app's requests reach it whatever address they name.
 */
public final class TestServer {
	private static StubServer server;

	/**
	 * Any running server is stopped first. Each start reloads the seed, so rows written by earlier
	 * tests are gone.
	 */
	public static StubServer start() throws Exception {
		stop();
		server = new StubServer("stubs/server/seed.json");
		// Only the http.* proxy properties are set, so HTTPS requests do not pass through this
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		// server.start() returns the port it listens on.
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
		return server;
	}

	/**
	 * The proxy properties stay set, so after stop, requests hit a closed local port and fail.
	 * Failure tests rely on this.
	 */
	public static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Sets the user state LoginActivity keeps for the running server's members row "1". */
	public static void logIn() {
		// Needs a started server, since the user is read from its members row 0.
		LoginObject user = server.table("members").getJSONObject(0).toJavaObject(LoginObject.class);
		MyApplication.getInstance().ID = user.id;
		MyApplication.getInstance().lname = user.Name;
		MyApplication.getInstance().tel = user.cell_no;
		MyApplication.getInstance().username = user.cell_no;
		MyApplication.getInstance().password = user.password;
		MyApplication.getInstance().money = user.amount;
		MyApplication.getInstance().Address = user.getAddress();
		MyApplication.user = user;
		MyApplication.IS_LOGIN = true;
	}

	/** Clears the user state again, as after logging out. */
	public static void logOut() {
		MyApplication.IS_LOGIN = false;
		MyApplication.user = new LoginObject();
		// Dropping the instance also drops the fields logIn set on it.
		MyApplication.instance = null;
	}

	/** Runs the main looper until the condition holds, so that requests in flight come back. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 15 s of wall time. Idling the main looper runs the callbacks that request threads post,
		// with a 10 ms pause between checks.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
