/*
 * Sends HTTP requests to one fixed URL and keeps the status code, reason phrase and body text of
 * the last reply in instance fields for the getters. Callers build a client with the URL, a JSON
 * body and a screen, optionally add headers and parameters, and then call one of the send methods,
 * each of which reads the shared header and parameter maps. There are two request paths: the
 * Apache HttpClient methods, which send param values as a query string or an entity, and
 * sendHttpPostNew, which uses HttpURLConnection and writes the JSON body. Several methods also
 * write timing values into AppData, and two of them push the body to the screen's update method.
 */
package com.obverel.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;

import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.MLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;

public class RestClient1 {

	/**
	 * Request-type codes read by callWebService; only POST and GET select a request there, and
	 * JSON and XML fall through with no effect.
	 */
	public static final int POST = 0;
	public static final int GET = 1;
	public static final int JSON = 2;
	public static final int XML = 3;

	public static final String TAG = "RestClient";

	/**
	 * sendHttpPost and the GET branch append the buildParams output directly to this URL, while
	 * the other methods use it unchanged.
	 */
	private String url;

	/**
	 * The Apache paths set both respCode and responsePhrase from the status line, but
	 * sendHttpPostNew sets only respCode, so responsePhrase keeps whatever an earlier call left.
	 */
	private int respCode;
	/**
	 * Holds the last body text, or an error message after a caught failure; each send method
	 * overwrites it.
	 */
	private String response;
	private String responsePhrase;
	/**
	 * Only sendHttpPostNew writes this text, as the raw request body.
	 */
	private String jsonObj;
	/**
	 * Receives the body in sendHttpPost and sendHttpPostNew, always under the key "Login".
	 */
	private IDBScreen scr;
	/**
	 * These are raw maps whose entries are cast to String pairs when iterated, so only String keys
	 * and values may go in; the int overload of addHeader converts its value first.
	 */
	private HashMap params;
	private HashMap headers;
	private JSONArray recvObj;

	public String getResponse() {
		return response;
	}

	public String getErrorMsg() {
		return responsePhrase;
	}

	public int getResponseCode() {
		return respCode;
	}

	/**
	 * Starts with empty header and parameter maps, and nothing is sent until a send method runs.
	 */
	public RestClient1(String url,String jsonObj,IDBScreen scr) {
		this.url = url;
		this.jsonObj = jsonObj;
		this.scr=scr;
		params = new HashMap();
		headers = new HashMap();

	}

	/**
	 * A repeated name replaces the earlier value, because params is a HashMap.
	 */
	public void addParam(String name, String value) {
		params.put(name, value);
	}

	public void addHeader(String name, int value) {
		headers.put(name, String.valueOf(value));
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	/**
	 * Builds name=value pairs joined by "&", encoding values as UTF-8 but leaving names as given.
	 * For example, params {q: "a b"} yields "q=a+b". Pair order follows HashMap iteration, and an
	 * empty map yields "".
	 */
	public String buildParams() throws UnsupportedEncodingException {
		Set<Entry<String, String>> set;
		Entry<String, String> entry;

		String result = "";
		set = (Set<Entry<String, String>>) params.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			entry = it.next();
			String pair = entry.getKey() + "="
					+ URLEncoder.encode(entry.getValue(), "UTF-8");

			// Only pairs after the first get a leading "&", so the result never starts or ends
			// with a separator.
			if (result.length() > 0)
				result += "&" + pair;
			else
				result += pair;
		}
		return result;

	}

	/**
	 * Reads the whole stream as UTF-8 in 4096-char chunks and keeps line breaks; a null stream
	 * gives "". The input stream is closed in finally, even when reading fails.
	 */
	public String convertStreamToString(InputStream is) throws IOException {
		String line = "";

		if (is != null) {
			Writer writer = new StringWriter();
			char[] buffer = new char[4096];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} finally {
				is.close();
			}

			line = writer.toString();
		}

