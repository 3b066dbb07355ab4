/*
 * Plain data holder for one comment: its ID, name, text and time.
 */
package ir.melvono.nininews.classes;

public class MyComment {

	public int CID;
	public String Name;
	public String Comment;
	public String CTime;

}
