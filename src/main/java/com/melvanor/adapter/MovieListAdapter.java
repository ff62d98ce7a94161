/*
 * Turns a list of Movies into list items showing each movie's name, with HTML markup rendered, and
 * a square letter tile built from that name. A recycled row reuses the Holder in its tag; only a
 * fresh row is inflated and has its child views looked up.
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
import com.melvanor.model.Movies;

import java.util.List;

public class MovieListAdapter extends ArrayAdapter<Movies> 
{

	private Context 		mContext;
	private List<Movies> 	list;
	private int 			resourceId;
	private LayoutInflater 	inflater;

	public MovieListAdapter(Context context, int resource,List<Movies> objects) 
	{
		super(context, resource, objects);
		this.mContext = context;
		this.list = objects;
		this.resourceId = resource;
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	private static class Holder
	{
		TextView 		videoName;
		ImageView 		thumbnail;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		Holder viewHolder;
		// A null convertView means no row is available to reuse, so the layout is inflated and its
		// views cached; otherwise the tag set here earlier supplies the Holder.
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
		
		Movies movie = list.get(position);
	
		viewHolder.videoName.setText(Html.fromHtml(movie.name));
		int size = mContext.getResources().getDimensionPixelSize(
				R.dimen.letter_tile_size);
		LetterTileProvider mLetterTileProvider = new LetterTileProvider(mContext);
		
		// The movie name goes into both of getLetterTile's first two arguments, and the same pixel
		// size goes into width and height.
		Bitmap letterTile = mLetterTileProvider.getLetterTile(movie.name, movie.name, size, size);
		viewHolder.thumbnail.setImageBitmap(letterTile);
		
		return convertView;
	}
}
