/*
 * Loads one tab's results off the main thread and writes them into TabSearchDialog.tabItems at the
 * task's index. URLs with one particular prefix are treated as a selection instead: the tab's
 * current items are saved as JSON in a preference, a signed URL is requested through the local
 * proxy and a toast is shown, with no result returned. Other URLs go to ResultParser, to
 * fetchByType when secondary is set and to parseByType otherwise. onPostExecute stores any
 * non-null result and redraws the dialog when needed.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.net.HttpClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadTask extends AsyncTask<String, Void, String[]> {
    private Context context;
    private boolean secondary;
    private int index;

    public LoadTask(Context context, int index, boolean secondary) {
        this.context = context;
        this.index = index;
        this.secondary = secondary;
    }

    /**
     * Runs load operation off the main thread.
     */
    @Override
    protected final String[] doInBackground(String... params) {
        // params must hold at least two strings, the URL first and the search term second.
        String redirectUrl = params[0];
        String searchTerm = params[1];
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + redirectUrl + TextHelper.convert("") + searchTerm);
        try {
            if (redirectUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject selectedFeedback = new JSONObject();
                String[] currentTabItems = TabSearchDialog.tabItems[index];
                JSONArray selectedTabsArray = new JSONArray();
                // Copies the tab's items as last loaded into tabItems into the saved JSON.
                for (String item : currentTabItems) {
                    selectedTabsArray.put(item);
                }
                selectedFeedback.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                selectedFeedback.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedTabsArray);
                PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedFeedback.toString());
                // The sign key and target URL are formatted together, URL-encoded, and embedded in
                // a URL built from the proxy's origin.
                String signedTarget = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ProxyApi.getSignKey(), redirectUrl);
                String encodedTarget = URLEncoder.encode(signedTarget, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String proxyUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Proxy.getOriginUrl(), encodedTarget);
                // The response is not read; only the request itself is needed here.
                HttpClient.get(proxyUrl);
                Init.run(ToastRunnable.instance);
                // Returning null makes onPostExecute leave tabItems unchanged.
                return null;
            }
            return (secondary ? ResultParser.fetchByType(redirectUrl, searchTerm) : ResultParser.parseByType(redirectUrl, searchTerm)).toArray(new String[0]);
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            // Any failure shows the error toast and returns null, so the tab keeps its previous
            // items.
            Init.run(SecondToastRunnable.instance);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(String[] result) {
        if (result != null) {
            TabSearchDialog.tabItems[index] = result;
            // A secondary load always redraws, while a primary load redraws only if its tab is the
            // one now selected; loads for other tabs just update the array.
            if (secondary || index == TabSearchDialog.selectedTab) {
                TabSearchDialog.refresh(context);
                // Focus moves into the list only after secondary loads, posted so it runs after
                // the refreshed views are in the scroll view.
                if (secondary && TabSearchDialog.scrollView != null) {
                    TabSearchDialog.scrollView.post(FocusFirstChildRunnable.instance);
                }
            }
        }
    }
}
