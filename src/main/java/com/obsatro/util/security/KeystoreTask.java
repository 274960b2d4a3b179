/*
 * Runs doWork on a background thread, then passes its result or its exception to onSuccess or
 * onFail on the UI thread. The error field carries a failure from the background phase to
 * onPostExecute.
 */
package com.obsatro.util.security;

import android.os.AsyncTask;

import com.obsatro.util.Logger;

abstract class KeystoreTask extends AsyncTask<Void, Void, String[]> {
	public final static String TAG = "KeystoreTask";

	Exception error;

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			return doWork();
		} catch (Exception e) {
			error = e;
			Logger.error(TAG, "Error: " + error.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		// Success is judged by error, so a null result returned by doWork still reaches onSuccess.
		if (error != null) {
			onFail(error);
		} else {
			onSuccess(result);
		}
	}

	protected abstract String[] doWork() throws Exception;

	protected abstract void onFail(Exception error);

	protected abstract void onSuccess(String[] result);
}
