/*
 * Turns JSON responses from several remote endpoints into flat lists of strings, each entry built
 * by joining selected fields with separator constants from StringDecoder. parseByType and
 * fetchByType are dispatchers: they test the type argument for marker substrings in a fixed order,
 * then either handle the request inline or pass the keyword to one of the public parsers, falling
 * back to searchEncoded or parseSplitList. The static cookie field is shared state: parseWithMap
 * fills it on first use, and both parseWithMap and searchWithCookie send it as a request header.
 * parseSearchResults relies on chunkIds to batch ids into groups and on extractJsonBody to trim
 * each batch response before parsing. On failure, some methods return what they collected so far
 * and others return null, so callers must handle both.
 */
package com.github.ralmelia.spider.merge.ui;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.http.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares the single cookie value below.
 */
public final class ResultParser {

   /**
    * An empty value means no cookie has been collected yet. parseWithMap only appends to it and
    * never resets it, so the first value gathered stays for the life of the process.
    * searchWithCookie sends it as it stands, even while it is still empty.
    */
   public static String cookie = "";

   /**
    * The marker checks run in order and the first match wins, so a type that contains several
    * markers is handled by the earliest branch. The first branch is handled inline; the others
    * delegate.
    */
   public static List<String> parseByType(String keyword, String type) {
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ArrayList<String> list = new ArrayList<>();

         try {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword;
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String body = HttpClient.execute(url, headers).body();
            // optJSONObject and optJSONArray return null for a missing key, so a missing level
            // makes the next call throw. The catch below then turns that into an empty or partial
            // list.
            JSONArray array = new JSONObject(body)
               .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.optJSONObject(i).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               // Only items whose name contains at least one of three constants are kept; every
               // other item is skipped silently.
               if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                  || name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                  || name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                  String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  String tag = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  String extra = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  list.add(
                     StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + id
                        + TextHelper.decode("")
                        + name
                        + TextHelper.decode("")
                        + extra
                  );
               }
            }
         } catch (Exception e) {
            // The error is only logged, so the caller still gets every entry added before the
            // failing item.
            SpiderDebug.log(e);
         }

         return list;
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.parseHome(keyword);
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.parseTags(keyword);
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.parseWithMap(keyword);
      }
      // Reached only when none of the three markers above matched.
      return ResultParser.searchEncoded(keyword);
   }

   /**
    * Uses the same first-match dispatch as parseByType, but failures are reported differently: the
    * inline branch returns null rather than a partial list.
    */
   public static List<String> fetchByType(String keyword, String type) {
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.parseDetail(keyword);
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ArrayList<String> list;

         try {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword;
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String body = HttpClient.execute(url, headers).body();
            // A missing array makes the loop throw, and the catch then discards the list entirely.
            JSONArray array = new JSONObject(body).optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            list = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.optJSONObject(i);
               String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               // The value is used only when it is non-empty and differs from one constant.
               // Otherwise the entry is numbered from one, so the item at index 0 is labelled 1.
               String value = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               // Items without a usable value are labelled by their position instead
               list.add(
                  !TextUtils.isEmpty(value) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)
                     ? name + StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                     : i + 1
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + name
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }
         } catch (Exception e) {
            // Any exception replaces even a partly filled list with null, so callers of this
            // branch must check for null.
            list = null;
         }

         return list;
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.parseSearchResults(keyword);
      }
      if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         return ResultParser.searchWithCookie(keyword);
      }
      return ResultParser.parseSplitList(keyword);
   }

   /**
    * Only the first object of the response array is read. Its single text field is split twice and
    * all the pieces are flattened into one list. For example, with outer separator S and inner
    * separator T, the text aTbSc yields [a, b, c].
    */
   public static List<String> parseSplitList(String keyword) {
      ArrayList<String> list = new ArrayList<>();

      try {
         String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword, null);
         // String.split treats its argument as a regular expression and drops trailing empty
         // pieces, so a separator ending the text adds no empty entry.
         String[] parts = new JSONObject(body)
            .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .optJSONObject(0)
            .optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
         for (String part : parts) {
            list.addAll(Arrays.asList(part.split(StringDecoder.decode(new byte[]{}, new byte[]{}))));
         }
      } catch (Exception e) {
         // The stack trace is printed instead of logged through SpiderDebug; whatever was added
         // before the failure is returned.
         e.printStackTrace();
      }

      return list;
   }

   /**
    * The keyword is URL-encoded before it is appended to the request address, unlike the raw
    * keyword used by the other parsers.
    */
   public static List<String> searchEncoded(String keyword) {
      ArrayList<String> list = new ArrayList<>();

      try {
         // The charset name comes from a constant. If the platform does not recognise it,
         // URLEncoder throws and the method returns an empty list.
         String encoded = URLEncoder.encode(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
         String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded, null);
         JSONArray array = new JSONObject(body).optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // A missing or empty array gives an empty list without raising an exception.
         if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.optJSONObject(i);
               String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String info = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String extra = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               list.add(
                  StringDecoder.decode(new byte[]{}, new byte[]{})
                     + name
                     + TextHelper.decode("")
                     + info
                     + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + extra
                     + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + id
               );
            }
         }
      } catch (Exception e) {
         SpiderDebug.log(e);
      }

      return list;
   }

   // Cuts the text down to the part between the first and the last delimiter, both included
   private static String extractJsonBody(String text) {
      // Returns null for null or empty input, or when the delimiters are not found in order.
      // parseSearchResults passes this result straight into a JSONObject constructor, so a null
      // makes that parse fail and ends the whole search with null.
      if (text != null && !text.isEmpty()) {
         int start = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
         int end = text.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Requiring start < end keeps the substring bounds valid. With start 3 and end 9,
         // characters 3 through 9 inclusive are returned, a length of 7.
         if (start != -1 && end != -1 && start < end) {
            return text.substring(start, end + 1);
         }
      }
      return null;
   }

   /**
    * Looks up an episode address in a JSON config stored in PluginPrefs. Every failure path
    * returns an empty string rather than null: an empty config, a url without the configured
    * marker, an empty array, or any exception.
    */
   public static String getEpisodeUrl(String url, int index) {
      try {
         SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
         SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
         String config = PluginPrefs.getPref(StringDecoder.decode(new byte[]{}, new byte[]{}));
         SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + config);
         if (config.isEmpty()) {
            return "";
         }
         JSONObject object = new JSONObject(config);
         // getString throws when the key is absent, and that exception is caught below as an empty
         // result.
         if (!url.contains(object.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return "";
         }
         JSONArray array = object.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (array.length() == 0) {
            return "";
         }
         // The index is one-based, so index 1 reads element 0. Index 0, an index past the end, or
         // an element with no second piece after splitting all throw and give an empty string.
         return array.getString(index - 1).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
      } catch (Exception e) {
         SpiderDebug.log(e);
         return "";
      }
   }

   /**
    * Sends the shared cookie as its third header. If parseWithMap has not run yet, that header
    * carries an empty string.
    */
   public static List<String> searchWithCookie(String keyword) {
      ArrayList<String> list = new ArrayList<>();

      try {
         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
         String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword, headers);
         JSONArray array = new JSONObject(body)
            .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

         for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Items whose name contains the constant are excluded; every other item is kept as
            // name, separator and id.
            if (!name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               list.add(name + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return list;
   }

   /**
    * The id must split into at least three parts. The second part must split again into at least
    * two pieces, and the third part must have at least four characters, because its first four are
    * taken. Shorter input throws and the method returns null.
    */
   public static List<String> parseDetail(String id) {
      try {
         String[] parts = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
         String first = parts[0];
         String kind = parts[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
         String year = parts[2].substring(0, 4);
         String base = StringDecoder.decode(new byte[]{}, new byte[]{});
         String url;
         // The kind chooses one of three address shapes: the first uses only the first part, the
         // second appends the year, and any other kind takes a fixed suffix.
         if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            url = base + StringDecoder.decode(new byte[]{}, new byte[]{}) + first;
         } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
            url = base
               + StringDecoder.decode(new byte[]{}, new byte[]{})
               + first
               + StringDecoder.decode(new byte[]{}, new byte[]{})
               + year;
         } else {
            url = base
               + StringDecoder.decode(new byte[]{}, new byte[]{})
               + first
               + StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         String body = HttpClient.execute(url, headers).body();
         // A missing data object makes the later calls throw, which ends in a null result.
         JSONObject data = new JSONObject(body).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
         ArrayList<String> list = new ArrayList<>();
         String key;
         // indexOf > 0 ignores a marker at position 0. When the marker occurs later, the array key
         // is the second piece of the URL split on it.
         if (url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0) {
            key = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
         } else {
            // Without the expected field, the method returns a single entry built from two other
            // fields and reads no array.
            if (!data.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               list.add(
                  data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                     + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
               );
               return list;
            }

            key = StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         JSONArray array = data.optJSONArray(key);
         // An empty array falls through to the final return, so the caller sees null just as for
         // an error.
         if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.optJSONObject(i);
               String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String link = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
               list.add(name + StringDecoder.decode(new byte[]{}, new byte[]{}) + link);
            }

            return list;
         }
      } catch (Exception e) {
         SpiderDebug.log(e);
      }

      return null;
   }

   /**
    * Makes one request to obtain an id list, then one request per batch of up to 30 ids from
    * chunkIds. Any failure in any batch discards everything and returns null.
    */
   public static List<String> parseSearchResults(String keyword) {
      try {
         String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword;
         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         String body = HttpClient.execute(url, headers).body();
         String[] chunks = chunkIds(
            new JSONObject(body)
               .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))
         );
         ArrayList<String> list = new ArrayList<>();

         for (String chunk : chunks) {
            String chunkBody = HttpClient.execute(StringDecoder.decode(new byte[]{}, new byte[]{}) + chunk, headers).body();
            // Each batch body is trimmed by extractJsonBody before parsing, so text outside the
            // outer delimiters is ignored.
            JSONArray array = new JSONObject(extractJsonBody(chunkBody))
               .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.optJSONObject(i).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
               // Keeps only items whose field equals the constant. The search keyword is placed
               // inside each entry between the name and the id.
               if (StringDecoder.decode(new byte[]{}, new byte[]{})
                  .equals(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                  String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  list.add(
                     name
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + keyword
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + id
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                  );
               }
            }
         }

         return list;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Sends the shared cookie, first building it from a separate request's response headers if it
    * is still empty.
    */
   public static List<String> parseWithMap(String keyword) {
      ArrayList<String> list = new ArrayList<>();

      try {
         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The cookie is collected once from the response headers and reused afterwards
         if (TextUtils.isEmpty(cookie)) {
            List<String> values = HttpClient.rawResponse(StringDecoder.decode(new byte[]{}, new byte[]{}), headers)
               .headers(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Each header value is cut at its first separator, and a joining constant is appended
            // after every piece. With separator S and joiner J, the values pSq and rSt give pJrJ.
            // If no values come back, the cookie stays empty and the next call fetches again.
            for (int i = 0; i < values.size(); i++) {
               cookie = cookie
                  + values.get(i).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]
                  + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
         }

         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
         JSONArray array = new JSONObject(
               HttpClient.get(
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword + StringDecoder.decode(new byte[]{}, new byte[]{}),
                  headers
               )
            )
            .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

         for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            list.add(
               StringDecoder.decode(new byte[]{}, new byte[]{})
                  + name
                  + StringDecoder.decode(new byte[]{}, new byte[]{})
                  + id
            );
         }
      } catch (Exception e) {
         SpiderDebug.log(e);
      }

      return list;
   }

   /**
    * Posts a request body that wraps the keyword in two constants, and also sends the request
    * address itself as one header value. Any exception returns null instead of a partial list.
    */
   public static List<String> parseTags(String keyword) {
      try {
         ArrayList<String> list = new ArrayList<>();
         String url = StringDecoder.decode(new byte[]{}, new byte[]{});
         String body = StringDecoder.decode(new byte[]{}, new byte[]{})
            + keyword
            + StringDecoder.decode(new byte[]{}, new byte[]{});
         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
         String response = HttpClient.post(url, body, headers).body();
         JSONArray array = new JSONObject(response)
            .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

         for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String id = item.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject info = item.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The kind is read from the first element of an array inside info. An empty or missing
            // array throws, and the whole call returns null.
            String kind = info.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .optJSONObject(0)
               .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(kind)) {
               // Two substrings are removed from the title before the check below, so matching
               // runs on the cleaned text.
               String title = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                  .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                  .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
               // contains is case-sensitive and literal, so titles differing from the keyword only
               // in letter case are dropped.
               if (title.contains(keyword)) {
                  list.add(
                     StringDecoder.decode(new byte[]{}, new byte[]{})
                        + title
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + id
                  );
               }
            }
         }

         return list;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Uses the same request pattern as the first parseByType branch: it reads one array, and for
    * each item takes the id from the nested object and the name from one level deeper.
    */
   public static List<String> parseHome(String keyword) {
      ArrayList<String> list = new ArrayList<>();

      try {
         String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword;
         HashMap<String, String> headers = new HashMap<>();
         headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         String body = HttpClient.execute(url, headers).body();
         JSONArray array = new JSONObject(body).optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

         for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = item.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
               .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            list.add(
               StringDecoder.decode(new byte[]{}, new byte[]{})
                  + name
                  + StringDecoder.decode(new byte[]{}, new byte[]{})
                  + id
            );
         }
      } catch (Exception e) {
         // Logged only; entries collected before a malformed item are still returned.
         SpiderDebug.log(e);
      }

      return list;
   }

   // Joins the array's values into groups of at most 30 entries each
   public static String[] chunkIds(JSONArray array) {
      // A null or empty array yields no chunks, so parseSearchResults makes no batch requests and
      // returns an empty list.
      if (array != null && array.length() != 0) {
         int length = array.length();
         // Ceiling division: 65 values give (65 + 29) / 30 = 3 chunks, covering indexes 0–29,
         // 30–59 and 60–64.
         int count = (length + 30 - 1) / 30;
         String[] chunks = new String[count];

         for (int chunk = 0; chunk < count; chunk++) {
            StringBuilder builder = new StringBuilder();
            int index = chunk * 30;

            for (int end = Math.min(index + 30, length); index < end; index++) {
               builder.append(array.optString(index));
               // The separator goes only between values, so no chunk ends with a separator.
               if (index < end - 1) {
                  builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            chunks[chunk] = builder.toString();
         }

         return chunks;
      } else {
         return new String[0];
      }
   }
}
