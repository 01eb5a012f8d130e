package com.cyrodor.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

@Deprecated
public class APEMultipartRequest extends Request<String> {
	
	private final Response.Listener<String> mListener;
	private final File[] mFilePart;
	private final Map<String, String> mStringPart;
	private final List<List<APEKeyValue>> mArrayPart;
	/**
	 * Parts accumulate in this builder, so anything added after construction is included only if
	 * the body has not been built yet.
	 */
	private final MultipartEntityBuilder entity = MultipartEntityBuilder.create();
	/**
	 * Set only in getBody, so getBodyContentType throws a NullPointerException if it is called
	 * first.
	 */
	private HttpEntity httpentity;
	private String[] fileParamTag = null;
	
	/**
	 * @param url the path of the url you calling.
	 * @param errorListener the listener called, for error events.
	 * @param listener the listener called, for success events.
	 * @param mFilePart the files to upload.
	 * @param fileTag param names of the files to upload.
	 * @param mStringPart parameters ready for httppost.
	 * @param mArrayPart parameters (array) ready for httppost. 
	 */
	@Deprecated
	public APEMultipartRequest(String url, Response.ErrorListener errorListener,
			Response.Listener<String> listener, File[] mFilePart, String[] fileTag, Map<String, String> mStringPart, List<List<APEKeyValue>> mArrayPart) {
		super(Method.POST, url, errorListener);
		
		this.mListener=listener;
		this.mFilePart=mFilePart;
		fileParamTag = fileTag;
        this.mStringPart = mStringPart;
        this.mArrayPart = mArrayPart;
        entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Runs in the constructor; strings passed to addStringBody afterwards are added to the
        // entity directly.
        buildMultipartEntity();
  	}

	/**
	 * Add some parameter in the http request.
	 * @param key of the parameter.
	 * @param value of the parameter.
	 */
	@Deprecated
	public void addStringBody(String key, String value)
	{
		if(mStringPart!=null)
			mStringPart.put(key, value);
		String text = (value==null || value.equalsIgnoreCase("null"))?"":value;
		entity.addTextBody(key, text, ContentType.create("text/plain", Consts.UTF_8));
	}
	
	/**
	 *  Builds a multipart request, the entity and build new parameters.
	 */
	@Deprecated
	private void buildMultipartEntity()
	{
		// Files are paired with tags by index; fileParamTag must be non-null and no longer than
		// mFilePart, otherwise this throws.
		if(mFilePart!=null)
			for(int i=0;i<fileParamTag.length;i++)
				entity.addBinaryBody(fileParamTag[i], mFilePart[i]);
	
		if(mStringPart!=null)
			{
				ContentType plainMedia = ContentType.create("text/plain", Consts.UTF_8);
				
				// Map iteration order sets the order of the parts; with a HashMap that order is
				// unspecified.
				Iterator<Map.Entry<String, String>> it = mStringPart.entrySet().iterator();
				while (it.hasNext()) 
				{
					 Map.Entry<String, String> param = it.next();
					 
					 // Null values and the text "null" are sent as empty strings.
					 String value = (param.getValue()==null || param.getValue().equalsIgnoreCase("null"))?"":param.getValue();
					entity.addTextBody( param.getKey(), value, plainMedia);
				}
			}
	
		if(mArrayPart!=null)
		{
			ContentType plainMedia = ContentType.create("text/plain", Consts.UTF_8);
			// Each inner list contributes its entries in list order, so repeated keys become
			// repeated parts.
			for (List<APEKeyValue> list : mArrayPart) {
				Iterator<APEKeyValue> it = list.iterator();
				while (it.hasNext()) 
				{
					APEKeyValue param = it.next();
					 // Null values and the text "null" are sent as empty strings.
					 String value = (param.getValue()==null || param.getValue().equalsIgnoreCase("null"))?"":param.getValue();
					entity.addTextBody(param.getKey(), value, plainMedia);
				}
			}
		}
	}
	
	@Override
	public String getBodyContentType() {
		return httpentity.getContentType().getValue();
	}
	
	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
	
		try {			
			// The entity is rebuilt on every call, so the content type matches the boundary of the
			// last body produced.
			httpentity = entity.build();
			httpentity.writeTo(bos);
		} catch (Exception e) {
			// On failure whatever was already written is still returned, which may be an empty or
			// truncated body.
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
		}
		
		return bos.toByteArray();
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String jsonString;
		try {
			jsonString = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// This still reports success, so the listener receives the placeholder text instead of
			// an error.
			return Response.success("parseNetworkResponse error", getCacheEntry());
		}
		
		return Response.success(jsonString, getCacheEntry());
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}

}
