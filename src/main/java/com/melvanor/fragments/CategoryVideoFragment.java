/*
 * Shows the movies of one category in a list. getInstance stores the category as a serialized
 * argument. onCreateView reads it back, titles the action bar with its name, binds the list and
 * posts a request of type "cat" with request code 1. onTaskCompleted searches the returned JSON
 * array for the entry whose id matches the argument, fills the shared list with that entry's
 * movies, sorts them by name and refreshes the adapter. Tapping a row opens CategoryVideoActivity
 * with that movie's term_id and name.
 */
package com.melvanor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvanor.R;
import com.melvanor.activities.CategoryVideoActivity;
import com.melvanor.adapter.MovieListAdapter;
import com.melvanor.api.AsyncTaskCompleteListener;
import com.melvanor.api.RequestApiController;
import com.melvanor.model.CategoryModel;
import com.melvanor.model.Movies;
import com.melvanor.utils.AppConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener {
    private ListView lstVideo;
    private MovieListAdapter adapter;
    /**
     * The adapter holds this same list instance, so responses clear and refill it in place rather
     * than replacing it.
     */
    private List<Movies> list = new ArrayList<>();
    private CategoryModel cm;

    /**
     * The category is stored under "category", the key onCreateView reads, so a fragment made
     * without this factory has no arguments to read.
     */
    public static CategoryVideoFragment getInstance(CategoryModel cm) {
        CategoryVideoFragment f = new CategoryVideoFragment();
        Bundle b = new Bundle();
        b.putSerializable("category", cm);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        cm = (CategoryModel) getArguments().getSerializable("category");
        // The host must be a BaseActionBarTabActivity, because activity stays null otherwise and
        // this call would throw.
        activity.setActionBarName(cm.name);
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        lstVideo = (ListView) rootView.findViewById(R.id.lstVideo);
        lstVideo.setOnItemClickListener(this);
        adapter = new MovieListAdapter(getActivity(), R.layout.category_list_item, list);
        lstVideo.setAdapter(adapter);
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", "http://media-api.example/api_1.0.1.php?");
        map.put("type", "cat");
        // Passes this fragment as listener and 1 as the request code that onTaskCompleted checks
        // before parsing.
        new RequestApiController(getActivity(), map, true, 1,AppConstant.M_POST, this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Intent in = new Intent(getActivity(),CategoryVideoActivity.class);
        // The position indexes the list directly, which matches the rows shown because the adapter
        // displays this same sorted list.
        in.putExtra("catid",list.get(position).term_id);
        in.putExtra("name",list.get(position).name);
        startActivity(in);
    }

    /**
     * Failures are ignored, so the list keeps whatever it last held.
     */
    @Override
    public void onError(Object object, boolean requestLoading, int requestCode) {
    }

    @Override
    public void onTaskCompleted(String response, boolean requestLoading, int requestCode) {
        try {
            if (requestCode == 1 && response != null) {
                JSONArray jsa = new JSONArray(response);
                // Cleared before parsing so a repeated response does not append duplicate movies.
                list.clear();
                for (int i = 0; i < jsa.length(); i++) {

                    final JSONObject job = jsa.getJSONObject(i);
                    // Only the category this fragment was opened for is parsed
                    if (job.getString("id").equals(cm.id)) {
                        CategoryModel category = new CategoryModel();
                        category.id = job.getString("id");
                        category.name = job.getString("name");
                        category.slug = job.getString("slug");
                        category.hasMovie = job.getInt("has_movies") == 1;
                        category.imagePath = job.getString("img");
                        category.parent = job.getString("parent");
                        // Only when has_movies is 1 is the "movies" array read, so a category
                        // without movies leaves the list empty.
                        if(category.hasMovie) {
                            JSONArray mArr = job.getJSONArray("movies");
                            for(int m = 0; m < mArr.length(); m++) {
                                JSONObject mJson = mArr.getJSONObject(m);
                                Movies movie = new Movies();
                                movie.term_id = mJson.getString("term_id");
                                movie.name = mJson.getString("name");
                                movie.slug = mJson.getString("slug");
                                movie.term_group = mJson.getString("term_group");
                                movie.term_taxonomy_id = mJson.getString("term_taxonomy_id");
                                movie.taxonomy = mJson.getString("taxonomy");
                                movie.description = mJson.getString("description");
                                movie.parent = mJson.getString("parent");
                                movie.count = mJson.getInt("count");
                                movie.filter = mJson.getString("filter");
                                category.mList.add(movie);
                                list.add(movie);
                            }
                        }
                        // Stops at the first matching id, so later entries with the same id are
                        // never read.
                        break;
                    }
                }

                // Case-insensitive name order, so "apple" sorts before "Banana" even though 'B'
                // precedes 'a' in plain string order.
                Collections.sort(list, new Comparator<Movies>() {
                    @Override
                    public int compare(Movies p1, Movies p2) {

                        return p1.name.compareToIgnoreCase(p2.name);
                    }

                });

                // Notified after sorting so the rows redraw in their final order.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad item can stop the parse after the list has changed.
            adapter.notifyDataSetChanged();
        }
    }
}
