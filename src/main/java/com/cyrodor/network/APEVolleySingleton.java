package com.cyrodor.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Singleton pattern para evitar más de una instancia del RequestQueue.
 */
@Deprecated
public class APEVolleySingleton {
	
	private static APEVolleySingleton mVolleySingleton;
	private static RequestQueue mRequestQueue;
	
	private APEVolleySingleton(Context context)
	{
		mRequestQueue = Volley.newRequestQueue(context);
	}
	
	/**
	 * Solo usar un queue para toda la aplicación. 
	 * @param context it could be the application context.
	 * @return instance of the conection management.
     */
	@Deprecated
    public static APEVolleySingleton getInstance(Context context)
	{
		// There is no synchronization, so concurrent first calls may create two instances and two
		// queues.
		if(mVolleySingleton==null)
		{
			// The context is kept by the queue; passing an Activity keeps it alive for the life of
			// the process.
			mVolleySingleton= new APEVolleySingleton(context);
		}

		// A fallback for the static queue being null while the instance exists; the constructor
		// normally sets it.
		if(mRequestQueue==null)
		{
			mRequestQueue = Volley.newRequestQueue(context);
		}

		return mVolleySingleton;
	}
	
	public RequestQueue getRequestQueue(){
		return mRequestQueue;
	}

}
