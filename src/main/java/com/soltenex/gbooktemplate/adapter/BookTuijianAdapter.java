/*
 * Fills a list view with recommended-app records, which DownLoadParse.getMoreBooks loads once in
 * the constructor. A row is inflated only when no recycled view is offered. Each row shows the
 * icon, name, size in KB and description. It also carries two view tags, the download URL and the
 * file name cut from it, which later code reads back from the row.
 */
package com.soltenex.gbooktemplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.download.DownLoadParse;
import com.soltenex.gbooktemplate.download.RecommentEbookAppVo;
import com.soltenex.gbooktemplate.utils.ImageDownloader;

import java.util.ArrayList;

public class BookTuijianAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<RecommentEbookAppVo> mBooks;

	public BookTuijianAdapter(Context context) {
		mContext = context;
		mBooks = DownLoadParse.getMoreBooks(context);
	}

	public int getCount() {
		return mBooks.size();
	}

	public Object getItem(int position) {
		return mBooks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.booktuijianitem, parent, false);
		}
		RecommentEbookAppVo app = mBooks.get(position);
		final ImageView icon = (ImageView) view.findViewById(R.id.icon);
		final String iconUrl = app.getIconUrl();
		// A row may be recycled, so its tag records which URL it currently wants. The callback
		// sets the bitmap only while the tag still matches, so a late download for an earlier item
		// cannot overwrite the row.
		icon.setTag(iconUrl);
		icon.setImageBitmap(ImageDownloader.loadImage(mContext, iconUrl, new ImageDownloader.ImageDownloaderCallback() {
			public void imageLoaded(Bitmap bitmap) {
				if (iconUrl.equals(icon.getTag()))
					icon.setImageBitmap(bitmap);
			}
		}));
		((TextView) view.findViewById(R.id.title)).setText(app.getAppName());
		((TextView) view.findViewById(R.id.size)).setText("大小：" + app.getFileSize() / 1024 + "KB");
		((TextView) view.findViewById(R.id.content)).setText(app.getDescription());

		String downloadUrl = app.getEbookAppId();
		view.setTag(R.id.icon, downloadUrl);//下载地址
		// The name is the text after the last slash, e.g. a URL ending in /files/a.apk gives
		// a.apk. With no slash, lastIndexOf gives -1 and the whole string is used.
		view.setTag(R.id.booktuijianlist, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));//保存的文件名
		return view;
	}
}
