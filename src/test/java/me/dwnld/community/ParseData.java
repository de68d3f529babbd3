/*
 * Queries the Parse server's REST classes endpoint directly over HTTP with the master key, which
 * Parse lets read rows past their access rules. find sends a JSON where constraint and returns the
 * matching rows; first narrows them to one row or null.
 */
package me.dwnld.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Reads what the app saved on the Parse stand-in, as its REST API returns it to the master key. */
final class ParseData {
    private ParseData() {}

    static JsonArray find(String className, String whereJson) throws Exception {
        // The where clause is a JSON constraint, URL-encoded into the query string.
        URL url = new URL("http://127.0.0.1:1337/parse/classes/" + className + "?where="
                + URLEncoder.encode(whereJson, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("X-Parse-Application-Id", "dwnld-publisher");
        connection.setRequestProperty("X-Parse-Master-Key", "dwnld-master-key-local");
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Parse wraps the matches in a results array.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("results");
        }
    }

    static JsonObject first(String className, String whereJson) throws Exception {
        JsonArray found = find(className, whereJson);
        // Null when nothing matches, which the callers' poll loops read as not saved yet.
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}
