/* Stand-in for egame's exit callback (cn.play.dserv), which can't be had here. */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
