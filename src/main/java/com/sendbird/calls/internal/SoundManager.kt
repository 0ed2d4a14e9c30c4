/*
 * Plays call sound effects per SoundType. Most types use a reference-counted SoundPool;
 * RECONNECTING and RECONNECTED each use their own MediaPlayer. init() raises the count, builds the
 * pool for the first caller and reloads every type from SendBirdCall.Options.soundResIdMap, while
 * release() lowers it and tears everything down for the last caller. Pool sounds requested before
 * their sample finishes loading wait in playQueue until the load-complete listener starts them.
 * soundTypeAndIsPlayingMap keeps the last play or stop request per type and backs the
 * isOnlySoundTypePlaying and isNotPlayingAnySoundType queries, apart from actual playback.
 */
package com.sendbird.calls.internal

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdCall.SoundType
import com.sendbird.calls.internal.util.Logger

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each init() must be balanced by a release(), because only the release that takes refCount from 1
 * to 0 frees the pool and players.
 */
class SoundManager(private val context: Context) {
    /**
     * Non-null only from the first init() until the last balancing release(); while it is null,
     * loadDefaultSounds() does nothing.
     */
    private var soundPool: SoundPool? = null
    /**
     * Count of init() calls not yet balanced; for example init, init, release leaves 1 and keeps
     * the pool alive.
     */
    private val refCount: AtomicInteger = AtomicInteger(0)
    /**
     * Replaced with a fresh SoundMetaData whenever a type is reloaded, and cleared entirely by the
     * last release().
     */
    private val soundTypeAndMetaDataMap: ConcurrentHashMap<SoundType, SoundMetaData> =
        ConcurrentHashMap()
    /**
     * Pool-backed types whose play was requested before their sample was ready; emptied by the
     * load-complete listener or by stopSound().
     */
    private val playQueue: ConcurrentLinkedQueue<SoundType> = ConcurrentLinkedQueue<SoundType>()

    init {
        Logger.v("[SoundManager] SoundManager()")
    }

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Records requests, not audio: playSound() sets true even when the ringer mode suppresses the
     * sound or the play is only queued.
     */
    private val soundTypeAndIsPlayingMap: ConcurrentHashMap<SoundType, Boolean> =
        ConcurrentHashMap()

    /**
     * getAndIncrement returns the old value, so only the caller that sees 0 builds the pool. Every
     * call still runs loadDefaultSounds(), so changes to soundResIdMap take effect on each init().
     */
    internal fun init() {
        val count = refCount.getAndIncrement()
        if (count == 0) {
            if (soundPool == null) {
                Logger.v("[SoundManager] init()")
                // At most two pool streams can sound at once.
                soundPool = SoundPool.Builder()
                    .setMaxStreams(2)
                    .build()
                soundPool?.setOnLoadCompleteListener(
                    SoundPool.OnLoadCompleteListener { soundPool: SoundPool, sampleId: Int, status: Int ->
                        Logger.v("[SoundManager] setOnLoadCompleteListener() => sampleId: $sampleId, status: $status")
                        // The sample must be flagged as loaded before the queue is drained,
                        // because playSound() checks isLoadedInSoundPool and would queue the sound
                        // again otherwise.
                        for (soundMetaData in soundTypeAndMetaDataMap.values) {
                            val id = soundMetaData.soundId
                            if (id != null && id == sampleId) {
                                soundMetaData.isLoadedInSoundPool = true
                                break
                            }
                        }
                        // At most one queued type is started per callback; it is removed before
                        // playing so a later callback cannot start it again.
                        for (soundType in playQueue) {
                            val soundMetaData = soundTypeAndMetaDataMap[soundType]
                            val id = soundMetaData?.soundId
                            if (id != null && id == sampleId) {
                                playQueue.remove(soundType)
                                playSound(soundType)
                                break
                            }
                        }
                    }
                )
            }
        } else {
            Logger.v("[SoundManager] init() => mRefCount: $refCount")
        }
        loadDefaultSounds()
    }

    /**
     * A type with no entry in soundResIdMap has any earlier sound unloaded, so removing a mapping
     * silences that type after the next init().
     */
    private fun loadDefaultSounds() {
        if (soundPool != null) {
            Logger.v("[SoundManager] loadDefaultSounds()")
            for (type in SoundType.values()) {
                val resId = SendBirdCall.Options.soundResIdMap[type]
                if (resId != null) {
                    loadSound(type, resId)
                } else {
                    unloadSound(type)
                }
            }
        }
    }

