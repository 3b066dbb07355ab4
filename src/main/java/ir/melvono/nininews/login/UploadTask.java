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
        try {
            for (int iii = 0; iii < owner.activity.selectedFiles.size(); iii++) {
                FileInputStream x = new FileInputStream(owner.activity.selectedFiles.get(iii).toString());
                fileIs.add(x);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("No File Attached !");
        }
        MultipartUploader mu = new MultipartUploader(AppConstants.apiUrl, owner.activity.getBaseContext());
        List<String> names = new ArrayList<>();
        List<String> files = new ArrayList<>();
        names.add("fnname");
        files.add("setprofileimg");
        names.add("userid");
        files.add(PreferenceStore.getString(owner.activity.getBaseContext(), "id", "0"));
        names.add("deviceid");
        files.add(String.valueOf(AppUtils.getVersionCode(owner.activity.getBaseContext())));
        String value = mu.upload(fileIs, names, files, owner.activity.selectedFiles);
        JsonObject result = (JsonObject) new JsonParser().parse(value);
        int status = result.get("id").getAsInt();
        String picAddress = result.get("PicAddress").getAsString();
        owner.activity.runOnUiThread(new UploadResultTask(this, status, picAddress));
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
