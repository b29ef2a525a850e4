/*
 * Base for one-field form screens: it shows the shared form layout, checks the field on each click
 * and hands non-empty text to the subclass's onFilled.
 */
package com.brareza.asustek;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brareza.asustek.customclasses.GC;

public abstract class FormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
    }

    public void manageClicks(View view) {
        // Trimming first means whitespace-only input such as " " counts as empty and only toasts.
        String text = ((EditText) findViewById(R.id.form_field)).getText().toString().trim();
        if (text.isEmpty()) {
            GC.makeToast(this, getString(R.string.fill_field));
        } else {
            onFilled(text);
        }
    }

    abstract void onFilled(String text);
}
