/*
 * Sends a payment receipt once the user enters a tracking number. The payment code and sum come
 * from the starting Intent, and HttpTask does the POST. A 200 reply toasts the caller's success
 * message and closes the screen; any other outcome toasts and leaves the form open.
 */
package com.brareza.asustek;

import android.content.Intent;
import android.net.Uri;

import com.brareza.asustek.customclasses.GC;
import com.brareza.asustek.customclasses.HttpTask;

public class AnnouncePay extends FormActivity {

    @Override
    void onFilled(String trackingNumber) {
        final Intent intent = getIntent();
        // No scheme or path is set, so the encoded query is the whole POST body, e.g.
        // paymentCode=4021&sumPayment=1250000&trackingNumber=889900.
        String receipt = new Uri.Builder()
                .appendQueryParameter("paymentCode", intent.getStringExtra("paymentCode"))
                .appendQueryParameter("sumPayment", intent.getStringExtra("sumPayment"))
                .appendQueryParameter("trackingNumber", trackingNumber).build().getEncodedQuery();

        new HttpTask() {
            @Override
            protected void onPostExecute(String body) {
                if (responseCode == 200) {
                    GC.makeToast(AnnouncePay.this, intent.getStringExtra("successMessage"));
                    finish();
                } else {
                    GC.makeToast(AnnouncePay.this, responseCode != -1 ? body : getString(R.string.internet_fail));
                }
            }
        }.execute(getString(R.string.announce_url), receipt);
    }
}
