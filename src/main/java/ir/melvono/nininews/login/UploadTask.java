/*
 * Uploads the selected profile picture in the background, on a thread started by
 * AfterRegisterClickListener. It sends the files and three form fields to the API as a multipart
 * request and parses the JSON reply with Gson. It then hands the status and picture address to
 * UploadResultTask on the UI thread and finishes the activity.
 */
package ir.melvono.nininews.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.melvono.nininews.network.MultipartUploader;
import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.AppUtils;
import ir.melvono.nininews.tools.PreferenceStore;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

class UploadTask implements Runnable {
    final AfterRegisterClickListener owner;

    UploadTask(AfterRegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<FileInputStream> fileIs = new ArrayList<>();
        // One try covers the whole loop, so if a file can't be opened the rest are skipped, and
        // the upload goes on with the streams opened so far, possibly none.
        try {
            for (int i = 0; i < owner.activity.selectedFiles.size(); i++) {
                fileIs.add(new FileInputStream(owner.activity.selectedFiles.get(i).toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("No File Attached !");
        }
        MultipartUploader uploader = new MultipartUploader(AppConstants.apiUrl, owner.activity.getBaseContext());
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        names.add("fnname");
        values.add("setprofileimg");
        names.add("userid");
        // Falls back to "0" when no user id has been saved.
        values.add(PreferenceStore.getString(owner.activity.getBaseContext(), "id", "0"));
        names.add("deviceid");
        values.add(String.valueOf(AppUtils.getVersionCode(owner.activity.getBaseContext())));
        String response = uploader.upload(fileIs, names, values, owner.activity.selectedFiles);
        JsonObject result = (JsonObject) new JsonParser().parse(response);
        int status = result.get("id").getAsInt();
        String picAddress = result.get("PicAddress").getAsString();
        owner.activity.runOnUiThread(new UploadResultTask(this, status, picAddress));
        // The result is RESULT_OK whatever status the server returned.
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
