/*
 * Serializable holder that keeps a list of course topics in one public field.
 */
package com.nb350.nbyb.v160.course;

import com.nb350.nbyb.bean.course.edu_topic;

import java.io.Serializable;
import java.util.List;

/**
 * 课程主题集合
 */
public class CourseTopics implements Serializable {
    public List<edu_topic> topics;
}
