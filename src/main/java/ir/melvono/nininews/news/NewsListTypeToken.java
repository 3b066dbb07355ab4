/*
 * TypeToken subclass whose getType yields List<News>, which lets Gson parse a JSON array of news.
 */
package ir.melvono.nininews.news;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<News>> {
    final NewsSaveTask task;

    NewsListTypeToken(NewsSaveTask task) {
        this.task=task;
    }
}
