/*
 * Wraps one MyPaint instance in a public field, stored exactly as the constructor receives it.
 */
package com.calvolia.umash.app.perihelion.events;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;

public class ChangeBorderColorEvent {

    public MyPaint myPaint;

    public ChangeBorderColorEvent(MyPaint myPaint) {
        this.myPaint = myPaint;
    }
}
