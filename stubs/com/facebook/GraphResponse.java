// Stand-in for the Facebook sign-in service: the answer to a graph request.
package com.facebook;

public class GraphResponse {
}
