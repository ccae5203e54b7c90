/*
 * Pages through a list of pictures given in the starting intent, one full-screen view each, with a
 * text counter kept in step with the page. onCreate reads the list and the start index, attaches
 * the inner adapter to the pager and sets the counter. The adapter inflates one view per position
 * and hands its ImageView to load, which decodes on a new thread and posts the bitmap back to the
 * UI thread. The urls field is shared by the counter and the adapter and is set once, before the
 * adapter is attached.
 */
package com.alnora.app.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Shows the pictures of image_urls (addresses or local paths), opening at image_index. */
public class ImagePagerActivity extends Activity {

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ArrayList<String> urls;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		int index;
		try {
			// The index arrives as a string extra; a missing extra or a non-number makes parseInt
			// throw NumberFormatException, so the pager opens at 0.
			index = Integer.parseInt(getIntent().getStringExtra(EXTRA_IMAGE_INDEX));
		} catch (NumberFormatException e) {
			index = 0;
		}
		indicator = (TextView) findViewById(R.id.indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// ViewPager clamps an out-of-range index to the first or last page, so the counter below
		// reads the page actually shown.
		pager.setCurrentItem(index);
		// Set directly so the opening page has its counter even when no page change fires for it;
		// e.g. position 2 of 5 urls passes 3 and 5 to the format string.
		showIndicator(pager.getCurrentItem());
	}

	private void showIndicator(int position) {
		indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity is the whole
			// match.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getLayoutInflater().inflate(R.layout.image_detail_fragment, container, false);
			container.addView(page);
			load(urls.get(position), (ImageView) page.findViewById(R.id.image), page.findViewById(R.id.loading));
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** Loads the picture off the UI thread; loading shows until it is in. */
	private void load(final String address, final ImageView image, final View loading) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					// Only http and https go over the network; anything else is decoded as a file
					// path, and an unreadable file leaves bitmap null.
					if (address.startsWith("http://") || address.startsWith("https://")) {
						InputStream in = new URL(address).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					} else {
						bitmap = BitmapFactory.decodeFile(address);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A failed decode leaves the image empty but still hides the spinner, so
						// loading never stays on screen.
						if (loaded != null) {
							image.setImageBitmap(loaded);
						}
						loading.setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}
}
