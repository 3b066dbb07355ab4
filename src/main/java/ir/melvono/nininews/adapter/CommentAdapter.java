/*
 * Feeds a list of comments to a ListView. Each row is inflated from news_one_row and filled with
 * the name, time and text of the Comment at that position; getItem returns null and getItemId
 * returns 0.
 */
package ir.melvono.nininews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.melvono.nininews.R;
import ir.melvono.nininews.classes.News.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument; a null argument makes getCount
     * throw.
     */
    private List<Comment> comments = new ArrayList<Comment>();

    public CommentAdapter(Context context, List<Comment> comments) {
        this.comments = comments;
        this.context = context;
    }

    public int getCount() {
        return comments.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept as it is; its three text views are looked up and overwritten on
        // every call, so no old text remains.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.news_one_row, parent, false);
        }

        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        TextView txtComment = (TextView) convertView.findViewById(R.id.txtText);

        txtName.setText(comments.get(position).getCName());
        txtTime.setText(comments.get(position).getCTime());
        txtComment.setText(comments.get(position).getCComment());
        return convertView;
    }
}
