/*
 * Grid item for an asymmetric grid view that also carries a service's sort value, ID, title,
 * picture address and section. Only the layout state is parceled: column span, row span and
 * position, in that order. The service fields are never written, so a Home rebuilt by HomeCreator
 * through the Parcel constructor has them null or zero.
 */
package ir.melvono.nininews.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

public class Home implements AsymmetricItem {

    int Sort;
    long ServiceID;
    String Service;
    String PicAddress;
    String Section;

    public static final Creator<Home> CREATOR = new HomeCreator();

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public long getID() {
        return ServiceID;
    }

    public void setID(long ServiceID) {
        this.ServiceID = ServiceID;
    }

    public String getTitle() {
        return Service;
    }

    public void setTitle(String title) {
        this.Service = title;
    }


    public String getImg_List() {
        return PicAddress;
    }

    public void setImg_List(String img_List) {
        PicAddress = img_List;
    }


    /**
     * The field defaults of 1 for both spans do not apply here, because this constructor
     * overwrites them with the given maxima.
     */
    public Home(int maxNumOfColumns, int maxNumOfRows, int position) {

        this.columnSpan = maxNumOfColumns;
        this.rowSpan = maxNumOfRows;

        this.position = position;
    }

    private int position;
    private int columnSpan = 1;
    private int rowSpan = 1;

    @Override
    public int getColumnSpan() {
        return this.columnSpan;
    }

    @Override
    public int getRowSpan() {
        return this.rowSpan;
    }

    public int getPosition() {
        return this.position;
    }

    public Home(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel. For example, spans 2 and 1 at position 5 are
        // written as 2, 1, 5 and read back in that same sequence.
        dest.writeInt(this.columnSpan);
        dest.writeInt(this.rowSpan);
        dest.writeInt(this.position);
    }

    private void readFromParcel(Parcel in) {
        this.columnSpan = in.readInt();
        this.rowSpan = in.readInt();
        this.position = in.readInt();
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        this.Section = section;
    }
}
