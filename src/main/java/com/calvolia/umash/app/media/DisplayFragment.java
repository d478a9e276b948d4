/*
 * Shows the login button and passes every lifecycle event to UiLifecycleHelper, which keeps the
 * SDK login session in step with the fragment. When a session is open, onSessionStateChange builds
 * a batch holding one album fetch for "me" and hands it to a new AsyncTaskPortal along with an
 * AlbumBuilder, which gets the result once the fetch reports completion. Because uiHelper is only
 * created in onCreate, every other override expects onCreate to have run first.
 */
package com.calvolia.umash.app.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.calvolia.umash.app.media.fbfetchers.UserAlbumFetch;
import com.calvolia.umash.app.media.taskBuilders.AlbumBuilder;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.DisplaySessionCallback;

public class DisplayFragment extends Fragment {
	private static final String TAG = "DisplayFragment";
	private TextView userInfoTextView;
	private ArrayList<URL> imagesToFetch;
	private HashMap<String,Bitmap> photoImages;
	
	
	public ArrayList<URL> getImagesToFetch() {
        return imagesToFetch;
    }
	
	//converts a GraphUser into a human-readable format
	private String buildUserInfoDisplay(GraphUser user) {
	    StringBuilder userInfo = new StringBuilder("");

	    // A user field that is null still formats, since String.format prints "null" for a null %s
	    // argument.
	    userInfo.append(String.format("Name: %s\n\n",user.getName()));   
	    userInfo.append(String.format("Birthday: %s\n\n",user.getBirthday()));

	    return userInfo.toString();
	}
	
	private UiLifecycleHelper uiHelper;

	/**
	 * Built at field initialisation with this fragment, and handed to UiLifecycleHelper in
	 * onCreate.
	 */
	private Session.StatusCallback callback = new DisplaySessionCallback(this);
	

	public final void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    // Only an open session starts work; a closed session falls into an empty branch and
	    // changes nothing.
	    if (state.isOpened()){
	    	UserAlbumFetch test = new UserAlbumFetch(session,"me",this);
	    	
	    	ArrayList <Fetch> fetches = new ArrayList<Fetch>();
			fetches.add(test);
	    	
	    	// Every open-state call makes a fresh portal. Its key maps belong to that instance
	    	// alone, so a fetch must report back to the same portal it was given in execute.
	    	AsyncTaskPortal portal = new AsyncTaskPortal (this);
	    	portal.batchJobRequest(fetches, new AlbumBuilder(this));
	    	
	    }
	    else if (state.isClosed()) {
	    	
	    }

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    uiHelper.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Log.e("IT LIVES: ","Made it to displace fragment");
	    // This must come before any other lifecycle override runs, because each of them
	    // dereferences uiHelper.
	    uiHelper = new UiLifecycleHelper(getActivity(), callback);
	    uiHelper.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_main, container, false);
	    
	    LoginButton authButton = (LoginButton) view.findViewById(R.id.login_button);
	    authButton.setFragment(this);
	    authButton.setReadPermissions(Arrays.asList("user_photos", "user_friends", "user_birthday"));

	    return view;
	}


	@Override
	public void onDestroy() {
	    super.onDestroy();
	    uiHelper.onDestroy();
	}


	@Override
	public void onPause() {
	    super.onPause();
	    uiHelper.onPause();
	}


	@Override
	public void onResume() {
	    super.onResume();
	    // Trigger the state change handling if the active session is already open/closed.
	    Session session = Session.getActiveSession();
	    // No session exists before any login, and only sessions that are opened or closed are
	    // replayed here, with a null exception.
	    if (session != null &&
	           (session.isOpened() || session.isClosed()) ) {
	        onSessionStateChange(session, session.getState(), null);
	    }

	    uiHelper.onResume();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	}
	
	public void setImagesToFetch(ArrayList<URL> toSet) {
        this.imagesToFetch = toSet;
    }
	
}
