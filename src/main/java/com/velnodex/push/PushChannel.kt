package com.velnodex.push

enum class PushChannel(private val code: Int) {
    HUAWEI(1),     // 华为
    XIAOMI(2),     // 小米
    VIVO(3),       // Vivo
    OPPO(4),       // Oppo
    GE_TUI(5),     // 个推
    J_PUSH(6);     // 极光

    fun getCode(): Int {
        return code
    }

}