		return line;
	}

	/**
	 * POSTs to url plus the query string, adds every header, sets the param values as the entity,
	 * and uses 40-second connect and read timeouts. When the reply has a body, the body is stored
	 * and passed to scr, which must therefore not be null here. Errors propagate to the caller.
	 */
	public void sendHttpPost() throws ClientProtocolException, IOException {
		InputStream inputStream = null;

		HttpPost httppost = new HttpPost(url + buildParams());
		HttpParams httpParameters = new BasicHttpParams();
		Set<Entry<String, String>> hset;
		Set<Entry<String, String>> pset;
		Entry<String, String> entry;

		hset = (Set<Entry<String, String>>) headers.entrySet();
		pset = (Set<Entry<String, String>>) params.entrySet();
		Iterator<Entry<String, String>> hit = hset.iterator();
		Iterator<Entry<String, String>> pit = pset.iterator();
		while (hit.hasNext()) {
			entry = hit.next();
			httppost.addHeader(entry.getKey(), entry.getValue());
		}

		while (pit.hasNext()) {
			entry = pit.next();
			httppost.setEntity(new StringEntity(entry.getValue()));
		}

		HttpConnectionParams.setConnectionTimeout(httpParameters, 40000);
		HttpConnectionParams.setSoTimeout(httpParameters, 40000);
		httppost.setParams(httpParameters);
		HttpClient httpClient = new DefaultHttpClient();

		// The status line is recorded before the body is read, so getResponseCode works even when
		// there is no entity.
		HttpResponse response = httpClient.execute(httppost);

		respCode = response.getStatusLine().getStatusCode();
		responsePhrase = response.getStatusLine().getReasonPhrase();
		HttpEntity entity = response.getEntity();

		if (entity != null) {
			inputStream = entity.getContent();

			this.response = convertStreamToString(inputStream);
			scr.update("Login", this.response, false);
			inputStream.close();
		}

	}

	/**
	 * Opens an HttpURLConnection, copies the headers as request properties and writes jsonObj as a
	 * UTF-8 body, with 40-second connect and read timeouts. Returns the body, or "Error=" plus the
	 * exception message when anything in the try fails; the response field then holds the body or
	 * the bare message.
	 */
	public String sendHttpPostNew() throws ClientProtocolException, IOException {
		try 
		{
			// The duration printed after the status arrives covers writing the body and waiting
			// for the reply.
			long presentTime = System.currentTimeMillis();
			URL endpoint = new URL(url.toString());
			
			HttpURLConnection urlConnection = (HttpURLConnection) endpoint.openConnection();
			urlConnection.setReadTimeout(40000 /* milliseconds */);
			urlConnection.setConnectTimeout(40000 /* milliseconds */);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");

			Set<Entry<String, String>> hset;
			Entry<String, String> entry;

			hset = (Set<Entry<String, String>>) headers.entrySet();
			Iterator<Entry<String, String>> hit = hset.iterator();

			while (hit.hasNext()) {
				entry = hit.next();
				urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
			}
			
			// Writing to the output stream sends the request, and the writer is flushed and closed
			// before any response is read.
			OutputStream os = urlConnection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			writer
					.write(jsonObj);
			writer.flush();
			writer.close();
			os.close();
			
			boolean flag=false;
			// For URLs naming GetTaskList or GetMobileMasterData,
			// AppData.secondCalculationDiffForResponse receives the current epoch milliseconds
			// after the body is written and before the status is read.
			if(url.toString().contains("GetTaskList") ||  url.toString().toString().contains("GetMobileMasterData"))
			{
				flag=true;  
				Date d1=new Date();
				System.out.println(flag);
			}
			
			
			
			if(flag)
			{
				Date d2=new Date();
				AppData.secondCalculationDiffForResponse=d2.getTime();
		   		  System.out.println(flag);
			}

			// AppData.taskListTime is refreshed on every call that gets this far, whatever the
			// URL.
			Time now = new Time();
			now.setToNow();
			AppData.taskListTime=Helper.convertToDate(now);
			
			// getResponseCode blocks until the status line arrives.
			respCode = urlConnection.getResponseCode();
			long duration = System.currentTimeMillis()-presentTime;
			System.out.println("Duration : "+url+"\t:\t"+duration);

			if (urlConnection != null) {
				// HttpURLConnection.getInputStream throws for error statuses of 400 and above, so
				// those replies end in the catch and return "Error=" text instead of the body.
				InputStream inputStream = (InputStream) urlConnection.getInputStream();
				this.response = convertStreamToString(inputStream);
				// RestClientTest passes no screen: its Request delivers the answer itself.
				if (scr != null)
					scr.update("Login", this.response, false);
				inputStream.close();
			}
		} 
		catch (Exception e) 
		{
				this.response=e.getMessage();
			  	e.printStackTrace();
			  	return "Error="+this.response;
		}

		return response;
	}

	/**
	 * Sends headers and param values as a UTF-8 entity over HTTP/1.1, with no query string.
	 * Returns the body text, decompressed when the server reports gzip, or "Error=" plus the
	 * message on failure. Stale-connection checking is off and TCP_NODELAY is on.
	 */
	public String getHttpPostReponse() throws ClientProtocolException,
			IOException {
		InputStream inputStream = null;
 
		HttpPost httppost = new HttpPost(url);
		HttpParams httpParameters = new BasicHttpParams();

		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		httpParameters.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				HTTP.UTF_8);
		httpParameters.setParameter(CoreProtocolPNames.USER_AGENT,
				"Apache-HttpClient/Android");
		// Any URL containing PostMinibarItems, which includes PostMinibarItemsViaSPS, gets
		// 90-second connect and read timeouts; every other URL gets 40 seconds.
		if(url.contains("PostMinibarItems") ||  url.contains("PostMinibarItemsViaSPS"))
		{
			httpParameters.setParameter("http.connection.timeout", 90000);
			httpParameters.setParameter("http.socket.timeout", 90000);
		}else
		{
			httpParameters.setParameter("http.connection.timeout", 40000);
			httpParameters.setParameter("http.socket.timeout", 40000);
		}
		httpParameters.setParameter("http.connection.stalecheck", false);
		
		Set<Entry<String, String>> hset;
		Set<Entry<String, String>> pset;
		Entry<String, String> entry;

		hset = (Set<Entry<String, String>>) headers.entrySet();
		pset = (Set<Entry<String, String>>) params.entrySet();
		Iterator<Entry<String, String>> hit = hset.iterator();
		Iterator<Entry<String, String>> pit = pset.iterator();
		while (hit.hasNext()) {
			entry = hit.next();
			httppost.addHeader(entry.getKey(), entry.getValue());
		}

		while (pit.hasNext()) {
			entry = pit.next();
			httppost.setEntity(new StringEntity(entry.getValue(), HTTP.UTF_8));
		}
		// Sets the same two timeouts again through the HttpConnectionParams helpers with the same
		// values, so the outcome matches the earlier branch.
		if(url.contains("PostMinibarItems") ||  url.contains("PostMinibarItemsViaSPS"))
		{
			HttpConnectionParams.setConnectionTimeout(httpParameters, 90000);
			HttpConnectionParams.setSoTimeout(httpParameters, 90000);
		}
		else
		{
			HttpConnectionParams.setConnectionTimeout(httpParameters, 40000);
			HttpConnectionParams.setSoTimeout(httpParameters, 40000);
		}
		
		HttpConnectionParams.setTcpNoDelay(httpParameters,true);
		httppost.setParams(httpParameters);
		// Unlike the other Apache paths, this client is built from the parameters themselves.
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		try 
		{
			boolean flag=false;
			Date d1=null;
			
			// For task-list and master-data URLs, the time just after execute returns is stored in
			// AppData.secondCalculationDiffForResponse.
			if(httppost.getURI().toString().contains("GetTaskList") ||  httppost.getURI().toString().contains("GetMobileMasterData"))
			{
				flag=true;  
				d1=new Date();
				System.out.println(flag);
			}
			
			HttpResponse response = httpClient.execute(httppost);
			MLog.d("  After Response ", "");

			if(flag)
			{
				Date d2=new Date();
				AppData.secondCalculationDiffForResponse=d2.getTime();
		   		  System.out.println(flag);
			}

			// taskListTime is set after every successful execute, regardless of URL.
			Time now = new Time();
			now.setToNow();
			AppData.taskListTime=Helper.convertToDate(now);
			
			respCode = response.getStatusLine().getStatusCode();
			responsePhrase = response.getStatusLine().getReasonPhrase();
			HttpEntity entity = response.getEntity();
			boolean isGzipped=false;
			
			if (entity != null) 
			{
				inputStream = entity.getContent();
				
				// A Content-Encoding header whose value names gzip means a gzip body
				Header[] hs = response.getAllHeaders();
				for (Header h : hs) {
				// The name match is case-sensitive, so a header sent as "content-encoding" falls
				// through to the plain UTF-8 read. The header's value must contain gzip.
				if(h.getName().contains("Content-Encoding") && h.getValue().contains("gzip"))
				{
					isGzipped=true;
					break;
				}
				}
				
					// The gzip path reads with readLine, which drops line breaks, and uses the
					// platform default charset; the plain path keeps line breaks and reads UTF-8.
					// For example, a gzipped body "a\nb" is stored as "ab".
					if(isGzipped==true)
					{
					StringBuilder builder = new StringBuilder();
					try {
					    GZIPInputStream gStream = new GZIPInputStream(inputStream);
					    InputStreamReader reader = new InputStreamReader(gStream);
					    BufferedReader in = new BufferedReader(reader);
					    String read;
					    while ((read=in.readLine()) != null) {
					    	builder.append(read);
					    }
						reader.close();
						in.close();
						gStream.close();
					} catch (Exception e) {
						e.printStackTrace();
						// Rethrowing passes the failure to the outer catch, which turns it into an
						// "Error=" return.
						throw e;
					}
					
					this.response=builder.toString();
				}
					else
					{
						this.response = convertStreamToString(inputStream);
					}
				
				    inputStream.close();
			}
		} catch (Exception e) 
		{
				// Any exception here, timeouts and gzip errors included, leaves the bare message
				// in response and returns it prefixed with "Error=".
				this.response = e.getMessage();
			  	e.printStackTrace();
			  	return "Error="+this.response;
		}
		
		return response;
	  }
 
	 /**
	  * POSTs with headers and param values but no query string, then decodes the body as a Bitmap.
	  * Returns null when there is no entity, when BitmapFactory cannot decode the data, or when an
	  * exception is caught; in the last case response holds "Error=" plus the message. respCode
	  * and responsePhrase are set whenever a reply arrives.
	  */
	 public Bitmap getHttpPostImageReponse() throws ClientProtocolException,
		IOException {
	 
		InputStream inputStream = null;
	 
		HttpPost httppost = new HttpPost(url);
		HttpParams httpParameters = new BasicHttpParams();
		Set<Entry<String, String>> hset;
		Set<Entry<String, String>> pset;
		Entry<String, String> entry;

		hset = (Set<Entry<String, String>>) headers.entrySet();
		pset = (Set<Entry<String, String>>) params.entrySet();
		Iterator<Entry<String, String>> hit = hset.iterator();
		Iterator<Entry<String, String>> pit = pset.iterator();
		while (hit.hasNext()) {
			entry = hit.next();
			httppost.addHeader(entry.getKey(), entry.getValue());
		}
	 
		while (pit.hasNext()) {
			entry = pit.next();
			httppost.setEntity(new StringEntity(entry.getValue()));
		}

		HttpConnectionParams.setConnectionTimeout(httpParameters, 40000);
		HttpConnectionParams.setSoTimeout(httpParameters, 40000);
		httppost.setParams(httpParameters);
		HttpClient httpClient = new DefaultHttpClient();
	 
		try 
		{
			boolean flag=false;
			Date d1=null;
			// Writes the same AppData timing values as getHttpPostReponse, around execute.
			if(httppost.getURI().toString().contains("GetTaskList") ||  httppost.getURI().toString().contains("GetMobileMasterData"))
			{
				flag=true;  
				d1=new Date();
				System.out.println(flag);
			}
			HttpResponse response = httpClient.execute(httppost);

			if(flag)
			{
				Date d2=new Date();
				AppData.secondCalculationDiffForResponse=d2.getTime();
		   		  System.out.println(flag);
			}

			Time now = new Time();
			now.setToNow();
			AppData.taskListTime=Helper.convertToDate(now);

			respCode = response.getStatusLine().getStatusCode();
			responsePhrase = response.getStatusLine().getReasonPhrase();
			HttpEntity entity = response.getEntity();
	 
			if (entity != null) {
				inputStream = entity.getContent();
				BufferedInputStream bis = new BufferedInputStream(inputStream);
				Bitmap bp = BitmapFactory.decodeStream(bis);
				bis.close();
				inputStream.close();
				return bp;
			}
	 
		} catch (Exception e) {
			this.response = "Error="+e.getMessage();
		  	e.printStackTrace();
		}
	 
		return null;
	}

	/**
	 * Runs sendHttpPost for POST; for GET it requests url plus the query string with the headers
	 * and stores the reshaped body. Any other reqType, JSON and XML included, sends nothing and
	 * leaves the fields as they were. Exceptions from either request propagate.
	 */
	public void callWebService(int reqType)
			throws IllegalStateException, ClientProtocolException, IOException {

		InputStream inputStream = null;

		Set<Entry<String, String>> set;
		Entry<String, String> entry;

		switch (reqType) {
		case POST:
			sendHttpPost();
			break;
		case GET:
			HttpGet httpget = new HttpGet(url + buildParams());
			set = (Set<Entry<String, String>>) headers.entrySet();

			Iterator<Entry<String, String>> hit = set.iterator();
			while (hit.hasNext()) {
				entry = hit.next();
				httpget.addHeader(entry.getKey(), entry.getValue());
			}
			// No timeouts are set on this GET request.
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpget);
			respCode = response.getStatusLine().getStatusCode();
			responsePhrase = response.getStatusLine().getReasonPhrase();
			HttpEntity entity = response.getEntity();

			if (entity != null) {
				inputStream = entity.getContent();
				// A body shorter than two characters is only wrapped in braces. For example,
				// "[1,2]" becomes "{1,2}".
				String kk = convertStreamToString(inputStream);
				this.response = kk;
				// Replace the outer delimiters of the body with braces
				if (this.response.length() >= 2)
					this.response = this.response.substring(1,
							this.response.length() - 1);
				this.response = "{" + this.response + "}";
				inputStream.close();
			}
		}
	}

	/**
	 * Parses the stored response text into recvObj as a JSON array, so it must run after a send
	 * method has filled response, and it throws JSONException when the text is not a JSON array.
	 */
	public void createObjectJson() throws JSONException {
		recvObj = new JSONArray(this.response);
	}
}