    /**
     * If the same resId is already loaded, this returns early; a different resId unloads the old
     * sound first. Example: RINGING loaded from resource A while the map now holds B, so A is
     * stopped and unloaded and then B is loaded.
     */
    private fun loadSound(soundType: SoundType, resId: Int) {
        val soundMetaData = soundTypeAndMetaDataMap[soundType]
        if (soundMetaData != null) {
            if (soundMetaData.isLoaded(resId)) {
                return
            }
            if (soundMetaData.isLoaded()) {
                unloadSound(soundType)
            }
        }
        // These two types use MediaPlayer.create, which returns a prepared player or null; on null
        // no metadata is stored, so later plays of the type do nothing.
        if (soundType == SoundType.RECONNECTING || soundType == SoundType.RECONNECTED) {
            try {
                val mediaPlayer = MediaPlayer.create(context, resId)
                if (mediaPlayer != null) {
                    mediaPlayer.isLooping = false
                    Logger.v("[SoundManager] loadSound(soundType: $soundType, resId: $resId)")
                    soundTypeAndMetaDataMap[soundType] = SoundMetaData(resId, null, null, mediaPlayer)
                }
            } catch (e: Exception) {
                Logger.w("[SoundManager] loadSound(soundType: $soundType, resId: $resId) => e: ${e.message}")
            }
        } else {
            try {
                // load() returns a sample id at once, but the sample is not playable until the
                // listener flags it, hence isLoadedInSoundPool starts false.
                val soundId: Int? = soundPool?.load(context, resId, 1)
                Logger.v("[SoundManager] loadSound(soundType: $soundType, soundId: $soundId, resId: $resId)")
                soundTypeAndMetaDataMap[soundType] = SoundMetaData(resId, soundId, null, null)
            } catch (e: Exception) {
                Logger.w("[SoundManager] loadSound(soundType: $soundType, resId: $resId) => e: ${e.message}")
            }
        }
    }

