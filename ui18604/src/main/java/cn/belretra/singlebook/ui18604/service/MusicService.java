/*
 * Plays one audio source at a time with a single MediaPlayer created on first use. A play command
 * resets the player onto the new url, and the player starts once asynchronous preparation
 * finishes. A stop command or a failed setup stops the service, and its onDestroy releases the
 * player.
 */
package cn.belretra.singlebook.ui18604.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 播放服务: "msg" 1 plays "url" (a chapter's URL or its downloaded file), 3 stops playing and
 * stops the service (the sleep timer of ParentActivity sends it).
 */
public class MusicService extends Service {

    public static final int MSG_PLAY = 1;
    public static final int MSG_STOP = 3;

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other msg value, or a null intent, is ignored.
        int msg = intent == null ? 0 : intent.getIntExtra("msg", 0);
        if (msg == MSG_PLAY) {
            play(intent.getStringExtra("url"));
        } else if (msg == MSG_STOP) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void play(String url) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }
        try {
            // reset returns a playing or prepared player to the idle state that setDataSource
            // requires, so a new url replaces the one already playing.
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
