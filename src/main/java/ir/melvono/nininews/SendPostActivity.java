/*
 * Lets the user compose a post with a subject, a body and one optional attachment. The section and
 * group ID come from the launch extras, and the user id comes from stored preferences. The attach
 * and send buttons get SendPostClickListener and SendPostSubmitListener, each built with this
 * activity so they can read its fields. openFilePicker starts a content picker with request code
 * 1. onActivityResult turns the chosen item into a file path, accepts it only for allowed
 * extensions and shows a scaled preview.
 */
package ir.melvono.nininews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import ir.melvono.nininews.tools.AppUtils;
import ir.melvono.nininews.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendPostActivity extends AppCompatActivity {
    EditText subjectField;
    EditText bodyField;
    Button attachButton;
    Button sendButton;
    ImageView previewImage;
    ProgressDialog progressDialog;
    /**
     * Holds at most one path, because onActivityResult clears it before handling each result.
     */
    List<String> attachments = new ArrayList<>();
    String section = "";
    String groupId = "";
    /**
     * Parsed from the stored 'id' preference, defaulting to "0". A non-numeric stored value throws
     * NumberFormatException in onCreate.
     */
    Integer id;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendpost_layout);
        // getExtras must be non-null, so the launch intent has to carry Section and GroupID.
        section = getIntent().getExtras().getString("Section");
        groupId = getIntent().getExtras().getString("GroupID");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bodyField = (EditText) findViewById(R.id.edt_text);
        subjectField = (EditText) findViewById(R.id.edt_subject);
        attachButton = (Button) findViewById(R.id.BtnAttach);
        sendButton = (Button) findViewById(R.id.BtnSend);
        previewImage = (ImageView) findViewById(R.id.imgPreview);
        id = Integer.valueOf(PreferenceStore.getString(getBaseContext(), "id", "0"));
        attachButton.setOnClickListener(new SendPostClickListener(this));
        sendButton.setOnClickListener(new SendPostSubmitListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered, and the extension check in onActivityResult does the
        // filtering.
        intent.setType("*/*");
        // Request code 1 is the only case onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, including a cancelled pick, so cancelling also drops an
        // earlier attachment.
        attachments.clear();
        switch (requestCode) {
            case 1:
                if (resultCode != RESULT_OK) break;
                Uri theUri = data.getData();
                // The resolved path is used both in the attachment list and to decode the preview.
                String theFile = AppUtils.getPathFromUri(getBaseContext(), theUri);
                // Takes the lowercased text after the last dot, so 'Photo.JPG' gives 'jpg'. With
                // no dot, lastIndexOf returns -1, the whole path is compared, and the file is
                // rejected.
                String s = theFile.substring(theFile.toLowerCase(Locale.ENGLISH).lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);
                if (s.equals("mp3") || s.equals("mp4") || s.equals("png") || s.equals("jpg")
                        || s.equals("jpeg")) {
                    attachments.add(theFile);
                    Toast.makeText(getBaseContext(), getString(R.string.attach_ok), Toast.LENGTH_SHORT).show();
                    try {
                        Bitmap bitmap;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and height, which is a quarter of
                        // the pixels, keeping the preview small in memory.
                        options.inSampleSize = 2;
                        // For mp3 and mp4 files decodeFile returns null, so the preview is
                        // cleared.
                        bitmap = BitmapFactory.decodeFile(theFile, options);

                        previewImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExtentionNotAlowed), Toast.LENGTH_LONG).show();
                }


        }
    }


}