    /**
     * Returns quietly for a type with no metadata. Starting DIALING or RINGING stops both first,
     * so switching from one to the other never leaves two loops running.
     */
    internal fun playSound(soundType: SoundType) {
        val soundMetaData = soundTypeAndMetaDataMap[soundType] ?: return
        if (soundType == SoundType.DIALING || soundType == SoundType.RINGING) {
            stopSound(SoundType.DIALING)
            stopSound(SoundType.RINGING)
        }
        soundTypeAndIsPlayingMap[soundType] = true
        if (soundType == SoundType.RECONNECTING || soundType == SoundType.RECONNECTED) {
            val mediaPlayer = soundMetaData.mediaPlayer
            if (mediaPlayer != null) {
                Logger.v("[SoundManager] playSound(soundType: $soundType)")
                mediaPlayer.start()
            }
        } else {
            val soundId = soundMetaData.soundId
            if (soundId != null) {
                if (soundMetaData.isLoadedInSoundPool) {
                    // Volume is the music stream's level as a fraction of its maximum; for example
                    // 6 of 15 gives 0.4 on both channels.
                    val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                    val streamMaxVolume =
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                    val leftVolume = streamVolume / streamMaxVolume
                    val rightVolume = streamVolume / streamMaxVolume
                    // A loop value of -1 repeats until stopped; other types play once.
                    val loop = if (soundType == SoundType.DIALING || soundType == SoundType.RINGING) -1 else 0
                    // && binds tighter than ||, so a sound plays in normal ringer mode, or in
                    // silent or vibrate mode only for DIALING and only when the option allows it;
                    // RINGING never plays outside normal mode.
                    if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL ||
                        soundType == SoundType.DIALING &&
                        SendBirdCall.Options.dialingSoundOnWhenSilentOrVibrateMode
                    ) {
                        val streamId = soundPool?.play(
                            soundId,
                            leftVolume,
                            rightVolume,
                            1,
                            loop,
                            1.0f
                        )
                        Logger.v("[SoundManager] playSound(soundType: $soundType) => soundId: $soundId, volume: $leftVolume, streamVolume: $streamVolume, streamMaxVolume: $streamMaxVolume")
                        Logger.v("[SoundManager] playSound(soundType: $soundType) => streamId: $streamId")
                        // Kept so stopSound() can stop this stream.
                        soundMetaData.streamId = streamId
                    } else {
                        Logger.v("[SoundManager] playSound(soundType: $soundType) => mAudioManager.getRingerMode(): ${audioManager.ringerMode}")
                    }
                } else {
                    Logger.v("[SoundManager] mPlayQueue.add(soundType: $soundType, soundId: $soundId)")
                    // Started later by the load-complete listener for this sample.
                    playQueue.add(soundType)
                }
            }
        }
    }

    /**
     * Marks the type as not playing even when nothing was audible. MediaPlayer sounds are paused
     * and rewound to 0 rather than stopped, which keeps the player prepared for the next start().
     */
    internal fun stopSound(soundType: SoundType) {
        val soundMetaData = soundTypeAndMetaDataMap[soundType]
        if (soundMetaData == null) {
            Logger.v("[SoundManager] soundMetaData is null")
            return
        }
        soundTypeAndIsPlayingMap[soundType] = false
        if (soundType == SoundType.RECONNECTING || soundType == SoundType.RECONNECTED) {
            val mediaPlayer = soundMetaData.mediaPlayer
            if (null != mediaPlayer && mediaPlayer.isPlaying) {
                Logger.v("[SoundManager] stopSound(soundType: $soundType)")
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
            }
        } else {
            val streamId = soundMetaData.streamId
            if (streamId != null) {
                Logger.v("[SoundManager] stopSound(soundType: $soundType, streamId: $streamId)")
                soundPool?.stop(streamId)
                soundMetaData.streamId = null
            }
            // Also drops a pending queued play, so a stop issued before loading finishes keeps the
            // sound from starting later.
            playQueue.remove(soundType)
        }
    }

    /**
     * Stops the sound, frees its player or pool sample, then nulls the reference so isLoaded()
     * reports false. The map entry itself stays until release() clears the map.
     */
    private fun unloadSound(soundType: SoundType) {
        val soundMetaData = soundTypeAndMetaDataMap[soundType] ?: return
        stopSound(soundType)
        if (soundType == SoundType.RECONNECTING || soundType == SoundType.RECONNECTED) {
            val mediaPlayer = soundMetaData.mediaPlayer
            if (mediaPlayer != null) {
                Logger.v("[SoundManager] unloadSound(soundType: $soundType)")
                mediaPlayer.release()
                soundMetaData.mediaPlayer = null
            }
        } else {
            val soundId = soundMetaData.soundId
            if (soundId != null) {
                Logger.v("[SoundManager] unloadSound(soundType: $soundType, soundId: $soundId)")
                soundPool?.unload(soundId)
                soundMetaData.soundId = null
                soundMetaData.isLoadedInSoundPool = false
            }
        }
    }

    internal fun release() {
        val count = refCount.getAndDecrement()
        // Only the call that sees 1, the last balancing release, unloads every type, empties the
        // map and queue, and frees the pool; earlier calls only decrement.
        if (count == 1) {
            if (soundPool != null) {
                // Unloading runs before the map is cleared so each player or sample can still be
                // reached through its metadata.
                for (type in SoundType.values()) {
                    unloadSound(type)
                }
                Logger.v("[SoundManager] release()")
                soundTypeAndMetaDataMap.clear()
                playQueue.clear()
                soundPool?.release()
                soundPool = null
            }
        } else {
            Logger.v("[SoundManager] release() => mRefCount: $refCount")
        }
    }

    @Suppress("unused")
    private fun isPlaying(soundType: SoundType): Boolean {
        // Reads real state: a MediaPlayer type counts only while its player is playing, and a pool
        // type counts while streamId is set, which stays set after a one-shot sound ends until
        // stopSound() clears it.
        val soundMetaData = soundTypeAndMetaDataMap[soundType] ?: return false
        if (soundType == SoundType.RECONNECTING || soundType == SoundType.RECONNECTED) {
            val mediaPlayer = soundMetaData.mediaPlayer
            if (mediaPlayer == null || !mediaPlayer.isPlaying) {
                return false
            }
        } else {
            if (soundMetaData.streamId == null) {
                return false
            }
        }
        return true
    }

    /**
     * Unlike [isPlaying], which reads the state from [SoundMetaData],
     * this reads the playing flag recorded in [soundTypeAndIsPlayingMap].
     */
    private fun isPlayingForTest(soundType: SoundType): Boolean {
        return soundTypeAndIsPlayingMap[soundType] == true
    }

    /**
     * Returns true if [soundType] is the only type marked as playing in [soundTypeAndIsPlayingMap].
     */
    internal fun isOnlySoundTypePlaying(soundType: SoundType): Boolean {
        // Example: RINGING flagged true and every other type false or absent gives true; DIALING
        // also true, or RINGING never played, gives false.
        for (type in SoundType.values()) {
            val isPlaying = isPlayingForTest(type)
            if (type == soundType) {
                if (!isPlaying) {
                    return false
                }
            } else {
                if (isPlaying) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Types that were never played and types that were stopped both count as idle here.
     */
    internal fun isNotPlayingAnySoundType(): Boolean {
        for (type in SoundType.values()) {
            if (isPlayingForTest(type)) {
                return false
            }
        }
        return true
    }

    /**
     * Pool types fill soundId and MediaPlayer types fill mediaPlayer, leaving the other null.
     * resId keeps the source so loadSound() can tell a repeat load from a change.
     */
    private class SoundMetaData(
        var resId: Int,
        var soundId: Int?,
        var streamId: Int?,
        var mediaPlayer: MediaPlayer?
    ) {
        /**
         * Set only by the load-complete listener and reset by unloadSound(); while it is false,
         * playSound() queues the sound instead of playing it.
         */
        var isLoadedInSoundPool = false
        fun isLoaded(): Boolean = soundId != null || mediaPlayer != null
        fun isLoaded(resId: Int): Boolean = isLoaded() && this.resId == resId
    }
}
