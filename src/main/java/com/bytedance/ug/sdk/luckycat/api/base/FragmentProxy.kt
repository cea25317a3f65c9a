package com.bytedance.ug.sdk.luckycat.api.base

import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment

/**
 * A task tab whose fragment can ask for permissions itself (PermissionConfig.requestAllPermissions hands
 * it to PermissionHelper, which asks through getFragment()).
 */
interface FragmentProxy : ITaskTabFragment
