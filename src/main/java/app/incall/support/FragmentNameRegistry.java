/*
 * Maps fixed integer codes to fragment or screen names in a static map filled once when the class
 * loads.
 */
package app.incall.support;

import android.text.TextUtils;

import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment;

import app.incall.ui3.ConferenceManagerFragment;
import app.incall.ui3.IncallDialogFragment;

import java.util.HashMap;

public final class FragmentNameRegistry {

    /**
     * Codes without an entry, such as 2 through 11, give null from get.
     */
    public static final HashMap<Integer, String> namesByCode = new HashMap<>();

    static {
        Class clsDialpadFragment = DialpadFragment.class;
        String simpleNameDialpadFragment = clsDialpadFragment.getSimpleName();
        // The literal suffix is never empty, so the name is always the simple class name plus
        // "#Dialer", for example DialpadFragment#Dialer. Code 16 does the same with "#InCall".
        namesByCode.put(1, !TextUtils.isEmpty("Dialer") ? simpleNameDialpadFragment.concat("#Dialer") : simpleNameDialpadFragment);
        namesByCode.put(12, "SendFeedback");

        namesByCode.put(13, "MainCallActivity");
        namesByCode.put(14, IncallDialogFragment.class.getSimpleName());
        namesByCode.put(15, ConferenceManagerFragment.class.getSimpleName());
        Class itClsDialpadFragment = DialpadFragment.class;
        String itSimpleNameDialpadFragment = itClsDialpadFragment.getSimpleName();
        namesByCode.put(16, !TextUtils.isEmpty("InCall") ? itSimpleNameDialpadFragment.concat("#InCall") : itSimpleNameDialpadFragment);

        namesByCode.put(17, "CallLogContextMenu");
    }
}
