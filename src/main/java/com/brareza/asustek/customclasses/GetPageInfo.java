/*
 * Runs as an HttpTask whose reply, on 200, is parsed and delivered as a PageInfoItem. A non-200
 * code and a JSON error both fall through to one shared toast, so the listener is called only on
 * success.
 */
package com.brareza.asustek.customclasses;

import android.content.Context;

import com.brareza.asustek.R;
import com.brareza.asustek.items.PageInfoItem;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads {"url": ...} for the GetInfo, an activity, which toasts a failure. */
public class GetPageInfo extends HttpTask {

    public interface GetInfo {
        void getPageInfoFinished(PageInfoItem pageInfo);
    }

    private final GetInfo listener;

    public GetPageInfo(GetInfo listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String body) {
        try {
            if (responseCode == 200) {
                // The return skips the failure toast below.
                listener.getPageInfoFinished(new PageInfoItem(new JSONObject(body).getString("url")));
                return;
            }
        } catch (JSONException e) {
            GC.monitorLog(e.toString());
        }
        // The listener must also be a Context, or this cast throws ClassCastException.
        Context context = (Context) listener;
        GC.makeToast(context, context.getString(R.string.internet_fail));
    }
}
