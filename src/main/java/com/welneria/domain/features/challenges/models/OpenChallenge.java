/*
 * Extends Challenge with the data an open challenge shows: description texts, prizes, sponsors,
 * rules, popups, rankings, badges, media and the current member's entry state. Member-scoped
 * values such as boost, ranking and lock or join state are not stored here. They are read from and
 * written to the held Member. Each such accessor returns null or false, or does nothing, when no
 * member is set. Parceling appends this class's fields after the parent's, so writeToParcel and
 * the Parcel constructor must keep the same order, and the nested Member is parceled whole through
 * writeParcelable.
 */
package com.welneria.domain.features.challenges.models;

import com.welneria.app.types.ChallengeStatus;
import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.domain.common.models.remote.Boost;

import view.util.UiUtils2;

import java.util.List;

public class OpenChallenge extends Challenge {

    /**
     * Rebuilds through the Parcel constructor, which first runs Challenge's own Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OpenChallenge> CREATOR = new Parcelable.Creator<OpenChallenge>() {
        @Override
        public OpenChallenge createFromParcel(Parcel source) {
            return new OpenChallenge(source);
        }

        @Override
        public OpenChallenge[] newArray(int size) {
            return new OpenChallenge[size];
        }
    };
    private List<Popup> popups;
    private String welcomeMessage;
    private String descriptionTitle;
    private List<Award> prizes;
    private List<Sponsor> sponsors;
    private List<Rule> rules;
    private int popupsCount;
    private Guru guru;
    private int votes;
    private boolean isPremium;
    private TopRanking topRanking;
    private RankingTotal rankingTotal;
    private ExhibitionDialogData apply;
    private String badgeText;
    /**
     * Holds the current member's state; several getters and setters below delegate to it and fall
     * back when it is null.
     */
    private Member member;
    public boolean applied;
    public String badge_right;
    public String badge_left;
    /**
     * Starts as Exhibition; getBadgeType switches it to Battle for battle challenges, and a parcel
     * carrying -1 leaves it null.
     */
    private BadgeType badgeType = BadgeType.Exhibition;
    private boolean isCalculating = false;

    public boolean isCanChangeSuggestedPhotos() {
        return canChangeSuggestedPhotos;
    }

    public void setCanChangeSuggestedPhotos(boolean canChangeSuggestedPhotos) {
        this.canChangeSuggestedPhotos = canChangeSuggestedPhotos;
    }

    /**
     * Starts as true and is not parceled, so a challenge rebuilt from a parcel allows changing
     * suggested photos until the setter says otherwise.
     */
    private boolean canChangeSuggestedPhotos = true;

    public boolean isFromNobSuggestion() {
        return isFromNobSuggestion;
    }

    public void setFromNobSuggestion(boolean fromNobSuggestion) {
        isFromNobSuggestion = fromNobSuggestion;
    }

    private boolean isFromNobSuggestion = false;

    private int maxPhotoSubmits;
    private ChallengeStatus status;
    private Boolean isMatch = false;
    private boolean offTopicEnabled;
    /**
     * Starts empty rather than null; the Parcel constructor replaces it with whatever was written,
     * which may be null.
     */
    private String shortDescription = "";
    private List<String> tags;
    private boolean boostEnabled;
    public String imageId;
    private String prizesCost;
    private int entries;
    private int players;
    public String memberId;
    private List<ChallengeMedia> challengeMediaList;

    public OpenChallenge() {
    }

    public ExhibitionDialogData getApply() {
        return apply;
    }

    /**
     * Same list as getPrizes; setAwards replaces it for both.
     */
    public List<Award> getAwards() {
        return prizes;
    }

    public String getBadgeLeft() {
        return badge_left;
    }

