// Stand-in for the Facebook sharing service: the share dialog, which can always show a link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends DialogBase<Sharer.Result> {
    private static final int REQUEST_CODE = 9002;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE, new Sharer.Result());
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        start(new Intent("com.facebook.SHARE", content.getContentUrl()));
    }
}
