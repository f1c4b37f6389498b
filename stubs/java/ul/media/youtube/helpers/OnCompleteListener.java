// Stand-in for the in-house helper library's YouTube OnCompleteListener (not published): told when a
// YouTube block has played to its end and when it enters or leaves full screen.
package ul.media.youtube.helpers;

public interface OnCompleteListener {
    void onYoutubeComplete(int currentPosition, String videoUrl);

    void onFullscreen(boolean fullscreen);
}
