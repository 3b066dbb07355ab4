/*
 * Gives Gson the generic List<News.RelativeNews> type for parsing a related-news list, which a
 * class literal cannot express.
 */
package ir.melvono.nininews;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class RelatedNewsTypeToken extends TypeToken<List<News.RelativeNews>> {
    final NewsFragment fragment;

    RelatedNewsTypeToken(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
