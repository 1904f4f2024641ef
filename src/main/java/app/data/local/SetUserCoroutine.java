/*
 * Packs the profile values for one storing of a loaded user into a callable coroutine body. The
 * constructor copies each argument into a field. invoke, run by the coroutine launcher with a
 * scope and continuation, hands every field plus that continuation to SetUserCoroutineKt.setUser
 * in one positional call and returns its result.
 */
package app.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block a launch runs to store a loaded profile: UserLocalDataSource.setUser with the values
 * given here.
 */
public final class SetUserCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final UserLocalDataSource dataSource;
    /**
     * Thirteen values are Strings and several are Integers, so the compiler won't catch two of
     * them trading places. Constructor, fields and the setUser call must keep the same order when
     * one is added or moved.
     */
    private final String id, email, avatar, votingPower, name, coverUri, firstName, lastName, country, state, username, levelName, levelCode;
    private final Integer votingPowerNumber, points, followers, fillDiscountMin, autofills, keys, memberLeagueId;
    private final Boolean isOnline, igConnected;
    private final Float statusPercent, levelPercent;
    private final Long signupTime;
    /**
     * swaps is a primitive int, so unlike the boxed values around it, it cannot be null and a
     * caller must supply a number.
     */
    private final int swaps;

    public SetUserCoroutine(UserLocalDataSource dataSource, String id, String email, String avatar, Integer votingPowerNumber,
                            String votingPower, String name, Integer points, String coverUri, String firstName, String lastName,
                            String country, String state, String username, String levelName, Boolean isOnline, Float statusPercent,
                            Boolean igConnected, Long signupTime, Integer followers, Integer fillDiscountMin, Integer autofills,
                            Integer keys, int swaps, Integer memberLeagueId, String levelCode, Float levelPercent,
                            Continuation<? super Unit> completion) {
        this.dataSource = dataSource;
        this.id = id;
        this.email = email;
        this.avatar = avatar;
        this.votingPowerNumber = votingPowerNumber;
        this.votingPower = votingPower;
        this.name = name;
        this.points = points;
        this.coverUri = coverUri;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country = country;
        this.state = state;
        this.username = username;
        this.levelName = levelName;
        this.isOnline = isOnline;
        this.statusPercent = statusPercent;
        this.igConnected = igConnected;
        this.signupTime = signupTime;
        this.followers = followers;
        this.fillDiscountMin = fillDiscountMin;
        this.autofills = autofills;
        this.keys = keys;
        this.swaps = swaps;
        this.memberLeagueId = memberLeagueId;
        this.levelCode = levelCode;
        this.levelPercent = levelPercent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope is ignored. The continuation goes last so a suspending setUser can resume this
        // caller, and its return value, a result or the suspension marker, passes straight back.
        return SetUserCoroutineKt.setUser(dataSource, id, email, avatar, votingPowerNumber, votingPower, name, points, coverUri,
                firstName, lastName, country, state, username, levelName, isOnline, statusPercent, igConnected, signupTime,
                followers, fillDiscountMin, autofills, keys, swaps, memberLeagueId, levelCode, levelPercent, continuation);
    }
}
