// Stand-in for the Facebook sharing service: the game request (invite) dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends DialogBase<GameRequestDialog.Result> {
    private static final int REQUEST_CODE = 9003;

    public static class Result {
    }

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE, new Result());
    }

    /**
     * Always starts an activity for this action, unlike the real dialog, which can fall back to a
     * web dialog.
     */
    public void show(GameRequestContent content) {
        start(new Intent("com.facebook.GAME_REQUEST")
                .putExtra("title", content.getTitle())
                .putExtra("message", content.getMessage()));
    }
}
