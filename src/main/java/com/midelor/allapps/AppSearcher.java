package com.midelor.allapps;

import android.os.Handler;

import com.kk.midelor.text.TitleConverter;
import com.midelor.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class AppSearcher {

    /**
     * The class also contains a literal '|', so pipes split tokens too.
     */
    private static final Pattern whitespacePattern = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private final List items;
    protected final Handler handler;

    public AppSearcher(List list) {
        items = list;
        handler = new Handler();
    }

    private ArrayList searchItems(String s) {
        s = s.toLowerCase();
        String[] as = whitespacePattern.split(s);
        ArrayList arraylist = new ArrayList();
        List list = items;
        int i = 0;
        int j = list.size();
        do {
            if (i >= j) {
                break;
            }
            ItemInfo item = (ItemInfo) list.get(i);
            if (matches(item, as)) {
                arraylist.add(item);
            }
            i++;
        } while (true);
        return arraylist;
    }

    /**
     * Every query token must match, and a token matches by prefix. It can match a word of the
     * converted title or the spaceless title after dropping leading words. It can also match the
     * whole spaceless title, the initials, or a word of the raw title. An empty token always
     * matches, so "" matches every item.
     */
    private static boolean matches(ItemInfo itemInfo, String[] as) {
        String s = TitleConverter.getInstance().convert(itemInfo.title.toString()).toLowerCase();
        String s1 = itemInfo.title.toString();
        String s2 = s.replace(" ", "");
        String as1[] = whitespacePattern.split(s.toLowerCase());
        // The raw title is not lowercased, so its capitalised words never match a lowercased
        // token.
        String as2[] = whitespacePattern.split(s1);
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < as1.length; i++) {
            if (as1[i].length() > 0) {
                stringbuilder.append(as1[i].substring(0, 1));
            }
        }

        String s3 = new String(stringbuilder);
        for (int j = 0; j < as.length; j++) {
            boolean flag = false;
            String s4 = s2;
            for (int k = 0; k < as1.length; k++) {
                if (as1[k].startsWith(as[j])) {
                    flag = true;
                    break;
                }
                if (!flag) {
                    int l = as1[k].length();
                    if (l > 0 && l < s4.length()) {
                        s4 = s4.substring(l, s4.length());
                        if (s4.startsWith(as[j])) {
                            flag = true;
                        }
                    }
                }
            }

            if (!flag && (s2.startsWith(as[j]) || s3.startsWith(as[j]))) {
                flag = true;
            }
            int i1 = 0;
            do {
                if (i1 >= as2.length) {
                    break;
                }
                if (as2[i1].startsWith(as[j])) {
                    flag = true;
                    break;
                }
                i1++;
            } while (true);
            if (!flag) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matching runs on the calling thread. The result is posted to the thread whose looper the
     * handler was created on.
     */
    public final void search(String query, AppsCallback cb) {
        String lowerQuery = query.toLowerCase();
        String[] as = whitespacePattern.split(lowerQuery);
        ArrayList arraylist = new ArrayList();
        for (ItemInfo itemInfo : (List<ItemInfo>) items) {
            if (matches(itemInfo, as)) {
                arraylist.add(itemInfo.getKey());
            }
        }
        ArrayList arraylist1 = searchItems(query);
        handler.post(new SearchResultPoster(this, cb, query, arraylist, arraylist1));
    }

    /**
     * With false nothing is removed. With true every pending message on this handler is dropped.
     */
    public final void cancelPending(boolean cancelAll) {
        if (cancelAll) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
