package app.callbacks2

/**
 * The click group whose kind 0 opens the add-profile date picker and kind 2 ends-and-accepts a
 * call; the tree holds it as ActionClickListener2.
 */
internal typealias DispatchClickListener = ActionClickListener2
