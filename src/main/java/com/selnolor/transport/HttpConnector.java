/*
 * Keeps process-wide connection state in public static fields and forwards POST calls to
 * RestClientTest, passing the listener and session token through.
 */
package com.selnolor.transport;

import com.obverel.android.IDBScreen;
import com.obverel.android.RestClientTest;

import java.util.Hashtable;

public class HttpConnector extends Thread 
{	
	public static String connDeviceStr = "";
	public static String ServerIP="";
	public static boolean UseSSL;
	public static String baseURL = "";
	public static String Language = "DEFAULT";
	public static String guestphotourl,countryphotourl;
    public static String _action="";
    public static int OpenConnections;
	/**
	 * Request.interrupt sets this flag and then polls it for up to about 300 ms, waiting for other
	 * code to clear it.
	 */
	public static boolean Exit;
    public static boolean Started;
	public static int ConnectionMode;
	public static byte[] bytedata;
    public static String SessionId;
    
    /**
     * Request.start calls this on the scheduler thread and skips its callback when the returned
     * text contains "Not Called".
     */
    public static String callWebService(String serviceurl, String param,IDBScreen db, String token) {
    	return new RestClientTest().callPostService(serviceurl, param,db,token);
    }

    public static String getResponse(String _url,Hashtable<String, String> parameters,String action)
    {
    	String returnbuf = "";
        return returnbuf;
    }
	
    
	
}
