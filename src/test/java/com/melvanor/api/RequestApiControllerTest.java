/*
 * Checks how RequestApiController reports failures. With no active network it shows the
 * connection-lost dialog and calls onError once OK is pressed. A request to a port that gives no
 * answer ends in the timeout dialog. A failure that arrives after its activity is destroyed shows
 * no dialog. The listener only records, in errored, that onError ran, and each request map carries
 * the url and cat 67.
 */
package com.melvanor.api;

import static com.melvanor.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.utils.AppConstant;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The connection-error and timeout dialogs that every list falls back on. */
@RunWith(RobolectricTestRunner.class)
public class RequestApiControllerTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh activity and
	 * errored starts false.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final boolean[] errored = new boolean[1];
	private final AsyncTaskCompleteListener listener = new AsyncTaskCompleteListener() {
		public void onTaskCompleted(String result, boolean loader, int requestedFor) {
		}

		public void onError(Object result, boolean loader, int requestedFor) {
			errored[0] = true;
		}
	};

	private Map<String, String> request(String url) {
		Map<String, String> map = new HashMap<>();
		map.put("url", url);
		map.put("cat", "67");
		return map;
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void offlineShowsConnectionErrorAndOkCallsOnError() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the device is reported as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The constructor starts the request itself; there is no separate execute call.
		new RequestApiController(activity, request("http://media-api.example/api_1.0.1.php?"), true, 1, AppConstant.M_POST, listener);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.connection_lost_message), message(dialog));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper lets any callback posted by the click run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(errored[0]);
	}

	@Test
	public void requestWithNoAnswerShowsTimeout() throws Exception {
		new RequestApiController(activity, request("http://media-api.example:9/api_1.0.1.php?"), true, 1, AppConstant.M_POST, listener);
		String timeout = activity.getString(R.string.connection_timeout);
		// The request runs in the background, so the wait polls until the latest dialog carries
		// the timeout message.
		waitUntil(() -> timeout.equals(message(ShadowAlertDialog.getLatestAlertDialog())));
	}

	@Test
	public void failureAfterTheActivityIsDestroyedShowsNoDialog() {
		// The paused executor holds the background work until runAll, so the activity can be
		// destroyed while the request is still pending.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		// loader is false, so no loader dialog opens; a null latest dialog then means the failure
		// showed none either.
		new RequestApiController(controller.get(), request("http://media-api.example:9/api_1.0.1.php?"), false, 1, AppConstant.M_POST, listener);
		controller.pause().stop().destroy();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
