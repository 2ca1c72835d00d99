/*
 * Callbacks each screen provides: element updates, freeing and resetting state, request
 * parameters, alerts, login and connectivity checks.
 */
package com.obverel.android;

import java.util.Hashtable;

public interface IDBScreen
{
	public void update(String pElementID, String pCurrentValue, boolean pUpdateChildModel);
	public void releaseMemory();
	public void reset();
	public Hashtable<String, String> getNewParameters(String pElementID, Hashtable<String, String> pDicParameter);
	public void showAlert(String pTitle, String pMessage, String pIcon, String pAlertTag);
	public boolean IsInternetConnectted();
	public void ShowLogin();
	public void showNoNetworkAlert();
	
}
