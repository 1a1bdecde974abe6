/*
 * Fills GroupsFragment's injected fields; the fragment must call it before reading them.
 */
package app.groups.callbacks;

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface GroupsFragmentInjector {
    void injectGroupsFragment(GroupsFragment groupsFragment);
}
