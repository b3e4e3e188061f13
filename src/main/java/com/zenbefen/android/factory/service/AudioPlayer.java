/*
 * Client wrapper that binds to AudioPlayService and keeps a playing flag up to date from the
 * service's state broadcasts. prepare must be called first: it registers the receiver and starts
 * an asynchronous bind, and startPlay calls made before onServiceConnected runs are logged and
 * dropped. The receiver clears the flag on COMPLETE, ERROR and PAUSE; nothing in this class sets
 * it to true, so callers do that through setPlaying. destroy unbinds and unregisters.
 */
package com.zenbefen.android.factory.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenbefen.android.util.LogUtil;

public class AudioPlayer {

    /**
     * Set only by onServiceConnected; null before the bind completes and after a disconnect.
     */
    private AudioPlayService audioPlayService;
    private Context mContext;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Kept by the client itself, not read from the service's player.
     */
    private boolean isPlaying;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioPlayService = ((AudioPlayService.AudioBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioPlayService = null;
        }
    };
    private BroadcastReceiver playerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which matches no case and is ignored.
            int state = intent.getIntExtra(AudioPlayService.STATE, 0);
            switch (state) {
                case AudioPlayService.COMPLETE:
                    isPlaying = false;
                    LogUtil.d("complete");
                    break;
                case AudioPlayService.ERROR:
                    isPlaying = false;
                    LogUtil.d("error");
                    break;
                case AudioPlayService.PAUSE:
                    isPlaying = false;
                    LogUtil.d("pause");
                    break;
                // CONTINUE leaves the flag as it is, because the service starts no playback on
                // focus gain.
                case AudioPlayService.CONTINUE:
                    LogUtil.d("continue");
                    break;
            }
        }
    };

    public AudioPlayer(Context context) {
        mContext = context;
    }

    public void prepare() {
        // This guard only knows about a finished bind, since the service field is set later in the
        // connection callback.
        if (audioPlayService != null) return;
        IntentFilter filter = new IntentFilter(AudioPlayService.BROADCAST);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.registerReceiver(playerStateReceiver, filter);
        Intent intent = new Intent(mContext, AudioPlayService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
        // onServiceConnected.
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void startPlay(String path) {
        // Requests made before the connection exists are not queued for later.
        if (audioPlayService == null) {
            LogUtil.e("AudioPlayService为空");
            return;
        }
        audioPlayService.startPlay(path);
    }

    public void stopPlay() {
        if (audioPlayService == null) return;
        audioPlayService.stopPlay();
    }

    public void destroy() {
        if (mContext == null) return;
        mContext.unbindService(connection);
        localBroadcastManager.unregisterReceiver(playerStateReceiver);
        playerStateReceiver = null;
        // With the context cleared, a second destroy returns at the null check instead of
        // unbinding again.
        mContext = null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }
}
