package app.auth.user

import app.data.source2.RemoteDataSource2
import javax.inject.Inject

// USER USECASES
class ForgotPasswordChecker @Inject constructor(
    val userRepository: RemoteDataSource2
)
