/*
 * Builds a list screen in code. A RecyclerView is added to the common layout's content frame, an
 * inline adapter draws each course with CourseItemView, and one learning-center request fills the
 * courses list. The adapter reads that list directly, so the callback appends to it and then tells
 * the adapter to redraw everything.
 */
package com.drabetro.client.ui.course.center;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CourseRequest;
import com.drabetro.client.data.model.LearningCenterEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.newsitem.CourseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses the user is learning; a tap opens the course.
 */
public class LearnCenterActivity extends BaseActivity<ActivityCommonBinding> {

    /**
     * This list is the adapter's only data, and it is filled once, by the request in
     * afterInitView.
     */
    private final List<NewsItemEntity> courses = new ArrayList<>();

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.learn_center);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.flContent.addView(recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CourseItemView view = new CourseItemView(parent.getContext());
                // Full width and its own height, as fits the rows of a vertical list.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so an empty subclass is made to wrap the bare view.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NewsItemEntity entity = courses.get(position);
                ((CourseItemView) holder.itemView).bindData(entity);
                // Set on every bind because holders are reused; the lambda holds the entity of
                // this binding, not the entity the row first showed.
                holder.itemView.setOnClickListener(v -> ActivityUtils.startDetailActivity(activity, new Intent(), entity));
            }

            @Override
            public int getItemCount() {
                return courses.size();
            }
        };
        recyclerView.setAdapter(adapter);
        CourseRequest.getInstance(activity).getCourseLearningCenter(false, result -> {
            try {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") == 0) {
                    LearningCenterEntity entity = LearningCenterEntity.createEntityFromJson(json.getJSONObject("data"));
                    // A missing learnings list leaves the screen empty instead of failing.
                    if (entity.learnings != null) {
                        courses.addAll(entity.learnings);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on success and failure alike. After a parse error or a nonzero code the list is
            // unchanged, so the redraw shows the same rows.
            adapter.notifyDataSetChanged();
        });
    }
}
