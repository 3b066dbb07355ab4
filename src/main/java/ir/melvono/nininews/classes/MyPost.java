/*
 * Plain data holder for one post, with its text, author and like count.
 */
package ir.melvono.nininews.classes;

public class MyPost {

	public int ID;
	public String Text;
	public String Title;
	public String MTime;
	public String URL;
	public int LikeCount;
	public String UserName;

}
