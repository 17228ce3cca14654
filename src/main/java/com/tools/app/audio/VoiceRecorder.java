/*
 * A single shared recorder writes raw PCM from an AudioRecord into a cache file behind a 44-byte
 * placeholder, which stop later overwrites with the real WAV header. start opens the microphone
 * and launches a worker thread running capture. pause and stop clear the recording flag and join
 * that thread, so the file is complete before it is reused or finished. A paused recording keeps
 * its file and elapsed time, and the next start appends to them.
 */
package com.tools.app.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tools.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone (16 kHz mono 16-bit) into a WAV file for the speech translation
 * requests. One recording lasts at most 60 s; the listener is called on the main thread.
 */
public final class VoiceRecorder {

    public interface VoiceRecordListener {
        default void onStart() {}
        default void onPause() {}
        default void onCancel() {}
        default void onError() {}
        default void onTick(long elapsedMillis) {}
        default void onProgress(long duration) {}
        default void onAmplitude(double amplitude) {}
        default void onResult(long duration, String path) {}
    }

    private static final int RATE = 16000;
    private static final long MAX_MILLIS = 60000L;
    private static final VoiceRecorder INSTANCE = new VoiceRecorder();

    private final Handler main = new Handler(Looper.getMainLooper());
    private VoiceRecordListener listener;
    private volatile boolean recording;
    private File file;
    /**
     * Milliseconds of audio written so far, summed over all segments; the worker writes it, and
     * stop reads it only after halt has joined the worker.
     */
    private long recordedMillis;
    private Thread worker;

    public static VoiceRecorder getInstance() {
        return INSTANCE;
    }

    public void setListener(VoiceRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts a new recording, or goes on with a paused one. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (recording) return;
        try {
            // Only a fresh recording gets a new file, a zeroed timer and a reserved header; after
            // pause, file is still set and capture appends to it.
            if (file == null) {
                File dir = new File(AppContext.getContext().getCacheDir(), "voice");
                dir.mkdirs();
                file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
                recordedMillis = 0;
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.write(new byte[44]);
                }
            }
            int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200));
            record.startRecording();
            recording = true;
            worker = new Thread(() -> capture(record, Math.max(size, 3200)));
            worker.start();
            post(l -> l.onStart());
        } catch (Exception e) {
            recording = false;
            file = null;
            post(VoiceRecordListener::onError);
        }
    }

    private void capture(AudioRecord record, int size) {
        byte[] buffer = new byte[size];
        // Backdating begin by the time already recorded keeps the pacing right after a resume:
        // with 5,000 ms on file, begin lies 5 s before now.
        long begin = System.currentTimeMillis() - recordedMillis;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(out.length());
            while (recording) {
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0) continue;
                out.write(buffer, 0, n);
                // Time comes from bytes, not the clock: 3,200 bytes add 3200 × 1000 / 32000 = 100
                // ms. The division truncates, so 3,199 bytes add 99.
                recordedMillis += n * 1000L / (RATE * 2);
                long elapsed = recordedMillis;
                double amplitude = peak(buffer, n);
                post(l -> {
                    l.onTick(elapsed);
                    l.onProgress(elapsed);
                    l.onAmplitude(amplitude);
                });
                if (elapsed >= MAX_MILLIS) {
                    // stop is posted rather than called here because it joins this thread; the
                    // loop breaks so the finally block releases the AudioRecord while the main
                    // thread waits in halt.
                    main.post(this::stop);
                    break;
                }
                // A source that answers faster than real time (an emulated microphone) is paced.
                long ahead = elapsed - (System.currentTimeMillis() - begin);
                if (ahead > 0) Thread.sleep(ahead);
            }
        } catch (IOException | InterruptedException e) {
            recording = false;
            post(VoiceRecordListener::onError);
        } finally {
            // Stops and releases the microphone however the loop ended: pause, stop, the time
            // limit or an error.
            record.stop();
            record.release();
        }
    }

    /** The peak of n bytes of 16-bit little-endian PCM, from 0 to 1. */
    public static double peak(byte[] buffer, int n) {
        int max = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            // Rebuilds each little-endian sample, and the short cast restores its sign: bytes 0x00
            // 0x40 give 16384, a peak of 0.5, while -32768 gives exactly 1.0. An odd trailing byte
            // is skipped.
            max = Math.max(max, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
        }
        return max / 32768.0;
    }

    /** Pauses capture; start() goes on with the same file. */
    public void pause() {
        if (!recording) return;
        halt();
        post(VoiceRecordListener::onPause);
    }

    /** Ends the recording and hands its WAV file to onResult. */
    public synchronized void stop() {
        // halt comes first so the worker has written its last bytes before the header is patched.
        halt();
        File done = file;
        file = null;
        if (done == null) return;
        long duration = recordedMillis;
        try (RandomAccessFile out = new RandomAccessFile(done, "rw")) {
            out.seek(0);
            // The data size is the file length minus the 44-byte header; one second of audio gives
            // 32,000 bytes.
            out.write(wavHeader((int) (out.length() - 44)));
            post(l -> l.onResult(duration, done.getPath()));
        } catch (IOException e) {
            post(VoiceRecordListener::onError);
        }
    }

    /** Ends the recording and drops its file. */
    public synchronized void cancelRecording() {
        halt();
        if (file != null) file.delete();
        file = null;
        post(VoiceRecordListener::onCancel);
    }

    private void halt() {
        recording = false;
        Thread t = worker;
        worker = null;
        // A worker that calls halt on itself skips the join, which would wait for its own end;
        // other callers wait at most one second.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The 44-byte WAV header of dataSize bytes of 16 kHz mono 16-bit PCM. */
    public static byte[] wavHeader(int dataSize) {
        // Fields in order: RIFF size 36 + dataSize, a 16-byte fmt chunk of format 1 (PCM), one
        // channel, 16,000 Hz, 32,000 bytes per second, block align 2, 16 bits, then the data size.
        // For 32,000 data bytes the RIFF size is 32,036.
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize).array();
    }

    private interface Call {
        void on(VoiceRecordListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            // The listener is read when the message runs, not when it was posted, so a listener
            // set in between receives the call and a cleared one drops it.
            VoiceRecordListener l = listener;
            if (l != null) call.on(l);
        });
    }
}
