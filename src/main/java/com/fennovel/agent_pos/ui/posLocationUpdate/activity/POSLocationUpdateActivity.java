/*
 * Finds the newest last known location among the enabled providers, shows its coordinates and then
 * its geocoded address, and asks the agent to confirm it in a dialog. Confirming sends the
 * latitude and longitude as strings, together with the posId stored in the "HitPOS" preferences,
 * through the view model. The view model's LiveData then lead to a success dialog or an error
 * dialog. When neither fine nor coarse location is granted, permission is requested, and
 * onRequestPermissionsResult reruns the lookup once any permission is granted. The static handlers
 * take the activity explicitly and share its dialog fields.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation.POSCurrentLocationResponse;
import com.fennovel.agent_pos.data.models.request.POSStationCurrentLocationRequest;
import com.fennovel.agent_pos.ui.posLocationUpdate.LocationAddress;
import com.fennovel.agent_pos.ui.posLocationUpdate.viewModel.POSLocationUpdateViewModel;
import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Ref;

/**
 * Takes the device's last known location, shows it with its address, and after the agent confirms
 * it sends it to the server as the location of the agent's POS station.
 */
@AndroidEntryPoint
public final class POSLocationUpdateActivity extends Hilt_POSLocationUpdateActivity {
    /**
     * Request code for the permission prompt; onRequestPermissionsResult ignores answers with any
     * other code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1;

    public POSLocationUpdateViewModel viewModel;
    /**
     * The coordinate views are filled by meterCurrentLocation; tvAddress is later overwritten by
     * the geocoder's reply.
     */
    public TextView tvLatitude;
    public TextView tvLongitude;
    public TextView tvAddress;
    /**
     * Kept so that a rerun can dismiss the previous dialog and onConfirmClick can close the
     * current one.
     */
    public AlertDialog confirmDialog;
    /**
     * Loader shown when the agent confirms, and dismissed by the success and error paths.
     */
    public Dialog dialouge;
    /**
     * The latest success or error dialog; onResultAltOptionClick dismisses whatever it holds.
     */
    public AwesomeDialog resultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_location_update);
        tvLatitude = findViewById(R.id.tvLatitude);
        tvLongitude = findViewById(R.id.tvLongitude);
        tvAddress = findViewById(R.id.tvAddress);
        viewModel = new ViewModelProvider(this).get(POSLocationUpdateViewModel.class);

        findViewById(R.id.tvUpdateLocation).setOnClickListener(new POSLocationUpdateClickListener(this, 1));
        findViewById(R.id.ivBackButton).setOnClickListener(new POSLocationUpdateAltClickListener(this, 1));

        viewModel.getPosLocationUpdateMutableLiveData().observe(this, new POSLocationUpdateResultObserver(this, 0));
        viewModel.getMError().observe(this, new POSLocationUpdateResultObserver(this, 1));
        // A 2xx answer with success false carries only its message.
        viewModel.getLocationUpdateError().observe(this, message -> showError("Error", message));

        // The lookup starts as soon as the screen opens.
        meterCurrentLocation();
    }

    /**
     * Reads the newest last known location of the enabled providers and asks the agent to confirm
     * it; without the location permission it asks for it first.
     */
    public final void meterCurrentLocation() {
        // A request is made only when both permissions are denied, so either one alone is enough
        // to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only cached fixes from enabled providers are compared, and no new fix is requested. The
        // newest by getTime wins. For example, a GPS fix at 1000 ms and a network fix at 5000 ms
        // gives the network fix.
        for (String provider : locationManager.getProviders(true)) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null && (location == null || lastKnown.getTime() > location.getTime())) {
                location = lastKnown;
            }
        }
        // With no enabled provider, or no cached fix, the agent gets the not-found dialog instead.
        if (location == null) {
            showLocationNotFound();
            return;
        }
        // Wrapped so the confirm listener can reach the chosen location later.
        Ref.ObjectRef<Location> locationRef = new Ref.ObjectRef<>();
        locationRef.element = location;
        tvLatitude.setText(getString(R.string.latitude, String.valueOf(location.getLatitude())));
        tvLongitude.setText(getString(R.string.longitude, String.valueOf(location.getLongitude())));
        // A placeholder shows until the geocoder answers; if no address arrives, it stays.
        tvAddress.setText(R.string.address_loading);

        View view = getLayoutInflater().inflate(R.layout.dialog_pos_location_confirm, null, false);
        TextView tvLocationDetails = view.findViewById(R.id.tvLocationDetails);
        tvLocationDetails.setText(tvLatitude.getText() + "\n" + tvLongitude.getText());
        // Dismissing the older dialog keeps repeated update presses from stacking dialogs.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // Not cancelable, so only confirm or cancel closes it.
        confirmDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tvConfirm).setOnClickListener(new LocationClickListener(this, locationRef));
        view.findViewById(R.id.tvCancel).setOnClickListener(new LocationClickListener(confirmDialog, this));
        confirmDialog.show();

        // The geocoder answers on its own thread; the Handler brings the address back to this one.
        new LocationAddress().getAddressFromLocation(location.getLatitude(), location.getLongitude(), this,
                new Handler(Looper.getMainLooper(), message -> {
                    // Only what == 1 carries an address; any other message leaves the texts as
                    // they are. Returning true marks the message as handled.
                    if (message.what == 1) {
                        String address = message.getData().getString("address");
                        tvAddress.setText(address);
                        tvLocationDetails.setText(tvLatitude.getText() + "\n" + tvLongitude.getText() + "\n" + address);
                    }
                    return true;
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST) {
            return;
        }
        // One granted result is enough to rerun the lookup. An empty array, as from an interrupted
        // request, falls through to the not-found dialog.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                meterCurrentLocation();
                return;
            }
        }
        showLocationNotFound();
    }

    private void showLocationNotFound() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.location_not_found_title)
                .setMessage(R.string.location_not_found).setCancelable(false).create();
        // The button has to be added before show(), but its view exists only after show(), so the
        // real listener is attached on the next lines.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialogInterface, which) -> { });
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(okButton -> onAlertDialogClick(this, dialog, okButton));
    }

    private void showError(String title, String message) {
        // The loader is closed first so the error dialog is not left under it.
        if (dialouge != null) {
            dialouge.dismiss();
        }
        resultDialog = new AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL);
        resultDialog.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle(title)
                .setTitleColor(ContextCompat.getColor(this, R.color.red))
                .setMessage(message)
                .setNeutralButton("OK", new POSLocationUpdateAltClickListener(this, 0))
                .setNeutralButtonColor(ContextCompat.getColor(this, R.color.red))
                .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white));
        resultDialog.show();
    }

    /** The screen's update button: reads the location again. */
    public static void onOptionClick(POSLocationUpdateActivity activity, View view) {
        activity.meterCurrentLocation();
    }

    /** The screen's back button. */
    public static void onAltOptionClick(POSLocationUpdateActivity activity, View view) {
        activity.finish();
    }

    /** OK of the success dialog: the location is stored, so the screen closes. */
    public static void onResultOptionClick(POSLocationUpdateActivity activity, View view) {
        activity.finish();
    }

    /** OK of an error dialog: the dialog closes and the agent may try again. */
    public static void onResultAltOptionClick(POSLocationUpdateActivity activity, View view) {
        // Assumes a result dialog is currently held.
        activity.resultDialog.dismiss();
    }

    /** Confirm in the location dialog: sends the location as the POS station's. */
    public static void onConfirmClick(POSLocationUpdateActivity activity, Ref.ObjectRef<?> locationRef, View view) {
        // The cast is needed because the Ref is passed with a wildcard type; meterCurrentLocation
        // stored a Location in it.
        Location location = (Location) locationRef.element;
        activity.confirmDialog.dismiss();
        SharedPreferences preferences = activity.getSharedPreferences("HitPOS", Context.MODE_PRIVATE);
        // A missing posId becomes an empty string, and the request is still sent.
        String posId = preferences.getString("posId", "");
        activity.dialouge = ConstValue.INSTANCE.animation(activity, 0);
        // Coordinates travel as decimal text from String.valueOf(double); for example 23.8103
        // becomes "23.8103".
        activity.viewModel.getMeterCurrentLocationRequest(posId == null ? "" : posId,
                new POSStationCurrentLocationRequest(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
    }

    /** Cancel in the location dialog. */
    public static void onLocationCaptureDialogClick(AlertDialog dialog, POSLocationUpdateActivity activity, View view) {
        dialog.dismiss();
    }

    /** OK of the no-location dialog. */
    public static void onAlertDialogClick(POSLocationUpdateActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * On success the loader closes and the server's message is shown in a green dialog.
     */
    public static void onCurrentLocationResponse(POSLocationUpdateActivity activity, POSCurrentLocationResponse response) {
        if (activity.dialouge != null) {
            activity.dialouge.dismiss();
        }
        activity.resultDialog = new AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL);
        activity.resultDialog.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_check_circle_70)
                .setTitle("Success")
                .setTitleColor(ContextCompat.getColor(activity, R.color.green))
                .setMessage(response.getMessage())
                .setNeutralButton("OK", new POSLocationUpdateClickListener(activity, 0))
                .setNeutralButtonColor(ContextCompat.getColor(activity, R.color.green))
                .setNeutralButtonTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.resultDialog.show();
    }

    public static void onErrorResponse(POSLocationUpdateActivity activity, errorResponseBody body) {
        // The server's code goes into the title; for example, code 400 gives "Error(400)" above
        // its message.
        activity.showError("Error(" + body.getCode() + ")", body.getMessage());
    }
}
