/*
 * Holds a blog account's profile parsed from a fastjson object. createBlogInfoFromJson fills an
 * instance field by field and turns each element of the "posts" array into a BlogWorksEntity
 * through that class's own factory. It also lets the "name" and "avatar" keys override the
 * "mp_"-prefixed values read earlier. Instances are compared by id alone.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogEntity implements Serializable {
    public String avatar;
    public String name;
    public String mark;
    public String introduce;
    public String id;
    public String alias;
    public String sign;
    public String level;
    public String levelIcon;
    public String uuid;
    public String desc;
    public String integral;//积分
    public int type;
    public int works;
    public int contentCount;
    public int fans;
    public int contentNum;

    public int followNum;
    public boolean followed;
    /**
     * Stays null when the JSON has no "posts" array; an empty array gives an empty list.
     */
    public List<BlogWorksEntity> blogWorks;
    public boolean isFollow;



    /**
     * fastjson returns null for a missing string key and 0 or false for a missing int or boolean
     * key. A JSONException stops the remaining reads, but the partly filled entity is still
     * returned rather than null. A null jsonObject is not guarded and throws on the first read.
     */
    public static BlogEntity createBlogInfoFromJson(JSONObject jsonObject) {
        BlogEntity blogInfo = new BlogEntity();
        try {
            blogInfo.id = jsonObject.getString("mp_user_id");
            blogInfo.name = jsonObject.getString("mp_name");
            blogInfo.avatar = jsonObject.getString("mp_logo");
            blogInfo.mark = jsonObject.getString("mp_remark");
            blogInfo.introduce = jsonObject.getString("mp_introduce");
            blogInfo.alias = jsonObject.getString("alias");
            blogInfo.works = jsonObject.getIntValue("works");
            blogInfo.contentCount = jsonObject.getIntValue("content_count");
            blogInfo.fans = jsonObject.getIntValue("fans");
            blogInfo.type = jsonObject.getIntValue("mp_type");
            blogInfo.isFollow=jsonObject.getBooleanValue("is_follow");
            blogInfo.integral = jsonObject.getString("integral");
            // Each post is built by BlogWorksEntity's factory, which catches its own exceptions,
            // so one bad post does not abort the loop.
            JSONArray posts = jsonObject.getJSONArray("posts");
            if (posts != null) {
                List<BlogWorksEntity> worksEntities = new ArrayList<>();
                for (int i = 0; i < posts.size(); i++) {
                    worksEntities.add(BlogWorksEntity.createBlogWorksEntityFromJson(posts.getJSONObject(i)));
                }
                blogInfo.blogWorks = worksEntities;
            }
            // Order matters here: mp_name was stored first. For example, mp_name "Alpha" with name
            // "Beta" ends as "Beta". If StringUtils.isEmpty treats the "name" value as empty, the
            // name stays "Alpha". The avatar below follows the same rule against mp_logo.
            if(!StringUtils.isEmpty(jsonObject.getString("name"))){
                blogInfo.name=jsonObject.getString("name");
            }
            if(!StringUtils.isEmpty(jsonObject.getString("avatar"))){
                blogInfo.avatar=jsonObject.getString("avatar");
            }
            blogInfo.uuid=jsonObject.getString("uuid");
            blogInfo.desc=jsonObject.getString("desc");
            blogInfo.level=jsonObject.getString("level");
            blogInfo.levelIcon=jsonObject.getString("level_icon");
            blogInfo.followed=jsonObject.getBooleanValue("followed");
            blogInfo.followNum=jsonObject.getIntValue("follow_num");
            blogInfo.contentNum=jsonObject.getIntValue("content_num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj!=null&&obj instanceof BlogEntity) {
            BlogEntity entity = (BlogEntity) obj;
            // Equality rests only on id; every other field is ignored.
            return entity.id.equals(id);
        }else {
            return false;
        }
    }




}
