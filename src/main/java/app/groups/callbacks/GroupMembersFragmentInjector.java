/*
 * Member-injection entry point for GroupDetailFragment; its injected fields stay unset until the
 * component method runs.
 */
package app.groups.callbacks;

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface GroupMembersFragmentInjector {
    void injectGroupDetailFragment(GroupDetailFragment groupDetailFragment);
}
