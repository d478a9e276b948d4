package com.calvolia.umash.app.media.datahelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calvolia.umash.app.media.AsyncTaskPortal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Downloads each URLholder's image off the main thread and reports every result to the portal
 * under one key.
 */
public class URLFetcher extends AsyncTask <URLholder, Integer, ArrayList<URLholder>> {

	HasImage hasImageObject;
	Integer key;
	AsyncTaskPortal portal;

	public URLFetcher (AsyncTaskPortal portal,HasImage hasImageObject, Integer key){
		this.portal = portal;
		this.hasImageObject = hasImageObject;
		this.key = key;
		
	}


	@Override
	protected ArrayList<URLholder> doInBackground(URLholder... holders) {
		ArrayList<URLholder> output = new ArrayList<URLholder>();
		int count = holders.length;

		for (int i=0; i<holders.length;i++){
			try{

				// An image that can't be read, or has no source, still reports, with no bitmap, so the
				// job completes.
				URLConnection urlDataConnection = holders[i].getSource().openConnection();
				InputStream is = urlDataConnection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				holders[i].setBitmap(bitmap);
				output.add(holders[i]);
				// Progress is the share done before this item: with 4 URLs it reports 0, 25, 50,
				// 75, never 100.
				publishProgress((int) ((i / (float) count) * 100));

			} catch (IOException | NullPointerException e){output.add(holders[i]);}

			// Escape early if cancel() is called
			if (isCancelled()) break;
		}

		return output;
	}


	@Override
	protected void onCancelled() {
		super.onCancelled();
	}


	@Override
	protected void onPostExecute(ArrayList<URLholder> result) {
		// Each holder, downloaded or not, makes one onFetchCompletion call, so the fetch's
		// expected count must match the number of URLs.
		for (URLholder hold: result){
			ImageData data = new ImageData();
			data.setImage(hold.getBitmap());
			if (hasImageObject!= null){
				hasImageObject.takeImage(data);
				portal.onFetchCompletion(key, (JobData) hasImageObject);
			} else {
				portal.onFetchCompletion(key, data);
			}
		}

		super.onPostExecute(result);
	}




	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	} 


}
