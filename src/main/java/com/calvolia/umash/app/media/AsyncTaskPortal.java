package com.calvolia.umash.app.media;

import android.util.Log;

import com.calvolia.umash.app.media.datahelper.JobData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Counts the results still due for each key and runs that key's TaskBuilder once the last one
 * reports.
 */
public class AsyncTaskPortal {
	
	//HashMap for fetch jobs--what does each fetch expect in return.
	HashMap<Integer,Integer> fetchKeys; 
	HashMap<Integer,JobData> keyData;
	HashMap<Integer,TaskBuilder> keyBuilder;
	DisplayFragment fragment;
	
	//Constructor
	public AsyncTaskPortal(DisplayFragment fragment) {
		this.fragment = fragment;
		fetchKeys = new HashMap<Integer,Integer>();
	    keyData   = new HashMap<Integer,JobData>();
	    keyBuilder = new HashMap<Integer,TaskBuilder>();
	}
	
	
	//Adds the number of fetches a job is expecting to the hash map
    private boolean addKeys(int key, int numberOfKeys){
    	boolean flag = false;
    	// Only raises the count of a key that is already registered; an unknown key is left
    	// untouched and false is returned.
    	if (fetchKeys.get(key)!=null){
    	 	fetchKeys.put(key, (fetchKeys.get(key)+numberOfKeys));
    	 	flag=true;
    	}
    	
    	return flag;
    }
	
	//deducts from the number of expected fetches and return true if the job has no more expected fetches.
	private boolean deductLiability(int key){
		boolean flag = false;
		if (fetchKeys.get(key)!= null){
    	 	// A count of 1 or less means this completion is the last, so the key is dropped and
    	 	// true tells the caller to build.
    	 	if (fetchKeys.get(key)<=1){
    	 		fetchKeys.remove(key);
    	 		flag = true;
    	 	} else {
    	 		fetchKeys.put(key, (fetchKeys.get(key)-1));
    	 	}
    	}
		
		return flag;
	}
	
    
    //generates a key that is not currently being used;
    private Integer generateKeys(int numberOfKeys){
    	Random random = new Random();
    	int key = 0;
    	
    	// Draws keys in 0..99999 until exactly one unused key has been added; the last key drawn
    	// is the new one.
    	int size = fetchKeys.size()+1;
    	while (fetchKeys.size()<size){
    		key = random.nextInt(100000);
    		if (fetchKeys.get(key)==null){
    			fetchKeys.put(key, numberOfKeys);
    		}
    	}
    	return key;
    }
    
    //Takes a key and fractures it
    private ArrayList<Integer> keySplit(int key, int numberOfKeys){
    	fetchKeys.put(key, (fetchKeys.get(key)+1));
    	Random random = new Random();
    	ArrayList<Integer> keyList = new ArrayList<Integer>();
    	
    	// Each child key starts at count 0 and shares the parent's builder.
    	int size = fetchKeys.size()+numberOfKeys;
    	while (fetchKeys.size()<size){
    		int newKey = random.nextInt(100000);
    		if (fetchKeys.get(newKey)==null){
    			fetchKeys.put(newKey, 0);
    			keyList.add(newKey);
    			keyBuilder.put(newKey, keyBuilder.get(key));
    		}
    	}
    	
    	return keyList;
    }
	
	public void appendBatchJobRequest(ArrayList<Fetch> batch,Integer key, boolean counter){ 	
		// True gives each fetch its own child key; false puts every fetch under the given key.
		if (counter){
			ArrayList<Integer> keys = keySplit(key,batch.size());
			int i = 0;
			for (Fetch fetch : batch){
				int expect = fetch.getRequiredNumberOfLiabilities();
				addKeys(keys.get(i), expect);
				fetch.execute(keys.get(i),this);

				i++;
			}
		} else {
			for (Fetch fetch : batch){
				int expect = fetch.getRequiredNumberOfLiabilities();
				addKeys(key, expect);
				fetch.execute(key, this);
			}
		}
	}
	
	//Takes a batch of fetches, registers them under a new key, adds them to the expectation
	//and calls the fetches.
	public void batchJobRequest(ArrayList<Fetch> batch, TaskBuilder builder){ 	

		Log.d("Gen keys","keys");
		// The group key starts at 0 expected results, and each fetch then adds its own count.
		int groupKey = generateKeys(0); 
		Log.d("Put job in the key hash","hash");
		// The builder is in place before any fetch can complete.
		keyBuilder.put(groupKey, builder);
		
		Log.d("Execution","from batch");
		for (Fetch fetch : batch){
			
			int expect = fetch.getRequiredNumberOfLiabilities();
			addKeys(groupKey, expect);
		
			fetch.execute(groupKey, this);

		}
		
	}
	
	public void onFetchCompletion(Integer key, JobData good){
		Log.d("On fetch Completion--key:  ",Integer.toString(key));
		// The builder gets only the last result; earlier results passed here are not kept.
		if (deductLiability(key)){
			Log.d("All In:  ",Integer.toString(key));
			keyBuilder.get(key).build(good);	
			keyBuilder.remove(key);
		}
	
}

}
