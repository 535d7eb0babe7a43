/*
 * Login and registration screen holding two forms in one layout, switched by making one
 * LinearLayout visible and hiding the other. Each button validates its fields with isEmpty, checks
 * the network and then runs an AsyncTask that calls a SOAP method through WebserviceCall off the
 * main thread, with a dialog from showProgress shown meanwhile. Both tasks expect a JSON object
 * whose "response" is "1" on success and whose "msg" text is shown to the user. A successful login
 * writes the user's fields to the default SharedPreferences and replaces the content frame with
 * HomeFragment; a successful registration fills in the login id and switches back to the login
 * form.
 */
package com.GC;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login form and registration form; one is shown at a time. A successful login stores the user's
 * details in preferences (the keys logout clears) and shows the home screen.
 */
public class FragmentLoginRegistration extends Fragment {
    View view;
    Context mContext;
    Typeface face2;
    SharedPreferences preferences;
    /**
     * One editor serves every login result; its values reach preferences only when UserLogin calls
     * commit.
     */
    SharedPreferences.Editor editor;
    LinearLayout loginlayout, registerlayout;
    EditText mEditTextLoginId, mEditTextLoginPassword;
    EditText mEditTextCompany, mEditTextContactPerson, mEditTextMobile, mEditTextAddress, mEditTextCity,
            mEditTextState, mEditTextCountry, mEditTextEmail, mEditTextUserName, mEditTextPassword;
    Button mButtonLogin, mButtonRegister;
    TextView mTextViewShowRegister, mTextViewShowLogin, mTextViewLoginTitle, mTextViewRegisterTitle;

