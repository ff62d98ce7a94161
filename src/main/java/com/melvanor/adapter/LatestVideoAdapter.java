/*
 * Turns a list of LatestModel rows into list items showing the HTML-rendered video name and a
 * thumbnail that Picasso loads from the row's small-thumbnail URL. Rows are recycled through a
 * Holder kept in each view's tag, so the layout is inflated and searched only for new views.
 */
package com.melvanor.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.model.LatestModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestVideoAdapter extends ArrayAdapter<LatestModel> 
{

	private Context 			mContext;
	private List<LatestModel> list;
	private int 				resourceId;
	private LayoutInflater 	inflater;

	public LatestVideoAdapter(Context context, int resource,List<LatestModel> objects) 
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
		
		LatestModel video = list.get(position);
	
		viewHolder.videoName.setText(Html.fromHtml(video.name));
		
		// TextUtils.isEmpty is true for both null and "", so either case shows the bundled
		// no_thumbnail image; otherwise that image stays as a placeholder until the URL loads.
		// Both branches call into() on the recycled ImageView, which lets Picasso replace a
		// request still pending for an earlier row.
		if(TextUtils.isEmpty(video.smallThumb))
			Picasso.with(mContext).load(R.drawable.no_thumbnail).into(viewHolder.thumbnail);
		else
			Picasso.with(mContext).load(video.smallThumb).placeholder(R.drawable.no_thumbnail).into(viewHolder.thumbnail);
			
		
		return convertView;
	}
}
