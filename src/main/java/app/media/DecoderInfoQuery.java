/*
 * Finds the decoders the device offers for a MIME type, filtered by secure and tunneling needs,
 * and caches them. It also holds small string and hash helpers and pass-through callbacks. Results
 * live in the static MediaCodecUtil.a map, keyed by MIME type and secure flag. The lookup runs
 * while holding the MediaCodecUtil class lock, so concurrent callers for one key scan the codecs
 * only once and then share the cached read-only list.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.preference.Preference;

import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.worker.Preconditions;

public final class DecoderInfoQuery implements events.ListenerRegistry.Callback, core.Operator,
        androidx.media3.exoplayer.mediacodec.c_2, Preference.d_2, base.Transform {
    public DecoderInfoQuery(ResultCallback.EventTime eventTime, int arg) {}

    /**
     * Folds one boolean into a running hash. For example, flag true, v 5 and v2 31 give (1231 + 5)
     * * 31 = 38316.
     */
    public static int hashStep(boolean flag, int v, int v2) {
        return (Boolean.hashCode(flag) + v) * v2;
    }

    /**
     * Joins the five strings in argument order. A null first argument throws, while a later null
     * is appended as the text null.
     */
    public static String concat(String string, String string2, String string3, String string4, String string5) {
        return new StringBuilder(string).append(string2).append(string3).append(string4).append(string5).toString();
    }

    /**
     * Changes the caller's builder as a side effect. For example, a builder holding n=, with v 3
     * and s ;, returns n=3;.
     */
    public static String appendAndBuild(StringBuilder stringBuilder, int v, String s) {
        stringBuilder.append(v);
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    /**
     * Returns the cached decoder list for the MIME type and secure flag, and scans the platform
     * codec list only when the cache has no entry.
     */
    public List a(String mimeType, boolean secure) throws MediaCodecUtil.DecoderQueryException {
        HashMap<MediaCodecUtil.a_2, List<androidx.media3.exoplayer.mediacodec.a_2>> cache = MediaCodecUtil.a;
        List decoderInfos;
        synchronized (MediaCodecUtil.class) {
            MediaCodecUtil.a_2 key = new MediaCodecUtil.a_2(mimeType, secure);
            HashMap<MediaCodecUtil.a_2, List<androidx.media3.exoplayer.mediacodec.a_2>> cachedInfos = MediaCodecUtil.a;
            decoderInfos = cachedInfos.get(key);
            if (decoderInfos == null) {
                // MV-HEVC lookups and secure lookups use MediaCodecList kind 1 (ALL_CODECS), and
                // all others use kind 0 (REGULAR_CODECS).
                int multiView = (mimeType.equals("video/mv-hevc") ? 1 : 0);
                int codecListKind = (secure || multiView != 0 ? 1 : 0);
                ArrayList found;
                try {
                    found = new ArrayList();
                    MediaCodecInfo[] codecInfos = new MediaCodecList(codecListKind).getCodecInfos();
                    int count = codecInfos.length;
                    for (int i = 0; i < count; ++i) {
                        if (codecInfos == null) {
                            codecInfos = new MediaCodecList(codecListKind).getCodecInfos();
                        }
                        MediaCodecInfo info = codecInfos[i];
                        // From API 29 on, alias entries are skipped so each codec is counted once
                        // under its real name. Older releases include every entry.
                        if (Build.VERSION.SDK_INT < 29 || !info.isAlias()) {
                            String name = info.getName();
                            // Encoders are ignored, and a null result from MediaCodecUtil.c drops
                            // the codec.
                            if (!info.isEncoder()) {
                                String codecMimeType = MediaCodecUtil.c(info, name, mimeType);
                                if (codecMimeType != null) {
                                    try {
                                        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(codecMimeType);
                                        boolean tunnelingSupported = capabilities.isFeatureSupported("tunneled-playback");
                                        boolean tunnelingRequired = capabilities.isFeatureRequired("tunneled-playback");
                                        boolean tunneling = key.c;
                                        // The flag read from key.c decides tunneling. A codec that
                                        // requires tunneling is kept only when the flag is set,
                                        // and a set flag keeps only codecs that support tunneling.
                                        if ((tunneling || !tunnelingRequired) && (!tunneling || tunnelingSupported)) {
                                            boolean secureSupported = capabilities.isFeatureSupported("secure-playback");
                                            boolean secureRequired = capabilities.isFeatureRequired("secure-playback");
                                            boolean keySecure = key.b;
                                            // Codecs that require secure playback are dropped for
                                            // non-secure requests.
                                            if (keySecure || !secureRequired) {
                                                if (keySecure && !secureSupported) {
                                                    continue;
                                                }
                                                // Before API 29, hardware acceleration is taken as
                                                // the opposite of MediaCodecUtil.e for this codec.
                                                boolean hardwareAccelerated = Build.VERSION.SDK_INT >= 29 ? info.isHardwareAccelerated() : !MediaCodecUtil.e(info, mimeType);
                                                boolean softwareOnly = MediaCodecUtil.e(info, mimeType);
                                                boolean vendor;
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    vendor = info.isVendor();
                                                } else {
                                                    String lowerName = Preconditions.toLowerInvariant(info.getName());
                                                    // Before API 29, a codec counts as vendor unless its
                                                    // lower-cased name starts with one of these platform
                                                    // prefixes. For example, c2.android.avc.decoder is
                                                    // not vendor.
                                                    vendor = !lowerName.startsWith("omx.google.")
                                                            && !lowerName.startsWith("c2.android.")
                                                            && !lowerName.startsWith("c2.google.");
                                                }
                                                // Secure support must match the request exactly. So
                                                // a non-secure request also drops codecs that
                                                // support secure playback, and a secure request
                                                // drops those that lack it.
                                                if (keySecure != secureSupported) {
                                                    continue;
                                                }
                                                found.add(androidx.media3.exoplayer.mediacodec.a_2.d(name, mimeType, codecMimeType, capabilities, hardwareAccelerated, softwareOnly, vendor, false));
                                                continue;
                                            }
                                        }
                                    }
                                    catch (Exception exception) {
                                        // The failing codec is logged before the exception is
                                        // rethrown. The outer catch wraps it in
                                        // DecoderQueryException, so one bad codec aborts the whole
                                        // scan and nothing is cached for the key.
                                        log.Log.d("MediaCodecUtil", "Failed to query codec " + name + " (" + codecMimeType + ")");
                                        throw exception;
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    throw new MediaCodecUtil.DecoderQueryException("Failed to query underlying media codecs", exception);
                }
                if (secure) {
                    found.isEmpty();
                }
                // The found list goes through MediaCodecUtil.a before being copied and stored.
                // Later calls for the same key return this stored list without rescanning.
                MediaCodecUtil.a(mimeType, found);
                decoderInfos = collect.ReadOnlyList.copyOf(found);
                cachedInfos.put(key, decoderInfos);
                return decoderInfos;
            }
        }
        return decoderInfos;
    }

    @Override
    public Object apply(Object object) {
        // Returns its argument unchanged and throws ClassCastException if it is not an Mp4Track.
        return (mp4.Mp4Track) object;
    }

    @Override
    public boolean e(Preference preference, Serializable serializable) {
        // Preference changes go to AppearanceFragment, and its boolean result is returned as is.
        return AppearanceFragment.handlePreferenceChange(preference, serializable);
    }

    /**
     * Notifies nothing: it throws on a null or non-ResultCallback argument and otherwise has no
     * effect.
     */
    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    public DecoderInfoQuery() {}
}
