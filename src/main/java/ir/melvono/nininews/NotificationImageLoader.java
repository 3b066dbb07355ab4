/*
 * Runnable that loads an image with Picasso into the img_pic view of a notification's RemoteViews.
 * When the picture arrives, Picasso updates the notification with ID 1.
 */
package ir.melvono.nininews;

import android.app.Notification;
import android.widget.RemoteViews;

class NotificationImageLoader implements Runnable{
	final String imageUrl;
	final GcmMessageHandler handler;
	final Notification notification;
	final RemoteViews views;
	NotificationImageLoader(GcmMessageHandler handler,String imageUrl,RemoteViews views,Notification n){
		this.handler=handler;
		this.imageUrl=imageUrl;
		this.views=views;
		notification=n;
		
	}
	@Override
	public void run() {
		com.squareup.picasso.Picasso.with(handler.getBaseContext()).load(imageUrl)
		.into(views, R.id.img_pic,1,notification);
	}
}
