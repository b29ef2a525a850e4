/*
 * Immutable wrapper for one address; it is Serializable so address lists can travel in Intent
 * extras.
 */
package com.brareza.asustek.items;

import java.io.Serializable;

public class CustomerAddressesItem implements Serializable {

    private final String address;

    public CustomerAddressesItem(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
