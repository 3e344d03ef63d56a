/*
 * Builds the custom notification layout as RemoteViews: construct it with the app's package name,
 * then call setContent to fill the title, description and icon and stamp the current date.
 */
package com.garsalix.wakeup.notification;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.garsalix.wakeup.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationRemoteViews extends RemoteViews {

	public NotificationRemoteViews(String packageName) {
		super(packageName, R.layout.remoteviews_notification);
	}

	public void setContent(Bitmap icon, String title, String desc) {
		this.setTextViewText(R.id.txtViewTitle, title);
		this.setTextViewText(R.id.txtViewDesc, desc);
		this.setImageViewBitmap(R.id.imgViewIcon, icon);
		// The time field shows only the date, formatted with the default time zone.
		this.setTextViewText(R.id.txtViewTime, formatCurrentDate());
	}

	private String formatCurrentDate() {
		// Day and month are zero-padded to two digits and the year has four, separated by slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(new Date());
	}
}
