/*
 * Shows the signed-in user's transactions in a RecyclerView, loaded from the server. onCreate
 * checks connectivity and either calls loadTransaction or goes straight to setEmpty with the
 * internet error message. loadTransaction sends a request carrying the stored user ID, and its
 * listener's onEnd either appends the results and calls setAdapter, or sets errr_msg and calls
 * setEmpty. setEmpty is the only place that hides the progress bar and chooses between the list
 * and an error layout, so errr_msg must be set before it runs.
 */
package com.dorvaza.onlinemp3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaza.adapter.AdapterTransaction;
import com.dorvaza.asyncTask.LoadTransaction;
import com.dorvaza.interfaces.TransactionListener;
import com.dorvaza.item.ItemTransaction;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class TransactionActivity extends AppCompatActivity {

    Toolbar toolbar;
    Methods methods;
    RecyclerView rv_transaction;
    AdapterTransaction adapterTransaction;
    /**
     * Filled only by addAll in onEnd. setEmpty reads its size to choose between the list and the
     * error view, so the retry button appears only while this list is empty.
     */
    ArrayList<ItemTransaction> arrayList = new ArrayList<>();
    CircularProgressBar progressBar;
    FrameLayout frameLayout;
    /**
     * Shown to the user and also used as a selector: setEmpty compares it by text against three
     * string resources to pick which error layout to inflate.
     */
    String errr_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColorDark(getWindow());

        toolbar = findViewById(R.id.toolbar_transaction);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.pb_transaction);
        frameLayout = findViewById(R.id.fl_empty);
        rv_transaction = findViewById(R.id.rv_transaction);
        rv_transaction.setLayoutManager(new LinearLayoutManager(this));

        // Without a network the request is never sent, and the internet error layout is shown at
        // once.
        if (methods.isNetworkAvailable()) {
            loadTransaction();
        } else {
            errr_msg = getString(R.string.err_internet_not_conn);
            setEmpty();
        }

        // The banner is requested on both branches, whether or not the transactions load.
        methods.showBannerAd(findViewById(R.id.ll_adView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadTransaction() {
        // Only the method constant and the user ID from SharedPref are filled; every other slot is
        // blank or zero.
        RequestBody requestBody = methods.getAPIRequest(Constant.METHOD_TRANSACTION,
                0, "", "","",
                "", "", "", "", "",
                "", "", "", "",
                "", new SharedPref(this).getUserID(), "",null);

        LoadTransaction loadTransaction = new LoadTransaction(new TransactionListener() {
            @Override
            public void onStart() {
                // Both the list and the empty frame are hidden while loading, so a retry from an
                // error view swaps it for the spinner.
                progressBar.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                rv_transaction.setVisibility(View.GONE);
            }

            @Override
            public void onEnd(String success, String apiSuccess, String message, ArrayList<ItemTransaction> arrayListTransaction) {

                // "1" means the request itself succeeded; apiSuccess then carries the server's
                // verdict, where "-2" opens the invalid-user dialog and "-1" opens the
                // unauthorised-access dialog, each over the "no data" view.
                if (success.equals("1")) {

                    if (apiSuccess.equals("-1") || apiSuccess.equals("-2")) {

                        if (apiSuccess.equals("-2")) {
                            methods.getInvalidUserDialog(message);
                        } else {
                            methods.getVerifyDialog(getString(R.string.error_unauth_access), message);
                        }
                        errr_msg = getString(R.string.err_no_data_found);
                        setEmpty();

                    } else {

                        // errr_msg is set to the no-data text as well, so if the server returns an
                        // empty list, setEmpty (reached through setAdapter) shows the no-data
                        // layout instead of a blank list.
                        arrayList.addAll(arrayListTransaction);
                        errr_msg = getString(R.string.err_no_data_found);
                        setAdapter();
                    }
                } else {
                    // Any success value other than "1" is treated as a failed request and gets the
                    // server error layout.
                    errr_msg = getString(R.string.err_server);
                    setEmpty();
                }
            }
        }, requestBody);
        loadTransaction.doWork(Constant.METHOD_TRANSACTION);
    }

    private void setAdapter() {
        // A new adapter is built over the shared list on each successful load, then setEmpty
        // decides which view is visible.
        adapterTransaction = new AdapterTransaction(this, arrayList);
        rv_transaction.setAdapter(adapterTransaction);
        setEmpty();
    }

    public void setEmpty() {
        progressBar.setVisibility(View.GONE);
        if (!arrayList.isEmpty()) {
            rv_transaction.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            rv_transaction.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // Clears any earlier error view so repeated calls don't stack layouts in the frame.
            frameLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myView = null;
            // For example, errr_msg equal to err_internet_not_conn inflates layout_err_internet;
            // the match is on the resolved string text.
            if (errr_msg.equals(getString(R.string.err_no_data_found))) {
                myView = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errr_msg.equals(getString(R.string.err_internet_not_conn))) {
                myView = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errr_msg.equals(getString(R.string.err_server))) {
                myView = inflater.inflate(R.layout.layout_err_server, null);
            }

            if (myView != null) {
                TextView tv_empty_msg = myView.findViewById(R.id.tv_empty_msg);
                tv_empty_msg.setText(errr_msg);
                View btn_empty_try = myView.findViewById(R.id.btn_empty_try);
                // Try again calls loadTransaction directly; this screen hides the library and
                // downloads shortcuts below.
                btn_empty_try.setOnClickListener(v -> loadTransaction());
                View btn_empty_music_lib = myView.findViewById(R.id.btn_empty_music_lib);
                btn_empty_music_lib.setVisibility(View.GONE);
                View btn_empty_downloads = myView.findViewById(R.id.btn_empty_downloads);
                btn_empty_downloads.setVisibility(View.GONE);
                frameLayout.addView(myView);
            } else {
                // Reached only when errr_msg matches none of the three strings; every path in this
                // class sets one of them before calling setEmpty.
                throw new AssertionError();
            }
        }
    }
}
