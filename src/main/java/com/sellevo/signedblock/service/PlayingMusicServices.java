/*
 * Plays a bundled audio clip as a started service controlled by the "type" extra: 1 plays or
 * resumes, 2 pauses, 3 stops, and any other value is ignored. The isStop flag decides whether play
 * must build a fresh MediaPlayer or can resume the current one. Every player gets a completion
 * listener that sends a "com.complete" broadcast. The player is released in onDestroy.
 */
package com.sellevo.signedblock.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.sellevo.signedblock.R;

public class PlayingMusicServices extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * True before the first play and again after a stop; a stopped MediaPlayer cannot simply be
     * started again, so this flag tells play to rebuild it.
     */
    private boolean isStop = true;

    public PlayingMusicServices() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Because isStop starts true, the first play releases this empty player and replaces it
        // with one made by MediaPlayer.create.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Intent intent = new Intent();
                    intent.setAction("com.complete");
                    sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            //播放
            case 1:
                if (isStop) {
                    // The old player is released before MediaPlayer.create returns a new, already
                    // prepared player for R.raw.welcome. The listener is attached again because it
                    // belongs to the old instance.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(this, R.raw.welcome);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Intent intent = new Intent();
                            intent.setAction("com.complete");
                            sendBroadcast(intent);
                        }
                    });
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    isStop = false;
                } else if (!isStop) {
                    // Resumes a paused player. After the clip completes, isStop stays false, so
                    // play calls start on the completed player, which restarts the clip from the
                    // beginning.
                    if (!mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                }
                break;
            //暂停
            case 2:
                if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            //停止
            case 3:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    isStop = true;
                }
                break;
            default:
                break;
        }
        // If the process is killed, the service is not recreated until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
