package com.belredex.allysian.ui.training.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lessons of one training tier ("hashkey" of the stored tier, "level_id"). Stored lessons show
 * at once, then the server's list replaces them; a lesson row opens the lesson, or explains its lock.
 */
public class TrainingDetailsActivity extends BaseActivity {

    private final LessonAdapter adapter = new LessonAdapter();
    private TrainingRepository trainingRepository;
    private String hashkey;
    private String levelId;
    private Tier tier;
    private Subscription subscription;
    private TextView titleView;
    private TextView emptyView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_details);
        hashkey = getIntent().getStringExtra("hashkey");
        levelId = getIntent().getStringExtra("level_id");
        titleView = findViewById(R.id.training_details_title);
        emptyView = findViewById(R.id.training_details_empty);
        progressBar = findViewById(R.id.training_details_progress);
        findViewById(R.id.training_details_back).setOnClickListener(v -> onBackPressed());
        RecyclerView lessonsView = findViewById(R.id.training_details_lessons);
        lessonsView.setLayoutManager(new LinearLayoutManager(this));
        lessonsView.setAdapter(adapter);
        trainingRepository = new TrainingDataRepository(Dependencies.getServerAPI());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a finished lesson shows as completed.
        loadLessons();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    private void loadLessons() {
        tier = Tier.getByHasKey(hashkey);
        showTier();
        if (subscription != null) subscription.unsubscribe();
        if (adapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // A tier not stored yet (opened from a notification) comes with the levels.
        Observable<Tier> storedTier = tier != null ? Observable.just(tier) : trainingRepository.callTrainings()
                .map(response -> {
                    DataMapper.parseTrainingLevel(response.levels);
                    return Tier.getByHasKey(hashkey);
                });
        subscription = storedTier
                .flatMap(found -> found == null ? Observable.<Tier>error(new IllegalStateException("no tier " + hashkey))
                        : trainingRepository.callTrainingTier(levelId, found.tier_id).map(tiers -> {
                            if (tiers != null && !tiers.isEmpty()) DataMapper.parseTrainingPosts(tiers.get(0).posts, found);
                            return Tier.getByHasKey(hashkey);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                    tier = updated;
                    showTier();
                }, throwable -> {
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    if (adapter.getItemCount() == 0) emptyView.setVisibility(View.VISIBLE);
                });
    }

    private void showTier() {
        List<TPost> published = new ArrayList<>();
        if (tier != null) {
            titleView.setText(tier.title);
            for (TPost post : tier.posts()) {
                if (post.isPublished) published.add(post);
            }
        }
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(tier != null && published.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setPosts(published);
    }

    private void onLessonClick(TPost post) {
        if (post.isLocked) {
            if ("Mindhack".equals(levelId)) {
                DialogFactory.raiseDialogSingleButton(getString(R.string.come_back_tomorrow),
                        getString(R.string.msg_mindhack_blocked_item), this, getString(R.string.cool));
            } else {
                DialogFactory.raiseDialogSingleButton("", String.format(getString(R.string.msg_blocked_item), tier.title),
                        this, getString(R.string.cool));
            }
        } else if (!CommonUtils.isNetworkOnline(this)) {
            Toast.makeText(this, R.string.errors_connection, Toast.LENGTH_SHORT).show();
        } else {
            Navigator.openTrainingPostDetail(this, levelId, tier.tier_id, tier.title, post.post_id, post.isCompleted);
        }
    }

    /** Lesson rows (item_training_post): status marker, price, cover, title, summary, likes, comments. */
    private class LessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TPost> posts = new ArrayList<>();

        void setPosts(List<TPost> posts) {
            this.posts = posts;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_post, parent, false);
            row.findViewById(R.id.layoutAuthor).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TPost post = posts.get(position);
            View row = holder.itemView;
            ImageView status = row.findViewById(R.id.imgPostLessonStatus);
            TextView price = row.findViewById(R.id.tvPrice);
            status.setVisibility(post.isLocked || post.isCompleted || !post.isOpened ? View.VISIBLE : View.GONE);
            status.setImageResource(post.isLocked ? R.drawable.icn_postlesson_lock
                    : post.isCompleted ? R.drawable.icn_postlesson_check : R.drawable.icn_postlesson_dot);
            price.setVisibility(status.getVisibility() == View.GONE && post.getPrice() > 0 ? View.VISIBLE : View.GONE);
            price.setText(String.format("$%s", post.price));
            AWSUtils.displayImage(row.getContext(), (ImageView) row.findViewById(R.id.imageTraining), post.image_path,
                    TextUtils.isEmpty(post.image_name_med) ? post.image_name : post.image_name_med);
            ((TextView) row.findViewById(R.id.txtTrainingList28days)).setText(post.title);
            ((TextView) row.findViewById(R.id.txtTrainingSubtitle28days)).setText(Html.fromHtml(post.summary == null ? "" : post.summary));
            ((TextView) row.findViewById(R.id.tvLikeNumber)).setText(String.valueOf(post.noOfLike));
            ((TextView) row.findViewById(R.id.tvCommentNumber)).setText(post.noofcomment != null ? String.valueOf(post.noofcomment) : "");
            ((ImageView) row.findViewById(R.id.imgLike)).setImageResource(post.isLiked ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);
            row.setOnClickListener(v -> onLessonClick(post));
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
