package com.evvetia.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvetia.android.app.base.ChoiceAct;
import com.evvetia.android.app.base.IRemoteService;
import com.evvetia.android.app.base.IRemoteServiceCallback;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.base.MyIntentService;
import com.evvetia.android.app.base.StartAct;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.http.authcode.AuthCode;
import com.evvetia.android.app.view.SwipView;
import com.loopj.android.http.AbstractHttp;
import com.loopj.android.http.pub.Http;
import com.loopj.android.http.pub.HttpLoading;
import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.gateway.Gateway;

/**
 * Runs the plug-in as a merchant's app uses it, against a gateway stand-in of its own; resets the
 * plug-in's singletons between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
	public static final String ORDER = "{\"TradeSn\":\"T20261218001\",\"TranType\":\"01\",\"MercNo\":\"M0001\",\"TermNo\":\"00000001\"}";
	protected Gateway gateway;
	protected final List<String> payEnds = new ArrayList<String>();
	protected final IRemoteServiceCallback callback = new IRemoteServiceCallback.Stub() {
		@Override
		public void payEnd(boolean isEnd, String result) {
			payEnds.add(isEnd + " " + result);
		}
	};

	@Before
	public void startGateway() throws Exception {
		gateway = Gateway.start(0, Gateway.DEFAULT_DATA);
		AbstractHttp.BASE_URL = gateway.url();
		AbstractHttp.BASE_URL_POS = gateway.url();
		Session.getSession().clearAll();
		ActMgrs.getActManager().popAllActivity();
		Http.setCus(null);
		DeviceControl.mDeviceControl = null;
		SwipView.mSwipView = null;
		MyIntentService.mIRemoteServiceCallback = callback;
		AuthCode.mAuthCode = null;
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	/** The merchant's part: binds MyIntentService and hands it the order; gives the StartAct it opens. */
	protected StartAct startPay(String order) throws Exception {
		MyIntentService service = Robolectric.setupService(MyIntentService.class);
		IRemoteService.Stub.asInterface(service.onBind(new Intent())).startPay(order, callback);
		return Robolectric.buildActivity(StartAct.class, nextStarted()).setup().get();
	}

	/** The order through StartAct up to the LoginAct it opens, with LoginAct's own requests answered. */
	protected LoginAct loginScreen() throws Exception {
		startPay(ORDER);
		LoginAct login = open(LoginAct.class);
		waitFor(() -> !Session.getSession().getUser().getString("loginPubkeyK").isEmpty());
		return login;
	}

	/** The wallet login on LoginAct, answered by the gateway. */
	protected LoginAct login(String account, String password) throws Exception {
		LoginAct login = loginScreen();
		type(login, R.id.plugin_login_edtxt_accountname, account);
		type(login, R.id.plugin_login_edtxt_pwd, password);
		login.findViewById(R.id.plugin_login_act_btn_next).performClick();
		waitFor(() -> gateway.received().contains("YS001") && !loading());
		return login;
	}

	/** The ChoiceAct that a successful wallet login opens. */
	protected ChoiceAct choiceScreen(String account, String password) throws Exception {
		login(account, password);
		return open(ChoiceAct.class);
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the next screen the plug-in starts and opens it. */
	protected <T extends Activity> T open(Class<T> type) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] != null || (next[0] = nextStarted()) != null) && !loading());
		if (!type.getName().equals(next[0].getComponent().getClassName())) {
			throw new AssertionError("started " + next[0].getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/** Whether the requests' loading dialog shows: while it does, the plug-in sends no new request. */
	protected static boolean loading() {
		return HttpLoading.showing();
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds (replies arrive there), then a little longer. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			settle(20);
		}
		settle(200);
	}

	/** Lets real time and the main looper's clock run on together, so that frames and replies are handled. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
