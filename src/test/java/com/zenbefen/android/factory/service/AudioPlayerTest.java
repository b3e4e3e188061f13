/*
 * Plays audio through AudioPlayer against Robolectric's shadow media player and a locally bound
 * AudioPlayService, once to completion and once with a failing data source. Each test makes the
 * service bindable and calls prepare, then idles the looper so the binding completes before
 * playback starts. It then loops until isPlaying turns false or a 5-second real-time deadline
 * passes, and reads the outcome from log lines tagged zenbefen, shadow player states and released
 * audio focus.
 */
package com.zenbefen.android.factory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /** The host's part: the bound service the system would start for AudioPlayer's bindService. */
    private AudioPlayService bindableService(Application app) {
        // setupService creates the service, and its binder from onBind is handed to any
        // bindService call for an intent naming AudioPlayService.
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, AudioPlayService.class),
                new ComponentName(app, AudioPlayService.class), service.onBind(null));
        return service;
    }

    @Test
    public void playsAFileToCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindableService(app);
        File wav = new File(app.getCacheDir(), "beep.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E'});
        }
        // Registers the path with a 200 ms duration and no preparation delay, so a started player
        // completes after 200 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()),
                new ShadowMediaPlayer.MediaInfo(200, 0));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer as it is created, in order, so the first player
        // can still be checked after the second start.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));

        AudioPlayer player = new AudioPlayer(app);
        player.prepare();
        ShadowLooper.idleMainLooper();
        player.startPlay(wav.getPath());
        long end = System.currentTimeMillis() + 5000;
        // Waits in real time, without idling the looper, until the first player exists and is
        // STARTED, giving up at the deadline.
        while ((players.isEmpty() || players.get(0).getState() != ShadowMediaPlayer.State.STARTED) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        player.startPlay(wav.getPath()); // again while the first still plays
        player.setPlaying(true);
        while (player.isPlaying() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 100 ms, so two passes cover the 200 ms clip.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(player.isPlaying());
        assertTrue("COMPLETE reached the player", logged("complete"));
        // By the time playing stops, the first player is expected to have been released, which
        // leaves its shadow in END.
        assertEquals("the first player was released", ShadowMediaPlayer.State.END, players.get(0).getState());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull("focus given back", shadowOf(audio).getLastAbandonedAudioFocusListener());
        player.destroy();
        // A second destroy is expected not to throw.
        player.destroy();
    }

    @Test
    public void unknownFileReportsError() {
        Application app = RuntimeEnvironment.getApplication();
        bindableService(app);
        AudioPlayer player = new AudioPlayer(app);
        player.prepare();
        ShadowLooper.idleMainLooper();
        // Makes setDataSource on this path throw an IOException, which should end playback and log
        // error.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/missing.mp3"), new java.io.IOException("gone"));
        player.startPlay("/missing.mp3");
        player.setPlaying(true);
        long end = System.currentTimeMillis() + 5000;
        while (player.isPlaying() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertFalse(player.isPlaying());
        assertTrue(logged("error"));
        player.destroy();
    }

    /**
     * Matches whole messages exactly, so complete or error must be the entire text logged under
     * the zenbefen tag.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zenbefen")) {
            if (msg.equals(item.msg)) return true;
        }
        return false;
    }
}
