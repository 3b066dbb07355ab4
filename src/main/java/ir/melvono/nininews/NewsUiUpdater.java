/*
 * Fills a NewsFragment's views from the News that NewsSaveTask parsed, running on the UI thread.
 * It loads the article HTML into the web view after the fragment's htmlHead, sets the category,
 * title, pre-title and date text, and copies the section to the fragment. It then rebuilds the
 * related-news and tag lists from scratch. Related items get the fragment's itemClickListener and
 * tag buttons its tagClickListener.
 */
package ir.melvono.nininews;

import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.melvono.nininews.tools.AppConstants;

class NewsUiUpdater implements Runnable {
    final NewsSaveTask task;

    NewsUiUpdater(NewsSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Appends the closing div and body tags to the content that NewsSaveTask left open. The
        // site URL as base lets relative links and images resolve.
        task.listener.fragment.webView.loadDataWithBaseURL(AppConstants.siteUrl, task.listener.fragment.htmlHead + task.listener.fragment.news.getContent() + "</div></body>",
                "text/html", "UTF-8", AppConstants.siteUrl);

        try {
            // The category shows only for titles longer than two characters. A null title throws,
            // and the category view is left as it was.
            if (task.listener.fragment.news.getGTitle().length() > 2) {
                task.listener.fragment.txtCategory.setText(Html.fromHtml(task.listener.fragment.news.getGTitle()));
                task.listener.fragment.txtCategory.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }

        // A null among these values stops the remaining setText calls in this block.
        try {
            task.listener.fragment.txtTitle.setText(Html.fromHtml(task.listener.fragment.news.getTitle()));
            task.listener.fragment.txtPreTitle.setText(Html.fromHtml(task.listener.fragment.news.getPreTitle()));
            task.listener.fragment.txtDate.setText(Html.fromHtml(task.listener.fragment.news.getPTime()));
        } catch (Exception ex) {
        }

        // Cleared first so that a reload does not add the related items a second time.
        task.listener.fragment.relatedLayout.removeAllViews();
        try {
            task.listener.fragment.section = task.listener.fragment.news.Section;
        } catch (Exception ex) {
        }
        // Requires a non-null Rels array. A null one throws NullPointerException here, outside any
        // try, which ends the update before the tags are built.
        if (task.listener.fragment.news.Rels.length > 0) {
            task.listener.fragment.relatedTitle.setVisibility(View.VISIBLE);
        } else {
            task.listener.fragment.relatedTitle.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < task.listener.fragment.news.Rels.length; i++) {
            TextView textView = new TextView(task.listener.fragment.getActivity());
            textView.setText(task.listener.fragment.news.Rels[i].getRelTitle());
            // The related news ID is kept as the view tag so that a click handler can read it
            // back.
            textView.setTag(task.listener.fragment.news.Rels[i].getRelID());
            textView.setTextColor(task.listener.fragment.getActivity().getResources().getColor(R.color.related_news));
            textView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            textView.setPadding(5, 15, 5, 15);
            // Even rows (0, 2, 4 and so on) get the related background, which stripes the list.
            if (i % 2 == 0) {
                textView.setBackgroundColor(task.listener.fragment.getActivity().getResources().getColor(R.color.related_background));
            }
            // Applying the Medium text appearance resets the text color, so the color is set again
            // on the next line.
            textView.setTextAppearance(task.listener.fragment.getActivity(), android.R.style.TextAppearance_Medium);
            textView.setTextColor(task.listener.fragment.getActivity().getResources().getColor(R.color.related_news));
            textView.setClickable(true);
            textView.setOnClickListener(task.listener.fragment.itemClickListener);
            task.listener.fragment.relatedLayout.addView(textView);
        }

        task.listener.fragment.tagsLayout.removeAllViews();

        final String[] tags;
        if (task.listener.fragment.news.getTags() != null && task.listener.fragment.news.getTags().length() > 0) {
            // Tags arrive as one '#'-separated string. For example, 'a#b' becomes two buttons,
            // while '#a' keeps an empty first entry and so produces an empty button.
            tags = task.listener.fragment.news.getTags().split("#");
        } else {
            tags = new String[0];
        }
        if (tags.length > 0) {
            task.listener.fragment.tagsTitle.setVisibility(View.VISIBLE);
        } else {
            task.listener.fragment.tagsTitle.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < tags.length; i++) {
            Button tagButton = new Button(task.listener.fragment.getActivity());
            tagButton.setText(tags[i]);
            tagButton.setOnClickListener(task.listener.fragment.tagClickListener);
            task.listener.fragment.tagsLayout.addView(tagButton);
        }
    }
}
