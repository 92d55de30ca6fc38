/*
 * Lists the devices where the signed-in user has active sessions, lets the user end any one of
 * them, and controls how the screen may be left based on a stored device-limit flag. onCreate
 * builds the views and calls loadLoggedDevices, which fills arrayList from the server and hands it
 * to setAdapter. Tapping a row calls loadLogout, which removes that row on success and rewrites
 * the flag. onBackPressed reads the flag: while it is set, a bottom sheet appears instead of
 * leaving, otherwise the isFromApp extra chooses between returning and opening MainActivity.
 */
package com.dorvaza.onlinemp3;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.dorvaza.adapter.AdapterLoggedDevice;
import com.dorvaza.asyncTask.LoadLoggedDevice;
import com.dorvaza.asyncTask.LoadLogout;
import com.dorvaza.interfaces.ClickListenerCallback;
import com.dorvaza.interfaces.LoggedDeviceListener;
import com.dorvaza.item.ItemLoggedDevice;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class LoggedDevicesActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView rv_devices;
    CircularProgressBar progressBar;
    TextView tv_this_device;
    MaterialButton btn_logout_this_device;
    /**
     * Backing list shared with the adapter; loadLogout removes by adapter position, so its order
     * must match the rows shown.
     */
    ArrayList<ItemLoggedDevice> arrayList = new ArrayList<>();
    SharedPref sharedPref;
    AdapterLoggedDevice adapterLoggedDevice;
    /**
     * Read from the launching intent; decides whether back returns to the previous screen or
     * starts MainActivity.
     */
    boolean isFromApp = false;
    Methods methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logged_devices);

        // Defaults to false when the extra is absent, so back then opens MainActivity.
        isFromApp = getIntent().getBooleanExtra("isFromApp", false);
        sharedPref = new SharedPref(this);
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColorDark(getWindow());

        toolbar = findViewById(R.id.toolbar_logged_device);
        toolbar.setTitle(getString(R.string.logged_devices));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rv_devices = findViewById(R.id.rv_logged_devices);
        btn_logout_this_device = findViewById(R.id.btn_this_device_logout);
        tv_this_device = findViewById(R.id.tv_device_name_this);
        progressBar = findViewById(R.id.pb_devices);

        rv_devices.setLayoutManager(new LinearLayoutManager(this));

        methods.showBannerAd(findViewById(R.id.ll_adView));

        // Names this device from local build info, not from the server list.
        tv_this_device.setText(Build.BRAND + " " + Build.MODEL);
        // Ends this device's session through the shared helper, not the per-row loadLogout.
        btn_logout_this_device.setOnClickListener(view -> methods.loadLogout(sharedPref));

        loadLoggedDevices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offline, only a toast appears and the list stays empty. The request carries the stored user
     * id, and the session goes to doWork separately. On success the rows are appended without
     * clearing, so a second call would list each device twice; any other result just hides the
     * progress bar.
     */
    public void loadLoggedDevices() {
        if (methods.isNetworkAvailable()) {
            LoadLoggedDevice loadLoggedDevice = new LoadLoggedDevice(new LoggedDeviceListener() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message,
                                  ArrayList<ItemLoggedDevice> arrayListLoggedDevice) {
                    progressBar.setVisibility(View.GONE);
                    if (success.equals("1")) {
                        arrayList.addAll(arrayListLoggedDevice);
                        setAdapter();
                    }
                }
            }, methods.getAPIRequest(Constant.METHOD_USER_ACTIVE_DEVICE_LIST,
                    0, "", "", "", "", "", "", "", "", "",
                    "", "", "", "",
                    new SharedPref(this).getUserID(), "", null));
            loadLoggedDevice.doWork(Constant.METHOD_USER_ACTIVE_DEVICE_LIST, sharedPref.getUserSession());

        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a fresh adapter over arrayList each time; a row tap forwards its position to
     * loadLogout, and onItemZero does nothing.
     */
    private void setAdapter() {
        adapterLoggedDevice = new AdapterLoggedDevice(this, arrayList, new ClickListenerCallback() {
            @Override
            public void onClick(int position) {
                // Session id and user id come from the same row, so the server ends exactly that
                // session.
                loadLogout(arrayList.get(position).getSessionID(),
                        arrayList.get(position).getUserID(), position);
            }

            @Override
            public void onItemZero() {

            }
        });
        rv_devices.setAdapter(adapterLoggedDevice);

        setEmpty();
    }

    /**
     * Hides both the list and the tv2 view when no devices remain, and shows them otherwise.
     */
    public void setEmpty() {
        if (!arrayList.isEmpty()) {
            findViewById(R.id.tv2).setVisibility(View.VISIBLE);
            rv_devices.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv2).setVisibility(View.GONE);
            rv_devices.setVisibility(View.GONE);
        }
    }

    /**
     * pos is the row index at tap time. The dialog cannot be cancelled and is dismissed in onEnd
     * on both branches; offline, no dialog appears.
     */
    private void loadLogout(String sessionID, String userID, int pos) {
        if (methods.isNetworkAvailable()) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.logging_out));
            progressDialog.setCancelable(false);
            progressDialog.show();

            LoadLogout loadLogout = new LoadLogout(new LoggedDeviceListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(String success, String isDeviceLimitReached, String message,
                                  ArrayList<ItemLoggedDevice> arrayListLoggedDevice) {
                    if (success.equals("1")) {
                        // Any value other than "false" stores the flag as set, e.g. "true" keeps
                        // the user on this screen.
                        sharedPref.setIsDeviceLimitReached(!isDeviceLimitReached.equals("false"));
                        // The row is removed from the list before notifying, so the adapter sees
                        // the shorter list.
                        arrayList.remove(pos);
                        adapterLoggedDevice.notifyItemRemoved(pos);
                        setEmpty();

                        // Once the server reports the limit is no longer reached, the flag is
                        // already false, so onBackPressed leaves normally.
                        if (isDeviceLimitReached.equals("false")) {
                            onBackPressed();
                        }
                    } else {
                        Toast.makeText(LoggedDevicesActivity.this, getString(R.string.server_error),
                                Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }
            }, methods.getAPIRequest(Constant.METHOD_LOGOUT, 0, "", "", "", "",
                    "", "", "", "", "", "", "", sessionID, "", userID, "", null));
            loadLogout.doWork(Constant.METHOD_LOGOUT);

        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown only when back is pressed while the limit flag is set. Clearing the
     * design_bottom_sheet container background lets the inflated layout's own shape show. The
     * first button only closes the sheet, which reappears on the next back press; the second logs
     * out this device.
     */
    private void openBottomSheetLogout() {
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_logged_devices, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.getWindow()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        dialog.show();

        MaterialButton btn_logout_other = dialog.findViewById(R.id.btn_bottom_logout_other);
        MaterialButton btn_logout = dialog.findViewById(R.id.btn_bottom_logout);

        btn_logout_other.setOnClickListener(view1 -> dialog.dismiss());

        btn_logout.setOnClickListener(view1 -> {
            dialog.dismiss();
            methods.loadLogout(sharedPref);
        });
    }

    /**
     * Back is blocked while the device limit is reached.
     */
    @Override
    public void onBackPressed() {
        if (!sharedPref.isDeviceLimitReached()) {
            if (isFromApp) {
                super.onBackPressed();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            openBottomSheetLogout();
        }
    }
}
