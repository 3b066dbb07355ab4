/*
 * Data holder for one news item, with nested records for comments, media and related news.
 * NewsSaveTask fills a list of these from JSON with Gson, then copies selected fields into the
 * news content provider. By default Gson matches JSON keys to these field names, so renaming a
 * field means it is no longer filled. The three nested classes are inner classes, so any instance
 * created in code needs an enclosing News.
 */
package ir.melvono.nininews.classes;

public class News{

    public int ID;
    public int GID;
    public int Sort;
    /**
     * NewsSaveTask stores these two counts in the commentcount and viewcount columns.
     */
    public int comment_count;
    public int view_count;
    /**
     * NewsSaveTask never writes Content, Tags, GID, GTitle, Section or the three arrays, so they
     * exist only in the parsed objects and not in stored rows.
     */
    public String Lead;
    public String Content;
    public String Tags;
    public String Title;
    public String PreTitle;
    /**
     * Kept as the string received; the field itself does no date parsing.
     */
    public String PTime;
    public String PicURL;
    public String Source;
    /**
     * The msection column that NewsSaveTask writes comes from the fragment's section, not from
     * this field.
     */
    public String Section;
    public String GTitle;
    public Comment[] Comments;
    public NewsMedia[] Media;
    public RelativeNews[] Rels;

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLead() {
        return Lead;
    }

    public void setLead(String lead) {
        Lead = lead;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPreTitle() {
        return PreTitle;
    }

    public void setPreTitle(String preTitle) {
        PreTitle = preTitle;
    }

    public String getPTime() {
        return PTime;
    }

    public void setPTime(String PTime) {
        this.PTime = PTime;
    }

    public String getPicURL() {
        return PicURL;
    }

    public void setPicURL(String picURL) {
        PicURL = picURL;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getGID() {
        return GID;
    }

    public void setGID(int GID) {
        this.GID = GID;
    }

    public String getGTitle() {
        return GTitle;
    }

    public void setGTitle(String GTitle) {
        this.GTitle = GTitle;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    /**
     * One comment attached to a news item: author name, text and time, all as strings.
     */
    public class Comment{

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getCComment() {
            return CComment;
        }

        public void setCComment(String CComment) {
            this.CComment = CComment;
        }

        public String getCTime() {
            return CTime;
        }

        public void setCTime(String CTime) {
            this.CTime = CTime;
        }

        public String CName;
        public String CComment;
        public String CTime;

    }

    /**
     * One media entry of a news item: a type string and its URL.
     */
    public class NewsMedia{
        public String getGType() {
            return GType;
        }

        public void setGType(String GType) {
            this.GType = GType;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
        public String GType;
        public String URL;
    }

    /**
     * A link to another news item by its ID and title.
     */
    public class RelativeNews{

        public int getRelID() {
            return RelID;
        }

        public void setRelID(int relID) {
            RelID = relID;
        }

        public String getRelTitle() {
            return RelTitle;
        }

        public void setRelTitle(String relTitle) {
            RelTitle = relTitle;
        }
        public int RelID;
        public String RelTitle;
    }

}
