/*
 * A Gson type token for a list of comments. Subclassing keeps the generic type that getType()
 * returns for parsing.
 */
package ir.melvono.nininews.news;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<News.Comment>> {
    final CommentsResponseListener owner;

    CommentListTypeToken(CommentsResponseListener owner) {
        this.owner = owner;
    }
}
