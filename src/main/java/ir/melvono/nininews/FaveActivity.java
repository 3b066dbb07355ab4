package ir.melvono.nininews;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import ir.melvono.nininews.adapter.NewsCursorAdapter;
import ir.melvono.nininews.db.DBContentProvider;
import ir.melvono.nininews.db.schema.NewsSchema;

/**
 * The bookmarked news (IsFave 1), last marked first, each once: a news is stored once a list type,
 * and bookmarking flags every copy.
 */
public class FaveActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    static final String ORDER = "FaveTime DESC";
    static final String SELECTION = "rowid IN (SELECT MIN(rowid) FROM " + NewsSchema.TABLE_NAME + " WHERE IsFave=? GROUP BY _id)";
    static final String[] SELECTION_ARGS = {"1"};
    NewsCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fave);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.action_fave);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new NewsCursorAdapter(this, R.layout.specialnews_row, null, new String[]{}, new int[]{}, 0);
        ListView listView = (ListView) findViewById(R.id.listview_SpecialNews);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FaveItemClickListener(this));
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"_id", "Title", "Lead", "PicURL", "PreTitle", "PTime", "commentcount",
                "viewcount", "mSource", "IsFave", "msection"};
        return new CursorLoader(this, DBContentProvider.newsUri, projection, SELECTION, SELECTION_ARGS, ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
