/*
 * Wraps the photo picker's intent wrapper. As in OnPhotoLoadCompleteEvent, artificial starts false
 * and changes only through direct assignment.
 */
package com.calvolia.umash.app.perihelion.events;

import com.getchute.android.photopickerplus.util.intent.PhotoPickerPlusIntentWrapper;

public class PhotoPickerReturnedEvent {

    public PhotoPickerPlusIntentWrapper wrapper;

    public boolean artificial = false;

    public PhotoPickerReturnedEvent(PhotoPickerPlusIntentWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
