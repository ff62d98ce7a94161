/*
 * Shows a video's title, HTML description and large thumbnail, all taken from intent extras,
 * before playback. Picasso loads the thumbnail into a Target that sizes the image view to fit the
 * screen. The play icon forwards the id, name and description to PlayerControlsDemoActivity.
 */
package com.melvanor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.utils.AppUtils;
import com.melvanor.utils.L;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class VideoDescriptiuonActivity extends BaseActionBarActivity {
	private ImageView imgVideoThumb, imgVideoPlay;
	private TextView txtDescription;
	private String currentlySelectedId;
	private String description, bigThumb;
	private String name;

	@Override
	protected void onResume() {
		super.onResume();
		// initAd from the base activity runs again on every resume.
		initAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared App.isLoad flag when this screen is destroyed.
		app.isLoad = false;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(R.layout.activity_description, null, false);
		rlAddView.addView(view);

		imgVideoThumb = (ImageView) view.findViewById(R.id.imgVideoThumb);
		txtDescription = (TextView) view.findViewById(R.id.txtDescription);
		imgVideoPlay = (ImageView) view.findViewById(R.id.imgVideoPlay);
		currentlySelectedId = getIntent().getStringExtra("keycode");
		bigThumb = getIntent().getStringExtra("bigThumb");

		description = getIntent().getStringExtra("description");
		name = getIntent().getStringExtra("name");

		txtDescription.setText(Html.fromHtml(description));
		// The target is kept in a field because Picasso holds only a weak reference to targets.
		Picasso.with(getContext()).load(bigThumb).into(target);

		imgVideoPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getContext(), PlayerControlsDemoActivity.class);
				in.putExtra("keycode", currentlySelectedId);
				in.putExtra("name", name);
				in.putExtra("description", description);
				startActivity(in);

			}
		});
		setActionBarName(Html.fromHtml(name));
	}

	/**
	 * Sizes the thumbnail view from the bitmap's converted dimensions, capped by the screen.
	 */
	Target target = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			L.e("onPrepareLoad");
		}

		@Override
		public void onBitmapLoaded(Bitmap bmap, Picasso.LoadedFrom loadedFrom) {
			L.e("onBitmapLoaded");
			// A placeholder is set first and then replaced by the loaded bitmap below.
			imgVideoThumb.setImageResource(R.drawable.no_thumbnail);
			int heightBitmap = bmap.getHeight();
			int widthBitmap = bmap.getWidth();
			int heightLogo = (int) AppUtils.convertDpToPixel(heightBitmap, getContext());
			int widthLogo = (int) AppUtils.convertDpToPixel(widthBitmap, getContext());

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// The width cap leaves a 20 px margin, so a 1080 px wide screen gives 1060.
			int widthScreen = displaymetrics.widthPixels - 20;
			// The height cap keeps 67% of the screen height, so 1920 px gives 1286.
			int heightScreen = (int) (displaymetrics.heightPixels - (displaymetrics.heightPixels * 0.33));

			// A square image counts as portrait, so only the height cap can shrink it.
			boolean isPortrait = widthLogo <= heightLogo;

			ViewGroup.LayoutParams lp = imgVideoThumb.getLayoutParams();
			// For wide images, a converted 1280x720 on a 1060 px cap gives a ratio of 0.5625 and a
			// size of 1060x596.
			if (widthLogo > widthScreen && !isPortrait) {
				float dim = (float) heightLogo / widthLogo;
				float heightdim = widthScreen * dim;
				lp.width = widthScreen;
				lp.height = (int) heightdim;
			} else if (heightLogo > heightScreen && isPortrait) {
				// Portrait images taller than heightScreen are scaled to it with the aspect ratio
				// kept. For example, 720x1440 with a 1286 px cap gives 643x1286.
				float dim = (float) widthLogo / heightLogo;
				float widthtdim = heightScreen * dim;
				lp.width = (int) widthtdim;
				lp.height = heightScreen;
			} else {
				// Images within their cap keep their converted size unchanged.
				lp.height = heightLogo;
				lp.width = widthLogo;
			}
			imgVideoThumb.setLayoutParams(lp);
			imgVideoThumb.setImageBitmap(bmap);
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			L.e("onBitmapFailed");
		}
	};
}
