/*
 * Egame pay listener whose failure, cancel and success callbacks are native methods that receive
 * the result map, plus an int on failure.
 */
package wyd.jsct.egame;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

import wyd.jsct.JsctLinker;

public class PayResultListener implements EgamePayListener {

	private JsctEGame m_pJsctLinker;
	
	public PayResultListener(JsctLinker linker){
		m_pJsctLinker = (JsctEGame) linker;
	}
	
	/**
	 * This constructor leaves the linker null.
	 */
	public PayResultListener(){

	}
	
	@Override
	public native void payFailed(Map<String, String> paramMap, int paramInt);

	@Override
	public native void payCancel(Map<String, String> paramMap);

	@Override
	public native void paySuccess(Map<String, String> paramMap);

}
