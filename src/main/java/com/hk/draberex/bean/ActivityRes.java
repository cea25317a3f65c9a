/*
 * Carries an activity record and its list of task entries as public fields that callers read and
 * write directly, with no accessors or checks; unset ints stay 0, and unset strings and the task
 * list stay null.
 */
package com.hk.draberex.bean;

import java.util.List;

public class ActivityRes {


        public String activity_title;
        public String activity_code;
        public String activity_desc;
        public String activity_rule_desc;
        public String activity_image;
        public int notice;
        public int signDays;
        public String reward_desc;
        public int id;
        public int currentSignTaskId;
        public List<TasksDTO> tasks;


        /**
         * One task entry, declared as a static nested type, so an instance can be created without
         * an enclosing ActivityRes.
         */
        public static class TasksDTO {
            public int activity_id;
            public int id;
            public int sign_index;
            public String title;
            public String desc;
            public int ad_reward_read_time;
            public int ad_reward_type;
            public int sign_reward_read_time;
            public int sign_reward_type;
            public int reward_times;
            public int status;
            public String create_time;
            public String update_time;
            public int signStatus;
            public int ad_reward_vip_time;
        }
}
