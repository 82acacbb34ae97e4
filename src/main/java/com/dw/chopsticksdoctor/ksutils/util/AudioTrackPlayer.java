/*
 * Plays 16-bit mono PCM at 8000 Hz through a streaming AudioTrack fed from a concurrent queue.
 * play starts the track and submits playRun to one background thread, which polls chunks and
 * writes them in arrival order; writeData only enqueues while the volatile isStart flag is set.
 * stop and release clear that flag to end the loop, and release also frees the track, drops the
 * queue and shuts the executor down.
 */
package com.dw.chopsticksdoctor.ksutils.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioTrackPlayer {
    private static final String TAG = "AudioTrackPlayer";

    private AudioTrack mAudioTrack;

    private ExecutorService mSingleExecutorService;

    private Queue<short[]> mInputQueue;

    private volatile boolean isStart;

    private int streamType = AudioManager.STREAM_MUSIC;

    private int sampleRate = 8000;
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int mode = AudioTrack.MODE_STREAM;
    /**
     * Computed from the three fields above, so they must stay declared before it; the track is
     * created with twice this size.
     */
    private int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);


    private Future future;

    private Runnable playRun = new Runnable() {
        @Override
        public void run() {
            while (isStart) {
                if (mInputQueue == null || mInputQueue.size() == 0) {
                    continue;
                }

                // Exits instead of writing to a track that did not initialize.
                if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                    break;
                }

                // poll can still return null if another thread, such as resetData, emptied the
                // queue after the size check.
                short[] mAudioData = mInputQueue.poll();
                if (null != mAudioData) {
                    mAudioTrack.write(mAudioData, 0, mAudioData.length);
                }
            }
        }
    };

    public AudioTrackPlayer() {
        mAudioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, minBufferSize * 2, mode);
        mSingleExecutorService = Executors.newSingleThreadExecutor();
        mInputQueue = new ConcurrentLinkedQueue<short[]>();
        isStart = false;
    }


    public void writeData(short[] data) {
        // Chunks passed in before play or after stop are dropped.
        if (!isStart) {
            return;
        }
        mInputQueue.add(data);
    }

    public void play() {
        isStart = true;
        // Discards chunks left from an earlier session before the loop starts.
        mInputQueue.clear();
        mAudioTrack.play();
        future = mSingleExecutorService.submit(playRun);
    }

    public void stop() {
        if (mAudioTrack == null) {
            return;
        }

        if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            return;
        }

        if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
            return;
        }

        // Clearing the flag ends playRun; pause then flush discards audio already buffered in the
        // track.
        isStart = false;
        mAudioTrack.pause();
        mAudioTrack.flush();
    }

    public void release() {
        try {
            if (mAudioTrack != null) {
                // Cleared here too because stop returns early for an uninitialized or already
                // stopped track, which would otherwise leave the loop running.
                isStart = false;
                stop();
                mAudioTrack.release();
                mAudioTrack = null;
                mInputQueue.clear();
                mInputQueue = null;
                mSingleExecutorService.shutdown();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void resetData() {
        if (mInputQueue != null) {
            mInputQueue.clear();
        }
        if(future != null) {
            future.cancel(true);
        }

    }
}
