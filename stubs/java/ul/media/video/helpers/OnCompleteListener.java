// Stand-in for the in-house helper library's video OnCompleteListener (not published): told when an
// inline video has played to its end.
package ul.media.video.helpers;

public interface OnCompleteListener {
    void onVideoComplete(int currentPosition, String videoUrl);
}
