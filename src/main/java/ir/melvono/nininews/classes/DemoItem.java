package ir.melvono.nininews.classes;

import android.os.Parcel;

/**
 * A home grid tile: a Home under the names the grid uses (Service is the title, PicAddress the
 * picture, or the slideshow's comma-separated pictures).
 */
public class DemoItem extends Home {

    public static final Creator<DemoItem> CREATOR = new DemoItemCreator();

    public DemoItem(int columnSpan, int rowSpan, int position) {
        super(columnSpan, rowSpan, position);
    }

    public DemoItem(Parcel in) {
        super(in);
    }

    public String getService() {
        return getTitle();
    }

    public void setService(String service) {
        setTitle(service);
    }

    public String getPicAddress() {
        return getImg_List();
    }

    public void setPicAddress(String picAddress) {
        setImg_List(picAddress);
    }
}
