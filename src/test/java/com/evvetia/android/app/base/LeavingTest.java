package com.evvetia.android.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.exception.CrashHandler;
import com.evvetia.android.app.success.SuccessedAct;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeavingTest extends PluginTest {
	@Test
	public void updateServiceDownloadsWithProgressThenOpensTheInstaller() throws Exception {
		LoginAct login = loginScreen();
		StringBuilder apk = new StringBuilder();
		while (apk.length() < 20000) {
			apk.append("plug-in 2.0.0 ");
		}
		gateway.data().getJSONObject("files").put("plugin3", apk.toString());
		Session.getSession().getUser().set("downloadPath", gateway.url() + "/download?fileName=plugin3");
		Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "YSSDK_plugin3.apk");
		File external = new File(Environment.getExternalStorageDirectory(), "YSPay/download/YSSDK_plugin3.apk");
		for (int i = 0; !gateway.received().contains("download plugin3") || shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			assertTrue("no progress", i < 1500);
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).runOneTask();
		Notification progress = shadowOf((NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		View view = progress.contentView.apply(login, null);
		assertEquals("银盛通正在下载...", ((TextView) view.findViewById(R.id.name)).getText().toString());
		assertTrue(((TextView) view.findViewById(R.id.tv_progress)).getText().toString().matches("\\d+%"));

		Intent install = waitForStarted();
		File file = saved.exists() ? saved : external;
		assertEquals(apk.toString(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file:" + file, install.getDataString());
		assertTrue(login.isFinishing());
	}

	@Test
	public void downloadNameLeavingTheFolderIsRefused() throws Exception {
		loginScreen();
		gateway.data().getJSONObject("files").put("a/../../../evil", "not an apk");
		Session.getSession().getUser().set("downloadPath", gateway.url() + "/download?fileName=a/../../../evil");
		UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
		waitFor(() -> gateway.received().contains("download a/../../../evil"));
		settle(3500);
		assertNull(nextStarted());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile().getParentFile(), "evil.apk").exists());
	}

	@Test
	public void crashTellsTheMerchantWritesTheTraceAndClosesTheScreens() throws Exception {
		LoginAct login = loginScreen();
		List<Throwable> defaultHandler = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> defaultHandler.add(ex));
		CrashHandler.getInstance().init(login.getApplicationContext());
		RuntimeException crash = new RuntimeException("boom in the plug-in");
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
		assertEquals(Collections.singletonList("false fail"), payEnds);
		String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "EvveTiaPlugin-exception.txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("boom in the plug-in"));
		assertTrue(login.isFinishing());
		assertSame(crash, defaultHandler.get(0));

		defaultHandler.clear();
		MyIntentService.mIRemoteServiceCallback = new IRemoteServiceCallback.Stub() {
			@Override
			public void payEnd(boolean isEnd, String result) throws RemoteException {
				throw new RemoteException("merchant gone");
			}
		};
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, defaultHandler.get(0));
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	@Test
	public void backOnLoginAsksBeforeGivingUpThePayment() throws Exception {
		LoginAct login = loginScreen();
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(ask).getTitle().toString());
		assertEquals("确定要放弃本次支付吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(0);
		assertFalse(ask.isShowing());
		assertFalse(login.isFinishing());
		assertTrue(payEnds.isEmpty());

		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		assertEquals(Collections.singletonList("true cancel"), payEnds);
		assertTrue(login.isFinishing());
	}

	@Test
	public void backOnOtherScreensPopsThemAndOnSuccessEndsThePayment() throws Exception {
		LoginAct login = login("13800138000", "abc123");
		ChoiceAct choice = open(ChoiceAct.class);
		choice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(choice.isFinishing());
		assertFalse(login.isFinishing());

		SuccessedAct success = Robolectric.buildActivity(SuccessedAct.class, new Intent().putExtra("successed_FLAG", 1)).setup().get();
		success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Collections.singletonList("true success"), payEnds);
		assertTrue(success.isFinishing());
		assertTrue(login.isFinishing());
	}

	private static Intent waitForStarted() {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}
}
