/*
 * Matches launcher items against a search query and hands the result to a callback on the
 * handler's thread. The query is lowercased and split on whitespace into tokens, and an item
 * matches only when every token is found as a prefix by one of the title checks in matches. search
 * runs all matching on the calling thread, then posts a SearchResultPoster; cancelPending(true)
 * drops any result not yet delivered.
 */
package com.midelor.allapps;

import android.os.Handler;

import com.kk.midelor.text.TitleConverter;
import com.midelor.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class AppSearcher {

    /**
     * Inside the character class the pipe is literal, so '|' splits tokens as well as whitespace.
     */
    private static final Pattern whitespacePattern = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private final List items;
    protected final Handler handler;

    public AppSearcher(List list) {
        items = list;
        // Bound to the looper of the thread that constructs the searcher, which must have one.
        handler = new Handler();
    }

    /**
     * Returns the matching ItemInfo objects in list order.
     */
    private ArrayList searchItems(String query) {
        query = query.toLowerCase();
        String[] tokens = whitespacePattern.split(query);
        ArrayList matched = new ArrayList();
        int i = 0;
        int size = items.size();
        do {
            if (i >= size) {
                break;
            }
            ItemInfo item = (ItemInfo) items.get(i);
            if (matches(item, tokens)) {
                matched.add(item);
            }
            i++;
        } while (true);
        return matched;
    }

    private static boolean matches(ItemInfo itemInfo, String[] tokens) {
        String converted = TitleConverter.getInstance().convert(itemInfo.title.toString()).toLowerCase();
        String rawTitle = itemInfo.title.toString();
        String spaceless = converted.replace(" ", "");
        String words[] = whitespacePattern.split(converted.toLowerCase());
        String rawWords[] = whitespacePattern.split(rawTitle);
        // initials holds the first letter of each non-empty converted word.
        StringBuilder initialsBuilder = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].length() > 0) {
                initialsBuilder.append(words[i].substring(0, 1));
            }
        }

        String initials = new String(initialsBuilder);
        // Each token needs one hit: a converted word starting with it, the spaceless title after
        // whole leading words are dropped, the whole spaceless title or the initials, or a raw
        // word. For a converted title of "google play store", "playst" matches through "playstore"
        // and "gps" through the initials.
        for (int j = 0; j < tokens.length; j++) {
            boolean found = false;
            String rest = spaceless;
            for (int k = 0; k < words.length; k++) {
                if (words[k].startsWith(tokens[j])) {
                    found = true;
                    break;
                }
                if (!found) {
                    int wordLength = words[k].length();
                    // A word is dropped only while it is shorter than what remains, so rest never
                    // becomes empty.
                    if (wordLength > 0 && wordLength < rest.length()) {
                        rest = rest.substring(wordLength, rest.length());
                        if (rest.startsWith(tokens[j])) {
                            found = true;
                        }
                    }
                }
            }

            if (!found && (spaceless.startsWith(tokens[j]) || initials.startsWith(tokens[j]))) {
                found = true;
            }
            int k = 0;
            do {
                if (k >= rawWords.length) {
                    break;
                }
                // Tokens are lowercase, so a raw word matches only where it begins with the same
                // lowercase or caseless text.
                if (rawWords[k].startsWith(tokens[j])) {
                    found = true;
                    break;
                }
                k++;
            } while (true);
            if (!found) {
                return false;
            }
        }

        return true;
    }

    public final void search(String query, AppsCallback cb) {
        String lowerQuery = query.toLowerCase();
        // An empty query splits into one empty token, which every title starts with, so every item
        // matches.
        String[] tokens = whitespacePattern.split(lowerQuery);
        ArrayList keys = new ArrayList();
        for (ItemInfo itemInfo : (List<ItemInfo>) items) {
            if (matches(itemInfo, tokens)) {
                keys.add(itemInfo.getKey());
            }
        }
        ArrayList matchedItems = searchItems(query);
        // Keys and matched items are computed now; only their delivery waits for the handler.
        handler.post(new SearchResultPoster(this, cb, query, keys, matchedItems));
    }

    public final void cancelPending(boolean cancelAll) {
        // With false, nothing is removed.
        if (cancelAll) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
