/*
 * Uploads a new post from SendPostActivity on a background thread. It opens each attachment as a
 * stream and sends the post fields and files as a multipart request to the API URL. It then
 * reports the outcome through UploadSuccessToast on the UI thread, and on success the activity
 * returns RESULT_OK and finishes.
 */
package ir.melvono.nininews;

import android.app.Activity;
import android.content.Intent;

import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.AppUtils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

class PostUploadTask implements Runnable{
	final SendPostSubmitListener clickListener;
	/**
	 * Written before UploadSuccessToast is posted; that runnable reads it to choose between the
	 * success and error messages.
	 */
	boolean sent;
	PostUploadTask(SendPostSubmitListener clickListener){
		this.clickListener=clickListener;
	}
	@Override
	public void run() {
		List<FileInputStream> filestreams=new ArrayList<FileInputStream>();
		// If an attachment fails to open, the loop stops and the upload goes on with the streams
		// opened up to that point.
		try{
			for(int i=0;i<clickListener.activity.attachments.size();i++){
				filestreams.add(new FileInputStream(clickListener.activity.attachments.get(i).toString()));
			}
		}catch(Exception e){
			e.printStackTrace();System.out.println("No File Attached !");
		}
		ir.melvono.nininews.network.MultipartUploader multipart = new ir.melvono.nininews.network.MultipartUploader(AppConstants.apiUrl,clickListener.activity.getBaseContext());
		List<String> param_names=new ArrayList<String>();
		List<String> param_values=new ArrayList<String>();
		
		// Names and values live in two parallel lists, so each name must be added together with
		// its value at the same index.
		param_names.add("fnname");param_values.add("setpost");
		param_names.add("section");param_values.add(clickListener.activity.section);
		param_names.add("groupid");param_values.add(clickListener.activity.groupId);
		param_names.add("userid");param_values.add(String.valueOf(clickListener.activity.id));
		param_names.add("text");param_values.add(clickListener.activity.bodyField.getText().toString());
		param_names.add("title");param_values.add(clickListener.activity.subjectField.getText().toString());
		// The deviceid field carries the app's version code.
		param_names.add("deviceid");param_values.add(String.valueOf(AppUtils.getVersionCode(clickListener.activity.getBaseContext())));
			
		// upload answers an empty string when the request fails: the post then stays on screen to
		// be sent again, and only a sent post gives RESULT_OK and finishes.
		sent = multipart.upload(filestreams,param_names,param_values,clickListener.activity.attachments).length() > 0;
		// Posted before the early return, so the dialog closes and a message appears whether or
		// not the upload succeeded.
		clickListener.activity.runOnUiThread(new UploadSuccessToast(this));
		if (!sent) {
			return;
		}
		Intent data = new Intent();
		clickListener.activity.setResult(Activity.RESULT_OK, data);
		clickListener.activity.finish();
	
	}
}