    public String getBadgeRight() {
        return badge_right;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public BadgeType getBadgeType() {
        // Writes Battle into badgeType as a side effect, so it stays Battle for later calls until
        // setBadgeType replaces it; other types return whatever was set or parceled.
        if (getType() == ChallengeType.Battle) {
            badgeType = BadgeType.Battle;
        }
        return badgeType;
    }

    public Boost getBoost() {
        // The boost lives on the member, so with no member there is none to return.
        if (member == null) {
            return null;
        }
        return member.getBoost();
    }

    public List<ChallengeMedia> getChallengeMediaList() {
        return challengeMediaList;
    }

    /**
     * Built at width 800 from memberId and imageId.
     */
    public String getChallengePhotoUrl() {
        return UiUtils2.buildPhotoUrl(memberId, imageId, 800, false);
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public int getEntries() {
        return entries;
    }

    public Guru getGuru() {
        return guru;
    }

    public String getImageId() {
        return this.imageId;
    }

    public int getMaxPhotoSubmits() {
        return maxPhotoSubmits;
    }

    public Member getMember() {
        return member;
    }

    public int getPlayers() {
        return players;
    }

    public List<Popup> getPopups() {
        return popups;
    }

    public int getPopupsCount() {
        return popupsCount;
    }

    public List<Award> getPrizes() {
        return prizes;
    }

    public String getPrizesCost() {
        return prizesCost;
    }

    public Ranking getRanking() {
        if (member == null) {
            return null;
        }
        return member.getRanking();
    }

    public RankingTotal getRankingTotal() {
        return rankingTotal;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<Sponsor> getSponsors() {
        return sponsors;
    }

    public ChallengeStatus getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public TopRanking getTopRanking() {
        return topRanking;
    }

    public int getVotes() {
        return votes;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public boolean isBoostEnabled() {
        return boostEnabled;
    }

    public boolean isCalculating() {
        return isCalculating;
    }

    public boolean isCanJoinOrSubmit() {
        // True when the member's submit_state is set and is not not_allowed, for example join or
        // join_unlock; false without a member.
        if (member != null) {
            return member.canShowButton();
        }
        return false;
    }

    public boolean isLockedByTime() {
        // Locked only when the member's submit_state is join_unlock.
        if (member == null) {
            return false;
        }
        return member.isLocked();
    }

    public boolean isMatch() {
        return this.isMatch;
    }

    public boolean isOffTopicEnabled() {
        return offTopicEnabled;
    }

    public boolean isPractice() {
        // Depends only on getType from Challenge, not on the member.
        return getType() == ChallengeType.Practice;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSuggested() {
        // Returns true only when a member exists and at least one of its two suggested-photo lists
        // has an element. For example, an empty suggested_images with one photo in
        // suggestedImagesInUse gives true, and both empty or null gives false.
        if (member != null && (member.getSuggestedImagesInUse() != null || member.suggested_images != null)) {
            if ((member == null || member.suggested_images == null || member.suggested_images.size() <= 0) &&
                    (member.getSuggestedImagesInUse() == null || member.getSuggestedImagesInUse().size() <= 0)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setApply(ExhibitionDialogData apply) {
        this.apply = apply;
    }

    public void setAwards(List<Award> awards) {
        this.prizes = awards;
    }


    public void setBadgeLeft(String badge_left) {
        this.badge_left = badge_left;
    }

    public void setBadgeRight(String badge_right) {
        this.badge_right = badge_right;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public void setBadgeType(BadgeType badgeType) {
        this.badgeType = badgeType;
    }

    public void setBoost(Boost boost) {
        // Dropped silently when no member is set, so setMember must come first for the boost to
        // stick; getBoost then reads it back from that member.
        if (member != null) {
            member.setBoost(boost);
        }
    }

    public void setBoostEnabled(boolean boostEnabled) {
        this.boostEnabled = boostEnabled;
    }

    public void setCalculating(boolean calculating) {
        isCalculating = calculating;
    }

    public void setChallengeMediaList(List<ChallengeMedia> challengeMediaList) {
        this.challengeMediaList = challengeMediaList;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setEntries(int entries) {
        this.entries = entries;
    }

    public void setGuru(Guru guru) {
        this.guru = guru;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setIsLocked(boolean isLocked) {
        if (member != null) {
            // Delegates to Member.setIsLocked, so false moves the state to join and true changes
            // nothing; with no member there is no effect.
            member.setIsLocked(isLocked);
        }
    }

    public void setMatch(boolean match) {
        this.isMatch = match;
    }

    public void setMaxPhotoSubmits(int maxPhotoSubmits) {
        this.maxPhotoSubmits = maxPhotoSubmits;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setOffTopicEnabled(boolean offTopicEnabled) {
        this.offTopicEnabled = offTopicEnabled;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setPopups(List<Popup> popups) {
        this.popups = popups;
    }

    public void setPopupsCount(int popupsCount) {
        this.popupsCount = popupsCount;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setPrizesCost(String prizesCost) {
        this.prizesCost = prizesCost;
    }

    public void setRanking(Ranking ranking) {
        // As with setBoost, nothing is stored without a member, and getRanking reads the value
        // back from that member.
        if (member != null) {
            member.setRanking(ranking);
        }
    }

    public void setRankingTotal(RankingTotal rankingTotal) {
        this.rankingTotal = rankingTotal;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSponsors(List<Sponsor> sponsors) {
        this.sponsors = sponsors;
    }

    public void setStatus(ChallengeStatus status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTopRanking(TopRanking topRanking) {
        this.topRanking = topRanking;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    @Override
    public String toString() {
        // Covers only the listed fields; member, badge strings, badge type, media list, image id,
        // entries and players are not printed.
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
     * Parent fields are written first here and read first in the constructor. Every field after
     * them must keep the same order and type on both sides. popupsCount, rankingTotal,
     * offTopicEnabled, tags, applied, isCalculating, canChangeSuggestedPhotos and
     * isFromNobSuggestion are not written, so they come back at their field defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.popups);
        dest.writeString(this.welcomeMessage);
        dest.writeString(this.descriptionTitle);
        dest.writeTypedList(this.prizes);
        dest.writeTypedList(this.sponsors);
        dest.writeTypedList(this.rules);
        // Null topRanking and guru are replaced by new empty instances, so after a round trip both
        // are default objects rather than null.
        dest.writeParcelable(topRanking != null ? getTopRanking() : new TopRanking(), flags);
        dest.writeParcelable(guru != null ? guru : new Guru(), flags);
        dest.writeInt(this.votes);
        dest.writeString(this.prizesCost);
        dest.writeByte(isPremium ? (byte) 1 : 0);
        dest.writeByte(boostEnabled ? (byte) 1 : 0);
        dest.writeInt(this.maxPhotoSubmits);
        // A null status goes out as the NONE ordinal; the constructor maps it back through
        // ChallengeStatus.values().
        dest.writeInt((status == null ? ChallengeStatus.NONE : status).ordinal());
        dest.writeParcelable(this.apply, flags);
        dest.writeString(this.badgeText);
        // The whole Member goes through its own writeToParcel, which leaves out its chest and
        // achievements.
        dest.writeParcelable(member, flags);
        dest.writeString(badge_right);
        dest.writeString(badge_left);
        // -1 marks a null badgeType; otherwise the ordinal is sent and indexed back into
        // BadgeType.values().
        dest.writeInt(badgeType == null ? -1 : badgeType.ordinal());
        // Untyped writeList records each element's class, which is why readArrayList needs the
        // ChallengeMedia class loader to rebuild them.
        dest.writeList(challengeMediaList);
        dest.writeByte(isMatch ? (byte) 1 : (byte) 0);
        dest.writeString(imageId);
        dest.writeString(memberId);
        dest.writeString(shortDescription);
        dest.writeInt(entries);
        dest.writeInt(players);
    }

    public OpenChallenge(Parcel in) {
        // Must run first so the read position matches writeToParcel, which also writes the parent
        // fields first. This class's field initializers run after it and before the reads below.
        super(in);
        this.popups = in.createTypedArrayList(Popup.CREATOR);
        this.welcomeMessage = in.readString();
        this.descriptionTitle = in.readString();
        this.prizes = in.createTypedArrayList(Award.CREATOR);
        this.sponsors = in.createTypedArrayList(Sponsor.CREATOR);
        this.rules = in.createTypedArrayList(Rule.CREATOR);
        this.topRanking = in.readParcelable(TopRanking.class.getClassLoader());
        this.guru = in.readParcelable(Guru.class.getClassLoader());
        this.votes = in.readInt();
        this.prizesCost = in.readString();
        this.isPremium = in.readByte() != 0;
        this.boostEnabled = in.readByte() != 0;
        this.maxPhotoSubmits = in.readInt();
        int statusVal = in.readInt();
        // Values of 4 or more are skipped and leave status null; lower values index
        // ChallengeStatus.values().
        if (statusVal < 4) {
            this.status = ChallengeStatus.values()[statusVal];
        }
        this.apply = in.readParcelable(ExhibitionDialogData.class.getClassLoader());
        this.badgeText = in.readString();
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.badge_right = in.readString();
        this.badge_left = in.readString();
        int badgeIntValue = in.readInt();
        // -1 gives null here, not the Exhibition value the field starts with.
        this.badgeType = badgeIntValue != -1 ? BadgeType.values()[badgeIntValue] : null;
        this.challengeMediaList = in.readArrayList(ChallengeMedia.class.getClassLoader());
        this.isMatch = in.readByte() != 0;
        this.imageId = in.readString();
        this.memberId = in.readString();
        this.shortDescription = in.readString();
        this.entries = in.readInt();
        this.players = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
