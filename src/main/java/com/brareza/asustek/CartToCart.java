/*
 * Shows the card-to-card payment screen for an order: the order code and amount come from the
 * launching intent and are shown in Persian digits, and the destination card numbers are built as
 * one row each from app config. The three intent values are kept in fields because both the
 * receipt button and the rows depend on them; the receipt button passes them on to AnnouncePay.
 * Pressing back finishes this screen and then reopens MainActivity or IntroActivity, chosen by a
 * flag on the application object.
 */
package com.brareza.asustek;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brareza.asustek.customclasses.GC;
import com.brareza.asustek.customviews.TypefacedTextView;

public class CartToCart extends AppCompatActivity {

    /**
     * Filled in onCreate from the launching intent and forwarded unchanged by manageClicks; if the
     * intent lacks an extra, getStringExtra leaves the field null instead of the empty default.
     */
    String paymentCode = "";
    String successMessage = "";
    String sumPayment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_to_cart);

        Intent intent = getIntent();
        paymentCode = intent.getStringExtra("paymentCode");
        successMessage = intent.getStringExtra("successMessage");
        sumPayment = intent.getStringExtra("sumPayment");

        TypefacedTextView order_number = findViewById(R.id.order_number);
        // The order code is converted to Persian digits before display, and the amount below is
        // formatted as money with the toman unit string appended after a space.
        order_number.setText(GC.toPersianNumber(paymentCode));

        TypefacedTextView order_amount = findViewById(R.id.order_amount);
        order_amount.setText(GC.toPersianMoney(sumPayment) + " " + getString(R.string.toman));

        // Both config values are comma-separated lists paired by index, so the i-th card number is
        // shown with the logo for the i-th bank name; a value "a,b" yields two rows.
        String[] cartNumbers = GC.getAppStringConfig(this, "config", "cart_numbers").split(",");
        String[] bankNames = GC.getAppStringConfig(this, "config", "bank_names").split(",");

        LinearLayout cart_numbers = findViewById(R.id.cart_numbers);

        for (int i = 0; i < cartNumbers.length; i++) {

            // Each row is inflated without a parent and only attached by addView at the end of the
            // loop body, so layout params from the row's root are not applied against
            // cart_numbers.
            View cartNumberView = LayoutInflater.from(this).inflate(R.layout.cart_numbers_layout, null);

            TypefacedTextView cart_number = cartNumberView.findViewById(R.id.cart_number);
            cart_number.setText(cartNumbers[i]);

            ImageView bank_logo = cartNumberView.findViewById(R.id.bank_logo);
            // Clears any background first, so a bank name that matches none of the cases below
            // leaves the row with no logo.
            bank_logo.setBackgroundResource(0);
            // Exact, case-sensitive match on the configured name; each known name maps to a
            // drawable of the same name with a leading underscore.
            switch (bankNames[i]) {
                case "pasargad":
                    bank_logo.setBackgroundResource(R.drawable._pasargad);
                    break;
                case "parsian":
                    bank_logo.setBackgroundResource(R.drawable._parsian);
                    break;
                case "arianpal":
                    bank_logo.setBackgroundResource(R.drawable._arianpal);
                    break;
                case "zarinpal":
                    bank_logo.setBackgroundResource(R.drawable._zarinpal);
                    break;
                case "parspal":
                    bank_logo.setBackgroundResource(R.drawable._parspal);
                    break;
                case "mellat":
                    bank_logo.setBackgroundResource(R.drawable._mellat);
                    break;
                case "saman":
                    bank_logo.setBackgroundResource(R.drawable._saman);
                    break;
                case "keshavarzi":
                    bank_logo.setBackgroundResource(R.drawable._keshavarzi);
                    break;
                case "ghavamin":
                    bank_logo.setBackgroundResource(R.drawable._ghavamin);
                    break;
                case "irankish":
                    bank_logo.setBackgroundResource(R.drawable._irankish);
                    break;
                case "saderat":
                    bank_logo.setBackgroundResource(R.drawable._saderat);
                    break;
                case "postbank":
                    bank_logo.setBackgroundResource(R.drawable._postbank);
                    break;
                case "payir":
                    bank_logo.setBackgroundResource(R.drawable._payir);
                    break;
                case "melli":
                    bank_logo.setBackgroundResource(R.drawable._melli);
                    break;
                case "idpay":
                    bank_logo.setBackgroundResource(R.drawable._idpay);
                    break;
                case "payping":
                    bank_logo.setBackgroundResource(R.drawable._payping);
                    break;
                case "aqayepardakht":
                    bank_logo.setBackgroundResource(R.drawable._aqayepardakht);
                    break;
                case "tejarat":
                    bank_logo.setBackgroundResource(R.drawable._tejarat);
                    break;
                case "zibal":
                    bank_logo.setBackgroundResource(R.drawable._zibal);
                    break;
                case "jibit":
                    bank_logo.setBackgroundResource(R.drawable._jibit);
                    break;
                case "sizpay":
                    bank_logo.setBackgroundResource(R.drawable._sizpay);
                    break;
                case "ap":
                    bank_logo.setBackgroundResource(R.drawable._ap);
                    break;
                case "vandar":
                    bank_logo.setBackgroundResource(R.drawable._vandar);
                    break;
                case "atipay":
                    bank_logo.setBackgroundResource(R.drawable._atipay);
                    break;
            }

            // Rows are appended in config order, so the on-screen order follows the cart_numbers
            // list.
            cart_numbers.addView(cartNumberView);
        }

    }

    /**
     * Click handler that receives the clicked view; only the send_payment_receipt id is acted on,
     * and other ids are ignored.
     */
    public void manageClicks(View view) {
        if (view.getId() == R.id.send_payment_receipt) {
            Intent intent = new Intent(CartToCart.this, AnnouncePay.class);
            intent.putExtra("successMessage", successMessage);
            intent.putExtra("sumPayment", sumPayment);
            intent.putExtra("paymentCode", paymentCode);
            startActivity(intent);
            // Finishing here removes this screen from the back stack, so going back from
            // AnnouncePay does not return to it.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity first; the next screen is then started from
        // the application context with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance and
        // everything above it are cleared instead of a second copy being stacked.
        super.onBackPressed();
        if (((AppStarter) getApplicationContext()).mainActivityinMemory) {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            Intent i = new Intent(getApplicationContext(), IntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
