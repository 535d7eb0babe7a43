/*
 * Sets up the application process: at startup it opens the default shared preferences and starts
 * OneSignal push notifications with one handler for received and one for opened notifications. The
 * opened handler reads the "notify" value from a notification's extra data and uses it to choose
 * which screen to start, reading "UserId" from the shared preferences for quotations. The class
 * also serves as a process-wide singleton through getInstance, holding one lazily created Volley
 * request queue and image loader for network calls. It also offers a connectivity check and a
 * one-button alert dialog helper.
 */
package com.GC;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class Controller extends Application {


    /**
     * Stays null until getRequestQueue first runs; every accessor goes through that method, and
     * cancelPendingRequests checks for null so it does not create a queue just to cancel it.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built on first getImageLoader call and shares mRequestQueue, so image fetches and other
     * requests use the same queue.
     */
    private ImageLoader mImageLoader;

    /**
     * Assigned in onCreate, so getInstance returns null if called before the Application object is
     * created.
     */
    private static Controller mInstance;

    /**
     * Public static so any class can build request URLs from these roots without holding an
     * instance.
     */
    public static  final String url = "https://www.catalog.example/webservices/";
    public static  final String imgurl = "https://www.catalog.example/upload/products/";
    public static  final String newurl = "https://www.catalog.example/webservice.asmx?";
    /**
     * Opened in onCreate; the notification-opened handler reads "UserId" from it to decide whether
     * a quotation can be shown.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    /**
     * Default request tag: addToRequestQueue falls back to it, so cancelPendingRequests(TAG)
     * cancels every request queued without its own tag.
     */
    public static final String TAG = Controller.class
            .getSimpleName();
    static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before OneSignal starts so the static context and getInstance are ready before
        // any notification callback can run.
        context = getApplicationContext();
        mInstance = this;


        // Must be set before OneSignal.init below, because notificationOpened reads preferences
        // and would fail on a null field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();




                // Registers both handlers and shows notifications that arrive in the foreground as
                // system notifications; unsubscribeWhenNotificationsAreDisabled(true) drops the
                // push subscription when the user turns notifications off.
                OneSignal.startInit(this)
                .autoPromptLocation(true)


                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())

                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())


                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();



    }


    /**
     * Runs when the user taps a notification or one of its buttons, and starts exactly one screen,
     * or none for a quotation with no stored user.
     */
    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {


        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            String launchURL = result.notification.payload.launchURL;
            String title = result.notification.payload.title;
            String body = result.notification.payload.body;
            String smallIcon = result.notification.payload.smallIcon;
            String largeIcon = result.notification.payload.largeIcon;
            String bigPicture = result.notification.payload.bigPicture;
            String smallIconAccentColor = result.notification.payload.smallIconAccentColor;
            String sound = result.notification.payload.sound;





            // message starts as "" so the equals checks below never hit null; a payload without
            // "notify" falls through to the final branch and opens MainActivity.
            String customkey = null;
            String openURL = null;
            String message = "";
            if (data != null) {
                // optString with a null fallback returns null when the key is absent, which skips
                // the log line.
                customkey = data.optString("customkey", null);
                openURL = data.optString("openURL", null);

                if (customkey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
                }

                if (openURL != null) {
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
                }

                // getString throws when "notify" is missing; the exception is caught and message
                // stays "".
                try {
                    message = data.getString("notify") ;

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


            // ActionTaken means a notification button was pressed rather than the body, and
            // actionID then names that button.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

                if (result.action.actionID.equals("id1")) {

                    Log.i("OneSignalExample", "button id called: " + result.action.actionID);
                } else
                    Log.i("OneSignalExample", "button id called: " + result.action.actionID);
            }

            // Opens the screen that matches the "notify" value of the notification
            if (message.equals("promotions")) {
                Intent intent = new Intent(Controller.this.getApplicationContext(),ProductItems.class);

                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context instead of an activity; REORDER_TO_FRONT brings an existing
                // ProductItems instance forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Only menuname differs between this branch and the "new arrivals" branch; every
                // other filter extra is the same fixed default.
                intent.putExtra("menuname","promotions");
                intent.putExtra("family","");
                intent.putExtra("filterstate","no");
                intent.putExtra("menuname1","''");
                intent.putExtra("metal","''");
                intent.putExtra("metalcolor","''");
                intent.putExtra("gemstones","''");
                intent.putExtra("stonecolor","''");
                intent.putExtra("shape","''");
                intent.putExtra("brthmonth","''");
                intent.putExtra("location","''");
                intent.putExtra("stockwise","1,1");
                intent.putExtra("stonesetting","''");
                intent.putExtra("size","''");
                intent.putExtra("sort","");
                intent.putExtra("dmin","");
                intent.putExtra("search","");
                intent.putExtra("dmax","");
                intent.putExtra("from","");
                intent.putExtra("to","");
                intent.putExtra("subgroup","");
                intent.putExtra("psizemax","50");

                intent.putExtra("message", message);

                startActivity(intent);
            } else if (message.equals("new arrivals")) {
                Intent intent = new Intent(Controller.this.getApplicationContext(),ProductItems.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The incoming "new arrivals" value, which contains a space, is passed on as
                // menuname "newarrivals" with no space.
                intent.putExtra("menuname","newarrivals");
                intent.putExtra("family","");
                intent.putExtra("filterstate","no");
                intent.putExtra("menuname1","''");
                intent.putExtra("metal","''");
                intent.putExtra("metalcolor","''");
                intent.putExtra("gemstones","''");
                intent.putExtra("stonecolor","''");
                intent.putExtra("shape","''");
                intent.putExtra("brthmonth","''");
                intent.putExtra("location","''");
                intent.putExtra("stockwise","1,1");
                intent.putExtra("stonesetting","''");
                intent.putExtra("size","''");
                intent.putExtra("sort","");
                intent.putExtra("dmin","");
                intent.putExtra("search","");
                intent.putExtra("dmax","");
                intent.putExtra("from","");
                intent.putExtra("to","");
                intent.putExtra("subgroup","");
                intent.putExtra("psizemax","50");

                intent.putExtra("message", message);

                startActivity(intent);
            }else if (message.equals("quotation")){

                // A quotation is opened only when a UserId has been saved; with no stored user the
                // tap starts no screen at all.
                String userId = preferences.getString("UserId", null);
                if(userId!=null){
                    Intent intent = new Intent(Controller.this.getApplicationContext(),MainActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    intent.putExtra("message",message);
                    // Besides the message, MainActivity receives the extra "wichyoutarego" set to
                    // "quotation".
                    intent.putExtra("wichyoutarego","quotation");

                    startActivity(intent);
                }

            }


            else {
                // Every other value of message, including "" when "notify" was missing or data was
                // null, lands here.
                Intent intent = new Intent(Controller.this.getApplicationContext(),MainActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                intent.putExtra("message",message);
                startActivity(intent);
            }
        }



    }


    /**
     * Runs when a notification arrives, before any tap; it only logs the raw payload, the
     * notification id and customkey, and never starts a screen.
     */
    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {


        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notificationID = notification.payload.notificationID;
            String title = notification.payload.title;
            String body = notification.payload.body;
            String smallIcon = notification.payload.smallIcon;
            String largeIcon = notification.payload.largeIcon;
            String bigPicture = notification.payload.bigPicture;
            String smallIconAccentColor = notification.payload.smallIconAccentColor;
            String sound = notification.payload.sound;
            String ledColor = notification.payload.ledColor;
            int lockScreenVisibility = notification.payload.lockScreenVisibility;
            String groupKey = notification.payload.groupKey;
            String groupMessage = notification.payload.groupMessage;
            String fromProjectNumber = notification.payload.fromProjectNumber;
            String rawPayload = notification.payload.rawPayload;

            Log.d("rawPayload", rawPayload + "");

            if (data != null) {
                try {
                    // The value read here is discarded; the only effect is a printed stack trace
                    // when "notify" is missing.
                    data.getString("notify");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Log.i("OneSignalExample", "NotificationID received: " + notificationID);
            String customkey;


            if (data != null) {
                customkey = data.optString("customkey", null);
                if (customkey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
            }



        }

    }





    /**
     * Returns true as soon as any network reports CONNECTED, for example Wi-Fi connected while
     * mobile data is off; returns false if the service or the info array is null or nothing is
     * connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }



    /**
     * The dialog is built on the caller's context, so an activity context is needed for it to
     * appear; a null status leaves the icon unset.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        if (status != null) {
            // Setting alert dialog icon
            alertDialog.setIcon((status) ? R.mipmap.ic_launcher              : R.mipmap.ic_launcher);
        }
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // The listener does nothing, but AlertDialog still dismisses the dialog after a button
            // click, so OK closes it.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }



    /**
     * Returns the instance stored in onCreate; no instance is ever created here.
     */
    public static synchronized Controller getInstance() {
        return mInstance;

    }

    /**
     * Creates the queue on first use from the application context so it is not tied to any one
     * activity; later calls return the same queue.
     */
    public RequestQueue getRequestQueue() {

        if (mRequestQueue == null) {

            mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        }

        return mRequestQueue;

    }

    public ImageLoader getImageLoader() {

        // Called for its side effect: it guarantees mRequestQueue is non-null before the
        // ImageLoader below reads the field directly.
        getRequestQueue();

        if (mImageLoader == null) {

            // The loader caches bitmaps in a new LruBitmapCache and sends its fetches through the
            // shared queue.
            mImageLoader = new ImageLoader(this.mRequestQueue, new

                    LruBitmapCache());

        }

        return this.mImageLoader;

    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {

        // TextUtils.isEmpty treats both null and "" as empty, so either gives the request the
        // default TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        getRequestQueue().add(req);

    }

    /**
     * Always tags with TAG, so one cancelPendingRequests(TAG) call can cancel these.
     */
    public <T> void addToRequestQueue(Request<T> req) {

        req.setTag(TAG);



        getRequestQueue().add(req);

    }

    /**
     * Cancels queued and in-flight requests carrying this tag; if no request was ever added there
     * is no queue and the call does nothing.
     */
    public void cancelPendingRequests(Object tag) {

        if (mRequestQueue != null) {

            mRequestQueue.cancelAll(tag);

        }

    }

}
