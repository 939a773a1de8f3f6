/*
 * Picks, for each list item, the class key under which its view provider is looked up; the item
 * itself is passed on unchanged, which is why providers such as the ad one take plain News. Any
 * List becomes NewsTopic, a News is keyed by its doc type code, and everything else falls back to
 * NewsText.
 */
package com.calbedor.wsapp.holder;

import android.support.annotation.NonNull;

import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.NewsAd;
import com.calbedor.wsapp.entity.NewsGalleryLinear;
import com.calbedor.wsapp.entity.NewsIcon;
import com.calbedor.wsapp.entity.NewsImageText;
import com.calbedor.wsapp.entity.NewsLive;
import com.calbedor.wsapp.entity.NewsSubject;
import com.calbedor.wsapp.entity.NewsSubjectIcon;
import com.calbedor.wsapp.entity.NewsSubjectListIcon;
import com.calbedor.wsapp.entity.NewsText;
import com.calbedor.wsapp.entity.NewsTopic;
import com.calbedor.wsapp.entity.NewsVideo;

import java.util.List;

import me.drakeet.multitype.FlatTypeClassAdapter;

/**
 * 类型匹配
 */

public class GlobalFlatTypeClassAdapter extends FlatTypeClassAdapter {

    @Override
    @NonNull
    public Class onFlattenClass(@NonNull Object item) {
        Class clazz;
        // Tested before News, so a List item never reaches the doc type switch.
        if (item instanceof List) {
            clazz = NewsTopic.class;
        } else if (item instanceof News) {
            News news = (News) item;

            // Codes 0 to 9 each map to one class; for example, doc type 7 gives NewsAd and 4 gives
            // NewsVideo.
            switch (news.getDocType()) {
                case 0:
                    clazz = NewsText.class;
                    break;

                case 1:
                    clazz = NewsImageText.class;
                    break;

                case 2:
                    clazz = NewsIcon.class;
                    break;

                case 3:
                    clazz = NewsGalleryLinear.class;
                    break;

                case 4:
                    clazz = NewsVideo.class;
                    break;

                case 5:
                    clazz = NewsLive.class;
                    break;
                case 6:
                    clazz = NewsSubject.class;
                    break;

                case 7:
                    clazz = NewsAd.class;
                    break;

                case 8:
                    clazz = NewsSubjectIcon.class;
                    break;

                case 9:
                    clazz = NewsSubjectListIcon.class;
                    break;
                // Any other code, including negative ones, falls back to NewsText.
                default:
                    clazz = NewsText.class;
                    break;
            }


        } else {
            // Items that are neither a List nor a News are also keyed as NewsText.
            clazz = NewsText.class;
        }
        return clazz;
    }
}
