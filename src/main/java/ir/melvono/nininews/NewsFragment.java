/*
 * Shows one news item as a page of NewsActivity's pager. onCreateView reads the row at this page's
 * section_number from the activity's shared cursor and fills the title, pre-title, date and
 * category. It builds related-news links from the row's JSON and tag buttons from its
 * '#'-separated tags. It loads the stored HTML body into a WebView, wrapped in a right-to-left
 * template whose font size comes from preferences. When the body is too short or the row is
 * missing, it requests the content through ApiClient. The listener fields handle that reply and
 * clicks on related items and tags.
 */
package ir.melvono.nininews;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.News;
import ir.melvono.nininews.classes.News.RelativeNews;
import ir.melvono.nininews.network.ApiClient;
import ir.melvono.nininews.tools.AppConstants;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class NewsFragment extends Fragment {
    WebView webView;
    TextView txtTitle;
    TextView txtPreTitle;
    TextView txtCategory;
    TextView txtDate;
    int sectionNumber = 0;
    int pageMode = 2;
    ProgressBar progressBar;
    FlowLayout tagsLayout;
    LinearLayout relatedLayout;
    RelativeLayout opinionLayout;
    TextView relatedTitle, tagsTitle;
    News news;
    String section = "";
    String styleHtml = "";
    String htmlHead = "";
    String fontSize = "18";
    /**
     * The type id under which a related news page is fetched and stored, apart from every list.
     */
    long relatedNewsTypeId = -1;

    public static NewsFragment newInstance(int sectionNumber) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);

        SharedPreferences settingsPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The value stored under the preference key sync_frequency, default "18", becomes the
        // pixel size of paragraph and span text in styleHtml, so it is read before the style is
        // built.
        fontSize = settingsPreferences.getString("sync_frequency", "18");

        // The CSS limits images in the content div to full width and sets justified paragraph text
        // at the chosen font size.
        styleHtml = "<style>.contextdiv,.contextdiv img{   \n" +
                "    display: block;\n" +
                "    height: auto;\n" +
                "    max-width: 100%;\n" +
                "}\n" +
                ".contextdiv p,.contextdiv span{font-size:" + fontSize + "px !important;padding:5px;line-height:130%;text-align:justify;}" +
                ".scalefit img{\n" +
                "width:90% !important;\n" +
                "height: auto !important;\n" +
                "margin-right: 5%;\n" +
                "}</style>";

        // htmlHead opens html, head, body and an rtl, right-aligned div; the loaded page appends
        // the content and closes only the div and body.
        htmlHead = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" + styleHtml + "</head><body><div dir=\"rtl\" align=\"right\" >";

        // The page index doubles as the row position in the activity's cursor.
        sectionNumber = getArguments().getInt("section_number");

        tagsLayout = (FlowLayout) rootView.findViewById(R.id.flowLayout_tags);
        opinionLayout = (RelativeLayout) rootView.findViewById(R.id.rel_send_opinion);
        relatedLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_related);
        relatedTitle = (TextView) rootView.findViewById(R.id.related_title);
        tagsTitle = (TextView) rootView.findViewById(R.id.tags_title);

        webView = (WebView) rootView.findViewById(R.id.mywebview);
        txtDate = (TextView) rootView.findViewById(R.id.txt_date);
        txtCategory = (TextView) rootView.findViewById(R.id.txt_category);
        txtPreTitle = (TextView) rootView.findViewById(R.id.txt_pretitle);
        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loadnews);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new GuideWebViewClient(progressBar));


        opinionLayout.setOnClickListener(new CommentsClickListener(NewsFragment.this));

        // The cursor belongs to the activity and is shared by every page, so moving it here
        // changes its position for them too; CommentsClickListener moves it again before it reads.
        Cursor c = ((NewsActivity) getActivity()).cursor;
        c.moveToPosition(sectionNumber);

        String str;
        // A position beyond the last row leaves the cursor after last; the fields are then cleared
        // and the body is fetched by the activity's newsId.
        if (!c.isAfterLast()) {
            str = "";
            // A failing column read skips the remaining fields, and str keeps whatever was set
            // before the failure; for example, a failure on Title leaves str as "".
            try {
                txtTitle.setText(Html.fromHtml(c.getString(c.getColumnIndex("Title"))));
                txtPreTitle.setText(Html.fromHtml(c.getString(c.getColumnIndex("PreTitle"))));
                txtDate.setText(Html.fromHtml(c.getString(c.getColumnIndex("PTime"))));
                str = c.getString(c.getColumnIndex("Content"));
                String GTitle = c.getString(c.getColumnIndex("GTitle"));
                // The category shows only when GTitle has more than two characters, so "ab" stays
                // hidden; a null GTitle throws into the empty catch.
                if (GTitle.length() > 2) {
                    txtCategory.setText(Html.fromHtml(GTitle));
                    txtCategory.setVisibility(View.VISIBLE);
                }
            } catch (Exception er) {
            }
        } else {
            txtTitle.setText("");
            txtPreTitle.setText("");
            txtDate.setText("");
            str = "";
        }

        // When the cursor is after last, getString throws, so no related news or section is set.
        try {
            String relatedNews = c.getString(c.getColumnIndex("relatednews"));
            try {
                section = c.getString(c.getColumnIndex("msection"));
            } catch (Exception ee) {

            }

            Gson gson = new GsonBuilder().create();

            // The related-news JSON becomes a list of RelativeNews through the type token; a null
            // JSON string gives a null list, and the size check then throws into the catch.
            List<RelativeNews> news = gson.fromJson(relatedNews, new RelatedNewsTypeToken(NewsFragment.this).getType());
            relatedLayout.removeAllViews();
            if (news.size() > 0)
                relatedTitle.setVisibility(View.VISIBLE);
            else
                relatedTitle.setVisibility(View.INVISIBLE);

            for (int i = 0; i < news.size(); i++) {
                TextView tv = new TextView(getActivity());
                tv.setText(news.get(i).getRelTitle());
                tv.setTextColor(getActivity().getResources().getColor(R.color.related_news));
                tv.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(5, 15, 5, 15);
                // Rows 0, 2, 4 and so on get the alternate background, which stripes the list.
                if (i % 2 == 0) {
                    tv.setBackgroundColor(getActivity().getResources().getColor(R.color.related_background));
                }
                // setTextAppearance also applies the style's text color, so the related color is
                // set again after it.
                tv.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                tv.setTextColor(getActivity().getResources().getColor(R.color.related_news));
                tv.setClickable(true);
                // The tag carries the related item's id, which itemClickListener reads.
                tv.setTag(news.get(i).getRelID());
                tv.setOnClickListener(itemClickListener);
                relatedLayout.addView(tv);
            }
        } catch (Exception ee) {

        }

        // Show the stored content, or request it from the server when it is missing
        try {

            // A body longer than five characters counts as stored; five characters or fewer
            // triggers a fetch.
            if (str.length() > 5) {
                webView.loadDataWithBaseURL(AppConstants.siteUrl, htmlHead + str + "</div></body>", "text/html", "UTF-8", AppConstants.siteUrl);
            } else {
                // After last means there is no list row, so the request uses the activity's newsId
                // and sectionId.
                if (c.isAfterLast())
                    ApiClient.getContent(getActivity(), newsListener, errorListener, ((NewsActivity) getActivity()).newsId, ((NewsActivity) getActivity()).sectionId);
                else {
                    String myid = c.getString(c.getColumnIndex("_id"));
                    String sID = c.getString(c.getColumnIndex("msection"));
                    // A null msection falls back to the activity's sectionId.
                    if (sID == null)
                        sID = ((NewsActivity) getActivity()).sectionId;
                    ApiClient.getContent(getActivity(), newsListener, errorListener, myid, sID);
                }
            }
        } catch (Exception ee) {
            // Any exception above, such as a null str, takes the same fetch path.
            if (c.isAfterLast())
                ApiClient.getContent(getActivity(), newsListener, errorListener, ((NewsActivity) getActivity()).newsId, ((NewsActivity) getActivity()).sectionId);
            else {
                String myid = c.getString(c.getColumnIndex("_id"));
                String sID = c.getString(c.getColumnIndex("msection"));
                if (sID == null)
                    sID = ((NewsActivity) getActivity()).sectionId;
                ApiClient.getContent(getActivity(), newsListener, errorListener, myid, sID);
            }
        }


        try {
            tagsLayout.removeAllViews();

            // Starts empty, so a blank Tags value adds no buttons and hides the title. split drops
            // trailing empty strings but keeps a leading one: "#a#b" gives "", "a" and "b".
            String[] tagdivide = new String[0];
            String allTags = c.getString(c.getColumnIndex("Tags"));

            if (allTags.length() > 0) {
                tagdivide = allTags.split("#");
            }
            if (tagdivide.length > 0)
                tagsTitle.setVisibility(View.VISIBLE);
            else
                tagsTitle.setVisibility(View.INVISIBLE);

            for (int i = 0; i < tagdivide.length; i++) {
                Button tagButton = new Button(getActivity());
                tagButton.setText(tagdivide[i]);
                tagButton.setOnClickListener(tagClickListener);
                tagsLayout.addView(tagButton);
            }
        } catch (Exception ee) {

        }

        return rootView;
    }

    /**
     * Field initializers run at construction, before onCreateView, so these listeners already
     * exist when the views use them.
     */
    Response.Listener<String> newsListener = new NewsResponseListener(this);

    View.OnClickListener itemClickListener = new RelatedNewsClickListener(this);

    View.OnClickListener tagClickListener = new TagClickListener(this);

    Response.ErrorListener errorListener = new NewsErrorListener(this);

}
