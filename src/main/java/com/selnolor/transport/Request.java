/*
 * Describes one web-service call, made of a URL, an action name, a JSON body, a repeat interval
 * and a listener, and runs it for the Scheduler. start posts the body through HttpConnector on the
 * calling thread. It then passes the action and response to the listener's update on a new
 * CallBackThread, so listener work does not hold up the scheduler loop. An interval of 0 marks a
 * one-shot request; a positive interval lets the Scheduler repeat the call through getNextExecute
 * and setLastExecute.
 */
package com.selnolor.transport;

import com.obverel.android.IDBScreen;
import com.selnolor.helper.Helper;

import java.util.Hashtable;

public class Request {
    private String _url;
    private String _action;

    private String _data;
    private int _seconds;
    public IDBScreen _listener;
    /**
     * Time of the last run in epoch milliseconds; the Scheduler sets it to 0 to make a periodic
     * request due at once.
     */
    public long _lastExecute = 0;
    private boolean _exit = false;
    private int _try = 0;
    private int _maxTries = 1;

    public static Hashtable<String, String> _loginData;
    public static String _loginURL = "";
    public static String loginAction;
    private String _token;
    boolean autocallreq = false;
    public boolean isReplace =false ;

    public Request(String URL, String action, String data, int seconds, IDBScreen listener) {
        _url = URL;
        _data = data;
        _seconds = seconds;
        _listener = listener;
        _action = action;
    }

    public Request(String URL, String action, String data, int seconds, IDBScreen listener, String token,boolean autocallreq) {
        _url = URL;
        _data = data;
        _seconds = seconds;
        _listener = listener;
        this.autocallreq = autocallreq;
        _action = action;
        _token = token;
    }

    public IDBScreen get_listener() {
        return _listener;
    }

    public void setIsReplace(boolean isReplace) {
        this.isReplace = isReplace;
    }

    public boolean isAutocallreq() {
        return autocallreq;
    }

    public String getAction() {
        return _action;
    }

    public String getUrl() {
        return _url;
    }

    public int getSeconds() {
        return _seconds;
    }

    /**
     * For example, a last run at 10,000 with an interval of 5 gives 15,000; with an interval of 0
     * the request is due as soon as that last time has passed.
     */
    public long getNextExecute() {
        return (_lastExecute + (_seconds * 1000));
    }

    public void setLastExecute(long value) {
        _lastExecute = value;
    }

    /**
     * Sets the shared exit flag, then sleeps up to three times for 100 ms each, stopping early
     * only if other code clears HttpConnector.Exit.
     */
    public void interrupt() {
        _exit = true;
        HttpConnector.Exit = true;
        for (int i = 0; i < 3; i++) {
            if (!HttpConnector.Exit)
                break;
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Helper.LogException(this,e);
            }
        }
    }

    public void start() {
        try {

            // Once interrupted, later start calls do nothing.
            if (_exit)
                return;

            _try++;
            String response = HttpConnector.callWebService(_url, _data,_listener,_token);

            if (!response.contains("Not Called"))
                new CallBackThread(_action, response,autocallreq).start();


        } catch (Exception e) {
            // Errors are logged and not rethrown, so the Scheduler's own catch does not see
            // failures raised inside this method.
            System.out.print("error=" + e.getMessage());
            Helper.LogException(this,e);
        }

    }



    class CallBackThread extends Thread {
        String action;
        String resp;
        boolean autocall;

        public CallBackThread(String action, String resp,boolean autocallreq) {
            super();
            this.action = action;
            this.resp = resp;
            this.autocall = autocallreq;
        }

        public void run() {
            try {
                _listener.update(action, resp,autocall);
            } catch (Exception e) {
                Helper.LogException(_listener,e);
            }
        }
    }
}
