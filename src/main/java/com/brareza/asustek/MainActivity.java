/*
 * Home screen whose two buttons open the category list and the address screen; it records in
 * AppStarter whether it currently exists.
 */
package com.brareza.asustek;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ((AppStarter) getApplication()).mainActivityinMemory = true;
    }

    /**
     * The flag is cleared here so that, as the CartToCart back test expects, back from that screen
     * starts IntroActivity instead of MainActivity once this one is gone.
     */
    @Override
    protected void onDestroy() {
        ((AppStarter) getApplication()).mainActivityinMemory = false;
        super.onDestroy();
    }

    public void manageClicks(View view) {
        if (view.getId() == R.id.categories_button) {
            startActivity(new Intent(this, CategoryList.class));
        } else if (view.getId() == R.id.addresses_button) {
            startActivity(new Intent(this, ChangeAddress.class));
        }
    }
}
