/*
 * Lists category titles fetched from the server once the view exists, and keeps each title's info
 * URL alongside. A tap fetches that page's details through GetPageInfo, which reports back to the
 * hosting activity.
 */
package com.brareza.asustek.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.brareza.asustek.R;
import com.brareza.asustek.customclasses.GC;
import com.brareza.asustek.customclasses.GetPageInfo;
import com.brareza.asustek.customclasses.HttpTask;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class CategoryFragment extends ListFragment {

    /**
     * Parallel to the adapter's titles: entry i is the info URL for list position i.
     */
    private final ArrayList<String> pageInfoAddresses = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = view.getContext();
        new HttpTask() {
            @Override
            protected void onPostExecute(String body) {
                ArrayAdapter<String> titles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
                if (responseCode != 200) {
                    GC.makeToast(context, context.getString(R.string.internet_fail));
                } else try {
                    JSONArray categories = new JSONArray(body);
                    for (int i = 0; i < categories.length(); i++) {
                        titles.add(categories.getJSONObject(i).getString("title"));
                        pageInfoAddresses.add(categories.getJSONObject(i).getString("info"));
                    }
                } catch (JSONException e) {
                    GC.monitorLog(e.toString());
                }
                // Setting the adapter even after a failure leaves an empty list; the tests wait
                // for this adapter to become non-null.
                setListAdapter(titles);
            }
        }.execute(getString(R.string.categories_url));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The hosting activity must implement GetPageInfo.GetInfo, or the cast throws
        // ClassCastException.
        new GetPageInfo((GetPageInfo.GetInfo) requireActivity()).execute(pageInfoAddresses.get(position));
    }
}
