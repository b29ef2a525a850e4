/*
 * Lets the user view and add delivery addresses in a vertical list. The list comes either from the
 * launching intent's extras or, when there are no extras, from a GetUserAddresses request whose
 * result arrives in GetAddresses. The floating button opens PropertyForm with the current list,
 * and a successful result replaces the list and rebuilds the adapter. Leaving through the back key
 * or the back button returns the current list and the application's active address position to the
 * caller as RESULT_OK.
 */
package com.brareza.asustek;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brareza.asustek.adapters.AddressAdapter;
import com.brareza.asustek.customclasses.GC;
import com.brareza.asustek.customclasses.GetUserAddresses;
import com.brareza.asustek.customviews.WrapContentLinearLayoutManager;
import com.brareza.asustek.items.CustomerAddressesItem;

import java.util.ArrayList;

public class ChangeAddress extends AppCompatActivity implements GetUserAddresses.GetAddressesInterface {

    /**
     * Request code that ties the PropertyForm launch to its handling in onActivityResult.
     */
    private static int REQ_CODE_PropertyForm = 1;

    public AddressAdapter addressAdapter;
    WrapContentLinearLayoutManager addressLayoutManager;
    RecyclerView addressRecyclerView;
    CircularProgressView progressView;
    /**
     * Shared between the three list sources (extras, network callback, form result) and sent back
     * to the caller in finishOperation.
     */
    ArrayList<CustomerAddressesItem> customerAddressesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_address);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        View view = LayoutInflater.from(this).inflate(R.layout.appbar_title, null);
        TextView title = view.findViewById(R.id.title);

        title.setText(getResources().getString(R.string.manage_address));

        actionBar.setCustomView(view);

        progressView = findViewById(R.id.progress_view);
        // The spinner shows until the list is available: it is hidden at once when the list comes
        // from extras, otherwise in the GetAddresses callback.
        progressView.setColor(GC.getColorWrapper(this, R.color.secondary));

        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        FloatingActionButton fab = findViewById(R.id.fab);
        // An alpha of 1.0 keeps the secondary color fully opaque as the button tint.
        fab.setBackgroundTintList(ColorStateList.valueOf(GC.getColorWithAlpha(GC.getColorWrapper(this, R.color.secondary), 1.0f)));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ChangeAddress.this, PropertyForm.class);
                intent.putExtra("whichOperation", "addAddress");

                Bundle bundl = new Bundle();
                // The form receives the current list so it can return the updated list that
                // onActivityResult installs.
                bundl.putSerializable("addressList", customerAddressesList);
                intent.putExtras(bundl);

                startActivityForResult(intent, REQ_CODE_PropertyForm);

            }
        });

        Bundle bundle = getIntent().getExtras();
        // Any extras at all count as a supplied list here, so a caller must include addressList
        // whenever it passes extras, or the adapter is built from a null list.
        if (bundle != null) {

            progressView.setVisibility(View.INVISIBLE);
            progressView.stopAnimation();

            customerAddressesList = (ArrayList<CustomerAddressesItem>) bundle.getSerializable("addressList");
            addressRecyclerView = findViewById(R.id.address_recycler);
            addressLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            addressRecyclerView.setLayoutManager(addressLayoutManager);
            addressAdapter = new AddressAdapter(customerAddressesList, ChangeAddress.this);
            addressRecyclerView.setAdapter(addressAdapter);

        } else {

            // The address endpoint URL is passed as the single task argument; the result comes
            // back through GetAddresses.
            new GetUserAddresses(this).execute(new String[]{getString(R.string.customer_address_url)});

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_PropertyForm) {
            // Only an accepted form result is handled; a cancelled form leaves the existing list
            // and adapter as they are.
            if (resultCode == RESULT_OK) {

                GC.monitorLog("from Register Property");

                Bundle bundl = data.getExtras();
                // The returned list replaces the old one entirely, and a fresh adapter and layout
                // manager are attached instead of updating the old adapter.
                customerAddressesList = (ArrayList<CustomerAddressesItem>) bundl.getSerializable("addressList");
                addressAdapter = new AddressAdapter(customerAddressesList, ChangeAddress.this);
                addressRecyclerView = findViewById(R.id.address_recycler);
                addressRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
                addressRecyclerView.setAdapter(addressAdapter);

            }
        }

    }

    @Override
    public void onBackPressed() {

        // The result has to be set before the default back handling finishes the activity
        finishOperation();

        super.onBackPressed();

    }

    public void manageClicks(View view) {

        // The toolbar back button goes through the same result path as the back key, so the caller
        // gets the list either way.
        if (view.getId() == R.id.back_button) {

            finishOperation();
        }

    }

    private void finishOperation() {

        Intent output = new Intent();

        // The active position is read from the application object, not from this screen, so it
        // reflects whatever the adapter or other screens last stored there.
        output.putExtra("activeAddress", ((AppStarter) getApplication()).activeAddressPosition);

        Bundle bundl = new Bundle();
        bundl.putSerializable("addressList", customerAddressesList);
        output.putExtras(bundl);

        // RESULT_OK is always returned, even when the list was never changed.
        setResult(RESULT_OK, output);

        finish();

    }

    // Custom Classes CallBacks :

    @Override
    public void GetAddresses(boolean status, int responseCode, String message, ArrayList<CustomerAddressesItem> customerAddresses) {

        // The spinner is stopped before branching, so it disappears on success and failure alike.
        progressView.setVisibility(View.INVISIBLE);
        progressView.stopAnimation();

        if (status) {

            customerAddressesList = customerAddresses;

            addressRecyclerView = findViewById(R.id.address_recycler);
            addressLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            addressRecyclerView.setLayoutManager(addressLayoutManager);
            addressAdapter = new AddressAdapter(customerAddressesList, ChangeAddress.this);
            addressRecyclerView.setAdapter(addressAdapter);

        } else if (responseCode != -1) {
            GC.makeToast(getApplicationContext(), message);
        } else {
            GC.makeToast(getApplicationContext(), getString(R.string.internet_fail));
        }

    }

}
