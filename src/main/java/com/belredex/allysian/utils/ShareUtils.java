package com.belredex.allysian.utils;

import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Shares the app: a referral link naming the current user, with the white-label icon and share
 * text, sent through the system chooser.
 */
public class ShareUtils {

    public interface OnShareListener {
        void onShared();
    }

    private final Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /** The listener is told once the chooser has been opened. Without a stored user nothing happens. */
    public void shareTheApp(OnShareListener listener) {
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;
        new WhiteLabelDataRepository(context).shareAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appInfo -> new BranchUniversalObject()
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .setTitle(context.getString(R.string.app_name))
                        .setContentImageUrl(appInfo.getAppIconUrl())
                        .setContentDescription(appInfo.getDescription())
                        .addContentMetadata("refer", user.user_id)
                        .addContentMetadata("refer_first_name", user.first_name)
                        .addContentMetadata("refer_last_name", user.last_name)
                        .addContentMetadata("refer_image_name", user.image_name)
                        .addContentMetadata("refer_image_path", user.image_path)
                        .generateShortUrl(context, new LinkProperties(), (url, error) -> {
                            if (error != null) {
                                Timber.e("share link failed: %s", error.getMessage());
                                return;
                            }
                            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friends_text_message_send,
                                            context.getString(R.string.app_name), url));
                            Intent chooser = Intent.createChooser(send, context.getString(R.string.dialog_share_options_plain_text));
                            if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                            if (listener != null) listener.onShared();
                        }), throwable -> Timber.e(throwable, "share info failed"));
    }
}
