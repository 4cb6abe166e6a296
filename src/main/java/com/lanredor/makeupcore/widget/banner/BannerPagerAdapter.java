/*
 * Feeds a ViewPager with banner pages. The constructor copies the items and fixes one page-width
 * fraction. For each position, instantiateItem inflates an item layout, loads the image URL that
 * the subclass's presenter supplies into it through ImageLoader with a progress ring, and sends
 * taps on the page back to that presenter. Each page view is its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.lanredor.makeupcore.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.glide.progress.RoundProgressListener;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public abstract class BannerPagerAdapter<T> extends PagerAdapter {
	protected Context context;
	protected List<T> items = new ArrayList<>();
	protected OnBannerClickListener listener;
	private LayoutInflater inflater;
	private ImageRequestOptions imageOptions = null;
	private float pageWidth;
	public CardBannerView banner;

	/**
	 * Copies the list into the adapter's own ArrayList, so later changes to the caller's list do
	 * not change getCount; a null or empty list leaves zero pages. banner must be non-null because
	 * the context and inflater both come from it.
	 */
	public BannerPagerAdapter(CardBannerView banner, List<T> list, float pageWidth) {
		this.banner = banner;
		this.pageWidth = pageWidth;
		if (list != null && list.size() > 0) {
			items.addAll(list);
		}
		imageOptions = PlaceholderOptions.defaultPlaceholder();
		context = banner.getContext();
		inflater = LayoutInflater.from(context);
	}

	public abstract void onItemBind(int pos);
	public abstract BannerPagerAdapter.BannerPresenter getPresenter();

	public void setListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public float getPageWidth(int position) {
		return pageWidth;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// The presenter is fetched again for every page, and the click handler keeps that instance
		// and this position; a subclass returning null fails here before any view is inflated.
		final BannerPagerAdapter.BannerPresenter presenter = getPresenter();
		if (presenter == null) {
			throw new RuntimeException("请初始化IBannerPresenter");
		}
		View view = inflater.inflate(BlinkHub.layout.banner_item_layout, container, false);
		final ImageView imageView = (ImageView) view.findViewById(BlinkHub.id.item_baner_iv);
		RoundProgressBar progressBar = (RoundProgressBar) view.findViewById(BlinkHub.id.item_baner_pb);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onItemClick(position);
			}
		});

		// The progress bar from the same layout is wrapped in a RoundProgressListener so it
		// follows the load of this page's image; the placeholder options were built once in the
		// constructor and are shared by all pages.
		ImageLoader.of(imageView).loadUrl(presenter.getImageUrl(position), imageOptions, new RoundProgressListener(progressBar));
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public interface OnBannerClickListener {

	}

	public interface BannerPresenter {
		void onItemClick(int position);
		String getImageUrl(int position);
	}

}
