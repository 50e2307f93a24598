/*
 * Extracts an 11-character YouTube video id from a URL, returning an empty string for empty input
 * or when no id is found.
 */
package cvu.hemodialivet.bll.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeVideoIdHelper {

    public static String getYoutubeID(String url) {
        String id = "";

        if(TextUtils.isEmpty(url))
            return "";

        // Group 7 takes the characters after a path marker, up to '#', '&' or '?'; for
        // "youtu.be/abcdefghijk" it yields "abcdefghijk".
        String pattern = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(url);

        if(matcher.matches()){
            String groupIndex1 = matcher.group(7);
            if(groupIndex1 != null && groupIndex1.length() == 11)
                id = groupIndex1;
        }
        // Short-link fallback for ids that are not 11 characters: keep the text after the marker
        // and cut it at the first '?'.
        if(TextUtils.isEmpty(id))
            if(url.contains("youtu.be/")) {
                String expression = "youtu.be/";
                id = url.split(expression, -1)[1];
                if(id.contains("?"))
                    id = id.split("\\?")[0];
            }
        return id;
    }
}
