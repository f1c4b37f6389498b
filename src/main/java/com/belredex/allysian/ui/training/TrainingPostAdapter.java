package com.belredex.allysian.ui.training;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lessons of one tier, searchable by title. allPosts keeps the full list behind the filter.
 */
class TrainingPostAdapter extends BaseAdapter<TPost, TrainingPostHolder> implements Filterable {

    interface ShowImageEvent {
        void showPostImage(String fileUrl, ImageView imageView, float ratio);
    }

    private final ShowImageEvent showImageEvent;
    private List<TPost> allPosts = new ArrayList<>();

    TrainingPostAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingPostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingPostHolder(inflater.inflate(R.layout.item_training_post, parent, false), showImageEvent);
    }

    @Override
    public void setDataSource(List<TPost> dataSource) {
        super.setDataSource(dataSource);
        allPosts = new ArrayList<>(this.dataSource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<TPost> found = new ArrayList<>();
                for (TPost post : allPosts) {
                    if (TextUtils.isEmpty(query) || (post.title != null && post.title.toLowerCase().contains(query))) {
                        found.add(post);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dataSource = (List<TPost>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
