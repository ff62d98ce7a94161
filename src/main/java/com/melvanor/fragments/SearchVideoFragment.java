/*
 * Runs a keyword video search. The host activity's intent can supply a category and a movie id
 * that narrow the query. When the user presses the keyboard's search action with non-blank text,
 * the fragment hides the keyboard, empties the list and posts the query with request code 1.
 * onTaskCompleted fills the list with LatestModel items, then either shows the list or an
 * empty-state message that quotes the search text. The list starts hidden and becomes visible only
 * after a search returns results, and tapping a row opens VideoDescriptiuonActivity with that
 * video's details.
 */
package com.melvanor.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.activities.VideoDescriptiuonActivity;
import com.melvanor.adapter.LatestVideoAdapter;
import com.melvanor.api.AsyncTaskCompleteListener;
import com.melvanor.api.RequestApiController;
import com.melvanor.model.LatestModel;
import com.melvanor.utils.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener, AsyncTaskCompleteListener{

	private EditText edtSearch;
	private TextView txtEmptyView;
	private ListView lstVideo;
	private LatestVideoAdapter adapter;
	private List<LatestModel> list = new ArrayList<>();
	/**
	 * Holds the last submitted, trimmed text so that onTaskCompleted can quote it in the
	 * no-results message.
	 */
	private String searchStr = "";
    private String searchCat = "";
    private String movieId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // A missing extra gives null, and the isEmpty checks below then throw.
        searchCat = getActivity().getIntent().getStringExtra("search_category");
        movieId = getActivity().getIntent().getStringExtra("movie_id");
		View rootView = inflater.inflate(R.layout.fragment_search, container, false);
		edtSearch = (EditText) rootView.findViewById(R.id.edtSearch);
		
		// The listener touches txtEmptyView and adapter, which are assigned further down, and that
		// works because no editor action can fire before onCreateView returns.
		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Trimmed so that whitespace-only input such as "   " becomes "" and is
					// rejected below without sending a request.
					searchStr = v.getText().toString().trim();
					if (searchStr.isEmpty()) {
						edtSearch.requestFocus();
						edtSearch
								.setError(getString(R.string.please_enter_search_value));
					} else {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the keyboard so it does not cover the results list.
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				        // Old results are cleared and redrawn at once, so they are not shown while
				        // the new request runs.
				        list.clear();
				        adapter.notifyDataSetChanged();
				        // Hides the no-results message left over from an earlier search.
				        txtEmptyView.setVisibility(View.GONE);
				        Map<String, String> map = new HashMap<>();
                        map.put("url", "http://media-api.example/api_1.0.1.php?");
                        // Category and movie filters are sent only when the intent supplied them,
                        // but "s" is always sent.
                        if(!searchCat.isEmpty()) {
                            map.put("cat", searchCat);
                        }
                        if(!movieId.isEmpty()) {
                            map.put("movie", movieId);
                        }
				        map.put("s", searchStr);
				        // Needs SearchVideoFragment.this because a plain this here would be the
				        // anonymous editor listener.
				        new RequestApiController(getActivity(), map, true, 1,AppConstant.M_POST, SearchVideoFragment.this);
					}
					// Returns true to consume the search action, and false below for any other
					// action so its default handling still runs.
					return true;
				}
				return false;
			}
		});
		
		txtEmptyView = (TextView) rootView.findViewById(R.id.txtEmptyView);
		
		lstVideo = (ListView) rootView.findViewById(R.id.lstVideo);
		lstVideo.setOnItemClickListener(this);
		adapter = new LatestVideoAdapter(getActivity(), R.layout.video_list_item, list);
		lstVideo.setAdapter(adapter);
		// Hidden until a search returns at least one result.
		lstVideo.setVisibility(View.GONE);
		
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
        Intent in = new Intent(getActivity(),VideoDescriptiuonActivity.class);
        in.putExtra("keycode",list.get(position).KeyCode);
        in.putExtra("bigThumb",list.get(position).bigThumb);
        in.putExtra("name",list.get(position).name);
        in.putExtra("description", list.get(position).description);
        startActivity(in);
	
	}
    
	/**
	 * Errors are ignored, so after a failed search the list stays emptied by the submit and no
	 * message appears.
	 */
	@Override
	public void onError(Object object, boolean requestLoading, int requestCode) {
	}

	@Override
	public void onTaskCompleted(String response, boolean requestLoading,
			int requestCode) {
        try {
            if (requestCode == 1 && response != null) {
                JSONArray jsa = new JSONArray(response);
                // Cleared so that the list holds only this response's results.
                list.clear();
                for (int i = 0; i < jsa.length(); i++) {
                    LatestModel video = new LatestModel();
                    final JSONObject job = jsa.getJSONObject(i);
                    video.id = job.getString("id");
                    video.name = job.getString("name");
                    video.KeyCode = job.getString("keycode");
                    video.description = job.getString("description");
                    video.smallThumb = "http://img.youtube.com/vi/"+video.KeyCode+"/default.jpg";
                    video.bigThumb = "http://img.youtube.com/vi/"+video.KeyCode+"/0.jpg";
                    list.add(video);

                }

                // With no results the message is filled with the query, so for a search of "cats"
                // the no_search_result format string receives "cats", and the list is hidden
                // again.
                if(list.size() == 0) {
                    String text = String.format(getString(R.string.no_search_result), searchStr);
                    txtEmptyView.setText(text);
                    txtEmptyView.setVisibility(View.VISIBLE);
                    lstVideo.setVisibility(View.GONE);
                } else {
                    // Only a non-empty result shows the list, and the message stays hidden from
                    // the submit step.
                    lstVideo.setVisibility(View.VISIBLE);
                }
                // Notified in both branches so the adapter matches the refilled list.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad item can stop the parse after the list has changed.
            adapter.notifyDataSetChanged();
        }
	}
}
