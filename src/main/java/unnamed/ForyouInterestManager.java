/*
 * Keeps interest data and user-checked tag ids per post, both keyed by doc id, in one process-wide
 * instance. fetchInterestIfFollowed or fetchForyouInterest requests the interest data when the
 * user is logged in and stores the response body under the doc id once it arrives;
 * getForyouInterest and getInterestIdList read it back, and removeCommittedInterest drops it. The
 * checked-tag methods add, remove and query tag ids in one HashSet per doc id, and clearAll
 * empties both maps.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ForyouInterest;

import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForyouInterestManager {

    /**
     * volatile lets other threads see the fully built instance in the double-checked getInstance.
     */
    private volatile static ForyouInterestManager instance = null;

    public static ForyouInterestManager getInstance() {
        if (instance == null) {
            synchronized (ForyouInterestManager.class) {
                // The second check under the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new ForyouInterestManager();
                }
            }
        }
        return instance;
    }

    private HashMap<String, ForyouInterest> interestMap = new HashMap<>();

    private HashMap<String, HashSet<Integer>> checkedTagsMap = new HashMap<>();

    private ForyouInterestManager() {
    }

    public void fetchInterestIfFollowed(VeeuVideoItem videoItem) {
        // Only posts marked followed by interest trigger a request; a null item or post bean does
        // nothing.
        if (videoItem != null && videoItem.getPostBean() != null && videoItem.getPostBean().isFollowed_by_interest()) {
            ForyouInterestManager
                    .getInstance()
                    .fetchForyouInterest(videoItem
                            .getPostBean()
                            .getDoc_id());
        }
    }

    public void fetchForyouInterest(final String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "fetchForyouInterest doc id = [%s]", docId);
        // Without a login, no request is made and nothing is cached.
        if (!VeeuApiService.isLogIn()) {
            Logger.warn("ForyouInterestQuestionnaireDataManager", "not login");
            return;
        }
        VeeuApiService.getInterest(new Callback<ForyouInterest>() {
            @Override
            public void onResponse(Call<ForyouInterest> call, Response<ForyouInterest> response) {
                Logger.debug("ForyouInterestQuestionnaireDataManager", "onResponse = [%s]", response);
                // The result is stored under the doc id captured by this callback, because the
                // request is made without it. A later response for the same id replaces the
                // earlier one, the stored body may be null, and unsuccessful responses leave the
                // map unchanged.
                if (response != null && response.isSuccessful() && interestMap != null) {
                    interestMap.put(docId, response.body());
                }
            }

            @Override
            public void onFailure(Call<ForyouInterest> call, Throwable t) {
                Logger.logException(t);
            }
        });
    }

    public ForyouInterest getForyouInterest(final String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "getForyouInterest doc id = [%s]", docId);
        // A null or empty doc id returns null without a lookup, as does an id that was never
        // fetched.
        return interestMap == null || TextUtils.isEmpty(docId) ? null : interestMap.get(docId);
    }

    public void removeCommittedInterest(final String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "removeCommitInterestQuestionnaire doc id = [%s]", docId);
        if (TextUtils.isEmpty(docId) || interestMap == null || !interestMap.containsKey(docId)) {
            return;
        }
        interestMap.remove(docId);
    }

    public void addCheckedTag(final String docId, final Integer tagId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "addCheckedAndUnCommittedTags doc id = [%s] , tagId = [%s]", docId, tagId);
        if (TextUtils.isEmpty(docId) || checkedTagsMap == null) {
            return;
        }
        // The first tag for a doc id creates its set, and later tags join that set; a tag added
        // twice is kept once by the HashSet.
        if (checkedTagsMap.containsKey(docId)) {
            HashSet<Integer> set = checkedTagsMap.get(docId);
            set.add(tagId);
            checkedTagsMap.put(docId, set);
        } else {
            HashSet<Integer> set = new HashSet<>();
            set.add(tagId);
            checkedTagsMap.put(docId, set);
        }
    }

    public void removeCheckedTag(final String docId, final int tagId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "removeCheckedTags doc id = [%s] , tagId = [%s]", docId, tagId);
        if (TextUtils.isEmpty(docId) || checkedTagsMap == null || !checkedTagsMap.containsKey(docId)) {
            return;
        }
        HashSet<Integer> set = checkedTagsMap.get(docId);
        // tagId is boxed to an Integer, so the set removes the matching value.
        set.remove(tagId);
        checkedTagsMap.put(docId, set);
    }

    public void clearCheckedTags(final String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "removeCheckedTags doc id = [%s] ", docId);
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // The removal runs later on the feeds executor instead of in this call, so getCheckedTags
        // called right afterwards may still return the old set.
        FeedsManager.getIns().getExecutorService().submit(
                () -> {
                    if (checkedTagsMap != null && checkedTagsMap.containsKey(docId)) {
                        checkedTagsMap.remove(docId);
                    }
                });
    }

    public HashSet<Integer> getCheckedTags(final String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "getCheckedTags doc id = [%s] ", docId);
        return TextUtils.isEmpty(docId) || checkedTagsMap == null ? null : checkedTagsMap.get(docId);
    }

    public boolean isTagChecked(final String docId, final Integer tagId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "getCheckedTags doc id = [%s] tagId = [%s]", docId, tagId);
        if (TextUtils.isEmpty(docId) || tagId == null || checkedTagsMap == null) {
            return false;
        }
        HashSet<Integer> set = checkedTagsMap.get(docId);
        // A doc id with no set yet counts as unchecked.
        if (set == null) {
            return false;
        }
        return set.contains(tagId);
    }

    public void clearAll(){
        if(checkedTagsMap != null){
            checkedTagsMap.clear();
        }
        if(interestMap != null){
            interestMap.clear();
        }
    }

    public HashSet<Integer> getInterestIdList(String docId) {
        Logger.debug("ForyouInterestQuestionnaireDataManager", "getInterestIdList doc id = [%s]", docId);
        if(TextUtils.isEmpty(docId) || interestMap == null || !interestMap.containsKey(docId)){
            return null;
        }
        ForyouInterest interests = interestMap.get(docId);
        // Returns null instead of an empty set when the data is missing or its list is empty;
        // otherwise the ids are gathered into a set, so a repeated id appears once.
        if(interests != null && interests.getInterest_list() != null && interests.getInterest_list().size() > 0){
            HashSet<Integer> set = new HashSet<>();
            for(ForyouInterest.InterestList item: interests.getInterest_list()){
                set.add(item.getId());
            }
            return set;
        }
        return null;
    }
}
