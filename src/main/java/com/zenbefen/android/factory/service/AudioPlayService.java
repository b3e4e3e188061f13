/*
 * Plays one audio file at a time inside a bound service and reports the outcome to the app through
 * local broadcasts. startPlay requests transient audio focus on the caller's thread, then queues
 * playOperation on a single background thread, which creates, prepares and starts the player
 * synchronously. Completion, a failed load and focus changes each send the BROADCAST action with a
 * STATE int extra. The player field is shared between that thread, player callbacks and client
 * calls, and is guarded by the service's own lock through its synchronized methods. onCreate must
 * run before startPlay or stopPlay, because both use the audio manager it sets.
 */
package com.zenbefen.android.factory.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenbefen.android.util.LogUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Clients cast the IBinder they receive to AudioBinder and call getService to reach this
     * instance directly.
     */
    private final IBinder binder = new AudioBinder();
    /**
     * Non-null only from the moment playOperation creates it until releasePlayer clears it.
     */
    private MediaPlayer mediaPlayer;
    private ExecutorService mExecutorService;
    private AudioManager mAudioManager;
    private OnAudioFocusChangeListener mListener;
    //本地广播名
    public static final String BROADCAST = "com.zenbefen.android.audioservice";
    //播放状态
    public static final String STATE = "STATE";
    //播放完成
    public static final int COMPLETE = 100;
    //播放错误
    public static final int ERROR = 101;
    //播放暂停
    public static final int PAUSE = 102;
    //播放继续
    public static final int CONTINUE = 103;

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // A single thread runs queued start requests one after another, in the order they were
        // submitted.
        mExecutorService = Executors.newSingleThreadExecutor();
        mListener = new OnAudioFocusChangeListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
        // shutdownNow drops start requests still in the queue and interrupts the one running, so
        // none can create a player after destroy.
        if (mExecutorService != null) mExecutorService.shutdownNow();
    }

    class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.e("focusChange: " + focusChange);
            // Only full loss and gain are handled; transient loss and ducking only reach the log
            // line.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Loss releases the player entirely, so a later GAIN can only announce
                    // CONTINUE; playing again needs a new startPlay.
                    stopPlay();
                    sendLocalBroadcast(PAUSE);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    sendLocalBroadcast(CONTINUE);
                    break;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        sendLocalBroadcast(COMPLETE);
        // The broadcast is sent before the player is released and the focus given back.
        releasePlayer();
        mAudioManager.abandonAudioFocus(mListener);
    }

    public void startPlay(final String filePath) {
        // The focus result is only logged, and the play request is submitted whether or not focus
        // was granted.
        if (mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager
                .AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.d("requestAudioFocus successfully.");
        } else {
            LogUtil.d("requestAudioFocus failed.");
        }
        // submit returns at once, so right after startPlay the player may not exist yet and
        // isPlaying returns false.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                playOperation(filePath);
            }
        });
    }

    public synchronized void stopPlay() {
        mAudioManager.abandonAudioFocus(mListener);
        // stop is called while the player still exists, before releasePlayer resets and frees it.
        if (mediaPlayer != null) mediaPlayer.stop();
        releasePlayer();
    }

    public synchronized boolean isPlaying() {
        if (mediaPlayer != null) return mediaPlayer.isPlaying();
        return false;
    }

    private synchronized void releasePlayer() {
        // The null check makes repeated calls harmless, since completion, stop, a new play and the
        // error path all call this.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Synchronized with stopPlay and releasePlayer, so a stop waits for a prepare in progress.
    private synchronized void playOperation(String filePath) {
        // A player still playing an earlier file is released before the new one starts.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            mAudioManager.abandonAudioFocus(mListener);
            sendLocalBroadcast(ERROR);
        }
    }

    private void sendLocalBroadcast(int state) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST);
        intent.putExtra(STATE, state);
        // Only receivers registered with LocalBroadcastManager in this process receive the state.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public class AudioBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }
}
