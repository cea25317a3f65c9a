// Stand-in for the growth (luckycat) SDK (not served): the progress of a multi-stage task.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

import java.util.ArrayList;
import java.util.List;

public class TaskProgress {
    private final List<TaskStep> detailTaskSteps = new ArrayList<>();
    private boolean taskDone;

    public TaskProgress(List<TaskStep> steps, boolean taskDone) {
        detailTaskSteps.addAll(steps);
        this.taskDone = taskDone;
    }

    public List<TaskStep> getDetailTaskSteps() { return detailTaskSteps; }

    public boolean isTaskDone() { return taskDone; }
}
