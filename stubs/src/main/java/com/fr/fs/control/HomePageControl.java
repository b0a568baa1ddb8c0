// Stands in for the report server: the env's home pages.
package com.fr.fs.control;

import com.fr.fs.FSContext;
import com.fr.fs.base.entity.HomePage;
import com.fr.json.JSONArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomePageControl {
    private static final HomePageControl INSTANCE = new HomePageControl();
    private final Map<Long, String> urls = new ConcurrentHashMap<>();

    private HomePageControl() {
        JSONArray pages = FSContext.getData().getJSONArray("homepages");
        for (int i = 0; i < pages.length(); i++) {
            urls.put(pages.getJSONObject(i).getLong("id"), pages.getJSONObject(i).getString("url"));
        }
    }

    public static HomePageControl getInstance() {
        return INSTANCE;
    }

    /** A copy of the stored page, or null when unknown. */
    public HomePage getHomePage(long id) {
        return urls.containsKey(id) ? new HomePage(id, urls.get(id)) : null;
    }

    public boolean saveOrUpdateHomePage(HomePage page) {
        urls.put(page.getId(), page.getUrl());
        return true;
    }
}
