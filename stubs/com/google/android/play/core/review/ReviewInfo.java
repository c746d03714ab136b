// Stand-in for the Play in-app review service: the go-ahead to show the review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
