/*
 * Downloads a file from a URL to a fixed path on external storage, shows percentage progress in
 * the given dialog, and then opens the system installer on it. onPreExecute must run first, since
 * it creates the wake lock that onPostExecute and onCancelled release. doInBackground returns null
 * on success or an error string, which onPostExecute turns into a failure toast or the install
 * intent.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

	/**
	 * Every download writes to and installs from this one path, overwriting any earlier file
	 * there.
	 */
	private String apkPath = Environment.getExternalStorageDirectory().getPath() + "/Download/ExampleApp.apk";
    private Context context;
    /**
     * Partial wake lock keeps the CPU running during the download; held from onPreExecute until
     * onPostExecute or onCancelled.
     */
    private PowerManager.WakeLock wakeLock;
    private ProgressDialog progressDialog;

	public ApkDownloadTask(Context context,final ProgressDialog mProgressDialog) {
        this.context = context;
        this.progressDialog = mProgressDialog;

	}
	
	/**
	 * Only sUrl[0] is read. Any exception, including a malformed URL, is returned as its
	 * toString() text.
	 */
	@Override
	protected String doInBackground(String... sUrl) {
	    InputStream input = null;
	    FileOutputStream output = null;
	    HttpURLConnection connection = null;
	    try {
	        URL url = new URL(sUrl[0]);
	        connection = (HttpURLConnection) url.openConnection();
	        connection.connect();
	        
	        // A non-200 status returns a message before any file is opened, so the target path is
	        // left untouched.
	        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
	            return "Server returned HTTP " + connection.getResponseCode()
	                    + " " + connection.getResponseMessage();
	        }
	        
	        // this will be useful to display download percentage
	        // might be -1: server did not report the length
	        int fileLength = connection.getContentLength();
	        
	        // download the file
	        input = connection.getInputStream();
	        output = new FileOutputStream(apkPath);
	        byte data[] = new byte[4096];
	        long total = 0;
	        int count;
	        while ((count = input.read(data)) != -1) {
	        	 // Cancellation is checked once per read of up to 4096 bytes; returning here sends
	        	 // AsyncTask to onCancelled instead of onPostExecute.
	        	 if (isCancelled()) {
	                 input.close();
	                 return null;
	             }
	        	 // total is a long, so total * 100 does not overflow int for large files; 512000
	        	 // of 2048000 bytes gives 25.
	        	 total += count;
	             // 现在显示进度
	             if (fileLength > 0) {
	                 // 如果可以的话，下载的百分比（%）
	                 publishProgress((int) (total * 100 / fileLength));
	             }
	             output.write(data, 0, count);
	        }
	    } catch (Exception e) {
	        return e.toString();
	    } finally {
	        try {
	            if (output != null)
	                output.close();
	            if (input != null)
	                input.close();
	        } catch (IOException ignored) {
	        }
	        if (connection != null)
	            connection.disconnect();
	    }
	    return null;
	}

	@Override
	protected void onPostExecute(String result) {
		wakeLock.release();
		progressDialog.dismiss();
        if (result != null)
        	Toast.makeText(context, "下载失败 " + result, Toast.LENGTH_LONG).show();
        else{
        	Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
        	File file = new File(apkPath);
        	Intent installIntent = new Intent(Intent.ACTION_VIEW);
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
						file);
				installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {

        		installIntent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
			}
            // NEW_TASK is needed because the stored context may not be an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(installIntent);
        }
	}

	@Override
	protected void onCancelled() {
		wakeLock.release();
		progressDialog.dismiss();
	}

	 @Override
	 protected void onProgressUpdate(Integer... progress) {
	      super.onProgressUpdate(progress);
	      // 如果允许下载不定大小进度条，就设置为true
	      progressDialog.setIndeterminate(false);
	      // Progress values are percentages, so the maximum is fixed at 100; with an unknown
	      // length nothing is published.
	      progressDialog.setMax(100);
	      progressDialog.setProgress(progress[0]);

	 }
	  
	  @Override
	  protected void onPreExecute() {
	      super.onPreExecute();
	      // 下载期间保持CPU运行
	      PowerManager pm = (PowerManager) context .getSystemService(Context.POWER_SERVICE);
	      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ApkDownloadTask.class.getName());
	      wakeLock.acquire();
	      progressDialog.show();
	  }
}
