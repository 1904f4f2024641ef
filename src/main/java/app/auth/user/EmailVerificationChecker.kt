package app.auth.user

import app.data.source2.RemoteDataSource2
import javax.inject.Inject

/**
 * Its only state is the injected RemoteDataSource2, kept as repository.
 */
class EmailVerificationChecker @Inject constructor(
    val repository: RemoteDataSource2
)
