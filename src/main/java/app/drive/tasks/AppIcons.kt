/*
 * Maps stored icon and layout keys to what the app shows for them: a launcher component name for
 * an icon key, a list of selectable icons built from the "app_icon" preference, a random drawable
 * resource, and an inflated call-screen preview for a layout key. The icon key strings are shared
 * across functions: the value read from preferences in buildAppIconList is the same kind of key
 * that resolveIconComponent turns into a component name. The inflation function checks that each
 * layout holds the child views it needs and throws naming the first one it cannot find.
 */
package app.drive.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.media.ProductLoader
import app.ui.binding.CallCardBinding
import app.ui.binding.CallInfoBinding
import com.zenvovo.phoneapp.data.model.AppIcon
import com.zenvovo.phoneapp.modules.incallui.Fragments.ResizingTextTextView
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * Returns the launcher component name that belongs to the app icon [id],
 * falling back to the default icon.
 */
fun resolveIconComponent(context: Context, id: String): String {
    // The package name is read on every call, so each resolved name depends on the context passed
    // in.
    val packageName: String? = context.getPackageName()
    // Each known key gets the package name with a fixed suffix added through ProductLoader.concat;
    // any unrecognised key, including an empty one, resolves the same way as "ICON_DEFAULT".
    return when (id) {
        "ICON_GRADIENT" -> ProductLoader.concat(packageName, ".Gradient")
        "ICON_DEFAULT" -> ProductLoader.concat(packageName, ".DefaultIcon")
        "ICON_SAMSUNG" -> ProductLoader.concat(packageName, ".Samsung")
        "ICON_GOOGLE" -> ProductLoader.concat(packageName, ".Google")
        "ICON_KITKAT" -> ProductLoader.concat(packageName, ".Kitkat")
        "ICON_IOS" -> ProductLoader.concat(packageName, ".IOS")
        "ICON_WHITE_BLUE" -> ProductLoader.concat(packageName, ".WhiteBlue")
        "ICON_BLACK" -> ProductLoader.concat(packageName, ".Black")
        "ICON_GREEN" -> ProductLoader.concat(packageName, ".Green")
        "ICON_IMAGE" -> ProductLoader.concat(packageName, ".Image")
        "ICON_KITTY" -> ProductLoader.concat(packageName, ".Kitty")
        "ICON_BLUE" -> ProductLoader.concat(packageName, ".Blue")
        else -> ProductLoader.concat(packageName, ".DefaultIcon")
    }
}

/**
 * Builds the list of selectable app icons, marking the one stored under "app_icon" as selected.
 */
fun buildAppIconList(context: Context): ArrayList<AppIcon> {
    // A missing preference and a stored null both become "ICON_DEFAULT", so with nothing stored
    // the first entry is the selected one.
    val selectedIcon: String =
        JoltPreference(context).instance.getString("app_icon", "ICON_DEFAULT") ?: "ICON_DEFAULT"
    // The list keeps insertion order, so entries appear in the order they are added below, with
    // the default icon first.
    val iconList: ArrayList<AppIcon> = ArrayList()
    // Only the default entry gets a label from a string resource; every later entry is added with
    // an empty label.
    val defaultName = context.getString(2132083437)
    // Each entry is marked selected by an exact string comparison with the stored key, so at most
    // one entry is selected; a stored key that matches none of the twelve leaves all of them
    // unselected.
    iconList.add(AppIcon(2131230858, "ICON_DEFAULT", defaultName, selectedIcon == "ICON_DEFAULT"))
    iconList.add(AppIcon(2131230856, "ICON_BLACK", "", selectedIcon == "ICON_BLACK"))
    iconList.add(AppIcon(2131230861, "ICON_GREEN", "", selectedIcon == "ICON_GREEN"))
    iconList.add(AppIcon(2131230859, "ICON_GOOGLE", "", selectedIcon == "ICON_GOOGLE"))
    iconList.add(AppIcon(2131230866, "ICON_SAMSUNG", "", selectedIcon == "ICON_SAMSUNG"))
    iconList.add(AppIcon(2131230857, "ICON_BLUE", "", selectedIcon == "ICON_BLUE"))
    iconList.add(AppIcon(2131230867, "ICON_WHITE_BLUE", "", selectedIcon == "ICON_WHITE_BLUE"))
    iconList.add(AppIcon(2131230864, "ICON_KITKAT", "", selectedIcon == "ICON_KITKAT"))
    iconList.add(AppIcon(2131230862, "ICON_IMAGE", "", selectedIcon == "ICON_IMAGE"))
    iconList.add(AppIcon(2131230863, "ICON_IOS", "", selectedIcon == "ICON_IOS"))
    iconList.add(AppIcon(2131230860, "ICON_GRADIENT", "", selectedIcon == "ICON_GRADIENT"))
    iconList.add(AppIcon(2131230865, "ICON_KITTY", "", selectedIcon == "ICON_KITTY"))
    return iconList
}

