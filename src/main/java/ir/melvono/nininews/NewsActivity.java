package ir.melvono.nininews;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ir.melvono.nininews.db.DBContentProvider;

/**
 * Pages through the rows of the list that was tapped, in that list's order, one NewsFragment a
 * row, starting at the tapped one.
 */
public class NewsActivity extends AppCompatActivity {
    /**
     * MyTypeID of FaveActivity's list.
     */
    static final long FAVOURITES = -777;

    ViewPager viewPager;
    Cursor cursor;
    int pageCount;
    String newsId;
    long newsType;
    long myType;
    int isPost;
    String section = "";
    String sectionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myType = newsType = getIntent().getLongExtra("MyTypeID", 0);
        isPost = getIntent().getIntExtra("isuser", 0);
        newsId = getIntent().getStringExtra("NewsID");
        pageCount = getIntent().getIntExtra("NewsCount", 0);
        if (getIntent().getStringExtra("section") != null) {
            section = sectionId = getIntent().getStringExtra("section");
        }

        // The same selection and order as the list the row was tapped in.
        if (newsId != null) {
            cursor = getContentResolver().query(DBContentProvider.newsUri, null, "_id=? AND mytype=?",
                    new String[]{newsId, String.valueOf(myType)}, null);
        } else if (myType == FAVOURITES) {
            cursor = getContentResolver().query(DBContentProvider.newsUri, null, FaveActivity.SELECTION, FaveActivity.SELECTION_ARGS, FaveActivity.ORDER);
        } else {
            cursor = getContentResolver().query(DBContentProvider.newsUri, null, "mytype=? AND ispost=?",
                    new String[]{String.valueOf(myType), String.valueOf(isPost)}, "msort DESC");
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new NewsPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCurrentItem(getIntent().getIntExtra("NewsPosition", 0));
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
