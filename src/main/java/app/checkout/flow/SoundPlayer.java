/*
 * Plays one sound resource at a time: play releases any current MediaPlayer before creating and
 * starting a new one, and the completion listener releases it when playback ends, leaving
 * mediaPlayer null.
 */
package app.checkout.flow;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

    public MediaPlayer mediaPlayer;

    public void play(Context context, int resId){
        stop();

        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                stop();
            }
        });

        mediaPlayer.start();
    }

    public void stop(){
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
