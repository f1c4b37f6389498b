package com.belredex.allysian.live_stream.ytPlayer.model;

/**
 * YouTube playback qualities, named as the player knows them.
 */
public enum PlaybackQuality {
    small, medium, large, hd720, hd1080, highres
}
