// Stand-in (stubs/) for the Facebook SDK, a sign-in service that can't be reached here: its
// requests go to a Graph replacement at the address of the setting facebook.graph.url.
package com.facebook;

public enum HttpMethod {
    GET, POST
}
