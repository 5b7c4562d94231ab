package permission

/** Set on a permission request; the request goes on as it is. */
class PermissionInterceptor
