// Stand-in (stubs/) for the Facebook SDK, a sign-in service that can't be reached here: its
// requests go to a Graph replacement at the address of the setting facebook.graph.url.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/**
 * The answer to a Request: its JSON, or the error that kept it from coming.
 */
public class Response {

    private final JSONObject json;
    private final Exception error;

    Response(JSONObject json, Exception error) {
        this.json = json;
        this.error = error;
    }

    public GraphObject getGraphObject() {
        if (json == null) {
            return null;
        }
        return new GraphObject() {
            @Override
            public JSONObject getInnerJSONObject() {
                return json;
            }
        };
    }

    public Exception getError() {
        return error;
    }
}
