/*
 * Screen shown after registration, or when changing a profile picture, where the user picks an
 * image to upload or leaves. One AfterRegisterClickListener handles all three views and reaches
 * back into this activity's fields. A picked file must pass an extension check and a size limit in
 * onActivityResult before its path goes into selectedFiles, which UploadTask later reads on a
 * background thread.
 */
package ir.melvono.nininews.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ir.melvono.nininews.R;
import ir.melvono.nininews.tools.AppUtils;
import ir.melvono.nininews.tools.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AfterRegisterActivity extends AppCompatActivity {

    ImageView profileImage;
    ProgressDialog progressDialog;
    /**
     * Holds at most one path, since each accepted pick clears it first.
     */
    List<String> selectedFiles = new ArrayList<>();

    View.OnClickListener clickListener = new AfterRegisterClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_register);

        Button sendPic = (Button) findViewById(R.id.btnSend);
        Button sendLater = (Button) findViewById(R.id.BtnLater);
        profileImage = (ImageView) findViewById(R.id.imgProfile);

        sendPic.setOnClickListener(clickListener);
        sendLater.setOnClickListener(clickListener);
        profileImage.setOnClickListener(clickListener);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.PleaseWait));

        // getExtras returns null when no extras were sent; the resulting NullPointerException is
        // caught and isChanging stays false.
        boolean isChanging = false;
        try {
            Bundle extra = getIntent().getExtras();
            isChanging = extra.getBoolean("Changing");
        } catch (Exception e) {
        }

        // In change mode the current picture is loaded from the "userpic" preference, the address
        // saved after login or upload.
        if (isChanging) {
            try {
                findViewById(R.id.TextView01).setVisibility(View.GONE);
                Picasso.with(getBaseContext()).load(PreferenceStore.getString(getBaseContext(), "userpic", "")).into(profileImage);
            } catch (Exception e) {
            }
        }
    }

    public void openFilePicker() {

        // Accepts any content type, leaving the filtering to the extension check in
        // onActivityResult. Request code 1 is the code onActivityResult looks for.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    // The URI is turned into a file path because both the extension test and
                    // File.length below work on the path.
                    String pic_path = AppUtils.getPathFromUri(getBaseContext(), uri);


                    // Takes the text after the last dot, lowercased, so "/sdcard/DCIM/Photo.JPG"
                    // gives "jpg"; a path with no dot yields the whole path, which fails the
                    // check.
                    String extention = pic_path.substring(pic_path.toLowerCase(Locale.ENGLISH).lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);

                    if (extention.equals("png") || extention.equals("jpg") || extention.equals("jpeg")) {

                        try {
                            File file = new File(pic_path);

                            long fileLength = file.length();
                            // 2097152 is 2 × 1024 × 1024 bytes, so files over 2 MiB are refused
                            // and the previous selection stays.
                            if (fileLength > 2097152) {
                                Toast.makeText(getBaseContext(), getString(R.string.FileIsBig), Toast.LENGTH_LONG).show();
                            } else {
                                selectedFiles.clear();
                                selectedFiles.add(pic_path);

                                // Shows the pick right away; nothing is uploaded until the send
                                // button is pressed.
                                profileImage.setImageURI(uri);

                                Toast.makeText(getBaseContext(), getString(R.string.attach_ok), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getBaseContext(), getString(R.string.FileIsNotShenasaii), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.IncorectType), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
