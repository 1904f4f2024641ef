/*
 * Exercises DefaultUserRepository over a real Retrofit client against the server AppRunner starts,
 * with both preference stores backed by the Robolectric application. setUp builds a fresh
 * repository before each test and keeps AppPreferences so a test can check the stored token. Tests
 * run the suspend calls through runBlocking and branch on the returned Result being Success or
 * Failure, then check the stored login state or the server's recorded tokens.
 */
package app.user.identity

import android.app.Application
import app.analytics.api.MobileApi
import app.auth.EmailLogin
import app.auth.state.LoginState
import app.data.local.UserLocalDataSource
import app.data.local.UserRemoteDataSource
import app.data.source.AppPreferences
import app.data.source.DataPreferences
import app.result.Result
import com.welneria.app.AppRunner
import com.welneria.data.errors.HttpException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The user repository's sign-in and password rules against the server stand-in, built from the
 * parts the app's component hands it (the component itself waits on AppManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultUserRepositoryTest {

    private lateinit var repository: DefaultUserRepository
    private lateinit var appPreferences: AppPreferences

    @Before
    fun setUp() {
        // startServer returns the already running server on later calls, so every test in the JVM
        // shares one server.
        val server = AppRunner.startServer()
        val context = RuntimeEnvironment.getApplication()
        // Retrofit takes server.url() as its base, which it accepts only when the URL ends in a
        // slash; Gson turns the replies into the API's models.
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MobileApi::class.java)
        val dataPreferences = DataPreferences(context)
        appPreferences = AppPreferences(context)
        // The same DataPreferences instance goes to the local data source and to the repository,
        // so both read and write one store.
        repository = DefaultUserRepository(
            UserLocalDataSource(dataPreferences, appPreferences), UserRemoteDataSource(api), dataPreferences
        )
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() = runBlocking {
        // A wrong password must come back as a Failure wrapping an HttpException that carries the
        // server's message, with no login state stored.
        val result = repository.login(EmailLogin("ana@example.com", "not-her-password"))
        assertTrue(result.toString(), result is Result.Failure)
        val exception = (result as Result.Failure).exception
        assertTrue(exception.toString(), exception is HttpException)
        assertEquals("Wrong email or password", exception.message)
        assertEquals(LoginState.NONE, repository.currentLoginState())
    }

    @Test
    fun emailLoginStoresTheSession() = runBlocking {
        val result = repository.login(EmailLogin("ana@example.com", "secret1"))
        assertTrue(result.toString(), result is Result.Success)
        val login = (result as Result.Success).data
        // The token in the Success data must be the one written to AppPreferences.
        assertEquals(login.token, appPreferences.token)
        assertEquals(LoginState.LOGGED_IN, repository.currentLoginState())
    }

    @Test
    fun resetLinkTokenThenNewPasswordSignsIn() = runBlocking {
        val email = "ben@example.com"
        assertTrue(repository.sendResetLink(email) is Result.Success)
        // resetTokenFor reads back the token that a reset mail to this address would carry.
        val mailed = AppRunner.server.resetTokenFor(email)

        // checkToken trades the mailed token for a session token in its Success data, and
        // resetPassword takes that session token, not the mailed one.
        val checked = repository.checkToken(mailed)
        assertTrue(checked.toString(), checked is Result.Success)
        val sessionToken = (checked as Result.Success).data.token

        val reset = repository.resetPassword("renewed3", sessionToken)
        assertTrue(reset.toString(), reset is Result.Success)
        assertTrue(repository.login(EmailLogin(email, "renewed3")) is Result.Success)
        // The password used before the reset is refused afterwards.
        assertTrue(repository.login(EmailLogin(email, "secret2")) is Result.Failure)
    }

    @Test
    fun aUsedResetTokenIsRefused() = runBlocking {
        val email = "ben@example.com"
        repository.sendResetLink(email)
        val mailed = AppRunner.server.resetTokenFor(email)
        assertTrue(repository.checkToken(mailed) is Result.Success)
        // A second check of the same mailed token fails, so a token passes one check only;
        // sendResetLink's own result is not asserted here.
        assertTrue(repository.checkToken(mailed) is Result.Failure)
    }
}
