// Stand-in for the in-house helper library's ul.media.video.VideoHelper (not published): an inline
// VideoView with playback controls for a video file of a post, tagged with its file name.
package ul.media.video;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.VideoView;

import ul.aws.AWSManager;
import ul.media.video.helpers.OnCompleteListener;

public final class VideoHelper {
    private final Context context;

    private VideoHelper(Context context) {
        this.context = context;
    }

    public static VideoHelper getInstance(Context context) {
        return new VideoHelper(context);
    }

    public View getVideoView(String fileName, String filePath, ScrollView scrollView, OnCompleteListener listener) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (220 * context.getResources().getDisplayMetrics().density)));
        VideoView video = new VideoView(context);
        video.setTag(fileName);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(video);
        video.setMediaController(controller);
        String url = fileName != null && fileName.startsWith("http") ? fileName
                : AWSManager.getInstance().getGeneratePresignedUrl((filePath == null ? "" : filePath) + fileName, context);
        video.setVideoURI(Uri.parse(url));
        video.setOnCompletionListener(mp -> listener.onVideoComplete(video.getDuration() / 1000, fileName));
        frame.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** Continues the inline video tagged {@code videoUrl} inside the scroll view at {@code second}. */
    public void resumePlay(String videoUrl, int second, ScrollView scrollView) {
        View view = scrollView == null ? null : scrollView.findViewWithTag(videoUrl);
        if (view instanceof VideoView) {
            ((VideoView) view).seekTo(second * 1000);
            ((VideoView) view).start();
        }
    }
}
