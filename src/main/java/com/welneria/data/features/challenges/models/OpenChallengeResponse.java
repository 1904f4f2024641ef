/*
 * Holds the details of one open challenge as Gson decodes them from the JSON keys named in
 * @SerializedName, and flattens them into an Android Parcel and back. Several accessors pass
 * through to the nested MemberResponse. With no member, boost and ranking read as null, lock state
 * and the join button read as false, and their setters do nothing. writeToParcel and the Parcel
 * constructor each handle the superclass first and then the same fields in the same order. The two
 * sequences must change together, or every later read takes the wrong value. getBadgeType can
 * overwrite the stored badge type, and the new value then also goes into the parcel.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import view.util.UiUtils2;

import java.util.List;

/**
 * Challenge details filled by Gson and carried through Parcel. Some fields are never written to
 * the parcel: rankingTotal, tags, popupsCount, offTopicEnabled, isCalculating,
 * canChangeSuggestedPhotos and isFromNobSuggestion. After unparceling they hold their initializer
 * values or Java defaults.
 */
public class OpenChallengeResponse extends ChallengeResponse {
    @SerializedName("ranking_total")
    private RankingTotalResponse rankingTotal;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("welcome_message")
    private String welcomeMessage;
    @SerializedName("description_title")
    private String descriptionTitle;
    private List<AwardResponse> prizes;
    private List<SponsorResponse> sponsors;
    private List<RuleResponse> rules;
    private List<PopupResponse> popups;
    private int votes;
    @SerializedName("is_premium")
    private boolean isPremium;
    @SerializedName("popups_count")
    private int popupsCount;

    @SerializedName("max_photo_submits")
    private int maxPhotoSubmits;
    private ChallengeStatusResponse status;
    @SerializedName("boost_enable")
    private boolean boostEnabled;
    @SerializedName("prizes_worth")
    private String prizesCost;
    private ExhibitionDialogDataResponse apply;
    @SerializedName("badge_text")
    private String badgeText;
    private MemberResponse member;
    public String badge_right;
    public String badge_left;
    /**
     * Gson builds through the no-arg constructor, so this stays Exhibition when the JSON has no
     * badge key.
     */
    @SerializedName("badge")
    private BadgeTypeResponse badgeType = BadgeTypeResponse.Exhibition;
    @SerializedName("media")
    public List<ChallengeMediaResponse> challengeMediaList;
    /**
     * Boxed, so it can be null. isMatch() and writeToParcel both treat null as false.
     */
    @SerializedName("is_match")
    private Boolean isMatch = Boolean.FALSE;
    @SerializedName("image_id")
    public String imageId;
    @SerializedName("short_description")
    private String shortDescription = "";
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("entries")
    private int entries;
    @SerializedName("players")
    private int players;
    @SerializedName("leading_members")
    private TopRankingResponse topRanking;
    @SerializedName("guru_info")
    private GuruResponse guru;
    private boolean isCalculating = false;
    private boolean canChangeSuggestedPhotos = true;
    @SerializedName("enable_off_topic")
    private boolean offTopicEnabled;

    private boolean isFromNobSuggestion = false;

    /**
     * Used by Gson, which then fills the fields. The initializers for badgeType, isMatch,
     * shortDescription and the flags apply first.
     */
    public OpenChallengeResponse() {
    }

    public MemberResponse getMember() {
        return member;
    }

    public void setMember(MemberResponse member) {
        this.member = member;
    }

    /**
     * True when either member.suggested_images or member.getSuggestedImagesInUse() has at least
     * one item. A null member, two null lists or two empty lists give false. Example:
     * suggested_images empty and an in-use list of 2 items gives true.
     */
    public boolean isSuggested() {
        if (member != null && (member.getSuggestedImagesInUse() != null || member.suggested_images != null)) {
            return (member != null && member.suggested_images != null && member.suggested_images.size() > 0) ||
                    (member.getSuggestedImagesInUse() != null && member.getSuggestedImagesInUse().size() > 0);
        }

        return false;
    }

