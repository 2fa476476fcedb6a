package pushpermission2

/**
 * What the push permission prompt asks of its actor: [PushPermissionStart] asks the system for
 * POST_NOTIFICATIONS; [PushPermissionRequest] goes on without asking.
 */
sealed class PushPermissionWish

object PushPermissionStart : PushPermissionWish()

object PushPermissionRequest : PushPermissionWish()
