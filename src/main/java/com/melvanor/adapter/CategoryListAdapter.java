/*
 * Turns a list of CategoryModel rows into list items that show the category name, with HTML markup
 * rendered, beside a square letter tile drawn from that name. getView inflates the row layout only
 * when no recycled view is offered, keeping its two child views in a Holder stored as the view's
 * tag, then fills them for the row's position.
 */
package com.melvanor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.customewidget.LetterTileProvider;
import com.melvanor.model.CategoryModel;

import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<CategoryModel> 
{

	private Context 			mContext;
	private List<CategoryModel> list;
	private int 				resourceId;
	private LayoutInflater 	inflater;

	public CategoryListAdapter(Context context, int resource,List<CategoryModel> objects) 
	{
		super(context, resource, objects);
		this.mContext = context;
		this.list = objects;
		this.resourceId = resource;
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	/**
	 * Keeps a row's two child views so a recycled row skips findViewById; each inflated row
	 * carries one Holder in its tag.
	 */
	private static class Holder
	{
		TextView 		videoName;
		ImageView 		thumbnail;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		Holder viewHolder;
		if (convertView == null)
		{
			convertView = inflater.inflate(resourceId, null);
			viewHolder = new Holder();
			
			viewHolder.videoName = (TextView) convertView.findViewById(R.id.videoName);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (Holder) convertView.getTag();
		
		CategoryModel category = list.get(position);
	
		viewHolder.videoName.setText(Html.fromHtml(category.name));
		// The tile dimension is read in pixels and used for both width and height, so the tile
		// comes out square.
		int size = mContext.getResources().getDimensionPixelSize(
				R.dimen.letter_tile_size);
		LetterTileProvider mLetterTileProvider = new LetterTileProvider(mContext);
		
		Bitmap letterTile = mLetterTileProvider.getLetterTile(category.name, category.name, size, size);
		viewHolder.thumbnail.setImageBitmap(letterTile);
		
		return convertView;
	}
}
