/*
 * Draws the header above the recognition wall, which has a title and a filter button. The button's
 * text and colors depend on two things: the branding color, which arrives asynchronously from the
 * white-label repository, and whether any tag ids are selected; updateFilterState redraws when
 * either changes. A tap with no tags opens the tag picker, and a tap with tags clears them, drops
 * the operator and tells the listener. remove() drops the listener and cancels a pending color
 * request.
 */
package com.belredex.allysian.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecognitionWallLayout extends ConstraintLayout {

    @BindView(R.id.tv_recognition_wall_filter) AppCompatTextView filterTv;

    @BindView(R.id.txtRecognitionWall)
    AppCompatTextView tvWallTitle;

    private RecognitionWallListener listener;
    private String mainColor;
    /**
     * Never null: it starts as an empty list, and setSelectedTagIdsPost swaps null for a new list,
     * so the size() check in the click handler cannot throw.
     */
    private List<Integer> selectedTagIdsPost = new ArrayList<>();
    /**
     * Starts as "AND" and is passed to the tag picker; a reset sets it to null.
     */
    private String operatorPost = "AND";
    /**
     * Kept so that remove() or a later setColorImageFilter call can cancel a color request that is
     * still running.
     */
    private Subscription subscription;

    public RecognitionWallLayout(Context context) {
        super(context);
        init();
    }

    public RecognitionWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this layout, and
        // ButterKnife can find them by id on this view.
        inflater.inflate(R.layout.item_title_recognition_wall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public void remove() {
        listener = null;
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding also runs here, after XML inflation ends.
        ButterKnife.bind(this);
    }

    public void setListener(RecognitionWallListener listener) {
        this.listener = listener;
    }

    public void setWallTitle(String wallTitle){
        tvWallTitle.setText(wallTitle);
    }

    public void setColorImageFilter() {
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        // Cancels any earlier request so that a late result cannot overwrite a newer color.
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        // The color is loaded on the io scheduler and delivered on the main thread because
        // updateFilterState changes views; on error the trace is only printed and the button keeps
        // its current look.
        subscription = whiteLabelRepository.getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(color -> {
                    mainColor = color;
                    updateFilterState();
                }, Throwable::printStackTrace);
    }

    public void setSelectedTagIdsPost(List<Integer> selectedTagIdsPost) {
        // A non-empty list is stored by reference, not copied, so the clear() in
        // onClickRecognitionWall empties the caller's list as well.
        if (selectedTagIdsPost == null || selectedTagIdsPost.size() <= 0) {
            this.selectedTagIdsPost = new ArrayList<>();
        } else {
            this.selectedTagIdsPost = selectedTagIdsPost;
        }
        updateFilterState();
    }

    private String getMainColor(){
        return mainColor;
    }

    private void updateFilterState(){
        // Until a branding color arrives, nothing is drawn; tag changes made before then are only
        // stored and show up once the color callback calls this.
        if (!TextUtils.isEmpty(getMainColor())){
            boolean isFilterApplied = selectedTagIdsPost != null && !selectedTagIdsPost.isEmpty();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
            // example one with no leading '#'.
            int color = Color.parseColor(getMainColor());
            Drawable drawable = filterTv.getBackground();
            filterTv.setText(isFilterApplied ? getContext().getString(R.string.filtered) : getContext().getString(R.string.filter));
            filterTv.setTextColor(isFilterApplied ? Color.WHITE : color);
            // SRC mode replaces the background's pixels with the tint: the brand color when
            // filtered and the color_eeeef4 resource otherwise; the text color is the inverse pair
            // (white on brand, brand on gray).
            drawable.setColorFilter(isFilterApplied ?
                    color :
                    ResourcesCompat.getColor(getResources(), R.color.color_eeeef4, null), PorterDuff.Mode.SRC);
        }
    }

    public void setOperatorPost(String operatorPost){
        this.operatorPost = operatorPost;
    }

    @OnClick(R.id.tv_recognition_wall_filter)
    public void onClickRecognitionWall(){
        if (selectedTagIdsPost.size() <= 0) {
            // The cast needs the view to sit in an Activity context; otherwise it throws
            // ClassCastException.
            Navigator.openSelectingTags((Activity) getContext(), selectedTagIdsPost, operatorPost, 18, true);
        } else {
            // Clearing and then passing the same empty list sends it through the empty branch,
            // which redraws the button in its unfiltered state.
            selectedTagIdsPost.clear();
            setSelectedTagIdsPost(selectedTagIdsPost);
            setOperatorPost(null);
            if (listener != null) {
                listener.resetRecognitionWallFilter();
            }
        }
    }

    interface RecognitionWallListener {
        void resetRecognitionWallFilter();
    }
}
