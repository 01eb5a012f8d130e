/*
 * Abstract AsyncTask base offering two blocking HTTP POST helpers, both sending through one static
 * HttpContext so that cookies set by one response are sent on later requests from any instance. A
 * constructor call binds the shared cookie store into that context and must come before the first
 * request. doUrlRequest posts with no body and returns the response text, or "" on any failure.
 * doUrlRequestXml posts an XML body and lets I/O errors reach the caller. Both read the whole
 * response into memory in 1024-byte chunks.
 */
package com.cyrodor.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

@Deprecated
public abstract class APEHttpConnections extends AsyncTask<Object, Void, String> {

	/* Para 'recordar' la sesión 'mientras que dure la app', una forma por simplicidad
	es usar un BasicCookieStore global pero estático para que perdure todas las llamadas
	http que hagamos. */
	private final static String TAG = APEHttpConnections.class.getSimpleName();
	private static final BasicCookieStore cookieStore = new BasicCookieStore();
	private final static HttpContext httpContext = new BasicHttpContext();

	@Deprecated
	public APEHttpConnections(Context context) {
        // Every instance puts the same store into the same static context, so a later construction
        // keeps cookies already gathered.
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
    }
	
	@Deprecated
	public String doUrlRequest(String urlString)
	{
		String resultXml="";
		try
		{
	        HttpPost httppost = new HttpPost(urlString);
	        // A fresh client per call; session continuity comes only from the shared httpContext.
	        HttpClient httpclient = new DefaultHttpClient();
	        // Android rejects network calls on the main thread, so this must run from a background
	        // thread such as doInBackground.
	        HttpResponse serverResponse = httpclient.execute(httppost, httpContext);
			HttpEntity responseEntity = serverResponse .getEntity();
	
			Log.i(TAG, ""+serverResponse.getStatusLine());
			// A response without an entity throws here and ends in the catch, giving "".
			BufferedInputStream jsonResponse = new BufferedInputStream(responseEntity.getContent());
			byte [] contents = new byte [1024];
			int bytesRead = 0;
			ByteArrayOutputStream strResponse = new ByteArrayOutputStream();
			// The chunks are collected as bytes and decoded once with the default charset.
			while((bytesRead = jsonResponse.read(contents)) != -1) 
			{
				 strResponse.write(contents, 0, bytesRead);
			}
			jsonResponse.close();
			
			resultXml = strResponse.toString();
			Log.i(TAG, "Http response:"+resultXml);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "Http connection error");
		}
		return resultXml;
	}
	
	@Deprecated
	public String doUrlRequestXml(String urlString, String xmlString) throws IOException
	{
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(urlString);
	    httppost.addHeader("Content-Type", "application/xml");
	    
		// The body is encoded as UTF-8; the response is decoded with its declared charset, or
		// UTF-8 when none is given.
		StringEntity se = new StringEntity(xmlString, HTTP.UTF_8);
		se.setContentType("application/xml");
		httppost.setEntity(se);
	        
		HttpResponse httpresponse = httpclient.execute(httppost, httpContext);
		Log.i(TAG, "Http Server Response XML: "+httpresponse.getStatusLine());
		BufferedInputStream jsonResponse = new BufferedInputStream(httpresponse.getEntity().getContent());
		
		byte [] contents = new byte [1024];
		
		int bytesRead = 0;
		ByteArrayOutputStream strResponse = new ByteArrayOutputStream();
		while((bytesRead = jsonResponse.read(contents)) != -1){
			 strResponse.write(contents, 0, bytesRead);
		}
		jsonResponse.close();
		
		// For example, a Content-Type of "text/xml; charset=ISO-8859-1" yields ISO-8859-1, while a
		// bare "application/xml" yields null and UTF-8 is used.
		String charset = EntityUtils.getContentCharSet(httpresponse.getEntity());
		String result = strResponse.toString(charset != null ? charset : HTTP.UTF_8);
		Log.i(TAG, "Http Data Response XML:"+result);

		return result;
	}	
}
