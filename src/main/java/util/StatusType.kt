package util

/** Whether the growth SDK's own side (its luckycat service) is part of this app: ExtraStatusHelper. */
enum class StatusType {
    INCLUDE_STATUS,
    EXCLUDE_STATUS
}
