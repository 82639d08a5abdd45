/*
 * Loads seven sound clips into one SoundPool when constructed and plays them on demand for game
 * events. Each play method looks up a fixed integer key in soundPoolMap to get the pool's sound
 * ID. It plays only while both hasSound and setSound are true; both start true and change only
 * through setHasSound and setSound.
 */
package com.syvefen.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cy.downsteps.R;

import java.util.HashMap;

public class SoundManager {
    SoundPool mySoundPool;
    /**
     * Maps fixed keys 1 to 7, used by the play methods, to the sound IDs that SoundPool.load
     * returns.
     */
    private HashMap<Integer, Integer> soundPoolMap;
    Context context;

    // 音效开关
    private boolean setSound;

    // 所用设备是否有音效
    private boolean hasSound;

    /**
     * 构造方法，把声音和其对应的索引加到HashMap中
     *
     * @param context
     */
    public SoundManager(Context context) {
        this.context = context;
        // Allows at most five streams at once on the music stream.
        mySoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();

        // SoundPool loads clips asynchronously, so a play call made right after construction may
        // be silent until loading finishes.
        soundPoolMap.put(1, mySoundPool.load(context, R.raw.buffle, 1));
        soundPoolMap.put(2, mySoundPool.load(context, R.raw.die, 1));
        soundPoolMap.put(3, mySoundPool.load(context, R.raw.nail, 1));
        soundPoolMap.put(4, mySoundPool.load(context, R.raw.skate, 1));
        soundPoolMap.put(5, mySoundPool.load(context, R.raw.spring, 1));
        soundPoolMap.put(6, mySoundPool.load(context, R.raw.nextlevel, 1));
        soundPoolMap.put(7, mySoundPool.load(context, R.raw.roll, 1));

        hasSound = true;
        setSound = true;
    }

    /**
     * 设置是否启用音效
     * @param setSound
     */
    public void setSound(boolean setSound) {
        this.setSound = setSound;
    }

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    public void playNomalSound() {
        if(hasSound && setSound) {
            // The arguments give full left and right volume, priority 0, no looping and normal
            // playback rate.
            mySoundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
        }
    }

    public void playDieSound() {
        if(hasSound && setSound) {
            mySoundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
        }
    }

    public void playHurtSound() {
        if(hasSound && setSound) {
            // Key 3 holds the nail clip.
            mySoundPool.play(soundPoolMap.get(3), 1, 1, 0, 0, 1);
        }
    }

    public void playFallSound() {
        if(hasSound && setSound) {
            mySoundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);
        }
    }

    public void playJumpSound() {
        if(hasSound && setSound) {
            mySoundPool.play(soundPoolMap.get(5), 1, 1, 0, 0, 1);
        }
    }

    public void playRedHeartSound() {
        if(hasSound && setSound) {
            // Key 6 holds the nextlevel clip.
            mySoundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
        }
    }

    public void playRollSound() {
        if(hasSound && setSound) {
            // Key 7 holds the roll clip.
            mySoundPool.play(soundPoolMap.get(7), 1, 1, 0, 0, 1);
        }
    }
}
