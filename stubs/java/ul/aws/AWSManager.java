// Stand-in for the in-house helper library's ul.aws.AWSManager (not published). S3 itself cannot be
// had: a "presigned" URL is the plain URL of the file on the backend the app is pointed at (its
// endpoint setting), or the bucket address when no endpoint is set.
package ul.aws;

import android.content.Context;
import android.preference.PreferenceManager;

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
        String key = path.startsWith("/") ? path.substring(1) : path;
        String endpoint = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("base_url", null);
        if (endpoint != null && !endpoint.isEmpty()) {
            return endpoint + (endpoint.endsWith("/") ? "" : "/") + "files/" + key;
        }
        return "http://" + S3BucketName + ".s3.amazonaws.com/" + key;
    }
}
