/*
 * Parses the start-up menu answer. code, appInfo and personaliseNav go into instance fields, and
 * the domain config, task rules and mpName go into statics. The statics are shared by every
 * instance and keep the values of the last answer that carried them. appInfo, personaliseNav and
 * the nested classes are filled by fastjson's bean mapping rather than by key-by-key reads.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu answer read at start: the app configuration (appInfo) and the channel groups a user
 * may pick (personaliseNav). The site's domain config, the task rules and the public-account name
 * are kept statically, for the screens that read them later from a fresh instance.
 */
public class MenuListEntity implements Serializable {
    /**
     * Replaced only when an answer carries domain_config; otherwise the previous value, or null,
     * remains.
     */
    public static DomainConfig domainConfig;
    /**
     * Follows the same rule as domainConfig and is replaced only when task_rules is present.
     */
    public static List<TaskRule> taskRuleList;
    /**
     * Unlike the other two statics, this is reassigned on every parse that reaches it, so an
     * answer without mp_name resets it to null.
     */
    private static String mpName;

    public int code;
    public AppInfoEntity appInfo;
    public List<PersonaliseNav> personaliseNav;

    public MenuListEntity() {
    }

    /**
     * The public-account name ("mp_name") of the last menu answer, or null before one was parsed.
     */
    public String getMpName() {
        // Reads the static field, so any instance, even a new empty one, returns the same value.
        return mpName;
    }

    /**
     * A null json throws at the first read, and the catch returns an entity with code 0, null
     * appInfo and null personaliseNav, leaving every static untouched.
     */
    public static MenuListEntity createMenuListEntityFromJson(JSONObject json) {
        MenuListEntity entity = new MenuListEntity();
        try {
            entity.code = json.getIntValue("code");
            // Checking for the object first keeps appInfo null when app_info is absent.
            if (json.getJSONObject("app_info") != null) {
                entity.appInfo = json.getObject("app_info", AppInfoEntity.class);
            }
            JSONArray navs = json.getJSONArray("personalise_nav");
            // The empty list set here keeps personaliseNav non-null when the array is absent;
            // toJavaList replaces it otherwise.
            entity.personaliseNav = new ArrayList<>();
            if (navs != null) {
                entity.personaliseNav = navs.toJavaList(PersonaliseNav.class);
            }
            // If an earlier read throws, the statics below keep their previous values.
            if (json.getJSONObject("domain_config") != null) {
                domainConfig = json.getObject("domain_config", DomainConfig.class);
            }
            JSONArray taskRules = json.getJSONArray("task_rules");
            if (taskRules != null) {
                taskRuleList = taskRules.toJavaList(TaskRule.class);
            }
            mpName = json.getString("mp_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * The site's language (lang "ug" or Chinese).
     */
    public static class DomainConfig implements Serializable {
        public String lang;
    }

    /**
     * A task-centre rule, e.g. action "read" with the seconds to read (targetValue).
     */
    public static class TaskRule implements Serializable {
        public String action;
        public int targetValue;
    }

    /**
     * The channel groups a bottom tab (binding) lets the user choose from, and the channels it
     * always has (defaultMobileLists).
     */
    public static class PersonaliseNav implements Serializable {
        /**
         * The fields are private with getters and setters, and fastjson uses the setters when it
         * builds this class from personalise_nav.
         */
        private String binding;
        private boolean enablePersonalise;
        private List<String> defaultMobileLists;
        private List<PersonaLise> personaLise;

        public String getBinding() {
            return binding;
        }

        public void setBinding(String binding) {
            this.binding = binding;
        }

        public boolean isEnablePersonalise() {
            return enablePersonalise;
        }

        public void setEnablePersonalise(boolean enablePersonalise) {
            this.enablePersonalise = enablePersonalise;
        }

        public List<String> getDefaultMobileLists() {
            return defaultMobileLists;
        }

        public void setDefaultMobileLists(List<String> defaultMobileLists) {
            this.defaultMobileLists = defaultMobileLists;
        }

        public List<PersonaLise> getPersonaLise() {
            return personaLise;
        }

        public void setPersonaLise(List<PersonaLise> personaLise) {
            this.personaLise = personaLise;
        }

        /**
         * A channel group: its name, icon and the ids of its channels (list).
         */
        public static class PersonaLise implements Serializable {
            /**
             * Filled through these setters in the same way as PersonaliseNav.
             */
            private String id;
            private String name;
            private String icon;
            private String iconMainColor;
            private List<String> list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconMainColor() {
                return iconMainColor;
            }

            public void setIconMainColor(String iconMainColor) {
                this.iconMainColor = iconMainColor;
            }

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }
        }
    }
}
