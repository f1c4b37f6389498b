// Stand-in for the in-house helper library's ul.media.audio.AudioModel (not published): what the
// audio players show and play for one audio content of a post.
package ul.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioModel implements Parcelable {
    public String audioPath;
    public String titlePost;
    public String subtitlePost;
    public String imgPath;
    public String imgName;
    public String hyperLinkTitle;
    public String postId;
    public String contentId;
    public boolean completed;

    public AudioModel() {
    }

    protected AudioModel(Parcel in) {
        audioPath = in.readString();
        titlePost = in.readString();
        subtitlePost = in.readString();
        imgPath = in.readString();
        imgName = in.readString();
        hyperLinkTitle = in.readString();
        postId = in.readString();
        contentId = in.readString();
        completed = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioPath);
        dest.writeString(titlePost);
        dest.writeString(subtitlePost);
        dest.writeString(imgPath);
        dest.writeString(imgName);
        dest.writeString(hyperLinkTitle);
        dest.writeString(postId);
        dest.writeString(contentId);
        dest.writeInt(completed ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioModel> CREATOR = new Creator<AudioModel>() {
        @Override
        public AudioModel createFromParcel(Parcel in) {
            return new AudioModel(in);
        }

        @Override
        public AudioModel[] newArray(int size) {
            return new AudioModel[size];
        }
    };
}
