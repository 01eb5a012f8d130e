package com.cyrodor.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class APERequests {

	/**
	 * Request url by GET method.
	 * @param url path to called.
	 * @param paramTags list of the parameters.
	 * @param paramValues list of the values.
	 * @param requestID to identify the call in the callbacl.
	 * @param requestTag to identify the call in the callbacl.
	 * @param connectionCallback interface to handle the response.
	 * @param cookieValue or 'sessionid' to persist the request session.
	 * @return StringRequest with the url configured.
	 */
	public static StringRequest createGetRequest(
			final String url,
			String[] paramTags, 
			String[] paramValues, 
			final int requestID,
			final String requestTag,
			final OnConnectionCallback connectionCallback,
			String cookieValue)
		{
			/* Recupero la cadena con los parametros añadidos */
			String completeUrl = APEParamUtil.setRequestUriParams(url, paramTags, paramValues);
			
			return new StringRequest(Request.Method.GET, completeUrl,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							/* Estamos en UI thread. */
							if(connectionCallback!=null)
								connectionCallback.onConnectionFinished(response, requestID, requestTag);
						}
					}, //No puede ser nulo, provocaria un NPE
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if(connectionCallback!=null)
							{
								try
								{
									// networkResponse is null for timeouts and connection
									// failures, which throws here and falls through to the -1
									// status with null data below.
									connectionCallback.onConnectionFailed(error.toString(), requestID, error.networkResponse.statusCode, new String(error.networkResponse.data,"UTF-8"));
								}
								catch (Exception e)
								{/* Connection Error en url / no hay conexión a internet / sin cobertura */
									connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
								}
							}
						}
					})
					{
					@Override
					protected Map<String, String> getParams() 
					{//Basta con sobreescribir este método para 'formar' los parametros y mandar la petición.
						// Volley uses getParams only for POST and PUT bodies, so for this GET the
						// parameters travel only in completeUrl.
						return APEParamUtil.getParamsMap(paramTags, paramValues);
					}
					@Override
					public Map<String, String> getHeaders()	{
						// Sends the caller's cookie as given, so a null cookieValue produces a
						// null-valued header.
						return APECookieUtil.getCookieHeader(cookieValue);
					}
			};
	}
	
	/**
	 * Request url by POST method with params.
	 * @param url path to called.
	 * @param paramTags list of the parameters.
	 * @param paramValues list of the values.
	 * @param paramBodyTags list of the parameters of the body request.
	 * @param paramBodyValues list of the values of the body request.
	 * @param requestID to identify the call in the callbacl.
	 * @param saveCookie to save cookie parameter.
	 * @param requestTag to identify the call in the callbacl.
	 * @param connectionCallback interface to handle the response.
	 * @param cookieValue or 'sessionid' to persist the request session.
	 * @return StringRequest with the http post request configured.
	 */
	public static StringRequest createPostRequest(
					final String url,
					String[] paramTags, 
					String[] paramValues, 
					String[] paramBodyTags, 
					String[] paramBodyValues,
					int requestID,
					final boolean saveCookie,
					final String requestTag,
					final OnConnectionCallback connectionCallback,
					String cookieValue)
	{
		final String completeUrl = APEParamUtil.setRequestUriParams(url, paramTags, paramValues);
		
		return new StringRequest(Request.Method.POST, completeUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) 
					{// Estamos en el Hilo de la UI.
						if(connectionCallback!=null)
							connectionCallback.onConnectionFinished(response, requestID, requestTag);
					}},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(connectionCallback!=null)
						{
							try
							{
								// Same fallback as the GET request: any failure to read the status
								// or body reports -1 and null.
								connectionCallback.onConnectionFailed(error.toString(), requestID, error.networkResponse.statusCode, new String(error.networkResponse.data,"UTF-8"));
							}
							catch (Exception e)
							{
								connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
							}
						}
					}
				})
				{
					@Override
				    protected Response<String> parseNetworkResponse(NetworkResponse response) 
					{
						Map<String, String> headers = response.headers;
						// Runs on Volley's network thread, not the UI thread, so
						// onSaveCookieSesion must not touch views.
						if(saveCookie)
						{// Hand the headers over so the session cookie can be stored.
							if(headers!=null)
							{
								if(connectionCallback!=null)
									connectionCallback.onSaveCookieSesion(headers);
							}
						}

				        // The headers are handed over before the body is parsed, so the cookie
				        // callback fires even if parsing later fails.
				        return super.parseNetworkResponse(response);
				    }
					
					// Override getParams() to send post parameters
					@Override
					protected Map<String, String> getParams() {
						// Creating Map String Params
						return APEParamUtil.getParamsMap(paramBodyTags, paramBodyValues);
					}
					
					@Override
					public Map<String, String> getHeaders()	{
						return APECookieUtil.getCookieHeader(cookieValue);
					}
				};
	}
	
	/**
	 * Request url by POST method with multipart params and archives.
	 * @param url path to called.
	 * @param paramTags list of the parameters.
	 * @param paramValues list of the values.
	 * @param paramBodyTags list of the parameters of the body request.
	 * @param paramBodyValues list of the values of the body request.
	 * @param paramArrayParts list array of the parameters of the body request.
	 * @param requestID to identify the call in the callbacl.
	 * @param file array to send by the client request.
	 * @param fileTag array of the archives names.
	 * @param saveCookie to save cookie parameter.
	 * @param requestTag to identify the call in the callbacl.
	 * @param connectionCallback interface to handle the response.
	 * @param cookieValue or 'sessionid' to persist the request session.
	 * @return APEMultipartRequest with the multipart http post request configured.
	 */
	public static APEMultipartRequest createPostMultiPartRequest(
					final String url,
					String[] paramTags, 
					String[] paramValues, 
					String[] paramBodyTags, 
					String[] paramBodyValues, 
					List<List<APEKeyValue>> paramArrayParts,
					int requestID,
					final File[] file,
					String[] fileTag, 
					final boolean saveCookie,
					final String requestTag,
					final OnConnectionCallback connectionCallback,
					String cookieValue)
	{
		final String completeUrl = APEParamUtil.setRequestUriParams(url, paramTags, paramValues);
		return new APEMultipartRequest(completeUrl,new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(connectionCallback!=null)
				{
					try
					{
						connectionCallback.onConnectionFailed(error.toString(), requestID, error.networkResponse.statusCode, new String(error.networkResponse.data,"UTF-8"));
					}
					catch (Exception e)
					{
						connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
					}
				}
			}
		},new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
			//Estamos en el Hilo de la UI
				if(connectionCallback!=null)
					connectionCallback.onConnectionFinished(response, requestID, requestTag);
			}
		},file,fileTag,APEParamUtil.getParamsMap(paramBodyTags, paramBodyValues),paramArrayParts){
			@Override 
		    protected Response<String> parseNetworkResponse(NetworkResponse response) 
			{
				Map<String, String> headers = response.headers;
				// Runs on the network thread like the POST variant; the callback sees the raw
				// response headers.
				if(saveCookie)
				{// Hand the headers over so the session cookie can be stored.
					if(headers!=null)
					{
						if(connectionCallback!=null)
							connectionCallback.onSaveCookieSesion(headers);
					}
				}
		        return super.parseNetworkResponse(response);
		    }
			
			@Override
			public Map<String, String> getHeaders() {
                return APECookieUtil.getCookieHeader(cookieValue);
            }
		};
	}

	/** 
	 * Request url by DELETE method
	 * @param url path in the server to called.
	 * @param requestID to identify the call in the callback.
	 * @param requestTag to identify the call in the callback.
	 * @param connectionCallback interface to handle the response.
	 * @param cookieValue of the session, or 'sessionid'
	 * @return StringRequest request with the http delete request configured.
	 */
	public static StringRequest createDeleteRequest(
			final String url,
			final int requestID,
			final String requestTag,
			final OnConnectionCallback connectionCallback,
			String cookieValue)
	{
		// The URL is used as given; unlike GET and POST, no query parameters are added.
		return new StringRequest(Request.Method.DELETE, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if(connectionCallback!=null)
							connectionCallback.onConnectionFinished(response, requestID, requestTag);
					}},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(connectionCallback!=null)
						{
							try 
							{
								connectionCallback.onConnectionFailed(error.toString(), requestID, error.networkResponse.statusCode, new String(error.networkResponse.data,"UTF-8"));
							}
							catch (Exception e) 
							{
								connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
							}
						}
					}
				})
				{
					@Override
					public Map<String, String> getHeaders() {
						return APECookieUtil.getCookieHeader(cookieValue);
					}
				};
	}

    /**
     * Request url to receive data in Json Array.
     * @param url path to called.
     * @param requestID to identify the call in the callback.
     * @param requestTag to identify the call in the callback.
     * @param connectionCallback interface to handle the response.
     * @return JsonArrayRequest request with the get request configured.
     */
    public static JsonArrayRequest createJsonArrayRequest(
        final String url,
        final int requestID,
        final String requestTag,
        final OnConnectionCallback connectionCallback) {
        // No cookie header is sent, and failures always report -1 and null, even when the server
        // replied.
        return new JsonArrayRequest(url,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    if (connectionCallback != null)
                        connectionCallback.onConnectionFinished(jsonArray.toString(), requestID, requestTag);
                }},
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (connectionCallback != null)
                        connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
                }
            });
    }

	 /**
     * Request url to send and receive data in Json.
     * @param url path to called.
     * @param jsonRequest to send in the method post.
     * @param requestID to identify the call in the callback.
     * @param requestTag to identify the call in the callback.
     * @param connectionCallback interface to handle the response.
     * @return JsonObjectRequest request with the post request configured.
     */
    public static JsonObjectRequest createJsonObjectRequest(
        final String url,
        JSONObject jsonRequest,
        final int requestID,
        final String requestTag,
        final OnConnectionCallback connectionCallback) {
		 // A null jsonRequest makes Volley issue a GET; otherwise the object is POSTed. No cookie
		 // is attached.
		 return new JsonObjectRequest(url, jsonRequest,
				 new Response.Listener<org.json.JSONObject>() {
					 @Override
					 public void onResponse(JSONObject response) {
						 if (connectionCallback != null)
							 connectionCallback.onConnectionFinished(response.toString(), requestID, requestTag);
					 }
				 }, new Response.ErrorListener() {
					 @Override
					 public void onErrorResponse(VolleyError error) {
						 if (connectionCallback != null)
							 connectionCallback.onConnectionFailed(error.toString(), requestID, -1, null);
					 }
				 }
		 );
     }
}
