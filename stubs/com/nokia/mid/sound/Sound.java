package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia UI API's tone player, a device that no package registry serves. It keeps
 * the tune, its type and whether it plays, and makes no noise.
 */
public class Sound {
    public static final int FORMAT_TONE = 1;
    public static final int SOUND_PLAYING = 0;
    public static final int SOUND_STOPPED = 1;

    private final byte[] tune;
    private final int type;
    private int state = SOUND_STOPPED;

    public Sound(byte[] data, int type) {
        tune = data;
        this.type = type;
    }

    /** The phone plays the tune loops times, and without end for 0. */
    public void play(int loops) {
        state = SOUND_PLAYING;
    }

    public void stop() {
        state = SOUND_STOPPED;
    }

    public int getState() {
        return state;
    }
}