/**
 * Picks one of ten drawable resources at random.
 */
fun pickRandomIconRes(): Int {
    // The list always holds ten values, so random() always has something to pick and cannot fail
    // on an empty list; each call builds the list again and draws from the default random source.
    return listOf(
        2131231543, 2131231545, 2131231546, 2131231547,
        2131231548, 2131231549, 2131231550, 2131231551, 2131231552, 2131231544
    ).random()
}

/**
 * Inflates the call screen layout named by [current] and returns its root,
 * falling back to the default layout.
 */
fun inflateLayoutPreview(
    inflater: LayoutInflater,
    current: String,
): LinearLayout {
    // The when has no else branch, so an unknown key skips every case and reaches the fallback
    // after it.
    when (current) {
        "LAYOUT_BLUE_BERRY" -> {
            // Inflating with a null parent and attachToRoot false returns the layout root
            // unattached, so the caller decides where it goes.
            val view = inflater.inflate(2131624048, null, false)
            // Seven child ids are checked in a fixed order, and each failing branch stores the id
            // that failed, so the exception below names the first missing view.
            val missingId: Int
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131427441) != null) {
                if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131427633) != null) {
                    if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                        if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131428490) != null) {
                            // The cast to LinearLayout happens before the last three checks, so a
                            // root of another type throws ClassCastException there instead of
                            // reaching those lookups.
                            val root = view as LinearLayout
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131428873) != null) {
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428874) != null) {
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131428875) != null) {
                                        return root
                                    }
                                    // This is reached only when the first six lookups succeeded
                                    // and the last one returned null.
                                    missingId = 2131428875
                                } else {
                                    missingId = 2131428874
                                }
                            } else {
                                missingId = 2131428873
                            }
                        } else {
                            missingId = 2131428490
                        }
                    } else {
                        missingId = 2131427643
                    }
                } else {
                    missingId = 2131427633
                }
            } else {
                missingId = 2131427441
            }
            // The numeric id is turned into its full resource name only for the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        "LAYOUT_COMPACT" -> {
            // This case passes the inflated view to CallInfoBinding.bind rather than checking
            // children here, and it returns that binding's root cast to LinearLayout.
            return CallInfoBinding.bind(inflater.inflate(2131624092, null, false)).root as LinearLayout
        }

        "LAYOUT_MINIMAL" -> {
            val view = inflater.inflate(2131624374, null, false)
            // The initial value stands for the third lookup, whose failure path stores nothing, so
            // missingId is already correct if only that check fails.
            var missingId = 2131428598
            if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131428490) != null) {
                    if (ViewBindings.findChildViewById<TextView>(view, 2131428598) != null) {
                        return view as LinearLayout
                    }
                } else {
                    missingId = 2131428490
                }
            } else {
                missingId = 2131427643
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        "LAYOUT_HORIZON" -> {
            // This case checks the same seven ids in the same order as the first case but inflates
            // a different layout.
            val view = inflater.inflate(2131624238, null, false)
            val missingId: Int
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131427441) != null) {
                if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131427633) != null) {
                    if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                        if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131428490) != null) {
                            val root = view as LinearLayout
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131428873) != null) {
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428874) != null) {
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131428875) != null) {
                                        return root
                                    }
                                    missingId = 2131428875
                                } else {
                                    missingId = 2131428874
                                }
                            } else {
                                missingId = 2131428873
                            }
                        } else {
                            missingId = 2131428490
                        }
                    } else {
                        missingId = 2131427643
                    }
                } else {
                    missingId = 2131427633
                }
            } else {
                missingId = 2131427441
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        "LAYOUT_DEFAULT" -> {
            // The default case inflates through CallCardBinding with no parent, and it is also
            // what the fallback at the end of the function does.
            return CallCardBinding.inflate(inflater).root as LinearLayout
        }

        "LAYOUT_MATERIAL_3" -> {
            val view = inflater.inflate(2131624351, null, false)
            // As in the minimal case, the initial value covers the third lookup, whose failure
            // path stores nothing.
            var missingId = 2131427952
            if (ViewBindings.findChildViewById<TextView>(view, 2131427602) != null) {
                if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                    if (ViewBindings.findChildViewById<TextView>(view, 2131427952) != null) {
                        if (ViewBindings.findChildViewById<TextView>(view, 2131428490) != null) {
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428874) != null) {
                                if (ViewBindings.findChildViewById<TextView>(view, 2131428875) != null) {
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131429193) != null) {
                                        return view as LinearLayout
                                    }
                                    missingId = 2131429193
                                } else {
                                    missingId = 2131428875
                                }
                            } else {
                                missingId = 2131428874
                            }
                        } else {
                            missingId = 2131428490
                        }
                    }
                } else {
                    missingId = 2131427643
                }
            } else {
                missingId = 2131427602
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        "LAYOUT_HUAWEI" -> {
            val view = inflater.inflate(2131624241, null, false)
            // The initial value covers the third lookup; the fourth id is stored just before its
            // own lookup, because its failure path stores nothing either.
            var missingId = 2131428598
            if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                if (ViewBindings.findChildViewById<ResizingTextTextView>(view, 2131428490) != null) {
                    if (ViewBindings.findChildViewById<TextView>(view, 2131428598) != null) {
                        // If this ImageView lookup fails, the function falls through to the throw
                        // with this id already stored.
                        missingId = 2131428604
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131428604) != null) {
                            val root = view as LinearLayout
                            if (ViewBindings.findChildViewById<TextView>(view, 2131429193) != null) {
                                return root
                            }
                            missingId = 2131429193
                        }
                    }
                } else {
                    missingId = 2131428490
                }
            } else {
                missingId = 2131427643
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        "LAYOUT_IPHONE" -> {
            // This case checks the same seven ids in the same order as the material case, with the
            // same initial value covering the unassigned third failure.
            val view = inflater.inflate(2131624045, null, false)
            var missingId = 2131427952
            if (ViewBindings.findChildViewById<TextView>(view, 2131427602) != null) {
                if (ViewBindings.findChildViewById<ViewStub>(view, 2131427643) != null) {
                    if (ViewBindings.findChildViewById<TextView>(view, 2131427952) != null) {
                        if (ViewBindings.findChildViewById<TextView>(view, 2131428490) != null) {
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428874) != null) {
                                if (ViewBindings.findChildViewById<TextView>(view, 2131428875) != null) {
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131429193) != null) {
                                        return view as LinearLayout
                                    }
                                    missingId = 2131429193
                                } else {
                                    missingId = 2131428875
                                }
                            } else {
                                missingId = 2131428874
                            }
                        } else {
                            missingId = 2131428490
                        }
                    }
                } else {
                    missingId = 2131427643
                }
            } else {
                missingId = 2131427602
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
    // Reached for any key that no case matched, so an unknown or empty key still gets the default
    // layout.
    return CallCardBinding.inflate(inflater).root as LinearLayout
}