    /**
     * Android recreates fragments through this no-argument constructor.
     */
    public FragmentLoginRegistration() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login_registration, container, false);
        mContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");
        loginlayout = (LinearLayout) view.findViewById(R.id.loginlayout);
        registerlayout = (LinearLayout) view.findViewById(R.id.registerlayout);
        mEditTextLoginId = (EditText) view.findViewById(R.id.loginid);
        mEditTextLoginPassword = (EditText) view.findViewById(R.id.loginpassword);
        mButtonLogin = (Button) view.findViewById(R.id.loginbutton);
        mTextViewShowRegister = (TextView) view.findViewById(R.id.showregister);
        mTextViewLoginTitle = (TextView) view.findViewById(R.id.logintitle);
        mEditTextCompany = (EditText) view.findViewById(R.id.regcompanyname);
        mEditTextContactPerson = (EditText) view.findViewById(R.id.regcontactperson);
        mEditTextMobile = (EditText) view.findViewById(R.id.regmobile);
        mEditTextAddress = (EditText) view.findViewById(R.id.regaddress);
        mEditTextCity = (EditText) view.findViewById(R.id.regcity);
        mEditTextState = (EditText) view.findViewById(R.id.regstate);
        mEditTextCountry = (EditText) view.findViewById(R.id.regcountry);
        mEditTextEmail = (EditText) view.findViewById(R.id.regemail);
        mEditTextUserName = (EditText) view.findViewById(R.id.regusername);
        mEditTextPassword = (EditText) view.findViewById(R.id.regpassword);
        mButtonRegister = (Button) view.findViewById(R.id.registerbutton);
        mTextViewShowLogin = (TextView) view.findViewById(R.id.showlogin);
        mTextViewRegisterTitle = (TextView) view.findViewById(R.id.registertitle);
        mTextViewLoginTitle.setTypeface(face2);
        mTextViewRegisterTitle.setTypeface(face2);
        mTextViewShowRegister.setTypeface(face2);
        mTextViewShowLogin.setTypeface(face2);
        mButtonLogin.setTypeface(face2);
        mButtonRegister.setTypeface(face2);

        // The two toggles only swap visibility; the text and error markers on the hidden form are
        // left as they were.
        mTextViewShowRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginlayout.setVisibility(View.GONE);
                registerlayout.setVisibility(View.VISIBLE);
            }
        });
        mTextViewShowLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerlayout.setVisibility(View.GONE);
                loginlayout.setVisibility(View.VISIBLE);
            }
        });
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-short-circuit | calls isEmpty on both fields, so an empty id and an
                // empty password each get their error marker in the same tap.
                if (isEmpty(mEditTextLoginId) | isEmpty(mEditTextLoginPassword)) {
                    return;
                }
                if (hasConnection()) {
                    // The arguments go in the order loginid, pwd, deviceid, playerid. The id is
                    // trimmed, the password is sent exactly as typed, and playerid is always
                    // empty.
                    new UserLogin().execute(mEditTextLoginId.getText().toString().trim(),
                            mEditTextLoginPassword.getText().toString(), deviceId(), "");
                } else {
                    new ErrorToast(mContext, view, "No Internet connection");
                }
            }
        });
        mButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is checked, so each empty one shows its own error.
                boolean empty = false;
                EditText[] fields = {mEditTextCompany, mEditTextContactPerson, mEditTextMobile, mEditTextAddress,
                        mEditTextCity, mEditTextState, mEditTextCountry, mEditTextEmail, mEditTextUserName,
                        mEditTextPassword};
                for (EditText field : fields) {
                    // Once any field is empty, empty stays true for the rest of the loop.
                    empty = isEmpty(field) | empty;
                }
                if (empty) {
                    return;
                }
                if (hasConnection()) {
                    // The order is "insert", e-mail, password, company, contact person, mobile,
                    // address, city, country, user name, device id, an empty string and, last,
                    // state; every field is trimmed except the password.
                    new RegisterUser().execute("insert", mEditTextEmail.getText().toString().trim(),
                            mEditTextPassword.getText().toString(), mEditTextCompany.getText().toString().trim(),
                            mEditTextContactPerson.getText().toString().trim(), mEditTextMobile.getText().toString().trim(),
                            mEditTextAddress.getText().toString().trim(), mEditTextCity.getText().toString().trim(),
                            mEditTextCountry.getText().toString().trim(), mEditTextUserName.getText().toString().trim(),
                            deviceId(), "", mEditTextState.getText().toString().trim());
                } else {
                    new ErrorToast(mContext, view, "No Internet connection");
                }
            }
        });
        return view;
    }

    /**
     * Marks an empty field with an error and returns true for it.
     */
    boolean isEmpty(EditText field) {
        // Whitespace-only input counts as empty because the text is trimmed before its length is
        // checked.
        if (field.getText().toString().trim().length() == 0) {
            field.setError("Please fill in this field");
            return true;
        }
        return false;
    }

    String deviceId() {
        // A null ANDROID_ID is sent as an empty string, so the SOAP argument list holds no null.
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * Same check as HomeFragment: an active network that is connected and available.
     */
    public boolean hasConnection() {
        // No active network at all gives false.
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Shared by both tasks; the caller must dismiss the dialog it returns. Its content is replaced
     * only after show(), because ProgressDialog sets up its own content when it is first shown.
     */
    ProgressDialog showProgress() {
        ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setCancelable(false);
        pDialog.show();
        pDialog.setContentView(R.layout.customprogressbar);
        pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);
        return pDialog;
    }

    /**
     * SOAP userlogin with loginid, pwd, deviceid and playerid as WebserviceCall takes them.
     */
    class UserLogin extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;
        /**
         * The password as typed, kept so that this value, not anything from the server, is stored
         * after a successful login.
         */
        String password;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is up before doInBackground starts, and onPostExecute dismisses it first
            // on every path.
            pDialog = showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            password = params[1];
            // Runs on a background thread; the raw SOAP result goes to onPostExecute on the main
            // thread.
            return new WebserviceCall().callMethod("userlogin", params);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pDialog.dismiss();
            Log.d("response:::::::::", "" + response);
            try {
                // A null or non-JSON response, or one with no "response" key, throws here and ends
                // in the catch.
                JSONObject jo = new JSONObject(response);
                // A success response must carry every user key read below; getString throws on any
                // missing one, which sends control to the catch before commit runs.
                if (jo.getString("response").equals("1")) {
                    editor.putString("UserId", jo.getString("UserId"));
                    editor.putString("UserName", jo.getString("UserName"));
                    editor.putString("ContactNo", jo.getString("ContactNo"));
                    editor.putString("City", jo.getString("City"));
                    editor.putString("Email", jo.getString("Email"));
                    editor.putString("Country", jo.getString("Country"));
                    editor.putString("Password", password);
                    // commit writes synchronously, so the values are in preferences before
                    // HomeFragment is created below.
                    editor.commit();
                    ((MainActivity) mContext).adduser.setImageResource(R.mipmap.user);
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    MainActivity.navItemIndex = 0;
                    HomeFragment hf = new HomeFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame, hf, MainActivity.CURRENT_TAG);
                    // commitAllowingStateLoss lets the swap go through even if the activity saved
                    // its state while the request ran, without throwing; in that case the swap is
                    // not restored if the activity is recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    // A refusal shows the server's own msg text and leaves the form as it is.
                    new ErrorToast(mContext, view, jo.getString("msg"));
                }
            } catch (Exception e) {
                // An answer that is not the expected JSON (or no answer) stores nothing.
                e.printStackTrace();
                new ErrorToast(mContext, view, "Internal Error!");
            }
        }
    }

    /**
     * SOAP RegisterUser with the 13 arguments in WebserviceCall's order; the e-mail is the login id
     * (params[1]).
     */
    class RegisterUser extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;
        /**
         * The e-mail that was sent as login id, kept so a successful registration can put it into
         * the login form.
         */
        String loginid;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            loginid = params[1];
            return new WebserviceCall().callMethod("RegisterUser", params);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pDialog.dismiss();
            Log.d("response:::::::::", "" + response);
            try {
                JSONObject jo = new JSONObject(response);
                if (jo.getString("response").equals("1")) {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    // The password field is cleared and the login form is shown; the registration
                    // fields keep their text.
                    mEditTextLoginId.setText(loginid);
                    mEditTextLoginPassword.setText("");
                    registerlayout.setVisibility(View.GONE);
                    loginlayout.setVisibility(View.VISIBLE);
                } else {
                    // A refusal shows the server's msg and leaves the registration form showing.
                    new ErrorToast(mContext, view, jo.getString("msg"));
                }
            } catch (Exception e) {
                // A null or malformed response reports Internal Error! and leaves the registration
                // form showing.
                e.printStackTrace();
                new ErrorToast(mContext, view, "Internal Error!");
            }
        }
    }
}
