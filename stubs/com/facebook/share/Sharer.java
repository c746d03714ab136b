// Stand-in for the Facebook sharing service: what a finished share reports.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
