/*
 * Hosts a CategoryFragment in the main_container of its layout and closes itself when the back
 * button is clicked. It also acts as the GetPageInfo callback target, handing any page info it
 * receives to GC.gotoPageByInfo to open the matching page.
 */
package com.brareza.asustek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.brareza.asustek.customclasses.GC;
import com.brareza.asustek.customclasses.GetPageInfo;
import com.brareza.asustek.fragments.CategoryFragment;
import com.brareza.asustek.items.PageInfoItem;

public class CategoryList extends AppCompatActivity implements GetPageInfo.GetInfo {

    final Fragment categoryFragment = new CategoryFragment();
    final FragmentManager fm = getSupportFragmentManager();
    CircularProgressView progressView;
    private boolean isFullCategory;
    LayoutInflater inflator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.category_list);

        // The fragment is placed by replace, so anything already in main_container is swapped out
        // instead of stacked.
        loadFragment(categoryFragment);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks for the options menu to be rebuilt each time the screen returns to the foreground.
        invalidateOptionsMenu();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void manageClicks(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }
    }

    // Fragment Handling Functions :

    private void loadFragment(Fragment fragment) {

        // A null fragment is ignored and the container keeps its current content.
        if (fragment != null) {
            fm.beginTransaction().replace(R.id.main_container, fragment).commit();
        }

    }

    // Custom Classes CallBacks :

    @Override
    public void getPageInfoFinished(PageInfoItem pageInfo) {

        // Navigation is entirely delegated; this activity only forwards the page info result with
        // itself as the context.
        GC.gotoPageByInfo(this, pageInfo);

    }

}
