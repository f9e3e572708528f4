/*
 * Registers one delegate that records each lifecycle call, drives WydDelegateManager's static
 * calls in a fixed order, and checks the delegate saw every call once, in that same order.
 */
package wyd.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WydDelegateManagerTest {

	@Test
	public void delegateReceivesEachLifecycleCall() {
		final List<String> calls = new ArrayList<String>();
		WydDelegateManager.addDelegate(new WydDelegateBase() {
			public void onCreate() { calls.add("create"); }
			public void onStart() { calls.add("start"); }
			public void onResume() { calls.add("resume"); }
			public void onPause() { calls.add("pause"); }
			public void onStop() { calls.add("stop"); }
			public void onDestroy() { calls.add("destroy"); }
			// Only the request code is recorded, so 7 shows the argument was passed through.
			public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
			public void onRestart() { calls.add("restart"); }
			public void onFinish() { calls.add("finish"); }
		});
		WydDelegateManager.onCreate();
		WydDelegateManager.onStart();
		WydDelegateManager.onResume();
		WydDelegateManager.onPause();
		WydDelegateManager.onStop();
		WydDelegateManager.onRestart();
		// Null data must not stop the call reaching the delegate.
		WydDelegateManager.onActivityResult(7, 0, null);
		WydDelegateManager.onFinish();
		WydDelegateManager.onDestroy();
		// The expected order is simply the order of the calls above.
		assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "result 7",
				"finish", "destroy"), calls);
	}
}
