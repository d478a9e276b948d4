/*
 * Rebuilds Job objects from parcels and makes Job arrays of a given size for the Parcelable
 * machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvolia.umash.app.perihelion.framework.Job;

/**
 * Makes Jobs back from parcels.
 */
public class JobCreator implements Parcelable.Creator<Job> {

    @Override
    public Job createFromParcel(Parcel in) {
        // Passes itself to the Job constructor along with the parcel.
        return new Job(in, this);
    }

    @Override
    public Job[] newArray(int size) {
        return new Job[size];
    }
}
