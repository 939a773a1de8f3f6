/*
 * Shows up to 20 comments for the document id passed in the fragment arguments and keeps
 * refreshing them while the fragment is resumed. init reads the id, builds a CommonAdapter that
 * binds each Comment's author nickname, avatar, text and creation date, and runs a first load.
 * onResume registers a four-second interval in mCompositeSubscription that calls load again on
 * each tick. load queries the Comment class with AVQuery and replaces the adapter's rows when the
 * query succeeds.
 */
package com.calbedor.wsapp.fragment.live;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.adapter.CommonAdapter;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class LiveRoomFragment extends BaseFragment
{
    private RecyclerView listview;

    private CommonAdapter<Comment> adapter;

    private String id;

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_liveroom;
    }

    @Override
    public void init()
    {
        // Without arguments, id stays null and load filters docId on null.
        if (getArguments() != null)
        {
            id = getArguments().getString("id");
        }

        listview = (RecyclerView) findView(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter = new CommonAdapter<Comment>(getActivity(), R.layout.item_liveroom_layout)
        {

            @Override
            public void setItemData(CommonAdapter.ViewHolder holder, Comment item, int position)
            {
                Context context = holder.itemView.getContext();
                CircleImageView img_user = (CircleImageView) holder.getView(R.id.img_user);
                // Nickname and avatar are set only when the user object came back with the
                // comment; an empty avatar URL skips the image load.
                if (item.getUser() != null)
                {
                    holder.setText(R.id.user_name, item.getUser().getNickName());
                    if (!TextUtils.isEmpty(item.getUser().getUserAvatar())) {
                        ImageLoaderUtil.newInstance().loadImageSquare(context, item.getUser().getUserAvatar(), img_user);
                    }
                }
                holder.setText(R.id.content_txt, item.getContent());
                // Only the day is shown, so comments from the same day display identical times.
                holder.setText(R.id.time_txt, getTime(item.getCreatedAt()));
            }
        };
        listview.setAdapter(adapter);

        load();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Poll for new comments every four seconds
        mCompositeSubscription.add(Observable.interval(4, TimeUnit.SECONDS).subscribe(new Action1<Long>()
        {
            @Override
            public void call(Long aLong)
            {
                // Each tick re-runs the whole query and replaces the list; the first tick comes
                // four seconds after resume, so the load from init covers the screen until then.
                load();
            }
        }));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    private String getTime(Date date)
    {
        // The formatter is created per call because SimpleDateFormat holds mutable state and is
        // not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    private void load()
    {
        // Filters on docId equal to the argument id; include("user") fetches the linked user in
        // the same request so getUser() has its fields, and limit(20) caps the rows returned.
        AVQuery<Comment> query = new AVQuery<>("Comment");
        query.whereEqualTo("docId", id);
        query.include("user");
        query.limit(20);
        query.findInBackground(new FindCallback<Comment>()
        {
            @Override
            public void done(List<Comment> list, AVException e)
            {
                // On an error or a null list the adapter keeps its current rows; on success the
                // list replaces them wholesale.
                if (e == null && list != null)
                {
                    adapter.setData(list);
                }
            }
        });
    }
}
