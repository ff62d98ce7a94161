/*
 * Sends one HTTP request per instance: the constructor starts it at once on a background
 * AsyncTask, reading the target from the map's "url" entry and posting the remaining entries as a
 * UTF-8 form unless the method is the GET constant. Results come back on the UI thread through the
 * listener's onTaskCompleted, with the caller's loader flag and request code passed back. A null
 * body, from an error status or any exception, shows a timeout dialog, and onError is called only
 * when its OK button is pressed. A progress dialog covers the request when the loader flag is set.
 */
package com.melvanor.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Spanned;

import com.melvanor.R;
import com.melvanor.utils.AppConstant;
import com.melvanor.utils.AppUtils;
import com.melvanor.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RequestApiController {

	private Activity 						context;
	private AsyncTaskCompleteListener 		listener;
	private boolean 						requestLoading;
	private int 							requestCode;
	private String 							method, message;
	private Spanned 						messagespan;

	private Map<String, String> 			map;

	/**
	 * The shorter constructors fill the missing listener, message and span with null and delegate
	 * down to the full constructor, which does all the work.
	 */
	public RequestApiController(Activity context, Map<String, String> map,boolean requestLoader, int requestCode, String method) 
	{
		this(context, map, requestLoader, requestCode, method, null);
	}

	public RequestApiController(Activity context, Map<String, String> map,boolean requestLoader, int requestCode, String method,AsyncTaskCompleteListener listener) 
	{
		this(context, map, requestLoader, requestCode, method, listener, null);
	}

	public RequestApiController(Activity context, Map<String, String> map,boolean requestLoader, int requestCode, String method,AsyncTaskCompleteListener listener, String message) 
	{
		this(context, map, requestLoader, requestCode, method, listener,message, null);
	}

	public RequestApiController(Activity context, Map<String, String> map,boolean requestLoader, int requestCode, String method,AsyncTaskCompleteListener listener, String message,	Spanned messageSpan) 
	{
		PreferenceManager.getDefaultSharedPreferences(context);

		this.map = map;
		this.context = context;
		this.requestLoading = requestLoader;
		this.requestCode = requestCode;
		this.method = method;
		this.message = message;
		this.messagespan = messageSpan;

		if (listener != null) {
			this.listener = listener;
		} else {
			// With no explicit listener, the activity itself must implement
			// AsyncTaskCompleteListener, or this cast throws ClassCastException.
			this.listener = (AsyncTaskCompleteListener) context;
		}

		// Without a network, a loader request gets the connection-lost dialog, with onError after
		// OK. A silent request gets onTaskCompleted with a null result straight from the
		// constructor, and no task is started.
		if (AppUtils.isNetworkAvailable(context)) {
			new AsyncHttpRequest().execute(map.get("url"));
		} else {
			if (requestLoader) {
				showInternetNotAvailDialog(context.getString(R.string.connection_lost_message));
			} else {
				this.listener.onTaskCompleted(null, requestLoader, requestCode);
			}
		}
	}

	/**
	 * Shared by the offline and timeout paths; the listener's onError fires only on OK, with a
	 * null result and the stored flag and code.
	 */
	private void showInternetNotAvailDialog(String strMsg) {

		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.connection_error_title))
				.setMessage(strMsg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				listener.onError(null,requestLoading,requestCode);

			}
		}).setIcon(R.drawable.ic_alert_dark).show();
	}

	class AsyncHttpRequest extends AsyncTask<String, Void, String> 
	{
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() 
		{
			if (requestLoading) 
			{
				pDialog = new ProgressDialog(context);
				// A plain message wins over the span. The span branch replaces pDialog with a
				// dialog that ProgressDialog.show has already displayed, so the calls below act on
				// that one.
				if (message != null) 
				{
					pDialog.setMessage(message);
				}
				else if (messagespan != null) 
				{
					pDialog = ProgressDialog.show(context, "", messagespan);
				}
				else 
				{
					pDialog.setMessage("Loading...");
				}
				pDialog.setCancelable(false);
				pDialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) 
		{
			L.e("::urls ::" + urls[0]);
			// Removing "url" from the caller's map keeps it out of the form fields and the logged
			// query; the URL still arrives via urls[0].
			map.remove("url");
			try 
			{
				// Any method other than exactly M_GET, lowercase "get" included, is sent as POST.
				if (!method.equals(AppConstant.M_GET)) 
				{
					HttpPost postRequest = new HttpPost(urls[0]);
					DefaultHttpClient httpclient = new DefaultHttpClient();
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

					// Query-string form of the request, built only for logging
					StringBuilder sb = new StringBuilder();
					sb.append(urls[0]);

					int i = 0;
					// Keys are visited in the map's own iteration order. Every key but the last
					// gets a trailing "&", and empty or null values log as key=. For entries a=1
					// and b empty, the log reads the URL followed by a=1&b=.
					for (String key : map.keySet()) 
					{
						i++;
						if (map.size() == i) {
							if (map.get(key) != null && !map.get(key).equals("")) {
								sb.append(key + "=" + map.get(key));
							} else {
								sb.append(key + "=");
							}
						} else {
							if (map.get(key) != null && !map.get(key).equals("")) {
								sb.append(key + "=" + map.get(key) + "&");
							} else {
								sb.append(key + "=" + "&");
							}
						}

						nameValuePairs.add(new BasicNameValuePair(key, map.get(key)));
					}

					L.e("Requested URL >> " + sb.toString());
					postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
					HttpResponse response = httpclient.execute(postRequest);
					// An error status gives a null result, which shows the timeout dialog.
					if (response.getStatusLine().getStatusCode() >= 400) {
						return null;
					}
					HttpEntity httpEntity = response.getEntity();

					return EntityUtils.toString(httpEntity);
				} 
				else 
				{
					DefaultHttpClient httpClient = new DefaultHttpClient();
					HttpGet httpGet = new HttpGet(urls[0]);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					if (httpResponse.getStatusLine().getStatusCode() >= 400) {
						return null;
					}
					HttpEntity httpEntity = httpResponse.getEntity();
					return EntityUtils.toString(httpEntity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			// Dismissed before callbacks so the listener can open its own dialogs. Once the activity
			// is destroyed its windows are gone, and neither this dialog nor a new one can be used.
			if (requestLoading && pDialog != null && pDialog.isShowing() && !context.isDestroyed()) {
				pDialog.dismiss();
			}
			if (result != null) 
			{
				// An exception thrown by onTaskCompleted is caught and printed here rather than
				// propagated.
				try 
				{
					System.out.println("Responce ---> " + result);
					listener.onTaskCompleted(result, requestLoading, requestCode);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!context.isDestroyed())
			{
				// A null result shows the timeout dialog while the activity lives, even when no
				// loader was requested; onError follows only after OK.
				showInternetNotAvailDialog(context.getString(R.string.connection_timeout));
			}
			super.onPostExecute(result);
		}

	}
}