    public int getMaxPhotoSubmits() {
        return maxPhotoSubmits;
    }

    public void setMaxPhotoSubmits(int maxPhotoSubmits) {
        this.maxPhotoSubmits = maxPhotoSubmits;
    }

    public void setBadgeType(BadgeTypeResponse badgeType) {
        this.badgeType = badgeType;
    }

    public String getBadgeRight() {
        return badge_right;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Forwards to member. With no member the call is dropped and isLockedByTime() keeps returning
     * false.
     */
    public void setIsLocked(boolean isLocked) {
        if (member != null) {
            member.setIsLocked(isLocked);
        }
    }

    public boolean isMatch() {
        return Boolean.TRUE.equals(isMatch);
    }

    public void setMatch(Boolean match) {
        isMatch = match;
    }

    /**
     * False without a member; otherwise member.canShowButton() decides.
     */
    public boolean isCanJoinOrSubmit() {
        return member != null && member.canShowButton();
    }

    public void setBadgeRight(String badge_right) {
        this.badge_right = badge_right;
    }

    public String getBadgeLeft() {
        return badge_left;
    }

    public void setBadgeLeft(String badge_left) {
        this.badge_left = badge_left;
    }

    public List<ChallengeMediaResponse> getChallengeMediaList() {
        return challengeMediaList;
    }

    public void setApply(ExhibitionDialogDataResponse apply) {
        this.apply = apply;
    }

    public boolean isBoostEnabled() {
        return boostEnabled;
    }

    public void setBoostEnabled(boolean boostEnabled) {
        this.boostEnabled = boostEnabled;
    }

    public int getPopupsCount() {
        return popupsCount;
    }

    public ExhibitionDialogDataResponse getApply() {
        return apply;
    }

    public GuruResponse getGuru() {
        return guru;
    }

    public void setGuru(GuruResponse guru) {
        this.guru = guru;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public int getEntries() {
        return entries;
    }

    public void setEntries(int entries) {
        this.entries = entries;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public List<AwardResponse> getPrizes() {
        return prizes;
    }

    /**
     * Returns the same list as getPrizes(), and setAwards replaces it for both.
     */
    public List<AwardResponse> getAwards() {
        return prizes;
    }

    public void setAwards(List<AwardResponse> prizes) {
        this.prizes = prizes;
    }

    public List<SponsorResponse> getSponsors() {
        return sponsors;
    }

    public void setSponsors(List<SponsorResponse> sponsors) {
        this.sponsors = sponsors;
    }

    public List<RuleResponse> getRules() {
        return rules;
    }

    public void setRules(List<RuleResponse> rules) {
        this.rules = rules;
    }

    public List<PopupResponse> getPopups() {
        return popups;
    }

    public void setPopups(List<PopupResponse> popups) {
        this.popups = popups;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Boost is stored on member, not on this object, so this is null while member is null.
     */
    public BoostResponse getBoost() {
        return member == null ? null : member.getBoost();
    }

    /**
     * Ignored while member is null, so member has to be set before a boost can be stored. The same
     * holds for setRanking.
     */
    public void setBoost(BoostResponse boost) {
        if (member != null) {
            member.setBoost(boost);
        }
    }

    public RankingResponse getRanking() {
        return member == null ? null : member.getRanking();
    }

    public void setRanking(RankingResponse ranking) {
        if (member != null) {
            member.setRanking(ranking);
        }
    }

    public TopRankingResponse getTopRanking() {
        return topRanking;
    }

    public void setTopRanking(TopRankingResponse topRanking) {
        this.topRanking = topRanking;
    }

    public boolean isLockedByTime() {
        return member != null && member.isLocked();
    }

    /**
     * Compares the type held by the superclass.
     */
    public boolean isPractice() {
        return getType() == ChallengeTypeResponse.Practice;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Passes memberId and imageId to UiUtils2.buildPhotoUrl with the fixed arguments 800 and
     * false. Either id may be null if the JSON or the parcel lacked it.
     */
    public String getChallengePhotoUrl() {
        return UiUtils2.buildPhotoUrl(memberId, imageId, 800, false);
    }

    public void setPopupsCount(int popupsCount) {
        this.popupsCount = popupsCount;
    }

    public ChallengeStatusResponse getStatus() {
        return status;
    }

    public void setStatus(ChallengeStatusResponse status) {
        this.status = status;
    }

    public String getPrizesCost() {
        return prizesCost;
    }

    public void setPrizesCost(String prizesCost) {
        this.prizesCost = prizesCost;
    }

    public void setCanChangeSuggestedPhotos(boolean suggestedImagesCanChange) {
        this.canChangeSuggestedPhotos = suggestedImagesCanChange;
    }

    public boolean isCanChangeSuggestedPhotos() {
        return canChangeSuggestedPhotos;
    }

    public void setCalculating(boolean calculating) {
        isCalculating = calculating;
    }

    public boolean isCalculating() {
        return isCalculating;
    }

    public void setRankingTotal(RankingTotalResponse rankingTotal) {
        this.rankingTotal = rankingTotal;
    }

    public RankingTotalResponse getRankingTotal() {
        return rankingTotal;
    }

    public boolean isFromNobSuggestion() {
        return isFromNobSuggestion;
    }

    public void setFromNobSuggestion(boolean fromNobSuggestion) {
        isFromNobSuggestion = fromNobSuggestion;
    }

    /**
     * When getType() is Battle, the stored badgeType is overwritten with Battle before it is
     * returned. The change stays in the field and is what writeToParcel later stores. For any
     * other type the stored value is returned, which may be null after unparceling.
     */
    public BadgeTypeResponse getBadgeType() {
        if (getType() == ChallengeTypeResponse.Battle) {
            badgeType = BadgeTypeResponse.Battle;
        }
        return badgeType;
    }

    public boolean isOffTopicEnabled() {
        return offTopicEnabled;
    }

    public void setOffTopicEnabled(boolean offTopicEnabled) {
        this.offTopicEnabled = offTopicEnabled;
    }

    /**
     * Covers only some fields: member, media, ids, badges and the counts of entries and players
     * are left out.
     */
    @Override
    public String toString() {
        return "OpenChallenge{" +
                "welcomeMessage='" + welcomeMessage + '\'' +
                ", descriptionTitle='" + descriptionTitle + '\'' +
                ", prizes=" + prizes +
                ", sponsors=" + sponsors +
                ", rules=" + rules +
                ", popups=" + popups +
                ", popupsCount=" + popupsCount +
                ", guru=" + guru +
                ", votes=" + votes +
                ", isPremium=" + isPremium +
                ", topRanking=" + topRanking +
                ", rankingTotal=" + rankingTotal +
                ", maxPhotoSubmits=" + maxPhotoSubmits +
                ", status=" + status +
                ", boostEnabled=" + boostEnabled +
                ", prizesCost='" + prizesCost + '\'' +
                ", apply=" + apply +
                ", badgeText='" + badgeText + '\'' +
                '}';
    }

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, matching the super(in) call at the top of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // writeTypedList marks a null list, so createTypedArrayList gives null back rather than an
        // empty list.
        dest.writeTypedList(this.popups);
        dest.writeString(this.welcomeMessage);
        dest.writeString(this.descriptionTitle);
        dest.writeTypedList(this.prizes);
        dest.writeTypedList(this.sponsors);
        dest.writeTypedList(this.rules);
        // A null topRanking or guru is written as a fresh default instance. After a round trip
        // these fields hold objects even if they were null before.
        dest.writeParcelable(this.topRanking != null ? this.getTopRanking() : new TopRankingResponse(), flags);
        dest.writeParcelable(this.guru != null ? this.guru : new GuruResponse(), flags);
        dest.writeInt(this.votes);
        dest.writeString(this.prizesCost);
        dest.writeByte((byte) (this.isPremium ? 1 : 0));
        dest.writeByte((byte) (this.boostEnabled ? 1 : 0));
        dest.writeInt(maxPhotoSubmits);
        // A null status is stored as the ordinal of NONE, so it returns as NONE as long as that
        // ordinal passes the read-side check.
        dest.writeInt((status != null ? status : ChallengeStatusResponse.NONE).ordinal());
        dest.writeParcelable(apply, flags);
        dest.writeString(badgeText);
        dest.writeParcelable(member, flags);
        dest.writeString(badge_right);
        dest.writeString(badge_left);
        // -1 marks a null badge type, and the constructor maps -1 back to null.
        dest.writeInt(badgeType == null ? -1:badgeType.ordinal());
        // Untyped writeList, read back by readArrayList with the ChallengeMediaResponse class
        // loader.
        dest.writeList(challengeMediaList);
        // A null isMatch is written as 0 and returns as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(this.isMatch) ? 1 : 0));
        dest.writeString(this.imageId);
        dest.writeString(this.shortDescription);
        dest.writeInt(entries);
        dest.writeInt(players);
        dest.writeString(this.memberId);
    }

    /**
     * Field initializers run after super(in) and before these reads. The badgeType and isMatch
     * defaults are therefore replaced by the values from the parcel.
     */
    public OpenChallengeResponse(Parcel in) {
        super(in);
        this.popups = in.createTypedArrayList(PopupResponse.CREATOR);
        this.welcomeMessage = in.readString();
        this.descriptionTitle = in.readString();
        this.prizes = in.createTypedArrayList(AwardResponse.CREATOR);
        this.sponsors = in.createTypedArrayList(SponsorResponse.CREATOR);
        this.rules = in.createTypedArrayList(RuleResponse.CREATOR);
        this.topRanking = in.readParcelable(TopRankingResponse.class.getClassLoader());
        this.guru = in.readParcelable(GuruResponse.class.getClassLoader());
        this.votes = in.readInt();
        this.prizesCost = in.readString();
        this.isPremium = in.readByte() != 0;
        this.boostEnabled = in.readByte() != 0;
        maxPhotoSubmits = in.readInt();
        int ordinal = in.readInt();
        // Only ordinals 0 to 3 become a status, and any other value leaves status null. Example: a
        // stored 2 gives ChallengeStatusResponse.values()[2].
        if (ordinal < 4) {
            status = ChallengeStatusResponse.values()[ordinal];
        }
        apply = in.readParcelable(ExhibitionDialogDataResponse.class.getClassLoader());
        badgeText = in.readString();
        member = in.readParcelable(MemberResponse.class.getClassLoader());
        badge_right = in.readString();
        badge_left = in.readString();
        ordinal = in.readInt();
        // -1 restores null. Any other value indexes BadgeTypeResponse.values(), so the enum order
        // must be the same when writing and reading.
        badgeType = ordinal == -1? null:BadgeTypeResponse.values()[ordinal];
        challengeMediaList = in.readArrayList(ChallengeMediaResponse.class.getClassLoader());
        isMatch = in.readByte() != 0;
        imageId = in.readString();
        shortDescription = in.readString();
        entries = in.readInt();
        players = in.readInt();
        memberId = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays. createFromParcel hands the parcel to the
     * constructor above.
     */
    public static final Parcelable.Creator<OpenChallengeResponse> CREATOR = new Parcelable.Creator<>() {
        public OpenChallengeResponse createFromParcel(Parcel source) {
            return new OpenChallengeResponse(source);
        }

        public OpenChallengeResponse[] newArray(int size) {
            return new OpenChallengeResponse[size];
        }
    };
}
