package app.permissionrequest

import app.listeners2.ListenerHolder
import app.listeners2.SelectionManager

/** A request for runtime permissions; [listeners] hear its outcome. */
abstract class BasePermissionRequest : ListenerHolder(), SelectionManager
