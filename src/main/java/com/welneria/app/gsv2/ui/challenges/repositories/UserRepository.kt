/*
 * Declares the contract for user data: the current user and their mode, each as a one-off value
 * and as a Flow, plus login, sign-up, connecting after onboarding, store products and photo
 * search. Suspending calls wrap their outcome in Result, while the two photo queries return RxJava
 * Observables, so a caller uses coroutines or Rx depending on the method.
 */
package com.welneria.app.gsv2.ui.challenges.repositories

import io.reactivex.Observable
import com.welneria.app.gsv2.ui.challenges.models.ConnectAfterOnBoarding
import com.welneria.app.gsv2.ui.challenges.models.Login
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.models.SignUp
import com.welneria.app.gsv2.ui.challenges.models.StoreProduct
import com.welneria.app.gsv2.ui.challenges.models.User
import com.welneria.app.gsv2.ui.challenges.models.UserMode
import com.welneria.app.gsv2.ui.challenges.models.UserStoreProduct
import com.welneria.app.gsv2.ui.onboarding.models.LoginResponse2
import com.welneria.domain.features.photo.models.Photo

import kotlinx.coroutines.flow.Flow

interface UserRepository {

    fun getUser(): User

    fun getUserFlow(): Flow<User>

    fun getUserModeFlow(): Flow<UserMode>

    fun getUserMode(): UserMode

    /**
     * Setting the mode suspends, while getUserMode and getUserModeFlow read it without suspending.
     */
    suspend fun setUserMode(userMode: UserMode)

    suspend fun anonymousToLoggedIn(): Result<Unit>

    suspend fun login(login: Login): Result<LoginResponse2>

    suspend fun signUp(signUp: SignUp): Result<User>

    suspend fun connect(connectAfterOnBoarding: ConnectAfterOnBoarding): Result<User>

    /**
     * The list type is nullable, so an emission may be null as well as an empty list.
     */
    fun getUserStoreProductsFlow(): Flow<List<UserStoreProduct>?>

    suspend fun getUserStoreProduct(storeProduct: StoreProduct): Result<UserStoreProduct>

    suspend fun useStoreProduct(userStoreProduct: UserStoreProduct): Result<Boolean>

    suspend fun canUseStoreProduct(userStoreProduct: UserStoreProduct): Result<UserStoreProduct>

    fun getPhotosAutocomplete(query: String): Observable<List<String>>

    fun getPublicPhotos(page: Int, size: Int, query: String): Observable<List<Photo>>
}
