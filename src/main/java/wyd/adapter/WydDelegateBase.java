/*
 * Lifecycle callbacks a delegate implements so WydDelegateManager can forward Activity events,
 * including results and finish.
 */
package wyd.adapter;

import android.content.Intent;

public interface WydDelegateBase {
	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRestart();

	void onFinish();
}
