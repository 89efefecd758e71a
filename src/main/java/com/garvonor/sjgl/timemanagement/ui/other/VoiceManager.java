/*
 * One shared VoiceManager keeps at most one recorder and one player. Starting a recording stops
 * any recording and any playback. While recording, a main-thread tick reports elapsed time and a
 * volume grade every TICK. stopVoiceRecord removes the tick, stops and releases the recorder, and
 * reports the file, or deletes it if stop failed. startPlay prepares the file, reports its length,
 * and ticks the position until completion releases the player and reports the end.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.Locale;

/**
 * Records voice clips with MediaRecorder into a file of the given folder and plays them back with
 * MediaPlayer. Progress ticks, the volume grade and the end of a recording or a playback reach the
 * listeners on the main thread. Durations are in milliseconds, times are "mm:ss".
 */
public class VoiceManager {

    public interface VoiceRecordCallBack {
        void recStart(boolean isSuccess);

        void recPause(String path);

        void recDoing(long currentDuration, String time);

        void recVoiceGrade(int voiceGrade);

        void recFinish(long duration, String time, String path);
    }

    public interface VoicePlayCallBack {
        void voiceTotalLength(long duration, String time);

        void playStart();

        void playPause();

        void playDoing(long currentDuration, String time);

        void playFinish();
    }

    /**
     * 200 ms, so about five progress updates a second.
     */
    private static final long TICK = 200;
    private static VoiceManager instance;

    /**
     * Ties all ticks to the main looper, so the callbacks reach listeners on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecordCallBack recordListener;
    private VoicePlayCallBack playListener;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private long recordStart;

    /**
     * Reposts itself after every run. Only stopVoiceRecord removes it, and that happens before the
     * recorder is nulled.
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime is not moved by changes to the wall clock.
            long duration = SystemClock.elapsedRealtime() - recordStart;
            int amplitude = recorder.getMaxAmplitude();
            if (recordListener != null) {
                recordListener.recDoing(duration, formatTime(duration));
                // Converts the peak amplitude to a decibel-like grade. For example, 1000 gives 20
                // × 3 = 60. Values of 0 or 1 give 0, which also avoids log10(0).
                recordListener.recVoiceGrade(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            handler.postDelayed(this, TICK);
        }
    };

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            long position = player.getCurrentPosition();
            if (playListener != null) {
                playListener.playDoing(position, formatTime(position));
            }
            handler.postDelayed(this, TICK);
        }
    };

    private VoiceManager() {
    }

    /**
     * Created lazily under the class lock, so every caller gets the same instance.
     */
    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack listener) {
        recordListener = listener;
    }

    public void setVoicePlayListener(VoicePlayCallBack listener) {
        playListener = listener;
    }

    /** Starts a new recording in a new file of dir; a recording still running is finished first. */
    public void startVoiceRecord(String dir) {
        // An unfinished recording is reported through recFinish before the new one starts.
        stopVoiceRecord();
        stopPlay();
        // The millisecond timestamp keeps each clip in its own file.
        File file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing and nulling makes a later stopVoiceRecord treat the recorder as not
            // running.
            recorder.release();
            recorder = null;
            if (recordListener != null) {
                recordListener.recStart(false);
            }
            return;
        }
        // Set only once the recorder has started, so the path always names a file being written.
        recordPath = file.getAbsolutePath();
        recordStart = SystemClock.elapsedRealtime();
        if (recordListener != null) {
            recordListener.recStart(true);
        }
        // The first progress report comes one TICK after the start.
        handler.postDelayed(recordTick, TICK);
    }

    /** Finishes the recording and hands its file on; does nothing when none is running. */
    public void stopVoiceRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(recordTick);
        // Measured before stop() so the reported length ends when the stop was requested.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean captured = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was captured: the unfinished file is dropped, not sent.
            captured = false;
        }
        recorder.release();
        recorder = null;
        if (!captured) {
            new File(recordPath).delete();
        } else if (recordListener != null) {
            recordListener.recFinish(duration, formatTime(duration), recordPath);
        }
    }

    /** Plays the file at path from the start; a playback still running is stopped first. */
    public void startPlay(String path) {
        // Only one player exists at a time. A new play releases the old one without a playFinish.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            // A file that cannot be prepared releases the player silently, with no callback.
            stopPlay();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the ticks before playFinish, so no playDoing arrives after the end.
                stopPlay();
                if (playListener != null) {
                    playListener.playFinish();
                }
            }
        });
        player.start();
        long duration = player.getDuration();
        if (playListener != null) {
            playListener.voiceTotalLength(duration, formatTime(duration));
            playListener.playStart();
        }
        // Posted without delay, so the first position report comes right after playStart.
        handler.post(playTick);
    }

    /**
     * Can be called with no player. It then only removes any pending tick.
     */
    private void stopPlay() {
        handler.removeCallbacks(playTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Whole seconds only, and minutes are not capped. For example, 3,725,000 ms gives 3725 s,
     * shown as "62:05".
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
