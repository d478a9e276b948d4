/*
 * Holds five lists that describe a sequence of showcase hints: a target, title, style resource,
 * content text and drawable resource for each step. Each list starts empty and can be replaced
 * through its setter. Each getter returns the stored list itself, not a copy, so changes made
 * through it show in the holder.
 */
package com.calvolia.umash.app.aphelion.fragments.helperhelpers;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;

import java.util.ArrayList;

public class HelperHelper {
    /**
     * Entries line up by index across the five lists, and a list that is never set stays empty.
     */
    ArrayList<Target> targets = new ArrayList<Target>();
    ArrayList<String> titles  = new ArrayList<String>();
    ArrayList<Integer> styles  = new ArrayList<Integer>();
    ArrayList<String> content  = new ArrayList<String>();
    ArrayList<Integer> drawables  = new ArrayList<Integer>();

    public ArrayList<String> getContent() {
        return content;
    }

    public ArrayList<Integer> getDrawables() {
        return drawables;
    }

    public ArrayList<Integer> getStyles() {
        return styles;
    }

    public ArrayList<Target> getTargets() {
        return targets;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public void setDrawables(ArrayList<Integer> drawables) {
        this.drawables = drawables;
    }

    public void setStyles(ArrayList<Integer> styles) {
        this.styles = styles;
    }

    public void setTargets(ArrayList<Target> targets) {
        this.targets = targets;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
