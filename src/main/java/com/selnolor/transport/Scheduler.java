/*
 * Runs queued Requests on its own thread, making a pass every 200 ms. register accepts a request
 * only when its listener reports a connection, and merges it with any pending request for the same
 * action. doExecute runs one-shot requests (interval 0) once and periodic ones whenever they are
 * due. Finished or interrupted requests are gathered in _deleted and removed from _requests at the
 * end of each pass.
 */
package com.selnolor.transport;

import android.util.Log;

import com.selnolor.appdata.AppConstants;
import com.selnolor.helper.Helper;

import java.util.Vector;

public class Scheduler extends Thread {
	public static boolean logoutflag = false; 
	private Vector<Request> _requests = new Vector<Request>();
	/**
	 * Set just before each start, so the catch in run can tell which request was executing when it
	 * failed.
	 */
	public Request _currentRequest;
	private Vector<Request> _deleted = new Vector<Request>();
	private Vector<Request> _queued = new Vector<Request>();

	private boolean _exit = false;

	public void register(Request request) {
		Log.e("fdsfdsfds",request.getUrl());
		// With no connection the request is dropped: StartBreak and StopBreak send the listener to
		// login, and any other action shows the no-network alert.
		if (!request._listener.IsInternetConnectted()) {
			if(!request.getAction().equalsIgnoreCase("StartBreak") && !request.getAction().equalsIgnoreCase("StopBreak")) {
				request._listener.showNoNetworkAlert();
			} else {
				request._listener.ShowLogin();
			}
		} else {
			synchronized (_requests) {
//                sometimes we may need to replace pending request
				if(request.isReplace){
					for (int i=0;i<_requests.size();i++){
						if(_requests.elementAt(i).getAction().equals(request.getAction())){
							request.setLastExecute(0);
							_requests.remove(i);
							_requests.insertElementAt(request, 0);
							break;
						}
					}
				}

				// if has request of same type , make the next run at 3sec later
				Request r = getRequest(request.getAction());
				if (r != null) {
					// When both requests are periodic, the new one is not kept; only the pending
					// one is made due at once.
					if (r.getSeconds() == 0 && request.getSeconds() == 0) {
						// replace it if manual
						_requests.removeElement(r);
						_requests.addElement(request);
					} else if (r.getSeconds() > 0 && request.getSeconds() == 0) {
						// another request, use running due to last
						r.setLastExecute(System.currentTimeMillis() + 3000L);
						// The pending periodic request's last run was just set 3 s ahead, so with
						// a 10 s interval it next runs 13 s from now.
						_requests.addElement(request);
					} else if (r.getSeconds() == 0 && request.getSeconds() > 0) {
						// refresh request, set start 3 sec later
						request.setLastExecute(System.currentTimeMillis() + 3000L);
						// With a 5 s interval, the new periodic request first runs about 8 s after
						// it is registered.
						_requests.addElement(request);
					} else if (r.getSeconds() > 0 && request.getSeconds() > 0) {
						// refresh request. run it now without waiting
						r.setLastExecute(0);
					}
				} else {
					_requests.insertElementAt(request, 0);
				}
			}
		}
	}

	private Request getRequest(String action) {
		for (int i = 0; i < _requests.size(); i++) {
			Request r = _requests.elementAt(i);
			if (r.getAction().equals(action))
				return r;
		}

		return null;
	}

	/**
	 * Only marks the request: doExecute skips it and then removes it at the end of its pass.
	 */
	public void interrupt(String action) {
		synchronized (_requests) {
			try {
				Request r = getRequest(action);
				if (r != null) {
					if (!_deleted.contains(r))
						_deleted.addElement(r);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void removeRequest(Request r) {
		_requests.removeElement(r);
		// Also sets the exit flag, so the run loop ends after its current pass.
		_exit = true;
	}

	public void exit() {
		_requests.removeAllElements();
		_exit = true;
	}

	public boolean isExit() {
		return _exit;
	}

	private void doExecute() {
		for (int i = 0; i < _requests.size(); i++) {
			Request request = _requests.elementAt(i);
			// check if deleted
			if (!_deleted.contains(request)) {
				if (request.getSeconds() == 0) {
					// this will delete the manual ones

					_currentRequest = request;
					request.start();

					// Marking a one-shot request after start returns means it is removed at the
					// end of this pass and runs only once.
					if (!_deleted.contains(request))
						_deleted.addElement(request);
				} else {
					// if future execution arrived
					if (request.getNextExecute() <= System.currentTimeMillis()) {
						_currentRequest = request;
						request.start();

						// The time is taken after start returns, so the interval counts from the
						// end of the call; for example, a 2 s call with a 5 s interval runs again
						// about 7 s after it last began.
						request.setLastExecute(System.currentTimeMillis());
					}
				}
			}
		}

		_currentRequest = null;
		synchronized (_requests) {
			// The removal runs under the lock, so register cannot add a request while deleted ones
			// are being taken out.
			for (int i = 0; i < _deleted.size(); i++) {
				_requests.removeElement(_deleted.elementAt(i));
			}
			_deleted.removeAllElements();
		}
	}

	private void CheckConnectionQueue() {
		if(Helper.connectionQueue.size() > 0){
			for(int q = 0 ; q < Helper.connectionQueue.size(); q++) {
				Request request = Helper.connectionQueue.get(q);
				if (request._listener.IsInternetConnectted()) {
					request.start();
				} else {
					// If the listener stays offline for NETWORK_NOT_AVAILABLE_TIME_SECONDS since
					// Helper.startTime, the scheduler is stopped, the listener is sent to login
					// and the timer is reset.
					if ((System.currentTimeMillis() - Helper.startTime) >= AppConstants.NETWORK_NOT_AVAILABLE_TIME_SECONDS * 1000) {
						Helper.stopScheduler();
						request._listener.ShowLogin();
						Helper.startTime = 0;
					}
				}
			}
		}
	}



	public void run() {
		while (!_exit) {
			try {
				// An exception skips the failing request and the loop carries on.
				doExecute();
			} catch (Exception ex) {
				ex.printStackTrace();
				// A one-shot request that threw is marked for removal, and a periodic one is
				// pushed a full interval ahead.
				Request failed = _currentRequest;
				_currentRequest = null;
				if (failed != null) {
					if (failed.getSeconds() == 0) {
						if (!_deleted.contains(failed))
							_deleted.addElement(failed);
					} else {
						failed.setLastExecute(System.currentTimeMillis());
					}
				}
			}

			// The flag is checked after each pass, so calling exit during a pass stops the loop
			// without another sleep.
			if (_exit)
				return;

			try {
				sleep(200);
			} catch (Exception e) {

			}
		}
	}
}
