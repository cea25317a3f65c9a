/*
 * Lists six red-packet and gold tasks, each with a label, task name, sslocal link and reward. Only
 * taskName and reward are readable properties, because label and link lack val.
 */
package app.redpacket

/**
 * 红包任务类型，包含任务名
 */
enum class RedPacketTask(label: String, val taskName: String, link: String, val reward: Int) {
    /**
     * Reward values double from each entry to the next: 1, 2, 4, 8, 16, 32.
     */
    READ_GOLD("阅读领金币", "custom_task_1", "sslocal://custom_task_1", 1),
    LISTEN_GOLD("听书领金币", "custom_task_2", "sslocal://custom_task_2", 2),
    VIDEO_RED_PACKET("看视频领红包", "custom_task_3", "sslocal://custom_task_3", 4),
    READER_RED_PACKET("正文阅读红包", "custom_task_4", "sslocal://custom_task_4", 8),
    READER_EXIT_RED_PACKET("正文退出红包", "custom_task_5", "sslocal://custom_task_5", 16),
    DAILY_RED_PACKET("每日红包", "custom_task_6", "sslocal://custom_task_6", 32);
}
