// Stand-in for the in-house helper library's ul.aws.AWSManager (not published). S3 itself cannot be
// had: "presigned" URLs are the plain bucket address of the file, as the app's AWSUtils builds it.
package ul.aws;

import android.content.Context;

public final class AWSManager {
    public static String S3BucketName;
    private static final AWSManager INSTANCE = new AWSManager();

    private AWSManager() {
    }

    public static AWSManager getInstance() {
        return INSTANCE;
    }

    /** Only the bucket is kept; the Cognito pool and roles would sign requests, which nothing does here. */
    public void init(String awsAccountId, String cognitoPoolId, String roleAuth, String roleUnauth, String bucketName) {
        S3BucketName = bucketName;
    }

    public String getGeneratePresignedUrl(String path, Context context) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "http://" + S3BucketName + ".s3.amazonaws.com/" + (path.startsWith("/") ? path.substring(1) : path);
    }
}
