/*
 * Finds the object that should receive call-screen callbacks. It tries the parent fragment if that
 * implements CallScreenListener, then the activity if it does, then whatever a HostProvider
 * activity resolves. Otherwise it returns null.
 */
package app.dialer.ui;

import androidx.fragment.app.Fragment;
import callscreen.CallScreenListener;

public final class HostFinder {
   public static Object findHost(Fragment fragment) {
      if (CallScreenListener.class.isInstance((Object)null)) {
         return null;
      } else {
         Fragment parentFragment = fragment.getParentFragment();
         if (CallScreenListener.class.isInstance(parentFragment)) {
            return parentFragment;
         } else if (CallScreenListener.class.isInstance(fragment.getActivity())) {
            return fragment.getActivity();
         } else {
            // The provider's result is returned without checking its type.
            return fragment.getActivity() instanceof HostFinder.HostProvider ? ((HostFinder.HostProvider)fragment.getActivity()).resolve() : null;
         }
      }
   }

   public interface HostProvider {
      Object resolve();
   }
}
