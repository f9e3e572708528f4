/*
 * Stand-in for egame's CheckTool (cn.play.dserv), which can't be had here: exit shows a plain confirm
 * dialog; more stands for egame's more-games page and only notes the activity that asked for it.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {
	public static Activity moreAskedBy = null;

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				}).show();
	}

	public static void more(Activity activity) {
		moreAskedBy = activity;
	}
}
