/*
 * Holds one open challenge as Gson builds it from JSON under the @SerializedName keys, and carries
 * it between Android components as a Parcelable that extends the base Challenge. Per-member state
 * (ranking, boost, time lock, join ability) lives in the nested Member, so the getters and setters
 * for that state only reach it through member. The Parcel constructor must read every field in
 * exactly the order and type that writeToParcel writes it, after the superclass has read its own
 * part. getShortDescription falls back to the first sentence of the welcome message when no short
 * description was given.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.gsv2.ui.challenges.models.Boost;
import com.welneria.app.types.BadgeType;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.app.types.ChallengeType;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.Award;
import com.welneria.domain.features.challenges.models.Guru;
import com.welneria.domain.features.challenges.models.Rule;
import com.welneria.domain.features.challenges.models.Sponsor;

import java.util.List;

public class OpenChallenge extends Challenge {
    @SerializedName("popups_count")
    private int popupsCount;
    @SerializedName("welcome_message")
    private String welcomeMessage;
    @SerializedName("description_title")
    private String descriptionTitle;
    @SerializedName("ranking_total")
    private RankingTotal rankingTotal;
    private List<Popup> popups;
    private ExhibitionDialogData apply;
    private List<Award> prizes;
    private List<Rule> rules;
    private List<Sponsor> sponsors;
    @SerializedName("leading_members")
    private TopRanking topRanking;
    @SerializedName("guru_info")
    private Guru guru;
    private int votes;
    private ChallengeStatus status;
    @SerializedName("max_photo_submits")
    private int maxPhotoSubmits;
    @SerializedName("is_premium")
    private boolean isPremium;
    @SerializedName("tags")
    private List<String> tags;
    private Member member;
    @SerializedName("prizes_worth")
    private String prizesCost;
    /**
     * Starts as empty so that getShortDescription can call isEmpty on it. Because the class has a
     * no-arg constructor, Gson keeps this default when the key is missing.
     */
    @SerializedName("short_description")
    private String shortDescription = "";

    @SerializedName("enable_off_topic")
    private boolean offTopicEnabled;

    /**
     * memberId and imageId are the two ids that getChallengePhotoUrl passes to
     * GuruUtil.getImageUrl.
     */
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("image_id")
    public String imageId;

    @SerializedName("badge_text")
    private String badgeText;
    @SerializedName("badge_left")
    public String badge_left;
    @SerializedName("badge_right")
    public String badge_right;

    /**
     * Exhibition is the default when the JSON has no badge key; getBadgeType may replace it with
     * Battle.
     */
    @SerializedName("badge")
    private BadgeType badgeType = BadgeType.Exhibition;

    @SerializedName("media")
    private List<ChallengeMedia> challengeMediaList;

    @SerializedName("boost_enable")
    private boolean boostEnabled;

    /**
     * Boxed, so a JSON null can end up here; isMatch() and writeToParcel both read it through
     * Boolean.TRUE.equals, which treats null as false.
     */
    @SerializedName("is_match")
    private Boolean isMatch = false;

    /**
     * Never written to the parcel, so it is false again after a parcel round trip.
     */
    private boolean isCalculating = false;
    /**
     * Public and not parcelled, so an unparcelled copy always has false here.
     */
    public boolean applied;

    @SerializedName("entries")
    private int entries;

    @SerializedName("players")
    private  int players;


    public OpenChallenge() {
        super();
    }

    public ExhibitionDialogData getApply() {
        return apply;
    }

    /**
     * Returns the same list as getPrizes; both read the prizes field.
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

    /**
     * This has a side effect. When the base type is Battle, the stored badgeType is overwritten
     * with Battle, and that value stays and is what writeToParcel later writes.
     */
    public BadgeType getBadgeType() {
        if (getType() == ChallengeType.Battle) {
            badgeType = BadgeType.Battle;
        }

        return badgeType;
    }

    /**
     * Returns null when no member is attached, because the boost is kept on the Member and not on
     * the challenge.
     */
    public Boost getBoost() {
        if (member == null) {
            return null;
        }
        return member.getBoost();
    }

    public List<ChallengeMedia> getChallengeMediaList() {
        return challengeMediaList;
    }

    public String getChallengePhotoUrl() {
        return GuruUtil.getImageUrl(memberId, imageId, 800, false);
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
        return imageId;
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

    /**
     * Returns null without a member, in the same way as getBoost.
     */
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

    /**
     * Returns shortDescription unchanged when it is not empty. Otherwise it strips the HTML from
     * the welcome message and cuts the text just after the earliest '.', '!' or '?'. Example:
     * "Shoot sunsets. Win!" has '.' at 13 and '!' at 18, so minIndex becomes 13, then 14, and the
     * result is "Shoot sunsets.".
     */
    public String getShortDescription() {
        String shortDcp = "";
        if (!shortDescription.isEmpty()) {
            shortDcp = shortDescription;
        } else {
            final String noHtml = AppCompatUtils.htmlToString(getWelcomeMessage());
            String [] dels = new String[]{".","!","?"};
            // Starting at the text length means that, when no delimiter is found, nothing is cut.
            int minIndex = noHtml.length();
            // first sentence, up to and including the earliest delimiter
            for (String dl : dels) {
                int tmpIndex = noHtml.indexOf(dl);
                if (tmpIndex != -1 && minIndex > tmpIndex) {
                    minIndex = tmpIndex;
                }
            }
            // Moves past the delimiter so that it is kept. When no delimiter was found, minIndex
            // goes from length to length+1 and Math.min clamps it back. So "Hello" stays "Hello",
            // and an empty text gives "".
            minIndex++;
            shortDcp = noHtml.substring(0, Math.min(minIndex, noHtml.length()));
        }
        return shortDcp;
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

    /**
     * Returns false without a member; otherwise it uses Member.canShowButton.
     */
    public boolean isCanJoinOrSubmit() {
        if (member != null) {
            return member.canShowButton();
        }
        return false;
    }

    /**
     * Returns false when there is no member, so a challenge without member data is never reported
     * as locked.
     */
    public boolean isLockedByTime() {
        if (member == null) {
            return false;
        }
        return member.isLocked();
    }

    public boolean isMatch() {
        return Boolean.TRUE.equals(isMatch);
    }

    public boolean isOffTopicEnabled() {
        return offTopicEnabled;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * Returns true when the member has a non-empty suggested_images list or, failing that, a
     * non-empty getSuggestedImagesInUse list. Returns false when member is null or both lists are
     * null or empty.
     */
    public boolean isSuggested() {
        boolean result = false;
        if (member != null && (member.getSuggestedImagesInUse() != null || member.suggested_images != null)) {
            if (member == null ||
                    member.suggested_images == null ||
                    member.suggested_images.size() <= 0) {
                if (member.getSuggestedImagesInUse() != null && member.getSuggestedImagesInUse().size() > 0) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    public void setAwards(List<Award> prizes) {
        this.prizes = prizes;
    }

    public void setBadgeLeft(String badge_left) {
        this.badge_left = badge_left;
    }

    public void setBadgeRight(String badge_right) {
        this.badge_right = badge_right;
    }

    /**
     * Does nothing when no member is attached; setIsLocked and setRanking behave the same way.
     */
    public void setBoost(Boost boost) {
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

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setGuru(Guru guru) {
        this.guru = guru;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setIsLocked(boolean isLocked) {
        if (member != null) {
            member.setIsLocked(isLocked);
        }
    }

    public void setMaxPhotoSubmits(int maxPhotoSubmits) {
        this.maxPhotoSubmits = maxPhotoSubmits;
    }

    public void setMember(Member member) {
        this.member = member;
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

    public void setSponsors(List<Sponsor> sponsors) {
        this.sponsors = sponsors;
    }

    public void setStatus(ChallengeStatus status) {
        this.status = status;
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

    /**
     * Lists only some fields for debugging; member, tags, media, ids and the badge side strings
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first so that super(in) in the Parcel constructor reads them
        // before the fields below. Each write here must match the read at the same position.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(popups);
        dest.writeString(welcomeMessage);
        dest.writeString(descriptionTitle);
        dest.writeTypedList(prizes);
        dest.writeTypedList(sponsors);
        dest.writeTypedList(rules);
        // Null topRanking and guru are replaced with empty instances, so both are non-null after a
        // round trip even if they were null before.
        dest.writeParcelable(topRanking != null ? getTopRanking() : new TopRanking(), flags);
        dest.writeParcelable(guru != null ? guru : new Guru(), flags);
        dest.writeInt(votes);
        dest.writeString(prizesCost);

        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeByte((byte) (boostEnabled? 1 : 0));

        dest.writeInt(maxPhotoSubmits);
        // A null status is written as the ordinal of NONE, not as a separate null marker.
        dest.writeInt(status == null ? ChallengeStatus.NONE.ordinal() : status.ordinal());

        dest.writeParcelable(apply, flags);
        dest.writeString(badgeText);
        dest.writeParcelable(member, flags);
        dest.writeString(badge_right);
        dest.writeString(badge_left);
        // -1 marks a null badgeType, and the reader turns it back into null.
        dest.writeInt(badgeType == null ? -1 : badgeType.ordinal());
        dest.writeList(challengeMediaList);
        // The boxed flag goes out as one byte, 1 or 0, so a null isMatch is written as 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(isMatch) ? 1 : 0));
        dest.writeString(imageId);
        dest.writeString(memberId);
        dest.writeString(shortDescription);
        dest.writeInt(entries);
        dest.writeInt(players);
    }


    /**
     * Must run super(in) first, because the superclass data sits at the front of the parcel, and
     * must then follow writeToParcel's order exactly.
     */
    public OpenChallenge(Parcel in) {
        super(in);
        popups = in.createTypedArrayList(Popup.CREATOR);
        welcomeMessage = in.readString();
        descriptionTitle = in.readString();
        prizes = in.createTypedArrayList(Award.CREATOR);
        sponsors = in.createTypedArrayList(Sponsor.CREATOR);
        rules = in.createTypedArrayList(Rule.CREATOR);
        topRanking = in.readParcelable(TopRanking.class.getClassLoader());
        guru = in.readParcelable(Guru.class.getClassLoader());
        votes = in.readInt();
        prizesCost = in.readString();
        isPremium = in.readByte() != 0;
        boostEnabled = in.readByte() != 0;
        maxPhotoSubmits = in.readInt();
        int temp = in.readInt();
        // Only ordinals below 4 are turned into a status; any other value leaves status null.
        if (temp < 4) {
            status = ChallengeStatus.values()[temp];
        }
        apply = in.readParcelable(ExhibitionDialogData.class.getClassLoader());
        badgeText = in.readString();
        member = in.readParcelable(Member.class.getClassLoader());
        badge_right = in.readString();
        badge_left = in.readString();
        int badgeInt = in.readInt();
        this.badgeType =  badgeInt == -1 ? null : BadgeType.values()[badgeInt];
        // Rebuilds the list that writeList produced, using ChallengeMedia's class loader to
        // resolve the elements.
        challengeMediaList = in.readArrayList(ChallengeMedia.class.getClassLoader());
        // Comes back as a non-null Boolean, so a null isMatch becomes false after a round trip.
        isMatch = in.readByte() != 0;
        imageId = in.readString();
        memberId = in.readString();
        shortDescription = in.readString();
        entries = in.readInt();
        players = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel by calling the Parcel constructor.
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
}
