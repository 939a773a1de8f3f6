/*
 * Shows a list of top News items as one banner row in a MultiType list. onBindViewHolder collects
 * the titles, hands the News objects themselves to the Banner as its images, and leaves
 * GlideImageLoader to turn each News into a picture. A tap is mapped back to its News and
 * zero-based index before it reaches the topic listener.
 */
package com.calbedor.wsapp.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.myinterface.OnTopicClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class NewsTopicViewProvider extends ItemViewProvider<Object, NewsTopicViewProvider.ViewHolder> {

    private OnTopicClickListener onTopicClickListener;

    public NewsTopicViewProvider(OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The root of the layout must be a Banner, because onBindViewHolder casts itemView to it.
        View root = inflater.inflate(R.layout.item_news_topic, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Object topics) {
        // This cast is unchecked: the item bound to this provider must be a List<News>, or
        // iterating it fails with ClassCastException.
        final List<News> top_news = (List<News>) topics;

        List<String> titles = new ArrayList<>();
        // The titles line up with top_news by index, one title per item.
        for (News top_new : top_news) {
            titles.add(top_new.getTitle());
        }

        Banner banner = (Banner) holder.itemView;
        banner.setBannerStyle(5);

        banner.setIndicatorGravity(7);
        banner.setBannerTitles(titles);
        banner.setImages(top_news);
        banner.setImageLoader(new GlideImageLoader());

        // banner positions start at 1
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (onTopicClickListener != null) {
                    onTopicClickListener.onTopicClick(top_news.get(position - 1), position - 1);
                }
            }
        });
        // start is called last, after the titles, images, loader and click listener are set.
        banner.start();
    }

    static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            News news = (News) path;
            // The default is set before the load, so a News without images keeps the default
            // picture.
            imageView.setImageResource(R.drawable.ic_default_rectangle);
            if (news.getImages() != null && news.getImages().size() > 0) {
                ImageLoaderUtil.newInstance().loadImageRectangle(context, news.getImages().get(0), imageView);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
