/*
 * Rebuilds CollageData objects from parcels and makes arrays of them for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvolia.umash.app.perihelion.framework.CollageData;

/**
 * Makes CollageDatas back from parcels.
 */
public class CollageDataCreator implements Parcelable.Creator<CollageData> {

    @Override
    public CollageData createFromParcel(Parcel in) {
        // CollageData's own constructor reads the parcel and is also handed this creator.
        return new CollageData(in, this);
    }

    @Override
    public CollageData[] newArray(int size) {
        // The array holds size null entries for the framework to fill.
        return new CollageData[size];
    }
}
