/*
 * A Gson type token that keeps the List<News> generic type for parsing a news page.
 */
package ir.melvono.nininews.news;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class NewsTypeToken extends TypeToken<List<News>> {
    final NewsCacheRunnable owner;

    NewsTypeToken(NewsCacheRunnable owner) {
        this.owner = owner;
    }
}
