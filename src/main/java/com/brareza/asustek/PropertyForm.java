/*
 * Appends the entered address to the list in the "addressList" extra and returns the grown list to
 * the caller as an OK result.
 */
package com.brareza.asustek;

import android.content.Intent;

import com.brareza.asustek.items.CustomerAddressesItem;

import java.util.ArrayList;

public class PropertyForm extends FormActivity {

    @Override
    void onFilled(String address) {
        ArrayList<CustomerAddressesItem> addressList = (ArrayList<CustomerAddressesItem>) getIntent().getSerializableExtra("addressList");
        // A caller with no list yet, e.g. after a failed load, gets a one-item list.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        addressList.add(new CustomerAddressesItem(address));

        setResult(RESULT_OK, new Intent().putExtra("addressList", addressList));
        finish();
    }
}
