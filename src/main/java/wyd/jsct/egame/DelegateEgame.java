/*
 * Lifecycle delegate whose only active hook is onFinish. It hands exit to CheckTool.exit and
 * finishes the stored activity only when the exit callback fires; cancel leaves it running.
 */
package wyd.jsct.egame;

import android.app.Activity;
import android.content.Intent;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import wyd.adapter.WydDelegateBase;
import wyd.adapter.WydExtenderBase;

public class DelegateEgame implements WydDelegateBase {
	private Activity m_activity;

	public DelegateEgame() {
		// The activity is read once here, so onFinish acts on this instance even if the base later
		// holds another.
		m_activity = WydExtenderBase.getActivity();
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onFinish() {
		CheckTool.exit(m_activity, new ExitCallBack() {

			@Override
			public void exit() {
				m_activity.finish();
			}

			@Override
			public void cancel() {
			}
		});
	}

}
