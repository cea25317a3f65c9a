// Stand-in for the growth (luckycat) SDK (not served): the progress of a multi-stage task.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class TaskProgress {
}
