/*
 * Declares the suspend-style storage operations for affiliate ads: clear all, read all, and insert
 * a list. Each takes a Continuation and returns an Object result.
 */
package app.dao;

import com.zenvovo.phoneapp.data.model.AffiliateAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AffiliateAdDao {
    Object deleteAllAffiliateAds(Continuation<? super Unit> continuation);

    Object getAffiliateAds(Continuation<? super List<AffiliateAd>> continuation);

    Object insertAffiliateAds(List<AffiliateAd> list, Continuation<? super Unit> continuation);
}
