/*
 * Lists the videos of one category. getInstance stores the category as an argument. onCreateView
 * titles the action bar with its name, binds the list and posts a request carrying the category id
 * as "cat" with request code 1. onTaskCompleted turns each array entry into a LatestModel, builds
 * two thumbnail URLs from its keycode and refreshes the adapter. Tapping a row passes that video's
 * keycode, large thumbnail, name and description to VideoDescriptiuonActivity.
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
import com.melvanor.activities.VideoDescriptiuonActivity;
import com.melvanor.adapter.LatestVideoAdapter;
import com.melvanor.api.AsyncTaskCompleteListener;
import com.melvanor.api.RequestApiController;
import com.melvanor.model.CategoryModel;
import com.melvanor.model.LatestModel;
import com.melvanor.utils.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatestVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener {
    private ListView lstVideo;
    private LatestVideoAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged.
     */
    private List<LatestModel> list = new ArrayList<>();

    public static LatestVideoFragment getInstance(CategoryModel cm) {
        LatestVideoFragment f = new LatestVideoFragment();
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
        CategoryModel cm = (CategoryModel) getArguments().getSerializable("category");
        // The host must be a BaseActionBarTabActivity, since activity is null otherwise and this
        // call would throw.
        activity.setActionBarName(cm.name);
        View rootView = inflater.inflate(R.layout.fragment_latest, container, false);

        lstVideo = (ListView) rootView.findViewById(R.id.lstVideo);
        lstVideo.setOnItemClickListener(this);
        adapter = new LatestVideoAdapter(getActivity(),R.layout.video_list_item, list);
        lstVideo.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("url", "http://media-api.example/api_1.0.1.php?");
        // The category id narrows the request to that category's videos.
        map.put("cat", cm.id);
        new RequestApiController(getActivity(), map, true, 1, AppConstant.M_POST, this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(getActivity(),VideoDescriptiuonActivity.class);
        // Rows keep the response order, so the position maps straight to the list index.
        in.putExtra("keycode",list.get(position).KeyCode);
        in.putExtra("bigThumb",list.get(position).bigThumb);
        in.putExtra("name",list.get(position).name);
        in.putExtra("description", list.get(position).description);
        startActivity(in);
    }

    /**
     * Errors are ignored and the list keeps its previous contents.
     */
    @Override
    public void onError(Object object, boolean requestLoading, int requestCode) {
    }

    @Override
    public void onTaskCompleted(String response, boolean requestLoading, int requestCode) {
        try {
            if (requestCode == 1 && response != null) {
                JSONArray jsa = new JSONArray(response);
                // Cleared first so each response replaces the previous one instead of appending to
                // it.
                list.clear();
                for (int i = 0; i < jsa.length(); i++) {
                    LatestModel video = new LatestModel();
                    final JSONObject job = jsa.getJSONObject(i);
                    video.id = job.getString("id");
                    video.name = job.getString("name");
                    video.KeyCode = job.getString("keycode");
                    video.description = job.getString("description");
                    video.smallThumb = "http://img.youtube.com/vi/" + video.KeyCode + "/default.jpg";
                    video.bigThumb = "http://img.youtube.com/vi/" + video.KeyCode + "/0.jpg";
                    list.add(video);
                }

                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bad item can stop the parse after the list has changed.
            adapter.notifyDataSetChanged();
        }
    }
}
