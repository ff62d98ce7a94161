package com.melvanor.activities;

import android.os.Bundle;

import com.melvanor.fragments.LatestVideoFragment;
import com.melvanor.model.CategoryModel;

/**
 * The videos of the movie whose id and name come in the "catid" and "name" extras.
 */
public class CategoryVideoActivity extends BaseActionBarTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CategoryModel movie = new CategoryModel();
		// Built from two string extras, not a serialized CategoryModel as MainListActivity gets.
		movie.id = getIntent().getStringExtra("catid");
		movie.name = getIntent().getStringExtra("name");
		// Scopes search to this movie; searchCategory stays empty.
		movieId = movie.id;
		showFragment(LatestVideoFragment.getInstance(movie));
	}
}
