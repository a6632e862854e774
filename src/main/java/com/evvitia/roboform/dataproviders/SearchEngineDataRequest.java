/*
 * Builds web-search suggestions for a typed query as a ListDataRequest. compute calls
 * buildSuggestions, which puts the query itself first as a resolved URL and then adds remote
 * suggestions from whichever engine Preferences names as the default (Yahoo, Google or Bing). Each
 * engine's answer is fetched over HTTP through RFlib.httpGet and parsed into WebSearchResult
 * entries whose url is a search URL from UrlUtils. A failed parse is printed and keeps whatever
 * was added before it. Two requests are equal when their queries are equal.
 */
package com.evvitia.roboform.dataproviders;

import android.net.Uri;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.dataprovider.ListDataRequest;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.UrlUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SearchEngineDataRequest extends ListDataRequest<SearchEngineDataRequest.WebSearchResult> {

    private String query;

    public SearchEngineDataRequest(String query) {
        this.query = query;
    }

    /**
     * Bing answers with a JSON array whose second element lists suggestion strings, as in
     * ["foo",["foo bar","food"]]. The cap of 5 counts the query entry, so at most 4 remote
     * suggestions are added, and any suggestion equal to the query is skipped.
     */
    private void parseBingSuggestions(String query, String result, ArrayList<WebSearchResult> suggestions) {
        String bingResult;

        try {
            JSONArray searchResults = new JSONArray(result);

            JSONArray links = searchResults.getJSONArray(1);
            for (int i = 0; i < links.length(); i++) {
                bingResult = links.getString(i);
                if (suggestions.size() < 5 && !bingResult.equals(query))
                    suggestions.add(new WebSearchResult(bingResult, toSearchUrl(bingResult)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<WebSearchResult> buildSuggestions(String query) {
        ArrayList<WebSearchResult> suggestions = new ArrayList<>();
        // Input that already starts with "http" gets an empty list, without even the query entry;
        // an empty query does too.
        if (query.startsWith("http")) {
            return suggestions;
        }
        if (TextUtils.isEmpty(query)) return suggestions;
        // The first entry opens the query itself, resolved to a URL with the flags given here.
        suggestions.add(new WebSearchResult(query, UrlUtils.resolveUrl(query, true, false)));

        // Engine titles are compared case-sensitively, and any other title yields only the query
        // entry.
        String selectedSearchEngineTitle = Preferences.INSTANCE.getDefaultSearchEngineTitle();

        if ("Yahoo".equals(selectedSearchEngineTitle)) {
            // The query is percent-encoded with Uri.encode before it is appended to the request
            // URL.
            String result = fetchUrl("http://sugg.search.yahoo.net/sg/?output=xml&nresults=4&command=" + Uri.encode(query));
            // An empty body still reaches the parser, which throws on it and adds nothing.
            if (result != null) {
                parseYahooSuggestions(query, result, suggestions);
            }
        }
        if ("Google".equals(selectedSearchEngineTitle)) {
            String result = fetchUrl("http://google.com/complete/search?output=toolbar&q=" + Uri.encode(query));
            if (result != null) {
                parseGoogleSuggestions(query, result, suggestions);
            }
        }
        if ("Bing".equals(selectedSearchEngineTitle)) {
            String result = fetchUrl("http://api.bing.com/osjson.aspx?query=" + Uri.encode(query));
            if (result != null) {
                parseBingSuggestions(query, result, suggestions);
            }
        }

        return suggestions;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact class, so subclasses are never equal; two null queries count as
        // equal.
        if (o != null && o.getClass().equals(SearchEngineDataRequest.class)) {
            return TextUtils.equals(query, ((SearchEngineDataRequest) o).getQuery());
        }
        return false;
    }

    @Override
    protected List<WebSearchResult> compute() {
        return buildSuggestions(query);
    }

    /**
     * Takes the k attribute of each s element. Unlike Google and Bing there is no cap of 5 here;
     * only nresults=4 in the request bounds the count.
     */
    private void parseYahooSuggestions(String query, String result, ArrayList<WebSearchResult> suggestions) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Entity references are kept as nodes instead of being replaced by their text.
        factory.setExpandEntityReferences(false);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(result)));
            NodeList dataElements = doc.getElementsByTagName("s");
            for (int i = 0; i < dataElements.getLength(); i++) {
                Element el = (Element) dataElements.item(i);
                String yahooRes = el.getAttribute("k");
                if (!yahooRes.equals(query))
                    suggestions.add(new WebSearchResult(yahooRes, toSearchUrl(yahooRes)));
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
    }

    private String toSearchUrl(String query) {
        return UrlUtils.getSearchUrl(query);
    }

    /**
     * Logs to Crashlytics only when the body is empty and the error info is not OK; an empty body
     * with an OK status is returned silently.
     */
    private String fetchUrl(String url) {
        SibErrorInfo errorInfo = new SibErrorInfo();
        String result = RFlib.httpGet(url, errorInfo);
        if (result.isEmpty() && !errorInfo.isOk()) {
            Crashlytics.logException(errorInfo);
            errorInfo.printStackTrace();
        }
        return result;
    }

    /**
     * Google's toolbar XML lists suggestion elements with a data attribute; the same cap of 5
     * (including the query entry) and the same query skip apply as for Bing.
     */
    private void parseGoogleSuggestions(String query, String result, ArrayList<WebSearchResult> suggestions) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(result)));
            NodeList dataElements = doc.getElementsByTagName("suggestion");
            for (int i = 0; i < dataElements.getLength(); i++) {
                Element el = (Element) dataElements.item(i);
                String googleResult = el.getAttribute("data");
                if (suggestions.size() < 5 && !googleResult.equals(query))
                    suggestions.add(new WebSearchResult(googleResult, toSearchUrl(googleResult)));
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so each result holds a reference to the request that built it.
     */
    public class WebSearchResult {
        public String title;
        public String url;

        WebSearchResult(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
