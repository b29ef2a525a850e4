/*
 * Downloads the customer's addresses as a JSON array of strings. It calls the listener exactly
 * once, passing a success flag, the HTTP code, an error message and the parsed list.
 */
package com.brareza.asustek.customclasses;

import com.brareza.asustek.items.CustomerAddressesItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class GetUserAddresses extends HttpTask {

    public interface GetAddressesInterface {
        void GetAddresses(boolean status, int responseCode, String message, ArrayList<CustomerAddressesItem> customerAddresses);
    }

    private final GetAddressesInterface listener;

    public GetUserAddresses(GetAddressesInterface listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String body) {
        // On failure the message is the server's body, or null when the server was unreachable
        // (code -1), and the list is null.
        if (responseCode != 200) {
            listener.GetAddresses(false, responseCode, body, null);
            return;
        }
        try {
            JSONArray addresses = new JSONArray(body);
            ArrayList<CustomerAddressesItem> customerAddresses = new ArrayList<>();
            for (int i = 0; i < addresses.length(); i++) {
                customerAddresses.add(new CustomerAddressesItem(addresses.getString(i)));
            }
            listener.GetAddresses(true, responseCode, null, customerAddresses);
        } catch (JSONException e) {
            // A malformed body reports failure with the JSON error text while keeping the 200
            // code.
            listener.GetAddresses(false, responseCode, e.getMessage(), null);
        }
    }
}
