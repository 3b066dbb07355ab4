/*
 * Registration form whose fields are read directly by RegisterClickListener when the button is
 * pressed and by RegisterResponseListener when the server answers. The three listener fields are
 * created with this activity before onCreate runs. Any views they touch are assigned in onCreate.
 */
package ir.melvono.nininews.login;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;

import ir.melvono.nininews.R;

public class RegisterActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    EditText userNameInput;
    EditText passwordInput;
    EditText confirmPasswordInput;
    EditText nameInput;
    EditText familyInput;
    Button registerButton;
    ProgressDialog progressDialog;

    int userId;
    String phone;
    int minUserLength = 5;
    /**
     * RegisterClickListener compares against this bound with >, so a password needs at least 5
     * characters.
     */
    int minPasswordLength = 4;

    Response.ErrorListener errorIgnoreListener = new RegisterNoopErrorListener(this);
    Response.Listener<String> registerResponseListener = new RegisterResponseListener(this);
    Response.ErrorListener registerErrorListener = new RegisterErrorListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mob);

        // Registers loader 0 with this activity as its callbacks; the callbacks below take no
        // action on load results.
        getSupportLoaderManager().initLoader(0, null, this);

        userNameInput = (EditText) findViewById(R.id.edtxt_UserName);
        passwordInput = (EditText) findViewById(R.id.Edt_Pass1);
        confirmPasswordInput = (EditText) findViewById(R.id.Edt_Pass2);
        nameInput = (EditText) findViewById(R.id.edtxt_Name);
        familyInput = (EditText) findViewById(R.id.edtxt_Family);
        registerButton = (Button) findViewById(R.id.btn_CompleteRegesteration);


        progressDialog = new ProgressDialog(this);

        Bundle bundle = getIntent().getExtras();
        // Both extras are optional; without them userId stays 0 and phone stays null.
        if (bundle != null) {
            userId = bundle.getInt("ID");
            phone = bundle.getString("phone");
        }

        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }
}
