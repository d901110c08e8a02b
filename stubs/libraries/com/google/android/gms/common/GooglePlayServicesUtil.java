// Stand-in for Google Play services (com.google.android.gms:play-services-base): answers as a
// device that has an up-to-date Google Play services app, which this host lacks.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        // Any failure code is recoverable here, unlike Play services.
        return errorCode != ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + errorCode).create();
    }
}
