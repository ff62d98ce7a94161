package com.melvanor.activities;

import android.os.Bundle;

import com.melvanor.fragments.CategoryVideoFragment;
import com.melvanor.fragments.LatestVideoFragment;
import com.melvanor.model.CategoryModel;
import com.melvanor.utils.AppConstant;

/**
 * The category from the "category" extra: its latest videos and its movies, one tab each.
 */
public class MainListActivity extends BaseActionBarTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a "category" extra this is null and the next line throws.
		CategoryModel category = (CategoryModel) getIntent().getSerializableExtra("category");
		// Search from here is scoped to the category; movieId stays empty.
		searchCategory = category.id;
		addTab(AppConstant.TAB_FIRST, LatestVideoFragment.getInstance(category));
		// Tab order matters: the tests find TAB_SECOND at index 1.
		addTab(AppConstant.TAB_SECOND, CategoryVideoFragment.getInstance(category));
	}
}
