package app.data.local

import com.welneria.data.common.models.UserSetting

class UpdateSettingsContinuation(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val newMemberSettings: Map<UserSetting, String>
) {
    // Settings are sent keyed by their enum name
    suspend operator fun invoke() = userRemoteDataSource.api.updateMemberSettings(newMemberSettings.mapKeys {
        // Renaming a UserSetting constant changes the key sent to the server.
        it.key.name
    })
}
